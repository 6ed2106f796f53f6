/*
 * Carries a request of a one-byte type followed by a long role id, which writeFields sends in that
 * order and readFields takes back the same way. Before each step, both passes set label to the
 * operation and note to the field, so getHandler and getDomain can report where a failure
 * happened. appendFields prints both values as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1503请求
 * TypeRoleRequest
 */
public class TypeRoleRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte type = 0;

    public long roleId = 0;

	/**
	 * 消息名称
	 */
	public StringBuffer header = null;

	/**
	 * 当前处理的字段名
	 */
    public String note = null;

	/**
	 * 当前操作，pack或unpack
	 */
    public String label = "init";

	public TypeRoleRequest(){
		// appendFields writes this name as its own literal, so the two must be kept in step.
		this.header = new StringBuffer("MBReq1503");
	}

    public byte getType(){
		return this.type;
	}

    public void setType(byte type){
		this.type = type;
	}

    public long getRoleId(){
		return this.roleId;
	}

    public void setRoleId(long roleId){
		this.roleId = roleId;
	}

	@Override
	public StringBuffer getPath(){
		return this.header;
	}

	@Override
	public String getDomain(){
		return this.note;
	}

	public void setNote(String aNote){
		this.note = aNote;
	}

	@Override
	public String getHandler(){
		return this.label;
	}

	public void setLabel(String aLabel){
		this.label = aLabel;
	}

	@Override
	@SneakyThrows
	public void writeFields(DataOutput out){
		// Set before the try block, so even a failure on the first field reports "pack" through
		// getHandler().
		this.setLabel("pack");
		try {
// Setting the note ahead of each write lets getDomain() name the field that was in progress when
// something threw.
this.setNote("type");
					 this.writeByte(out, this.type);
this.setNote("roleId");
					 this.writeLong(out, this.roleId);
		} catch (MessageProcessException ex) {
			// Rethrown untouched, so the existing context is not wrapped twice.
			throw ex;
		} catch (Exception e){
			// Any other exception becomes a MessageProcessException holding this message, its text
			// and the cause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
// Reads must match the write order, the byte and then the long. If the long read fails, type
// already holds the new value and roleId keeps its old one.
this.setNote("type");
		this.setType(this.readByte(in));
this.setNote("roleId");
		this.setRoleId(this.readLong(in));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup(){
	}

	@Override
	public void appendFields(StringBuffer buf, int indent){
		String indentStr = this.indent(indent);
		indent = indent + 1;
		String indentTab = this.indent(indent);
		String lineSep = this.lineSeparator();

    buf.append("message MBReq1503 {").append(lineSep);

	// The byte prints as a signed decimal through append(int), so (byte) 200 shows as -56.
	buf.append(indentTab).append("byte type = ").append(this.getType()).append(lineSep);

	buf.append(indentTab).append("long roleId = ").append(this.getRoleId()).append(lineSep);

	// Closes the block at the caller's indent, followed by a blank line.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
