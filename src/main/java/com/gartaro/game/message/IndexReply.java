/*
 * Wraps a single int, idx, and packs or unpacks it as the only value on the stream. The action and
 * field label are set before the value moves so that getHandler and getDomain name the failing
 * step. Unlike BattleRoom it has no copyFrom.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class IndexReply extends AbstractMessage {

    public int idx = 0;
    public StringBuffer messageName = null;
    public String currentField = null;
    /**
     * Starts as "init"; writeFields leaves it at "pack" and readFields at "unpack", since nothing
     * resets it.
     */
    public String currentAction = "init";

    public int getIdx() {
        return idx;
    }

    public void setIdx(int value) {
        idx = value;
    }

    public IndexReply() {
        messageName = new StringBuffer("MBRep1147");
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

                // pack field idx
                setCurrentField("idx");
                // The int is the whole payload, so readFields must read exactly one int back.
                writeInt(out, idx);

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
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

                // unpack field idx
                setCurrentField("idx");
                // If the read fails, idx keeps its previous value and the failure is reported with
                // handler "unpack" and domain "idx".
                setIdx(readInt(in));

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        buf.append("message MBRep1147").append(" {").append(lineEnd);
        // Prints idx as a signed decimal, for example "int idx = -5".
        buf.append(fIndentStr).append("int idx = ").append(getIdx()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable passes through unchanged.
        throw (T) thrown;
    }
}
