/*
 * Carries six values for one mount: a long mountId, two ints acquiredExperence and remainingTime,
 * a String feedDegreesMsg, a double multiple and a byte isHalve. writeFields serializes them and
 * readFields restores them in exactly that order using the inherited typed helpers. Each call
 * records its phase in packState, and records each field's name in tag just before handling it.
 * Failures in either direction leave as a MessageProcessException built around this message, and
 * appendFields renders the six values one per line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TrusteeshipingMount extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public long					mountId				= 0L;
	public int					acquiredExperence	= 0;
	public int					remainingTime		= 0;
	/**
	 * May be null; it is passed to writeString as it is, and appendFields prints it as "null".
	 */
	public String				feedDegreesMsg		= null;
	public double				multiple			= 0D;
	/**
	 * Stored and sent as a raw byte; nothing in this class limits it to particular values.
	 */
	public byte					isHalve				= 0;
	
	public StringBuffer			typeName			= null;
	public String				tag					= null;
	
	public String				packState			= "init";
	
	public TrusteeshipingMount() {
		this.typeName = new StringBuffer("MBTrusteeshipingMount");
	}
	
	public long getMountId() {
		return this.mountId;
	}
	
	public void setMountId(long mountId) {
		this.mountId = mountId;
	}
	
	public int getAcquiredExperence() {
		return this.acquiredExperence;
	}
	
	public void setAcquiredExperence(int acquiredExperence) {
		this.acquiredExperence = acquiredExperence;
	}
	
	public int getRemainingTime() {
		return this.remainingTime;
	}
	
	public void setRemainingTime(int remainingTime) {
		this.remainingTime = remainingTime;
	}
	
	public String getFeedDegreesMsg() {
		return this.feedDegreesMsg;
	}
	
	public void setFeedDegreesMsg(String feedDegreesMsg) {
		this.feedDegreesMsg = feedDegreesMsg;
	}
	
	public double getMultiple() {
		return this.multiple;
	}
	
	public void setMultiple(double multiple) {
		this.multiple = multiple;
	}
	
	public byte getIsHalve() {
		return this.isHalve;
	}
	
	public void setIsHalve(byte isHalve) {
		this.isHalve = isHalve;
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
			// The long comes first; readFields must read the same types in the same sequence, or
			// every later field is misread.
			this.writeLong(_os_, this.mountId);
			this.setTag("acquiredExperence");
			this.writeInt(_os_, this.acquiredExperence);
			this.setTag("remainingTime");
			this.writeInt(_os_, this.remainingTime);
			this.setTag("feedDegreesMsg");
			this.writeString(_os_, this.feedDegreesMsg);
			this.setTag("multiple");
			this.writeDouble(_os_, this.multiple);
			this.setTag("isHalve");
			this.writeByte(_os_, this.isHalve);
		} catch (Exception _ex_) {
			// Kept as the same exception so a nested failure is not wrapped again.
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void readFields(DataInput _is_) {
		// Stays "unpack" afterward, even if reading fails part way.
		this.setPackState("unpack");
		try {
			this.setTag("mountId");
			this.setMountId(this.readLong(_is_));
			this.setTag("acquiredExperence");
			this.setAcquiredExperence(this.readInt(_is_));
			this.setTag("remainingTime");
			this.setRemainingTime(this.readInt(_is_));
			this.setTag("feedDegreesMsg");
			// If this read fails, mountId and the two ints already hold their new values, while
			// multiple and isHalve keep their old ones.
			this.setFeedDegreesMsg(this.readString(_is_));
			this.setTag("multiple");
			this.setMultiple(this.readDouble(_is_));
			this.setTag("isHalve");
			this.setIsHalve(this.readByte(_is_));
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
		
		sb.append("message MBTrusteeshipingMount {").append(nl);
		sb.append(indent1).append("long mountId = ").append(this.getMountId()).append(nl);
		// At indentLevel 0 a sample line is "int acquiredExperence = 120" after indent(1), using
		// the same spelling as the tag set during write and read.
		sb.append(indent1).append("int acquiredExperence = ").append(this.getAcquiredExperence()).append(nl);
		sb.append(indent1).append("int remainingTime = ").append(this.getRemainingTime()).append(nl);
		sb.append(indent1).append("String feedDegreesMsg = ").append(this.getFeedDegreesMsg()).append(nl);
		sb.append(indent1).append("double multiple = ").append(this.getMultiple()).append(nl);
		sb.append(indent1).append("byte isHalve = ").append(this.getIsHalve()).append(nl);
		// The closing brace goes at the caller's indent level, followed by a blank line.
		sb.append(indent0).append('}').append(nl).append(nl);
	}
	
	@Override
	public void cleanup() {
	}
	
	// Lets the checked MessageProcessException leave methods whose inherited signature declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the throwable escapes with its real type. The RuntimeException
		// return type is never produced; it only lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
