/*
 * Carries one forge-grid byte as message MBReq1602: writeFields packs it, readFields stores what
 * it reads through setForgeGrid, and appendFields prints it. Before either direction touches the
 * field, stage and key are set, so if the step fails getHandler and getDomain report "pack" or
 * "unpack" along with "forgeGrid".
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 强化仓栏位信息请求 
 */  
public class ForgeGridRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte forgeGrid = 0;
     
/** 
 * function byte getForgeGrid() 
 * 强化仓栏位 
 */	
	public byte getForgeGrid() {
		return forgeGrid;
	}

	public void setForgeGrid(byte forgeGrid) {
        this.forgeGrid = forgeGrid;
	}
 
	/**
	 * getPath returns this same StringBuffer, so appending to the returned object changes this
	 * message's tag.
	 */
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
	
	
	public ForgeGridRequest() {
		messageType = new StringBuffer("MBReq1602");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("forgeGrid"); writeByte(payload, this.forgeGrid);
		}
		catch ( MessageProcessException e ) {
			// Already the framework's own exception, so it passes through unwrapped; the handler
			// below wraps everything else and attaches this message.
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
			setKey("forgeGrid"); setForgeGrid(readByte(payload));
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

	    parent.append("message MBReq1602 {").append(linesep);
	    
		// For forgeGrid = 3 the output is the header, then "byte forgeGrid = 3" one indent level
		// deeper, then the closing brace and an empty line.
		parent.append(fieldindent).append("byte forgeGrid = ").append(getForgeGrid()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
