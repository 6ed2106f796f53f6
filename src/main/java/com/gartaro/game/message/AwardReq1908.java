/*
 * Carries a single int, award, between object form and a binary stream. writeFields packs it,
 * readFields unpacks it back through setAward, and appendFields prints it as text. Both stream
 * methods first record a stage in tag and a field name in label, which getHandler() and
 * getDomain() expose, and neither resets them when done. A failure leaves either as a
 * MessageProcessException or as the original throwable, rethrown unchanged through sneakyThrow, so
 * neither method declares a throws clause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class AwardReq1908
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int award = 0;

    /**
     * Built once in the constructor and returned by getPath() as the same object, so a caller that
     * edits the returned buffer changes this message's path too.
     */
    public StringBuffer header = null;

    /**
     * Null until the first write or read, then names the last field touched, which here is always
     * "award".
     */
    public String label = null;

    /**
     * Stays "init" until the first write or read, then keeps "pack" or "unpack" from the last one,
     * even after it succeeds.
     */
    public String tag = "init";

    public AwardReq1908() {
        header = new StringBuffer("MBReq1908");
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    @Override
    public StringBuffer getPath() {
        return header;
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
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Packs award. Tag and label are set before the write, so after a failure getHandler() still gives
     * "pack" and getDomain() still names the field.
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("award");
                writeInt(out, award);
            } catch (MessageProcessException mpex) {
                // Already wrapped, so it passes through as is rather than being wrapped a second
                // time.
                throw mpex;
            } catch (Exception ex) {
                // Any other exception is wrapped together with this message and its text,
                // including a RuntimeException from the write helper.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // If readInt throws, setAward never runs, so award keeps its previous value while tag and
        // label already read "unpack" and "award".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("award");
                setAward(readInt(in));
            } catch (MessageProcessException mpex) {
                throw mpex;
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

    /**
     * The opening line gets no prefix, the field gets indent(intent + 1) and the closing brace
     * gets indent(intent), and a second separator leaves a blank line. For award 7 the body line
     * reads "int award = 7".
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq1908 {").append(e);
        sb.append(i1).append("int award = ").append(getAward()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is not checked at run
        // time, so the same throwable leaves unchanged; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
