/*
 * Holds a reward-claim reply of three numbers and converts it to and from a binary stream, and to
 * readable text. writeFields and readFields walk the fields in one fixed order, grade, awardType
 * and then awardAmount, and update stage and tag as they go, so a failure can be traced to the
 * field in progress. appendFields renders the current values for logging.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 领取奖励应答消息
 */
public class AwardResponse extends AbstractMessage {
	/**
	 * original type: byte
	 */
	public byte grade = 0;

	/**
	 * original type: byte
	 * 奖励类别
	 */
	public byte awardType = 0;

	/**
	 * original type: int
	 * 奖励数量
	 */
	public int awardAmount = 0;

	/**
	 * Set to "MBRsp1906" by the constructor and returned by getPath; the same name heads the text
	 * from appendFields.
	 */
	public StringBuffer messageName = null;

	/**
	 * Name of the field being read or written. It is null until the first pack or unpack, then
	 * stays at the last field reached, so after an exception getDomain shows where processing
	 * stopped.
	 */
	public String tag = null;

	public AwardResponse() {
		messageName = new StringBuffer("MBRsp1906");
	}

	public byte getGrade() {
		return grade;
	}

	public void setGrade(byte grade) {
		this.grade = grade;
	}

	public byte getAwardType() {
		return awardType;
	}

	public void setAwardType(byte awardType) {
		this.awardType = awardType;
	}

	public int getAwardAmount() {
		return awardAmount;
	}

	public void setAwardAmount(int awardAmount) {
		this.awardAmount = awardAmount;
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

	public String stage = "init"; //init, pack or unpack

	@Override
	public String getHandler() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	@Override
	public void writeFields(DataOutput out) {
		setStage("pack");
		try {
			setTag("grade");
			writeByte(out, grade);

			setTag("awardType");
			writeByte(out, awardType);

			setTag("awardAmount");
			writeInt(out, awardAmount);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			// The reads must follow the write order exactly; swapping two of them would put a
			// peer's bytes into the wrong fields.
			setTag("grade");
			setGrade(readByte(in));

			setTag("awardType");
			setAwardType(readByte(in));

			setTag("awardAmount");
			setAwardAmount(readInt(in));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {

	}

	@Override
	public void appendFields(StringBuffer sb, int indentLevel) {
		// With indentLevel 0 and grade 3, the output is "message MBRsp1906 {", then "byte grade =
		// 3" indented one level, the other two fields in the same form, a closing brace at level 0
		// and a blank line.
		String indentIndent1 = indent(indentLevel + 1);
		String br = lineSeparator();
		sb.append("message MBRsp1906 {").append(br);
		sb.append(indentIndent1).append("byte grade = ").append(getGrade()).append(br);
		sb.append(indentIndent1).append("byte awardType = ").append(getAwardType()).append(br);
		sb.append(indentIndent1).append("int awardAmount = ").append(getAwardAmount()).append(br);
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
