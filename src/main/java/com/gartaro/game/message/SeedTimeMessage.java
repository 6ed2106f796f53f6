/*
 * Sends a seed count as one byte and a remaining-time value as one int. writeFields writes them in
 * that order, readFields reads them back the same way, and appendFields prints both on indented
 * lines. Before each field, tag and state record the field name and the phase, so a wrapped
 * MessageProcessException can name the failing step.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SeedTimeMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Holds -128 to 127, so callers must cast wider counts into that range. For example, (byte)
	 * 300 stores 44.
	 */
	public byte seedSize = 0;
	public int residueSeedTime = 0;

	public SeedTimeMessage() {
		messageName = new StringBuffer("MBPush2705");
	}

	/**
	 * SeedSize getter method.
	 */
	public byte getSeedSize() {
		return seedSize;
	}

	/**
	 * SeedSize setter method.
	 */
	public void setSeedSize(byte seedSize) {
		this.seedSize = seedSize;
	}

	/**
	 * ResidueSeedTime getter method.
	 */
	public int getResidueSeedTime() {
		return residueSeedTime;
	}

	/**
	 * ResidueSeedTime setter method.
	 */
	public void setResidueSeedTime(int residueSeedTime) {
		this.residueSeedTime = residueSeedTime;
	}

	public StringBuffer messageName = null;

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	public String tag = null;

	public void setTag(String _tag) {
		this.tag = _tag;
	}

	@Override
	public String getDomain() {
		return tag;
	}

	public String state = "init";

	public void setState(String _state) {
		this.state = _state;
	}

	@Override
	public String getHandler() {
		return state;
	}

	/**
	 * The byte is written first and the int second. readFields depends on this order because no
	 * field names are sent.
	 */
	@Override
	public void writeFields(final DataOutput out) {
		setState("pack");
		try {

            setTag("seedSize");
            writeByte(out, this.seedSize);
            setTag("residueSeedTime");
            writeInt(out, this.residueSeedTime);

        } catch (MessageProcessException e) {
            // A MessageProcessException raised below is rethrown as is, so it is not wrapped
            // again.
            throw e;
        } catch (Exception e) {
            // Other failures are wrapped with this message. A failed int read leaves tag
            // "residueSeedTime" and state "pack" or "unpack" for the report.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void readFields(final DataInput in) {
		setState("unpack");
		try {

            setTag("seedSize");
            setSeedSize(readByte(in));
            setTag("residueSeedTime");
            setResidueSeedTime(readInt(in));

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped, carrying the field and phase from tag and state.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void cleanup() {
	}

	/**
	 * Prints the header, the two fields one indent level deeper, then the closing brace and a
	 * blank line. For example, seedSize 3 gives "byte seedSize = 3".
	 */
	@Override
	public void appendFields(StringBuffer sb, int indents) {
		final String is = indent(indents);
        final String $is = indent(indents + 1);
        final String $LS = lineSeparator();
        sb.append("message MBPush2705 {").append($LS);
        sb.append($is).append("byte seedSize = ").append(getSeedSize())
           .append($LS);
        sb.append($is).append("int residueSeedTime = ")
           .append(getResidueSeedTime()).append($LS);
        sb.append(is).append('}').append($LS).append($LS);
	}
}
