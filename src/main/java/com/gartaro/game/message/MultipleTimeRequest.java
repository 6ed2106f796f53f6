package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.a;

import java.io.DataInput;
import java.io.DataOutput;

public class MultipleTimeRequest extends a {

	public long mountId = 0L;
	public int time = 0;
	/**
	 * multipleId starts null; the dump then prints "null" for it, since StringBuffer appends null
	 * as that text.
	 */
	public String multipleId = null;

	public MultipleTimeRequest() {
		this.messageName = new StringBuffer("MBReq5031");
	}

	public long getMountId() {
		return this.mountId;
	}

	public void setMountId(long mountId) {
		this.mountId = mountId;
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getMultipleId() {
		return this.multipleId;
	}

	public void setMultipleId(String multipleId) {
		this.multipleId = multipleId;
	}

	@Override
	public StringBuffer h() {
		return this.messageName;
	}

	public StringBuffer messageName = null;

	@Override
	public String i() {
		return this.sessionId;
	}

	public String sessionId = null;

	public void setSessionId(String s) {
		this.sessionId = s;
	}

	@Override
	public String j() {
		return this.step;
	}

	public String step = "init";

	public void setStep(String s) {
		this.step = s;
	}

	// Writes the fields in wire order.
	@Override
	public void a(DataOutput dataOutput) {
		try {
			setStep("pack");
			setSessionId("mountId");
			a(dataOutput, mountId);
			setSessionId("time");
			// time goes between mountId and multipleId, in the same place that unpack reads it.
			c(dataOutput, time);
			setSessionId("multipleId");
			a(dataOutput, multipleId);
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void a(DataInput dataInput) {
		try {
			setStep("unpack");
			setSessionId("mountId");
			setMountId(i(dataInput));
			setSessionId("time");
			setTime(g(dataInput));
			setSessionId("multipleId");
			// The string comes last, so a failure here leaves mountId and time already set from
			// the input, with sessionId "multipleId".
			setMultipleId(l(dataInput));
		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void k() {
	}

	// Appends a readable dump of this message.
	@Override
	public void a(StringBuffer output, int tabNum) {
		String tabs = B(tabNum);
		String tabsPlusOne = B(tabNum + 1);
		String lineSeparator = Q();
		// Header, then one line per field in wire order prefixed by tabsPlusOne, then the closing
		// brace prefixed by tabs and a blank line.
		output.append("message MBReq5031 {").append(lineSeparator);
		output.append(tabsPlusOne).append("long mountId = ").append(getMountId()).append(lineSeparator);
		output.append(tabsPlusOne).append("int time = ").append(getTime()).append(lineSeparator);
		output.append(tabsPlusOne).append("String multipleId = ").append(getMultipleId()).append(lineSeparator);
		output.append(tabs).append('}').append(lineSeparator).append(lineSeparator);
	}

}
