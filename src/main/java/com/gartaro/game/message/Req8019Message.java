/*
 * Carries a request with a sequence number, an int clazzType, a currency byte, a player id and
 * name, and start and end time strings, and moves them to and from a binary stream. writeFields
 * and readFields handle the seven fields in one fixed order (long, int, byte, long, then three
 * strings), so the two methods must change together. During each pass, extraInfo (read by
 * getDomain) holds the current field name and handler (read by getHandler) holds the direction,
 * which leaves a trace of where a failure happened. appendFields renders the values as text in the
 * same order.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class Req8019Message extends AbstractMessage
{

	public long		reqSequence		= 0;
	public int			clazzType		= 0;
	/**
	 * currency is a Java byte, so only values from -128 to 127 fit; setCurrency takes a byte, so
	 * callers must narrow wider values themselves.
	 */
	public byte		currency		= 0;
	public long		playerId		= 0;
	public String		playerName		= null;
	public String		startTime		= null;
	public String		endTime			= null;
	public StringBuffer nameBuffer		= null;
	public String		extraInfo		= null;
	/**
	 * Stays "init" until writeFields or readFields runs; after that it holds the direction of
	 * whichever one ran last.
	 */
	public String  handler = "init";

	
	public Req8019Message()
	{
		// The dump method prints this label too. getPath() returns this instance itself.
		this.nameBuffer = new StringBuffer("MBReq8019");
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
   * 获取clazzType: 
   */
	public int getClazzType()
	{
		return clazzType;
	}

	/**
   * 设置clazzType:
   */
	public void setClazzType(int clazzType)
	{
		this.clazzType =  clazzType;
	}
	
	/**
   * 获取currency: 
   */
	public byte getCurrency()
	{
		return currency;
	}

	/**
   * 设置currency:
   */
	public void setCurrency(byte currency)
	{
		this.currency =  currency;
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
			// After this call getHandler() returns "pack", whether packing succeeds or not.
			setTag("pack");
			  // Each name is set before its step, so on failure getDomain() names the field being
			  // written; after a full pack it reads "endTime".
			  setExtraInfo("reqSequence");
        writeLong(dataOutput , reqSequence);
        setExtraInfo("clazzType");
        // clazzType goes through writeInt, unlike the long and byte fields. The unpack side pairs it with
        // readInt.
        writeInt(dataOutput , clazzType);
        setExtraInfo("currency");
        writeByte(dataOutput , currency);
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
			// Rethrown as is, since it is already a MessageProcessException.
			throw buffErr;
		}
		catch (Exception e)
		{
			// Other exceptions are wrapped with this message and the original cause, so callers
			// catch a single checked type.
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
        // The read order must match writeFields exactly: reqSequence, clazzType, currency,
        // playerId, then the three strings. Reading currency before clazzType, for example, would
        // misalign every later field.
        setReqSequence(readLong(dataInput));
        setExtraInfo("clazzType");
        setClazzType(readInt(dataInput));
        setExtraInfo("currency");
        setCurrency(readByte(dataInput));
        setExtraInfo("playerId");
        setPlayerId(readLong(dataInput));
        setExtraInfo("playerName");
        setPlayerName(readString(dataInput));
        setExtraInfo("startTime");
        setStartTime(readString(dataInput));
        setExtraInfo("endTime");
        // Each setter runs as its value is read, so if endTime fails, the other six fields already
        // hold new values.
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
  	
      // deep sets the indent of the closing brace and deep+1 sets the indent of each field line.
      String indent = this.indent(deep), nextIndent = this.indent(deep+1);
      String newline = lineSeparator();
      sb.append("message MBReq8019 {").append(newline); 
      sb.append(nextIndent).append("long reqSequence = ").append(getReqSequence()).append(newline);
      sb.append(nextIndent).append("int clazzType = ").append(getClazzType()).append(newline);
      sb.append(nextIndent).append("byte currency = ").append(getCurrency()).append(newline);
      sb.append(nextIndent).append("long playerId = ").append(getPlayerId()).append(newline);
      sb.append(nextIndent).append("String playerName = ").append(getPlayerName()).append(newline);
      sb.append(nextIndent).append("String startTime = ").append(getStartTime()).append(newline);
      sb.append(nextIndent).append("String endTime = ").append(getEndTime()).append(newline);
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
