/*
 * Carries a request holding one team name string, packed with the inherited writeString helper and
 * unpacked with readString. Both passes set label to the operation and note to the field first,
 * which lets getHandler and getDomain describe a failure. Any failure leaves as a
 * MessageProcessException. appendFields prints the name in a text block under the message name.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1410请求
 * TeamNameRequest
 */
public class TeamNameRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Starts as null; until setTeamName or readFields gives it a value, appendFields prints the
     * word null.
     */
    public String teamName = null;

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

	public TeamNameRequest(){
		// The name returned by getPath(); appendFields writes the same name as a separate literal.
		this.header = new StringBuffer("MBReq1410");
	}

    public String getTeamName(){
		return this.teamName;
	}

    public void setTeamName(String teamName){
		this.teamName = teamName;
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
		// Set first so getHandler() reports "pack" even if the write fails.
		this.setLabel("pack");
		try {
// Set before the field so that after a failure getDomain() names it.
this.setNote("teamName");
					 this.writeString(out, this.teamName);
		} catch (MessageProcessException ex) {
			// This exception is rethrown unchanged, keeping its existing context.
			throw ex;
		} catch (Exception e){
			// Other exceptions are wrapped with this message and the original as cause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
this.setNote("teamName");
		// readString is the counterpart of writeString in writeFields, so the two must stay paired
		// for a packed name to read back. On failure, teamName keeps its old value.
		this.setTeamName(this.readString(in));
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

    buf.append("message MBReq1410 {").append(lineSep);

	// StringBuffer.append(String) writes "null" for a null name, so the dump shows teamName = null
	// instead of throwing.
	buf.append(indentTab).append("String teamName = ").append(this.getTeamName()).append(lineSep);

	// The brace is written at the caller's indent, the field one level deeper, and a blank line
	// follows.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
