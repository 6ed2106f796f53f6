package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.a;

/**
 * Request 8017. The pack and unpack methods below fix its wire layout, and the dump method prints
 * the fields in that same order.
 */
public class Req8017Message extends a
{

	public long		reqSequence		= 0;
	public byte		type			= 0;
	public long		playerId		= 0;
	public String		playerName		= null;
	public String		time			= null;
	public StringBuffer nameBuffer		= null;
	public String		extraInfo		= null;
	public String  handler = "init";

	
	public Req8017Message()
	{
		// The dump method prints this same label. h() returns this instance, not a copy, so a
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
	public java.lang.StringBuffer h()
	{
		return this.nameBuffer;
	}

	@Override
	public java.lang.String i()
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
	public java.lang.String j()
	{
		return this.handler;
	}

	
	@Override
	public void a(java.io.DataOutput dataOutput) throws MessageProcessException
	{
		try
		{
			// After this returns or throws, the tag still reads "pack", so j() gives the last
			// direction run. Before any pack or unpack it reads "init".
			setTag("pack");
			  // Each field name is stored before its step. If that step throws, extraInfo and i()
			  // still name the field that failed.
			  setExtraInfo("reqSequence");
        a(dataOutput , reqSequence);
        setExtraInfo("type");
        a(dataOutput , type);
        setExtraInfo("playerId");
        a(dataOutput , playerId);
        setExtraInfo("playerName");
        a(dataOutput , playerName);
        setExtraInfo("time");
        a(dataOutput , time);
        
		}
		catch(MessageProcessException buffErr)
		{
			// An exception already of this type is rethrown unchanged so it is not wrapped twice.
			// Any other is wrapped together with this message.
			throw buffErr;
		}
		catch (Exception e)
		{
			throw new MessageProcessException(this,e.getMessage(),e);
		}
		
	}

	@Override
	public void a(java.io.DataInput dataInput) throws MessageProcessException
	{
		try
		{
			setTag("unpack");
			  // Fields are read back in exactly the order they were written. Changing the order,
			  // or adding a field on only one side, shifts every later field.
			  setExtraInfo("reqSequence");
        setReqSequence(i(dataInput));
        setExtraInfo("type");
        setType(b(dataInput));
        setExtraInfo("playerId");
        setPlayerId(i(dataInput));
        setExtraInfo("playerName");
        setPlayerName(l(dataInput));
        setExtraInfo("time");
        setTime(l(dataInput));
        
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
	public void k()
	{
		
	}

	
	
	@Override
	public void a(StringBuffer sb, int o) 
  {
  	
      String p1 = this.B(o), p2 = this.B(o+1);
      String q = Q();
      // A null string field prints as "null", because StringBuffer appends null that way.
      sb.append("message MBReq8017 {").append(q); 
      sb.append(p2).append("long reqSequence = ").append(getReqSequence()).append(q);
      sb.append(p2).append("byte type = ").append(getType()).append(q);
      sb.append(p2).append("long playerId = ").append(getPlayerId()).append(q);
      sb.append(p2).append("String playerName = ").append(getPlayerName()).append(q);
      sb.append(p2).append("String time = ").append(getTime()).append(q);
      sb.append(p1).append('}').append(q).append(q);
  }
}
