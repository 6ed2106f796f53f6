/*
 * Carries a mission id, a status byte and a nested MissionProgress under a fixed path. writeFields
 * writes them as a long, a byte and a nested message, in that order. readFields reads them back in
 * the same order, so the two sequences must change together or later fields would be read from the
 * wrong bytes. Before each field, tag is set to its name and mode to the stage, which getDomain
 * and getHandler expose.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MissionProgressMessage extends AbstractMessage {
	public long missionId = 0L;
	/**
	 * Held as a signed byte, so appendFields prints a value stored by casting above 127 as
	 * negative. For example, (byte) 200 prints as -56.
	 */
	public byte status = (byte) 0;
	public MissionProgress progress = null;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public MissionProgressMessage() {
		super();
		messageName = new StringBuffer("MBPush7004");
	}

	public long getMissionId() {
		return missionId;
	}

	public void setMissionId(long value) {
		this.missionId = value;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte value) {
		this.status = value;
	}

	public MissionProgress getProgress() {
		return progress;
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

			setTag("status");
			writeByte(out, status);

			setTag("progress");
			writeMessage(out, progress);

		} catch (MessageProcessException me) {
			// Rethrown as is to avoid double wrapping. Anything else is wrapped with this message,
			// whose tag shows which of the three fields was in progress.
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

			setTag("status");
			setStatus(readByte(in));

			setTag("progress");
			// Read last, after the long and the byte. The result replaces any earlier progress
			// object.
			progress = (MissionProgress) readMessage(in, MissionProgress.class);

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
		sb.append("message MBPush7004 {").append(nstr);
		sb.append(tabString).append("long missionId = ").append(this.getMissionId()).append(nstr);
		sb.append(tabString).append("byte status = ").append(this.getStatus()).append(nstr);
		sb.append(tabString).append("MBMissionProgress progress = ");
		if (this.getProgress() == null) {
			sb.append("null").append(nstr);
		} else {
			this.getProgress().appendFields(sb, depth + 1);
		}
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
