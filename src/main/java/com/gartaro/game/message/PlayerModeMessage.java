/*
 * Carries a player id followed by a mode byte. writeFields and readFields handle them in that
 * order and note the direction and current field for error reports. appendFields prints both as a
 * small indented block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerModeMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public long playerId = 0;
	public byte mode = 0;

	public PlayerModeMessage() {
		// All field initializers, messageName = null among them, finish before this body runs.
		// Without this assignment getPath() would return null.
		messageName = new StringBuffer("MBPush1117");
	}
	
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	
	public byte getMode() {
		return mode;
	}
	public void setMode(byte mode) {
		this.mode = mode;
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

			setCurrentField("playerId");
			// The id goes out before the mode, and readFields must decode in that same order.
			// Swapping only one side would make each value be read from the other's data.
			writeLong(out, playerId);
			setCurrentField("mode");
			writeByte(out, mode);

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

			setCurrentField("playerId");
			setPlayerId(readLong(in));
			setCurrentField("mode");
			// A failure here leaves playerId already updated and mode unchanged. currentField is
			// then "mode".
			setMode(readByte(in));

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
		sb.append("message MBPush1117 {").append(lineSeparator);

		sb.append(indent2S).append("long playerId = ").append((getPlayerId())).append(lineSeparator);

		sb.append(indent2S).append("byte mode = ").append((getMode())).append(lineSeparator);

		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
