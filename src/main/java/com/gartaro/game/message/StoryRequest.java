/*
 * Carries two strings, story and args, and a result byte as the request MBReq7008. They are
 * written and read in that order, with step and sessionId marking the phase and the field in
 * progress. A failure other than MessageProcessException is wrapped with this message attached,
 * and appendFields prints the three values as an indented block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class StoryRequest extends AbstractMessage {

	public String story = null;
	public String args = null;
	/**
	 * Sent last, after both strings; readFields expects it in the same place.
	 */
	public byte result = 0;

	public StoryRequest() {
		this.messageName = new StringBuffer("MBReq7008");
	}

	public String getStory() {
		return this.story;
	}

	public void setStory(String story) {
		this.story = story;
	}

	public String getArgs() {
		return this.args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public byte getResult() {
		return this.result;
	}

	public void setResult(byte result) {
		this.result = result;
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

	/**
	 * Moves from "init" to "pack" or "unpack" when writeFields or readFields starts, and setStep
	 * can also change it; getHandler returns it as is.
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
			setSessionId("story");
			writeString(dataOutput, story);
			setSessionId("args");
			writeString(dataOutput, args);
			setSessionId("result");
			writeByte(dataOutput, result);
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
			setSessionId("story");
			// If reading story fails, args and result keep their previous values, because each
			// field is stored only after its own read succeeds.
			setStory(readString(dataInput));
			setSessionId("args");
			setArgs(readString(dataInput));
			setSessionId("result");
			setResult(readByte(dataInput));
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
		output.append("message MBReq7008 {").append(lineSeparator);
		// Null strings print as the word null, so a dump cannot tell a null story from the literal
		// text null.
		output.append(tabsPlusOne).append("String story = ").append(getStory()).append(lineSeparator);
		output.append(tabsPlusOne).append("String args = ").append(getArgs()).append(lineSeparator);
		output.append(tabsPlusOne).append("byte result = ").append(getResult()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
