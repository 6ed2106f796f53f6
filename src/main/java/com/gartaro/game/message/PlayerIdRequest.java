/*
 * Carries a request holding one long player id, packed and unpacked through the inherited long
 * helpers. Each pass records its operation in label and the field in note, and getHandler and
 * getDomain expose them, so a MessageProcessException can report where it arose. appendFields
 * prints the id as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1401请求， 人物id
 * PlayerIdRequest
 */
public class PlayerIdRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Defaults to 0, so a message packed before setPlayerId is called sends 0.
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

	public PlayerIdRequest(){
		// Message name returned by getPath(); the dump prints the same name.
		this.header = new StringBuffer("MBReq1401");
	}

    public long getPlayerId(){
		return this.playerId;
	}

    public void setPlayerId(long playerId){
		this.playerId = playerId;
	}

	@Override
	public StringBuffer getPath(){
		// Returns the header buffer itself, so changes made to it by a caller change this
		// message's name.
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
// The note is set before the field so that after a failure getDomain() names it.
this.setNote("playerId");
					 this.writeLong(out, this.playerId);
		} catch (MessageProcessException ex) {
			// This exception is passed on unchanged, keeping the note and label it already
			// reflects.
			throw ex;
		} catch (Exception e){
			// Any other exception is wrapped with this message and its cause. @SneakyThrows lets
			// the checked exception leave without a throws clause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
this.setNote("playerId");
		// If readLong throws, playerId keeps its previous value, and note and label still read
		// "playerId" and "unpack".
		this.setPlayerId(this.readLong(in));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Does nothing, so state from the last pack or unpack remains on the object.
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

    buf.append("message MBReq1401 {").append(lineSep);

	// For playerId 7 at indent 0, this adds the line "long playerId = 7" one level deeper than the
	// header.
	buf.append(indentTab).append("long playerId = ").append(this.getPlayerId()).append(lineSep);

	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
