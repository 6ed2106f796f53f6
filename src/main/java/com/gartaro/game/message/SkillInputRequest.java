/*
 * Packs and unpacks three fields in fixed order: a byte id, a string inputContent, then a byte
 * option. Both methods set the stage first and then tag each field before its stream call, so a
 * wrapped failure identifies the step. readFields assigns each value as soon as it is read.
 * appendFields lists the three fields in the same order.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillInputRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public byte id = 0;
    /**
     * Null by default. A null inputContent is passed straight to writeString.
     */
    public String inputContent = null;
    /**
     * Defaults to 0 and is written after the string, so its position in the stream depends on how
     * many bytes the string took.
     */
    public byte option = 0;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public SkillInputRequest() {
        this.messageName = new StringBuffer("MBReq1128");
    }

    public byte getId() {
        return this.id;
    }

    public void setId(byte value) {
        this.id = value;
    }

    public String getInputContent() {
        return this.inputContent;
    }

    public void setInputContent(String value) {
        this.inputContent = value;
    }

    public byte getOption() {
        return this.option;
    }

    public void setOption(byte value) {
        this.option = value;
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
            this.setTag("id");
            this.writeByte(output, this.id);
            this.setTag("inputContent");
            // The variable-length string sits between two bytes. A reader that skips or misreads
            // its length lands option on the wrong byte.
            this.writeString(output, this.inputContent);
            this.setTag("option");
            this.writeByte(output, this.option);
        } catch (MessageProcessException e) {
            // Kept as is, so the inner tag and stage are not overwritten by a second wrap.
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
            this.setTag("id");
            this.setId(this.readByte(input));
            this.setTag("inputContent");
            // Runs after id has already been assigned, so a failure here leaves the new id with
            // the old inputContent and option.
            this.setInputContent(this.readString(input));
            this.setTag("option");
            this.setOption(this.readByte(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            // The wrapper refers to this instance, and its tag names whichever of the three fields
            // was in progress.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * The fields are one reference and two primitives, and none of them is released.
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
        buffer.append("message MBReq1128 {").append(lineSeparator);
        buffer.append(nextIndent).append("byte id = ").append(this.getId()).append(lineSeparator);
        // An unset inputContent prints as null, because StringBuffer.append writes "null" for a
        // null String.
        buffer.append(nextIndent).append("String inputContent = ").append(this.getInputContent()).append(lineSeparator);
        // Signed decimal output, so (byte) 129 prints as -127.
        buffer.append(nextIndent).append("byte option = ").append(this.getOption()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
