/*
 * Moves a map id string and an NPC id long through a stream, in the order mapId first, then npcId.
 * writeFields and readFields set the stage, then set the tag before each field, so after an error
 * getDomain shows which of the two fields was being handled. Non-MessageProcessException failures
 * are wrapped with this instance. appendFields lists both values as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcMapRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Null by default, and it is passed to writeString as is. How null is encoded depends on the
     * inherited helper.
     */
    public String mapId = null;
    public long npcId = 0L;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public NpcMapRequest() {
        this.messageName = new StringBuffer("MBReq1114");
    }

    public String getMapId() {
        return this.mapId;
    }

    public void setMapId(String value) {
        this.mapId = value;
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
            this.setTag("mapId");
            // The string is written before the long, and readFields depends on that order.
            // Swapping the order on only one side makes the reader take string bytes as part of
            // the long.
            this.writeString(output, this.mapId);
            this.setTag("npcId");
            this.writeLong(output, this.npcId);
        } catch (MessageProcessException e) {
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
            this.setTag("mapId");
            this.setMapId(this.readString(input));
            this.setTag("npcId");
            // Runs after mapId has already been set, so if this read fails the message keeps the
            // new mapId alongside its old npcId.
            this.setNpcId(this.readLong(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            // The wrapper carries this instance. If the failure happened here, its tag is "npcId".
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * The fields are a String reference and a primitive, and neither is released.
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
        buffer.append("message MBReq1114 {").append(lineSeparator);
        // StringBuffer.append(String) writes the text "null" for a null reference, so an unset
        // mapId appears as null.
        buffer.append(nextIndent).append("String mapId = ").append(this.getMapId()).append(lineSeparator);
        buffer.append(nextIndent).append("long npcId = ").append(this.getNpcId()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
