/*
 * Carries a remaining-times byte, a description and an array of option strings, written by
 * writeFields and read back by readFields in that same order. Both methods set packetName to the
 * direction and tag to the field in progress, and getHandler() and getDomain() return those
 * values. appendFields renders the three fields as indented text, listing each option with its
 * index.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class OptionsResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte remainTimes = 0;
	public String description = null;
	/**
	 * Has no setter. readFields assigns it directly from readStrings, and appendFields prints null
	 * when it is unset.
	 */
	public String[] options = null;

	public StringBuffer messageName = null;

	public String tag = null;

	/**
	 * Becomes "pack" or "unpack" on the first write or read and is never set back to "init".
	 */
	public String packetName = "init";

	public OptionsResponse() {
		super();
		messageName = new StringBuffer("MBRsp2802");
	}

	public byte getRemainTimes() {
		return remainTimes;
	}

	public void setRemainTimes(byte remainTimes) {
		this.remainTimes = remainTimes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getOptions() {
		return options;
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
		setPacketName("pack");
		try {
			setTag("remainTimes");
			writeByte(output, remainTimes);
			setTag("description");
			writeString(output, description);
			setTag("options");
			// Order matters because readFields reads the byte, then the description, then the
			// options, so inserting or moving a field here needs the same change there.
			writeStrings(output, options);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			// Non-framework exceptions are wrapped with this message as their source, and tag
			// still names the field that failed.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		try {
			setTag("remainTimes");
			setRemainTimes(readByte(input));
			setTag("description");
			setDescription(readString(input));
			setTag("options");
			// A failure here leaves remainTimes and description already replaced by the newly read
			// values.
			this.options = readStrings(input);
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
		buffer.append("message MBRsp2802 {").append(newLine);
		buffer.append(indentBlank2).append("byte remainTimes").append(" = ").append(
				getRemainTimes()).append(newLine);
		buffer.append(indentBlank2).append("String description").append(" = ").append(
				getDescription()).append(newLine);
		String[] ars = getOptions();
		buffer.append(indentBlank2).append("String[] options").append(" = ");
		if (ars == null) {
			buffer.append("null").append(newLine);
		} else {
			buffer.append('{').append(newLine);
			for (int i = 0, length = ars.length; i < length; ++i) {
				// A null entry prints as null because StringBuffer.append(String) writes the text
				// null, so {"a", null} prints [0] = a and [1] = null.
				String e = ars[i];
				buffer.append(indentBlank2).append('[').append(i).append("] = ").append(e).append(
						newLine);
			}
			buffer.append(indentBlank2).append('}').append(newLine).append(newLine);
		}
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
