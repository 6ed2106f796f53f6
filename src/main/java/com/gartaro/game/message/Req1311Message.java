package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying two short coordinates. Detail names and the dump use "x" and "y", not the field
 * names xCoord and yCoord.
 */
public class Req1311Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public short xCoord = 0;

    public short yCoord = 0;

    /**
     * The message name MBReq1311.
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
     * Construct a new message MBReq1311.
     */
    public Req1311Message() {
        super();
        // getPath() hands out this buffer itself, so appending to the result changes this message's
        // name.
        name = new StringBuffer("MBReq1311");
    }

    /**
     * @return the xCoord.
     */
    public short getXCoord() {
        return xCoord;
    }

    /**
     * Set the new xCoord for message.
     * @param xCoord The new xCoord to set.
     */
    public void setXCoord(short xCoord) {
        this.xCoord = xCoord;
    }

    /**
     * @return the yCoord.
     */
    public short getYCoord() {
        return yCoord;
    }

    /**
     * Set the new yCoord for message.
     * @param yCoord The new yCoord to set.
     */
    public void setYCoord(short yCoord) {
        this.yCoord = yCoord;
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
        // After a failure, detail reads "x" or "y", not xCoord or yCoord. Searches for the field
        // name will not match it.
        setStage("pack");
        try {
            setDetail("x");
            // x is written before y, and the unpack method reads them in the same order. Swapping
            // one side transposes the point silently, since both are shorts.
            this.writeShort(output, xCoord);

            setDetail("y");
            this.writeShort(output, yCoord);
        } catch (MessageProcessException e) {
            // Rethrown unchanged so it is not wrapped twice. Other exceptions are wrapped with
            // this message.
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
            setDetail("x");
            setXCoord(this.readShort(input));

            setDetail("y");
            setYCoord(this.readShort(input));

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

        // No indent precedes the header, because a nesting caller writes the indent and label
        // first.
        buffer.append("message MBReq1311 {").append(lineSeparator);

        buffer.append(indentNext).append("short x = ");
        // Each coordinate is a signed short printed as decimal, from -32768 to 32767. 0xFFFF shows
        // as -1.
        buffer.append(getXCoord()).append(lineSeparator);

        buffer.append(indentNext).append("short y = ");
        buffer.append(getYCoord()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
