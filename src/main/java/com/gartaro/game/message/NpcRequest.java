/*
 * Encodes and decodes a message whose payload is a single long, npcId. Before the stream call, the
 * stage ("pack" or "unpack") and the field tag are recorded in public fields. A failure inside the
 * try block leaves as a MessageProcessException that refers to this instance. appendFields prints
 * the id as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Defaults to 0L. The full 64-bit value is written, with no range check.
     */
    public long npcId = 0L;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public NpcRequest() {
        this.messageName = new StringBuffer("MBReq1129");
    }

    public long getNpcId() {
        return this.npcId;
    }

    public void setNpcId(long value) {
        this.npcId = value;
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
            this.setTag("npcId");
            // The long goes through the inherited writer, and readFields reads it back with
            // readLong in the same position.
            this.writeLong(output, this.npcId);
        } catch (MessageProcessException e) {
            // Rethrown without wrapping, which avoids nesting one MessageProcessException inside
            // another.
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
            this.setTag("npcId");
            // npcId changes only after a complete long has been read.
            this.setNpcId(this.readLong(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Nothing to release for a single primitive field.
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
        buffer.append("message MBReq1129 {").append(lineSeparator);
        // Printed in plain signed decimal, so -1L shows as -1.
        buffer.append(nextIndent).append("long npcId = ").append(this.getNpcId()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
