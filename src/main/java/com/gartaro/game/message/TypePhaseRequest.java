/*
 * Carries two short values, type and phase, as the request MBReq7007, and converts them to and
 * from a binary stream and a text dump. writeFields and readFields set step to "pack" or "unpack",
 * then name each field in sessionId before handling it. A wrapped exception therefore carries this
 * message showing where processing stopped.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class TypePhaseRequest extends AbstractMessage {

	public short type = 0;
	public short phase = 0;

	public TypePhaseRequest() {
		this.messageName = new StringBuffer("MBReq7007");
	}

	public short getType() {
		return this.type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public short getPhase() {
		return this.phase;
	}

	public void setPhase(short phase) {
		this.phase = phase;
	}

	@Override
	public StringBuffer getPath() {
		return this.messageName;
	}

	/**
	 * Filled in by the constructor; the = null initializer runs first, so it does not undo the
	 * name set there.
	 */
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
		// type goes out before phase, and readFields reads them in the same order; swapping the
		// order in only one method exchanges the two values.
		try {
			setStep("pack");
			setSessionId("type");
			writeShort(dataOutput, type);
			setSessionId("phase");
			writeShort(dataOutput, phase);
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
			setSessionId("type");
			setType(readShort(dataInput));
			setSessionId("phase");
			setPhase(readShort(dataInput));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Has nothing to release and leaves type and phase as they are.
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
		output.append("message MBReq7007 {").append(lineSeparator);
		output.append(tabsPlusOne).append("short type = ").append(getType()).append(lineSeparator);
		output.append(tabsPlusOne).append("short phase = ").append(getPhase()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
