/*
 * Packs and unpacks a message holding one byte, idx, in a fixed field order. Both directions mark
 * stage and tag before the stream call, so a thrown MessageProcessException, which carries this
 * instance, can be traced to the field in progress. appendFields produces a text dump of the same
 * value.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class IndexRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Defaults to 0, and only setIdx or readFields changes it.
     */
    public byte idx = 0;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public IndexRequest() {
        // Each instance gets its own buffer, so a change made through one message's getPath does
        // not reach another message.
        this.messageName = new StringBuffer("MBReq1111");
    }

    public byte getIdx() {
        return this.idx;
    }

    public void setIdx(byte value) {
        this.idx = value;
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
        this.setStage("pack");
        try {
            this.setTag("idx");
            this.writeByte(output, this.idx);
        } catch (MessageProcessException e) {
            // Passed through untouched so that the inner context is kept.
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
            this.setTag("idx");
            // The setter runs only after readByte returns, so a failed read leaves idx at its
            // previous value.
            this.setIdx(this.readByte(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Nothing is held beyond a primitive, so the override is empty.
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
        buffer.append("message MBReq1111 {").append(lineSeparator);
        // A byte is appended as a signed decimal, so (byte) 255 shows as -1.
        buffer.append(nextIndent).append("byte idx = ").append(this.getIdx()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
