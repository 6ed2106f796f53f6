/*
 * Reports a mission outcome as an id, a succ byte and a reason string under a fixed path.
 * writeFields emits the long, byte and string in that order, and readFields consumes them in the
 * same order. Each step sets tag to the field name first, so a wrapped failure carries this
 * message with the field being handled. appendFields renders all three fields as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MissionResultMessage extends AbstractMessage {
	public long missionId = 0L;
	/**
	 * Held as a byte. The class itself attaches no meaning to particular values.
	 */
	public byte succ = (byte) 0;
	/**
	 * Starts null, and appendFields prints a null reason as the text null.
	 */
	public String reason = null;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public MissionResultMessage() {
		super();
		messageName = new StringBuffer("MBPush7002");
	}

	public long getMissionId() {
		return missionId;
	}

	public void setMissionId(long value) {
		this.missionId = value;
	}

	public byte getSucc() {
		return succ;
	}

	public void setSucc(byte value) {
		this.succ = value;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String value) {
		this.reason = value;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return tag;
	}

	public void setTag(String value) {
		tag = value;
	}

	@Override
	public String getHandler() {
		return mode;
	}

	public void setMode(String value) {
		mode = value;
	}

	@Override
	public void writeFields(DataOutput out) {
		setMode("pack");
		try {
			setTag("missionId");
			writeLong(out, missionId);

			setTag("succ");
			writeByte(out, succ);

			setTag("reason");
			writeString(out, reason);

		} catch (MessageProcessException me) {
			// Left unwrapped so the original field context is kept. Other exceptions become a
			// MessageProcessException that references this message.
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setTag("missionId");
			setMissionId(readLong(in));

			setTag("succ");
			setSucc(readByte(in));

			setTag("reason");
			setReason(readString(in));

		} catch (MessageProcessException me) {
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
		// implement if required.
	}

	@Override
	public void appendFields(StringBuffer sb, int depth) {
		String tabString = indent(depth);
		tabString = indent(depth + 1);
		String nstr = lineSeparator();
		sb.append("message MBPush7002 {").append(nstr);
		sb.append(tabString).append("long missionId = ").append(this.getMissionId()).append(nstr);
		sb.append(tabString).append("byte succ = ").append(this.getSucc()).append(nstr);
		// The reason string is appended directly, so an empty reason leaves nothing after "= ".
		sb.append(tabString).append("String reason = ").append(this.getReason()).append(nstr);
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
