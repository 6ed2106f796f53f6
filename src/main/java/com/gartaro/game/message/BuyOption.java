/*
 * Moves four int values (id, dayLimit, price and priceType) between object form and a binary
 * stream, and renders them as text. writeFields packs them in a fixed order and readFields must
 * consume them in that same order, because each value is read straight into its setter with
 * nothing on the stream telling one int from another. Each stream pass records its stage in tag
 * and the current field in label. Failures surface as MessageProcessException, or as the original
 * throwable through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class BuyOption
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int id = 0;

    public int dayLimit = 0;

    public int price = 0;

    public int priceType = 0;

    /**
     * getPath() returns this exact buffer, not a copy, so edits through the returned reference
     * change this message's path.
     */
    public StringBuffer header = null;

    /**
     * Null before any write or read, and afterwards left naming the last field handled,
     * "priceType" after a full pass.
     */
    public String label = null;

    /**
     * "init" until a pass starts, then "pack" or "unpack", and it is not reset after success.
     */
    public String tag = "init";

    public BuyOption() {
        header = new StringBuffer("MBBuyOption");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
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
     * All four fields go through the same write call, so the order of these lines alone decides
     * which value lands where. Labels are set first, so after a failure getDomain() names the field.
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("id");
                writeInt(out, id);
                setLabel("dayLimit");
                writeInt(out, dayLimit);
                setLabel("price");
                writeInt(out, price);
                setLabel("priceType");
                writeInt(out, priceType);
            } catch (MessageProcessException mpex) {
                // Rethrown unchanged so that it is not wrapped twice.
                throw mpex;
            } catch (Exception ex) {
                // Other exceptions, unchecked ones included, are wrapped with this message so the
                // stage and field can be read back from it.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            // Any throwable, including the MessageProcessException just thrown, leaves here
            // without being wrapped again.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // The reads mirror writeFields one for one. If the third readInt throws, id and dayLimit
        // already hold new values, price and priceType keep their old ones, and getDomain() gives
        // "price".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("id");
                setId(readInt(in));
                setLabel("dayLimit");
                setDayLimit(readInt(in));
                setLabel("price");
                setPrice(readInt(in));
                setLabel("priceType");
                setPriceType(readInt(in));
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
     * Holds nothing to release, and the field values stay as they are.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Each int is printed in decimal at indent(intent + 1), and the closing brace is followed by a
     * blank line. With price 300 the line reads "int price = 300".
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBBuyOption {").append(e);
        sb.append(i1).append("int id = ").append(getId()).append(e);
        sb.append(i1).append("int dayLimit = ").append(getDayLimit()).append(e);
        sb.append(i1).append("int price = ").append(getPrice()).append(e);
        sb.append(i1).append("int priceType = ").append(getPriceType()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to an inferred unchecked T lets a checked throwable escape
        // undeclared. The returned type is never produced, because this line always throws.
        throw (T) thrown;
    }
}
