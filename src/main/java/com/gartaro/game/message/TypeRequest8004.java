package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Wire order is reqSequence (long), then type (byte). Unpack reads them in the same order.
 */
public class TypeRequest8004 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long reqSequence = 0L;
	/**
	 * Type is a signed byte in the range -128 to 127, so (byte) 130 is stored as -126.
	 */
	public byte type = 0;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public TypeRequest8004(){
		this.messageName = new StringBuffer("MBReq8004");
	}

	/**
	 * <p>
	 * 获取reqSequence字段值
	 * </p>
	 * 
	 * @return long
	 */
	public long getReqSequence() {
		return this.reqSequence;
	}

	/**
	 * <p>
	 * 设置reqSequence字段值
	 * </p>
	 * 
	 * @param reqSequenceNew
	 *            Long
	 */
	public void setReqSequence(final long reqSequenceNew) {
		this.reqSequence = reqSequenceNew;
	}

	/**
	 * <p>
	 * 获取type字段值
	 * </p>
	 * 
	 * @return byte
	 */
	public byte getType() {
		return this.type;
	}

	/**
	 * <p>
	 * 设置type字段值
	 * </p>
	 * 
	 * @param typeNew
	 *            Byte
	 */
	public void setType(final byte typeNew) {
		this.type = typeNew;
	}

	/**
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	/**
	 * Returns the name of the field being processed.
	 */
	@Override
	public String getDomain() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns the processing state: "init", "pack" or "unpack".
	 */
	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Writes the fields to the output in order.
	 */
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try {
			setLabel("reqSequence");
			writeLong(out, reqSequence);
			setLabel("type");
			// Type is a byte, so this call binds to the byte overload of a. Changing the field's
			// type would bind it to another overload.
			writeByte(out, type);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			// Wrapped with this, whose label names the field in progress when the failure
			// happened.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Reads the fields from the input in order.
	 */
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try {
			setLabel("reqSequence");
			setReqSequence(readLong(in));
			setLabel("type");
			setType(readByte(in));
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Nothing to release.
	 */
	@Override
	public void cleanup() {
	}

	/**
	 * Appends a readable dump of the message, indented by the given level.
	 */
	@Override
	public void appendFields(StringBuffer sb, int level) {
		final String indent3 = indent(level);
		final String indent4 = indent(level + 1);
		final String newLineStr = lineSeparator();
		sb.append("message MBReq8004 {").append(newLineStr);
		sb.append(indent4).append("long reqSequence = ").append(getReqSequence()).append(newLineStr);
		// Printed signed, so a stored 0xFF appears as -1.
		sb.append(indent4).append("byte type = ").append(getType()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}
}
