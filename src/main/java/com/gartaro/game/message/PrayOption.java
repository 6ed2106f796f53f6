package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Pray option message: id, title, currency, price and duration, in this wire order.
 */
public class PrayOption extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public StringBuffer typeBuffer;
	public String name;
	public byte id;
	public String title;
	public byte currency;
	public int price;
	public int duration;
	public String mode;
	
	/**
	 * default constructor
	 */
	public PrayOption() {
		super();
		this.id = 0;
		this.title = null;
		this.currency = 0;
		this.price = 0;
		this.duration = 0;
		typeBuffer = new StringBuffer("MBPrayOption");
		name = null;
		mode = "init";
	}
	
	/**
	 * Get field id.
	 *
	 * @return Returns field id.
	 */
	public byte getId() {
		return id;
	}
	
	/**
	 * Set field id.
	 *
	 * @param id Field id to set.
	 */
	public void setId(byte id) {
		this.id = id;
	}
	
	/**
	 * Get field 选项名称.
	 *
	 * @return Returns field title. 选项名称.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Set field 选项名称.
	 *
	 * @param title Field title to set. 选项名称.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Get field 货币类型.
	 *
	 * @return Returns field currency. 货币类型.
	 */
	public byte getCurrency() {
		return currency;
	}
	
	/**
	 * Set field 货币类型.
	 *
	 * @param currency Field currency to set. 货币类型.
	 */
	public void setCurrency(byte currency) {
		this.currency = currency;
	}
	
	/**
	 * Get field 价格.
	 *
	 * @return Returns field price. 价格.
	 */
	public int getPrice() {
		return price;
	}
	
	/**
	 * Set field 价格.
	 *
	 * @param price Field price to set. 价格.
	 */
	public void setPrice(int price) {
		this.price = price;
	}
	
	/**
	 * Get field 持续时长.
	 *
	 * @return Returns field duration. 持续时长.
	 */
	public int getDuration() {
		return duration;
	}
	
	/**
	 * Set field 持续时长.
	 *
	 * @param duration Field duration to set. 持续时长.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	/**
	 * Get the buffer holding the message type name.
	 *
	 * @return the message type name buffer.
	 */
	@Override
	public StringBuffer getPath() {
		return typeBuffer;
	}

	/**
	 * Get the name of the field being processed.
	 *
	 * @return the field name.
	 */
	@Override
	public String getDomain() {
		return name;
	}
	
	/**
	 * Set the name of the field being processed.
	 *
	 * @param name the field name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the current operation.
	 *
	 * @return the operation.
	 */
	@Override
	public String getHandler() {
		return mode;
	}
	
	/**
	 * Set the current operation.
	 *
	 * @param mode
	 *            the operation.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Write inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void writeFields(DataOutput out) {
		setMode("pack");
		try {
			setName("id");
			// Writes mix byte, string and int fields. Unpack must read each with the matching kind
			// at the same position.
			writeByte(out, id);
			setName("title");
			writeString(out, title);
			setName("currency");
			writeByte(out, currency);
			setName("price");
			writeInt(out, price);
			setName("duration");
			writeInt(out, duration);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	/**
	 * Read inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setName("id");
			// Each read mirrors the write at the same position. Moving one shifts every later
			// field.
			setId(readByte(in));
			setName("title");
			setTitle(readString(in));
			setName("currency");
			setCurrency(readByte(in));
			setName("price");
			setPrice(readInt(in));
			setName("duration");
			setDuration(readInt(in));
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Nothing extra to do for this message.
	 */
	@Override
	public void cleanup() {
	}
	
	/**
	 * Copy all fields from <b>m</b>.
	 *
	 * @param m the message to be copied from.
	 */
	public void copyFrom(PrayOption m) throws MessageProcessException {
		// Copies each field through its setter. The title reference is shared with m, but Strings
		// are immutable, so changes made through m cannot reach this copy.
		setMode("copy");
		try {
			setName("id");
			setId(m.getId());
			setName("title");
			setTitle(m.getTitle());
			setName("currency");
			setCurrency(m.getCurrency());
			setName("price");
			setPrice(m.getPrice());
			setName("duration");
			setDuration(m.getDuration());
		} catch (Exception e) {
			// Any failure, including a null m at the first getter, is wrapped here with mode left
			// as "copy".
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Append self fields into StringBuffer. {@inheritDoc}
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String outerIndent = indent(indent);
		String fieldIndent = indent(indent + 1);
		String lineEnd = lineSeparator();
		buffer.append("message MBPrayOption {").append(lineEnd);
		buffer.append(fieldIndent).append("byte id = ").append(getId())
			.append(lineEnd);
		buffer.append(fieldIndent).append("String title = ").append(getTitle())
			.append(lineEnd);
		buffer.append(fieldIndent).append("byte currency = ").append(getCurrency())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int price = ").append(getPrice())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int duration = ").append(getDuration())
			.append(lineEnd);
		buffer.append(outerIndent).append('}').append(lineEnd).append(
				lineEnd);
	}


}
