/*
 * Carries one int vigour value under the name MBPush1012, writes and reads it as a single int, and
 * prints it as one line of text. The transfer methods record the phase in state and the field name
 * in extra before the stream call. They convert failures to MessageProcessException or rethrow
 * them unchecked.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class VigourPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Starts at 0, which is what appendFields prints until a value is set or read.
	 */
	public int vigour = 0;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public VigourPush() {
		messageName = new StringBuffer("MBPush1012");
	}
	//get
	public int getVigour() {
		return vigour;
	}
	//set
	public void setVigour(int vigour) {
		this.vigour = vigour;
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
			VigourPush.this.setState("pack");
			try {
				VigourPush.this.setExtra("vigour");
				VigourPush.this.writeInt(output, vigour);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(VigourPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			// sneakyThrow is declared to return RuntimeException so this throw statement compiles.
			// It never returns, and instead throws the original object.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			VigourPush.this.setState("unpack");
			try {
				VigourPush.this.setExtra("vigour");
				// If readInt fails, vigour keeps its previous value, since setVigour is only
				// reached after a successful read.
				VigourPush.this.setVigour(VigourPush.this.readInt(input));
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(VigourPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The body is empty, so calling cleanup() leaves every field as it is.
	 */
	@Override
	public void cleanup() {
		
	}

	@Override
	public void appendFields(StringBuffer buffer, int depth) {
		String ci = indent(depth);
		String indent = indent(depth + 1);
		String crlf = lineSeparator();
		buffer.append("message MBPush1012").append(' ').append('{').append(crlf);
		 {
			int field = getVigour();
			buffer.append(indent).append("int vigour = ").append(field).append(crlf);
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
