package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MonsterDropMessage definition
 */
public class MonsterDropMessage extends AbstractMessage {
	/**
	 * Fields are sent by position only: int, double, String, String, double, int. Both writeFields
	 * and readFields depend on this order.
	 */
	public int					groupId				= 0;
	/**
	 * No range is checked here for either probability. Any double, including negatives or values
	 * above 1, is written and read back as it stands.
	 */
	public double				probability			= 0;
	public String				propId				= null;
	public String				propName			= null;
	public double				dropProbability		= 0;
	public int					amount				= 0;

	public StringBuffer			messageName			= null;
	public String				extra				= null;
	public String				state				= "init";

	public MonsterDropMessage() {
		messageName = new StringBuffer("MBGMMonsterDrop");
	}

	/**
	 * Return the value associated with the field: groupId
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * Set the value related to the field: groupId
	 * 
	 * @param groupId
	 *            the groupId value you wish to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * Return the value associated with the field: probability
	 */
	public double getProbability() {
		return probability;
	}

	/**
	 * Set the value related to the field: probability
	 * 
	 * @param probability
	 *            the probability value you wish to set
	 */
	public void setProbability(double probability) {
		this.probability = probability;
	}

	/**
	 * Return the value associated with the field: propId
	 */
	public String getPropId() {
		return propId;
	}

	/**
	 * Set the value related to the field: propId
	 * 
	 * @param propId
	 *            the propId value you wish to set
	 */
	public void setPropId(String propId) {
		this.propId = propId;
	}

	/**
	 * Return the value associated with the field: propName
	 */
	public String getPropName() {
		return propName;
	}

	/**
	 * Set the value related to the field: propName
	 * 
	 * @param propName
	 *            the propName value you wish to set
	 */
	public void setPropName(String propName) {
		this.propName = propName;
	}

	/**
	 * Return the value associated with the field: dropProbability
	 */
	public double getDropProbability() {
		return dropProbability;
	}

	/**
	 * Set the value related to the field: dropProbability
	 * 
	 * @param dropProbability
	 *            the dropProbability value you wish to set
	 */
	public void setDropProbability(double dropProbability) {
		this.dropProbability = dropProbability;
	}

	/**
	 * Return the value associated with the field: amount
	 */
	public int getAmount() {
		return amount;
	}

	/**
	 * Set the value related to the field: amount
	 * 
	 * @param amount
	 *            the amount value you wish to set
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public void writeFields(DataOutput output) {

		// Set before the try block so getHandler reads "pack" even if the first write fails.
		setState("pack");
		try {

			setExtra("groupId");
			writeInt(output, this.groupId);
			setExtra("probability");
			writeDouble(output, this.probability);
			setExtra("propId");
			writeString(output, this.propId);
			setExtra("propName");
			writeString(output, this.propName);
			setExtra("dropProbability");
			writeDouble(output, this.dropProbability);
			setExtra("amount");
			writeInt(output, this.amount);

		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void readFields(DataInput input) {

		// Must mirror writeFields. After a failure part way, earlier fields hold new values and
		// later ones keep their old values.
		setState("unpack");
		try {

			setExtra("groupId");
			setGroupId(readInt(input));
			setExtra("probability");
			setProbability(readDouble(input));
			setExtra("propId");
			setPropId(readString(input));
			setExtra("propName");
			setPropName(readString(input));
			setExtra("dropProbability");
			setDropProbability(readDouble(input));
			setExtra("amount");
			setAmount(readInt(input));

		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer buffer, int level) {

		String br = lineSeparator();
		String inner = indent(level + 1);
		String outer = indent(level);

		buffer.append("message MBGMMonsterDrop {").append(br);
		buffer.append(inner).append("int groupId = ").append(getGroupId()).append(br);
		buffer.append(inner).append("double probability = ").append(getProbability()).append(br);
		buffer.append(inner).append("String propId = ").append(getPropId()).append(br);
		buffer.append(inner).append("String propName = ").append(getPropName()).append(br);
		buffer.append(inner).append("double dropProbability = ").append(getDropProbability())
				.append(br);
		buffer.append(inner).append("int amount = ").append(getAmount()).append(br);
		buffer.append(outer).append('}').append(br).append(br);
	}
}
