/*
 * Carries a long mountId and an int baseExp. writeFields serializes them and readFields restores
 * them in that order through the inherited encoding helpers. At the start of each call the method
 * stores its phase in packState, and before each field it stores that field's name in tag;
 * getHandler and getDomain expose both. Errors surface as MessageProcessException, and
 * appendFields prints both values as a text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TrusteeshipMount extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public long					mountId				= 0;
	public int					baseExp				= 0;
	
	public StringBuffer			typeName			= null;
	public String				tag					= null;
	
	/**
	 * Starts as "init" and changes only when writeFields or readFields runs; cleanup leaves it as
	 * it is.
	 */
	public String				packState			= "init";
	
	public TrusteeshipMount() {
		this.typeName = new StringBuffer("MBTrusteeshipMount");
	}
	
	public long getMountId() {
		return this.mountId;
	}
	
	public void setMountId(long mountId) {
		this.mountId = mountId;
	}
	
	public int getBaseExp() {
		return this.baseExp;
	}
	
	public void setBaseExp(int baseExp) {
		this.baseExp = baseExp;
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
		this.setPackState("pack");
		try {
			this.setTag("mountId");
			// mountId is written as a long and must be read back with readLong; changing the width
			// on one side alone misaligns baseExp.
			this.writeLong(_os_, this.mountId);
			this.setTag("baseExp");
			this.writeInt(_os_, this.baseExp);
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			// Wraps the exception with this message and keeps the original as its cause, so the
			// original stack trace is not lost.
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void readFields(DataInput _is_) {
		this.setPackState("unpack");
		try {
			this.setTag("mountId");
			this.setMountId(this.readLong(_is_));
			this.setTag("baseExp");
			this.setBaseExp(this.readInt(_is_));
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
		sb.append("message MBTrusteeshipMount {").append(nl);
		// A long appends as its decimal value, so a mountId of 9000000000 prints "long mountId =
		// 9000000000".
		sb.append(indent1).append("long mountId = ").append(this.getMountId()).append(nl);
		sb.append(indent1).append("int baseExp = ").append(this.getBaseExp()).append(nl);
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
