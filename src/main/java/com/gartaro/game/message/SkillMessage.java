/*
 * Wraps one FightSkill, which writeMessage sends and readMessage restores as a nested message.
 * state and currentField mark the direction and the field for error reporting. appendFields prints
 * the skill's own dump inline, or "null" when it is absent.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Set only through this public field or by readFields. getSkill returns this same object, not
	 * a copy.
	 */
	public FightSkill skill = null;

	public SkillMessage() {
		messageName = new StringBuffer("MBPush1124");
	}
	
	public FightSkill getSkill() {
		return skill;
	}

	public StringBuffer messageName = null;

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	public String currentField = null;

	@Override
	public String getDomain() {
		return currentField;
	}

	public void setCurrentField(String currentField) {
		this.currentField = currentField;
	}

	public String state = "init";

	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// Serializes the fields in wire order.
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try{

			setCurrentField("skill");
			writeMessage(out, skill);

		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			// Failures other than MessageProcessException are wrapped with this message.
			// currentField is then "skill", the only field.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try{

			setCurrentField("skill");
			// The result is cast to FightSkill, the class passed to readMessage. If the read
			// throws, skill keeps its old value.
			skill =(FightSkill) readMessage(in,FightSkill.class);

		}  catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of the message.
	@Override
	public void appendFields(StringBuffer sb, int indent) {
		String indentS = indent(indent);
		String indent2S = indent(indent + 1);
		String lineSeparator = lineSeparator();
		sb.append("message MBPush1124 {").append(lineSeparator);

		{
			FightSkill t = getSkill();
			sb.append(indent2S).append("MBFightSkill skill = ");
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				// The nested dump continues the "skill = " line and gets one level more indent
				// than this block.
				t.appendFields(sb, indent + 1);
			}
		}

		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
