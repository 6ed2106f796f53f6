/*
 * Carries the server's reply after a forge is confirmed: a result byte, the forge grid, a
 * cool-down int, a text message and an optional string array. writeFields packs these fields into
 * a DataOutput, and readFields unpacks them in the same fixed order, so the two methods must
 * change together. Before each field, both methods record the phase in operation and the field
 * name in key, which getHandler and getDomain expose. appendFields renders the same fields as
 * indented, readable text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 *      确认进行锻造后返回CD时间响应结果 消息字节定义
 */
public class ForgeCoolTimeRsp extends AbstractMessage {

	public byte result = 0;

	public byte forgeGrid = 0;

	public int coolTime = 0;

	public String msg = null;

	public String additValues[] = null;

	/**
	 * Route name returned by getPath; appendFields prints the same name in its header, so a rename
	 * must touch both.
	 */
	public StringBuffer messageName = null;

	/**
	 * Name of the field last packed or unpacked; it stays set after the call, so after a failure
	 * it names the field that broke.
	 */
	public String key = null;

	/**
	 * Phase marker: "init" until the first pack or unpack, then "pack" or "unpack" for whichever
	 * ran last.
	 */
	public String operation = "init";

	public ForgeCoolTimeRsp() {
		this.messageName = new StringBuffer("MBRsp1602");
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte byte0) {
		result = byte0;
	}

	public byte getForgeGrid() {
		return forgeGrid;
	}

	public void setForgeGrid(byte byte0) {
		forgeGrid = byte0;
	}

	public int getCoolTime() {
		return coolTime;
	}

	public void setCoolTime(int i) {
		coolTime = i;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String s) {
		msg = s;
	}

	public String[] getAdditValues() {
		return additValues;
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
		setOperation("pack");
		try {
			setKey("result");
			writeByte(dout, result);
			setKey("forgeGrid");
			writeByte(dout, forgeGrid);
			setKey("coolTime");
			writeInt(dout, coolTime);
			setKey("msg");
			writeString(dout, msg);
			setKey("additValues");
			writeStrings(dout, additValues);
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
			setKey("result");
			setResult(readByte(din));
			setKey("forgeGrid");
			setForgeGrid(readByte(din));
			setKey("coolTime");
			setCoolTime(readInt(din));
			setKey("msg");
			setMsg(readString(din));
			setKey("additValues");
			additValues = readStrings(din);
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
		int j = 0;
		String s = indent(i);
		String s1 = indent(i + 1);
		String s2 = lineSeparator();
		stringbuffer.append("message MBRsp1602 {").append(s2);
		stringbuffer.append(s1).append("byte result = ").append(getResult())
				.append(s2);
		stringbuffer.append(s1).append("byte forgeGrid = ").append(
				getForgeGrid()).append(s2);
		stringbuffer.append(s1).append("int coolTime = ").append(getCoolTime())
				.append(s2);
		// A null msg appears as the text null, since StringBuffer.append writes "null" for a null
		// String.
		stringbuffer.append(s1).append("String msg = ").append(getMsg()).append(
				s2);
		String as[] = getAdditValues();
		stringbuffer.append(s1).append("String[] additValues = ");
		if (as != null) {
			stringbuffer.append('{').append(s2);
			int k = as.length;
			// The loop test and the array index use j, while l only supplies the printed label;
			// both start at 0 and rise by one each pass, so two entries print as [0] and [1].
			for (int l = 0; j < k; l++) {
				String s3 = as[j];
				stringbuffer.append(s1).append('[').append(l)
						.append("] = ").append(s3).append(s2);
				j++;
			}

			stringbuffer.append(s1).append('}').append(s2).append(s2);
		} else {
			// A null array prints as the word null, while an empty array prints an empty pair of
			// braces.
			stringbuffer.append("null").append(s2);
		}
		stringbuffer.append(s).append('}').append(s2).append(s2);
	}
}
