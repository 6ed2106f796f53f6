/*
 * Carries one guild name string as message MBReq1521. writeFields packs it, readFields unpacks it
 * through setGuildName, and appendFields prints it. Stage and key are set before the string is
 * touched, so when an error is raised getHandler and getDomain identify "guildName" and the pack
 * or unpack phase.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 帮会信息请求 
 */  
public class GuildNameRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Null until set; appendFields prints a null name as the text "null".
	 */
	public String guildName = null;
     
/** 
 * function String getGuildName() 
 * 帮会名称 
 */	
	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
        this.guildName = guildName;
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
	 * Holds the name of the last field started; after a successful read or write it still reads
	 * "guildName".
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
	
	
	public GuildNameRequest() {
		messageType = new StringBuffer("MBReq1521");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("guildName"); writeString(payload, this.guildName);
		}
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			// The original exception is kept as the cause, so its stack trace survives even when
			// e.getMessage() is null.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void readFields(DataInput payload) {
		setStage("unpack");
		try {
			// Replaces whatever name was set before this read.
			setKey("guildName"); setGuildName(readString(payload));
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

	    parent.append("message MBReq1521 {").append(linesep);
	    
		parent.append(fieldindent).append("String guildName = ").append(getGuildName()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
