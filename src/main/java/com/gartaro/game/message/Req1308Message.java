package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying the single byte field type.
 */
public class Req1308Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte type = 0;

    /**
     * The message name MBReq1308.
     */
    public StringBuffer name = null;
    /**
     * The name of the field currently being processed.
     */
    public String detail = null;

    /**
     * The current processing stage of this message.
     */
    public String stage = "init";

    /**
     * Construct a new message MBReq1308.
     */
    public Req1308Message() {
        super();
        // getPath() returns this buffer directly, so changes made through it alter this message's name.
        name = new StringBuffer("MBReq1308");
    }

    /**
     * @return the type.
     */
    public byte getType() {
        return type;
    }

    /**
     * Set the new type for message.
     * @param type The new type to set.
     */
    public void setType(byte type) {
        this.type = type;
    }

    /**
     * @return the message name.
     */
    @Override
    public StringBuffer getPath() {
        return name;
    }

    /**
     * @return the name of the field currently being processed.
     */
    @Override
    public String getDomain() {
        return detail;
    }

    /**
     * Set the name of the field currently being processed.
     * @param detail the field name to set.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @return the current processing stage.
     */
    @Override
    public String getHandler() {
        return stage;
    }

    /**
     * Set the current processing stage.
     * @param stage the stage to set.
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Writes all the fields of this message to <code>output</code>.
     * @param output the output to be written to.
     * @exception MessageProcessException Exception encountered while writing fields to output.
     */
    @Override
    public void writeFields(DataOutput output) {
        // If the write throws, stage and detail stay at "pack" and "type" and identify the failing
        // step.
        setStage("pack");
        try {
            setDetail("type");
            this.writeByte(output, type);
        } catch (MessageProcessException e) {
            // Rethrown as is so it is not wrapped again. Other exceptions are wrapped with this
            // message attached.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /**
     * Read all the fields of this message from  input.
     * @param input the input to be read from.
     * @exception MessageProcessException Exception encountered while reading fields from input.
     */
    @Override
    public void readFields(DataInput input) {
        setStage("unpack");
        try {
            setDetail("type");
            // After unpacking, the stage remains "unpack" and is not reset.
            setType(this.readByte(input));

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Appends all the fields of this message to a StringBuffer.
     * @param buffer the target StringBuffer that to store the message.
     * @param indentLevel The indentation level of the message.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indentLevel) {
        String indent = indent(indentLevel);
        String indentNext = indent(indentLevel + 1);

        String lineSeparator = lineSeparator();

        // No leading indent is written, because callers nesting this dump supply it before the
        // header.
        buffer.append("message MBReq1308 {").append(lineSeparator);

        buffer.append(indentNext).append("byte type = ");
        // type widens from byte to int, so it prints as signed decimal: 0xFF shows as -1.
        buffer.append(getType()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
