/*
 * Carries a luck byte, an int duration and a text description, and moves them to and from a binary
 * stream in that fixed order. Each write and read step first records the field name in extra and
 * the phase in state. After an exception, getDomain and getHandler then show the field and
 * direction that failed. Checked exceptions are wrapped in MessageProcessException or rethrown
 * unchecked through sneakyThrow, so neither method declares any. appendFields prints the same
 * three fields as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class LuckPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public byte luck = 0;
	//持续时间
	public int duration = 0;
	//描述
	public String desc = null;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public LuckPush() {
		messageName = new StringBuffer("MBPush1014");
	}
	//get
	public byte getLuck() {
		return luck;
	}
	//set
	public void setLuck(byte luck) {
		this.luck = luck;
	}
	//get
	public int getDuration() {
		return duration;
	}
	//set
	public void setDuration(int duration) {
		this.duration = duration;
	}
	//get
	public String getDesc() {
		return desc;
	}
	//set
	public void setDesc(String desc) {
		this.desc = desc;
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
			// state is left at pack after the call returns, and nothing here resets it to init.
			LuckPush.this.setState("pack");
			try {
				LuckPush.this.setExtra("luck");
				LuckPush.this.writeByte(output, luck);
				LuckPush.this.setExtra("duration");
				LuckPush.this.writeInt(output, duration);
				LuckPush.this.setExtra("desc");
				LuckPush.this.writeString(output, desc);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(LuckPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			// Anything thrown leaves unchanged and without a throws clause, including Errors that
			// the inner catches skip.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			// The reads must follow the exact order and types of writeFields: byte, int, string.
			// Swapping two would misread every later field.
			LuckPush.this.setState("unpack");
			try {
				LuckPush.this.setExtra("luck");
				LuckPush.this.setLuck(LuckPush.this.readByte(input));
				LuckPush.this.setExtra("duration");
				LuckPush.this.setDuration(LuckPush.this.readInt(input));
				LuckPush.this.setExtra("desc");
				LuckPush.this.setDesc(LuckPush.this.readString(input));
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(LuckPush.this, e.getMessage(), e);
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
		buffer.append("message MBPush1014").append(' ').append('{').append(crlf);
		 {
			byte field = getLuck();
			buffer.append(indent).append("byte luck = ").append(field).append(crlf);
		}
		 {
			int field = getDuration();
			buffer.append(indent).append("int duration = ").append(field).append(crlf);
		}
		 {
			// A null desc prints as the word null, since StringBuffer.append writes null that way.
			String field = getDesc();
			buffer.append(indent).append("String desc = ").append(field).append(crlf);
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
