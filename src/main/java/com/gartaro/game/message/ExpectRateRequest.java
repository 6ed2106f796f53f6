/*
 * Carries three signed bytes, a type and two expected rates, as message MBReq1603. writeFields and
 * readFields handle them in the same fixed order: type, success rate, broken rate. The reader has
 * no field markers, so reordering one side alone shifts every value. Each step sets stage and key
 * first, so getHandler and getDomain name the phase and field at the point of failure, and any
 * other Exception is wrapped in MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ExpectRateRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * All three are Java bytes, so a rate can only be -128 to 127; setExpectSuccessRate((byte)
	 * 200) stores -56.
	 */
	public byte type = 0;
	public byte expectSuccessRate = 0;
	public byte expectBrokenRate = 0;
     
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
        this.type = type;
	}

/** 
 * function byte getExpectSuccessRate() 
 * 预期成功率 
 */	
	public byte getExpectSuccessRate() {
		return expectSuccessRate;
	}

	public void setExpectSuccessRate(byte expectSuccessRate) {
        this.expectSuccessRate = expectSuccessRate;
	}

/** 
 * function byte getExpectBrokenRate() 
 * 预期破损率 
 */	
	public byte getExpectBrokenRate() {
		return expectBrokenRate;
	}

	public void setExpectBrokenRate(byte expectBrokenRate) {
        this.expectBrokenRate = expectBrokenRate;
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

	/**
	 * Stays "init" until the first pack or unpack, then keeps the last phase; nothing resets it,
	 * not even cleanup.
	 */
	public String stage = "init";

	// 当前处理阶段
	@Override
	public String getHandler(){
		return stage;
	}
	
	public void setStage(String stage) {
		this.stage = stage;
	}
	
	
	public ExpectRateRequest() {
		messageType = new StringBuffer("MBReq1603");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("type"); writeByte(payload, this.type);
			setKey("expectSuccessRate"); writeByte(payload, this.expectSuccessRate);
			setKey("expectBrokenRate"); writeByte(payload, this.expectBrokenRate);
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
			// Reads must follow the exact write order in writeFields, or each value lands in the
			// wrong field.
			setKey("type"); setType(readByte(payload));
			setKey("expectSuccessRate"); setExpectSuccessRate(readByte(payload));
			setKey("expectBrokenRate"); setExpectBrokenRate(readByte(payload));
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

	    parent.append("message MBReq1603 {").append(linesep);
	    
		// StringBuffer.append widens a byte to int, so a stored -56 prints as "-56" rather than as
		// a character.
		parent.append(fieldindent).append("byte type = ").append(getType()).append(linesep);
		
		parent.append(fieldindent).append("byte expectSuccessRate = ").append(getExpectSuccessRate()).append(linesep);
		
		parent.append(fieldindent).append("byte expectBrokenRate = ").append(getExpectBrokenRate()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
