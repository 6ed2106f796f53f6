/*
 * Holds one request's sequence number, type byte, player id, player name and time string, and
 * moves them to and from a binary stream in one fixed order. writeFields and readFields walk the
 * same five fields in the same order with matching write and read calls, so the order of those
 * calls is the byte layout and the two methods must change together. During each pass, extraInfo
 * (read by getDomain) holds the current field name and handler (read by getHandler) holds the
 * direction, which traces where a failure happened. appendFields renders the values as text for
 * dumps. No method checks the values passed in.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class Req8017Message extends AbstractMessage
{

	public long		reqSequence		= 0;
	public byte		type			= 0;
	public long		playerId		= 0;
	/**
	 * playerName and time start as null and stay null until set or unpacked; appendFields then
	 * prints them as the text "null".
	 */
	public String		playerName		= null;
	public String		time			= null;
	public StringBuffer nameBuffer		= null;
	/**
	 * Null until the first pack or unpack; afterwards it holds the name of the last field started,
	 * so after a full successful pack getDomain() returns "time".
	 */
	public String		extraInfo		= null;
	/**
	 * "init" marks an instance that has never been packed or unpacked; setTag overwrites it with
	 * "pack" or "unpack".
	 */
	public String  handler = "init";

	
	public Req8017Message()
	{
		// The dump method prints this same label. getPath() returns this instance, not a copy, so a
		// caller who edits it changes the name for this message.
		this.nameBuffer = new StringBuffer("MBReq8017");
	}
	
	/**
   * 获取reqSequence: 
   */
	public long getReqSequence()
	{
		return reqSequence;
	}

	/**
   * 设置reqSequence:
   */
	public void setReqSequence(long reqSequence)
	{
		this.reqSequence =  reqSequence;
	}
	
	/**
   * 获取type: 
   */
	public byte getType()
	{
		return type;
	}

	/**
   * 设置type:
   */
	public void setType(byte type)
	{
		this.type =  type;
	}
	
	/**
   * 获取playerId: 
   */
	public long getPlayerId()
	{
		return playerId;
	}

	/**
   * 设置playerId:
   */
	public void setPlayerId(long playerId)
	{
		this.playerId =  playerId;
	}
	
	/**
   * 获取playerName: 
   */
	public String getPlayerName()
	{
		return playerName;
	}

	/**
   * 设置playerName:
   */
	public void setPlayerName(String playerName)
	{
		this.playerName =  playerName;
	}
	
	/**
   * 获取time: 
   */
	public String getTime()
	{
		return time;
	}

	/**
   * 设置time:
   */
	public void setTime(String time)
	{
		this.time =  time;
	}
	

	@Override
	public java.lang.StringBuffer getPath()
	{
		return this.nameBuffer;
	}

	@Override
	public java.lang.String getDomain()
	{
		return this.extraInfo;
	}
	
	public void setExtraInfo(String extraInfo)
	{
		this.extraInfo = extraInfo;
	}
	
	public void setTag(String handler)
	{
		this.handler = handler;
	}
	
	@Override
	public java.lang.String getHandler()
	{
		return this.handler;
	}

	
	@Override
	public void writeFields(java.io.DataOutput dataOutput) throws MessageProcessException
	{
		try
		{
			// After this returns or throws, the tag still reads "pack", so getHandler() gives the last
			// direction run. Before any pack or unpack it reads "init".
			setTag("pack");
			  // Each field name is stored before its step. If that step throws, extraInfo and getDomain()
			  // still name the field that failed.
			  setExtraInfo("reqSequence");
        writeLong(dataOutput , reqSequence);
        setExtraInfo("type");
        writeByte(dataOutput , type);
        setExtraInfo("playerId");
        writeLong(dataOutput , playerId);
        setExtraInfo("playerName");
        writeString(dataOutput , playerName);
        setExtraInfo("time");
        writeString(dataOutput , time);
        
		}
		catch(MessageProcessException buffErr)
		{
			// Errors already wrapped by the write helpers pass through as they are, so they are
			// not wrapped twice.
			throw buffErr;
		}
		catch (Exception e)
		{
			// Any other exception, checked or runtime, is wrapped together with this message and
			// the original cause.
			throw new MessageProcessException(this,e.getMessage(),e);
		}
		
	}

	@Override
	public void readFields(java.io.DataInput dataInput) throws MessageProcessException
	{
		try
		{
			setTag("unpack");
			  setExtraInfo("reqSequence");
        // Each setter runs as soon as its value is read, so if a later read throws, the earlier
        // fields already hold new values and the rest keep their old ones; for example, a failure
        // on playerName leaves reqSequence, type and playerId updated.
        setReqSequence(readLong(dataInput));
        setExtraInfo("type");
        setType(readByte(dataInput));
        setExtraInfo("playerId");
        setPlayerId(readLong(dataInput));
        setExtraInfo("playerName");
        setPlayerName(readString(dataInput));
        setExtraInfo("time");
        setTime(readString(dataInput));
        
		}
		catch(MessageProcessException buffErr)
		{
			throw buffErr;
		}
		catch (Exception e)
		{
			throw new MessageProcessException(this,e.getMessage(),e);
		}
	}
	
	@Override
	public void cleanup()
	{
		
	}

	
	
	@Override
	public void appendFields(StringBuffer sb, int deep) 
  {
  	
      String indent = this.indent(deep), nextIndent = this.indent(deep+1);
      String newline = lineSeparator();
      sb.append("message MBReq8017 {").append(newline); 
      sb.append(nextIndent).append("long reqSequence = ").append(getReqSequence()).append(newline);
      sb.append(nextIndent).append("byte type = ").append(getType()).append(newline);
      sb.append(nextIndent).append("long playerId = ").append(getPlayerId()).append(newline);
      sb.append(nextIndent).append("String playerName = ").append(getPlayerName()).append(newline);
      sb.append(nextIndent).append("String time = ").append(getTime()).append(newline);
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
