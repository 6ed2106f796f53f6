/*
 * Carries two lists, one decoded as SkillBase elements and one as FightSkill elements, and sends
 * them in that order through writeList and readList. state and currentField track the direction
 * and which list is being handled, so a wrapped error points to one of the two lists. appendFields
 * dumps each list as a numbered block of element dumps, printing "null" for an absent list or
 * element.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillListMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public java.util.List professionSkills = null;
	public java.util.List fightSkills = null;

	public SkillListMessage() {
		messageName = new StringBuffer("MBPush1125");
	}
	
	public java.util.List getProfessionSkills() {
		return professionSkills;
	}
	public void setProfessionSkills(java.util.List professionSkills) {
		this.professionSkills = professionSkills;
	}
	
	public java.util.List getFightSkills() {
		return fightSkills;
	}
	public void setFightSkills(java.util.List fightSkills) {
		this.fightSkills = fightSkills;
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

			setCurrentField("professionSkills");
			// professionSkills must come first here and in readFields. With the order flipped on
			// one side, each list would be decoded with the other list's element class.
			writeList(out, professionSkills);
			setCurrentField("fightSkills");
			writeList(out, fightSkills);

		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try{

			setCurrentField("professionSkills");
			professionSkills =readList(in,SkillBase.class);
			setCurrentField("fightSkills");
			// Each list is stored only after readList returns. A failure in this second read
			// leaves professionSkills already replaced and fightSkills unchanged.
			fightSkills =readList(in,FightSkill.class);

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
		sb.append("message MBPush1125 {").append(lineSeparator);

		{
			java.util.List t = getProfessionSkills();
			sb.append(indent2S).append("List<MBSkillBase> professionSkills = ");
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				sb.append('{').append(lineSeparator);
				// For a list of three, the elements print as <0>, <1> and <2>, each two levels
				// below this block.
				for(int i = 0, s = t.size(); i < s; ++ i){
					SkillBase tmp = ((SkillBase)t.get(i));
					sb.append(indent(indent + 2)).append('<').append(i).append("> = ");
					if(tmp == null){
						sb.append("null").append(lineSeparator);
					} else {
						tmp.appendFields(sb, indent + 2);
					}
				}
				sb.append(indent2S).append('}').append(lineSeparator).append(lineSeparator);
			}
		}

		{
			java.util.List t = getFightSkills();
			sb.append(indent2S).append("List<MBFightSkill> fightSkills = ");
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				sb.append('{').append(lineSeparator);
				for(int i = 0, s = t.size(); i < s; ++ i){
					FightSkill tmp = ((FightSkill)t.get(i));
					sb.append(indent(indent + 2)).append('<').append(i).append("> = ");
					if(tmp == null){
						sb.append("null").append(lineSeparator);
					} else {
						tmp.appendFields(sb, indent + 2);
					}
				}
				sb.append(indent2S).append('}').append(lineSeparator).append(lineSeparator);
			}
		}


		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
