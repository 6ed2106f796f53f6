/*
 * Carries one Mission object as a nested message under a fixed path. writeFields and readFields
 * hand it to the base class's nested-message helpers. They set mode and tag first, so getHandler
 * and getDomain report the current stage and field. appendFields labels the field MBMission rather
 * than using the Java class name.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 任务信息推送 <br>
 */
public class MissionInfoMessage extends AbstractMessage {
	public Mission mission = null;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public MissionInfoMessage() {
		super();
		messageName = new StringBuffer("MBPush7003");
	}

	/**
	 * 获取mission属性 <br>
	 * 
	 * @return mission属性的值
	 */
	public Mission getMission() {
		return mission;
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
			setTag("mission");
			writeMessage(out, mission);

		} catch (MessageProcessException me) {
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setTag("mission");
			// Mission.class tells readMessage what to build, and the cast relies on it returning
			// that type. The result replaces any earlier mission.
			mission = (Mission) readMessage(in, Mission.class);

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
		sb.append("message MBPush7003 {").append(nstr);
		sb.append(tabString).append("MBMission mission = ");
		if (this.getMission() == null) {
			sb.append("null").append(nstr);
		} else {
			// The nested dump is appended right after "= " on the same line and is indented one
			// level deeper than this message's fields.
			this.getMission().appendFields(sb, depth + 1);
		}
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
