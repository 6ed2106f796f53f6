/*
 * Describes one item with a long id, a short idx, three strings (name, icon, desc) and four byte
 * hole counts, and converts them to and from a binary stream in that declared order. While a pass
 * runs, label names the field in progress and defaultLabel names the phase, so a failed pass
 * leaves both showing where it stopped. appendFields renders every value as indented text. Nothing
 * here checks that the empty, unopen and inlaid counts fit within totalHoleSize; the values are
 * stored and sent as given.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class WashabilityEquipmentMessage extends AbstractMessage {
    // field
    public long id = 0;
    public short idx = 0;
    public String name = null;
    public String icon = null;
    public String desc = null;
    /**
     * All four hole counts are Java bytes, so each ranges from -128 to 127.
     */
    public byte totalHoleSize = 0;
    public byte emptyHoleSize = 0;
    public byte unopenHoleSize = 0;
    public byte inlaidHoleSize = 0;

    // system field
    public StringBuffer typeName = null;
    /**
     * Field name set before each step of a pass and left in place afterwards.
     */
    public String label = null;
    /**
     * Phase of the latest pass, or "init" before any pass.
     */
    public String defaultLabel = "init";

    // constructor
    public WashabilityEquipmentMessage() {
        typeName = new StringBuffer("MBWashabilityEquipment");
    }

    // getter and setter
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public short getIdx() {
        return idx;
    }

    public void setIdx(short idx) {
        this.idx = idx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte getTotalHoleSize() {
        return totalHoleSize;
    }

    public void setTotalHoleSize(byte totalHoleSize) {
        this.totalHoleSize = totalHoleSize;
    }

    public byte getEmptyHoleSize() {
        return emptyHoleSize;
    }

    public void setEmptyHoleSize(byte emptyHoleSize) {
        this.emptyHoleSize = emptyHoleSize;
    }

    public byte getUnopenHoleSize() {
        return unopenHoleSize;
    }

    public void setUnopenHoleSize(byte unopenHoleSize) {
        this.unopenHoleSize = unopenHoleSize;
    }

    public byte getInlaidHoleSize() {
        return inlaidHoleSize;
    }

    public void setInlaidHoleSize(byte inlaidHoleSize) {
        this.inlaidHoleSize = inlaidHoleSize;
    }

    // system setter and getter
    @Override
    public StringBuffer getPath() {
        return typeName;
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
        return defaultLabel;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    // internal method
    @Override
    public void writeFields(DataOutput dataOutput) throws MessageProcessException {
        setDefaultLabel("pack");
        try {
            setLabel("id");
            // The stream layout is id, idx, name, icon, desc, then the four hole counts;
            // readFields reads in the same order, and any change must be made in both methods.
            writeLong(dataOutput, id);
            setLabel("idx");
            writeShort(dataOutput, idx);
            setLabel("name");
            writeString(dataOutput, name);
            setLabel("icon");
            writeString(dataOutput, icon);
            setLabel("desc");
            writeString(dataOutput, desc);
            setLabel("totalHoleSize");
            writeByte(dataOutput, totalHoleSize);
            setLabel("emptyHoleSize");
            writeByte(dataOutput, emptyHoleSize);
            setLabel("unopenHoleSize");
            writeByte(dataOutput, unopenHoleSize);
            setLabel("inlaidHoleSize");
            writeByte(dataOutput, inlaidHoleSize);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            // A MessageProcessException passes through untouched; any other exception is wrapped
            // with this message attached, while label still names the field being written.
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    @Override
    public void readFields(DataInput dataInput) throws MessageProcessException {
        // Values go through the setters in write order. If reading desc throws, id, idx, name and
        // icon already hold new values, and desc and the hole counts keep their old ones.
        setDefaultLabel("unpack");
        try {
            setLabel("id");
            setId(readLong(dataInput));
            setLabel("idx");
            setIdx(readShort(dataInput));
            setLabel("name");
            setName(readString(dataInput));
            setLabel("icon");
            setIcon(readString(dataInput));
            setLabel("desc");
            setDesc(readString(dataInput));
            setLabel("totalHoleSize");
            setTotalHoleSize(readByte(dataInput));
            setLabel("emptyHoleSize");
            setEmptyHoleSize(readByte(dataInput));
            setLabel("unopenHoleSize");
            setUnopenHoleSize(readByte(dataInput));
            setLabel("inlaidHoleSize");
            setInlaidHoleSize(readByte(dataInput));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    /**
     * No resources are held, so the fields are left as they are.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String indentation = indent(indent);
        String indentation2 = indent(indent + 1);
        String linebreak = lineSeparator();
        sb.append("message MBWashabilityEquipment {").append(linebreak);
        // The long prints in full, for example id 9000000000, and a null name, icon or desc prints
        // as null.
        sb.append(indentation2).append("long id = ").append(getId()).append(linebreak);
        sb.append(indentation2).append("short idx = ").append(getIdx()).append(linebreak);
        sb.append(indentation2).append("String name = ").append(getName()).append(linebreak);
        sb.append(indentation2).append("String icon = ").append(getIcon()).append(linebreak);
        sb.append(indentation2).append("String desc = ").append(getDesc()).append(linebreak);
        // Hole counts print as signed decimals, so a totalHoleSize of 4 and an emptyHoleSize of 2
        // appear as those numbers on separate lines.
        sb.append(indentation2).append("byte totalHoleSize = ").append(getTotalHoleSize()).append(linebreak);
        sb.append(indentation2).append("byte emptyHoleSize = ").append(getEmptyHoleSize()).append(linebreak);
        sb.append(indentation2).append("byte unopenHoleSize = ").append(getUnopenHoleSize()).append(linebreak);
        sb.append(indentation2).append("byte inlaidHoleSize = ").append(getInlaidHoleSize()).append(linebreak);
        // The closing brace sits at the caller's indent level, and a blank line follows so that
        // consecutive messages stay apart.
        sb.append(indentation).append('}').append(linebreak);
        sb.append(linebreak);
    }
}
