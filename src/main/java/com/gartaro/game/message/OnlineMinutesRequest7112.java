package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One int field, onlineMinutes, is the whole wire form. "MBReq7112" appears both in the
 * constructor and in the dump header, so a rename must touch both.
 */
public class OnlineMinutesRequest7112 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public int onlineMinutes = 0;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";

	public OnlineMinutesRequest7112(){
		this.messageName = new StringBuffer("MBReq7112");
	}
	/**
	 * <p>
	 * 获取onlineMinutes字段值
	 * </p>
	 * 
	 * @return int
	 */
	public int getOnlineMinutes() {
		return this.onlineMinutes;
	}

	/**
	 * <p>
	 * 设置onlineMinutes字段值
	 * </p>
	 * 
	 * @param onlineMinutesNew
	 *            Int
	 */
	public void setOnlineMinutes(final int onlineMinutesNew) {
		this.onlineMinutes = onlineMinutesNew;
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
			setLabel("onlineMinutes");
			writeInt(out, onlineMinutes);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			// Any other exception, checked or runtime, is wrapped, so callers see only
			// MessageProcessException. It is built from this, with the label still on
			// "onlineMinutes".
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Reads the fields from the input in order.
	 */
	@Override
	public void readFields(DataInput in) {
		// Unpack reads the single field that pack writes. State stays "unpack" afterwards,
		// including after a failure.
		setState("unpack");
		try {
			setLabel("onlineMinutes");
			setOnlineMinutes(readInt(in));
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
		sb.append("message MBReq7112 {").append(newLineStr);
		sb.append(indent4).append("int onlineMinutes = ").append(getOnlineMinutes()).append(newLineStr);
		// Ends with a blank line, so consecutive dumps stay apart.
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}
}
