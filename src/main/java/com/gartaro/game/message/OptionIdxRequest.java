/*
 * Carries one byte, optionIdx, as message MBReq2803. Packing and unpacking run the field through
 * the inherited byte helpers inside a try block that turns any failure into a
 * MessageProcessException, with tag naming the field. appendFields prints a line such as "byte
 * optionIdx = 3" between a header and a closing brace.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class OptionIdxRequest extends AbstractMessage {
	
	
	public byte optionIdx=0;
	
	public OptionIdxRequest(){
		path = new StringBuffer("MBReq2803");
	}
	
	
	public byte getOptionIdx() {
		return optionIdx;
	}


	public void setOptionIdx(byte optionIdx) {
		this.optionIdx = optionIdx;
	}


	public StringBuffer path = null;
	/**
	 * Stays null until writeFields or readFields sets it, so getDomain returns null on a message
	 * that has not yet been packed or unpacked.
	 */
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

		// After this call returns, getHandler() reports "pack".
		this.setOperation("pack");
		try{
			this.setTag("optionIdx");
			this.writeByte(dout, optionIdx);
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
			this.setTag("optionIdx");
			// The value is stored only if readByte returns; on an exception optionIdx keeps its
			// earlier value.
			this.setOptionIdx(this.readByte(din));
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


		// The header line gets no indent prefix; only the field line (indentation+1) and the
		// closing brace (indentation) are indented.
		sb.append("message MBReq2803 {").append(newline);
        sb.append(indent(indentation+1)).append("byte optionIdx = ").append(this.getOptionIdx()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}
