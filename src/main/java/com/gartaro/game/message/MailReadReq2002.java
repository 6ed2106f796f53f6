/*
 * Moves a byte type and a long mailId between object form and a binary stream, and prints them as
 * text. writeFields emits the byte and then the long, and readFields reads them back in that order
 * through the setters, so swapping the order on only one side would misread every byte. Both
 * passes first set tag and then label before each field, so that state describes a failure when a
 * MessageProcessException or the original throwable escapes through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MailReadReq2002
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte type = (byte) 0;

    public long mailId = 0;

    /**
     * Set once to the constructor's text and returned by getPath() as the same mutable object.
     */
    public StringBuffer header = null;

    /**
     * Null until a pass starts, then the name of the last field handled.
     */
    public String label = null;

    /**
     * "init" before any pass, then "pack" or "unpack", and it keeps that value after the pass
     * ends.
     */
    public String tag = "init";

    public MailReadReq2002() {
        header = new StringBuffer("MBReq2002");
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getMailId() {
        return mailId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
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
     * Writes type before mailId. Tag and label are set first, so after a failure getHandler() gives "pack"
     * and getDomain() names the field in progress.
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("type");
                writeByte(out, type);
                setLabel("mailId");
                writeLong(out, mailId);
            } catch (MessageProcessException mpex) {
                // Not wrapped again, so the first MessageProcessException is what the caller sees.
                throw mpex;
            } catch (Exception ex) {
                // Every other exception becomes a MessageProcessException that refers to this
                // message.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // If readLong throws, type is already updated while mailId keeps its old value, and
        // getDomain() gives "mailId".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("type");
                setType(readByte(in));
                setLabel("mailId");
                setMailId(readLong(in));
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
     * Nothing to free, and both values stay set.
     */
    @Override
    public void cleanup() {
    }

    /**
     * The byte widens to int when appended, so (byte) 0x80 prints as -128. The long prints in
     * full, and a blank line follows the closing brace.
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq2002 {").append(e);
        sb.append(i1).append("byte type = ").append(getType()).append(e);
        sb.append(i1).append("long mailId = ").append(getMailId()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat a checked throwable as undeclared, and the
        // object is rethrown without change.
        throw (T) thrown;
    }
}
