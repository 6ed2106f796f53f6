/*
 * Carries a list of Mission entries plus one string as a push message that is written to and read
 * from a binary stream and rendered as indented text. The list goes first, through the inherited
 * writeList and readList helpers, and readList is told to build Mission elements; the string
 * follows. The tag used for the string and the label appendFields prints for it are both
 * missionMBTransferProp, which differs from the Java field name.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class MissionPush2 extends AbstractMessage {
	/**
	 * Raw list with no setter; readFields replaces it with the list it reads, and appendFields
	 * casts each element to Mission.
	 */
	public List missions = null;
	public String missionTransferProp = null;
	public java.lang.StringBuffer messageType = null;
	public String key = null;
	public String word = "init";

	public MissionPush2() {
		messageType = new StringBuffer("MBPush7001");
	}

	public List getMissions() {
		return this.missions;
	}

	public String getMissionTransferProp() {
		return this.missionTransferProp;
	}

	public void setMissionTransferProp(String missionTransferProp) {
		this.missionTransferProp = missionTransferProp;
	}

	@Override
	public java.lang.StringBuffer getPath() {
		return messageType;
	}

	@Override
	public String getDomain() {
		return key;
	}

	public void setTag(String k) {
		this.key = k;
	}

	@Override
	public String getHandler() {
		return word;
	}

	public void setVariant(String v) {
		this.word = v;
	}

	@Override
	public void writeFields(DataOutput dataoutput) {
		setVariant("pack");
		try {

			setTag("missions");
			writeList(dataoutput, missions);

			// This tag, not the field name, is what getDomain reports if the string write fails.
			setTag("missionMBTransferProp");
			writeString(dataoutput, missionTransferProp);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void readFields(DataInput datainput) {
		setVariant("unpack");
		try {

			setTag("missions");
			// The element class passed here decides what readList builds; the result is assigned
			// directly and replaces any earlier list.
			missions = readList(datainput, Mission.class);

			setTag("missionMBTransferProp");
			setMissionTransferProp(readString(datainput));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer sb, int tab) {
		String indentstr1 = indent(tab);
		String indentstr2 = indent(tab + 1);
		String newline = lineSeparator();
		sb.append("message MBPush7001 {").append(newline);
		List missionList = getMissions();
		sb.append(indentstr2).append("List<MBMission> missions = ");
		// A null list prints null on the label's line; otherwise each element goes on its own line
		// numbered from <0>, and an empty list prints only the braces.
		if (missionList != null) {
			sb.append('{').append(newline);
			String indentstr3 = indent(tab + 2);
			int i = 0;
			for (Iterator iterator = missionList.iterator(); iterator.hasNext(); ++i) {
				Mission mission = (Mission) iterator.next();
				sb.append(indentstr3).append('<').append(i).append("> = ");
				// Null elements print as null instead of being rendered, so a list [m, null] gives
				// <0> followed by m's text and then <1> = null.
				if (mission == null) {
					sb.append("null").append(newline);
				} else {
					mission.appendFields(sb, tab + 2);
				}
			}

			sb.append(indentstr2).append('}').append(newline).append(newline);
		} else {
			sb.append("null").append(newline);
		}
		sb.append(indentstr2).append("String missionMBTransferProp = ")
				.append(getMissionTransferProp()).append(newline);
		sb.append(indentstr1).append('}').append(newline).append(newline);
	}
}
