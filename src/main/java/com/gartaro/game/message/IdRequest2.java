/*
 * Carries a single long id as the message with path MBReq3003. writeFields and readFields pass the
 * id through the inherited writeLong and readLong helpers. Each first records the step in handler
 * ("pack" or "unpack") and the field in tag, so getHandler and getDomain can report where a
 * failure happened. appendFields renders the same field as readable text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class IdRequest2 extends AbstractMessage {
	
	
	public long id=0;
	
	public IdRequest2(){
		// The path is fixed here. The field initializer path = null further down runs before this
		// constructor body, so it does not undo this assignment.
		path = new StringBuffer("MBReq3003");
	}
	
	
	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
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
			this.setTag("id");
			this.writeLong(dout, id);
		}catch(MessageProcessException mpe){
			// An exception already of this type is rethrown untouched, so it is never wrapped
			// twice; anything else is wrapped with this message as context.
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void readFields(DataInput din) {


		// The tag is set before the read. If the read fails, getDomain() still returns "id", naming the
		// field that could not be unpacked.
		this.setOperation("unpack");
		try{
			this.setTag("id");
			this.setId(this.readLong(din));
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


		sb.append("message MBReq3003 {").append(newline);
        sb.append(indent(indentation+1)).append("long id = ").append(this.getId()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
