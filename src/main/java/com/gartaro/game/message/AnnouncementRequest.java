/*
 * Carries one announcement string as message MBReq1506: writeFields packs it, readFields unpacks
 * it through the setter, and appendFields prints it as a text block. Both directions first set the
 * stage and field-name state that getHandler and getDomain report, so an error raised partway
 * through is tagged with the phase and the field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 公告信息请求 
 */  
public class AnnouncementRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Starts null and stays null until setAnnouncement or readFields runs; appendFields then
	 * prints the word "null", because StringBuffer.append of a null String appends those four
	 * letters.
	 */
	public String announcement = null;
     
/** 
 * function String getAnnouncement() 
 * 公告 
 */	
	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
        this.announcement = announcement;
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
	
	
	public AnnouncementRequest() {
		// The tag set here and the literal header written in appendFields must be changed
		// together.
		messageType = new StringBuffer("MBReq1506");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			// setKey runs before the write so that getDomain names this field if writeString
			// fails.
			setKey("announcement"); writeString(payload, this.announcement);
		}
		catch ( MessageProcessException e ) {
			// Rethrown as is so the broader handler below does not catch it and wrap it a second
			// time.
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
			setKey("announcement"); setAnnouncement(readString(payload));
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

	    parent.append("message MBReq1506 {").append(linesep);
	    
		parent.append(fieldindent).append("String announcement = ").append(getAnnouncement()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
