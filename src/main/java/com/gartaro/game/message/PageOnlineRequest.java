/*
 * Carries a page number and an online flag as message MBReq1512, a short followed by a byte.
 * writeFields and readFields keep that order, so the reader takes the short first; changing one
 * side alone misaligns both values. Each field step records its name in key under the "pack" or
 * "unpack" stage, and getDomain and getHandler expose these for error reports.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PageOnlineRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Signed short, so setPage can only hold -32768 to 32767.
	 */
	public short page = 0;
	/**
	 * A byte flag; appendFields prints its number, so 1 prints as "byte online = 1".
	 */
	public byte online = 0;
     
/** 
 * function short getPage() 
 * 分页 
 */	
	public short getPage() {
		return page;
	}

	public void setPage(short page) {
        this.page = page;
	}

/** 
 * function byte getOnline() 
 * 是否在线 
 */	
	public byte getOnline() {
		return online;
	}

	public void setOnline(byte online) {
        this.online = online;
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
	
	/**
	 * Public, so any caller can overwrite the stage value that getHandler reports.
	 */
	public void setStage(String stage) {
		this.stage = stage;
	}
	
	
	public PageOnlineRequest() {
		messageType = new StringBuffer("MBReq1512");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("page"); writeShort(payload, this.page);
			setKey("online"); writeByte(payload, this.online);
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
			// Read order must match writeFields: page first, then online.
			setKey("page"); setPage(readShort(payload));
			setKey("online"); setOnline(readByte(payload));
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

	    parent.append("message MBReq1512 {").append(linesep);
	    
		parent.append(fieldindent).append("short page = ").append(getPage()).append(linesep);
		
		parent.append(fieldindent).append("byte online = ").append(getOnline()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
