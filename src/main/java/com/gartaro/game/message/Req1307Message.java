package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying the single byte field pob.
 */
public class Req1307Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte pob = 0;

    /**
     * The message name MBReq1307.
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
     * Construct a new message MBReq1307.
     */
    public Req1307Message() {
        super();
        // Each instance gets a separate buffer. getPath() returns this buffer itself and not a copy.
        name = new StringBuffer("MBReq1307");
    }

    /**
     * @return the pob.
     */
    public byte getPob() {
        return pob;
    }

    /**
     * Set the new pob for message.
     * @param pob The new pob to set.
     */
    public void setPob(byte pob) {
        this.pob = pob;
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
        // Stage and detail are left as set, so after a failure they read "pack" and "pob".
        setStage("pack");
        try {
            setDetail("pob");
            this.writeByte(output, pob);
        } catch (MessageProcessException e) {
            // Rethrown unchanged to avoid wrapping twice. Any other exception is wrapped together
            // with this message.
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
            setDetail("pob");
            // The stage stays "unpack" once reading completes and is not restored to "init".
            setPob(this.readByte(input));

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

        // The header carries no indent of its own, so a nesting caller can place it after a label
        // on the same line.
        buffer.append("message MBReq1307 {").append(lineSeparator);

        buffer.append(indentNext).append("byte pob = ");
        // pob is signed: a byte with value 0xFE prints as -2, not 254.
        buffer.append(getPob()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
