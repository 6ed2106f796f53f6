/*
 * Carries one MBAchievement as a nested message under the fixed path set in the constructor.
 * writeFields and readFields pass the achievement to the base class's nested-message helpers.
 * copyFrom copies it from another instance, and appendFields renders a readable dump. Each of
 * these first sets mode to the stage and tag to the field name. Both values stay set after the
 * call returns, so getHandler and getDomain report the last stage and field touched.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class AchievementMessage extends AbstractMessage {
	public MBAchievement achievement = null;
	public StringBuffer messageName = null;
	public String tag = null;
	/**
	 * Stays "init" until the first pack, unpack or copy call, and none of them resets it
	 * afterwards.
	 */
	public String mode = "init";

	public AchievementMessage() {
		super();
		messageName = new StringBuffer("MBPush7052");
	}

	public MBAchievement getAchievement() {
		return achievement;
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
			setTag("achievement");
			writeMessage(out, achievement);

		} catch (MessageProcessException me) {
			// Rethrown unchanged so it is not wrapped twice. Any other exception is wrapped with
			// this message, whose tag still names the field that failed.
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setTag("achievement");
			achievement = (MBAchievement) readMessage(in, MBAchievement.class);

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

	public void copyFrom(AchievementMessage source) throws MessageProcessException {
		setMode("copy");
		try {
			setTag("achievement");
			// A null achievement in source leaves this.achievement as it was instead of clearing
			// it.
			if (source.getAchievement() != null) {
				MBAchievement temp = (MBAchievement) newInstance(MBAchievement.class);
				temp.copyFrom(source.getAchievement());
				this.achievement = temp;
			}

		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void appendFields(StringBuffer sb, int depth) {
		String tabString = indent(depth);
		tabString = indent(depth + 1);
		String nstr = lineSeparator();
		sb.append("message MBPush7052 {").append(nstr);
		sb.append(tabString).append("MBAchievement achievement = ");
		if (this.getAchievement() == null) {
			sb.append("null").append(nstr);
		} else {
			this.getAchievement().appendFields(sb, depth + 1);
		}
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
