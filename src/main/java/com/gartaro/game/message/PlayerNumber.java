package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Player number message: an int id followed by two byte counts, in this wire order.
 */
public class PlayerNumber extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public StringBuffer typeBuffer;
	public String name;
	public int id;
	public byte leftCount;
	public byte rightCount;
	public String mode;
	
	/**
	 * default constructor
	 */
	public PlayerNumber() {
		super();
		this.id = 0;
		this.leftCount = 0;
		this.rightCount = 0;
		typeBuffer = new StringBuffer("MBPlayerNumber");
		name = null;
		mode = "init";
	}
	
	/**
	 * Get field id.
	 *
	 * @return Returns field id.
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * Set field id.
	 *
	 * @param id Field id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Get field 左边数字.
	 *
	 * @return Returns field left_count. 左边数字.
	 */
	public byte getLeftCount() {
		return leftCount;
	}
	
	/**
	 * Set field 左边数字.
	 *
	 * @param leftCount Field leftCount to set. 左边数字.
	 */
	public void setLeftCount(byte leftCount) {
		this.leftCount = leftCount;
	}
	
	/**
	 * Get field 右边数字.
	 *
	 * @return Returns field right_count. 右边数字.
	 */
	public byte getRightCount() {
		return rightCount;
	}
	
	/**
	 * Set field 右边数字.
	 *
	 * @param rightCount Field rightCount to set. 右边数字.
	 */
	public void setRightCount(byte rightCount) {
		this.rightCount = rightCount;
	}
	
	/**
	 * Get the buffer holding the message type name.
	 *
	 * @return the message type name buffer.
	 */
	@Override
	public StringBuffer getPath() {
		return typeBuffer;
	}

	/**
	 * Get the name of the field being processed.
	 *
	 * @return the field name.
	 */
	@Override
	public String getDomain() {
		return name;
	}
	
	/**
	 * Set the name of the field being processed.
	 *
	 * @param name the field name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the current operation.
	 *
	 * @return the operation.
	 */
	@Override
	public String getHandler() {
		return mode;
	}
	
	/**
	 * Set the current operation.
	 *
	 * @param mode
	 *            the operation.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Write inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void writeFields(DataOutput out) {
		setMode("pack");
		try {
			setName("id");
			// The id goes out as an int, then the two byte counts. Unpack reads them with the
			// matching kinds in the same order.
			writeInt(out, id);
			setName("leftCount");
			writeByte(out, leftCount);
			setName("rightCount");
			writeByte(out, rightCount);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	/**
	 * Read inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setName("id");
			// Order must match pack exactly: int, then byte, then byte.
			setId(readInt(in));
			setName("leftCount");
			setLeftCount(readByte(in));
			setName("rightCount");
			setRightCount(readByte(in));
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Nothing extra to do for this message.
	 */
	@Override
	public void cleanup() {
	}
	
	/**
	 * Copy all fields from <b>m</b>.
	 *
	 * @param m the message to be copied from.
	 */
	public void copyFrom(PlayerNumber m) throws MessageProcessException {
		// Copies field by field through the setters, tagging mode "copy" and each field name in
		// turn. Afterwards mode stays "copy".
		setMode("copy");
		try {
			setName("id");
			setId(m.getId());
			setName("leftCount");
			setLeftCount(m.getLeftCount());
			setName("rightCount");
			setRightCount(m.getRightCount());
		} catch (Exception e) {
			// There is no separate rethrow, so every failure comes out wrapped. A null m fails at
			// the first getter, before anything is copied, with name still "id".
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Append self fields into StringBuffer. {@inheritDoc}
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String outerIndent = indent(indent);
		String fieldIndent = indent(indent + 1);
		String lineEnd = lineSeparator();
		buffer.append("message MBPlayerNumber {").append(lineEnd);
		buffer.append(fieldIndent).append("int id = ").append(getId())
			.append(lineEnd);
		buffer.append(fieldIndent).append("byte leftCount = ").append(getLeftCount())
			.append(lineEnd);
		buffer.append(fieldIndent).append("byte rightCount = ").append(getRightCount())
			.append(lineEnd);
		buffer.append(outerIndent).append('}').append(lineEnd).append(
				lineEnd);
	}


}
