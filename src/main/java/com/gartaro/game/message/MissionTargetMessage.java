/*
 * Carries a type byte, a target NPC and a mission under a fixed path, with the last two as nested
 * messages. writeFields and readFields handle the fields in the order type, npc, mission, and the
 * two methods must stay aligned. copyFrom fills objects obtained from newInstance rather than
 * assigning the source's references. Each method sets mode and tag before touching a field, and
 * getHandler and getDomain return those values.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MissionTargetMessage extends AbstractMessage {
	public byte type = (byte) 0;
	public MBTargetNpc npc = null;
	public Mission mission = null;
	public StringBuffer messageName = null;
	public String tag = null;
	public String mode = "init";

	public MissionTargetMessage() {
		super();
		messageName = new StringBuffer("MBPush7006");
	}

	public byte getType() {
		return type;
	}

	public void setType(byte value) {
		this.type = value;
	}

	public MBTargetNpc getNpc() {
		return npc;
	}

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
			setTag("type");
			writeByte(out, type);

			setTag("npc");
			writeMessage(out, npc);

			setTag("mission");
			writeMessage(out, mission);

		} catch (MessageProcessException me) {
			// Rethrown unchanged. Other exceptions are wrapped with this message, whose tag is
			// "type", "npc" or "mission" at the moment of failure.
			throw me;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setTag("type");
			setType(readByte(in));

			setTag("npc");
			npc = (MBTargetNpc) readMessage(in, MBTargetNpc.class);

			setTag("mission");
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

	public void copyFrom(MissionTargetMessage source) throws MessageProcessException {
		setMode("copy");
		try {
			setTag("type");
			this.setType(source.getType());

			setTag("npc");
			// A null npc in source clears this.npc.
			if (source.getNpc() != null) {
				MBTargetNpc temp = (MBTargetNpc) newInstance(MBTargetNpc.class);
				temp.copyFrom(source.getNpc());
				this.npc = temp;
			} else {
				this.npc = null;
			}

			setTag("mission");
			// Same rule as npc: a null mission in source sets this.mission to null rather than
			// keeping the old value.
			if (source.getMission() != null) {
				Mission temp = (Mission) newInstance(Mission.class);
				temp.copyFrom(source.getMission());
				this.mission = temp;
			} else {
				this.mission = null;
			}

		} catch (Exception e) {
			// Unlike writeFields and readFields, this catch also wraps a MessageProcessException
			// raised by a nested copyFrom, so the original sits one level deeper as the cause.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void appendFields(StringBuffer sb, int depth) {
		String tabString = indent(depth);
		tabString = indent(depth + 1);
		String nstr = lineSeparator();
		sb.append("message MBPush7006 {").append(nstr);
		sb.append(tabString).append("byte type = ").append(this.getType()).append(nstr);
		sb.append(tabString).append("MBTargetNpc npc = ");
		if (this.getNpc() == null) {
			sb.append("null").append(nstr);
		} else {
			this.getNpc().appendFields(sb, depth + 1);
		}
		// tabString still holds indent(depth + 1) here, because the nested npc dump does not
		// change this local.
		sb.append(tabString).append("MBMission mission = ");
		if (this.getMission() == null) {
			sb.append("null").append(nstr);
		} else {
			this.getMission().appendFields(sb, depth + 1);
		}
		tabString = indent(depth);
		sb.append(tabString).append('}').append(nstr).append(nstr);
	}
}
