package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * Online reward message: a received flag, four int amounts and a list of PropRewardMessage items,
 * in this wire order.
 */
public class OnlineReward extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public StringBuffer typeBuffer;
	public String name;
	public boolean received;
	public int onlineMinutes;
	public int coins;
	public int ingots;
	public int exp;
	/**
	 * Raw list with no setter, filled by unpack. The dump casts its elements to PropRewardMessage,
	 * so any other element type fails there.
	 */
	public List props;
	public String mode;
	
	/**
	 * default constructor
	 */
	public OnlineReward() {
		super();
		this.received = false;
		this.onlineMinutes = 0;
		this.coins = 0;
		this.ingots = 0;
		this.exp = 0;
		this.props = null;
		typeBuffer = new StringBuffer("MBOnlineReward");
		name = null;
		mode = "init";
	}
	
	/**
	 * Get field 是否已领取.
	 *
	 * @return Returns field received. 是否已领取.
	 */
	public boolean isReceived() {
		return received;
	}
	
	/**
	 * Set field 是否已领取.
	 *
	 * @param received Field received to set. 是否已领取.
	 */
	public void setReceived(boolean received) {
		this.received = received;
	}
	
	/**
	 * Get field 在线总时长（分钟）.
	 *
	 * @return Returns field online_minutes. 在线总时长（分钟）.
	 */
	public int getOnlineMinutes() {
		return onlineMinutes;
	}
	
	/**
	 * Set field 在线总时长（分钟）.
	 *
	 * @param onlineMinutes Field onlineMinutes to set. 在线总时长（分钟）.
	 */
	public void setOnlineMinutes(int onlineMinutes) {
		this.onlineMinutes = onlineMinutes;
	}
	
	/**
	 * Get field 铜钱奖励.
	 *
	 * @return Returns field coins. 铜钱奖励.
	 */
	public int getCoins() {
		return coins;
	}
	
	/**
	 * Set field 铜钱奖励.
	 *
	 * @param coins Field coins to set. 铜钱奖励.
	 */
	public void setCoins(int coins) {
		this.coins = coins;
	}
	
	/**
	 * Get field 元宝奖励.
	 *
	 * @return Returns field ingots. 元宝奖励.
	 */
	public int getIngots() {
		return ingots;
	}
	
	/**
	 * Set field 元宝奖励.
	 *
	 * @param ingots Field ingots to set. 元宝奖励.
	 */
	public void setIngots(int ingots) {
		this.ingots = ingots;
	}
	
	/**
	 * Get field 经验奖励.
	 *
	 * @return Returns field exp. 经验奖励.
	 */
	public int getExp() {
		return exp;
	}
	
	/**
	 * Set field 经验奖励.
	 *
	 * @param exp Field exp to set. 经验奖励.
	 */
	public void setExp(int exp) {
		this.exp = exp;
	}
	
	/**
	 * Get field 道具奖励列表.
	 *
	 * @return Returns field props. 道具奖励列表.
	 */
	public List getProps() {
		return props;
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
			setName("received");
			// received is written first and unpack reads it first. The four ints must follow in
			// the same order on both sides.
			writeBoolean(out, received);
			setName("onlineMinutes");
			writeInt(out, onlineMinutes);
			setName("coins");
			writeInt(out, coins);
			setName("ingots");
			writeInt(out, ingots);
			setName("exp");
			writeInt(out, exp);
			setName("props");
			writeList(out, props);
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
			setName("received");
			setReceived(readIsNull(in));
			setName("onlineMinutes");
			setOnlineMinutes(readInt(in));
			setName("coins");
			setCoins(readInt(in));
			setName("ingots");
			setIngots(readInt(in));
			setName("exp");
			setExp(readInt(in));
			setName("props");
			// Assigned directly since no setter exists. This read must stay last to match pack.
			this.props = readList(in, PropRewardMessage.class);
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
	 * Append self fields into StringBuffer. {@inheritDoc}
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		int index = 0;
		String outerIndent = indent(indent);
		String fieldIndent = indent(indent + 1);
		String lineEnd = lineSeparator();
		buffer.append("message MBOnlineReward {").append(lineEnd);
		buffer.append(fieldIndent).append("boolean received = ").append(isReceived())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int onlineMinutes = ").append(getOnlineMinutes())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int coins = ").append(getCoins())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int ingots = ").append(getIngots())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int exp = ").append(getExp())
			.append(lineEnd);
		{
			List propList = getProps();
			// The label uses the wire type name, not the Java class name.
			buffer.append(fieldIndent).append("List<MBPropReward> props = ");
			if (propList != null) {
				buffer.append('{').append(lineEnd);
				final String itemIndent = indent(indent + 2);
				index = 0;
				// Numbering starts at 0 on every dump because index is reset above. Null items
				// print "null".
				for (PropRewardMessage prop : ((List<PropRewardMessage>) propList)) {
					buffer.append(itemIndent).append('<')
						.append(index++).append("> = ");
					if (prop == null) {
						buffer.append("null").append(lineEnd);
					} else {
						prop.appendFields(buffer, indent + 2);
					}
				}
				buffer.append(fieldIndent).append('}')
					.append(lineEnd).append(lineEnd);
			} else {
				// A null list prints "null" on the same line with no braces. An empty list instead
				// prints an opening and a closing brace.
				buffer.append("null").append(lineEnd);
			}
		}
		buffer.append(outerIndent).append('}').append(lineEnd).append(
				lineEnd);
	}


}
