/*
 * Carries a request made of a one-byte function code and a long player number, written and read in
 * that fixed order through inherited field helpers. writeFields and readFields set label to the
 * operation and note to the field before each step, so the getHandler and getDomain overrides can
 * report where a failure happened. getPath returns the message name, and appendFields prints the
 * current values as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1406请求
 * FunctionTypePlayerRequest
 */
public class FunctionTypePlayerRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 功能标识
	 */
    public byte functionType = 0;

    /**
     * 请求玩家号
     */
    public long playerId = 0;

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

	public FunctionTypePlayerRequest(){
		// appendFields writes the same name as a separate literal, so renaming the message means
		// changing both places.
		this.header = new StringBuffer("MBReq1406");
	}

    public byte getFunctionType(){
		return this.functionType;
	}

    public void setFunctionType(byte functionType){
		this.functionType = functionType;
	}

    public long getPlayerId(){
		return this.playerId;
	}

    public void setPlayerId(long playerId){
		this.playerId = playerId;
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
		// Set before the try block, so getHandler() already reports "pack" if the first write
		// throws.
		this.setLabel("pack");
		try {
// Each note is set just before its field, so after a failure getDomain() names that field; after a
// successful pass it still names playerId, the last one handled.
this.setNote("fuctionType");
					 this.writeByte(out, this.functionType);
this.setNote("playerId");
					 this.writeLong(out, this.playerId);
		} catch (MessageProcessException ex) {
			// This exception already carries this message, so it is rethrown as is instead of
			// being wrapped a second time.
			throw ex;
		} catch (Exception e){
			// Any other exception is wrapped with this message, its text and the exception itself
			// as cause. @SneakyThrows lets the checked result leave without a throws clause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
// Reads must follow the write order, the byte and then the long. If the long read fails,
// functionType already holds the new value while playerId keeps its old one.
this.setNote("fuctionType");
		this.setFunctionType(this.readByte(in));
this.setNote("playerId");
		this.setPlayerId(this.readLong(in));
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

    buf.append("message MBReq1406 {").append(lineSep);

	// A byte goes through append(int), so it prints as a signed decimal: a code stored as (byte)
	// 200 prints -56.
	buf.append(indentTab).append("byte fuctionType = ").append(this.getFunctionType()).append(lineSep);

	buf.append(indentTab).append("long playerId = ").append(this.getPlayerId()).append(lineSep);

	// The closing brace uses the caller's indent while the field lines sit one level deeper. The
	// two separators leave a blank line after the block.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
