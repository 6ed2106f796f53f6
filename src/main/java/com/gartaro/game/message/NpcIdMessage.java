/*
 * Wraps a single long NPC id for transport under a fixed path. writeFields and readFields pass the
 * id through the base class long helpers. They first set mode to the stage and tag to the field
 * name. getHandler and getDomain return those values, which remain after the call ends.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 给出Npc信息
 */
public class NpcIdMessage extends AbstractMessage {
	public long npcId = 0L;
	public StringBuffer messageName = null;
	public String tag = null;
	/**
	 * Reads "init" until the first write or read.
	 */
	public String mode = "init";

	public NpcIdMessage() {
		super();
		messageName = new StringBuffer("MBPush7009");
	}

	/**
	 * 获取npcId属性 <br>
	 * 
	 * @return npcId属性的值
	 */
	public long getNpcId() {
		return npcId;
	}

	/**
	 * 设置npcId属性 <br>
	 * 
	 * @param value
	 *            设置npcId属性的值
	 */
	public void setNpcId(long value) {
		this.npcId = value;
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
			setTag("npcId");
			writeLong(out, npcId);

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
			setTag("npcId");
			setNpcId(readLong(in));

		} catch (MessageProcessException me) {
			// Kept as is to avoid wrapping twice. Other failures are wrapped with this message,
			// whose tag is "npcId".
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
		sb.append("message MBPush7009 {").append(nstr);
		// With depth 1, the field line uses indent(2) and the closing brace uses indent(1).
		sb.append(tabString).append("long npcId = ").append(this.getNpcId()).append(nstr);
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
