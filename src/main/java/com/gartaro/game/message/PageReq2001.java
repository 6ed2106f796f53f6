/*
 * Moves a single short, page, between object form and a binary stream, and prints it as text.
 * writeFields uses the short helper and readFields reads it back through setPage. Both mark the
 * stage in tag and the field in label before touching the stream. A failure leaves as
 * MessageProcessException, or as the original throwable through sneakyThrow, so no throws clause
 * is needed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PageReq2001
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * A short, so page numbers outside -32768 to 32767 cannot be carried.
     */
    public short page = (short) 0;

    /**
     * The constructor's buffer, returned as the same mutable object by getPath().
     */
    public StringBuffer header = null;

    /**
     * Null until a pass runs, then always "page".
     */
    public String label = null;

    /**
     * Keeps "pack" or "unpack" from the latest pass, whether it succeeded or failed.
     */
    public String tag = "init";

    public PageReq2001() {
        header = new StringBuffer("MBReq2001");
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        this.page = page;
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
     * Packs page. Tag and label are set first, so after a failure getHandler() gives "pack" and getDomain() gives
     * "page".
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("page");
                writeShort(out, page);
            } catch (MessageProcessException mpex) {
                // Passed on as is, so it is not wrapped twice.
                throw mpex;
            } catch (Exception ex) {
                // Any other exception is wrapped with this message so the stage and field travel
                // with it.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // If readShort throws, page keeps its previous value while tag and label already read
        // "unpack" and "page".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("page");
                setPage(readShort(in));
            } catch (MessageProcessException mpex) {
                throw mpex;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * There is nothing to release, and page keeps its value.
     */
    @Override
    public void cleanup() {
    }

    /**
     * The short widens to int when appended, so (short) -1 prints "short page = -1". A blank line
     * follows the closing brace.
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq2001 {").append(e);
        sb.append(i1).append("short page = ").append(getPage()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the original object and is not checked at run time.
        throw (T) thrown;
    }
}
