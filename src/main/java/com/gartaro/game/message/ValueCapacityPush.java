/*
 * Carries two ints, value and capacity, as the message MBPush1203. It writes them to a DataOutput
 * in that order, reads them back in the same order through the setters, and prints them as
 * indented text. Before each field, mode is set to pack or unpack and tag to the field name, so
 * getHandler and getDomain identify the step in progress if an exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ValueCapacityPush extends AbstractMessage {
    
    public int value;

    public int capacity;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public ValueCapacityPush() {
        super();
        // Both fields start at zero; nothing here checks that value stays within capacity, or that
        // either one is non-negative.
        value = 0;
        capacity = 0;
        messageName = new StringBuffer("MBPush1203");
        tag = null;
        mode = "init";
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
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
            setTag("value");
            // value is written before capacity; readFields depends on that order, because swapping
            // them would silently exchange the two numbers.
            writeInt(out, value);
            setTag("capacity");
            writeInt(out, capacity);
        } catch (MessageProcessException mpe) {
            // An existing MessageProcessException is rethrown as is, never wrapped a second time.
            throw mpe;
        } catch (Exception e) {
            // Other failures are wrapped with this message attached, and tag tells whether value
            // or capacity was being written.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("value");
            // The setters store whatever was read, so a negative or oversized number passes
            // through unchanged.
            setValue(readInt(in));
            setTag("capacity");
            setCapacity(readInt(in));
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
        sb.append("message MBPush1203 {").append(nl);
        // Both ints print as signed decimals, so a stored pair of 3 and 10 shows as value = 3 and
        // capacity = 10.
        sb.append(li1).append("int value = ").append(getValue()).append(nl);
        sb.append(li1).append("int capacity = ").append(getCapacity()).append(nl);
        // Closes at the caller's indent and adds a blank line.
        sb.append(li0).append('}').append(nl).append(nl);
    }
}
