/*
 * Describes five values: a String id, a double multiple, a byte currency and two ints, price and
 * experience. They move to and from a stream in that fixed order through the inherited write and
 * read helpers. TrusteeshipInfo uses this class as the element type of its multiples list, and its
 * appendFields prints each instance by calling this class's appendFields. packState records the
 * phase, tag records the field in progress, and any failure leaves as MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TrusteeshipMultiple extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public String				id					= null;
	public double				multiple			= 0D;
	public byte					currency			= 0;
	public int					price				= 0;
	public int					experience			= 0;
	
	public StringBuffer			typeName			= null;
	/**
	 * Updated only during writeFields and readFields. After a call it holds the last field name
	 * reached, which is "experience" on success.
	 */
	public String				tag					= null;
	
	public String				packState			= "init";
	
	public TrusteeshipMultiple() {
		this.typeName = new StringBuffer("MBTrusteeshipMultiple");
	}
	
	public String getId() {
		return this.id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public double getMultiple() {
		return this.multiple;
	}
	
	public void setMultiple(double multiple) {
		this.multiple = multiple;
	}
	
	public byte getCurrency() {
		return this.currency;
	}
	
	public void setCurrency(byte currency) {
		this.currency = currency;
	}
	
	public int getPrice() {
		return this.price;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public int getExperience() {
		return this.experience;
	}
	
	public void setExperience(int experience) {
		this.experience = experience;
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
			this.setTag("id");
			// id goes first, so a reader must consume a string before the double; a mismatch here
			// misreads every later field.
			this.writeString(_os_, this.id);
			this.setTag("multiple");
			this.writeDouble(_os_, this.multiple);
			this.setTag("currency");
			this.writeByte(_os_, this.currency);
			this.setTag("price");
			this.writeInt(_os_, this.price);
			this.setTag("experience");
			this.writeInt(_os_, this.experience);
		} catch (Exception _ex_) {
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
			this.setTag("id");
			// Each setter runs only after its read succeeds. A failure at multiple therefore
			// leaves the new id in place and the other four fields unchanged.
			this.setId(this.readString(_is_));
			this.setTag("multiple");
			this.setMultiple(this.readDouble(_is_));
			this.setTag("currency");
			this.setCurrency(this.readByte(_is_));
			this.setTag("price");
			this.setPrice(this.readInt(_is_));
			this.setTag("experience");
			this.setExperience(this.readInt(_is_));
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
		sb.append("message MBTrusteeshipMultiple {").append(nl);
		sb.append(indent1).append("String id = ").append(this.getId()).append(nl);
		// Doubles print in Java's default form, so a multiple of 2 shows as "2.0" and 1.5 as
		// "1.5".
		sb.append(indent1).append("double multiple = ").append(this.getMultiple()).append(nl);
		// The byte prints as a signed number, so a currency set to (byte) 200 shows as -56.
		sb.append(indent1).append("byte currency = ").append(this.getCurrency()).append(nl);
		sb.append(indent1).append("int price = ").append(this.getPrice()).append(nl);
		sb.append(indent1).append("int experience = ").append(this.getExperience()).append(nl);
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
