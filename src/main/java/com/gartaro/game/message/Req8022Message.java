/*
 * Wraps a single long sequence number and packs or unpacks it to a binary stream. writeFields and
 * readFields each handle only that field, setting the direction in handler (read by getHandler)
 * and the field name in extraInfo (read by getDomain) first, so after any pass getDomain() returns
 * "reqSequence". appendFields prints the value as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class Req8022Message extends AbstractMessage
{

	public long		reqSequence		= 0;
	public StringBuffer nameBuffer		= null;
	public String		extraInfo		= null;
	public String  handler = "init";

	
	public Req8022Message()
	{
		// The dump prints the same label. getPath() returns this buffer itself.
		this.nameBuffer = new StringBuffer("MBReq8022");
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
			// Set before the write, so a failure still reports "pack"; before any pass
			// getHandler() returns "init".
			setTag("pack");
			  setExtraInfo("reqSequence");
        writeLong(dataOutput , reqSequence);
        
		}
		catch(MessageProcessException buffErr)
		{
			throw buffErr;
		}
		catch (Exception e)
		{
			// Exceptions other than MessageProcessException are wrapped with this message and the
			// original cause.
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
        // The one long read must match the one long write; adding a field means adding it to both
        // methods in the same position.
        setReqSequence(readLong(dataInput));
        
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
      sb.append("message MBReq8022 {").append(newline); 
      sb.append(nextIndent).append("long reqSequence = ").append(getReqSequence()).append(newline);
      sb.append(indent).append('}').append(newline).append(newline);
  }
}
