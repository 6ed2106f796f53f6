/*
 * Carries a player's icon text plus hp and mp values as a message in a fixed string, int, int
 * layout. writeFields and readFields share that order. They tag each step through setExtra, so
 * getDomain reports the field being handled and getHandler reports the direction. Any failure
 * leaves as a MessageProcessException or as an unchecked rethrow through sneakyThrow. appendFields
 * prints the three values under the MBPush1013 header.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerStatusPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Starts null. writeFields passes it as it stands to writeString, and appendFields prints it
	 * as null.
	 */
	public String icon = null;
	public int hp = 0;
	public int mp = 0;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	/**
	 * messageName is built here rather than at the field, and each instance gets its own new
	 * buffer.
	 */
	public PlayerStatusPush() {
		messageName = new StringBuffer("MBPush1013");
	}
	//get
	public String getIcon() {
		return icon;
	}
	//set
	public void setIcon(String icon) {
		this.icon = icon;
	}
	//get
	public int getHp() {
		return hp;
	}
	//set
	public void setHp(int hp) {
		this.hp = hp;
	}
	//get
	public int getMp() {
		return mp;
	}
	//set
	public void setMp(int mp) {
		this.mp = mp;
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
			PlayerStatusPush.this.setState("pack");
			try {
				PlayerStatusPush.this.setExtra("icon");
				PlayerStatusPush.this.writeString(output, icon);
				PlayerStatusPush.this.setExtra("hp");
				PlayerStatusPush.this.writeInt(output, hp);
				PlayerStatusPush.this.setExtra("mp");
				PlayerStatusPush.this.writeInt(output, mp);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(PlayerStatusPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			// state is set before the try, so it already reads unpack if the first read throws.
			PlayerStatusPush.this.setState("unpack");
			try {
				PlayerStatusPush.this.setExtra("icon");
				PlayerStatusPush.this.setIcon(PlayerStatusPush.this.readString(input));
				PlayerStatusPush.this.setExtra("hp");
				PlayerStatusPush.this.setHp(PlayerStatusPush.this.readInt(input));
				PlayerStatusPush.this.setExtra("mp");
				PlayerStatusPush.this.setMp(PlayerStatusPush.this.readInt(input));
				
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				// e.getMessage() may be null, as for an exception built without a message, and the
				// original is kept as the cause either way.
				throw new MessageProcessException(PlayerStatusPush.this, e.getMessage(), e);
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
		// ci indents the closing brace at the caller's depth, and indent puts the field lines one
		// level deeper.
		String ci = indent(depth);
		String indent = indent(depth + 1);
		String crlf = lineSeparator();
		buffer.append("message MBPush1013").append(' ').append('{').append(crlf);
		 {
			String field = getIcon();
			buffer.append(indent).append("String icon = ").append(field).append(crlf);
		}
		 {
			int field = getHp();
			buffer.append(indent).append("int hp = ").append(field).append(crlf);
		}
		 {
			int field = getMp();
			buffer.append(indent).append("int mp = ").append(field).append(crlf);
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
