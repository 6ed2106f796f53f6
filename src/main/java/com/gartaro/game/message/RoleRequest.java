/*
 * Carries a type byte and a 64-bit role id as message MBReq1508. writeFields emits the byte and
 * then the long, and readFields consumes them in the same order; swapping one side alone would
 * read the role id from the wrong bytes. setStage and setKey run before each step so getHandler
 * and getDomain can describe a failure, and any other Exception is wrapped in
 * MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 角色信息请求 
 */  
public class RoleRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte type = 0;
	/**
	 * A long keeps the full 64-bit id; appendFields prints it in decimal, for example "long roleId
	 * = 10001".
	 */
	public long roleId = 0;
     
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
 * function long getRoleId() 
 * 角色ID 
 */	
	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
        this.roleId = roleId;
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
	
	
	public RoleRequest() {
		messageType = new StringBuffer("MBReq1508");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("type"); writeByte(payload, this.type);
			setKey("roleId"); writeLong(payload, this.roleId);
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
			// Runs only after the type byte is read; if reading type throws, roleId keeps its
			// previous value and key stays "type".
			setKey("roleId"); setRoleId(readLong(payload));
		} 
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	/**
	 * Does nothing, so every field keeps its value after this call.
	 */
	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer parent, int indentdepth) {
		String baseindent = indent(indentdepth);
	    String fieldindent = indent(indentdepth+1);
	    String linesep = lineSeparator();

	    parent.append("message MBReq1508 {").append(linesep);
	    
		parent.append(fieldindent).append("byte type = ").append(getType()).append(linesep);
		
		parent.append(fieldindent).append("long roleId = ").append(getRoleId()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}
