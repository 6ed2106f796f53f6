/*
 * Encodes and decodes a message that carries one string, skillId, through the inherited string
 * helpers. writeFields and readFields set the stage and tag before the stream call, so getHandler
 * and getDomain describe any failure. A failure that is not a MessageProcessException is rethrown
 * wrapped around this instance. appendFields shows the id as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Null by default and passed to writeString unchanged. Null handling is left to the inherited
     * helper.
     */
    public String skillId = null;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public SkillRequest() {
        this.messageName = new StringBuffer("MBReq1126");
    }

    public String getSkillId() {
        return this.skillId;
    }

    public void setSkillId(String value) {
        this.skillId = value;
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
            this.setTag("skillId");
            // This is the only payload, so its encoding alone decides the message length.
            this.writeString(output, this.skillId);
        } catch (MessageProcessException e) {
            // Rethrown as is so it is not wrapped twice.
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
            this.setTag("skillId");
            // skillId is replaced only after readString returns. On failure it keeps its previous
            // value.
            this.setSkillId(this.readString(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * A single String reference needs no cleanup here.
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
        buffer.append("message MBReq1126 {").append(lineSeparator);
        // A null skillId appears as the text null in the dump.
        buffer.append(nextIndent).append("String skillId = ").append(this.getSkillId()).append(lineSeparator);
        // Only the closing brace is prefixed with indent(deep), and an empty line follows it.
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
