package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 MBPush1650: spinner, folders and welcome text.
 */
public class SpinnerFoldersPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public MBSpinner spinner = null;
	public short[] folders = null;
	public String welcome = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public SpinnerFoldersPush()
	{
		// This name must match the header written by the dump below. getPath() returns this same buffer,
		// so a change made through it renames the message.
		this.messageName = new StringBuffer("MBPush1650");
	}

	public MBSpinner getSpinner()
	{
		return spinner;
	}

	/**
	 * The stored array itself is returned, so edits to it change what is packed next.
	 */
	public short[] getFolders()
	{
		return folders;
	}

	/**
	 * 欢迎语
	 */
	public String getWelcome()
	{
		return welcome;
	}
	public void setWelcome(final String welcome)
	{
		this.welcome = welcome;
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
			writeMessage(output, spinner);
			setLabel("folders");
			// The order spinner, folders, welcome must match the reads in readFields(DataInput); a mismatch
			// shifts every later field.
			writeShorts(output, folders);
			setLabel("welcome");
			writeString(output, welcome);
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
			spinner = (MBSpinner) readMessage(input, MBSpinner.class);
			setLabel("folders");
			folders = readShorts(input);
			setLabel("welcome");
			// If reading welcome fails, spinner and folders already hold the new values, so the
			// object is left partly updated.
			setWelcome(readString(input));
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

		buffer.append("message MBPush1650 {").append(separator);

		{
			MBSpinner value = getSpinner();
			buffer.append(fieldPadding).append("MBSpinner spinner = ");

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
			short[] value = getFolders();
			buffer.append(fieldPadding).append("short[] folders = ");

			if (value != null)
			{
				buffer.append('{').append(separator);

				short itemValue;
				// The index counts up from 0 alongside j, so three folders print as [0], [1], [2].
				// The items use the field padding, not a deeper one.
				int index = 0;

				for (int j = 0, length = value.length; j < length; j++)
				{
					itemValue = value[j];
					buffer.append(fieldPadding).append('[').append(index++).append("] = ").append(itemValue).append(separator);
				}

				buffer.append(fieldPadding).append('}').append(separator).append(separator);
			}
			else
			{
				buffer.append("null").append(separator);
			}
		}

		// A null welcome prints as the text null, the same as the string "null".
		buffer.append(fieldPadding).append("String welcome = ").append(getWelcome()).append(separator);

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
