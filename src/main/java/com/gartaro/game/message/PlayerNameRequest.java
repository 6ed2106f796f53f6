/*
 * Carries the "MBReq8010" request: a sequence number, a player id and a player name. writeFields
 * writes them in that order and readFields restores them in the same order, which keeps encoder
 * and decoder aligned. Each pass sets stage to its phase and tag to the field it is on, and
 * getHandler and getDomain report these. Failures surface as a MessageProcessException or an
 * unwrapped Error. appendFields prints the values.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerNameRequest extends AbstractMessage
{
	public long reqSequence =0;

	public long playerId =0;

	public String playerName =null;

	/**
	 * getPath returns this object itself, so the path is shared with callers.
	 */
	public StringBuffer messageName =null;

	/**
	 * Holds the name of the last field begun by writeFields or readFields. It is null before any
	 * pass.
	 */
	public String tag =null;

	/**
	 * Keeps the phase of the most recent pass; it is never reset.
	 */
	public String stage ="init";

	public PlayerNameRequest ()
	{
		this.messageName =new StringBuffer ("MBReq8010");
	}

	public long getReqSequence ()
	{
		return this.reqSequence;
	}

	public void setReqSequence (long reqSequence)
	{
		this.reqSequence =reqSequence;
	}

	public long getPlayerId ()
	{
		return this.playerId;
	}

	public void setPlayerId (long playerId)
	{
		this.playerId =playerId;
	}

	public String getPlayerName ()
	{
		return this.playerName;
	}

	public void setPlayerName (String playerName)
	{
		this.playerName =playerName;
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
			// The phase is recorded first so a failure on reqSequence already reports "pack".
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

				setTag ("playerId");
				writeLong (dos ,this.playerId);

				// The name is written after both longs; readFields relies on that position.
				setTag ("playerName");
				writeString (dos ,this.playerName);

			}
			catch (MessageProcessException pe)
			{
				throw pe;
			}
			catch (Exception e)
			{
				// Any other exception becomes a MessageProcessException with the original as its
				// cause.
				throw new MessageProcessException (this ,e.getMessage ()
						,e);
			}
		}
		catch (Throwable undeclared)
		{
			// Lets the wrapped exception or an Error out without a throws clause.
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
				// Fields are set one by one, so a mid-stream failure leaves a mix of new and old
				// values.
				setReqSequence (readLong (dis));

				setTag ("playerId");
				setPlayerId (readLong (dis));

				setTag ("playerName");
				setPlayerName (readString (dis));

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
	 * Releases nothing and leaves every field unchanged.
	 */
	@Override
	public void cleanup ()
	{
	}
	

	/**
	 * Prints a "message MBReq8010 {" block. For example, reqSequence 9 gives "long reqSequence =
	 * 9", and an unset name gives "String playerName = null".
	 */
	@Override
	public void appendFields (StringBuffer sb, int indent)
	{
		String indentStr = indent (indent);
		String indentStrPl = indent (indent + 1);
		String lineSeperator = lineSeparator();
		sb.append ("message ").append ("MBReq8010").append (" {").append (lineSeperator);
		sb.append (indentStrPl).append ("long reqSequence").append (" = ").append (getReqSequence ()).append (lineSeperator);
		sb.append (indentStrPl).append ("long playerId").append (" = ").append (getPlayerId ()).append (lineSeperator);
		sb.append (indentStrPl).append ("String playerName").append (" = ").append (getPlayerName ()).append (lineSeperator);
		// The doubled separator leaves a blank line after the brace.
		sb.append (indentStr).append ('}').append (lineSeperator).append (lineSeperator);
	}

	// rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
	{
		// Type erasure removes the cast, so the throwable escapes unchanged.
		throw (T) thrown;
	}
}
