/*
 * Carries five values: a byte pkLevel, an int pkValue, a wash count, and the per-wash
 * onceWashPkValue and onceWashMoney amounts, in that order on the wire. writeFields and readFields
 * walk the five fields in the same sequence. Before each one they store its name in extra, so
 * getDomain names the field in progress if a read or write fails. state flips to pack or unpack at
 * the start of each call and stays there. Failures become a MessageProcessException naming this
 * message, and appendFields prints the five values one per line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PkWashPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Held as a Java byte, so it ranges from -128 to 127.
	 */
	public byte pkLevel = 0;
	public int pkValue = 0;
	//洗髓次数
	public int washTime = 0;
	public int onceWashPkValue = 0;
	public int onceWashMoney = 0;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public PkWashPush() {
		messageName = new StringBuffer("MBPush1010");
	}
	//get
	public byte getPkLevel() {
		return pkLevel;
	}
	//set
	public void setPkLevel(byte pkLevel) {
		this.pkLevel = pkLevel;
	}
	//get
	public int getPkValue() {
		return pkValue;
	}
	//set
	public void setPkValue(int pkValue) {
		this.pkValue = pkValue;
	}
	//get
	public int getWashTime() {
		return washTime;
	}
	//set
	public void setWashTime(int washTime) {
		this.washTime = washTime;
	}
	//get
	public int getOnceWashPkValue() {
		return onceWashPkValue;
	}
	//set
	public void setOnceWashPkValue(int onceWashPkValue) {
		this.onceWashPkValue = onceWashPkValue;
	}
	//get
	public int getOnceWashMoney() {
		return onceWashMoney;
	}
	//set
	public void setOnceWashMoney(int onceWashMoney) {
		this.onceWashMoney = onceWashMoney;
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
			PkWashPush.this.setState("pack");
			try {
				PkWashPush.this.setExtra("pkLevel");
				// This is the first value on the wire, so readFields reads a byte first to match.
				PkWashPush.this.writeByte(output, pkLevel);
				PkWashPush.this.setExtra("pkValue");
				PkWashPush.this.writeInt(output, pkValue);
				PkWashPush.this.setExtra("washTime");
				PkWashPush.this.writeInt(output, washTime);
				PkWashPush.this.setExtra("onceWashPkValue");
				PkWashPush.this.writeInt(output, onceWashPkValue);
				PkWashPush.this.setExtra("onceWashMoney");
				PkWashPush.this.writeInt(output, onceWashMoney);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				// Other exceptions, such as an IOException from the stream, are wrapped with this
				// message and the cause's text. The catch just above keeps an existing
				// MessageProcessException from being wrapped twice.
				throw new MessageProcessException(PkWashPush.this,e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			PkWashPush.this.setState("unpack");
			try {
				PkWashPush.this.setExtra("pkLevel");
				PkWashPush.this.setPkLevel(PkWashPush.this.readByte(input));
				PkWashPush.this.setExtra("pkValue");
				PkWashPush.this.setPkValue(PkWashPush.this.readInt(input));
				PkWashPush.this.setExtra("washTime");
				PkWashPush.this.setWashTime(PkWashPush.this.readInt(input));
				PkWashPush.this.setExtra("onceWashPkValue");
				PkWashPush.this.setOnceWashPkValue(PkWashPush.this.readInt(input));
				PkWashPush.this.setExtra("onceWashMoney");
				// If this last read fails, the first four fields already hold new values while
				// onceWashMoney keeps its old one.
				PkWashPush.this.setOnceWashMoney(PkWashPush.this.readInt(input));
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(PkWashPush.this, e.getMessage(), e);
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
		// The header uses a literal name rather than messageName, so changing that buffer does not
		// change this text.
		buffer.append("message MBPush1010").append(' ').append('{').append(crlf);
		 {
			byte field = getPkLevel();
			buffer.append(indent).append("byte pkLevel = ").append(field).append(crlf);
		}
		 {
			int field = getPkValue();
			buffer.append(indent).append("int pkValue = ").append(field).append(crlf);
		}
		 {
			int field = getWashTime();
			buffer.append(indent).append("int washTime = ").append(field).append(crlf);
		}
		 {
			int field = getOnceWashPkValue();
			buffer.append(indent).append("int onceWashPkValue = ").append(field).append(crlf);
		}
		 {
			int field = getOnceWashMoney();
			buffer.append(indent).append("int onceWashMoney = ").append(field).append(crlf);
		}
		 // The closing brace uses indent(depth) and the fields use indent(depth + 1), so the
		 // fields sit one level deeper than the brace.
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
