/*
 * Carries a feather hole and a list of feather property messages as push MBPush1653, packed and
 * unpacked through the inherited AbstractMessage helpers. writeFields and readFields handle
 * featherHole and then values in one fixed order, and each sets kind and label before touching a
 * field. appendFields writes both fields as an indented text dump and nests each element's own
 * dump deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

/**
 *消息 MBPush1653: feather hole and its property values.
 */
public class FeatherHolePush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public FeatherHole featherHole = null;
	/**
	 * values is a raw List. readFields fills it with FeatherPropertyMessage elements, and
	 * appendFields casts every element to that type, so an element of any other type makes the
	 * dump throw ClassCastException.
	 */
	public List values = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public FeatherHolePush()
	{
		this.messageName = new StringBuffer("MBPush1653");
	}

	public FeatherHole getFeatherHole()
	{
		return featherHole;
	}

	/**
	 * Feather property values.
	 */
	public List getValues()
	{
		return values;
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
			setLabel("featherHole");
			writeMessage(output, featherHole);
			setLabel("values");
			// featherHole is written before values; readFields(DataInput) must read them in this same
			// order.
			writeList(output, values);
		}
		catch (MessageProcessException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Only failures that are not already MessageProcessException get wrapped here, with
			// this message attached; existing ones are rethrown as they are above, so they are
			// never wrapped twice.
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
			setLabel("featherHole");
			featherHole = (FeatherHole) readMessage(input, FeatherHole.class);
			setLabel("values");
			// The earlier value of values is replaced, not merged, by the list readList returns.
			values = readList(input, FeatherPropertyMessage.class);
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

		buffer.append("message MBPush1653 {").append(separator);

		{
			FeatherHole value = getFeatherHole();
			buffer.append(fieldPadding).append("MBFeatherHole featherHole = ");

			if (value == null)
			{
				buffer.append("null").append(separator);
			}
			else
			{
				value.appendFields(buffer, defaultPadding + 1);
			}
		}

		{
			List value = getValues();
			buffer.append(fieldPadding).append("List<MBFeatherProperty> values = ");

			if (value != null)
			{
				buffer.append('{').append(separator);

				// Elements sit two levels past the header, one past the field's own line.
				String itemPadding = indent(defaultPadding + 2);
				FeatherPropertyMessage itemValue;
				int index = 0;

				for (Iterator j = value.iterator(); j.hasNext(); )
				{
					itemValue = (FeatherPropertyMessage) j.next();
					// The index counts from 0, so a two-element list prints <0> and then <1>.
					buffer.append(itemPadding).append('<').append(index++).append("> = ");

					if (itemValue == null)
					{
						buffer.append("null").append(separator);
					}
					else
					{
						itemValue.appendFields(buffer, defaultPadding + 2);
					}
				}

				buffer.append(fieldPadding).append('}').append(separator).append(separator);
			}
			else
			{
				// A null list prints null with no braces, while an empty list still prints an
				// opening and a closing brace.
				buffer.append("null").append(separator);
			}
		}

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
