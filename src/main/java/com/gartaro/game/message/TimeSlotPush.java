package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 MBPush1702: time slot.
 */
public class TimeSlotPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public TimeSlot timeSlot = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public TimeSlotPush()
	{
		this.messageName = new StringBuffer("MBPush1702");
	}

	public TimeSlot getTimeSlot()
	{
		return timeSlot;
	}

	/**
	 * Message name.
	 */
	@Override
	public StringBuffer getPath()
	{
		return messageName;
	}

	/**
	 * Name of the field currently being packed or unpacked.
	 */
	@Override
	public String getDomain()
	{
		return label;
	}
	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * Current operation: "init", "pack" or "unpack".
	 */
	@Override
	public String getHandler()
	{
		return kind;
	}
	public void setKind(String kind)
	{
		this.kind = kind;
	}

	/**
	 * Writes the fields to the output.
	 */
	@Override
	@SneakyThrows
	public void writeFields(DataOutput output)
	{
		setKind("pack");

		try
		{
			setLabel("timeSlot");
			// The label names the field in progress, so if the write fails, getDomain() reports
			// "timeSlot".
			writeMessage(output, timeSlot);
		}
		catch (MessageProcessException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other exception is wrapped with its message and kept as the cause.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Reads the fields from the input.
	 */
	@Override
	@SneakyThrows
	public void readFields(DataInput input)
	{
		setKind("unpack");

		try
		{
			setLabel("timeSlot");
			// If the read fails, timeSlot is not assigned and keeps its previous value.
			timeSlot = (TimeSlot) readMessage(input, TimeSlot.class);
		}
		catch (MessageProcessException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup()
	{
	}

	/**
	 * Appends a readable dump of the message to the buffer.
	 */
	@Override
	public void appendFields(StringBuffer buffer, final int defaultPadding)
	{
		String padding = indent(defaultPadding);
		String fieldPadding = indent(defaultPadding + 1);
		String separator = lineSeparator();

		buffer.append("message MBPush1702 {").append(separator);

		{
			TimeSlot value = getTimeSlot();
			buffer.append(fieldPadding).append("MBTimeSlot timeSlot = ");

			if (value == null)
			{
				buffer.append("null").append(separator);
			}
			else
			{
				// A present timeSlot writes its own block one level deeper than this message's
				// fields.
				value.appendFields(buffer, defaultPadding + 1);
			}
		}

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
