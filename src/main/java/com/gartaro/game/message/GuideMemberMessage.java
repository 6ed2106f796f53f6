/*
 * Carries one member record (id, name, face, level, profession, online, donation, state, exploit
 * and last login) as a message that the AbstractMessage framework can pack, unpack and print.
 * writeFields and readFields walk the same ten fields in the same order; that order is the stream
 * layout, so the two methods must change together. Before each field they store its wire name in
 * tag and the current step in phase, and getDomain and getHandler report these. Any
 * MessageProcessException built from this message therefore still shows which field and step were
 * in progress.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GuideMemberMessage extends AbstractMessage {
	public long memberId = 0;
	public String memberName = null;
	public String face = null;
	public int level = 0;
	public String profession = null;
	public String online = null;
	public int guildDonate = 0;
	public String state = null;
	public int exploit = 0;
	public String lastLoginTime = null;
	/**
	 * getPath returns this same buffer instance, filled with the message name by the instance
	 * initializer.
	 */
	public StringBuffer messageName = null;
	/**
	 * tag and phase keep their last values after a call ends, so after a successful read getDomain
	 * still returns the last field's wire name.
	 */
	public String tag = null;
	public String phase = "init";

	{
		messageName = new StringBuffer("MBGMGuideMember");
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long value) {
		this.memberId = value;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String value) {
		this.memberName = value;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String value) {
		this.face = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int value) {
		this.level = value;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String value) {
		this.profession = value;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String value) {
		this.online = value;
	}

	public int getGuildDonate() {
		return guildDonate;
	}

	public void setGuildDonate(int value) {
		this.guildDonate = value;
	}

	public String getState() {
		return state;
	}

	public void setState(String value) {
		this.state = value;
	}

	public int getExploit() {
		return exploit;
	}

	public void setExploit(int value) {
		this.exploit = value;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String value) {
		this.lastLoginTime = value;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String getHandler() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	@Override
	public void writeFields(DataOutput _os_) {
		// The phase is set before the try, so a failure on the very first field already reports
		// pack.
		this.setPhase("pack");
		try {
			// Wire names differ from field names: memberId is sent as id and memberName as name.
			this.setTag("id");
			long value = memberId;
			writeLong(_os_, value);
			this.setTag("name");
			String value0 = memberName;
			writeString(_os_, value0);
			this.setTag("face");
			String value1 = face;
			writeString(_os_, value1);
			this.setTag("level");
			int value2 = level;
			writeInt(_os_, value2);
			this.setTag("profession");
			String value3 = profession;
			writeString(_os_, value3);
			this.setTag("online");
			String value4 = online;
			writeString(_os_, value4);
			this.setTag("guildDonate");
			int value5 = guildDonate;
			writeInt(_os_, value5);
			this.setTag("state");
			String value6 = state;
			writeString(_os_, value6);
			this.setTag("exploit");
			int value7 = exploit;
			writeInt(_os_, value7);
			this.setTag("lastLonginTime");
			String value8 = lastLoginTime;
			writeString(_os_, value8);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput _is_) {
		this.setPhase("unpack");
		try {
			this.setTag("id");
			long value = readLong(_is_);
			this.setMemberId(value);
			this.setTag("name");
			String value0 = readString(_is_);
			this.setMemberName(value0);
			this.setTag("face");
			String value1 = readString(_is_);
			this.setFace(value1);
			this.setTag("level");
			int value2 = readInt(_is_);
			this.setLevel(value2);
			this.setTag("profession");
			String value3 = readString(_is_);
			this.setProfession(value3);
			this.setTag("online");
			String value4 = readString(_is_);
			this.setOnline(value4);
			this.setTag("guildDonate");
			int value5 = readInt(_is_);
			this.setGuildDonate(value5);
			this.setTag("state");
			String value6 = readString(_is_);
			this.setState(value6);
			this.setTag("exploit");
			int value7 = readInt(_is_);
			this.setExploit(value7);
			this.setTag("lastLonginTime");
			String value8 = readString(_is_);
			this.setLastLoginTime(value8);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer _buf_, int _lvl_) {
		String _indent0 = indent(_lvl_);
		String _indent1 = indent(_lvl_ + 1);
		String lineSep = lineSeparator();

		_buf_.append("message MBGMGuideMember {").append(lineSep);
		_buf_.append(_indent1).append("long id = ").append(this.getMemberId())
				.append(lineSep);
		_buf_.append(_indent1).append("String name = ")
				.append(this.getMemberName()).append(lineSep);
		_buf_.append(_indent1).append("String face = ").append(this.getFace())
				.append(lineSep);
		_buf_.append(_indent1).append("int level = ").append(this.getLevel())
				.append(lineSep);
		_buf_.append(_indent1).append("String profession = ")
				.append(this.getProfession()).append(lineSep);
		_buf_.append(_indent1).append("String online = ")
				.append(this.getOnline()).append(lineSep);
		_buf_.append(_indent1).append("int guildDonate = ")
				.append(this.getGuildDonate()).append(lineSep);
		_buf_.append(_indent1).append("String state = ").append(this.getState())
				.append(lineSep);
		_buf_.append(_indent1).append("int exploit = ").append(this.getExploit())
				.append(lineSep);
		_buf_.append(_indent1).append("String lastLonginTime = ")
				.append(this.getLastLoginTime()).append(lineSep);
		_buf_.append(_indent0).append('}').append(lineSep).append(lineSep);
	}
}
