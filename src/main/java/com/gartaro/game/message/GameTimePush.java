/*
 * Carries three int values, gameId, time and maxTime, as a push message that is written to and
 * read from a binary stream in that fixed order and can render itself as indented text. setVariant
 * and setTag record the phase and the field being processed, and getHandler and getDomain report
 * them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GameTimePush extends AbstractMessage {
	public int gameId = 0;
	public int time = 0;
	public int maxTime = 0;
	/**
	 * Buffer returned by getPath; it is created per instance, so each message holds its own
	 * type-name buffer.
	 */
	public java.lang.StringBuffer messageType = null;
	public String key = null;
	public String word = "init";

	public GameTimePush() {
		messageType = new StringBuffer("MBPush6001");
	}

	public int getGameId() {
		return this.gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getMaxTime() {
		return this.maxTime;
	}

	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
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
		// With no nested values, the layout is just three ints in declaration order, and
		// readFields must keep that same order.
		setVariant("pack");
		try {

			setTag("gameId");
			writeInt(dataoutput, gameId);

			setTag("time");
			writeInt(dataoutput, time);

			setTag("maxTime");
			writeInt(dataoutput, maxTime);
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

			// Reads back in writeFields order; after a failure, key names the int that could not
			// be read.
			setTag("gameId");
			setGameId(readInt(datainput));

			setTag("time");
			setTime(readInt(datainput));

			setTag("maxTime");
			setMaxTime(readInt(datainput));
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
		sb.append("message MBPush6001 {").append(newline);
		sb.append(indentstr2).append("int gameId = ").append(getGameId())
				.append(newline);
		sb.append(indentstr2).append("int time = ").append(getTime())
				.append(newline);
		sb.append(indentstr2).append("int maxTime = ").append(getMaxTime())
				.append(newline);
		sb.append(indentstr1).append('}').append(newline).append(newline);
	}
}
