package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response MBRsp2501. Its fields are index, time and msg, and both directions handle them in that
 * order.
 */
public class IndexedMessageResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public int index = 0;
	public int time = 0;
	public String msg = null;
	
	public StringBuffer messageName = null;
	
	public String tag = null;
	
	public String packetName = "init";;
	
	public IndexedMessageResponse() {
		super();
		messageName = new StringBuffer("MBRsp2501");
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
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
		// tag still names the field that was being handled when an exception left this method.
		setPacketName("pack");
		try {
			setTag("index");
			writeInt(output, index);
			setTag("time");
			writeInt(output, time);
			setTag("msg");
			writeString(output, msg);
		} catch(MessageProcessException mpe) {
			throw mpe;
		} catch(Exception ex) {
			// Any other exception is wrapped in a MessageProcessException that carries this
			// message, the original text and the cause.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}
	
	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		// The order must mirror writeFields(DataOutput). Values are set as they are read, so a failure on
		// msg leaves index and time already replaced.
		try {
			setTag("index");
			setIndex(readInt(input));
			setTag("time");
			setTime(readInt(input));
			setTag("msg");
			setMsg(readString(input));
		} catch(MessageProcessException mpe) {
			throw mpe;
		} catch(Exception ex) {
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
		buffer.append("message MBRsp2501 {").append(newLine);
		buffer.append(indentBlank2).append("int index").append(" = ").append(getIndex()).append(newLine);
		buffer.append(indentBlank2).append("int time").append(" = ").append(getTime()).append(newLine);
		// StringBuffer.append prints a null msg as the text "null".
		buffer.append(indentBlank2).append("String msg").append(" = ").append(getMsg()).append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
