package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response carrying one byte, state. It is stored exactly as read, with no range check.
 */
public class StateRsp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public byte state = 0;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public StateRsp() {
        messageName = new StringBuffer("MBRsp3024");
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getHandler() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput out) {
        setOperation("pack");
        try {
            setFieldName("state");
            // Because state is a byte, it is written with writeByte. A wider type would need
            // another write call, and readByte(in) below would then have to change to match.
            writeByte(out, state);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput in) {
        setOperation("unpack");
        try {
            setFieldName("state");
            // Must read the same width that pack wrote. readByte(in) pairs with the byte write above.
            setState(readByte(in));
        }
        catch (MessageProcessException e) {
            // Already a MessageProcessException, so it is rethrown without wrapping.
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    // Appends a readable dump of the message.
    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String prefix = indent(indent);
        String fieldPrefix = indent(indent + 1);
        String lineSeparator = lineSeparator();
        sb.append("message MBRsp3024 {").append(lineSeparator);
        sb.append(fieldPrefix).append("byte state = ").append(getState()).append(lineSeparator);
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}
