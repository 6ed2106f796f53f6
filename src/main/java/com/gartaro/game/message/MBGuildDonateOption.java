package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One donation choice. It is packed and unpacked in the order currency, price, donate.
 */
public class MBGuildDonateOption  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte currency = 0;

	public int price = 0;

	public int donate = 0;


	public StringBuffer messageName = null;
	public String extra = null;
	//处理状态
	public String state = "init";

	public void setState(String state) {
		this.state = state;
	}

	public MBGuildDonateOption() {
		messageName = new StringBuffer("MBGuildDonateOption");
	}

	/**
	 * Get the message type name of this message type.
	 */
	@Override
	public StringBuffer getPath() {
		return this.messageName;
	}

	@Override
	public String getDomain() {
		return this.extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String getHandler() {
		return this.state;
	}
	/**
	 * Get if property currency value.
	 */
	public byte getCurrency() {
		return currency;
	}

	/**
	 * Set property currency value.
	 */
	public void setCurrency(byte currency) {
		this.currency = currency;
	}

	/**
	 * Get if property price value.
	 */
	public int getPrice() {
		return price;
	}

	/**
	 * Set property price value.
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * Get if property donate value.
	 */
	public int getDonate() {
		return donate;
	}

	/**
	 * Set property donate value.
	 */
	public void setDonate(int donate) {
		this.donate = donate;
	}


	/**
	 * Write the message type specific fields of this message.
	 *
	 * @param out the specified data output stream
	 */
	@Override
	public void writeFields(DataOutput out){
		try {
			this.setState("pack");
			// Unpack reads these fields in the same order. Any change to the order or the set of
			// fields must be made in both methods.
			try {
				this.setExtra("currency");
				writeByte(out, this.currency);

				this.setExtra("price");
				writeInt(out, this.price);

				this.setExtra("donate");
				writeInt(out, this.donate);
			}
			catch (MessageProcessException e) {
				throw e;
			}
			catch (Exception e) {
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Read the message type specific fields of this message.
	 *
	 * @param in the specified data input stream
	 */
	@Override
	public void readFields(DataInput in){
		try {
			this.setState("unpack");
			// Each value is set as soon as it is read. A failure part-way through leaves currency
			// updated while price and donate keep their old values.
			try {
				this.setExtra("currency");
				this.setCurrency(readByte(in));

				this.setExtra("price");
				this.setPrice(readInt(in));

				this.setExtra("donate");
				this.setDonate(readInt(in));
			}
			catch (MessageProcessException e) {
				throw e;
			}
			catch (Exception e) {
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Clear the state of this message.
	 */
	@Override
	public void cleanup() {
	}

	/**
	 * 追加所有的属性
	 * @param buffer
	 * @param indent
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String indentString = indent(indent);
		String indentString1 = indent(indent+1);
		String lineTerminator = lineSeparator();
		buffer.append("message MBGuildDonateOption {").append(lineTerminator);
		// StringBuffer has no byte overload, so currency widens to int and is written as a decimal
		// number.
		buffer.append(indentString1).append("byte currency").append(" = ").append(this.getCurrency()).append(lineTerminator);
		buffer.append(indentString1).append("int price").append(" = ").append(this.getPrice()).append(lineTerminator);
		buffer.append(indentString1).append("int donate").append(" = ").append(this.getDonate()).append(lineTerminator);
		buffer.append(indentString).append('}').append(lineTerminator).append(lineTerminator);
	}

	/**
	 * Rethrows any throwable without declaring it as checked.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
