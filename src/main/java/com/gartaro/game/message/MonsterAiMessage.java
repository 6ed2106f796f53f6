package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MonsterAiMessage definition
 * 
 * For describle monster AI.
 */
public class MonsterAiMessage extends AbstractMessage {
	/**
	 * Same positional wire layout as the other messages. writeFields and readFields must list
	 * these twelve fields in this exact order with these exact types. Otherwise the reader takes
	 * bytes meant for one field as the next.
	 */
	public String				antiStealth				= null;
	public String				attackMode				= null;
	public int					attackRate				= 0;
	public String				closeTo					= null;
	public int					moveDistance			= 0;
	public String				moveMode				= null;
	public int					moveRate				= 0;
	public int					warnHp					= 0;
	public String				targetSelectionMode		= null;
	public int					viewLength				= 0;
	public int					viewWidth				= 0;
	public int					attackDistance			= 0;

	/**
	 * getPath returns this. It is built once in the constructor.
	 */
	public StringBuffer			messageName				= null;
	/**
	 * Holds the name of the field in progress. getDomain reports it when a write or read fails.
	 */
	public String				extra					= null;
	/**
	 * Reads "init" until a write or read starts, then "pack" or "unpack". It is never reset
	 * afterwards.
	 */
	public String				state					= "init";

	public MonsterAiMessage() {
		messageName = new StringBuffer("MBGMMonsterAi");
	}

	/**
	 * Return the value associated with the field: antiStealth
	 */
	public String getAntiStealth() {
		return antiStealth;
	}

	/**
	 * Set the value related to the field: antiStealth
	 * 
	 * @param antiStealth
	 *            the antiStealth value you wish to set
	 */
	public void setAntiStealth(String antiStealth) {
		this.antiStealth = antiStealth;
	}

	/**
	 * Return the value associated with the field: attackMode
	 */
	public String getAttackMode() {
		return attackMode;
	}

	/**
	 * Set the value related to the field: attackMode
	 * 
	 * @param attackMode
	 *            the attackMode value you wish to set
	 */
	public void setAttackMode(String attackMode) {
		this.attackMode = attackMode;
	}

	/**
	 * Return the value associated with the field: attackRate
	 */
	public int getAttackRate() {
		return attackRate;
	}

	/**
	 * Set the value related to the field: attackRate
	 * 
	 * @param attackRate
	 *            the attackRate value you wish to set
	 */
	public void setAttackRate(int attackRate) {
		this.attackRate = attackRate;
	}

	/**
	 * Return the value associated with the field: closeTo
	 */
	public String getCloseTo() {
		return closeTo;
	}

	/**
	 * Set the value related to the field: closeTo
	 * 
	 * @param closeTo
	 *            the closeTo value you wish to set
	 */
	public void setCloseTo(String closeTo) {
		this.closeTo = closeTo;
	}

	/**
	 * Return the value associated with the field: moveDistance
	 */
	public int getMoveDistance() {
		return moveDistance;
	}

	/**
	 * Set the value related to the field: moveDistance
	 * 
	 * @param moveDistance
	 *            the moveDistance value you wish to set
	 */
	public void setMoveDistance(int moveDistance) {
		this.moveDistance = moveDistance;
	}

	/**
	 * Return the value associated with the field: moveMode
	 */
	public String getMoveMode() {
		return moveMode;
	}

	/**
	 * Set the value related to the field: moveMode
	 * 
	 * @param moveMode
	 *            the moveMode value you wish to set
	 */
	public void setMoveMode(String moveMode) {
		this.moveMode = moveMode;
	}

	/**
	 * Return the value associated with the field: moveRate
	 */
	public int getMoveRate() {
		return moveRate;
	}

	/**
	 * Set the value related to the field: moveRate
	 * 
	 * @param moveRate
	 *            the moveRate value you wish to set
	 */
	public void setMoveRate(int moveRate) {
		this.moveRate = moveRate;
	}

	/**
	 * Return the value associated with the field: warnHp
	 */
	public int getWarnHp() {
		return warnHp;
	}

	/**
	 * Set the value related to the field: warnHp
	 * 
	 * @param warnHp
	 *            the warnHp value you wish to set
	 */
	public void setWarnHp(int warnHp) {
		this.warnHp = warnHp;
	}

	/**
	 * Return the value associated with the field: targetSelectionMode
	 */
	public String getTargetSelectionMode() {
		return targetSelectionMode;
	}

	/**
	 * Set the value related to the field: targetSelectionMode
	 * 
	 * @param targetSelectionMode
	 *            the targetSelectionMode value you wish to set
	 */
	public void setTargetSelectionMode(String targetSelectionMode) {
		this.targetSelectionMode = targetSelectionMode;
	}

