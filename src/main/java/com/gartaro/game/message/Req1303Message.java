package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying folderId and pob. Unlike Req1302, the short comes first and the byte second, so
 * the two layouts are not interchangeable.
 */
public class Req1303Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public short folderId = 0;

    public byte pob = 0;

    /**
     * The message name MBReq1303.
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
     * Construct a new message MBReq1303.
     */
    public Req1303Message() {
        super();
        // getPath() hands back this exact buffer rather than a copy, so edits to its result change this
        // message's name.
        name = new StringBuffer("MBReq1303");
    }

    /**
     * @return the folderId.
     */
    public short getFolderId() {
        return folderId;
    }

    /**
     * Set the new folderId for message.
     * @param folderId The new folderId to set.
     */
    public void setFolderId(short folderId) {
        this.folderId = folderId;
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
        // The stage and detail set here stay in place after a failure and identify the field that
        // was being written.
        setStage("pack");
        try {
            setDetail("folderId");
            // The write order, folderId then pob, must match the read order below. Changing one
            // side alone shifts the fields.
            this.writeShort(output, folderId);

            setDetail("pob");
            this.writeByte(output, pob);
        } catch (MessageProcessException e) {
            // Rethrown as is to avoid a double wrap. Every other exception becomes a
            // MessageProcessException that carries this message.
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
            setDetail("folderId");
            setFolderId(this.readShort(input));

            setDetail("pob");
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

        // No indent precedes the header, because a caller nesting this dump writes the indent and
        // label first.
        buffer.append("message MBReq1303 {").append(lineSeparator);

        buffer.append(indentNext).append("short folderId = ");
        buffer.append(getFolderId()).append(lineSeparator);

        buffer.append(indentNext).append("byte pob = ");
        // pob is a signed byte. Values from -128 to 127 print as decimal, so a stored 0xFF appears
        // as -1.
        buffer.append(getPob()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
