package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Carries a single string, msg, which is the only field packed and unpacked.
 */
public class Push0Message extends com.quararex.mobi.foundation.messagebuffer.a {
	public String msg = null;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public Push0Message() {
		messageName = new StringBuffer("MBPush0");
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
	/**
	 * Sets state to "pack" and extra to "msg" before writing, so a failure leaves both pointing at
	 * this step.
	 */
	@Override
	public void a(DataOutput output) {
		try {
			Push0Message.this.setState("pack");
			try {
				Push0Message.this.setExtra("msg");
				Push0Message.this.a(output, msg);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(Push0Message.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void a(DataInput input) {
		try {
			Push0Message.this.setState("unpack");
			try {
				Push0Message.this.setExtra("msg");
				// If the read fails, msg keeps its previous value because the setter never runs.
				Push0Message.this.setMsg(Push0Message.this.l(input));
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(Push0Message.this, e.getMessage(), e);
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
		buffer.append("message MBPush0").append(' ').append('{').append(crlf);
		 {
			String field = getMsg();
			// A null msg prints as "null".
			buffer.append(indent).append("String msg = ").append(field).append(crlf);
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
