/*
 * Carries the "MBReq8008" request: a long sequence number followed by an int maxOnlineSize.
 * writeFields and readFields handle these two values in that fixed order and record the phase in
 * stage and the current field in tag. getHandler and getDomain report those, so a failure names
 * the field it hit. appendFields prints both values as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class OnlineSizeRequest extends AbstractMessage
{
	public long reqSequence =0;

	public int maxOnlineSize =0;

	/**
	 * getPath hands out this buffer itself, not a copy of it.
	 */
	public StringBuffer messageName =null;

	/**
	 * Last field started during a pass. It stays "maxOnlineSize" after success and names the
	 * failing field after an error.
	 */
	public String tag =null;

	/**
	 * Stays "init" until the first writeFields or readFields call.
	 */
	public String stage ="init";

	public OnlineSizeRequest ()
	{
		this.messageName =new StringBuffer ("MBReq8008");
	}

	public long getReqSequence ()
	{
		return this.reqSequence;
	}

	public void setReqSequence (long reqSequence)
	{
		this.reqSequence =reqSequence;
	}

	public int getMaxOnlineSize ()
	{
		return this.maxOnlineSize;
	}

	public void setMaxOnlineSize (int maxOnlineSize)
	{
		this.maxOnlineSize =maxOnlineSize;
	}

	@Override
	public StringBuffer getPath ()
	{
		return this.messageName;
	}

	@Override
	public String getDomain ()
	{
		return this.tag;
	}

	public void setTag (String tag)
	{
		this.tag =tag;
	}

	@Override
	public String getHandler ()
	{
		return this.stage;
	}

	public void setStage (String stage)
	{
		this.stage =stage;
	}

	@Override
	public void writeFields (DataOutput dos)
	{
		try
		{
			// Setting the phase first means even a failure on the first field reports "pack".
			setStage ("pack");
			try
			{
				// keeps the catch of the checked MessageProcessException below legal
				if (false)
				{
					throw (MessageProcessException) null;
				}
				setTag ("reqSequence");
				writeLong (dos ,this.reqSequence);

				// Written as an int to match readInt in readFields. Changing one width without the
				// other shifts what the reader sees.
				setTag ("maxOnlineSize");
				writeInt (dos ,this.maxOnlineSize);

			}
			catch (MessageProcessException pe)
			{
				throw pe;
			}
			catch (Exception e)
			{
				// Non-framework exceptions are wrapped, keeping their message and cause.
				throw new MessageProcessException (this ,e.getMessage ()
						,e);
			}
		}
		catch (Throwable undeclared)
		{
			// Rethrows the wrapped exception, or an Error, without any checked declaration on
			// writeFields.
			throw sneakyThrow (undeclared);
		}
	}

	@Override
	public void readFields (DataInput dis)
	{
		try
		{
			setStage ("unpack");
			try
			{
				// keeps the catch of the checked MessageProcessException below legal
				if (false)
				{
					throw (MessageProcessException) null;
				}
				setTag ("reqSequence");
				// Read order mirrors writeFields: the sequence number first, then the int.
				setReqSequence (readLong (dis));

				setTag ("maxOnlineSize");
				setMaxOnlineSize (readInt (dis));

			}
			catch (MessageProcessException pe)
			{
				throw pe;
			}
			catch (Exception e)
			{
				throw new MessageProcessException (this ,e.getMessage ()
						,e);
			}
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow (undeclared);
		}
	}


	/**
	 * Holds nothing to release; field values are kept.
	 */
	@Override
	public void cleanup ()
	{
	}
	

	/**
	 * Prints "message MBReq8008 {", two indented value lines and a closing brace. For example,
	 * maxOnlineSize 500 prints "int maxOnlineSize = 500".
	 */
	@Override
	public void appendFields (StringBuffer sb, int indent)
	{
		String indentStr = indent (indent);
		String indentStrPl = indent (indent + 1);
		String lineSeperator = lineSeparator();
		sb.append ("message ").append ("MBReq8008").append (" {").append (lineSeperator);
		sb.append (indentStrPl).append ("long reqSequence").append (" = ").append (getReqSequence ()).append (lineSeperator);
		sb.append (indentStrPl).append ("int maxOnlineSize").append (" = ").append (getMaxOnlineSize ()).append (lineSeperator);
		// Two separators after the brace leave a blank line after the block.
		sb.append (indentStr).append ('}').append (lineSeperator).append (lineSeperator);
	}

	// rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
	{
		// Erasure makes the cast a no-op, so the caller's throwable escapes unchanged as an
		// unchecked throw.
		throw (T) thrown;
	}
}
