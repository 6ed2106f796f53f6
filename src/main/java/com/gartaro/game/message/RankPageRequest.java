/*
 * Carries two byte selectors, rankClazz and rankClazzType, and an int pageIndex as the request
 * MBReq5800. writeFields and readFields process them in that order, each setting step to "pack" or
 * "unpack" and recording the current field name in sessionId. appendFields writes them out as an
 * indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class RankPageRequest extends AbstractMessage {

	public byte rankClazz = 0;
	public byte rankClazzType = 0;
	/**
	 * Stored as given; no code here checks its range, so a negative index is written and read like
	 * any other int.
	 */
	public int pageIndex = 0;

	public RankPageRequest() {
		this.messageName = new StringBuffer("MBReq5800");
	}

	public byte getRankClazz() {
		return this.rankClazz;
	}

	public void setRankClazz(byte rankClazz) {
		this.rankClazz = rankClazz;
	}

	public byte getRankClazzType() {
		return this.rankClazzType;
	}

	public void setRankClazzType(byte rankClazzType) {
		this.rankClazzType = rankClazzType;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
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
			setSessionId("rankClazz");
			writeByte(dataOutput, rankClazz);
			setSessionId("rankClazzType");
			writeByte(dataOutput, rankClazzType);
			setSessionId("pageIndex");
			writeInt(dataOutput, pageIndex);
		} catch (MessageProcessException ex) {
			// A MessageProcessException from a helper passes through unchanged, keeping whatever
			// message it was raised with.
			throw ex;
		} catch (Exception ex) {
			// Any other exception is wrapped with this message attached and the original kept as
			// cause, and its text is reused as the new exception's message.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput dataInput) {
		try {
			setStep("unpack");
			setSessionId("rankClazz");
			setRankClazz(readByte(dataInput));
			setSessionId("rankClazzType");
			setRankClazzType(readByte(dataInput));
			setSessionId("pageIndex");
			setPageIndex(readInt(dataInput));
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
		output.append("message MBReq5800 {").append(lineSeparator);
		// Both byte selectors print as signed decimals via StringBuffer.append(int), so (byte)
		// 0x80 appears as -128.
		output.append(tabsPlusOne).append("byte rankClazz = ").append(getRankClazz()).append(lineSeparator);
		output.append(tabsPlusOne).append("byte rankClazzType = ").append(getRankClazzType()).append(lineSeparator);
		output.append(tabsPlusOne).append("int pageIndex = ").append(getPageIndex()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
