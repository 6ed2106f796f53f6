package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Named MBBuyOption rather than by a request number. It has four int fields, written and read in
 * the order id, dayLimit, price, priceType.
 */
public class BuyOption
        extends com.quararex.mobi.foundation.messagebuffer.a {

    public int id = 0;

    public int dayLimit = 0;

    public int price = 0;

    public int priceType = 0;

    public StringBuffer header = null;

    public String label = null;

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
    public StringBuffer h() {
        return header;
    }

    @Override
    public String i() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String j() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * All four fields go through the same write call, so the order of these lines alone decides
     * which value lands where. Labels are set first, so after a failure i() names the field.
     */
    @Override
    public void a(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("id");
                c(out, id);
                setLabel("dayLimit");
                c(out, dayLimit);
                setLabel("price");
                c(out, price);
                setLabel("priceType");
                c(out, priceType);
            } catch (MessageProcessException mpex) {
                // Rethrown unchanged so it is not wrapped twice.
                throw mpex;
            } catch (Exception ex) {
                // Any other failure is wrapped with this message and the original exception as
                // cause.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void a(DataInput in) {
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                // Reads must follow the packing order. All four fields use the same read, so a
                // reordering still parses without error but silently mixes up id, dayLimit, price
                // and priceType.
                setLabel("id");
                setId(g(in));
                setLabel("dayLimit");
                setDayLimit(g(in));
                setLabel("price");
                setPrice(g(in));
                setLabel("priceType");
                setPriceType(g(in));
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
    public void k() {
    }

    @Override
    public void a(StringBuffer sb, int intent) {
        String indent = B(intent);
        String i1 = B(intent + 1);
        String e = Q();
        sb.append("message MBBuyOption {").append(e);
        // The text dump lists the fields in the same order as the wire layout.
        sb.append(i1).append("int id = ").append(getId()).append(e);
        sb.append(i1).append("int dayLimit = ").append(getDayLimit()).append(e);
        sb.append(i1).append("int price = ").append(getPrice()).append(e);
        sb.append(i1).append("int priceType = ").append(getPriceType()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
