package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response MBRsp2901. It carries the byte state and then the int remainingTime.
 */
public class StateResponse extends com.quararex.mobi.foundation.messagebuffer.a {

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
	public StringBuffer h() {
		return messageName;
	}

	@Override
	public String i() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String j() {
		return packetName;
	}

	public void setPacketName(String name) {
		packetName = name;
	}

	// Writes the fields in wire order through the base class helpers.
	@Override
	public void a(DataOutput output) {
		// packetName and tag stay at the last phase and field after the call, which lets i() and
		// j() locate a failure.
		setPacketName("pack");
		try {
			setTag("state");
			a(output, state);
			setTag("remainingTime");
			c(output, remainingTime);
		} catch (MessageProcessException mpe) {
			// This is rethrown as is so the general catch below does not wrap it a second time.
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void a(DataInput input) {
		setPacketName("unpack");
		// The read order must mirror a(DataOutput). If reading remainingTime fails, state already
		// holds the newly read value.
		try {
			setTag("state");
			setState(b(input));
			setTag("remainingTime");
			setRemainingTime(g(input));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void k() {
	}

	// Appends a readable dump of this message at the given indent level.
	@Override
	public void a(StringBuffer buffer, int indent) {
		String indentBlank = B(indent);
		String indentBlank2 = B(indent + 1);
		String newLine = Q();
		buffer.append("message MBRsp2901 {").append(newLine);
		buffer.append(indentBlank2).append("byte state").append(" = ").append(getState()).append(
				newLine);
		buffer.append(indentBlank2).append("int remainingTime").append(" = ").append(
				getRemainingTime()).append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
