/*
 * Carries one auction listing as a message that can be written to a binary stream, read back from
 * one, deep-copied from another listing, and rendered as indented text. writeFields and readFields
 * walk the same twelve fields in the same fixed order. The nested goods entry is passed to the
 * inherited message helpers, so it is packed and unpacked inside this message. Each operation
 * first records its phase with setVariant and then names each field with setTag before handling
 * it. getHandler and getDomain expose those two values, so after a failure they show which phase
 * and field were in progress.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class AuctionInfo extends AbstractMessage {
	public int id = 0;
	public int goldIngodAmount = 0;
	/**
	 * Nested message with no setter; within this class it is assigned only by readFields and
	 * copyFrom, and it may stay null.
	 */
	public Goods2 goods = null;
	public short propLevel = 0;
	public byte quality = 0;
	public byte qualityLevel = 0;
	/**
	 * Held in one signed byte, so it covers -128 to 127 only; a caller with a count such as 200
	 * must cast it, and (byte) 200 is stored as -56.
	 */
	public byte quantity = 0;
	public String sellerNames = null;
	public int period = 0;
	public int price = 0;
	public byte currency = 0;
	public byte status = 0;
	/**
	 * Type name returned by getPath, created once in the constructor; getPath hands out this same
	 * buffer, so appending to the returned buffer changes the name for this instance.
	 */
	public java.lang.StringBuffer messageType = null;
	/**
	 * Name of the field most recently reached by writeFields, readFields or copyFrom, reported
	 * through getDomain.
	 */
	public String key = null;
	/**
	 * Phase reported through getHandler; it reads "init" until the first pack, unpack or copy call
	 * replaces it.
	 */
	public String word = "init";

	public AuctionInfo() {
		messageType = new StringBuffer("MBAuctionInfo");
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGoldIngodAmount() {
		return this.goldIngodAmount;
	}

	public void setGoldIngodAmount(int goldIngodAmount) {
		this.goldIngodAmount = goldIngodAmount;
	}

	public Goods2 getGoods() {
		return this.goods;
	}

	public short getPropLevel() {
		return this.propLevel;
	}

	public void setPropLevel(short propLevel) {
		this.propLevel = propLevel;
	}

	public byte getQuality() {
		return this.quality;
	}

	public void setQuality(byte quality) {
		this.quality = quality;
	}

	public byte getQualityLevel() {
		return this.qualityLevel;
	}

	public void setQualityLevel(byte qualityLevel) {
		this.qualityLevel = qualityLevel;
	}

	public byte getQuantity() {
		return this.quantity;
	}

	public void setQuantity(byte quantity) {
		this.quantity = quantity;
	}

	public String getSellerNames() {
		return this.sellerNames;
	}

	public void setSellerNames(String sellerNames) {
		this.sellerNames = sellerNames;
	}

	public int getPeriod() {
		return this.period;
	}

	public void setPeriod(int period) {
		this.period = period;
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

	public byte getStatus() {
		return this.status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	@Override
	public java.lang.StringBuffer getPath() {
		return messageType;
	}

	@Override
	public String getDomain() {
		return key;
	}

	public void setTag(String k) {
		this.key = k;
	}

	@Override
	public String getHandler() {
		return word;
	}

	public void setVariant(String v) {
		this.word = v;
	}

	@Override
	public void writeFields(DataOutput dataoutput) {
		// Phase and tag are set before anything is written, so if a write throws, key still names
		// the field that failed.
		setVariant("pack");
		try {

			setTag("id");
			writeInt(dataoutput, id);

			setTag("goldIngodAmount");
			writeInt(dataoutput, goldIngodAmount);

			setTag("goods");
			// The nested goods message is written at this point, between goldIngodAmount and
			// propLevel, so its content sits inside this message's layout.
			writeMessage(dataoutput, goods);

			setTag("propLevel");
			writeShort(dataoutput, propLevel);

			setTag("quality");
			writeByte(dataoutput, quality);

			setTag("qualityLevel");
			writeByte(dataoutput, qualityLevel);

			setTag("quantity");
			writeByte(dataoutput, quantity);

			setTag("sellerNames");
			writeString(dataoutput, sellerNames);

			setTag("period");
			writeInt(dataoutput, period);

			setTag("price");
			writeInt(dataoutput, price);

			setTag("currency");
			writeByte(dataoutput, currency);

			setTag("status");
			writeByte(dataoutput, status);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void readFields(DataInput datainput) {
		setVariant("unpack");
		try {

			// Fields are read in exactly the order writeFields writes them; moving a line in one
			// method without the other makes each later read take values meant for another field.
			setTag("id");
			setId(readInt(datainput));

			setTag("goldIngodAmount");
			setGoldIngodAmount(readInt(datainput));

			setTag("goods");
			// readMessage builds the nested value for the given class; the result is cast back to
			// Goods2 and stored directly, since there is no setter.
			goods = ((Goods2) readMessage(datainput, Goods2.class));

			setTag("propLevel");
			setPropLevel(readShort(datainput));

			setTag("quality");
			setQuality(readByte(datainput));

			setTag("qualityLevel");
			setQualityLevel(readByte(datainput));

			setTag("quantity");
			setQuantity(readByte(datainput));

			setTag("sellerNames");
			setSellerNames(readString(datainput));

			setTag("period");
			setPeriod(readInt(datainput));

			setTag("price");
			setPrice(readInt(datainput));

			setTag("currency");
			setCurrency(readByte(datainput));

			setTag("status");
			setStatus(readByte(datainput));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void cleanup() {
	}

	/**
	 * Copies every field from message into this one; goods is deep-copied into a fresh Goods2, the
	 * primitives are copied by value, and sellerNames shares the same immutable string.
	 */
	public void copyFrom(AuctionInfo message) throws MessageProcessException {
		setVariant("copy");
		try {

			setTag("id");
			setId(message.getId());

			setTag("goldIngodAmount");
			setGoldIngodAmount(message.getGoldIngodAmount());

			setTag("goods");
			// When the source has no goods, this instance keeps whatever goods value it already
			// held rather than being set to null.
			if (message.getGoods() != null) {
				Goods2 goodsCopy = (Goods2) newInstance(Goods2.class);
				goodsCopy.copyFrom(message.getGoods());
				goods = goodsCopy;
			}

			setTag("propLevel");
			setPropLevel(message.getPropLevel());

			setTag("quality");
			setQuality(message.getQuality());

			setTag("qualityLevel");
			setQualityLevel(message.getQualityLevel());

			setTag("quantity");
			setQuantity(message.getQuantity());

			setTag("sellerNames");
			setSellerNames(message.getSellerNames());

			setTag("period");
			setPeriod(message.getPeriod());

			setTag("price");
			setPrice(message.getPrice());

			setTag("currency");
			setCurrency(message.getCurrency());

			setTag("status");
			setStatus(message.getStatus());
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void appendFields(StringBuffer sb, int tab) {
		String indentstr1 = indent(tab);
		String indentstr2 = indent(tab + 1);
		String newline = lineSeparator();
		sb.append("message MBAuctionInfo {").append(newline);
		sb.append(indentstr2).append("int id = ").append(getId())
				.append(newline);
		sb.append(indentstr2).append("int goldIngodAmount = ")
				.append(getGoldIngodAmount()).append(newline);
		Goods2 goodsValue = getGoods();
		// No newline follows this label, so the nested goods text, or the word null, continues on
		// the same line.
		sb.append(indentstr2).append("MBGoods goods = ");
		if (goodsValue == null) {
			sb.append("null").append(newline);
		} else {
			goodsValue.appendFields(sb, tab + 1);
		}
		sb.append(indentstr2).append("short propLevel = ")
				.append(getPropLevel()).append(newline);
		sb.append(indentstr2).append("byte quality = ").append(getQuality())
				.append(newline);
		sb.append(indentstr2).append("byte qualityLevel = ")
				.append(getQualityLevel()).append(newline);
		sb.append(indentstr2).append("byte quantity = ").append(getQuantity())
				.append(newline);
		// A null sellerNames is appended by StringBuffer as the text null.
		sb.append(indentstr2).append("String sellerNames = ")
				.append(getSellerNames()).append(newline);
		sb.append(indentstr2).append("int period = ").append(getPeriod())
				.append(newline);
		sb.append(indentstr2).append("int price = ").append(getPrice())
				.append(newline);
		sb.append(indentstr2).append("byte currency = ").append(getCurrency())
				.append(newline);
		sb.append(indentstr2).append("byte status = ").append(getStatus())
				.append(newline);
		sb.append(indentstr1).append('}').append(newline).append(newline);
	}
}
