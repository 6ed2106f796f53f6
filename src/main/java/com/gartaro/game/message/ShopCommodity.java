/*
 * Holds a shop listing with an int id, a nested Goods2 message, a list of BuyOption messages and a
 * hot-sale byte. It converts the listing to and from a binary stream and an indented text dump.
 * writeFields and readFields handle the four fields in one fixed order, which is the wire format,
 * so the two must change together. Each pass records its phase in state and the field in progress
 * in label. Failures leave as MessageProcessException around this object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class ShopCommodity extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public int id = 0;
    public Goods2 goods = null;
    /**
     * Raw list; readFields fills it using BuyOption as the element type, and appendFields casts
     * each element to BuyOption.
     */
    public List buyOptions = null;
    public byte hotSale = 0;
    public StringBuffer typeName = null;
    public String label = null;
    public String state = "init";

    public ShopCommodity() {
        this.typeName = new StringBuffer("MBShopCommodity");
    }

    public int getId() {
        return this.id;
    }

    public void setId(int pId) {
        this.id = pId;
    }

    public Goods2 getGoods() {
        return this.goods;
    }

    public List getBuyOptions() {
        return this.buyOptions;
    }

    public byte getHotSale() {
        return this.hotSale;
    }

    public void setHotSale(byte pHotSale) {
        this.hotSale = pHotSale;
    }

    @Override
    public StringBuffer getPath() {
        return this.typeName;
    }

    @Override
    public String getDomain() {
        return this.label;
    }

    public void setLabel(String pLabel) {
        this.label = pLabel;
    }

    @Override
    public String getHandler() {
        return this.state;
    }

    public void setState(String pState) {
        this.state = pState;
    }

    @Override
    public void writeFields(DataOutput pOutput) {
        setState("pack");
        try {
            setLabel("id");
            writeInt(pOutput, this.id);
            setLabel("goods");
            writeMessage(pOutput, this.goods);
            // The label text differs from the field name and matches the name in the text dump, so
            // error reports and the dump both show buyMBOptions.
            setLabel("buyMBOptions");
            writeList(pOutput, this.buyOptions);
            setLabel("hotSale");
            writeByte(pOutput, this.hotSale);
        } catch (MessageProcessException e) {
            // An exception that is already a MessageProcessException keeps its own context and is
            // rethrown as is; only other exceptions are wrapped below.
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void readFields(DataInput pInput) {
        setState("unpack");
        try {
            setLabel("id");
            setId(readInt(pInput));
            setLabel("goods");
            // Neither goods nor buyOptions has a setter, so decoded values are assigned directly;
            // each nested decode uses the class passed here as its type.
            this.goods = (Goods2) readMessage(pInput, Goods2.class);
            setLabel("buyMBOptions");
            this.buyOptions = readList(pInput, BuyOption.class);
            setLabel("hotSale");
            setHotSale(readByte(pInput));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer pBuffer, int pIndentLevel) {
        String indent = indent(pIndentLevel);
        String indent2 = indent(pIndentLevel + 1);
        String sep = lineSeparator();
        pBuffer.append("message MBShopCommodity {").append(sep);
        pBuffer.append(indent2).append("int id = ").append(getId()).append(sep);
        Goods2 field2 = getGoods();
        pBuffer.append(indent2).append("MBGoods goods = ");
        if (field2 == null) {
            pBuffer.append("null").append(sep);
        } else {
            field2.appendFields(pBuffer, pIndentLevel + 1);
        }
        List field3 = getBuyOptions();
        pBuffer.append(indent2).append("List<MBBuyOption> buyMBOptions = ");
        // A null list prints as null on the same line. Otherwise items are numbered <0>, <1> and
        // so on, each rendered two levels below this message.
        if (field3 != null) {
            pBuffer.append('{').append(sep);
            String indentItem = indent(pIndentLevel + 2);
            int i = 0;
            for (BuyOption entry : (List<BuyOption>) field3) {
                pBuffer.append(indentItem).append('<').append(i).append("> = ");
                i++;
                if (entry == null) {
                    pBuffer.append("null").append(sep);
                } else {
                    entry.appendFields(pBuffer, pIndentLevel + 2);
                }
            }
            pBuffer.append(indent2).append('}').append(sep).append(sep);
        } else {
            pBuffer.append("null").append(sep);
        }
        // hotSale follows the list in the dump just as it does on the wire, and it prints as a
        // signed number.
        pBuffer.append(indent2).append("byte hotSale = ").append(getHotSale()).append(sep);
        pBuffer.append(indent).append('}').append(sep).append(sep);
    }

    /** Throws the given exception unchanged, even a checked one that this method's caller does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
