/*
 * Packs four int values and a list of PropRewardMessage entries under a fixed path. writeFields
 * emits index, duration, coins, ingots and then props. readFields reads the same order and builds
 * the list through readList, with PropRewardMessage as the element class. appendFields prints each
 * int and then the list, numbering entries from zero. As in the other messages, mode and tag are
 * set before each step and exposed by getHandler and getDomain.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PropRewardMessage2 extends AbstractMessage {
	public int index = 0;
	public int duration = 0;
	public int coins = 0;
	public int ingots = 0;
	/**
	 * Raw List. appendFields casts every element to PropRewardMessage, so any other element type
	 * makes it throw ClassCastException.
	 */
	public List props = null;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public PropRewardMessage2() {
		super();
		messageName = new StringBuffer("MBPush7101");
	}

	/**
	 * 获取index属性 <br>
	 * 
	 * @return index属性的值
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 设置index属性 <br>
	 * 
	 * @param value
	 *            设置index属性的值
	 */
	public void setIndex(int value) {
		this.index = value;
	}

	/**
	 * 获取duration属性 <br>
	 * 
	 * @return duration属性的值
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * 设置duration属性 <br>
	 * 
	 * @param value
	 *            设置duration属性的值
	 */
	public void setDuration(int value) {
		this.duration = value;
	}

	/**
	 * 获取coins属性 <br>
	 * 
	 * @return coins属性的值
	 */
	public int getCoins() {
		return coins;
	}

	/**
	 * 设置coins属性 <br>
	 * 
	 * @param value
	 *            设置coins属性的值
	 */
	public void setCoins(int value) {
		this.coins = value;
	}

	/**
	 * 获取ingots属性 <br>
	 * 
	 * @return ingots属性的值
	 */
	public int getIngots() {
		return ingots;
	}

	/**
	 * 设置ingots属性 <br>
	 * 
	 * @param value
	 *            设置ingots属性的值
	 */
	public void setIngots(int value) {
		this.ingots = value;
	}

	/**
	 * 获取props属性 <br>
	 * 
	 * @return props属性的值
	 */
	public List getProps() {
		return props;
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
			setTag("index");
			writeInt(out, index);

			setTag("duration");
			writeInt(out, duration);

			setTag("coins");
			writeInt(out, coins);

			setTag("ingots");
			writeInt(out, ingots);

			setTag("props");
			writeList(out, props);

		} catch (MessageProcessException me) {
			// Rethrown as is. Other exceptions are wrapped with this message, whose tag names the
			// int or the list being written.
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setTag("index");
			setIndex(readInt(in));

			setTag("duration");
			setDuration(readInt(in));

			setTag("coins");
			setCoins(readInt(in));

			setTag("ingots");
			setIngots(readInt(in));

			setTag("props");
			// Only the element class is given here. The list object comes from readList and
			// replaces any earlier props.
			props = readList(in, PropRewardMessage.class);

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
		sb.append("message MBPush7101 {").append(nstr);
		sb.append(tabString).append("int index = ").append(this.getIndex()).append(nstr);
		sb.append(tabString).append("int duration = ").append(this.getDuration()).append(nstr);
		sb.append(tabString).append("int coins = ").append(this.getCoins()).append(nstr);
		sb.append(tabString).append("int ingots = ").append(this.getIngots()).append(nstr);
		List temp_props = this.getProps();
		sb.append(tabString).append("List<MBPropReward> props = ");
		// A null list prints null, while an empty list prints an opening and a closing brace with
		// no entries between them.
		if (temp_props == null) {
			sb.append("null").append(nstr);
		} else {
			sb.append('{').append(nstr);
			String indexTab = indent(depth + 2);
			// Counts entries so that each line is labelled by its position. For example, the third
			// entry prints as "<2> = ".
			int i = 0;
			for (Iterator itr = temp_props.iterator(); itr.hasNext();) {
				Object ele = itr.next();
				PropRewardMessage temp = (PropRewardMessage) ele;
				sb.append(indexTab).append('<').append(i++).append("> = ");
				// A null entry still takes a number, so the labels always match list positions.
				if (temp == null) {
					sb.append("null").append(nstr);
				} else {
					// Entries are dumped at depth + 2, one level under the list's own braces.
					temp.appendFields(sb, depth + 2);
				}
			}
			// The list's closing brace is followed by a blank line, just as the message's own
			// closing brace is.
			sb.append(tabString).append('}').append(nstr).append(nstr);
		}
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
