package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 MBPush1914: id.
 */
public class IdPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public String id = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public IdPush()
	{
		// This name must match the header "message MBPush1914" written by the dump below.
		this.messageName = new StringBuffer("MBPush1914");
	}

	public String getId()
	{
		return id;
	}
	public void setId(final String id)
	{
		this.id = id;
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
			// The label is set first, so if the write fails, getDomain() reports "id".
			writeString(output, id);
		}
		catch (MessageProcessException ex)
		{
			// A MessageProcessException passes through; any other exception is wrapped with this
			// message as its source.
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
			// setId runs only after the read returns, so a failed read leaves id unchanged. kind
			// stays "unpack".
			setId(readString(input));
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

		buffer.append("message MBPush1914 {").append(separator);
		buffer.append(fieldPadding).append("String id = ").append(getId()).append(separator);

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
