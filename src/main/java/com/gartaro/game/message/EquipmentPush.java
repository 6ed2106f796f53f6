package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 装备推送信息.
 */
public class EquipmentPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * Packing and unpacking move only this one field; appendFields(StringBuffer, int) prints it under the
	 * type name MBWashabilityEquipment.
	 */
	public WashabilityEquipmentMessage equipment = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public EquipmentPush()
	{
		this.messageName = new StringBuffer("MBPush1626");
	}

	public WashabilityEquipmentMessage getEquipment()
	{
		return equipment;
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
			setLabel("equipment");
			// The label is set before the field is written, so if packing fails, getDomain() still names
			// the field that was in progress.
			writeMessage(output, equipment);
		}
		catch (MessageProcessException ex)
		{
			// A MessageProcessException passes through unchanged so it is not wrapped twice; any
			// other exception is wrapped with this message as its source.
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
			setLabel("equipment");
			// Fields must be read back in the order writeFields(DataOutput) writes them.
			equipment = (WashabilityEquipmentMessage) readMessage(input, WashabilityEquipmentMessage.class);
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

		buffer.append("message MBPush1626 {").append(separator);

		{
			WashabilityEquipmentMessage value = getEquipment();
			buffer.append(fieldPadding).append("MBWashabilityEquipment equipment = ");

			// A missing field prints as the text null; a present one writes its own block one
			// level deeper.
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
