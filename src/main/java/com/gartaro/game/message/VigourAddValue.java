/*
 * Holds five values, the ints perTimeInterval, perTimeVigour, vigourAmount and price and a byte
 * currency. writeFields serializes them and readFields restores them in that order through the
 * inherited helpers. copyFrom takes the same five values straight from another instance instead of
 * a stream. Each of these three methods sets packState first ("pack", "unpack" or "copy") and
 * names each field in tag before handling it, and appendFields prints the values as a text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class VigourAddValue extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public int				perTimeInterval			= 0;
	public int				perTimeVigour			= 0;
	public int				vigourAmount			= 0;
	public int				price					= 0;
	public byte				currency				= 0;
	
	public StringBuffer		typeName				= null;
	/**
	 * Not message data: it names the field last processed by writeFields, readFields or copyFrom,
	 * and getDomain returns it.
	 */
	public String			tag						= null;
	
	public String			packState				= "init";
	
	public VigourAddValue() {
		this.typeName = new StringBuffer("MBVigourAddValue");
	}
	
	public int getPerTimeInterval() {
		return this.perTimeInterval;
	}
	
	public void setPerTimeInterval(int perTimeInterval) {
		this.perTimeInterval = perTimeInterval;
	}
	
	public int getPerTimeVigour() {
		return this.perTimeVigour;
	}
	
	public void setPerTimeVigour(int perTimeVigour) {
		this.perTimeVigour = perTimeVigour;
	}
	
	public int getVigourAmount() {
		return this.vigourAmount;
	}
	
	public void setVigourAmount(int vigourAmount) {
		this.vigourAmount = vigourAmount;
	}
	
	public int getPrice() {
		return this.price;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public byte getCurrency() {
		return this.currency;
	}
	
	public void setCurrency(byte currency) {
		this.currency = currency;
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
			this.setTag("perTimeInterval");
			this.writeInt(_os_, this.perTimeInterval);
			this.setTag("perTimeVigour");
			this.writeInt(_os_, this.perTimeVigour);
			this.setTag("vigourAmount");
			this.writeInt(_os_, this.vigourAmount);
			this.setTag("price");
			this.writeInt(_os_, this.price);
			this.setTag("currency");
			// currency goes last as a single byte after the four ints; readFields must keep the
			// same sequence.
			this.writeByte(_os_, this.currency);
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
			this.setTag("perTimeInterval");
			// A failure part way leaves earlier fields updated, later ones unchanged, and
			// packState at "unpack".
			this.setPerTimeInterval(this.readInt(_is_));
			this.setTag("perTimeVigour");
			this.setPerTimeVigour(this.readInt(_is_));
			this.setTag("vigourAmount");
			this.setVigourAmount(this.readInt(_is_));
			this.setTag("price");
			this.setPrice(this.readInt(_is_));
			this.setTag("currency");
			this.setCurrency(this.readByte(_is_));
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void cleanup() {
	}
	
	/**
	 * Copies only the five value fields: typeName stays this instance's own, and tag and packState
	 * reflect this copy rather than the source. Every copied field is a primitive, so later
	 * changes to _that_ do not reach this message.
	 */
	public void copyFrom(VigourAddValue _that_) throws MessageProcessException {
		this.setPackState("copy");
		try {
			this.setTag("perTimeInterval");
			this.setPerTimeInterval(_that_.getPerTimeInterval());
			this.setTag("perTimeVigour");
			this.setPerTimeVigour(_that_.getPerTimeVigour());
			this.setTag("vigourAmount");
			this.setVigourAmount(_that_.getVigourAmount());
			this.setTag("price");
			this.setPrice(_that_.getPrice());
			this.setTag("currency");
			this.setCurrency(_that_.getCurrency());
		} catch (Exception _ex_) {
			// Unlike the stream methods, copyFrom declares the checked exception and wraps
			// everything. A null _that_ therefore surfaces as a MessageProcessException around the
			// NullPointerException raised by the first getter.
			throw new MessageProcessException(this, _ex_.getMessage(), _ex_);
		}
	}
	
	@Override
	public void appendFields(StringBuffer sb, int indentLevel) {
		String indent0 = indent(indentLevel);
		String indent1 = indent(indentLevel + 1);
		String nl = lineSeparator();
		sb.append("message MBVigourAddValue {").append(nl);
		// For an interval of 60 and a vigour of 5, the first lines read "int perTimeInterval = 60"
		// and "int perTimeVigour = 5".
		sb.append(indent1).append("int perTimeInterval = ").append(this.getPerTimeInterval()).append(nl);
		sb.append(indent1).append("int perTimeVigour = ").append(this.getPerTimeVigour()).append(nl);
		sb.append(indent1).append("int vigourAmount = ").append(this.getVigourAmount()).append(nl);
		sb.append(indent1).append("int price = ").append(this.getPrice()).append(nl);
		sb.append(indent1).append("byte currency = ").append(this.getCurrency()).append(nl);
		sb.append(indent0).append('}').append(nl).append(nl);
	}
	
	// Lets the checked MessageProcessException leave methods whose inherited signature declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Used only by writeFields and readFields; copyFrom throws its exception directly.
		throw (T) thrown;
	}
}
