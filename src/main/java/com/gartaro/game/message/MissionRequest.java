/*
 * Holds one mission id as the request MBReq7002 and converts it to and from a binary stream and an
 * indented text dump. The single field is written and read inside a try block that first sets step
 * and sessionId, so a failure leaves them naming the phase and the field. Any exception other than
 * MessageProcessException is wrapped with this message attached.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class MissionRequest extends AbstractMessage {

	public long missionId = 0L;

	public MissionRequest() {
		this.messageName = new StringBuffer("MBReq7002");
	}

	public long getMissionId() {
		return this.missionId;
	}

	public void setMissionId(long missionId) {
		this.missionId = missionId;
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

	/**
	 * Not a session value here: it stays null until writeFields or readFields stores "missionId"
	 * in it, and getDomain returns whatever it then holds.
	 */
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
			setSessionId("missionId");
			writeLong(dataOutput, missionId);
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
			setSessionId("missionId");
			setMissionId(readLong(dataInput));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Has nothing to release and leaves missionId as it is.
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
		output.append("message MBReq7002 {").append(lineSeparator);
		output.append(tabsPlusOne).append("long missionId = ").append(getMissionId()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
