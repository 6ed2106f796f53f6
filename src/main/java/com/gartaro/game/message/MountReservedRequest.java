/*
 * Sends a mount id, a type byte and a byte array as the request MBReq5010, and reads the three
 * back in the same order. writeFields and readFields follow the shared pattern of setting step and
 * naming each field in sessionId before processing it. appendFields lists the array one element
 * per line, or prints null when it is unset.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class MountReservedRequest extends AbstractMessage {

	public long mountId = 0L;
	public byte type = 0;
	/**
	 * Stored and returned by reference, so changes made to the array after setReserveds or
	 * getReserveds show up in the next write or dump.
	 */
	public byte[] reserveds = null;

	public MountReservedRequest() {
		this.messageName = new StringBuffer("MBReq5010");
	}

	public long getMountId() {
		return this.mountId;
	}

	public void setMountId(long mountId) {
		this.mountId = mountId;
	}

	public byte getType() {
		return this.type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte[] getReserveds() {
		return this.reserveds;
	}

	public void setReserveds(byte[] reserveds) {
		this.reserveds = reserveds;
	}

	@Override
	public StringBuffer getPath() {
		return this.messageName;
	}

	public StringBuffer messageName = null;

	@Override
	public String getDomain() {
		return this.sessionId;
	}

	public String sessionId = null;

	public void setSessionId(String s) {
		this.sessionId = s;
	}

	@Override
	public String getHandler() {
		return this.step;
	}

	public String step = "init";

	public void setStep(String s) {
		this.step = s;
	}

	// Writes the fields in wire order.
	@Override
	public void writeFields(DataOutput dataOutput) {
		try {
			setStep("pack");
			setSessionId("mountId");
			writeLong(dataOutput, mountId);
			setSessionId("type");
			writeByte(dataOutput, type);
			setSessionId("reserveds");
			writeBytes(dataOutput, reserveds);
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput dataInput) {
		try {
			setStep("unpack");
			setSessionId("mountId");
			setMountId(readLong(dataInput));
			setSessionId("type");
			setType(readByte(dataInput));
			setSessionId("reserveds");
			setReserveds(readBytes(dataInput));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of this message.
	@Override
	public void appendFields(StringBuffer output, int tabNum) {
		String tabs = indent(tabNum);
		String tabsPlusOne = indent(tabNum + 1);
		String lineSeparator = lineSeparator();
		output.append("message MBReq5010 {").append(lineSeparator);
		output.append(tabsPlusOne).append("long mountId = ").append(getMountId()).append(lineSeparator);
		output.append(tabsPlusOne).append("byte type = ").append(getType()).append(lineSeparator);
		// Each element line carries its zero-based index: an array {7, -1} produces "[0] = 7" and
		// "[1] = -1" at tabNum + 1 indentation.
		final byte[] bytes = getReserveds();
		output.append(tabsPlusOne).append("byte[] reserveds = ");
		if (bytes != null) {
			output.append('{').append(lineSeparator);
			int i = 0;
			for (final byte o : bytes) {
				output.append(tabsPlusOne).append('[').append(i++).append("] = ").append(o).append(lineSeparator);
			}
			// The array's closing brace is followed by an empty line and then the message's
			// closing brace, so a non-null array leaves a blank line inside the block.
			output.append(tabsPlusOne).append('}').append(lineSeparator).append(lineSeparator);
		} else {
			// A null array prints as the word null on the same line as its label, with no braces.
			output.append("null").append(lineSeparator);
		}
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
