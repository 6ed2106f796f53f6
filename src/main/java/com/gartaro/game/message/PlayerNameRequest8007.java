package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Wire order is reqSequence and playerId (both long), then playerName (String), the same as 8006
 * without the trailing minute. A swapped pair of longs on one side reads back without error but
 * with crossed values.
 */
public class PlayerNameRequest8007 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long reqSequence = 0L;
	public long playerId = 0L;
	public String playerName = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public PlayerNameRequest8007(){
		this.messageName = new StringBuffer("MBReq8007");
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
			writeLong(out, playerId);
			setLabel("playerName");
			// A null playerName is passed to the write call unchecked.
			writeString(out, playerName);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			// Every other exception, checked or runtime, becomes a MessageProcessException built
			// from this, so the label still shows which field was in progress.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Reads the fields from the input in order.
	 */
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try {
			setLabel("reqSequence");
			setReqSequence(readLong(in));
			setLabel("playerId");
			setPlayerId(readLong(in));
			setLabel("playerName");
			setPlayerName(readString(in));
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
		// The header text repeats "MBReq8007" from the constructor, so a rename has to change
		// both.
		sb.append("message MBReq8007 {").append(newLineStr);
		sb.append(indent4).append("long reqSequence = ").append(getReqSequence()).append(newLineStr);
		sb.append(indent4).append("long playerId = ").append(getPlayerId()).append(newLineStr);
		sb.append(indent4).append("String playerName = ").append(getPlayerName()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}
}
