package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.a;

import java.io.DataInput;
import java.io.DataOutput;

/**
 *状态操作
 */
public class StateRequest extends a {
	
	
	/**
	 * Signed byte from -128 to 127. Callers cast larger codes, so (byte)130 is stored as -126.
	 */
	public byte state=0;
	
	/**
	 * Java runs field initializers before this body, so the later "path = null" declaration cannot
	 * clear the value set here.
	 */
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
			this.setTag("state");
			this.a(dout, state);
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void a(DataInput din) {


		// After this method, handler reads "unpack" and tag reads "state", whether or not the read
		// succeeded.
		this.setOperation("unpack");
		try{
			this.setTag("state");
			this.setState(this.b(din));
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


		sb.append("message MBReq3006 {").append(newline);
        sb.append(B(indentation+1)).append("byte state = ").append(this.getState()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