	/**
	 * Return the value associated with the field: viewLength
	 */
	public int getViewLength() {
		return viewLength;
	}

	/**
	 * Set the value related to the field: viewLength
	 * 
	 * @param viewLength
	 *            the viewLength value you wish to set
	 */
	public void setViewLength(int viewLength) {
		this.viewLength = viewLength;
	}

	/**
	 * Return the value associated with the field: viewWidth
	 */
	public int getViewWidth() {
		return viewWidth;
	}

	/**
	 * Set the value related to the field: viewWidth
	 * 
	 * @param viewWidth
	 *            the viewWidth value you wish to set
	 */
	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	/**
	 * Return the value associated with the field: attackDistance
	 */
	public int getAttackDistance() {
		return attackDistance;
	}

	/**
	 * Set the value related to the field: attackDistance
	 * 
	 * @param attackDistance
	 *            the attackDistance value you wish to set
	 */
	public void setAttackDistance(int attackDistance) {
		this.attackDistance = attackDistance;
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

		// Set before the try block so a failure on the first field is still reported as "pack".
		setState("pack");
		try {

			// Each label goes directly before its write, so a failing field is reported under its
			// own name.
			setExtra("antiStealth");
			writeString(output, this.antiStealth);
			setExtra("attackMode");
			writeString(output, this.attackMode);
			setExtra("attackRate");
			writeInt(output, this.attackRate);
			setExtra("closeTo");
			writeString(output, this.closeTo);
			setExtra("moveDistance");
			writeInt(output, this.moveDistance);
			setExtra("moveMode");
			writeString(output, this.moveMode);
			setExtra("moveRate");
			writeInt(output, this.moveRate);
			setExtra("warnHp");
			writeInt(output, this.warnHp);
			setExtra("targetSelectionMode");
			writeString(output, this.targetSelectionMode);
			setExtra("viewLength");
			writeInt(output, this.viewLength);
			setExtra("viewWidth");
			writeInt(output, this.viewWidth);
			setExtra("attackDistance");
			writeInt(output, this.attackDistance);

		} catch (MessageProcessException ex) {
			// An existing MessageProcessException is rethrown as it is rather than wrapped again.
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void readFields(DataInput input) {

		// Mirrors writeFields field for field. A read that fails part way leaves the earlier
		// fields updated and the later ones unchanged.
		setState("unpack");
		try {

			setExtra("antiStealth");
			setAntiStealth(readString(input));
			setExtra("attackMode");
			setAttackMode(readString(input));
			setExtra("attackRate");
			setAttackRate(readInt(input));
			setExtra("closeTo");
			setCloseTo(readString(input));
			setExtra("moveDistance");
			setMoveDistance(readInt(input));
			setExtra("moveMode");
			setMoveMode(readString(input));
			setExtra("moveRate");
			setMoveRate(readInt(input));
			setExtra("warnHp");
			setWarnHp(readInt(input));
			setExtra("targetSelectionMode");
			setTargetSelectionMode(readString(input));
			setExtra("viewLength");
			setViewLength(readInt(input));
			setExtra("viewWidth");
			setViewWidth(readInt(input));
			setExtra("attackDistance");
			setAttackDistance(readInt(input));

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

		// This literal is kept separately from messageName, so changing one does not change the
		// other.
		buffer.append("message MBGMMonsterAi {").append(br);
		buffer.append(inner).append("String antiStealth = ").append(getAntiStealth()).append(br);
		buffer.append(inner).append("String attackMode = ").append(getAttackMode()).append(br);
		buffer.append(inner).append("int attackRate = ").append(getAttackRate()).append(br);
		buffer.append(inner).append("String closeTo = ").append(getCloseTo()).append(br);
		buffer.append(inner).append("int moveDistance = ").append(getMoveDistance()).append(br);
		buffer.append(inner).append("String moveMode = ").append(getMoveMode()).append(br);
		buffer.append(inner).append("int moveRate = ").append(getMoveRate()).append(br);
		buffer.append(inner).append("int warnHp = ").append(getWarnHp()).append(br);
		buffer.append(inner).append("String targetSelectionMode = ")
				.append(getTargetSelectionMode()).append(br);
		buffer.append(inner).append("int viewLength = ").append(getViewLength()).append(br);
		buffer.append(inner).append("int viewWidth = ").append(getViewWidth()).append(br);
		buffer.append(inner).append("int attackDistance = ").append(getAttackDistance()).append(br);
		buffer.append(outer).append('}').append(br).append(br);
	}
}
