/*
 * Carries three values, a byte idx, a byte state and an int color. writeFields serializes them in
 * that order through helpers inherited from AbstractMessage, and readFields restores them in the
 * same order. Both methods first record their phase in packState and then store each field's name
 * in tag before touching it, so getHandler and getDomain show how far processing got. Any failure
 * leaves as a MessageProcessException carrying this message, although neither signature declares
 * it. appendFields renders the values as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class FeatherHole extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public byte				idx					= 0;
	public byte				state				= 0;
	public int				color				= 0;
	
	/**
	 * A fresh buffer per instance, set by the constructor; getPath hands out this same buffer, so
	 * a caller that edits it changes this message's path.
	 */
	public StringBuffer		typeName			= null;
	public String			tag					= null;
	
	public String			packState			= "init";
	
	public FeatherHole() {
		this.typeName = new StringBuffer("MBFeatherHole");
	}
	
	public byte getIdx() {
		return this.idx;
	}
	
	public void setIdx(byte idx) {
		this.idx = idx;
	}
	
	public byte getState() {
		return this.state;
	}
	
	public void setState(byte state) {
		this.state = state;
	}
	
	public int getColor() {
		return this.color;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	@Override
	public StringBuffer getPath() {
		return typeName;
	}
	
	@Override
	public String getDomain() {
		return tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public String getHandler() {
		return packState;
	}
	
	public void setPackState(String packState) {
		this.packState = packState;
	}
	
	@Override
	public void writeFields(DataOutput _os_) {
		// Stays "pack" after a successful write until readFields replaces it with "unpack".
		this.setPackState("pack");
		try {
			this.setTag("idx");
			this.writeByte(_os_, this.idx);
			this.setTag("state");
			this.writeByte(_os_, this.state);
			this.setTag("color");
			this.writeInt(_os_, this.color);
		} catch (Exception _ex_) {
			// An exception that is already a MessageProcessException is rethrown as is, so it is
			// not wrapped twice; any other, such as an IOException from the stream, is wrapped
			// with this message and the original as its cause.
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void readFields(DataInput _is_) {
		this.setPackState("unpack");
		try {
			this.setTag("idx");
			// Read order must match the write order above, and swapping two lines on one side
			// alone shifts every later value. If a read fails, fields set before it keep their new
			// values and later ones keep their old.
			this.setIdx(this.readByte(_is_));
			this.setTag("state");
			this.setState(this.readByte(_is_));
			this.setTag("color");
			this.setColor(this.readInt(_is_));
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void appendFields(StringBuffer sb, int indentLevel) {
		String indent0 = indent(indentLevel);
		String indent1 = indent(indentLevel + 1);
		String nl = lineSeparator();
		
		// For idx 3, state 1 and color 255 this yields the header, then "byte idx = 3", "byte
		// state = 1" and "int color = 255" at indentLevel+1, then a closing brace at indentLevel
		// and two line separators.
		sb.append("message MBFeatherHole {").append(nl);
		sb.append(indent1).append("byte idx = ").append(this.getIdx()).append(nl);
		sb.append(indent1).append("byte state = ").append(this.getState()).append(nl);
		sb.append(indent1).append("int color = ").append(this.getColor()).append(nl);
		sb.append(indent0).append('}').append(nl).append(nl);
	}
	
	@Override
	public void cleanup() {
	}
	
	// Lets the checked MessageProcessException leave methods whose inherited signature declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
