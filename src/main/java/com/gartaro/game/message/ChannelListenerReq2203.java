/*
 * Converts three fields (a byte channelId, a String content and a long listenerId) to and from a
 * binary stream, and prints them as text. writeFields and readFields walk the fields in the same
 * order with matching byte, string and long helpers, so the read side can only decode what the
 * write side produced if both keep that order and those widths. During each pass, tag holds the
 * stage and label holds the field in progress. Failures are wrapped in MessageProcessException or
 * rethrown as is through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ChannelListenerReq2203
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte channelId = (byte) 0;

    /**
     * May be null, which is its value until it is set or read.
     */
    public String content = null;

    public long listenerId = 0L;

    /**
     * Created in the constructor. getPath() hands out this same mutable object.
     */
    public StringBuffer header = null;

    /**
     * Null before the first pass, and afterwards the name of the last field touched.
     */
    public String label = null;

    /**
     * Left at "pack" or "unpack" after a pass, whether it succeeded or not.
     */
    public String tag = "init";

    public ChannelListenerReq2203() {
        header = new StringBuffer("MBReq2203");
    }

    public byte getChannelId() {
        return channelId;
    }

    public void setChannelId(byte channelId) {
        this.channelId = channelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getListenerId() {
        return listenerId;
    }

    public void setListenerId(long listenerId) {
        this.listenerId = listenerId;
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
     * Packs the three fields in declaration order. Tag and label are set first, so after a failure
     * getHandler() gives "pack" and getDomain() names the field.
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("channelId");
                writeByte(out, channelId);
                setLabel("content");
                writeString(out, content);
                setLabel("listenerId");
                writeLong(out, listenerId);
            } catch (MessageProcessException mpex) {
                // Passed on unchanged, so an exception already carrying this message is not
                // wrapped again.
                throw mpex;
            } catch (Exception ex) {
                // Wraps every other exception, such as one raised while writing content, with this
                // message attached.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // Reads byte, then string, then long. If readString throws, channelId already holds the
        // new byte while content and listenerId keep their old values, and getDomain() gives
        // "content".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("channelId");
                setChannelId(readByte(in));
                setLabel("content");
                setContent(readString(in));
                setLabel("listenerId");
                setListenerId(readLong(in));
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
     * Nothing is released, and the fields keep their values.
     */
    @Override
    public void cleanup() {
    }

    /**
     * A null content prints as "null", because StringBuffer.append does that for a null String. A
     * byte has no append overload of its own, so it widens to int: a channelId of (byte) 0xFF
     * prints as -1.
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq2203 {").append(e);
        sb.append(i1).append("byte channelId = ").append(getChannelId()).append(e);
        sb.append(i1).append("String content = ").append(getContent()).append(e);
        sb.append(i1).append("long listenerId = ").append(getListenerId()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to an inferred unchecked T compiles without a throws clause and is not checked
        // at run time, so the same throwable object propagates.
        throw (T) thrown;
    }
}
