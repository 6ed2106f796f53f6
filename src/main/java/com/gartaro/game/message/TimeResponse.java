package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response MBRsp2542. It carries two ints, time and then globleTime. globleTime is spelled that
 * way in the tag and in the dump.
 */
public class TimeResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public int time = 0;

	public int globleTime = 0;

	public StringBuffer messageName = null;

	public String tag = null;

	public String packetName = "init";

	public TimeResponse() {
		super();
		messageName = new StringBuffer("MBRsp2542");
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getGlobleTime() {
		return globleTime;
	}

	public void setGlobleTime(int globleTime) {
		this.globleTime = globleTime;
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
		// packetName changes from "init" to "pack" here and is never reset, so getHandler() reports the
		// last direction used.
		setPacketName("pack");
		try {
			setTag("time");
			writeInt(output, time);
			setTag("globleTime");
			writeInt(output, globleTime);
		} catch (MessageProcessException mpe) {
			// This is rethrown unchanged so it is not wrapped twice.
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		// Fields are assigned as they are read. If reading globleTime fails, time already holds
		// the new value.
		try {
			setTag("time");
			time = readInt(input);
			setTag("globleTime");
			globleTime = readInt(input);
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
		buffer.append("message MBRsp2542 {").append(newLine);
		buffer.append(indentBlank2).append("int time").append(" = ").append(getTime()).append(
				newLine);

		buffer.append(indentBlank2).append("int globleTime").append(" = ").append(getGlobleTime())
				.append(newLine);

		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
