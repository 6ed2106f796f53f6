package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying the single short field folder.
 */
public class Req1313Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public short folder = 0;

    /**
     * The message name MBReq1313.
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
     * Construct a new message MBReq1313.
     */
    public Req1313Message() {
        super();
        // Each instance gets a separate buffer. getPath() returns that buffer itself and not a copy.
        name = new StringBuffer("MBReq1313");
    }

    /**
     * @return the folder.
     */
    public short getFolder() {
        return folder;
    }

    /**
     * Set the new folder for message.
     * @param folder The new folder to set.
     */
    public void setFolder(short folder) {
        this.folder = folder;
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
        // If the write fails, stage and detail remain "pack" and "folder" and identify the failing
        // step.
        setStage("pack");
        try {
            setDetail("folder");
            this.writeShort(output, folder);
        } catch (MessageProcessException e) {
            // Passed through unchanged to avoid a nested wrap. Other exceptions are wrapped with
            // this message attached.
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
            setDetail("folder");
            // After reading, the stage remains "unpack" until another pack or unpack changes it.
            setFolder(this.readShort(input));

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

        // The header gets no indent of its own, so a nesting caller can write it after a label.
        buffer.append("message MBReq1313 {").append(lineSeparator);

        buffer.append(indentNext).append("short folder = ");
        // folder is signed: 0x8000 prints as -32768, and the largest value printed is 32767.
        buffer.append(getFolder()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
