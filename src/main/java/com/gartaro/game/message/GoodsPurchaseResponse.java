/*
 * Carries one Goods2 entry plus an amount, a remaining-times count and a gold ingot total, written
 * and read in that order. writeMessage and readMessage carry the nested Goods2, and readMessage's
 * result is cast back to it. packetName and tag track the direction and the current field for
 * getHandler() and getDomain(), and appendFields prints the same fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GoodsPurchaseResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Has no setter, so it is filled by readFields or by assigning the public field. It may be
	 * null, which appendFields prints as null.
	 */
	public Goods2 goods = null;
	public short amount = 0;
	public byte remainTimes = 0;
	public int goldIngot = 0;

	public StringBuffer messageName = null;

	public String tag = null;

	public String packetName = "init";;

	public GoodsPurchaseResponse() {
		super();
		messageName = new StringBuffer("MBRsp2804");
	}

	public Goods2 getGoods() {
		return goods;
	}

	public short getAmount() {
		return amount;
	}

	public void setAmount(short amount) {
		this.amount = amount;
	}

	public byte getRemainTimes() {
		return remainTimes;
	}

	public void setRemainTimes(byte remainTimes) {
		this.remainTimes = remainTimes;
	}

	public int getGoldIngot() {
		return goldIngot;
	}

	public void setGoldIngot(int goldIngot) {
		this.goldIngot = goldIngot;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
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
		return packetName;
	}

	public void setPacketName(String name) {
		packetName = name;
	}

	// Writes the fields in wire order through the base class helpers.
	@Override
	public void writeFields(DataOutput output) {
		setPacketName("pack");
		try {
			setTag("goods");
			// The nested goods goes first, so readFields must read it before amount, and moving it
			// would shift every later field.
			writeMessage(output, goods);
			setTag("amount");
			writeShort(output, amount);
			setTag("remainTimes");
			writeByte(output, remainTimes);
			setTag("goldIngot");
			writeInt(output, goldIngot);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			// Wrapped with this message as its source while tag still names the field in progress.
			// A MessageProcessException is rethrown above without wrapping.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		try {
			setTag("goods");
			// Fields are assigned as they are read, so if amount fails, goods already holds the
			// new value and the last two fields keep their old ones.
			this.goods = (Goods2) readMessage(input, Goods2.class);
			setTag("amount");
			setAmount(readShort(input));
			setTag("remainTimes");
			setRemainTimes(readByte(input));
			setTag("goldIngot");
			setGoldIngot(readInt(input));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of this message at the given indent level.
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String indentBlank = indent(indent);
		String indentBlank2 = indent(indent + 1);
		String newLine = lineSeparator();
		buffer.append("message MBRsp2804 {").append(newLine);
		Goods2 mi = getGoods();
		buffer.append(indentBlank2).append("MBGoods goods").append(" = ");
		if (mi == null) {
			buffer.append("null").append(newLine);
		} else {
			// The nested dump starts on the same line after "MBGoods goods = " and is indented one
			// level deeper than this message's fields.
			mi.appendFields(buffer, indent + 1);
		}
		buffer.append(indentBlank2).append("short amount").append(" = ").append(getAmount()).append(
				newLine);
		buffer.append(indentBlank2).append("byte remainTimes").append(" = ").append(
				getRemainTimes()).append(newLine);
		buffer.append(indentBlank2).append("int goldIngot").append(" = ").append(getGoldIngot())
				.append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
