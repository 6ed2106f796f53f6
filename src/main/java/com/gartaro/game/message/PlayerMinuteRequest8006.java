package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Wire order is reqSequence (long), playerId (long), playerName (String), minute (int). The two
 * longs sit back to back, so swapping them on one side raises no error and only crosses the
 * values.
 */
public class PlayerMinuteRequest8006 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long reqSequence = 0L;
	public long playerId = 0L;
	public String playerName = null;
	public int minute = 0;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public PlayerMinuteRequest8006(){
		this.messageName = new StringBuffer("MBReq8006");
	}

	/**
	 * <p>
	 * 获取reqSequence字段值
	 * </p>
	 * 
	 * @return long
	 */
	public long getReqSequence() {
		return this.reqSequence;
	}

	/**
	 * <p>
	 * 设置reqSequence字段值
	 * </p>
	 * 
	 * @param reqSequenceNew
	 *            Long
	 */
	public void setReqSequence(final long reqSequenceNew) {
		this.reqSequence = reqSequenceNew;
	}

	/**
	 * <p>
	 * 获取playerId字段值
	 * </p>
	 * 
	 * @return long
	 */
	public long getPlayerId() {
		return this.playerId;
	}

	/**
	 * <p>
	 * 设置playerId字段值
	 * </p>
	 * 
	 * @param playerIdNew
	 *            Long
	 */
	public void setPlayerId(final long playerIdNew) {
		this.playerId = playerIdNew;
	}

	/**
	 * <p>
	 * 获取playerName字段值
	 * </p>
	 * 
	 * @return String
	 */
	public String getPlayerName() {
		return this.playerName;
	}

	/**
	 * <p>
	 * 设置playerName字段值
	 * </p>
	 * 
	 * @param playerNameNew
	 *            String
	 */
	public void setPlayerName(final String playerNameNew) {
		this.playerName = playerNameNew;
	}

	/**
	 * <p>
	 * 获取minute字段值
	 * </p>
	 * 
	 * @return int
	 */
	public int getMinute() {
		return this.minute;
	}

	/**
	 * <p>
	 * 设置minute字段值
	 * </p>
	 * 
	 * @param minuteNew
	 *            Int
	 */
	public void setMinute(final int minuteNew) {
		this.minute = minuteNew;
	}

	/**
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	/**
	 * Returns the name of the field being processed.
	 */
	@Override
	public String getDomain() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns the processing state: "init", "pack" or "unpack".
	 */
	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Writes the fields to the output in order.
	 */
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try {
			setLabel("reqSequence");
			writeLong(out, reqSequence);
			setLabel("playerId");
			// This field has the same type as the one before it, so a swap with reqSequence would
			// still pack without complaint.
			writeLong(out, playerId);
			setLabel("playerName");
			writeString(out, playerName);
			setLabel("minute");
			// The label changes before each step, so after a failure it names the field that
			// threw.
			writeInt(out, minute);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	/**
	 * Reads the fields from the input in order.
	 */
	@Override
	public void readFields(DataInput in) {
		// State is set ahead of the try and kept afterwards, even on failure.
		setState("unpack");
		try {
			setLabel("reqSequence");
			setReqSequence(readLong(in));
			setLabel("playerId");
			setPlayerId(readLong(in));
			setLabel("playerName");
			setPlayerName(readString(in));
			setLabel("minute");
			setMinute(readInt(in));
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Nothing to release.
	 */
	@Override
	public void cleanup() {
	}

	/**
	 * Appends a readable dump of the message, indented by the given level.
	 */
	@Override
	public void appendFields(StringBuffer sb, int level) {
		final String indent3 = indent(level);
		final String indent4 = indent(level + 1);
		final String newLineStr = lineSeparator();
		sb.append("message MBReq8006 {").append(newLineStr);
		sb.append(indent4).append("long reqSequence = ").append(getReqSequence()).append(newLineStr);
		sb.append(indent4).append("long playerId = ").append(getPlayerId()).append(newLineStr);
		// A null playerName prints as "null".
		sb.append(indent4).append("String playerName = ").append(getPlayerName()).append(newLineStr);
		sb.append(indent4).append("int minute = ").append(getMinute()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}
}
