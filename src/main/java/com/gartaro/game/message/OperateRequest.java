package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.a;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request with one signed byte, operate, sent under path MBReq2901.
 */
public class OperateRequest extends a {
	
	
	public byte operate=0;
	
	/**
	 * path is set here and not at its declaration. Java runs field initializers first, so its
	 * later "= null" does not undo this.
	 */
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
			this.setTag("operate");
			this.a(dout, operate);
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
			this.setTag("operate");
			this.setOperate(this.b(din));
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


		sb.append("message MBReq2901 {").append(newline);
        sb.append(B(indentation+1)).append("byte operate = ").append(this.getOperate()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
