/*
 * Holds a byte type, a byte idx, an int coolTime and a byte opened, and packs, unpacks, copies and
 * prints them in that order. Each operation stores its name in opName and each step the field name
 * in tag before acting, so a wrapped MessageProcessException is created while they point at the
 * step that failed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TimeSlot extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte type = 0;

    public byte idx = 0;

    public int coolTime = 0;

    public byte opened = 0;

    public StringBuffer typeName = null;

    // Name of the field currently being processed
    public String tag = null;

    // Name of the operation currently being performed
    public String opName = "init";

    public TimeSlot() {
        typeName = new StringBuffer("MBTimeSlot");
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getIdx() {
        return idx;
    }

    public void setIdx(byte idx) {
        this.idx = idx;
    }

    public int getCoolTime() {
        return coolTime;
    }

    public void setCoolTime(int coolTime) {
        this.coolTime = coolTime;
    }

    public byte getOpened() {
        return opened;
    }

    public void setOpened(byte opened) {
        this.opened = opened;
    }

    @Override
    public StringBuffer getPath() {
        return typeName;
    }

    @Override
    public String getDomain() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getHandler() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    @Override
    public void writeFields(DataOutput output) {
        setOpName("pack");
        try {
            setTag("type");
            // readFields must follow this order exactly; for instance, swapping type and idx in
            // one method only would exchange the two values without any error, since both are
            // single bytes.
            writeByte(output, type);
            setTag("idx");
            writeByte(output, idx);
            setTag("coolTime");
            writeInt(output, coolTime);
            setTag("opened");
            writeByte(output, opened);
        } catch (Exception e) {
            // A MessageProcessException is passed on unchanged; other exceptions are wrapped with
            // this message and the current tag.
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        setOpName("unpack");
        try {
            setTag("type");
            // Bytes read are stored as is, so any value from -128 to 127 is accepted for type, idx
            // and opened.
            setType(readByte(input));
            setTag("idx");
            setIdx(readByte(input));
            setTag("coolTime");
            setCoolTime(readInt(input));
            setTag("opened");
            setOpened(readByte(input));
        } catch (Exception e) {
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies the four primitives from fromValue. A null fromValue makes getType throw
     * NullPointerException while tag is "type", which is then wrapped.
     */
    public void copyFrom(TimeSlot fromValue)
            throws MessageProcessException {
        setOpName("copy");
        try {
            setTag("type");
            setType(fromValue.getType());
            setTag("idx");
            setIdx(fromValue.getIdx());
            setTag("coolTime");
            setCoolTime(fromValue.getCoolTime());
            setTag("opened");
            setOpened(fromValue.getOpened());
        } catch (Exception e) {
            // Unlike writeFields, every exception is wrapped here, and the new
            // MessageProcessException is thrown normally since the method declares it.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String endentStr = indent(indentLevel);

        final String endentLevel2Str = indent(indentLevel + 1);

        final String newline = lineSeparator();

        // The header is written without indent because it continues a prefix the caller may
        // already have put on this line.
        sb.append("message MBTimeSlot {").append(newline);

        sb.append(endentLevel2Str).append("byte type = ")
        .append(this.getType()).append(newline);
        sb.append(endentLevel2Str).append("byte idx = ").append(this.getIdx())
        .append(newline);
        sb.append(endentLevel2Str).append("int coolTime = ")
        .append(this.getCoolTime()).append(newline);
        sb.append(endentLevel2Str).append("byte opened = ")
        .append(this.getOpened()).append(newline);

        // The closing brace uses indentLevel, one step left of the fields, then a blank line.
        sb.append(endentStr).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast is unchecked, so the throwable is rethrown unchanged.
        throw (T) thrown;
    }

}
