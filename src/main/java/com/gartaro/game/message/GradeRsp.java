/*
 * Carries an equipment grade as text and a grade level as a byte. writeFields sends grade then
 * gradeLevel, and readFields reads them back in that order, setting operation to the phase and key
 * to the current field as it goes. appendFields prints both fields under the route name.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 *       装备等级响应
 */
public class GradeRsp extends AbstractMessage {
	/**
	 * Text rather than a number; a null grade is passed to writeString as is, and appendFields
	 * prints it as null.
	 */
	public String grade = null;

	public byte gradeLevel = 0;

	public StringBuffer messageName = null;

	public String key = null;

	public String operation = "init";

	public GradeRsp() {
		this.messageName = new StringBuffer("MBRsp1611");
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String s) {
		grade = s;
	}

	public byte getGradeLevel() {
		return gradeLevel;
	}

	public void setGradeLevel(byte byte0) {
		gradeLevel = byte0;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getHandler() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	@Override
	public void writeFields(DataOutput dout) {
		// The phase and key are set before the stream is touched, so after a failure getHandler
		// and getDomain tell which step and field broke.
		setOperation("pack");
		try {
			setKey("grade");
			writeString(dout, grade);
			setKey("gradeLevel");
			writeByte(dout, gradeLevel);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput din) {
		setOperation("unpack");
		try {
			setKey("grade");
			setGrade(readString(din));
			setKey("gradeLevel");
			// gradeLevel follows the string on the wire, so it can only be read once the string
			// before it has been consumed.
			setGradeLevel(readByte(din));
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
	public void appendFields(StringBuffer stringbuffer, int i) {
		String s = indent(i);
		String s1 = indent(i + 1);
		String s2 = lineSeparator();
		stringbuffer.append("message MBRsp1611 {").append(s2);
		stringbuffer.append(s1).append("String grade = ").append(getGrade())
				.append(s2);
		stringbuffer.append(s1).append("byte gradeLevel = ").append(
				getGradeLevel()).append(s2);
		stringbuffer.append(s).append('}').append(s2).append(s2);
	}
}
