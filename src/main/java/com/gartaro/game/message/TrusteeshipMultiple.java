package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One multiplier option with its currency, price and experience. The five fields go id, multiple,
 * currency, price, experience on both write and read.
 */
public class TrusteeshipMultiple extends com.quararex.mobi.foundation.messagebuffer.a {
	
	public String				id					= null;
	public double				multiple			= 0D;
	public byte					currency			= 0;
	public int					price				= 0;
	public int					experience			= 0;
	
	public StringBuffer			typeName			= null;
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
	public StringBuffer h() {
		return typeName;
	}
	
	@Override
	public String i() {
		return tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public String j() {
		return packState;
	}
	
	public void setPackState(String packState) {
		this.packState = packState;
	}
	
	@Override
	public void a(DataOutput _os_) {
		this.setPackState("pack");
		try {
			this.setTag("id");
			this.a(_os_, this.id);
			this.setTag("multiple");
			this.a(_os_, this.multiple);
			this.setTag("currency");
			this.a(_os_, this.currency);
			this.setTag("price");
			this.c(_os_, this.price);
			this.setTag("experience");
			this.c(_os_, this.experience);
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void a(DataInput _is_) {
		this.setPackState("unpack");
		try {
			this.setTag("id");
			this.setId(this.l(_is_));
			this.setTag("multiple");
			// multiple is read between the string id and the byte currency. Any move of it on the
			// write side has to be repeated here.
			this.setMultiple(this.k(_is_));
			this.setTag("currency");
			this.setCurrency(this.b(_is_));
			this.setTag("price");
			this.setPrice(this.g(_is_));
			this.setTag("experience");
			this.setExperience(this.g(_is_));
		} catch (Exception _ex_) {
			// tag is set before each read, so after wrapping it still names the field that failed.
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void a(StringBuffer sb, int indentLevel) {
		String indent0 = B(indentLevel);
		String indent1 = B(indentLevel + 1);
		String nl = Q();
		sb.append("message MBTrusteeshipMultiple {").append(nl);
		// StringBuffer appends a null id as the text null. Doubles print in Java's default form,
		// so 1.5 shows as "1.5" and 2 shows as "2.0".
		sb.append(indent1).append("String id = ").append(this.getId()).append(nl);
		sb.append(indent1).append("double multiple = ").append(this.getMultiple()).append(nl);
		sb.append(indent1).append("byte currency = ").append(this.getCurrency()).append(nl);
		sb.append(indent1).append("int price = ").append(this.getPrice()).append(nl);
		sb.append(indent1).append("int experience = ").append(this.getExperience()).append(nl);
		sb.append(indent0).append('}').append(nl).append(nl);
	}
	
	@Override
	public void k() {
	}
	
	// Lets the checked MessageProcessException leave methods whose inherited signature declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
