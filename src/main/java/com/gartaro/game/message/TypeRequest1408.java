/*
 * Carries a request holding a single byte type, with the same one-field layout as TypeRequest1320
 * and only the message name differing. writeFields and readFields move that byte through the
 * inherited helpers and set label and note first, so getHandler and getDomain can report the stage
 * of a failure. appendFields prints the value as a text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1408请求
 * TypeRequest1408
 */
public class TypeRequest1408 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Defaults to 0, so an unset type is sent as 0.
     */
    public byte type = 0;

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

	public TypeRequest1408(){
		// Message name returned by getPath(); the dump prints the same name.
		this.header = new StringBuffer("MBReq1408");
	}

    public byte getType(){
		return this.type;
	}

    public void setType(byte type){
		this.type = type;
	}

	@Override
	public StringBuffer getPath(){
		// Returns the stored buffer itself, so a caller that edits it renames this message.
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
		// Set first so getHandler() reports "pack" even if the write fails.
		this.setLabel("pack");
		try {
// Set before the field so that after a failure getDomain() names it.
this.setNote("type");
					 this.writeByte(out, this.type);
		} catch (MessageProcessException ex) {
			// Rethrown unchanged, so the context it already carries stays intact.
			throw ex;
		} catch (Exception e){
			// Other exceptions are wrapped with this message as context and the original as cause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
this.setNote("type");
		// If readByte throws, setType is skipped and type keeps its old value, while note still
		// reads "type".
		this.setType(this.readByte(in));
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

    buf.append("message MBReq1408 {").append(lineSep);

	// Signed decimal output through append(int): a type stored as (byte) 128 prints -128.
	buf.append(indentTab).append("byte type = ").append(this.getType()).append(lineSep);

	// The closing brace sits at the caller's level, the field one level deeper, and a blank line
	// follows.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
