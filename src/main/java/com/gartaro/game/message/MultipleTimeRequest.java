/*
 * Carries a mount id, an int time and a string id as the request MBReq5031. It converts them to
 * and from a binary stream in the order mountId, time, multipleId, and dumps them as text. Before
 * each field, writeFields and readFields store that field's name in sessionId, so a wrapped
 * failure carries this message with the field where processing stopped.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class MultipleTimeRequest extends AbstractMessage {

	public long mountId = 0L;
	public int time = 0;
	/**
	 * Starts null; appendFields then prints it as the word null, because
	 * StringBuffer.append(String) writes "null" for a null reference.
	 */
	public String multipleId = null;

	public MultipleTimeRequest() {
		this.messageName = new StringBuffer("MBReq5031");
	}

	public long getMountId() {
		return this.mountId;
	}

	public void setMountId(long mountId) {
		this.mountId = mountId;
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getMultipleId() {
		return this.multipleId;
	}

	public void setMultipleId(String multipleId) {
		this.multipleId = multipleId;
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
		// This order is the wire contract: readFields reads mountId, time and multipleId in
		// exactly this sequence.
		try {
			setStep("pack");
			setSessionId("mountId");
			writeLong(dataOutput, mountId);
			setSessionId("time");
			writeInt(dataOutput, time);
			setSessionId("multipleId");
			writeString(dataOutput, multipleId);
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
			// If the read of time fails, mountId already holds the new value while time and
			// multipleId keep their old ones.
			setMountId(readLong(dataInput));
			setSessionId("time");
			setTime(readInt(dataInput));
			setSessionId("multipleId");
			setMultipleId(readString(dataInput));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Has nothing to release and leaves all three fields as they are.
	 */
	@Override
	public void cleanup() {
	}

	// Appends a readable dump of this message.
	@Override
	public void appendFields(StringBuffer output, int tabNum) {
		String tabs = indent(tabNum);
		String tabsPlusOne = indent(tabNum + 1);
		String lineSeparator = lineSeparator();
		output.append("message MBReq5031 {").append(lineSeparator);
		output.append(tabsPlusOne).append("long mountId = ").append(getMountId()).append(lineSeparator);
		output.append(tabsPlusOne).append("int time = ").append(getTime()).append(lineSeparator);
		output.append(tabsPlusOne).append("String multipleId = ").append(getMultipleId()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
