package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.a;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request with one signed byte, state. It has the same layout as the MBReq3006 request but is sent
 * under path MBReq3024.
 */
public class StateQueryRequest extends a {
	
	
	public byte state=0;
	
	/**
	 * Field initializers run first, so the "= null" declaration of path below does not undo this
	 * assignment.
	 */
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


		sb.append("message MBReq3024 {").append(newline);
        sb.append(B(indentation+1)).append("byte state = ").append(this.getState()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
