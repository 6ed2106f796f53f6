/*
 * Carries a page number as a short in message MBReq3001. writeFields and readFields use the
 * inherited short helpers. Both share the handler and tag fields with getHandler and getDomain,
 * which report the operation and field in progress. appendFields prints the page as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class PageRequest3 extends AbstractMessage {
	
	
	/**
	 * A short, so a page number must fit in -32768 to 32767. setPage takes a short, so a caller
	 * holding an int must cast, and 40000 becomes -25536.
	 */
	public short page=0;
	
	public PageRequest3(){
		path = new StringBuffer("MBReq3001");
	}
	
	
	public short getPage() {
		return page;
	}


	public void setPage(short page) {
		this.page = page;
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
			this.setTag("page");
			this.writeShort(dout, page);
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
			this.setTag("page");
			// page changes only after readShort returns; on failure the previous value stays.
			this.setPage(this.readShort(din));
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


		sb.append("message MBReq3001 {").append(newline);
        sb.append(indent(indentation+1)).append("short page = ").append(this.getPage()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
