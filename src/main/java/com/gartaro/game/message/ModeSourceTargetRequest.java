package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 1319请求
 * ModeSourceTargetRequest
 */
public class ModeSourceTargetRequest extends com.quararex.mobi.foundation.messagebuffer.a {

    /**
     * Only byte, short and short are packed here; header, note and label are never written or
     * read.
     */
    public byte mode = 0;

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
	public StringBuffer h(){
		return this.header;
	}

	@Override
	public String i(){
		return this.note;
	}

	public void setNote(String aNote){
		this.note = aNote;
	}

	@Override
	public String j(){
		return this.label;
	}

	public void setLabel(String aLabel){
		this.label = aLabel;
	}

	@Override
	@SneakyThrows
	public void a(DataOutput out){
		// Set before any field, so j() reports "pack" even if the first write fails.
		this.setLabel("pack");
		try {
// Each note is set just before its field, so after a failure i() names the field that was being
// handled.
this.setNote("mode");
					 this.a(out, this.mode);
this.setNote("source");
					 this.b(out, this.source);
this.setNote("target");
					 this.b(out, this.target);
		} catch (MessageProcessException ex) {
			// Already a MessageProcessException, so it is passed on as is rather than wrapped
			// twice.
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	@SneakyThrows
	public void a(DataInput in){
		this.setLabel("unpack");
		try {
// Reads follow the pack order mode, source, target; changing one order without the other misreads
// every later field.
this.setNote("mode");
		this.setMode(this.b(in));
this.setNote("source");
		this.setSource(this.e(in));
this.setNote("target");
		this.setTarget(this.e(in));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void k(){
	}

	@Override
	public void a(StringBuffer buf, int indent){
		String indentStr = this.B(indent);
		indent = indent + 1;
		String indentTab = this.B(indent);
		String lineSep = this.Q();

    buf.append("message MBReq1319 {").append(lineSep);

	// A byte prints as a signed number, so 0xFF shows as -1.
	buf.append(indentTab).append("byte mode = ").append(this.getMode()).append(lineSep);

	buf.append(indentTab).append("short source = ").append(this.getSource()).append(lineSep);

	buf.append(indentTab).append("short target = ").append(this.getTarget()).append(lineSep);

	// The closing brace sits at the caller's level, one level above the fields.
	buf.append(indentStr).append('}').append(lineSep).append(lineSep);
}
}
