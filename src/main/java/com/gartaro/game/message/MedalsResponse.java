package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response MBRsp2306. Its only field is the int array medalsAmount.
 */
public class MedalsResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public int[] medalsAmount = null;

	public StringBuffer messageName = null;

	public String tag = null;

	public String packetName = "init";


	/**
	 * This returns the array itself. There is no setter, so only a read replaces it.
	 */
	public int[] getMedalsAmount() {
		return medalsAmount;
	}

	public MedalsResponse() {
		super();
		messageName = new StringBuffer("MBRsp2306");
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
		// packetName and tag keep the last phase and field, so after an exception getDomain() and getHandler()
		// point at the step that was in progress.
		setPacketName("pack");
		try {
			setTag("medalsAmount");
			writeInts(output, medalsAmount);
		} catch (MessageProcessException mpe) {
			// This is rethrown as is so the general catch does not wrap it again.
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		try {
			setTag("medalsAmount");
			medalsAmount = readInts(input);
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
		buffer.append("message MBRsp2306 {").append(newLine);

		int[] ari = getMedalsAmount();
		buffer.append(indentBlank2).append("int[] medalsAmount").append(" = ");
		// A null array prints "null". An empty array prints an opening and a closing brace with
		// nothing between them.
		if (ari == null) {
			buffer.append("null").append(newLine);
		} else {
			buffer.append('{').append(newLine);
			for (int i = 0, length = ari.length; i < length; ++i) {
				int e = ari[i];
				buffer.append(indentBlank2).append('[').append(i).append("] = ").append(e).append(
						newLine);
			}
			buffer.append(indentBlank2).append('}').append(newLine).append(newLine);
		}
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
