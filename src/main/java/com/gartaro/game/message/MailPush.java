package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 *消息 推送的邮件.
 */
public class MailPush
extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	public Mail mail = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String kind = "init";

	/**
	 * Initialize object.
	 */
	public MailPush()
	{
		// The class comment does not carry the number, so this name and the dump header "message
		// MBPush2004" must be kept in step by hand.
		this.messageName = new StringBuffer("MBPush2004");
	}

	public Mail getMail()
	{
		return mail;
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
			setLabel("mail");
			// The label is set before the write, so if packing fails, getDomain() reports "mail".
			writeMessage(output, mail);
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
			setLabel("mail");
			// If the read fails, mail is not assigned and keeps its previous value.
			mail = (Mail) readMessage(input, Mail.class);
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

		buffer.append("message MBPush2004 {").append(separator);

		{
			Mail value = getMail();
			buffer.append(fieldPadding).append("MBMail mail = ");

			if (value == null)
			{
				buffer.append("null").append(separator);
			}
			else
			{
				// A present mail writes its own block one level deeper; a null one prints as null.
				value.appendFields(buffer, defaultPadding + 1);
			}
		}

		buffer.append(padding).append('}').append(separator).append(separator);
	}
}
