/*
 * Carries a request with a sequence number, a player id and name, start and end times, an int
 * clazzType, a string propId and a currency byte, and packs and unpacks them to a binary stream.
 * writeFields and readFields walk the eight fields in one fixed order with matching calls, so that
 * order is the byte layout, and adding or moving a field means changing both methods. Each pass
 * stores the current field name in extraInfo (read by getDomain) and the direction in handler
 * (read by getHandler). appendFields lists the values as text in the same order.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class Req8021Message extends AbstractMessage
{

	public long		reqSequence		= 0;
	public long		playerId		= 0;
	public String		playerName		= null;
	public String		startTime		= null;
	public String		endTime			= null;
	/**
	 * Field order here matches the wire order, with clazzType, propId and currency coming after
	 * the three strings.
	 */
	public int			clazzType		= 0;
	public String		propId			= null;
	/**
	 * A byte, so only -128 to 127 can be sent; callers must narrow wider values before calling
	 * setCurrency.
	 */
	public byte		currency		= 0;
	public StringBuffer nameBuffer		= null;
	public String		extraInfo		= null;
	/**
	 * "init" until the first pack or unpack, then "pack" or "unpack" for whichever ran last.
	 */
	public String  handler = "init";

	
	public Req8021Message()
	{
		// The dump method prints the same label. getPath() returns this instance, so a caller's edits
		// change it here.
		this.nameBuffer = new StringBuffer("MBReq8021");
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
   * 获取propId: 
   */
	public String getPropId()
	{
		return propId;
	}

	/**
   * 设置propId:
   */
	public void setPropId(String propId)
	{
		this.propId =  propId;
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
			// getHandler() reports "pack" after this call, on success or failure. It reads "init" before
			// the first pack or unpack.
			setTag("pack");
			  // Each name is stored before its step, so on failure getDomain() names that field;
			  // after success it reads "currency".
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
        setExtraInfo("clazzType");
        // clazzType goes through writeInt, while the longs and the byte use writeLong and writeByte. The unpack side reads it
        // with readInt. Keep these pairs together if fields move.
        writeInt(dataOutput , clazzType);
        setExtraInfo("propId");
        // propId is a string here, not a number. It goes through the same call as the other
        // strings and is read back with readString.
        writeString(dataOutput , propId);
        setExtraInfo("currency");
        writeByte(dataOutput , currency);
        
		}
		catch(MessageProcessException buffErr)
		{
			// Passed through unchanged, so errors from the write helpers are not wrapped twice.
			throw buffErr;
		}
		catch (Exception e)
		{
			// Anything else is wrapped with this message and its cause, so checked and runtime
			// exceptions leave as MessageProcessException.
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
        setReqSequence(readLong(dataInput));
        setExtraInfo("playerId");
        setPlayerId(readLong(dataInput));
        setExtraInfo("playerName");
        setPlayerName(readString(dataInput));
        setExtraInfo("startTime");
        setStartTime(readString(dataInput));
        setExtraInfo("endTime");
        setEndTime(readString(dataInput));
        setExtraInfo("clazzType");
        // clazzType is read only after the three strings, matching writeFields; reading it earlier
        // would misalign every later field.
        setClazzType(readInt(dataInput));
        setExtraInfo("propId");
        setPropId(readString(dataInput));
        setExtraInfo("currency");
        // Values are assigned as they are read, so a failure at propId leaves the first six fields
        // replaced and currency unchanged.
        setCurrency(readByte(dataInput));
        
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
  	
      // deep indents the closing brace and deep+1 indents each field line, so a dump nested one
      // level deeper shifts all of them.
      String indent = this.indent(deep), nextIndent = this.indent(deep+1);
      String newline = lineSeparator();
      sb.append("message MBReq8021 {").append(newline); 
      sb.append(nextIndent).append("long reqSequence = ").append(getReqSequence()).append(newline);
      sb.append(nextIndent).append("long playerId = ").append(getPlayerId()).append(newline);
      sb.append(nextIndent).append("String playerName = ").append(getPlayerName()).append(newline);
      sb.append(nextIndent).append("String startTime = ").append(getStartTime()).append(newline);
      sb.append(nextIndent).append("String endTime = ").append(getEndTime()).append(newline);
      sb.append(nextIndent).append("int clazzType = ").append(getClazzType()).append(newline);
      // propId and the time strings print as "null" when unset.
      sb.append(nextIndent).append("String propId = ").append(getPropId()).append(newline);
      sb.append(nextIndent).append("byte currency = ").append(getCurrency()).append(newline);
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
