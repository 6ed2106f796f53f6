/*
 * Carries a byte relationType and two ints, pageNum and pageIndex, between object form and a
 * binary stream, and renders them as text. writeFields and readFields process the fields in one
 * fixed order. Since the two ints are indistinguishable on the stream, only that order keeps
 * pageNum and pageIndex from swapping. Each pass stores its stage in tag and its current field in
 * label. Errors are wrapped in MessageProcessException, or rethrown unchanged through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RelationPageReq2202
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte relationType = (byte) 0;

    public int pageNum = 0;

    public int pageIndex = 0;

    /**
     * Created in the constructor, and getPath() returns this same mutable buffer.
     */
    public StringBuffer header = null;

    /**
     * Null before the first pass, then the last field name used, "pageIndex" after a full pass.
     */
    public String label = null;

    /**
     * "init" until a pass begins, and left at "pack" or "unpack" afterwards.
     */
    public String tag = "init";

    public RelationPageReq2202() {
        header = new StringBuffer("MBReq2202");
    }

    public byte getRelationType() {
        return relationType;
    }

    public void setRelationType(byte relationType) {
        this.relationType = relationType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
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
     * Packs relationType, pageNum and pageIndex in that order. The label is set before each write,
     * so after a failure getDomain() names the field in progress.
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("relationType");
                writeByte(out, relationType);
                setLabel("pageNum");
                writeInt(out, pageNum);
                setLabel("pageIndex");
                writeInt(out, pageIndex);
            } catch (MessageProcessException mpex) {
                // Not wrapped again, so the first MessageProcessException reaches the caller.
                throw mpex;
            } catch (Exception ex) {
                // Every other exception is wrapped with this message, including unchecked ones
                // from the write helpers.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            // Whatever arrives here, Errors included, leaves as the same object.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // If the second readInt throws, relationType and pageNum already hold new values,
        // pageIndex keeps its old one, and getDomain() gives "pageIndex".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("relationType");
                setRelationType(readByte(in));
                setLabel("pageNum");
                setPageNum(readInt(in));
                setLabel("pageIndex");
                setPageIndex(readInt(in));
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
     * Nothing to release, and the fields keep their values.
     */
    @Override
    public void cleanup() {
    }

    /**
     * The byte widens to int when appended, so (byte) 200 prints as -56. The ints print as stored,
     * and a blank line follows the closing brace.
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq2202 {").append(e);
        sb.append(i1).append("byte relationType = ").append(getRelationType()).append(e);
        sb.append(i1).append("int pageNum = ").append(getPageNum()).append(e);
        sb.append(i1).append("int pageIndex = ").append(getPageIndex()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the same throwable through an unchecked cast to an inferred unchecked T, so the
        // caller needs no throws clause.
        throw (T) thrown;
    }
}
