/*
 * Carries one byte, state, as message MBReq3024. The class matches StateRequest in this package
 * except for its name and its path, MBReq3024 versus MBReq3006. writeFields and readFields set
 * handler and tag before each byte moves, so a failure names the step and field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class StateQueryRequest extends AbstractMessage {
	
	
	public byte state=0;
	
	public StateQueryRequest(){
		path = new StringBuffer("MBReq3024");
	}
	
	
	public byte getState() {
		return state;
	}


	public void setState(byte state) {
		this.state = state;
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
			this.setTag("state");
			this.writeByte(dout, state);
		}catch(MessageProcessException mpe){
			// Rethrown as-is so that a MessageProcessException from the helper keeps its own
			// context instead of being nested in another.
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


		sb.append("message MBReq3024 {").append(newline);
        // Only the current state is printed; handler and tag are not part of the dump.
        sb.append(indent(indentation+1)).append("byte state = ").append(this.getState()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
