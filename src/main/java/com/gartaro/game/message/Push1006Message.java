/*
 * Carries a byte type code followed by a text msg, packed and unpacked in that order under the
 * name MBPush1006. Each transfer method sets state to its phase and extra to the current field
 * before each stream call, so getHandler and getDomain locate a failure. Exceptions other than
 * MessageProcessException are wrapped with this message attached, and appendFields prints both
 * fields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push1006Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * This is a Java byte, so values run from -128 to 127 and print as signed numbers.
	 */
	public byte type = 0;
	public String msg = null;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public Push1006Message() {
		messageName = new StringBuffer("MBPush1006");
	}
	//get
	public byte getType() {
		return type;
	}
	//set
	public void setType(byte type) {
		this.type = type;
	}
	//get
	public String getMsg() {
		return msg;
	}
	//set
	public void setMsg(String msg) {
		this.msg = msg;
	}
	@Override
	public StringBuffer getPath() {
		return messageName;
	}
	@Override
	public String getDomain() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	@Override
	public String getHandler() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	@Override
	public void writeFields(DataOutput output) {
		try {
			Push1006Message.this.setState("pack");
			try {
				Push1006Message.this.setExtra("type");
				// The byte goes first. readFields must read it before the string, or msg would be
				// parsed from the wrong position.
				Push1006Message.this.writeByte(output, type);
				Push1006Message.this.setExtra("msg");
				Push1006Message.this.writeString(output, msg);
			}catch (MessageProcessException e) {
				// Rethrown as is so it is not wrapped a second time.
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(Push1006Message.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			Push1006Message.this.setState("unpack");
			try {
				Push1006Message.this.setExtra("type");
				Push1006Message.this.setType(Push1006Message.this.readByte(input));
				Push1006Message.this.setExtra("msg");
				Push1006Message.this.setMsg(Push1006Message.this.readString(input));
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(Push1006Message.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void cleanup() {
		
	}

	@Override
	public void appendFields(StringBuffer buffer, int depth) {
		String ci = indent(depth);
		String indent = indent(depth + 1);
		String crlf = lineSeparator();
		// For type 3 and msg hi, the dump is the header, then byte type = 3, then String msg = hi,
		// then the closing brace.
		buffer.append("message MBPush1006").append(' ').append('{').append(crlf);
		 {
			byte field = getType();
			buffer.append(indent).append("byte type = ").append(field).append(crlf);
		}
		 {
			String field = getMsg();
			buffer.append(indent).append("String msg = ").append(field).append(crlf);
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
