package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * The layout is the byte pkLevel, then the ints pkValue, washTime, onceWashPkValue and
 * onceWashMoney. Unpack reads them in the same order.
 */
public class PkWashPush extends com.quararex.mobi.foundation.messagebuffer.a {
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
	public StringBuffer h() {
		return messageName;
	}
	@Override
	public String i() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	@Override
	public String j() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	@Override
	public void a(DataOutput output) {
		try {
			PkWashPush.this.setState("pack");
			try {
				PkWashPush.this.setExtra("pkLevel");
				// pkLevel uses the byte overload because of its declared type. Widening the field
				// changes which method is called.
				PkWashPush.this.a(output, pkLevel);
				PkWashPush.this.setExtra("pkValue");
				PkWashPush.this.c(output, pkValue);
				PkWashPush.this.setExtra("washTime");
				PkWashPush.this.c(output, washTime);
				PkWashPush.this.setExtra("onceWashPkValue");
				PkWashPush.this.c(output, onceWashPkValue);
				// This is the last field, so after success extra is left as "onceWashMoney".
				PkWashPush.this.setExtra("onceWashMoney");
				PkWashPush.this.c(output, onceWashMoney);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				// Non-framework exceptions are wrapped with this message. A
				// MessageProcessException is passed on unchanged.
				throw new MessageProcessException(PkWashPush.this,e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void a(DataInput input) {
		try {
			PkWashPush.this.setState("unpack");
			try {
				PkWashPush.this.setExtra("pkLevel");
				// Each value is stored as soon as it is read. If reading stops at washTime,
				// pkLevel and pkValue are new while the last three keep their old values.
				PkWashPush.this.setPkLevel(PkWashPush.this.b(input));
				PkWashPush.this.setExtra("pkValue");
				PkWashPush.this.setPkValue(PkWashPush.this.g(input));
				PkWashPush.this.setExtra("washTime");
				PkWashPush.this.setWashTime(PkWashPush.this.g(input));
				PkWashPush.this.setExtra("onceWashPkValue");
				PkWashPush.this.setOnceWashPkValue(PkWashPush.this.g(input));
				PkWashPush.this.setExtra("onceWashMoney");
				PkWashPush.this.setOnceWashMoney(PkWashPush.this.g(input));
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
	public void k() {
		
	}

	@Override
	public void a(StringBuffer buffer, int depth) {
		String ci = B(depth);
		String indent = B(depth + 1);
		String crlf = Q();
		buffer.append("message MBPush1010").append(' ').append('{').append(crlf);
		 {
			byte field = getPkLevel();
			// A byte prints signed, so pkLevel values range from -128 to 127 in the dump.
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
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
