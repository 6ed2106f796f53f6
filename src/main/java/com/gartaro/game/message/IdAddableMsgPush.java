package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 MBPush1903: id, addable flag and message text.
 */
public class IdAddableMsgPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public String id = null;
	/**
	 * Stored as a byte, so it holds -128 to 127. The dump prints it as a number, e.g. 1, not as
	 * true.
	 */
	public byte addable = 0;
	public String msg = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public IdAddableMsgPush()
	{
		this.messageName = new StringBuffer("MBPush1903");
	}

	public String getId()
	{
		return id;
	}
	public void setId(final String id)
	{
		this.id = id;
	}

	public byte getAddable()
	{
		return addable;
	}
	public void setAddable(final byte addable)
	{
		this.addable = addable;
	}

	public String getMsg()
	{
		return msg;
	}
	public void setMsg(final String msg)
	{
		this.msg = msg;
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
			setLabel("id");
			writeString(output, id);
			setLabel("addable");
			// The order id, addable, msg must match the reads in readFields(DataInput); a mismatch shifts
			// every later field.
			writeByte(output, addable);
			setLabel("msg");
			writeString(output, msg);
		}
		catch (MessageProcessException ex)
		{
			// Rethrown unchanged to avoid wrapping it a second time.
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
			setLabel("id");
			// Each setter runs as soon as its read returns. If reading msg fails, id and addable
			// already hold the new values.
			setId(readString(input));
			setLabel("addable");
			setAddable(readByte(input));
			setLabel("msg");
			setMsg(readString(input));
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

		buffer.append("message MBPush1903 {").append(separator);
		// A null id or msg prints as the text null, the same as the string "null".
		buffer.append(fieldPadding).append("String id = ").append(getId()).append(separator);
		buffer.append(fieldPadding).append("byte addable = ").append(getAddable()).append(separator);
		buffer.append(fieldPadding).append("String msg = ").append(getMsg()).append(separator);

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
