/*
 * Carries a byte prayType and a double value as the message MBPush1148. It writes both to a
 * DataOutput in that order, reads them back through the setters in the same order, and prints them
 * as indented text. Before each field, mode is set to pack or unpack and tag to the field name, so
 * getHandler and getDomain reveal the phase and field being handled if an exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PrayPush extends AbstractMessage {
    
    public byte prayType;

    public double value;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public PrayPush() {
        super();
        // Both fields start at zero, which is exactly what gets written if no setter is called
        // before writeFields.
        prayType = 0;
        value = 0.0;
        messageName = new StringBuffer("MBPush1148");
        tag = null;
        mode = "init";
    }

    public byte getPrayType() {
        return prayType;
    }

    public void setPrayType(byte prayType) {
        this.prayType = prayType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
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

    @Override
    public String getHandler() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public void writeFields(DataOutput out) throws MessageProcessException {
		setMode("pack");
        try {
            setTag("prayType");
            // prayType goes first; readFields expects the same order, since a sequential input
            // cannot skip back.
            writeByte(out, prayType);
            setTag("value");
            writeDouble(out, value);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            // Other failures are wrapped with this message attached, and tag shows whether
            // prayType or value was in progress.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("prayType");
            // Fields are restored through the setters rather than by direct assignment, so each
            // setter runs once per read.
            setPrayType(readByte(in));
            setTag("value");
            setValue(readDouble(in));
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer sb, int flags) {
        final String li0 = indent(flags);
        final String li1 = indent(flags + 1);
        final String nl = lineSeparator();
        sb.append("message MBPush1148 {").append(nl);
        // StringBuffer has no append(byte), so prayType widens to int and prints as a signed
        // number, for example -1 rather than 255.
        sb.append(li1).append("byte prayType = ").append(getPrayType()).append(nl);
        // The double uses Double's string form, so the default prints as 0.0.
        sb.append(li1).append("double value = ").append(getValue()).append(nl);
        sb.append(li0).append('}').append(nl).append(nl);
    }
}
