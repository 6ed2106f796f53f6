/*
 * Carries one request under the path "MBReq8009": a sequence number, a player id and three strings
 * (subject, text, propId), read from and written to a binary stream. writeFields writes the fields
 * as long, long, then three strings. readFields reads them back in that same order, so a reader
 * decodes correctly only if the writer used that order. While either method runs, stage and tag
 * record the phase and the current field, and getHandler and getDomain report them, so a failure
 * can be traced to a single field. appendFields prints the current values as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MailSendRequest extends AbstractMessage
{
	/**
	 * First value on the wire in both directions. It stays 0 until setReqSequence or readFields
	 * assigns it.
	 */
	public long reqSequence =0;

	public long playerId =0;

	public String subject =null;

	public String text =null;

	public String propId =null;

	/**
	 * Returned by getPath as this same buffer object, so anything appended to the result changes
	 * this message's path as well.
	 */
	public StringBuffer messageName =null;

	/**
	 * Name of the field last started by writeFields or readFields. After a full pass it still
	 * names the last field, "propId"; after a failure it names the field that failed. Null before
	 * either method runs.
	 */
	public String tag =null;

	/**
	 * Becomes "pack" or "unpack" on the first stream pass and is never set back to "init".
	 */
	public String stage ="init";

	public MailSendRequest ()
	{
		this.messageName =new StringBuffer ("MBReq8009");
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

	public String getSubject ()
	{
		return this.subject;
	}

	public void setSubject (String subject)
	{
		this.subject =subject;
	}

	public String getText ()
	{
		return this.text;
	}

	public void setText (String text)
	{
		this.text =text;
	}

	public String getPropId ()
	{
		return this.propId;
	}

	public void setPropId (String propId)
	{
		this.propId =propId;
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
			// The stage is set before anything is written, so an exception below is reported under
			// the packing phase.
			setStage ("pack");
			try
			{
				// keeps the catch of the checked MessageProcessException below legal
				if (false)
				{
					throw (MessageProcessException) null;
				}
				// Each tag is set just before its own field. For example, a failure while writing
				// text leaves tag "text" for getDomain.
				setTag ("reqSequence");
				writeLong (dos ,this.reqSequence);

				setTag ("playerId");
				writeLong (dos ,this.playerId);

				setTag ("subject");
				writeString (dos ,this.subject);

				setTag ("text");
				writeString (dos ,this.text);

				setTag ("propId");
				// A new field needs a matching read at the same position in readFields; otherwise
				// every later field decodes from the wrong bytes.
				writeString (dos ,this.propId);

			}
			catch (MessageProcessException pe)
			{
				throw pe;
			}
			catch (Exception e)
			{
				// Any other exception, such as an I/O failure from the stream, is wrapped with its
				// message and kept as the cause.
				throw new MessageProcessException (this ,e.getMessage ()
						,e);
			}
		}
		catch (Throwable undeclared)
		{
			// Errors, which the inner catches let through, leave here with their type unchanged.
			// sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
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
				// Values go through the setters in write order. If the stream runs short, the
				// first missing field fails and the fields before it are already overwritten.
				setReqSequence (readLong (dis));

				setTag ("playerId");
				setPlayerId (readLong (dis));

				setTag ("subject");
				setSubject (readString (dis));

				setTag ("text");
				setText (readString (dis));

				setTag ("propId");
				setPropId (readString (dis));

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
	 * Holds nothing to release and leaves every field as it is.
	 */
	@Override
	public void cleanup ()
	{
	}
	

	/**
	 * Prints a "message MBReq8009 {" block with one "type name = value" line per field, indented
	 * one step deeper than indent. An unset string prints as "null"; for example, reqSequence 3
	 * gives "long reqSequence = 3".
	 */
	@Override
	public void appendFields (StringBuffer sb, int indent)
	{
		String indentStr = indent (indent);
		String indentStrPl = indent (indent + 1);
		String lineSeperator = lineSeparator();
		sb.append ("message ").append ("MBReq8009").append (" {").append (lineSeperator);
		sb.append (indentStrPl).append ("long reqSequence").append (" = ").append (getReqSequence ()).append (lineSeperator);
		sb.append (indentStrPl).append ("long playerId").append (" = ").append (getPlayerId ()).append (lineSeperator);
		sb.append (indentStrPl).append ("String subject").append (" = ").append (getSubject ()).append (lineSeperator);
		sb.append (indentStrPl).append ("String text").append (" = ").append (getText ()).append (lineSeperator);
		sb.append (indentStrPl).append ("String propId").append (" = ").append (getPropId ()).append (lineSeperator);
		// The closing brace uses the outer indent and two line separators, which leaves a blank
		// line between consecutive blocks.
		sb.append (indentStr).append ('}').append (lineSeperator).append (lineSeperator);
	}

	// rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call, so no throws clause is required. At run
		// time the cast is erased and the original throwable propagates unchanged.
		throw (T) thrown;
	}
}
