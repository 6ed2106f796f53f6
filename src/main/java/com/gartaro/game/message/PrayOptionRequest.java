/*
 * Carries two bytes, a prayer class and an option, as message MBReq1520. writeFields packs
 * prayClazz and then option, and readFields reads them back in that order into the setters. The
 * order is the only thing that tells the two bytes apart in the payload. Stage and key are updated
 * before each byte, so a failure reports which of the two was in progress.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 祈祷选择信息请求 
 */  
public class PrayOptionRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Both bytes default to 0 and are still written if never set.
	 */
	public byte prayClazz = 0;
	public byte option = 0;
     
/** 
 * function byte getPrayClazz() 
 * 祈祷类型 
 */	
	public byte getPrayClazz() {
		return prayClazz;
	}

	public void setPrayClazz(byte prayClazz) {
        this.prayClazz = prayClazz;
	}

/** 
 * function byte getOption() 
 * 选项 
 */	
	public byte getOption() {
		return option;
	}

	public void setOption(byte option) {
        this.option = option;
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

	/**
	 * Keeps the last field name after a call ends; after a full read it is "option".
	 */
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
	
	
	public PrayOptionRequest() {
		messageType = new StringBuffer("MBReq1520");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("prayClazz"); writeByte(payload, this.prayClazz);
			// Must stay second to match the read order in readFields.
			setKey("option"); writeByte(payload, this.option);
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
			setKey("prayClazz"); setPrayClazz(readByte(payload));
			setKey("option"); setOption(readByte(payload));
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

	    parent.append("message MBReq1520 {").append(linesep);
	    
		parent.append(fieldindent).append("byte prayClazz = ").append(getPrayClazz()).append(linesep);
		
		// For prayClazz 1 and option 3 the block holds "byte prayClazz = 1" and then "byte option
		// = 3".
		parent.append(fieldindent).append("byte option = ").append(getOption()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
