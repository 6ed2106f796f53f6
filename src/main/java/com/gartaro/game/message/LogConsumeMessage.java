/*
 * Holds one consumption log entry and moves it through the AbstractMessage framework. The entry
 * has a player id, name, profession and level, a currency and price, four balances (gold,
 * bindGold, goldIngot, bindGoldIngot), a log class and a time. writeFields serialises the twelve
 * fields in a fixed order, and readFields reads them back in that same order and stores each
 * through its setter. That order is the whole wire format, so both methods must change in step.
 * While either method runs, tag names the field in progress and phase names the step, and
 * getDomain and getHandler report them to the MessageProcessException built on failure.
 * appendFields prints the same fields as text under their wire names.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class LogConsumeMessage extends AbstractMessage {
	public long playerId = 0;
	public String playerName = null;
	public String profession = null;
	public int level = 0;
	public String currency = null;
	public int price = 0;
	public int gold = 0;
	public int bindGold = 0;
	public int goldIngot = 0;
	public int bindGoldIngot = 0;
	/**
	 * On the wire and in appendFields this field is named clazz, not logClass.
	 */
	public String logClass = null;
	public String time = null;
	public StringBuffer messageName = null;
	/**
	 * tag and phase start as null and init, are overwritten at every field during pack and unpack,
	 * and keep their last values afterwards; after a full read they hold time and unpack.
	 */
	public String tag = null;
	public String phase = "init";

	{
		messageName = new StringBuffer("MBGMLogConsume");
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long value) {
		this.playerId = value;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String value) {
		this.playerName = value;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String value) {
		this.profession = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int value) {
		this.level = value;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String value) {
		this.currency = value;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int value) {
		this.price = value;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int value) {
		this.gold = value;
	}

	public int getBindGold() {
		return bindGold;
	}

	public void setBindGold(int value) {
		this.bindGold = value;
	}

	public int getGoldIngot() {
		return goldIngot;
	}

	public void setGoldIngot(int value) {
		this.goldIngot = value;
	}

	public int getBindGoldIngot() {
		return bindGoldIngot;
	}

	public void setBindGoldIngot(int value) {
		this.bindGoldIngot = value;
	}

	public String getLogClass() {
		return logClass;
	}

	public void setLogClass(String value) {
		this.logClass = value;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String value) {
		this.time = value;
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
		// The phase is set outside the try, so even a failure at playerId reports the pack step.
		this.setPhase("pack");
		try {
			// Layout in order: one long, two strings, one int, one string, five ints, then two
			// strings.
			this.setTag("playerId");
			long value = playerId;
			writeLong(_os_, value);
			this.setTag("playerName");
			String value0 = playerName;
			writeString(_os_, value0);
			this.setTag("profession");
			String value1 = profession;
			writeString(_os_, value1);
			this.setTag("level");
			int value2 = level;
			writeInt(_os_, value2);
			this.setTag("currency");
			String value3 = currency;
			writeString(_os_, value3);
			this.setTag("price");
			int value4 = price;
			writeInt(_os_, value4);
			this.setTag("gold");
			int value5 = gold;
			writeInt(_os_, value5);
			this.setTag("bindGold");
			int value6 = bindGold;
			writeInt(_os_, value6);
			this.setTag("goldIngot");
			int value7 = goldIngot;
			writeInt(_os_, value7);
			this.setTag("bindGoldIngot");
			int value8 = bindGoldIngot;
			writeInt(_os_, value8);
			this.setTag("clazz");
			String value9 = logClass;
			writeString(_os_, value9);
			this.setTag("time");
			String value10 = time;
			writeString(_os_, value10);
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
			this.setTag("playerId");
			long value = readLong(_is_);
			this.setPlayerId(value);
			this.setTag("playerName");
			String value0 = readString(_is_);
			this.setPlayerName(value0);
			this.setTag("profession");
			String value1 = readString(_is_);
			this.setProfession(value1);
			this.setTag("level");
			int value2 = readInt(_is_);
			this.setLevel(value2);
			this.setTag("currency");
			String value3 = readString(_is_);
			this.setCurrency(value3);
			this.setTag("price");
			int value4 = readInt(_is_);
			this.setPrice(value4);
			this.setTag("gold");
			int value5 = readInt(_is_);
			this.setGold(value5);
			this.setTag("bindGold");
			int value6 = readInt(_is_);
			this.setBindGold(value6);
			this.setTag("goldIngot");
			int value7 = readInt(_is_);
			this.setGoldIngot(value7);
			this.setTag("bindGoldIngot");
			int value8 = readInt(_is_);
			this.setBindGoldIngot(value8);
			this.setTag("clazz");
			String value9 = readString(_is_);
			this.setLogClass(value9);
			this.setTag("time");
			String value10 = readString(_is_);
			this.setTime(value10);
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

		_buf_.append("message MBGMLogConsume {").append(lineSep);
		_buf_.append(_indent1).append("long playerId = ")
				.append(this.getPlayerId()).append(lineSep);
		_buf_.append(_indent1).append("String playerName = ")
				.append(this.getPlayerName()).append(lineSep);
		_buf_.append(_indent1).append("String profession = ")
				.append(this.getProfession()).append(lineSep);
		_buf_.append(_indent1).append("int level = ").append(this.getLevel())
				.append(lineSep);
		_buf_.append(_indent1).append("String currency = ")
				.append(this.getCurrency()).append(lineSep);
		_buf_.append(_indent1).append("int price = ").append(this.getPrice())
				.append(lineSep);
		_buf_.append(_indent1).append("int gold = ").append(this.getGold())
				.append(lineSep);
		_buf_.append(_indent1).append("int bindGold = ")
				.append(this.getBindGold()).append(lineSep);
		_buf_.append(_indent1).append("int goldIngot = ")
				.append(this.getGoldIngot()).append(lineSep);
		_buf_.append(_indent1).append("int bindGoldIngot = ")
				.append(this.getBindGoldIngot()).append(lineSep);
		_buf_.append(_indent1).append("String clazz = ")
				.append(this.getLogClass()).append(lineSep);
		_buf_.append(_indent1).append("String time = ").append(this.getTime())
				.append(lineSep);
		_buf_.append(_indent0).append('}').append(lineSep).append(lineSep);
	}
}
