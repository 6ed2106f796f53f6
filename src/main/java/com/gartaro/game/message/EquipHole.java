/*
 * Holds eight values under the type name MBEquipHole: an id byte, a state byte, three strings, an
 * int price, a price-type byte and a second int. writeFields and readFields move these values
 * through the inherited write and read helpers in one fixed order. copyFrom and appendFields walk
 * the fields in that same order. Each of these steps first stores a stage in handler and then,
 * before each field, that field's name in domain. After a failure, getHandler() and getDomain()
 * therefore name the step and the field that was reached. Neither value is cleared when a step
 * finishes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class EquipHole extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public byte id;
    public byte state;
    public String propName;
    public String propIcon;
    public String effect;
    public int price;
    public byte priceType;
    public int addedValueGoldIngot;
    /**
     * getPath() returns this object itself, not a copy, so appending to the result changes this
     * message's type name.
     */
    public StringBuffer typeBuffer;
    /**
     * The name of the field being handled, set just before each step; it is null until the first
     * pack, unpack or copy.
     */
    public String domain;
    /**
     * The current stage: "init" from construction, then "pack", "unpack" or "copy".
     */
    public String handler;

    public EquipHole() {
        this.id = 0;
        this.state = 0;
        this.propName = null;
        this.propIcon = null;
        this.effect = null;
        this.price = 0;
        this.priceType = 0;
        this.addedValueGoldIngot = 0;
        this.typeBuffer = null;
        this.domain = null;
        this.handler = "init";
        // This overwrites the null assigned above, so typeBuffer is never null once the
        // constructor returns.
        this.typeBuffer = new StringBuffer("MBEquipHole");
    }

    public byte getId() {
        return this.id;
    }

    public void setId(byte id) {
        this.id = id;
    }

    public byte getState() {
        return this.state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public String getPropName() {
        return this.propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropIcon() {
        return this.propIcon;
    }

    public void setPropIcon(String propIcon) {
        this.propIcon = propIcon;
    }

    public String getEffect() {
        return this.effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public byte getPriceType() {
        return this.priceType;
    }

    public void setPriceType(byte priceType) {
        this.priceType = priceType;
    }

    public int getAddedValueGoldIngot() {
        return this.addedValueGoldIngot;
    }

    public void setAddedValueGoldIngot(int addedValueGoldIngot) {
        this.addedValueGoldIngot = addedValueGoldIngot;
    }

    @Override
    public StringBuffer getPath() {
        return this.typeBuffer;
    }

    @Override
    public String getDomain() {
        return this.domain;
    }

    public void setLabel(String label) {
        this.domain = label;
    }

    @Override
    public String getHandler() {
        return this.handler;
    }

    public void setStage(String stage) {
        this.handler = stage;
    }

    @Override
    public void writeFields(DataOutput output) {
        // The stage is set before the try, so getHandler() returns "pack" even when the very first
        // write fails.
        this.setStage("pack");

        try {
            // readFields reads these eight fields in exactly this order, each with the matching
            // helper, so any change here must be made there too.
            this.setLabel("id");
            this.writeByte(output, this.id);
            this.setLabel("state");
            this.writeByte(output, this.state);
            this.setLabel("propName");
            this.writeString(output, this.propName);
            this.setLabel("propIcon");
            this.writeString(output, this.propIcon);
            this.setLabel("effect");
            this.writeString(output, this.effect);
            this.setLabel("price");
            this.writeInt(output, this.price);
            this.setLabel("priceType");
            this.writeByte(output, this.priceType);
            this.setLabel("addedValueGoldIngot");
            this.writeInt(output, this.addedValueGoldIngot);
        } catch (MessageProcessException e) {
            // A MessageProcessException from a helper passes through unchanged. sneakyThrow never
            // returns; the throw keyword only tells the compiler that this branch ends here.
            throw sneakyThrow(e);
        } catch (Exception e) {
            // Any other exception is wrapped together with this message and its cause. domain and
            // handler still name the field and stage that failed.
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        // As with pack, the stage and each label stay set after the method ends.
        this.setStage("unpack");

        try {
            this.setLabel("id");
            // Each value goes through its setter as soon as it is read. If reading effect fails,
            // id, state, propName and propIcon already hold new values, while effect and the later
            // fields keep their old ones.
            this.setId(this.readByte(input));
            this.setLabel("state");
            this.setState(this.readByte(input));
            this.setLabel("propName");
            this.setPropName(this.readString(input));
            this.setLabel("propIcon");
            this.setPropIcon(this.readString(input));
            this.setLabel("effect");
            this.setEffect(this.readString(input));
            this.setLabel("price");
            this.setPrice(this.readInt(input));
            this.setLabel("priceType");
            this.setPriceType(this.readByte(input));
            this.setLabel("addedValueGoldIngot");
            this.setAddedValueGoldIngot(this.readInt(input));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies the eight data fields from other; typeBuffer is not copied. If other is null, the
     * first getter throws NullPointerException, which is wrapped while domain still reads "id".
     */
    public void copyFrom(EquipHole other) throws MessageProcessException {
        this.setStage("copy");

        try {
            this.setLabel("id");
            this.setId(other.getId());
            this.setLabel("state");
            this.setState(other.getState());
            this.setLabel("propName");
            // Strings are shared by reference, which is harmless because String is immutable.
            this.setPropName(other.getPropName());
            this.setLabel("propIcon");
            this.setPropIcon(other.getPropIcon());
            this.setLabel("effect");
            this.setEffect(other.getEffect());
            this.setLabel("price");
            this.setPrice(other.getPrice());
            this.setLabel("priceType");
            this.setPriceType(other.getPriceType());
            this.setLabel("addedValueGoldIngot");
            this.setAddedValueGoldIngot(other.getAddedValueGoldIngot());
        } catch (Exception e) {
            // Every exception is wrapped here, and the method declares MessageProcessException, so
            // no sneakyThrow is needed.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer buffer, int depth) {
        // The header line gets no indent of its own, because a parent message writes the indent
        // and a "name = " prefix on the same line first. Fields sit at depth + 1, and the closing
        // brace sits at depth followed by an empty line.
        String outerIndent = indent(depth);
        String innerIndent = indent(depth + 1);
        String newline = lineSeparator();
        buffer.append("message MBEquipHole {").append(newline);
        // StringBuffer.append widens a byte to int, so an id of -1 prints as -1. A null string in
        // the lines below prints as the word null.
        buffer.append(innerIndent).append("byte id = ").append(this.getId()).append(newline);
        buffer.append(innerIndent).append("byte state = ").append(this.getState()).append(newline);
        buffer.append(innerIndent).append("String propName = ").append(this.getPropName()).append(newline);
        buffer.append(innerIndent).append("String propIcon = ").append(this.getPropIcon()).append(newline);
        buffer.append(innerIndent).append("String effect = ").append(this.getEffect()).append(newline);
        buffer.append(innerIndent).append("int price = ").append(this.getPrice()).append(newline);
        buffer.append(innerIndent).append("byte priceType = ").append(this.getPriceType()).append(newline);
        buffer.append(innerIndent).append("int addedValueGoldIngot = ").append(this.getAddedValueGoldIngot()).append(newline);
        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call T is inferred as RuntimeException, so the compiler accepts the throw. The
        // cast is erased at run time, so the original object is thrown unchanged.
        throw (T) thrown;
    }
}
