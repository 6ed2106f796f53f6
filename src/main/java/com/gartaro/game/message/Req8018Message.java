/*
 * Carries a request made of a sequence number, a player id, a player name and a content string,
 * and packs or unpacks them to a binary stream in one fixed order. writeFields and readFields
 * visit the four fields in the same order with matching long and string calls. Before each step
 * they store the field name in extraInfo, read through getDomain(), and they set handler, read
 * through getHandler(), to "pack" or "unpack". appendFields writes the same values as indented
 * text for dumps.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class Req8018Message extends AbstractMessage
{

	public long		reqSequence		= 0;
	public long		playerId		= 0;
	public String		playerName		= null;
	public String		content			= null;
	public StringBuffer nameBuffer		= null;
	public String		extraInfo		= null;
	public String  handler = "init";

	
	public Req8018Message()
	{
		// getPath() returns this same buffer, not a copy. Its text matches the label the dump method
		// prints.
		this.nameBuffer = new StringBuffer("MBReq8018");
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
   * 获取content: 
   */
	public String getContent()
	{
		return content;
	}

	/**
   * 设置content:
   */
	public void setContent(String content)
	{
		this.content =  content;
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
			// The tag is set before any field, so even a failure on the first field reports "pack"
			// through getHandler().
			setTag("pack");
			  // Storing each field's name before writing it means a thrown exception leaves
			  // getDomain() on the field that failed; after success it reads "content".
			  setExtraInfo("reqSequence");
        writeLong(dataOutput , reqSequence);
        setExtraInfo("playerId");
        writeLong(dataOutput , playerId);
        setExtraInfo("playerName");
        writeString(dataOutput , playerName);
        setExtraInfo("content");
        writeString(dataOutput , content);
        
		}
		catch(MessageProcessException buffErr)
		{
			// Errors already wrapped by the write helpers are rethrown unchanged rather than
			// wrapped again.
			throw buffErr;
		}
		catch (Exception e)
		{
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
        // Reads mirror the pack order: two longs, then two strings. Swapping any pair here without
        // changing writeFields would read data meant for another field.
        setReqSequence(readLong(dataInput));
        setExtraInfo("playerId");
        setPlayerId(readLong(dataInput));
        setExtraInfo("playerName");
        setPlayerName(readString(dataInput));
        setExtraInfo("content");
        // Fields are set as each value arrives, so a failure while reading content leaves the
        // other three fields already replaced.
        setContent(readString(dataInput));
        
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
      sb.append("message MBReq8018 {").append(newline); 
      sb.append(nextIndent).append("long reqSequence = ").append(getReqSequence()).append(newline);
      sb.append(nextIndent).append("long playerId = ").append(getPlayerId()).append(newline);
      sb.append(nextIndent).append("String playerName = ").append(getPlayerName()).append(newline);
      sb.append(nextIndent).append("String content = ").append(getContent()).append(newline);
      // Unset strings print as "null", because StringBuffer.append writes that text for a null
      // String.
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
