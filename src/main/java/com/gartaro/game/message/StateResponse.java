package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response MBRsp2901. It carries the byte state and then the int remainingTime.
 */
public class StateResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte state = 0;
	public int remainingTime = 0;

	public StringBuffer messageName = null;

	public String tag = null;

	public String packetName = "init";;

	public StateResponse() {
		super();
		messageName = new StringBuffer("MBRsp2901");
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public int getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(int remainingTime) {
		this.remainingTime = remainingTime;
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
		return packetName;
	}

	public void setPacketName(String name) {
		packetName = name;
	}

	// Writes the fields in wire order through the base class helpers.
	@Override
	public void writeFields(DataOutput output) {
		// packetName and tag stay at the last phase and field after the call, which lets getDomain() and
		// getHandler() locate a failure.
		setPacketName("pack");
		try {
			setTag("state");
			writeByte(output, state);
			setTag("remainingTime");
			writeInt(output, remainingTime);
		} catch (MessageProcessException mpe) {
			// This is rethrown as is so the general catch below does not wrap it a second time.
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		// The read order must mirror writeFields(DataOutput). If reading remainingTime fails, state already
		// holds the newly read value.
		try {
			setTag("state");
			setState(readByte(input));
			setTag("remainingTime");
			setRemainingTime(readInt(input));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of this message at the given indent level.
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String indentBlank = indent(indent);
		String indentBlank2 = indent(indent + 1);
		String newLine = lineSeparator();
		buffer.append("message MBRsp2901 {").append(newLine);
		buffer.append(indentBlank2).append("byte state").append(" = ").append(getState()).append(
				newLine);
		buffer.append(indentBlank2).append("int remainingTime").append(" = ").append(
				getRemainingTime()).append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
