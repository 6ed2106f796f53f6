/*
 * Holds a request's sequence number, player id, player name and start and end time strings, and
 * converts them to and from a binary stream. writeFields and readFields process the five fields in
 * the same order, two longs then three strings, with matching write and read calls; a change to
 * one must be made in the other. Both record the current field in extraInfo, read by getDomain(),
 * and the direction in handler, read by getHandler(), so a failure can be traced. appendFields
 * prints the same values as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class Req8020Message extends AbstractMessage
{

	public long		reqSequence		= 0;
	public long		playerId		= 0;
	public String		playerName		= null;
	public String		startTime		= null;
	public String		endTime			= null;
	public StringBuffer nameBuffer		= null;
	/**
	 * Null before the first pack or unpack; later it names the last field started, for example
	 * "endTime" after a complete pass.
	 */
	public String		extraInfo		= null;
	public String  handler = "init";

	
	public Req8020Message()
	{
		// This label matches the dump header. getPath() returns this buffer, not a copy.
		this.nameBuffer = new StringBuffer("MBReq8020");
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
   * 获取startTime: 
   */
	public String getStartTime()
	{
		return startTime;
	}

	/**
   * 设置startTime:
   */
	public void setStartTime(String startTime)
	{
		this.startTime =  startTime;
	}
	
	/**
   * 获取endTime: 
   */
	public String getEndTime()
	{
		return endTime;
	}

	/**
   * 设置endTime:
   */
	public void setEndTime(String endTime)
	{
		this.endTime =  endTime;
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
			// Set first, so getHandler() reports "pack" even if the first write fails; it is not
			// reset afterwards.
			setTag("pack");
			  setExtraInfo("reqSequence");
        writeLong(dataOutput , reqSequence);
        setExtraInfo("playerId");
        writeLong(dataOutput , playerId);
        setExtraInfo("playerName");
        writeString(dataOutput , playerName);
        setExtraInfo("startTime");
        writeString(dataOutput , startTime);
        setExtraInfo("endTime");
        writeString(dataOutput , endTime);
        
		}
		catch(MessageProcessException buffErr)
		{
			// Already the right type, so it passes through without a second wrap.
			throw buffErr;
		}
		catch (Exception e)
		{
			// Any other exception, checked or runtime, becomes a MessageProcessException carrying
			// this message and the cause.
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
        // Fields are assigned as they are read, so a failure at startTime leaves reqSequence,
        // playerId and playerName replaced and the two times unchanged.
        setReqSequence(readLong(dataInput));
        setExtraInfo("playerId");
        setPlayerId(readLong(dataInput));
        setExtraInfo("playerName");
        setPlayerName(readString(dataInput));
        setExtraInfo("startTime");
        setStartTime(readString(dataInput));
        setExtraInfo("endTime");
        setEndTime(readString(dataInput));
        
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
      sb.append("message MBReq8020 {").append(newline); 
      sb.append(nextIndent).append("long reqSequence = ").append(getReqSequence()).append(newline);
      sb.append(nextIndent).append("long playerId = ").append(getPlayerId()).append(newline);
      // Null strings print as the text "null".
      sb.append(nextIndent).append("String playerName = ").append(getPlayerName()).append(newline);
      sb.append(nextIndent).append("String startTime = ").append(getStartTime()).append(newline);
      sb.append(nextIndent).append("String endTime = ").append(getEndTime()).append(newline);
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
