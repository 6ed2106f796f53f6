/*
 * Carries one short, shortcuts, through the inherited short writer and reader. The stage and tag
 * are set before each stream call, and getHandler and getDomain read them back. Exceptions other
 * than MessageProcessException are wrapped with this message attached. appendFields formats the
 * value as a small text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ShortcutsRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Defaults to 0. Any value must fit in a short.
     */
    public short shortcuts = (short) 0;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public ShortcutsRequest() {
        // The same name literal appears in the appendFields header, so changing the name in only
        // one of these places makes dumps disagree with getPath.
        this.messageName = new StringBuffer("MBReq1123");
    }

    public short getShortcuts() {
        return this.shortcuts;
    }

    public void setShortcuts(short value) {
        this.shortcuts = value;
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
            this.setTag("shortcuts");
            this.writeShort(output, this.shortcuts);
        } catch (MessageProcessException e) {
            // Rethrown unchanged so the original context survives.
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
            this.setTag("shortcuts");
            // The field is assigned only once a whole short has been read. On failure the previous
            // value stays.
            this.setShortcuts(this.readShort(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * A single primitive field holds nothing to release.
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
        buffer.append("message MBReq1123 {").append(lineSeparator);
        // Shorts print as signed decimals, so (short) 65535 shows as -1.
        buffer.append(nextIndent).append("short shortcuts = ").append(this.getShortcuts()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
