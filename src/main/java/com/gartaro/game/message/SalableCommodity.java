/*
 * Holds one commodity offer, made of a nested Goods2 message and several numeric fields, and
 * converts it to and from a binary stream and an indented text dump. writeFields and readFields
 * handle the seven fields in one fixed order with fixed widths. That order is the wire format, so
 * the two methods must change together. During either pass, state records the phase and label the
 * field in progress, both readable through getHandler and getDomain. Every failure leaves as a
 * MessageProcessException built around this object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SalableCommodity extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public short id = 0;
    public Goods2 goods = null;
    public byte quantity = 0;
    public byte priceType = 0;
    public int price = 0;
    public byte scarce = 0;
    public int amount = 0;
    /**
     * Created once in the constructor, and getPath returns this same instance each time, so a
     * caller who edits that buffer changes the name this object reports.
     */
    public StringBuffer typeName = null;
    public String label = null;
    public String state = "init";

    public SalableCommodity() {
        // The type name returned by getPath(). It is the same text as the header of the text dump.
        this.typeName = new StringBuffer("MBSalableCommodity");
    }

    public short getId() {
        return this.id;
    }

    public void setId(short pId) {
        this.id = pId;
    }

    public Goods2 getGoods() {
        return this.goods;
    }

    public byte getQuantity() {
        return this.quantity;
    }

    public void setQuantity(byte pQuantity) {
        this.quantity = pQuantity;
    }

    public byte getPriceType() {
        return this.priceType;
    }

    public void setPriceType(byte pPriceType) {
        this.priceType = pPriceType;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int pPrice) {
        this.price = pPrice;
    }

    public byte getScarce() {
        return this.scarce;
    }

    public void setScarce(byte pScarce) {
        this.scarce = pScarce;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int pAmount) {
        this.amount = pAmount;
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
            // Each label is set just before its field, so after a failure getDomain names the
            // field that broke, not the last one that succeeded.
            setLabel("id");
            writeShort(pOutput, this.id);
            setLabel("goods");
            // The nested goods message is written in place between id and quantity, and readFields
            // must read it back at the same position with Goods2 as its type.
            writeMessage(pOutput, this.goods);
            setLabel("quantity");
            writeByte(pOutput, this.quantity);
            setLabel("priceType");
            writeByte(pOutput, this.priceType);
            setLabel("price");
            writeInt(pOutput, this.price);
            setLabel("scarce");
            writeByte(pOutput, this.scarce);
            setLabel("amount");
            writeInt(pOutput, this.amount);
        } catch (MessageProcessException e) {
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
            setId(readShort(pInput));
            setLabel("goods");
            // goods has no setter, so the decoded message is assigned directly; the cast relies on
            // readMessage producing a Goods2 for that class argument.
            this.goods = (Goods2) readMessage(pInput, Goods2.class);
            setLabel("quantity");
            setQuantity(readByte(pInput));
            setLabel("priceType");
            setPriceType(readByte(pInput));
            setLabel("price");
            setPrice(readInt(pInput));
            setLabel("scarce");
            setScarce(readByte(pInput));
            setLabel("amount");
            setAmount(readInt(pInput));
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
        pBuffer.append("message MBSalableCommodity {").append(sep);
        pBuffer.append(indent2).append("short id = ").append(getId()).append(sep);
        Goods2 field2 = getGoods();
        pBuffer.append(indent2).append("MBGoods goods = ");
        // A missing goods message is written as the word null on the same line instead of a nested
        // block.
        if (field2 == null) {
            pBuffer.append("null").append(sep);
        } else {
            // The nested block opens on the "goods = " line and is rendered one level deeper, so
            // its closing brace sits at this message's inner indent.
            field2.appendFields(pBuffer, pIndentLevel + 1);
        }
        // StringBuffer has no byte overload, so bytes widen to int and print signed: a stored 0xFF
        // shows as -1.
        pBuffer.append(indent2).append("byte quantity = ").append(getQuantity()).append(sep);
        pBuffer.append(indent2).append("byte priceType = ").append(getPriceType()).append(sep);
        pBuffer.append(indent2).append("int price = ").append(getPrice()).append(sep);
        pBuffer.append(indent2).append("byte scarce = ").append(getScarce()).append(sep);
        pBuffer.append(indent2).append("int amount = ").append(getAmount()).append(sep);
        pBuffer.append(indent).append('}').append(sep).append(sep);
    }

    /** Throws the given exception unchanged, even a checked one that this method's caller does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
