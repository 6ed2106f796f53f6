/*
 * Serializes a flag byte, a skillId string and a shortcut byte, in that order, and reads them back
 * in the same order. Each direction marks its stage and then tags each field before its stream
 * call. Failures other than MessageProcessException are wrapped with this instance. readFields
 * assigns each field as it arrives, so a mid-read failure leaves a partly updated message.
 * appendFields lists the fields in wire order.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillShortcutRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Defaults to 0. Any byte value is written unchanged.
     */
    public byte flag = 0;
    public String skillId = null;
    /**
     * Comes after the variable-length skillId on the wire, so its offset depends on the encoded
     * string length.
     */
    public byte shortcut = 0;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public SkillShortcutRequest() {
        this.messageName = new StringBuffer("MBReq1122");
    }

    public byte getFlag() {
        return this.flag;
    }

    public void setFlag(byte value) {
        this.flag = value;
    }

    public String getSkillId() {
        return this.skillId;
    }

    public void setSkillId(String value) {
        this.skillId = value;
    }

    public byte getShortcut() {
        return this.shortcut;
    }

    public void setShortcut(byte value) {
        this.shortcut = value;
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
            this.setTag("flag");
            this.writeByte(output, this.flag);
            this.setTag("skillId");
            // The string sits between the two bytes. Moving it on only one side shifts shortcut
            // onto the wrong bytes.
            this.writeString(output, this.skillId);
            this.setTag("shortcut");
            this.writeByte(output, this.shortcut);
        } catch (MessageProcessException e) {
            // Passed on without a new wrapper so the inner context is preserved.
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
            this.setTag("flag");
            this.setFlag(this.readByte(input));
            this.setTag("skillId");
            // By this point flag is already updated, so if this read fails the message mixes the
            // new flag with the old skillId and shortcut.
            this.setSkillId(this.readString(input));
            this.setTag("shortcut");
            this.setShortcut(this.readByte(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            // The wrapper carries this instance, whose tag names the field that was being read.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * One reference and two primitives, with nothing to release.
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
        buffer.append("message MBReq1122 {").append(lineSeparator);
        buffer.append(nextIndent).append("byte flag = ").append(this.getFlag()).append(lineSeparator);
        // A null skillId prints as null because StringBuffer.append writes "null" for a null
        // String.
        buffer.append(nextIndent).append("String skillId = ").append(this.getSkillId()).append(lineSeparator);
        // A byte prints as a signed decimal, so (byte) 250 shows as -6.
        buffer.append(nextIndent).append("byte shortcut = ").append(this.getShortcut()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
