package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response carrying one int, remainingTime. The name set in the constructor and the dump header
 * use the same literal, so they should change together.
 */
public class RemainingTimeRsp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public int remainingTime = 0;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public RemainingTimeRsp() {
        messageName = new StringBuffer("MBRsp2902");
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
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
        // operation is set before the try block, so it stays "pack" after this returns or throws,
        // and getHandler() reports the last operation run.
        setOperation("pack");
        try {
            // The field name is set before the write, so if the write throws, getDomain() on the message
            // handed to the exception still reports "remainingTime".
            setFieldName("remainingTime");
            writeInt(out, remainingTime);
        }
        catch (MessageProcessException e) {
            // Already a MessageProcessException, so it is rethrown as is and not wrapped a second
            // time.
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
            setFieldName("remainingTime");
            setRemainingTime(readInt(in));
        }
        catch (MessageProcessException e) {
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
        sb.append("message MBRsp2902 {").append(lineSeparator);
        sb.append(fieldPrefix).append("int remainingTime = ").append(getRemainingTime())
            .append(lineSeparator);
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}
