/*
 * Serializes a cause byte and two short coordinates, x and y, in the order cause, x, y. readFields
 * mirrors writeFields step for step. Both start by setting the stage and then tag each field just
 * before its stream call. Failures other than MessageProcessException are wrapped with this
 * instance. appendFields prints the three values as lines inside a header-and-brace block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PositionRequest2 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * All three payload fields start at 0, so an unset position packs as cause 0 at (0, 0).
     */
    public byte cause = 0;
    /**
     * The short range is -32768 to 32767, and callers must narrow wider values with a cast before
     * calling setX or setY.
     */
    public short x = (short) 0;
    public short y = (short) 0;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public PositionRequest2() {
        this.messageName = new StringBuffer("MBReq1104");
    }

    public byte getCause() {
        return this.cause;
    }

    public void setCause(byte value) {
        this.cause = value;
    }

    public short getX() {
        return this.x;
    }

    public void setX(short value) {
        this.x = value;
    }

    public short getY() {
        return this.y;
    }

    public void setY(short value) {
        this.y = value;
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
            // Each tag is set before its field, so after a failure getDomain() still names the field that
            // was being handled.
            this.setTag("cause");
            this.writeByte(output, this.cause);
            this.setTag("x");
            this.writeShort(output, this.x);
            this.setTag("y");
            this.writeShort(output, this.y);
        } catch (MessageProcessException e) {
            // The wrapped context is kept, so the tag set above still names the failing field.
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
            this.setTag("cause");
            // Each setter runs right after its own read, so if reading y fails, cause and x
            // already hold the new values while y keeps the old one.
            this.setCause(this.readByte(input));
            this.setTag("x");
            this.setX(this.readShort(input));
            this.setTag("y");
            // Reading y last matches writeFields. With the order x, y on one side and y, x on the
            // other, the coordinates would swap silently.
            this.setY(this.readShort(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            // The wrapper carries this instance, whose tag then names the last field that was
            // started.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * There are only primitive fields, so there is nothing to clean up.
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
        buffer.append("message MBReq1104 {").append(lineSeparator);
        buffer.append(nextIndent).append("byte cause = ").append(this.getCause()).append(lineSeparator);
        // Shorts print as signed decimals, so a value set as (short) 40000 shows as -25536.
        buffer.append(nextIndent).append("short x = ").append(this.getX()).append(lineSeparator);
        buffer.append(nextIndent).append("short y = ").append(this.getY()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
