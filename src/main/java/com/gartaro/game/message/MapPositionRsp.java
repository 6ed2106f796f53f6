/*
 * Carries a byte idx and two shorts, x and y, as the message "MBRsp1111". writeFields emits idx,
 * x, y in that order and readFields reads them back in the same order through the AbstractMessage
 * helpers, storing each value through its setter. Each step first sets phase to "pack" or "unpack"
 * and label to the field name, and getHandler and getDomain return these values. Errors other than
 * MessageProcessException are wrapped in one and all are rethrown unchecked via sneakyThrow.
 * appendFields prints the three values as decimal numbers.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MapPositionRsp extends AbstractMessage {

    /**
     * A byte, so it holds -128 to 127; larger ints must be cast before setIdx and would wrap.
     */
    public byte idx = (byte) 0;
    /**
     * A short, so coordinates are limited to -32768 to 32767 both in this object and on the wire.
     */
    public short x = (short) 0;
    public short y = (short) 0;
    public StringBuffer messageId = null;
    public String label = null;
    public String phase = "init";

    /**
     * Sets only the id; the three numeric fields start at zero, so an unread message dumps as idx
     * 0, x 0, y 0.
     */
    public MapPositionRsp() {
        messageId = new StringBuffer("MBRsp1111");
    }

    public byte getIdx() {
        return idx;
    }

    public void setIdx(byte idx) {
        this.idx = idx;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    @Override
    public StringBuffer getPath() {
        return messageId;
    }

    @Override
    public String getDomain() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getHandler() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    @Override
    public void writeFields(DataOutput output) {
        try {
            // Set before any field is written, so even a failure on idx reports "pack" through
            // getHandler.
            setPhase("pack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("idx");
                // The sequence idx, x, y is the wire layout that readFields depends on, so adding
                // or reordering fields needs the same change in both methods.
                writeByte(output, this.idx);
                setLabel("x");
                writeShort(output, this.x);
                setLabel("y");
                writeShort(output, this.y);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                // Wraps any other exception with this message and the cause's text, so the wrapped
                // error carries the label and phase set above.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput input) {
        try {
            setPhase("unpack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("idx");
                // If this read fails, x and y keep their previous values, and label stays "idx".
                setIdx(readByte(input));
                setLabel("x");
                setX(readShort(input));
                setLabel("y");
                // The last read, so when readFields returns normally all three fields come from
                // the same input.
                setY(readShort(input));
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String indent = indent(indentLevel);
        final String spaces = indent(indentLevel + 1);
        final String l = lineSeparator();
        sb.append("message MBRsp1111 {").append(l);
        // The byte and short values widen to int for append. For example, idx 2, x 10 and y -4
        // print "byte idx = 2", "short x = 10" and "short y = -4".
        sb.append(spaces).append("byte idx = ").append(getIdx()).append(l);
        sb.append(spaces).append("short x = ").append(getX()).append(l);
        sb.append(spaces).append("short y = ").append(getY()).append(l);
        // The closing brace plus an empty line separates this message from anything appended after
        // it.
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast does not convert the throwable, so callers see the exact exception
        // that was caught.
        throw (T) thrown;
    }
}
