package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Message MBPush1124 that wraps one nested FightSkill.
 */
public class SkillMessage extends com.quararex.mobi.foundation.messagebuffer.a {
	/**
	 * There is no setter, so this is assigned only by unpack or through the public field.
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
	public StringBuffer h() {
		return messageName;
	}

	public String currentField = null;

	@Override
	public String i() {
		return currentField;
	}

	public void setCurrentField(String currentField) {
		this.currentField = currentField;
	}

	public String state = "init";

	@Override
	public String j() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// Serializes the fields in wire order.
	@Override
	public void a(DataOutput out) {
		setState("pack");
		try{

			setCurrentField("skill");
			a(out, skill);

		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void a(DataInput in) {
		setState("unpack");
		try{

			setCurrentField("skill");
			// A returned object that is not a FightSkill throws ClassCastException here. The
			// generic catch below turns it into a MessageProcessException.
			skill =(FightSkill) a(in,FightSkill.class);

		}  catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void k() {
	}

	// Appends a readable dump of the message.
	@Override
	public void a(StringBuffer sb, int indent) {
		String indentS = B(indent);
		String indent2S = B(indent + 1);
		String lineSeparator = Q();
		sb.append("message MBPush1124 {").append(lineSeparator);

		{
			FightSkill t = getSkill();
			sb.append(indent2S).append("MBFightSkill skill = ");
			// A null skill prints as "null". Otherwise the nested dump continues this line at
			// level indent + 1.
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				t.a(sb, indent + 1);
			}
		}

		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
