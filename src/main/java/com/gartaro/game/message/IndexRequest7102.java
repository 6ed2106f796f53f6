package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Single-field message: one int, index, packed and unpacked under the label "index". The name
 * "MBReq7102" is set in the constructor and repeated in the dump header, so a rename must change
 * both.
 */
public class IndexRequest7102 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public int index = 0;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public IndexRequest7102(){
		this.messageName = new StringBuffer("MBReq7102");
	}
	/**
	 * <p>
	 * 获取index字段值
	 * </p>
	 * 
	 * @return int
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * <p>
	 * 设置index字段值
	 * </p>
	 * 
	 * @param indexNew
	 *            Int
	 */
	public void setIndex(final int indexNew) {
		this.index = indexNew;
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
		// State is set before the try and never reset, so it stays "pack" after the call, even on
		// failure.
		setState("pack");
		try {
			// The label is set before the field so that, if that step throws, it still names
			// "index" when the exception is built from this.
			setLabel("index");
			writeInt(out, index);
		} catch (MessageProcessException pe) {
			// Rethrown unchanged so a failure that is already wrapped is not wrapped a second
			// time.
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
		setState("unpack");
		try {
			setLabel("index");
			setIndex(readInt(in));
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
		sb.append("message MBReq7102 {").append(newLineStr);
		sb.append(indent4).append("int index = ").append(getIndex()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}

}
