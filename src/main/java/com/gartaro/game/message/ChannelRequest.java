/*
 * Carries one byte, channelIdx, onto a stream and back through the inherited byte helpers. Before
 * touching the stream, writeFields and readFields set stage to "pack" or "unpack" and set tag to
 * the field name, and getHandler and getDomain return those two values. Inside the try block, any
 * exception that is not already a MessageProcessException is rethrown as one that wraps this
 * instance. appendFields prints the same field as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ChannelRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Defaults to 0, so packing without calling setChannelIdx writes 0.
     */
    public byte channelIdx = 0;

    /**
     * Filled by the constructor. getPath returns this very buffer, not a copy, so appending to the
     * result changes the name that later callers see.
     */
    public StringBuffer messageName = null;
    /**
     * Stays null until writeFields or readFields first runs.
     */
    public String tag = null;
    public String stage = "init";

    public ChannelRequest() {
        this.messageName = new StringBuffer("MBReq1110");
    }

    public byte getChannelIdx() {
        return this.channelIdx;
    }

    public void setChannelIdx(byte value) {
        this.channelIdx = value;
    }

    // Name of this message type.
    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    // Field currently being processed.
    @Override
    public String getDomain() {
        return this.tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    // Current processing stage.
    @Override
    public String getHandler() {
        return this.stage;
    }

    public void setStage(String value) {
        this.stage = value;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput output) {
        // The stage stays "pack" after success too, so getHandler() shows the last operation, not whether
        // it finished.
        this.setStage("pack");
        try {
            this.setTag("channelIdx");
            this.writeByte(output, this.channelIdx);
        } catch (MessageProcessException e) {
            // This is already a MessageProcessException, so it is rethrown as is rather than
            // wrapped a second time.
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput input) {
        this.setStage("unpack");
        try {
            this.setTag("channelIdx");
            this.setChannelIdx(this.readByte(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * The only payload is a primitive byte, so there is nothing to release.
     */
    @Override
    public void cleanup() {
    }

    // Appends a readable dump of the message.
    @Override
    public void appendFields(StringBuffer buffer, int deep) {
        String indent = this.indent(deep);
        String nextIndent = this.indent(deep + 1);
        String lineSeparator = this.lineSeparator();
        buffer.append("message MBReq1110 {").append(lineSeparator);
        // The byte is appended as a signed decimal, so a value set as (byte) 200 prints -56.
        buffer.append(nextIndent).append("byte channelIdx = ").append(this.getChannelIdx()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
