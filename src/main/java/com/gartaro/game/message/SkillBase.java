/*
 * Holds a skill definition of four strings, four byte codes and a string array, and moves it
 * between a binary stream, another instance and an indented text dump. writeFields and readFields
 * walk the nine fields in one fixed order ending with the array. That order is the wire format, so
 * both methods must change together. copyFrom copies field by field and clones the array so the
 * two objects do not share it. Throughout, state records the phase and label the field in
 * progress, and failures surface as MessageProcessException tied to this object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillBase extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public String id = null;
    public String name = null;
    public String description = null;
    public String icon = null;
    public byte skillType = 0;
    public byte useModel = 0;
    public byte filterType = 0;
    public byte sequence = 0;
    /**
     * Has a getter but no setter; readFields and copyFrom assign it directly.
     */
    public String[] requiredProps = null;
    public StringBuffer typeName = null;
    public String label = null;
    public String state = "init";

    public SkillBase() {
        this.typeName = new StringBuffer("MBSkillBase");
    }

    public String getId() {
        return this.id;
    }

    public void setId(String pId) {
        this.id = pId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String pName) {
        this.name = pName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String pIcon) {
        this.icon = pIcon;
    }

    public byte getSkillType() {
        return this.skillType;
    }

    public void setSkillType(byte pSkillType) {
        this.skillType = pSkillType;
    }

    public byte getUseModel() {
        return this.useModel;
    }

    public void setUseModel(byte pUseModel) {
        this.useModel = pUseModel;
    }

    public byte getFilterType() {
        return this.filterType;
    }

    public void setFilterType(byte pFilterType) {
        this.filterType = pFilterType;
    }

    public byte getSequence() {
        return this.sequence;
    }

    public void setSequence(byte pSequence) {
        this.sequence = pSequence;
    }

    public String[] getRequiredProps() {
        return this.requiredProps;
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
        // The phase is recorded before the try, so a failure on the first field still reports it.
        setState("pack");
        try {
            setLabel("id");
            writeString(pOutput, this.id);
            setLabel("name");
            writeString(pOutput, this.name);
            setLabel("description");
            writeString(pOutput, this.description);
            setLabel("icon");
            writeString(pOutput, this.icon);
            setLabel("skillType");
            writeByte(pOutput, this.skillType);
            setLabel("useModel");
            writeByte(pOutput, this.useModel);
            setLabel("filterType");
            writeByte(pOutput, this.filterType);
            setLabel("sequence");
            writeByte(pOutput, this.sequence);
            // The label uses the same underscored name as the text dump rather than the field
            // name, so error reports and the dump agree.
            setLabel("required_props");
            writeStrings(pOutput, this.requiredProps);
        } catch (MessageProcessException e) {
            // MessageProcessException passes through unchanged; any other exception is wrapped
            // below with this object and the original as cause.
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
            setId(readString(pInput));
            setLabel("name");
            setName(readString(pInput));
            setLabel("description");
            setDescription(readString(pInput));
            setLabel("icon");
            setIcon(readString(pInput));
            setLabel("skillType");
            setSkillType(readByte(pInput));
            setLabel("useModel");
            setUseModel(readByte(pInput));
            setLabel("filterType");
            setFilterType(readByte(pInput));
            setLabel("sequence");
            setSequence(readByte(pInput));
            setLabel("required_props");
            // The decoded array replaces the old one outright instead of being merged into it.
            this.requiredProps = readStrings(pInput);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void cleanup() {
    }

    public void copyFrom(SkillBase pMessage) throws MessageProcessException {
        setState("copy");
        try {
            setLabel("id");
            setId(pMessage.getId());
            setLabel("name");
            setName(pMessage.getName());
            setLabel("description");
            setDescription(pMessage.getDescription());
            setLabel("icon");
            setIcon(pMessage.getIcon());
            setLabel("skillType");
            setSkillType(pMessage.getSkillType());
            setLabel("useModel");
            setUseModel(pMessage.getUseModel());
            setLabel("filterType");
            setFilterType(pMessage.getFilterType());
            setLabel("sequence");
            setSequence(pMessage.getSequence());
            setLabel("required_props");
            // A null source array leaves this object's array as it was, not cleared. Otherwise
            // clone gives a new array holding the same strings, so later element changes in either
            // array do not reach the other.
            if (pMessage.getRequiredProps() != null) {
                this.requiredProps = pMessage.getRequiredProps().clone();
            }
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer pBuffer, int pIndentLevel) {
        String indent = indent(pIndentLevel);
        String indent2 = indent(pIndentLevel + 1);
        String sep = lineSeparator();
        pBuffer.append("message MBSkillBase {").append(sep);
        pBuffer.append(indent2).append("String id = ").append(getId()).append(sep);
        pBuffer.append(indent2).append("String name = ").append(getName()).append(sep);
        pBuffer.append(indent2).append("String description = ").append(getDescription()).append(sep);
        pBuffer.append(indent2).append("String icon = ").append(getIcon()).append(sep);
        // Bytes widen to int when appended, so a stored 0xFF shows as -1.
        pBuffer.append(indent2).append("byte skillType = ").append(getSkillType()).append(sep);
        pBuffer.append(indent2).append("byte useModel = ").append(getUseModel()).append(sep);
        pBuffer.append(indent2).append("byte filterType = ").append(getFilterType()).append(sep);
        pBuffer.append(indent2).append("byte sequence = ").append(getSequence()).append(sep);
        String[] field2 = getRequiredProps();
        pBuffer.append(indent2).append("String[] required_props = ");
        // A null array prints as null on the header line; an empty one prints an opening and a
        // closing brace with nothing between them.
        if (field2 != null) {
            pBuffer.append('{').append(sep);
            int i = 0;
            // i and j advance together, so i always equals the index. For example, {"a", null}
            // prints [0] = a and then [1] = null, since append writes null for a null String.
            int j = 0;
            int n = field2.length;
            while (j < n) {
                String element = field2[j];
                // Elements use the same inner indent as the field lines, not a deeper one.
                pBuffer.append(indent2).append('[').append(i).append("] = ").append(element).append(sep);
                j++;
                i++;
            }
            pBuffer.append(indent2).append('}').append(sep).append(sep);
        } else {
            pBuffer.append("null").append(sep);
        }
        pBuffer.append(indent).append('}').append(sep).append(sep);
    }

    /** Throws the given exception unchanged, even a checked one that this method's caller does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
