/*
 * Carries one byte, offlinePractice, and moves it to and from a stream as its only value. Packing
 * sets the action to "pack" and the field label before writing, and unpacking does the same with
 * "unpack". A failure is therefore reported with the step and label that getHandler and getDomain
 * return.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class OfflinePracticeRequest extends AbstractMessage {

    /**
     * A byte, so only -128 to 127 can be held; appendFields prints it as a signed decimal.
     */
    public byte offlinePractice = 0;
    public StringBuffer messageName = null;
    public String currentField = null;
    public String currentAction = "init";

    public byte getOfflinePractice() {
        return offlinePractice;
    }

    public void setOfflinePractice(byte value) {
        offlinePractice = value;
    }

    public OfflinePracticeRequest() {
        // getPath returns this same buffer, so text a caller appends to it changes the path of
        // this instance.
        messageName = new StringBuffer("MBReq1002");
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

                // pack field offlinePractice
                setCurrentField("offlinePractice");
                // The lone byte is the whole payload; readFields reads one byte back.
                writeByte(out, offlinePractice);

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                // Other exceptions are wrapped with this instance as context, keeping the message
                // text and the cause.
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

                // unpack field offlinePractice
                setCurrentField("offlinePractice");
                // On a failed read the previous value stays in place.
                setOfflinePractice(readByte(in));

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
     * Nothing is reset; the byte keeps its value.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        buf.append("message MBReq1002").append(" {").append(lineEnd);
        buf.append(fIndentStr).append("byte offlinePractice = ").append(getOfflinePractice()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Returns nothing; the cast is unchecked and only tells the compiler that the throw needs
        // no declaration.
        throw (T) thrown;
    }
}
