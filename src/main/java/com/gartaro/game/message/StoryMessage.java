/*
 * Carries two strings, story and args, under a fixed path. writeFields writes story then args, and
 * readFields reads them back in that order, so the two methods must change together. Before each
 * string, mode and tag are set to the stage and field name. They are left in place afterwards, and
 * getHandler and getDomain return them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 剧情 <br>
 */
public class StoryMessage extends AbstractMessage {
	public String story = null;
	public String args = null;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public StoryMessage() {
		super();
		messageName = new StringBuffer("MBPush7008");
	}

	/**
	 * 获取剧情 <br>
	 * 
	 * @return story属性的值
	 */
	public String getStory() {
		return story;
	}

	/**
	 * 设置剧情 <br>
	 * 
	 * @param value
	 *            设置story属性的值
	 */
	public void setStory(String value) {
		this.story = value;
	}

	/**
	 * 获取args属性 <br>
	 * 
	 * @return args属性的值
	 */
	public String getArgs() {
		return args;
	}

	/**
	 * 设置args属性 <br>
	 * 
	 * @param value
	 *            设置args属性的值
	 */
	public void setArgs(String value) {
		this.args = value;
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
			setTag("story");
			writeString(out, story);

			setTag("args");
			writeString(out, args);

		} catch (MessageProcessException me) {
			// Rethrown unchanged to avoid double wrapping. Other exceptions are wrapped with this
			// message, whose tag is "story" or "args".
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setTag("story");
			setStory(readString(in));

			setTag("args");
			// args is read only after story, so if reading story fails, args keeps its previous
			// value.
			setArgs(readString(in));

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
		sb.append("message MBPush7008 {").append(nstr);
		// Null strings print as the text null, so the dump cannot tell a null apart from the
		// string "null".
		sb.append(tabString).append("String story = ").append(this.getStory()).append(nstr);
		sb.append(tabString).append("String args = ").append(this.getArgs()).append(nstr);
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
