/*
 * Carries a request sequence number and one PlayerInfo through a serialized stream. writeFields
 * packs reqSequence and then player, and readFields unpacks them in that same order, so the two
 * must change together. While either runs, stage and tag record the phase and the field in
 * progress, which getHandler and getDomain report when an error is wrapped. appendFields renders
 * the same two fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerInfoResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * player
	 */
	public PlayerInfo player = null;

	/**
	 * getPath() returns this buffer itself, not a copy, so appending to it elsewhere renames the
	 * message.
	 */
	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	/**
	 * Holds "init" until a pack or unpack call sets it, and keeps the last value after that call
	 * ends.
	 */
	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public PlayerInfoResponse()
	{
		messageName = new StringBuffer().append("MBRsp8024");
	}

	/**
	 * getter of reqSequence
	 */
	public long getReqSequence()
	{
		return reqSequence;
	}

	/**
	 * setter of reqSequence
	 */
	public void setReqSequence(long reqSequence)
	{
		this.reqSequence = reqSequence;
	}

	/**
	 * getter of player
	 */
	public PlayerInfo getPlayer()
	{
		return player;
	}

	/**
	 * name of this message
	 */
	@Override
	public java.lang.StringBuffer getPath()
	{
		return messageName;
	}

	/**
	 * tag of the field being processed
	 */
	@Override
	public java.lang.String getDomain()
	{
		return tag;
	}

	/**
	 * setter of tag
	 */
	public void setTag(java.lang.String tag)
	{
		this.tag = tag;
	}

	/**
	 * current processing stage
	 */
	@Override
	public java.lang.String getHandler()
	{
		return stage;
	}

	/**
	 * setter of stage
	 */
	public void setStage(java.lang.String stage)
	{
		this.stage = stage;
	}

	/**
	 * writes the fields to the output
	 */
	@Override
	public void writeFields(DataOutput out) throws MessageProcessException
	{
		setStage("pack");
		try
		{
			// The tag is set before each write so that getDomain() names the failing field if the
			// call throws.
			setTag("reqSequence");
			writeLong(out, reqSequence);
			setTag("player");
			writeMessage(out, player);
		}
		catch (MessageProcessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception is wrapped with this message, so its stage and tag travel with
			// it, while a MessageProcessException passes through unwrapped.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * reads the fields from the input
	 */
	@Override
	public void readFields(DataInput in) throws MessageProcessException
	{
		setStage("unpack");
		try
		{
			setTag("reqSequence");
			setReqSequence(readLong(in));
			setTag("player");
			player = (PlayerInfo) readMessage(in, PlayerInfo.class);
		}
		catch (MessageProcessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup()
	{
	}

	/**
	 * appends a readable dump of the message
	 */
	@Override
	public void appendFields(StringBuffer res, int spaceCount)
	{
		String blank0 = indent(spaceCount);
		String blank1 = indent(spaceCount + 1);
		String LS = lineSeparator();
		// This header repeats the name set in the constructor, so both must change together.
		res.append("message MBRsp8024 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		PlayerInfo objects1 = getPlayer();
		res.append(blank1).append("MBGMPlayerInfo player = ");
		if (objects1 == null)
		{
			res.append("null").append(LS);
		}
		else
		{
			// The nested player is dumped with spaceCount + 1, one level deeper than this message.
			objects1.appendFields(res, spaceCount + 1);
		}
		res.append(blank0).append('}').append(LS).append(LS);
	}

}
