/*
 * Wraps a single long mission id for transport under a fixed path. writeFields and readFields move
 * the id through the base class long helpers. They first set mode and tag, so getHandler and
 * getDomain name the stage and field while it is processed. appendFields renders the id as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MissionIdMessage extends AbstractMessage {
	public long missionId = 0L;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public MissionIdMessage() {
		super();
		messageName = new StringBuffer("MBPush7005");
	}

	public long getMissionId() {
		return missionId;
	}

	public void setMissionId(long value) {
		this.missionId = value;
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

		} catch (MessageProcessException me) {
			// Passed on as is so it is not wrapped again. Other exceptions are wrapped with this
			// message, whose tag is still "missionId".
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
		sb.append("message MBPush7005 {").append(nstr);
		// For depth 0 and an id of 42, the dump is the header, then indent(1) with "long missionId
		// = 42", then "}" and a blank line.
		sb.append(tabString).append("long missionId = ").append(this.getMissionId()).append(nstr);
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
