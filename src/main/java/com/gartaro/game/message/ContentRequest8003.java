package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Wire order is reqSequence (long), content (String), time (byte), interval (int). Reads are
 * positional, so one field out of step on either side misaligns every field after it.
 */
public class ContentRequest8003 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long reqSequence = 0L;
	public String content = null;
	/**
	 * Time is a signed byte holding -128 to 127. A wider value cast to byte wraps, so 200 becomes
	 * -56.
	 */
	public byte time = 0;
	public int interval = 0;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public ContentRequest8003(){
		this.messageName = new StringBuffer("MBReq8003");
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
	 * 获取content字段值
	 * </p>
	 * 
	 * @return String
	 */
	public String getContent() {
		return this.content;
	}

	/**
	 * <p>
	 * 设置content字段值
	 * </p>
	 * 
	 * @param contentNew
	 *            String
	 */
	public void setContent(final String contentNew) {
		this.content = contentNew;
	}

	/**
	 * <p>
	 * 获取time字段值
	 * </p>
	 * 
	 * @return byte
	 */
	public byte getTime() {
		return this.time;
	}

	/**
	 * <p>
	 * 设置time字段值
	 * </p>
	 * 
	 * @param timeNew
	 *            Byte
	 */
	public void setTime(final byte timeNew) {
		this.time = timeNew;
	}

	/**
	 * <p>
	 * 获取interval字段值
	 * </p>
	 * 
	 * @return int
	 */
	public int getInterval() {
		return this.interval;
	}

	/**
	 * <p>
	 * 设置interval字段值
	 * </p>
	 * 
	 * @param intervalNew
	 *            Int
	 */
	public void setInterval(final int intervalNew) {
		this.interval = intervalNew;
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
			setLabel("content");
			writeString(out, content);
			setLabel("time");
			// The overload of a is picked by the field's static type, byte here. Widening time
			// would select a different overload on the pack side only.
			writeByte(out, time);
			setLabel("interval");
			writeInt(out, interval);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Reads the fields from the input in order.
	 */
	@Override
	public void readFields(DataInput in) {
		// State "unpack" is set first and kept after the call, even when a read throws.
		setState("unpack");
		try {
			setLabel("reqSequence");
			setReqSequence(readLong(in));
			setLabel("content");
			setContent(readString(in));
			setLabel("time");
			setTime(readByte(in));
			setLabel("interval");
			setInterval(readInt(in));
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
		sb.append("message MBReq8003 {").append(newLineStr);
		sb.append(indent4).append("long reqSequence = ").append(getReqSequence()).append(newLineStr);
		sb.append(indent4).append("String content = ").append(getContent()).append(newLineStr);
		// Time prints signed, so a stored (byte) 200 shows as -56.
		sb.append(indent4).append("byte time = ").append(getTime()).append(newLineStr);
		sb.append(indent4).append("int interval = ").append(getInterval()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}

}
