/*
 * Pairs an int idx and an int remainingTime with a nested Goods2 message, packing, unpacking and
 * printing them in the order idx, goods, remainingTime. The nested message goes through
 * writeMessage and readMessage between the two ints, and tag and opName record the field and
 * operation in progress for error reporting.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TemporaryProp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int idx = 0;

    /**
     * Null until readFields assigns it; there is no setter, and getGoods returns this same object.
     */
    public Goods2 goods = null;

    public int remainingTime = 0;

    public StringBuffer typeName = null;

    // Name of the field currently being processed
    public String tag = null;

    // Name of the operation currently being performed
    public String opName = "init";

    public TemporaryProp() {
        typeName = new StringBuffer("MBTemporaryProp");
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public Goods2 getGoods() {
        return goods;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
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
            setTag("idx");
            writeInt(output, idx);
            setTag("goods");
            // The nested message sits between the two ints, so readFields must read it after idx
            // and before remainingTime or the final int would be read from the wrong bytes.
            writeMessage(output, goods);
            setTag("remainingTime");
            writeInt(output, remainingTime);
        } catch (Exception e) {
            // Nested failures already raised as MessageProcessException pass through unwrapped;
            // others are wrapped with this message.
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
            setTag("idx");
            setIdx(readInt(input));
            setTag("goods");
            // The result is cast to Goods2 and stored directly, replacing any goods held before.
            goods = (Goods2) readMessage(input, Goods2.class);
            setTag("remainingTime");
            setRemainingTime(readInt(input));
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

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String endentStr = indent(indentLevel);

        final String endentLevel2Str = indent(indentLevel + 1);

        final String newline = lineSeparator();

        sb.append("message MBTemporaryProp {").append(newline);

        sb.append(endentLevel2Str).append("int idx = ").append(this.getIdx())
        .append(newline);

        {
            Goods2 obj = this.getGoods();
            sb.append(endentLevel2Str).append("MBGoods goods = ");
            if (obj == null) {
                sb.append("null").append(newline);
            } else {
                // The nested goods is rendered at indentLevel + 1, not + 2 as list elements are,
                // so its fields sit at indent(indentLevel + 2) and its closing brace lines up with
                // this message's field lines.
                obj.appendFields(sb, indentLevel + 1);
            }
        }

        sb.append(endentLevel2Str).append("int remainingTime = ")
        .append(this.getRemainingTime()).append(newline);

        sb.append(endentStr).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the throwable as is; the cast to T is never checked at run time.
        throw (T) thrown;
    }

}
