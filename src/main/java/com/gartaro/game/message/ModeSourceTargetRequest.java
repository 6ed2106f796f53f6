/*
 * Carries a request of a one-byte mode and two short values, source and target, written and read
 * in that order. Each pass sets label to the operation and note to the field about to be handled,
 * so getHandler and getDomain describe where a failure happened. Failures surface as
 * MessageProcessException, and any other exception is wrapped in one. appendFields renders the
 * three values as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1319请求
 * ModeSourceTargetRequest
 */
public class ModeSourceTargetRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte mode = 0;

    /**
     * source and target are signed 16-bit values, so they range from -32768 to 32767, and larger
     * numbers can only travel as negatives.
     */
    public short source = 0;

    public short target = 0;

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

	public ModeSourceTargetRequest(){
		// The name returned by getPath(); appendFields writes the same name as its own literal.
		this.header = new StringBuffer("MBReq1319");
	}

    public byte getMode(){
		return this.mode;
	}

    public void setMode(byte mode){
		this.mode = mode;
	}

    public short getSource(){
		return this.source;
	}

    public void setSource(short source){
		this.source = source;
	}

    public short getTarget(){
		return this.target;
	}

    public void setTarget(short target){
		this.target = target;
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
		// Set before any field, so getHandler() reports "pack" even if the first write fails.
		this.setLabel("pack");
		try {
// Each note is set just before its field, so after a failure getDomain() names the field that was being
// handled.
this.setNote("mode");
					 this.writeByte(out, this.mode);
this.setNote("source");
					 this.writeShort(out, this.source);
this.setNote("target");
					 this.writeShort(out, this.target);
		} catch (MessageProcessException ex) {
			// This exception is rethrown unchanged, so the context it already holds is kept.
			throw ex;
		} catch (Exception e){
			// Any other failure, such as an I/O error from the stream, is wrapped with this
			// message and the cause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
// Reads mirror the write order of byte, short, short. If reading target fails, mode and source
// have already been replaced while target keeps its old value.
this.setNote("mode");
		this.setMode(this.readByte(in));
this.setNote("source");
		this.setSource(this.readShort(in));
this.setNote("target");
		this.setTarget(this.readShort(in));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Empty: no field, note or label is reset between uses of the object.
	 */
	@Override
	public void cleanup(){
	}

	@Override
	public void appendFields(StringBuffer buf, int indent){
		String indentStr = this.indent(indent);
		indent = indent + 1;
		String indentTab = this.indent(indent);
		String lineSep = this.lineSeparator();

    buf.append("message MBReq1319 {").append(lineSep);

	buf.append(indentTab).append("byte mode = ").append(this.getMode()).append(lineSep);

	// Shorts are appended through append(int) as signed decimals, so a source set with (short)
	// 40000 prints -25536.
	buf.append(indentTab).append("short source = ").append(this.getSource()).append(lineSep);

	buf.append(indentTab).append("short target = ").append(this.getTarget()).append(lineSep);

	// Closes the block at the caller's indent, and the extra separator leaves a blank line after
	// it.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
