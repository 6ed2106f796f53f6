package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * Carries target, dodge, targetHp, targetMp, damage and status, packed and unpacked in that order.
 */
public class DefenderMessage extends AbstractMessage
{

	public long		target			= 0;
	public byte		dodge			= 0;
	public int			targetHp		= 0;
	public int			targetMp		= 0;
	public int			damage			= 0;
	public short		status			= 0;
	public StringBuffer nameBuffer		= null;
	public String		extraInfo		= null;
	public String  handler = "init";

	
	public DefenderMessage()
	{
		// The dump method uses the same label. getPath() hands out this very buffer, so external edits
		// stick.
		this.nameBuffer = new StringBuffer("MBDefender");
	}
	
	/**
   * 获取target: 
   */
	public long getTarget()
	{
		return target;
	}

	/**
   * 设置target:
   */
	public void setTarget(long target)
	{
		this.target =  target;
	}
	
	/**
   * 获取dodge: 
   */
	public byte getDodge()
	{
		return dodge;
	}

	/**
   * 设置dodge:
   */
	public void setDodge(byte dodge)
	{
		this.dodge =  dodge;
	}
	
	/**
   * 获取targetHp: 
   */
	public int getTargetHp()
	{
		return targetHp;
	}

	/**
   * 设置targetHp:
   */
	public void setTargetHp(int targetHp)
	{
		this.targetHp =  targetHp;
	}
	
	/**
   * 获取targetMp: 
   */
	public int getTargetMp()
	{
		return targetMp;
	}

	/**
   * 设置targetMp:
   */
	public void setTargetMp(int targetMp)
	{
		this.targetMp =  targetMp;
	}
	
	/**
   * 获取damage: 
   */
	public int getDamage()
	{
		return damage;
	}

	/**
   * 设置damage:
   */
	public void setDamage(int damage)
	{
		this.damage =  damage;
	}
	
	/**
   * 获取status: 
   */
	public short getStatus()
	{
		return status;
	}

	/**
   * 设置status:
   */
	public void setStatus(short status)
	{
		this.status =  status;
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
			// getHandler() reports "pack" from here on, even if a step throws. It reads "init" only before
			// the first pack or unpack.
			setTag("pack");
			  // The field name is recorded before each step, so after a failure extraInfo points
			  // at the field being written.
			  setExtraInfo("target");
        writeLong(dataOutput , target);
        setExtraInfo("dodge");
        writeByte(dataOutput , dodge);
        setExtraInfo("targetHp");
        // The three int fields go through writeInt and status goes through writeShort, not the calls used for
        // target and dodge. Keep each field's call when moving it.
        writeInt(dataOutput , targetHp);
        setExtraInfo("targetMp");
        writeInt(dataOutput , targetMp);
        setExtraInfo("damage");
        writeInt(dataOutput , damage);
        setExtraInfo("status");
        writeShort(dataOutput , status);
        
		}
		catch(MessageProcessException buffErr)
		{
			throw buffErr;
		}
		catch (Exception e)
		{
			// Only exceptions of another type are wrapped. One already of this type passes through
			// above unchanged.
			throw new MessageProcessException(this,e.getMessage(),e);
		}
		
	}

	@Override
	public void readFields(java.io.DataInput dataInput) throws MessageProcessException
	{
		try
		{
			setTag("unpack");
			  setExtraInfo("target");
        // Same order as the pack method. Each int read uses readInt to match writeInt, and status uses readShort to
        // match writeShort. A mismatched pair misaligns everything after it.
        setTarget(readLong(dataInput));
        setExtraInfo("dodge");
        setDodge(readByte(dataInput));
        setExtraInfo("targetHp");
        setTargetHp(readInt(dataInput));
        setExtraInfo("targetMp");
        setTargetMp(readInt(dataInput));
        setExtraInfo("damage");
        setDamage(readInt(dataInput));
        setExtraInfo("status");
        setStatus(readShort(dataInput));
        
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
      // Nested dumps pass a larger deep value. Fields sit one level deeper than the closing brace, and the
      // double newline leaves a blank line after it.
      sb.append("message MBDefender {").append(newline); 
      sb.append(nextIndent).append("long target = ").append(getTarget()).append(newline);
      sb.append(nextIndent).append("byte dodge = ").append(getDodge()).append(newline);
      sb.append(nextIndent).append("int targetHp = ").append(getTargetHp()).append(newline);
      sb.append(nextIndent).append("int targetMp = ").append(getTargetMp()).append(newline);
      sb.append(nextIndent).append("int damage = ").append(getDamage()).append(newline);
      sb.append(nextIndent).append("short status = ").append(getStatus()).append(newline);
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
