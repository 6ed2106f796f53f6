package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 MBPush1636: index and gold ingot cost.
 */
public class IndexGoldPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * The index is a short and the cost is an int; both start at 0 until set.
	 */
	public short index = 0;
	public int goldIngotCost = 0;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public IndexGoldPush()
	{
		this.messageName = new StringBuffer("MBPush1636");
	}

	public short getIndex()
	{
		return index;
	}
	public void setIndex(final short index)
	{
		this.index = index;
	}

	public int getGoldIngotCost()
	{
		return goldIngotCost;
	}
	public void setGoldIngotCost(final int goldIngotCost)
	{
		this.goldIngotCost = goldIngotCost;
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
			setLabel("index");
			// On the wire, index comes first and goldIngotCost second. readFields(DataInput) reads them in
			// that same order, so both methods must change together.
			writeShort(output, index);
			setLabel("goldIngotCost");
			writeInt(output, goldIngotCost);
		}
		catch (MessageProcessException ex)
		{
			// Rethrown as is so the exception is not wrapped a second time.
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
			setLabel("index");
			// kind stays "unpack" after this returns; it is never set back to "init".
			setIndex(readShort(input));
			setLabel("goldIngotCost");
			setGoldIngotCost(readInt(input));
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

		buffer.append("message MBPush1636 {").append(separator);
		buffer.append(fieldPadding).append("short index = ").append(getIndex()).append(separator);
		// A cost of 150 prints as "int goldIngotCost = 150".
		buffer.append(fieldPadding).append("int goldIngotCost = ").append(getGoldIngotCost()).append(separator);

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
