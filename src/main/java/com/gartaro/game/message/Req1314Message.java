package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Request carrying the single int field amount.
 */
public class Req1314Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int amount = 0;

    /**
     * The message name MBReq1314.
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
     * Construct a new message MBReq1314.
     */
    public Req1314Message() {
        super();
        // getPath() returns this very buffer, so changes made through it affect this message's name.
        name = new StringBuffer("MBReq1314");
    }

    /**
     * @return the amount.
     */
    public int getAmount() {
        return amount;
    }

    /**
     * Set the new amount for message.
     * @param amount The new amount to set.
     */
    public void setAmount(int amount) {
        this.amount = amount;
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
        // The stage and detail set here survive a failure and identify "pack" and "amount".
        setStage("pack");
        try {
            setDetail("amount");
            this.writeInt(output, amount);
        } catch (MessageProcessException e) {
            // Rethrown as is so it is not wrapped twice. Other exceptions are wrapped with this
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
            setDetail("amount");
            // The stage stays "unpack" after reading completes.
            setAmount(this.readInt(input));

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

        // No leading indent is written, because a caller that nests this dump supplies it.
        buffer.append("message MBReq1314 {").append(lineSeparator);

        buffer.append(indentNext).append("int amount = ");
        // amount is a signed int printed as decimal, from -2147483648 to 2147483647. 0xFFFFFFFF
        // shows as -1.
        buffer.append(getAmount()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
