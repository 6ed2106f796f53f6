package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.a;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request with one signed byte, pageId, unlike the short page of MBReq3001. Page ids above 127
 * must be cast and arrive negative, so 130 becomes -126.
 */
public class PageIdRequest extends a {
	
	
	public byte pageId=0;
	
	/**
	 * path is assigned here. Java runs the "= null" field initializer earlier, so this value
	 * stands.
	 */
	public PageIdRequest(){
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
	public StringBuffer h() {
		return path;
	}


	@Override
	public String i() {
		return this.tag;
	}


	public void setTag(final String tag) {
		this.tag = tag;
	}


	@Override
	public String j() {
		return handler;
	}


	public void setOperation(final String handler) {
		this.handler = handler;
	}




	@Override
	public void a(DataOutput dout) {

		this.setOperation("pack");
		try{
			this.setTag("pageId");
			this.a(dout, pageId);
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void a(DataInput din) {


		this.setOperation("unpack");
		try{
			// The tag is set before the read, so a failure leaves i() naming "pageId".
			this.setTag("pageId");
			this.setPageId(this.b(din));
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void k() {


		
	}



	/** Dump the property to string */
	@Override
	public void a(final StringBuffer sb, final int indentation)
	{


		final String indent = B(indentation);
		final String newline = Q();


		sb.append("message MBReq3029 {").append(newline);
        sb.append(B(indentation+1)).append("byte pageId = ").append(this.getPageId()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
