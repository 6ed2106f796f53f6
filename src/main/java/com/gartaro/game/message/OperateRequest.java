/*
 * Carries one byte, operate, as message MBReq2901. writeFields and readFields move it through the
 * inherited writeByte and readByte helpers. Each first sets handler to "pack" or "unpack" and tag
 * to "operate", so getHandler and getDomain describe the step in progress. appendFields prints the
 * field as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class OperateRequest extends AbstractMessage {
	
	
	public byte operate=0;
	
	public OperateRequest(){
		path = new StringBuffer("MBReq2901");
	}
	
	
	public byte getOperate() {
		return operate;
	}


	public void setOperate(byte operate) {
		this.operate = operate;
	}


	public StringBuffer path = null;
	public String tag = null;
	/**
	 * Starts as "init" and becomes "pack" or "unpack" once writeFields or readFields is entered;
	 * it keeps the value from the last call.
	 */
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
			this.setTag("operate");
			this.setOperate(this.readByte(din));
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			// Wrapping keeps the original exception as the cause and its message as the text, and
			// ties the error to this message instance.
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


		sb.append("message MBReq2901 {").append(newline);
        sb.append(indent(indentation+1)).append("byte operate = ").append(this.getOperate()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
