package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 MBPush1656: spinner.
 */
public class SpinnerPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public MBSpinner spinner = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public SpinnerPush()
	{
		this.messageName = new StringBuffer("MBPush1656");
	}

	public MBSpinner getSpinner()
	{
		return spinner;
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
			setLabel("spinner");
			// The label is set first, so if the write fails, getDomain() reports "spinner".
			writeMessage(output, spinner);
		}
		catch (MessageProcessException ex)
		{
			// A MessageProcessException is not wrapped again; other exceptions are wrapped with
			// this message as their source.
			throw ex;
		}
		catch (Exception ex)
		{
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
			setLabel("spinner");
			// The assignment happens only after the read returns, so if it fails, spinner keeps
			// its previous value. kind stays "unpack" either way.
			spinner = (MBSpinner) readMessage(input, MBSpinner.class);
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

		buffer.append("message MBPush1656 {").append(separator);

		{
			MBSpinner value = getSpinner();
			buffer.append(fieldPadding).append("MBSpinner spinner = ");

			// A null spinner prints as the text null instead of a nested block.
			if (value == null)
			{
				buffer.append("null").append(separator);
			}
			else
			{
				value.appendFields(buffer, defaultPadding + 1);
			}
		}

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
