/*
 * Packs and unpacks a pair of short values, positionX then positionY, in that order in both
 * writeFields and readFields. The labels recorded before each step are "x" and "y" rather than the
 * Java field names, so getDomain reports those on failure. appendFields prints the same labels.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PositionRequest extends AbstractMessage {

    /**
     * short, so each value ranges from -32768 to 32767.
     */
    public short positionX = 0;
    public short positionY = 0;
    public StringBuffer messageName = null;
    public String currentField = null;
    /**
     * Holds "pack" or "unpack" after the last operation, and "init" before any.
     */
    public String currentAction = "init";

    public short getPositionX() {
        return positionX;
    }

    public void setPositionX(short value) {
        positionX = value;
    }

    public short getPositionY() {
        return positionY;
    }

    public void setPositionY(short value) {
        positionY = value;
    }

    public PositionRequest() {
        messageName = new StringBuffer("MBReq1103");
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return currentField;
    }

    public void setCurrentField(String value) {
        currentField = value;
    }

    @Override
    public String getHandler() {
        return currentAction;
    }

    public void setCurrentAction(String value) {
        currentAction = value;
    }

    @Override
    public void writeFields(DataOutput out) {
        try {
            try {
                setCurrentAction("pack");

                // pack field positionX
                setCurrentField("x");
                // positionX is written under the label "x", and readFields must read it first,
                // before y.
                writeShort(out, positionX);

                // pack field positionY
                setCurrentField("y");
                writeShort(out, positionY);

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                // Other exceptions are wrapped with this message, so the recorded handler and
                // domain travel with the failure.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        try {
            try {
                setCurrentAction("unpack");

                // unpack field positionX
                setCurrentField("x");
                setPositionX(readShort(in));

                // unpack field positionY
                setCurrentField("y");
                // If reading y fails, positionX already holds the new value while positionY keeps
                // the old one.
                setPositionY(readShort(in));

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empty; both values keep their contents.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        buf.append("message MBReq1103").append(" {").append(lineEnd);
        // Output reads, for example, "short x = -12" for a positionX of -12.
        buf.append(fIndentStr).append("short x = ").append(getPositionX()).append(lineEnd);
        buf.append(fIndentStr).append("short y = ").append(getPositionY()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
