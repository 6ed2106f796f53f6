/*
 * Packs an operation code, a mount id and two short positions named source and target into the
 * request MBReq5005, and reads them back in the same order. writeFields and readFields first set
 * step to "pack" or "unpack", then store each field's name in sessionId before handling that
 * field. When a read fails partway, the message attached to the exception shows which field was
 * reached. appendFields renders the same four fields as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class MountOperateRequest2 extends AbstractMessage {

	/**
	 * Wire order is operate, mountId, source, target; readFields must mirror writeFields, since
	 * moving a field in only one of them shifts every later value.
	 */
	public byte operate = 0;
	public long mountId = 0L;
	public short source = 0;
	public short target = 0;

	public MountOperateRequest2() {
		this.messageName = new StringBuffer("MBReq5005");
	}

	public byte getOperate() {
		return this.operate;
	}

	public void setOperate(byte operate) {
		this.operate = operate;
	}

	public long getMountId() {
		return this.mountId;
	}

	public void setMountId(long mountId) {
		this.mountId = mountId;
	}

	public short getSource() {
		return this.source;
	}

	public void setSource(short source) {
		this.source = source;
	}

	public short getTarget() {
		return this.target;
	}

	public void setTarget(short target) {
		this.target = target;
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
			setSessionId("operate");
			writeByte(dataOutput, operate);
			setSessionId("mountId");
			writeLong(dataOutput, mountId);
			setSessionId("source");
			writeShort(dataOutput, source);
			setSessionId("target");
			writeShort(dataOutput, target);
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput dataInput) {
		// Each value goes through its setter as soon as it is read. So if source fails to read,
		// operate and mountId already hold new values while source and target keep their old ones.
		try {
			setStep("unpack");
			setSessionId("operate");
			setOperate(readByte(dataInput));
			setSessionId("mountId");
			setMountId(readLong(dataInput));
			setSessionId("source");
			setSource(readShort(dataInput));
			setSessionId("target");
			setTarget(readShort(dataInput));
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
		// The header takes no indent, each field line gets tabNum + 1 levels and the closing brace
		// tabNum levels, followed by an empty line.
		String tabs = indent(tabNum);
		String tabsPlusOne = indent(tabNum + 1);
		String lineSeparator = lineSeparator();
		output.append("message MBReq5005 {").append(lineSeparator);
		output.append(tabsPlusOne).append("byte operate = ").append(getOperate()).append(lineSeparator);
		output.append(tabsPlusOne).append("long mountId = ").append(getMountId()).append(lineSeparator);
		output.append(tabsPlusOne).append("short source = ").append(getSource()).append(lineSeparator);
		output.append(tabsPlusOne).append("short target = ").append(getTarget()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
