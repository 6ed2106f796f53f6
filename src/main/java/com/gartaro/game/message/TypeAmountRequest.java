/*
 * Packs a type byte and an amount, reads them back through the matching setters, and prints both
 * in a text block. Before each step setStage and setKey record the phase and field, so getHandler
 * and getDomain show where a MessageProcessException arose. Any other Exception is wrapped in one
 * that carries this message and the original cause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request with a byte type and an int amount, packed in that order; getPath() returns "MBReq1509".
 */
public class TypeAmountRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte type = 0;
	/**
	 * Signed int, so amounts range from -2147483648 to 2147483647; nothing here rejects negative
	 * values.
	 */
	public int amount = 0;
     
/** 
 * function byte getType() 
 * 类型 
 */	
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
        this.type = type;
	}

/** 
 * function int getAmount() 
 * 数量 
 */	
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
        this.amount = amount;
	}
 
	public StringBuffer messageType = null;
	
	// 消息类型
	@Override
    public StringBuffer getPath() {
        return messageType;
    }
	
	// 当前处理的字段名
	@Override
	public String getDomain() {
        return key;
    }

	public String key = null;
	
	public void setKey(String key) {
		this.key = key;
	}

	public String stage = "init";

	// 当前处理阶段
	@Override
	public String getHandler(){
		return stage;
	}
	
	public void setStage(String stage) {
		this.stage = stage;
	}
	
	
	public TypeAmountRequest() {
		messageType = new StringBuffer("MBReq1509");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("type"); writeByte(payload, this.type);
			// amount must stay after type to match readFields.
			setKey("amount"); writeInt(payload, this.amount);
		}
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void readFields(DataInput payload) {
		setStage("unpack");
		try {
			setKey("type"); setType(readByte(payload));
			// If reading the amount fails, type has already been replaced while amount keeps its
			// old value, and the wrapped exception reports key "amount".
			setKey("amount"); setAmount(readInt(payload));
		} 
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer parent, int indentdepth) {
		String baseindent = indent(indentdepth);
	    String fieldindent = indent(indentdepth+1);
	    String linesep = lineSeparator();

	    // For type 1 and amount 500: the header, then "byte type = 1", then "int amount = 500",
	    // then the closing brace and a blank line.
	    parent.append("message MBReq1509 {").append(linesep);
	    
		parent.append(fieldindent).append("byte type = ").append(getType()).append(linesep);
		
		parent.append(fieldindent).append("int amount = ").append(getAmount()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
