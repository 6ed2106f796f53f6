/*
 * Sends a single long player id through writeLong and reads it back with readLong. state and
 * currentField mark the direction and the field in progress, so a wrapped error reports both.
 * appendFields prints the id inside a one-field block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerIdMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public long playerId = 0;

	public PlayerIdMessage() {
		// The constructor runs after the messageName = null initializer below, so getPath() returns this
		// name.
		messageName = new StringBuffer("MBPush1116");
	}
	
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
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
			writeLong(out, playerId);

		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			// Other failures are wrapped with this message. Since playerId is the only field,
			// getDomain() reports "playerId" whenever either catch is reached.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try{

			setCurrentField("playerId");
			// If readLong throws, the setter is never reached, so playerId keeps whatever value it
			// held before.
			setPlayerId(readLong(in));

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
		sb.append("message MBPush1116 {").append(lineSeparator);

		sb.append(indent2S).append("long playerId = ").append((getPlayerId())).append(lineSeparator);


		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
