/*
 * Carries a push message of five values, an int time, three bytes and an int experience, that can
 * be written to and read from a binary stream and rendered as indented text. writeFields and
 * readFields visit the fields in the same order. They record each field name through setTag and
 * the phase through setVariant, so getDomain and getHandler show where processing stands.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ExperiencePush extends AbstractMessage {
	public int time = 0;
	/**
	 * first, second and third are each signed byte fields, so only -128 to 127 fit; a value such
	 * as 130 must be cast and is stored as -126.
	 */
	public byte first = 0;
	public byte second = 0;
	public byte third = 0;
	public int experience = 0;
	public java.lang.StringBuffer messageType = null;
	public String key = null;
	public String word = "init";

	public ExperiencePush() {
		messageType = new StringBuffer("MBPush6003");
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public byte getFirst() {
		return this.first;
	}

	public void setFirst(byte first) {
		this.first = first;
	}

	public byte getSecond() {
		return this.second;
	}

	public void setSecond(byte second) {
		this.second = second;
	}

	public byte getThird() {
		return this.third;
	}

	public void setThird(byte third) {
		this.third = third;
	}

	public int getExperience() {
		return this.experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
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
		// The tag is set before each write, so if one fails, the key left behind names that field.
		setVariant("pack");
		try {

			setTag("time");
			writeInt(dataoutput, time);

			setTag("first");
			writeByte(dataoutput, first);

			setTag("second");
			writeByte(dataoutput, second);

			setTag("third");
			writeByte(dataoutput, third);

			setTag("experience");
			writeInt(dataoutput, experience);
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

			// Reads mirror writeFields field for field; the two ints and three bytes must stay in
			// the same sequence, or later fields take the wrong values.
			setTag("time");
			setTime(readInt(datainput));

			setTag("first");
			setFirst(readByte(datainput));

			setTag("second");
			setSecond(readByte(datainput));

			setTag("third");
			setThird(readByte(datainput));

			setTag("experience");
			setExperience(readInt(datainput));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	/**
	 * Nothing to release, because every field is a primitive, a string or the type-name buffer.
	 */
	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer sb, int tab) {
		String indentstr1 = indent(tab);
		String indentstr2 = indent(tab + 1);
		String newline = lineSeparator();
		sb.append("message MBPush6003 {").append(newline);
		sb.append(indentstr2).append("int time = ").append(getTime())
				.append(newline);
		sb.append(indentstr2).append("byte first = ").append(getFirst())
				.append(newline);
		sb.append(indentstr2).append("byte second = ").append(getSecond())
				.append(newline);
		sb.append(indentstr2).append("byte third = ").append(getThird())
				.append(newline);
		sb.append(indentstr2).append("int experience = ")
				.append(getExperience()).append(newline);
		sb.append(indentstr1).append('}').append(newline).append(newline);
	}
}
