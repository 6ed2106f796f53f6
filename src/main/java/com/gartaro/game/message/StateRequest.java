/*
 * Carries one byte, state, as message MBReq3006; its fields and methods match StateQueryRequest
 * except for the path. writeFields sends the byte and readFields stores the byte it reads into
 * state. Each first sets handler to "pack" or "unpack" and tag to "state".
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

/**
 *状态操作
 */
public class StateRequest extends AbstractMessage {
	
	
	public byte state=0;
	
	public StateRequest(){
		path = new StringBuffer("MBReq3006");
	}
	
	
	public byte getState() {
		return state;
	}


	public void setState(byte state) {
		this.state = state;
	}


	public StringBuffer path = null;
	public String tag = null;
	/**
	 * Records the last operation started: "init" from construction, then "pack" or "unpack".
	 * getHandler reports it, and it is not reset when the call ends.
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
			this.setTag("state");
			this.writeByte(dout, state);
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
			this.setTag("state");
			// setState runs only after readByte returns, so a failed read leaves state unchanged
			// while handler and tag already say "unpack" and "state".
			this.setState(this.readByte(din));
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


		sb.append("message MBReq3006 {").append(newline);
        sb.append(indent(indentation+1)).append("byte state = ").append(this.getState()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
