/*
 * Carries a commodity's type, price and currency under the message name MBCommodityPrice, and
 * moves them to and from a binary stream and a text dump. writeFields and readFields handle the
 * three fields in one fixed order. Each first sets step to "pack" or "unpack", then sets sessionId
 * to each field's name before touching that field, so getHandler and getDomain report the phase
 * and the field in progress.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class CommodityPriceMessage extends AbstractMessage {

	/**
	 * appendFields prints byte fields through StringBuffer.append(int), so they appear as signed
	 * decimals: a type of (byte) 200 shows as -56.
	 */
	public byte type = 0;
	public int price = 0;
	public byte currency = 0;

	/**
	 * The messageName = null initializer runs before this body even though it is declared lower
	 * down, so this name survives and is what getPath returns.
	 */
	public CommodityPriceMessage() {
		this.messageName = new StringBuffer("MBCommodityPrice");
	}

	public byte getType() {
		return this.type;
	}

	public void setType(byte type) {
		this.type = type;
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
		return this.messageName;
	}

	public StringBuffer messageName = null;

	@Override
	public String getDomain() {
		return this.sessionId;
	}

	public String sessionId = null;

	public void setSessionId(String s) {
		this.sessionId = s;
	}

	@Override
	public String getHandler() {
		return this.step;
	}

	public String step = "init";

	public void setStep(String s) {
		this.step = s;
	}

	// Writes the fields in wire order.
	@Override
	public void writeFields(DataOutput dataOutput) {
		try {
			setStep("pack");
			setSessionId("type");
			writeByte(dataOutput, type);
			setSessionId("price");
			writeInt(dataOutput, price);
			setSessionId("currency");
			writeByte(dataOutput, currency);
		} catch (MessageProcessException ex) {
			// Rethrown untouched, so an exception that already carries a message is not wrapped
			// again.
			throw ex;
		} catch (Exception ex) {
			// Other failures are wrapped with this message attached, while step and sessionId
			// still name the phase and the field that failed.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput dataInput) {
		try {
			setStep("unpack");
			setSessionId("type");
			setType(readByte(dataInput));
			setSessionId("price");
			setPrice(readInt(dataInput));
			setSessionId("currency");
			setCurrency(readByte(dataInput));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of this message.
	@Override
	public void appendFields(StringBuffer output, int tabNum) {
		String tabs = indent(tabNum);
		String tabsPlusOne = indent(tabNum + 1);
		String lineSeparator = lineSeparator();
		output.append("message MBCommodityPrice {").append(lineSeparator);
		output.append(tabsPlusOne).append("byte type = ").append(getType()).append(lineSeparator);
		output.append(tabsPlusOne).append("int price = ").append(getPrice()).append(lineSeparator);
		output.append(tabsPlusOne).append("byte currency = ").append(getCurrency()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
