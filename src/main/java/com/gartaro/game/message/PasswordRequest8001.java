package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Two fields in wire order: reqSequence (long), then password (String). Unpack reads them in the
 * same order, and changing one side alone misaligns every later read.
 */
public class PasswordRequest8001 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long reqSequence = 0L;
	public String password = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public PasswordRequest8001(){
		this.messageName = new StringBuffer("MBReq8001");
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
	 * 获取password字段值
	 * </p>
	 * 
	 * @return String
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * <p>
	 * 设置password字段值
	 * </p>
	 * 
	 * @param passwordNew
	 *            String
	 */
	public void setPassword(final String passwordNew) {
		this.password = passwordNew;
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
		// State becomes "pack" before anything is written and stays so; nothing returns it to
		// "init".
		setState("pack");
		try {
			setLabel("reqSequence");
			writeLong(out, reqSequence);
			// If this step throws, the label already reads "password" when the exception is built.
			setLabel("password");
			writeString(out, password);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			// Other exceptions are wrapped with this message, so the label and state at that
			// moment travel with the failure.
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
			setLabel("reqSequence");
			setReqSequence(readLong(in));
			setLabel("password");
			setPassword(readString(in));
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
		sb.append("message MBReq8001 {").append(newLineStr);
		sb.append(indent4).append("long reqSequence = ").append(getReqSequence()).append(newLineStr);
		// A null password prints as "null".
		sb.append(indent4).append("String password = ").append(getPassword()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}
}
