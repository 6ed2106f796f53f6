/*
 * Carries a single mount id as the request MBReq5004, with a binary write and read that record
 * step and the current field name in sessionId, plus a text dump. Apart from the field and the
 * message name it has the same shape as MissionRequest.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class MountRequest5004 extends AbstractMessage {

	public long mountId = 0L;

	public MountRequest5004() {
		this.messageName = new StringBuffer("MBReq5004");
	}

	public long getMountId() {
		return this.mountId;
	}

	public void setMountId(long mountId) {
		this.mountId = mountId;
	}

	/**
	 * Hands back this StringBuffer itself rather than a copy, so a caller that edits it changes
	 * the name this message reports from then on.
	 */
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

	/**
	 * Begins as "init" and is left at "pack" or "unpack" after the last write or read; getHandler
	 * returns it unchanged.
	 */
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
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Has nothing to release; mountId keeps its value.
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
		output.append("message MBReq5004 {").append(lineSeparator);
		output.append(tabsPlusOne).append("long mountId = ").append(getMountId()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
