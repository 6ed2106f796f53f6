/*
 * Packs and unpacks a single signed short page and prints it as a text block. writeFields and
 * readFields first set the stage to "pack" or "unpack" and the key to "page", so getHandler and
 * getDomain show where an exception arose. Any other Exception is wrapped in
 * MessageProcessException together with this message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request with one page field; getPath() returns the "MBReq1505" tag set in the constructor.
 */
public class PageRequest2 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Defaults to 0, so a message packed without calling setPage carries page 0.
	 */
	public short page = 0;
     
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
	
	
	public PageRequest2() {
		messageType = new StringBuffer("MBReq1505");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("page"); writeShort(payload, this.page);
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
			// Overwrites any page set earlier with the value read.
			setKey("page"); setPage(readShort(payload));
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

	    parent.append("message MBReq1505 {").append(linesep);
	    
		// For page = 2 this line reads "short page = 2", indented one level deeper than the block.
		parent.append(fieldindent).append("short page = ").append(getPage()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
