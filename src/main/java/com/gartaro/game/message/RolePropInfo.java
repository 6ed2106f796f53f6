/*
 * Holds a six-value record (one short, three Strings, a long and an int) and converts it to and
 * from a binary stream and a text dump. writeFields sends the fields in a fixed order through
 * inherited write helpers, and readFields takes them back in the same order and types via the
 * setters. Both record the phase in initialTag and the current field label in messageTag, which
 * getHandler and getDomain report; appendFields prints the same labels.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RolePropInfo extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public short  gridIndex;
    public String storedType;
    public String propId;
    public String propName;
    public long   propInstanceId;
    public int    quantity;
    {
        // gridIndex = 0 compiles because the int constant fits in a short; the other fields
        // likewise start at zero or null.
        this.gridIndex = 0;
        this.storedType = null;
        this.propId = null;
        this.propName = null;
        this.propInstanceId = 0L;
        this.quantity = 0;
        // Matches the header appendFields prints; getPath hands out this same buffer, so text
        // appended through it changes the name later callers see.
        this.typeNameBuffer = new StringBuffer("MBGMRolePropInfo");
        this.messageTag = null;
        // messageTag null and initialTag "init" mark an object not yet packed or unpacked.
        this.initialTag = "init";
    }


    public short getGridIndex() {
        return gridIndex;
    }


    /**
     * readFields assigns through this setter, so added logic also runs on unpack.
     */
    public void setGridIndex(short gridIndex) {
        this.gridIndex = gridIndex;
    }


    public String getStoredType() {
        return storedType;
    }


    public void setStoredType(String storedType) {
        this.storedType = storedType;
    }


    public String getPropId() {
        return propId;
    }


    public void setPropId(String propId) {
        this.propId = propId;
    }


    public String getPropName() {
        return propName;
    }


    public void setPropName(String propName) {
        this.propName = propName;
    }


    public long getPropInstanceId() {
        return propInstanceId;
    }


    public void setPropInstanceId(long propInstanceId) {
        this.propInstanceId = propInstanceId;
    }


    public int getQuantity() {
        return quantity;
    }


    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Assigned in the initializer block; an initializer here would run after it and replace the
     * name.
     */
    public StringBuffer typeNameBuffer;

    /**
     * Both are overwritten on each pack and unpack and never cleared, so they describe the latest
     * call only.
     */
    public String messageTag;
    public String initialTag;


    @Override
    public StringBuffer getPath() {
        return this.typeNameBuffer;
    }


    /**
     * After a failed call, returns the label in progress, e.g. "propName" if that write throws;
     * after a full pass, "quantity".
     */
    @Override
    public String getDomain() {
        return this.messageTag;
    }


    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }


    @Override
    public String getHandler() {
        return this.initialTag;
    }


    public void setInitialTag(String initialTag) {
        this.initialTag = initialTag;
    }


    /**
     * Writes the six fields in readFields order, tagging each first so failures name their field.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            this.setInitialTag("pack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                // gridIndex is tagged and labelled as grid. As the only short field, it pairs writeShort in
                // pack with readShort in unpack.
                this.setMessageTag("grid");
                super.writeShort(output, this.gridIndex);
                this.setMessageTag("storedType");
                super.writeString(output, this.storedType);
                this.setMessageTag("propId");
                super.writeString(output, this.propId);
                this.setMessageTag("propName");
                super.writeString(output, this.propName);
                this.setMessageTag("propInstanceId");
                super.writeLong(output, this.propInstanceId);
                this.setMessageTag("quantity");
                super.writeInt(output, this.quantity);
            }
            catch (MessageProcessException e) {
                // Passed through unchanged so it is not wrapped twice.
                throw e;

            }
            catch (Exception e) {
                // Other Exceptions are wrapped with this message, the cause's text and the cause.
                throw new MessageProcessException(this, e.getMessage(), e);

            }
        }
        catch (Throwable undeclared) {
            // Errors and the rethrows land here; sneakyThrow always throws, so this throw is only
            // for the compiler.
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Reads back a short, three Strings, a long and an int; a failure partway leaves earlier
     * fields updated and later ones unchanged.
     */
    @Override
    public void readFields(DataInput aInput) {
        try {
            this.setInitialTag("unpack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                this.setMessageTag("grid");
                this.setGridIndex(super.readShort(aInput));
                this.setMessageTag("storedType");
                this.setStoredType(super.readString(aInput));
                this.setMessageTag("propId");
                this.setPropId(super.readString(aInput));
                this.setMessageTag("propName");
                this.setPropName(super.readString(aInput));
                this.setMessageTag("propInstanceId");
                this.setPropInstanceId(super.readLong(aInput));
                this.setMessageTag("quantity");
                this.setQuantity(super.readInt(aInput));
            }
            catch (MessageProcessException e) {
                throw e;

            }
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);

            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Nothing to release.
     */
    @Override
    public void cleanup() {
    }


    /**
     * Header, one "type label = value" line per field, and a closing brace with a blank line after
     * it; field lines sit one indent level deeper than the brace.
     */
    @Override
    public void appendFields(StringBuffer buffer, int initialSpaces) {
        String indent = indent(initialSpaces);
        String nestedIndentation = indent(initialSpaces + 1);
        String lineSeparator = lineSeparator();

        buffer.append("message MBGMRolePropInfo").append(" {").append(lineSeparator);
        // The short is appended as a number, so a fresh object prints "short grid = 0".
        buffer.append(nestedIndentation).append("short grid").append(" = ").append(getGridIndex())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String storedType").append(" = ").append(getStoredType())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String propId").append(" = ").append(getPropId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String propName").append(" = ").append(getPropName())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("long propInstanceId").append(" = ").append(getPropInstanceId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int quantity").append(" = ").append(getQuantity())
            .append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased, unchecked cast: the Throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
