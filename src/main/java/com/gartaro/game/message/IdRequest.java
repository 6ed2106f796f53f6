/*
 * Carries a request holding a single long id, which is packed and unpacked through the inherited
 * writeLong and readLong helpers. During either pass, label holds the operation and note holds the
 * field, and getHandler and getDomain expose both so a MessageProcessException can be traced to
 * its stage. appendFields renders the id as a small text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1502请求
 * IdRequest
 */
public class IdRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Defaults to 0, so a message packed before setId is called sends 0.
     */
    public long id = 0;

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

	public IdRequest(){
		// Message name returned by getPath(); the dump prints the same name.
		this.header = new StringBuffer("MBReq1502");
	}

    public long getId(){
		return this.id;
	}

    public void setId(long id){
		this.id = id;
	}

	@Override
	public StringBuffer getPath(){
		// Returns the buffer object itself, so any change a caller makes to it changes this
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
// Set before the field so that after a failure getDomain() names it.
this.setNote("id");
					 this.writeLong(out, this.id);
		} catch (MessageProcessException ex) {
			// A MessageProcessException passes through unchanged. Anything else is wrapped below,
			// with this message and the original exception as cause.
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void readFields(DataInput in){
		this.setLabel("unpack");
		try {
this.setNote("id");
		// If readLong throws, setId is never reached, so id keeps its previous value while note
		// still reads "id".
		this.setId(this.readLong(in));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Nothing is released or reset here, so note and label keep whatever the last pass left in
	 * them.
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

    buf.append("message MBReq1502 {").append(lineSep);

	// For id 42 at indent 0, the output is the unindented header line, then "long id = 42" at
	// level 1, then the brace at level 0 followed by a blank line.
	buf.append(indentTab).append("long id = ").append(this.getId()).append(lineSep);

	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
