package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * The layout is the string icon, then the ints hp and mp. Pack and unpack must keep this order.
 */
public class PlayerStatusPush extends com.quararex.mobi.foundation.messagebuffer.a {
	public String icon = null;
	public int hp = 0;
	public int mp = 0;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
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
			// State and extra are updated before each write, so after a failure they show which
			// field was in progress.
			PlayerStatusPush.this.setState("pack");
			try {
				PlayerStatusPush.this.setExtra("icon");
				PlayerStatusPush.this.a(output, icon);
				PlayerStatusPush.this.setExtra("hp");
				PlayerStatusPush.this.c(output, hp);
				PlayerStatusPush.this.setExtra("mp");
				PlayerStatusPush.this.c(output, mp);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				// Wraps anything other than MessageProcessException with this message. The
				// framework exception itself passes through unwrapped.
				throw new MessageProcessException(PlayerStatusPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void a(DataInput input) {
		try {
			PlayerStatusPush.this.setState("unpack");
			try {
				PlayerStatusPush.this.setExtra("icon");
				// Values are stored as they are read. If mp fails, icon and hp already hold the
				// new values.
				PlayerStatusPush.this.setIcon(PlayerStatusPush.this.l(input));
				PlayerStatusPush.this.setExtra("hp");
				PlayerStatusPush.this.setHp(PlayerStatusPush.this.g(input));
				PlayerStatusPush.this.setExtra("mp");
				PlayerStatusPush.this.setMp(PlayerStatusPush.this.g(input));
				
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
	public void k() {

	}

	@Override
	public void a(StringBuffer buffer, int depth) {
		String ci = B(depth);
		String indent = B(depth + 1);
		String crlf = Q();
		buffer.append("message MBPush1013").append(' ').append('{').append(crlf);
		 {
			String field = getIcon();
			// A null icon prints as "null".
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
