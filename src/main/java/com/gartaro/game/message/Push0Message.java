/*
 * Carries one text field, msg, as the message named MBPush0. It writes and reads msg as a single
 * string and prints it as one line under that header. Both transfer methods mark the phase in
 * state and the field in extra before touching the stream, then turn failures into
 * MessageProcessException or rethrow them unchecked.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push0Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * May be null, in which case appendFields prints String msg = null.
	 */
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
			Push0Message.this.setState("pack");
			try {
				Push0Message.this.setExtra("msg");
				// Since msg is the only field, getDomain returns msg once either transfer method
				// has started.
				Push0Message.this.writeString(output, msg);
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
	public void readFields(DataInput input) {
		try {
			Push0Message.this.setState("unpack");
			try {
				Push0Message.this.setExtra("msg");
				// The value read replaces msg through setMsg. If readString throws, msg keeps its
				// previous value.
				Push0Message.this.setMsg(Push0Message.this.readString(input));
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
	public void cleanup() {

	}

	@Override
	public void appendFields(StringBuffer buffer, int depth) {
		String ci = indent(depth);
		String indent = indent(depth + 1);
		String crlf = lineSeparator();
		buffer.append("message MBPush0").append(' ').append('{').append(crlf);
		 {
			String field = getMsg();
			buffer.append(indent).append("String msg = ").append(field).append(crlf);
		}
		 // Ends with two line separators, which leaves a blank line after the block.
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
