/*
 * Carries one byte, pageId, as message MBReq3029. readFields fills pageId from the input and
 * writeFields emits it. Each sets handler and tag before the I/O so that errors can be traced to
 * the step and field. appendFields renders the current value.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class PageIdRequest extends AbstractMessage {
	
	
	public byte pageId=0;
	
	public PageIdRequest(){
		// Instance field initializers, including path = null below, run before this body, so the
		// path kept is the one set here.
		path = new StringBuffer("MBReq3029");
	}
	
	
	public byte getPageId() {
		return pageId;
	}


	public void setPageId(byte pageId) {
		this.pageId = pageId;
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
			this.setTag("pageId");
			this.writeByte(dout, pageId);
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			// Any exception other than MessageProcessException, I/O errors included, comes out as
			// a MessageProcessException carrying this message and the original as its cause.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void readFields(DataInput din) {


		this.setOperation("unpack");
		try{
			// The tag is set before the read, so a failure leaves getDomain() naming "pageId".
			this.setTag("pageId");
			this.setPageId(this.readByte(din));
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


		sb.append("message MBReq3029 {").append(newline);
        // pageId is a signed byte appended as an int, so a value set from a cast above 127 appears
        // negative; for example, (byte) 200 prints as -56.
        sb.append(indent(indentation+1)).append("byte pageId = ").append(this.getPageId()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
