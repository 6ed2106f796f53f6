/*
 * Carries a position update made of two shorts, x and y, and a byte, idx, sent under the header
 * "MBPush1312". writeFields and readFields handle the three fields in the same fixed order: x, y,
 * idx. Changing the order on only one side would shift every value that follows. Each field's tag
 * is set just before it is processed, so a wrapped failure points at the field being read or
 * written. appendFields prints the three values as labelled lines.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushPosition extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * x and y are signed 16-bit values, so they must fit between -32768 and 32767. A caller
     * holding an int has to narrow it before calling setX or setY.
     */
    public short x;
    public short y;
    /**
     * idx is a signed byte, with a range of -128 to 127.
     */
    public byte idx;

    public PushPosition() {
        this.x = 0;
        this.y = 0;
        this.idx = 0;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1312");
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

    public byte getIdx() {
        return this.idx;
    }

    public void setIdx(byte value) {
        this.idx = value;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        return this.header;
    }

    // Name of the field being processed
    @Override
    public String getDomain() {
        return this.tag;
    }

    public void setTag(String s) {
        this.tag = s;
    }

    // Current processing stage
    @Override
    public String getHandler() {
        return this.stage;
    }

    public void setStage(String s) {
        this.stage = s;
    }

    // Writes the fields in wire order
    @Override
    public void writeFields(DataOutput dataoutput) throws MessageProcessException {
        setStage("pack");
        try {
            setTag("x");
            // x goes first, then y, then idx, matching the reads in readFields.
            writeShort(dataoutput, this.x);

            setTag("y");
            writeShort(dataoutput, this.y);

            setTag("idx");
            writeByte(dataoutput, this.idx);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Any non-protocol exception is wrapped with this message, so the tag shows whether x,
            // y or idx was being written.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("x");
            this.x = readShort(datainput);

            setTag("y");
            this.y = readShort(datainput);

            setTag("idx");
            // idx is read last. If the input ends early, the wrapped failure carries tag "idx" and
            // stage "unpack".
            this.idx = readByte(datainput);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    /**
     * Left empty, so a call leaves x, y and idx unchanged.
     */
    @Override
    public void cleanup() {
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        stringbuffer.append("message MBPush1312").append(" {").append(newLine);
        short shortValue = getX();
        // StringBuffer.append widens the short to int, so a stored -1 prints as "short x = -1".
        stringbuffer.append(fieldIndent).append("short x = ").append(shortValue).append(newLine);
        shortValue = getY();
        stringbuffer.append(fieldIndent).append("short y = ").append(shortValue).append(newLine);
        byte byteValue = getIdx();
        // idx prints as a signed value: a byte holding 0xFF shows "-1", not 255.
        stringbuffer.append(fieldIndent).append("byte idx = ").append(byteValue).append(newLine);
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}
