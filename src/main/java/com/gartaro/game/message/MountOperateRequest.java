/*
 * Carries a mount id (long) and an operate code (byte) as message MBReq5002. writeFields and
 * readFields handle the two fields in the same order, mountId then operate, and that order is the
 * wire layout: changing one method without the other misaligns every later read. Each step sets
 * handler and tag first, so getHandler and getDomain tell which field was in progress when an
 * exception left the method.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

/**
 *坐骑相关操作
 */
public class MountOperateRequest extends AbstractMessage {
	
	
	public long mountId=0;
	public byte operate=0;
	
	public MountOperateRequest(){
		path = new StringBuffer("MBReq5002");
	}
	
	
	public long getMountId() {
		return mountId;
	}


	public void setMountId(long mountId) {
		this.mountId = mountId;
	}


	public byte getOperate() {
		return operate;
	}


	public void setOperate(byte operate) {
		this.operate = operate;
	}


	public StringBuffer path = null;
	public String tag = null;
	public String handler = "init";


	@Override
	public StringBuffer getPath() {
		return path;
	}


	@Override
	public String getDomain() {
		return this.tag;
	}


	public void setTag(final String tag) {
		this.tag = tag;
	}


	@Override
	public String getHandler() {
		return handler;
	}


	public void setOperation(final String handler) {
		this.handler = handler;
	}




	@Override
	public void writeFields(DataOutput dout) {

		this.setOperation("pack");
		try{
			this.setTag("mountId");
			this.writeLong(dout, mountId);
			// tag moves to the next field before it is written, so if writeByte fails the
			// exception reports "operate" while mountId has already been written.
			this.setTag("operate");
			this.writeByte(dout, operate);
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void readFields(DataInput din) {


		this.setOperation("unpack");
		try{
			this.setTag("mountId");
			this.setMountId(this.readLong(din));
			this.setTag("operate");
			this.setOperate(this.readByte(din));
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void cleanup() {


		
	}



	/** Dump the property to string */
	@Override
	public void appendFields(final StringBuffer sb, final int indentation)
	{


		final String indent = indent(indentation);
		final String newline = lineSeparator();


		sb.append("message MBReq5002 {").append(newline);
        sb.append(indent(indentation+1)).append("long mountId = ").append(this.getMountId()).append(newline);
        // A byte is appended through StringBuffer.append(int), so it prints as a signed decimal:
        // an operate of (byte) 0xFF shows as -1, not 255.
        sb.append(indent(indentation+1)).append("byte operate = ").append(this.getOperate()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
