package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response MBRsp2501. Its fields are index, time and msg, and both directions handle them in that
 * order.
 */
public class IndexedMessageResponse extends com.quararex.mobi.foundation.messagebuffer.a {
	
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
		// tag still names the field that was being handled when an exception left this method.
		setPacketName("pack");
		try {
			setTag("index");
			c(output, index);
			setTag("time");
			c(output, time);
			setTag("msg");
			a(output, msg);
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
	public void a(DataInput input) {
		setPacketName("unpack");
		// The order must mirror a(DataOutput). Values are set as they are read, so a failure on
		// msg leaves index and time already replaced.
		try {
			setTag("index");
			setIndex(g(input));
			setTag("time");
			setTime(g(input));
			setTag("msg");
			setMsg(l(input));
		} catch(MessageProcessException mpe) {
			throw mpe;
		} catch(Exception ex) {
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
		buffer.append("message MBRsp2501 {").append(newLine);
		buffer.append(indentBlank2).append("int index").append(" = ").append(getIndex()).append(newLine);
		buffer.append(indentBlank2).append("int time").append(" = ").append(getTime()).append(newLine);
		// StringBuffer.append prints a null msg as the text "null".
		buffer.append(indentBlank2).append("String msg").append(" = ").append(getMsg()).append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
