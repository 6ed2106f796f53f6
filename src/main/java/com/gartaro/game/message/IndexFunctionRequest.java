/*
 * Carries a request of two one-byte values, index and then functionValue, which writeFields sends
 * in that order and readFields takes back in the same order. Before each step, both passes record
 * the operation in label and the current field in note, which getHandler and getDomain expose for
 * error context. Any failure surfaces as a MessageProcessException. appendFields prints both
 * values in a text block under the same name that getPath returns.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1405请求
 * IndexFunctionRequest
 */
public class IndexFunctionRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte index = 0;

    public byte functionValue = 0;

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

	public IndexFunctionRequest(){
		this.header = new StringBuffer("MBReq1405");
	}

    public byte getIndex(){
		return this.index;
	}

    public void setIndex(byte index){
		this.index = index;
	}

    public byte getFunctionValue(){
		return this.functionValue;
	}

    public void setFunctionValue(byte functionValue){
		this.functionValue = functionValue;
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
		// Label and note are updated before each write, so a thrown error reflects the exact step
		// that was reached.
		this.setLabel("pack");
		try {
this.setNote("index");
					 this.writeByte(out, this.index);
this.setNote("fuctionValue");
					 this.writeByte(out, this.functionValue);
		} catch (MessageProcessException ex) {
			// This exception is rethrown untouched, which keeps the note it already carries.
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
// This order must mirror writeFields. Both fields are single bytes and nothing in the stream tells
// them apart, so swapping the two reads would silently exchange index and functionValue.
this.setNote("index");
		this.setIndex(this.readByte(in));
this.setNote("fuctionValue");
		this.setFunctionValue(this.readByte(in));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * There is no per-message resource to free, and fields, note and label all stay as they were.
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

    buf.append("message MBReq1405 {").append(lineSep);

	// Bytes print as signed decimals through append(int): an index stored as (byte) 130 shows as
	// -126.
	buf.append(indentTab).append("byte index = ").append(this.getIndex()).append(lineSep);

	buf.append(indentTab).append("byte fuctionValue = ").append(this.getFunctionValue()).append(lineSep);

	// The brace is written at the caller's level, the fields one level deeper, and a blank line
	// follows.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
