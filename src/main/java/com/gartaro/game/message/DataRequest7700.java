package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Fields go on the wire as timestamp, head, data. Reads are positional, so pack and unpack must
 * keep this order or every later field is read from the wrong place.
 */
public class DataRequest7700 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long timestamp = 0L;
	public String head = null;
	/**
	 * Data has no setter. getData returns this same array, so a caller's changes to it show in the
	 * message.
	 */
	public byte[] data = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public DataRequest7700(){
		this.messageName = new StringBuffer("MBReq7700");
	}

	/**
	 * <p>
	 * 获取timestamp字段值
	 * </p>
	 * 
	 * @return long
	 */
	public long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * <p>
	 * 设置timestamp字段值
	 * </p>
	 * 
	 * @param timestampNew
	 *            Long
	 */
	public void setTimestamp(final long timestampNew) {
		this.timestamp = timestampNew;
	}

	/**
	 * <p>
	 * 获取head字段值
	 * </p>
	 * 
	 * @return String
	 */
	public String getHead() {
		return this.head;
	}

	/**
	 * <p>
	 * 设置head字段值
	 * </p>
	 * 
	 * @param headNew
	 *            String
	 */
	public void setHead(final String headNew) {
		this.head = headNew;
	}

	/**
	 * <p>
	 * 获取data字段值
	 * </p>
	 * 
	 * @return byte[]
	 */
	public byte[] getData() {
		return this.data;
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
			setLabel("timestamp");
			writeLong(out, timestamp);
			setLabel("head");
			writeString(out, head);
			setLabel("data");
			writeBytes(out, data);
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
		setState("unpack");
		try {
			setLabel("timestamp");
			setTimestamp(readLong(in));
			setLabel("head");
			setHead(readString(in));
			setLabel("data");
			// Assigned straight to the field because no setter exists.
			this.data = readBytes(in);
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
		sb.append("message MBReq7700 {").append(newLineStr);
		sb.append(indent4).append("long timestamp = ").append(getTimestamp()).append(newLineStr);
		// A null head prints as "null".
		sb.append(indent4).append("String head = ").append(getHead()).append(newLineStr);
		byte[] v = getData();
		sb.append(indent4).append("byte[] data = ");
		// A null array prints as "null"; an empty one prints only the opening and closing braces.
		if (null != v) {
			sb.append('{').append(newLineStr);
			int idx = 0;
			for (byte s : v) {
				// Each byte prints as a signed decimal, so 0xFF at index 0 shows as "[0] = -1".
				sb.append(indent4).append('[').append(idx).append("] = ").append(s).append(newLineStr);
				idx++;
			}
			sb.append(indent4).append('}').append(newLineStr).append(newLineStr);
		} else {
			sb.append("null").append(newLineStr);
		}
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}

}
