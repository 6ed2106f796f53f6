/*
 * Carries the "MBReq8013" request: a sequence number followed by a user id, both longs.
 * writeFields writes them in that order and readFields reads them back the same way. Each pass
 * sets stage to its phase and tag to the field being handled, which getHandler and getDomain
 * report. appendFields prints both values.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class UserRequest extends AbstractMessage
{
	public long reqSequence =0;

	public long userId =0;

	/**
	 * getPath hands out this very buffer, so edits to the result change this message.
	 */
	public StringBuffer messageName =null;

	/**
	 * "reqSequence" or "userId" once a pass has begun; null before that.
	 */
	public String tag =null;

	/**
	 * Keeps "pack" or "unpack" after a pass.
	 */
	public String stage ="init";

	public UserRequest ()
	{
		this.messageName =new StringBuffer ("MBReq8013");
	}

	public long getReqSequence ()
	{
		return this.reqSequence;
	}

	public void setReqSequence (long reqSequence)
	{
		this.reqSequence =reqSequence;
	}

	public long getUserId ()
	{
		return this.userId;
	}

	public void setUserId (long userId)
	{
		this.userId =userId;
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
			// The phase is recorded before writing so an early failure reports it.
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

				// The user id must follow the sequence number on both the write and read sides.
				setTag ("userId");
				writeLong (dos ,this.userId);

			}
			catch (MessageProcessException pe)
			{
				throw pe;
			}
			catch (Exception e)
			{
				// Other exceptions are wrapped with their message and cause.
				throw new MessageProcessException (this ,e.getMessage ()
						,e);
			}
		}
		catch (Throwable undeclared)
		{
			// Lets the result out without a checked declaration.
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
				// If the stream ends after the first long, reqSequence is already updated and
				// userId is left as it was.
				setReqSequence (readLong (dis));

				setTag ("userId");
				setUserId (readLong (dis));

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
	 * Nothing to release or reset.
	 */
	@Override
	public void cleanup ()
	{
	}
	

	/**
	 * Prints "message MBReq8013 {" with two indented lines. For example, userId 100 gives "long
	 * userId = 100".
	 */
	@Override
	public void appendFields (StringBuffer sb, int indent)
	{
		String indentStr = indent (indent);
		String indentStrPl = indent (indent + 1);
		String lineSeperator = lineSeparator();
		sb.append ("message ").append ("MBReq8013").append (" {").append (lineSeperator);
		sb.append (indentStrPl).append ("long reqSequence").append (" = ").append (getReqSequence ()).append (lineSeperator);
		sb.append (indentStrPl).append ("long userId").append (" = ").append (getUserId ()).append (lineSeperator);
		// A blank line follows the closing brace.
		sb.append (indentStr).append ('}').append (lineSeperator).append (lineSeperator);
	}

	// rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
	{
		// Erasure removes the cast, so the throwable propagates unchanged.
		throw (T) thrown;
	}
}
