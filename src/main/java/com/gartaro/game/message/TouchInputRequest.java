/*
 * Carries one byte, direction, and two shorts, touchX and touchY, and writes or reads them in that
 * order. Each step first records the action and a field label equal to the Java name, so
 * getHandler and getDomain identify the step at which a MessageProcessException arose. There is no
 * copyFrom, so values are moved between instances through the public fields or setters.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TouchInputRequest extends AbstractMessage {

    /**
     * Stored as a byte; appendFields prints it widened to int.
     */
    public byte direction = 0;
    public short touchX = 0;
    public short touchY = 0;
    public StringBuffer messageName = null;
    public String currentField = null;
    /**
     * Ends as "pack" after writeFields and "unpack" after readFields; it is never reset to "init".
     */
    public String currentAction = "init";

    public byte getDirection() {
        return direction;
    }

    public void setDirection(byte value) {
        direction = value;
    }

    public short getTouchX() {
        return touchX;
    }

    public void setTouchX(short value) {
        touchX = value;
    }

    public short getTouchY() {
        return touchY;
    }

    public void setTouchY(short value) {
        touchY = value;
    }

    public TouchInputRequest() {
        // This buffer is what getPath returns; callers get the same object, not a copy.
        messageName = new StringBuffer("MBReq1102");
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

                // pack field direction
                setCurrentField("direction");
                // direction goes first, so readFields must read a byte before the two shorts or
                // every later value is misread.
                writeByte(out, direction);

                // pack field touchX
                setCurrentField("touchX");
                writeShort(out, touchX);

                // pack field touchY
                setCurrentField("touchY");
                writeShort(out, touchY);

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                // Wrapped with this instance so that the recorded handler and domain accompany the
                // failure.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions out although writeFields declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        try {
            try {
                setCurrentAction("unpack");

                // unpack field direction
                setCurrentField("direction");
                setDirection(readByte(in));

                // unpack field touchX
                setCurrentField("touchX");
                // If touchX fails to read, direction is already updated while touchX and touchY
                // keep their old values.
                setTouchX(readShort(in));

                // unpack field touchY
                setCurrentField("touchY");
                setTouchY(readShort(in));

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
     * Does nothing; all three values remain.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        buf.append("message MBReq1102").append(" {").append(lineEnd);
        buf.append(fIndentStr).append("byte direction = ").append(getDirection()).append(lineEnd);
        // Prints, for example, "short touchX = 120" for a touchX of 120.
        buf.append(fIndentStr).append("short touchX = ").append(getTouchX()).append(lineEnd);
        buf.append(fIndentStr).append("short touchY = ").append(getTouchY()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the same throwable object is rethrown.
        throw (T) thrown;
    }
}
