package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying source and index. Pack and unpack leave stage and detail at the last step and
 * field started, so after a failure they name where it stopped.
 */
public class Req1302Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte source = 0;

    public short index = 0;

    /**
     * The message name MBReq1302.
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
     * Construct a new message MBReq1302.
     */
    public Req1302Message() {
        super();
        // Each instance gets its own buffer. getPath() returns this buffer itself, so appending to its
        // result changes this message's name.
        name = new StringBuffer("MBReq1302");
    }

    /**
     * @return the source.
     */
    public byte getSource() {
        return source;
    }

    /**
     * Set the new source for message.
     * @param source The new source to set.
     */
    public void setSource(byte source) {
        this.source = source;
    }

    /**
     * @return the index.
     */
    public short getIndex() {
        return index;
    }

    /**
     * Set the new index for message.
     * @param index The new index to set.
     */
    public void setIndex(short index) {
        this.index = index;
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
        // The stage stays "pack" after the call returns and is not reset to "init".
        setStage("pack");
        try {
            setDetail("source");
            // The write order, source then index, must match the read order in the unpack method.
            // Swapping one side alone shifts every later field.
            this.writeByte(output, source);

            setDetail("index");
            this.writeShort(output, index);
        } catch (MessageProcessException e) {
            // Rethrown unchanged so it is not wrapped a second time. Any other exception is
            // wrapped with this message attached.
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
            setDetail("source");
            setSource(this.readByte(input));

            setDetail("index");
            setIndex(this.readShort(input));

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

        // The header line gets no indent of its own, because a nested caller has already written
        // the indent and field label on the current line.
        buffer.append("message MBReq1302 {").append(lineSeparator);

        buffer.append(indentNext).append("byte source = ");
        // A byte widens to int here, so it prints as signed decimal: a byte holding 0xFF shows as
        // -1.
        buffer.append(getSource()).append(lineSeparator);

        buffer.append(indentNext).append("short index = ");
        buffer.append(getIndex()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
