package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying a byte type followed by two shorts, sourceMBFolderId and targetMBFolderId. The
 * two shorts share a form, so swapping them keeps the layout intact but exchanges their meaning
 * without any error.
 */
public class Req1306Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte type = 0;

    public short sourceMBFolderId = 0;

    public short targetMBFolderId = 0;

    /**
     * The message name MBReq1306.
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
     * Construct a new message MBReq1306.
     */
    public Req1306Message() {
        super();
        // getPath() returns this buffer itself, so appending to the result changes this instance's name.
        name = new StringBuffer("MBReq1306");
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
     * @return the sourceMBFolderId.
     */
    public short getSourceMBFolderId() {
        return sourceMBFolderId;
    }

    /**
     * Set the new sourceMBFolderId for message.
     * @param sourceMBFolderId The new sourceMBFolderId to set.
     */
    public void setSourceMBFolderId(short sourceMBFolderId) {
        this.sourceMBFolderId = sourceMBFolderId;
    }

    /**
     * @return the targetMBFolderId.
     */
    public short getTargetMBFolderId() {
        return targetMBFolderId;
    }

    /**
     * Set the new targetMBFolderId for message.
     * @param targetMBFolderId The new targetMBFolderId to set.
     */
    public void setTargetMBFolderId(short targetMBFolderId) {
        this.targetMBFolderId = targetMBFolderId;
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
        // If a write fails, stage stays "pack" and detail names the field that was in progress.
        setStage("pack");
        try {
            setDetail("type");
            // The write order is type, sourceMBFolderId, targetMBFolderId. The read order below
            // must stay identical, or each field takes the wrong value.
            this.writeByte(output, type);

            setDetail("sourceMBFolderId");
            this.writeShort(output, sourceMBFolderId);

            setDetail("targetMBFolderId");
            this.writeShort(output, targetMBFolderId);
        } catch (MessageProcessException e) {
            // Passed through unchanged so it is not nested inside another MessageProcessException.
            // Other exceptions are wrapped with this message.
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
            setType(this.readByte(input));

            setDetail("sourceMBFolderId");
            // The source folder is read before the target, which mirrors the write order.
            setSourceMBFolderId(this.readShort(input));

            setDetail("targetMBFolderId");
            setTargetMBFolderId(this.readShort(input));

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

        // No indent comes before the header, because nesting callers have already written it on
        // the current line.
        buffer.append("message MBReq1306 {").append(lineSeparator);

        buffer.append(indentNext).append("byte type = ");
        // A byte widens to int, so negative values print with a sign: 0x80 shows as -128.
        buffer.append(getType()).append(lineSeparator);

        buffer.append(indentNext).append("short sourceMBFolderId = ");
        buffer.append(getSourceMBFolderId()).append(lineSeparator);

        buffer.append(indentNext).append("short targetMBFolderId = ");
        buffer.append(getTargetMBFolderId()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
