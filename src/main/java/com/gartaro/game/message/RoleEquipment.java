/*
 * Carries one equipment record of 13 values and converts it to and from a binary stream and a text
 * dump. writeFields sends the fields in a fixed order through inherited write helpers. readFields
 * reads the same types back in that order through the setters, so any change has to be made in
 * both. While running, they set initialTag to the phase and messageTag to the current field label,
 * which getHandler and getDomain report. appendFields prints the same values under the same
 * labels.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RoleEquipment extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * equipPart goes on the wire and into the dump under the label "part", not its field name.
     */
    public String equipPart;
    public String propId;
    public String propName;
    public long   propInstanceId;
    public int    curDurable;
    public int    maxDurable;
    public int    luck;
    public int    curLevel;
    public int    curQualityLevel;
    public String curQuality;
    public int    maxLevel;
    public int    maxQualityLevel;
    public String maxQuality;
    {
        // Instance initializer: Strings start null and numbers at zero, so an unset object packs
        // null Strings and zero numbers.
        this.equipPart = null;
        this.propId = null;
        this.propName = null;
        this.propInstanceId = 0L;
        this.curDurable = 0;
        this.maxDurable = 0;
        this.luck = 0;
        this.curLevel = 0;
        this.curQualityLevel = 0;
        this.curQuality = null;
        this.maxLevel = 0;
        this.maxQualityLevel = 0;
        this.maxQuality = null;
        // This matches the header name in the dump method. getPath() returns this buffer itself rather
        // than a copy.
        this.typeNameBuffer = new StringBuffer("MBGMRoleEquipment");
        // Until the first pack or unpack, getDomain returns null and getHandler returns "init".
        this.messageTag = null;
        this.initialTag = "init";
    }


    public String getEquipPart() {
        return equipPart;
    }


    /**
     * readFields sets equipPart through this setter, so anything added here also runs on every
     * unpack.
     */
    public void setEquipPart(String equipPart) {
        this.equipPart = equipPart;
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


    public int getCurDurable() {
        return curDurable;
    }


    public void setCurDurable(int curDurable) {
        this.curDurable = curDurable;
    }


    public int getMaxDurable() {
        return maxDurable;
    }


    public void setMaxDurable(int maxDurable) {
        this.maxDurable = maxDurable;
    }


    public int getLuck() {
        return luck;
    }


    public void setLuck(int luck) {
        this.luck = luck;
    }


    public int getCurLevel() {
        return curLevel;
    }


    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }


    public int getCurQualityLevel() {
        return curQualityLevel;
    }


    public void setCurQualityLevel(int curQualityLevel) {
        this.curQualityLevel = curQualityLevel;
    }


    public String getCurQuality() {
        return curQuality;
    }


    public void setCurQuality(String curQuality) {
        this.curQuality = curQuality;
    }


    public int getMaxLevel() {
        return maxLevel;
    }


    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }


    public int getMaxQualityLevel() {
        return maxQualityLevel;
    }


    public void setMaxQualityLevel(int maxQualityLevel) {
        this.maxQualityLevel = maxQualityLevel;
    }


    public String getMaxQuality() {
        return maxQuality;
    }


    public void setMaxQuality(String maxQuality) {
        this.maxQuality = maxQuality;
    }

    /**
     * Assigned in the initializer block above; an initializer on this declaration would run later
     * and replace that name.
     */
    public StringBuffer typeNameBuffer;

    /**
     * Shared by writeFields, readFields, getDomain and getHandler; they hold the state of the most
     * recent call and are not reset when it ends.
     */
    public String messageTag;
    public String initialTag;


    @Override
    public StringBuffer getPath() {
        return this.typeNameBuffer;
    }


    /**
     * After a failed pack or unpack this names the field in progress, such as "luck" if that read
     * throws.
     */
    @Override
    public String getDomain() {
        return this.messageTag;
    }


    /**
     * Public; writeFields and readFields overwrite it before every field, so a value set from
     * outside lasts only until the next call.
     */
    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }


    /**
     * Reports "init", "pack" or "unpack" for the latest call, not whether it succeeded.
     */
    @Override
    public String getHandler() {
        return this.initialTag;
    }


    public void setInitialTag(String initialTag) {
        this.initialTag = initialTag;
    }


    /**
     * Writes the 13 fields in the order readFields expects, tagging each field before its write so
     * a failure can be located.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            this.setInitialTag("pack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                // The tag is "part", matching the label readFields and appendFields use for
                // equipPart.
                this.setMessageTag("part");
                super.writeString(output, this.equipPart);
                this.setMessageTag("propId");
                super.writeString(output, this.propId);
                this.setMessageTag("propName");
                super.writeString(output, this.propName);
                this.setMessageTag("propInstanceId");
                // propInstanceId is the only long here. It uses writeLong, and unpack
                // reads it back with readLong, not the int pair writeInt and readInt.
                super.writeLong(output, this.propInstanceId);
                this.setMessageTag("curDurable");
                super.writeInt(output, this.curDurable);
                this.setMessageTag("maxDurable");
                super.writeInt(output, this.maxDurable);
                this.setMessageTag("luck");
                super.writeInt(output, this.luck);
                this.setMessageTag("curLevel");
                super.writeInt(output, this.curLevel);
                this.setMessageTag("curQualityLevel");
                super.writeInt(output, this.curQualityLevel);
                this.setMessageTag("curQuality");
                super.writeString(output, this.curQuality);
                this.setMessageTag("maxLevel");
                super.writeInt(output, this.maxLevel);
                this.setMessageTag("maxQualityLevel");
                super.writeInt(output, this.maxQualityLevel);
                this.setMessageTag("maxQuality");
                super.writeString(output, this.maxQuality);
            }
            catch (MessageProcessException e) {
                // Passes an existing MessageProcessException on unchanged so it is not wrapped
                // twice.
                throw e;

            }
            catch (Exception e) {
                // Any other Exception becomes a MessageProcessException holding this message, the
                // cause's text (possibly null) and the cause.
                throw new MessageProcessException(this, e.getMessage(), e);

            }
        }
        catch (Throwable undeclared) {
            // Also catches any Error the inner block does not; sneakyThrow always throws, so this
            // throw never runs and only tells the compiler the method ends here.
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Reads back in writeFields order: three Strings, one long, five ints, a String, two ints, a
     * String. A failure partway leaves earlier fields updated and later ones untouched.
     */
    @Override
    public void readFields(DataInput aInput) {
        try {
            this.setInitialTag("unpack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                this.setMessageTag("part");
                this.setEquipPart(super.readString(aInput));
                this.setMessageTag("propId");
                this.setPropId(super.readString(aInput));
                this.setMessageTag("propName");
                this.setPropName(super.readString(aInput));
                this.setMessageTag("propInstanceId");
                this.setPropInstanceId(super.readLong(aInput));
                this.setMessageTag("curDurable");
                this.setCurDurable(super.readInt(aInput));
                this.setMessageTag("maxDurable");
                this.setMaxDurable(super.readInt(aInput));
                this.setMessageTag("luck");
                this.setLuck(super.readInt(aInput));
                this.setMessageTag("curLevel");
                this.setCurLevel(super.readInt(aInput));
                this.setMessageTag("curQualityLevel");
                this.setCurQualityLevel(super.readInt(aInput));
                this.setMessageTag("curQuality");
                this.setCurQuality(super.readString(aInput));
                this.setMessageTag("maxLevel");
                this.setMaxLevel(super.readInt(aInput));
                this.setMessageTag("maxQualityLevel");
                this.setMaxQualityLevel(super.readInt(aInput));
                this.setMessageTag("maxQuality");
                this.setMaxQuality(super.readString(aInput));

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
     * Nothing to release; this leaves every field as it was.
     */
    @Override
    public void cleanup() {
    }


    /**
     * Builds a header line, one "type label = value" line per field via the getters, and a closing
     * brace; field lines use indent(initialSpaces + 1).
     */
    @Override
    public void appendFields(StringBuffer buffer, int initialSpaces) {
        String indent = indent(initialSpaces);
        String nestedIndentation = indent(initialSpaces + 1);
        String lineSeparator = lineSeparator();

        // The header carries no indent prefix and is appended where the buffer already ends.
        buffer.append("message MBGMRoleEquipment").append(" {").append(lineSeparator);
        buffer.append(nestedIndentation).append("String part").append(" = ").append(getEquipPart())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String propId").append(" = ").append(getPropId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String propName").append(" = ").append(getPropName())
            .append(lineSeparator);
        // The long prints in decimal, so a fresh object shows "long propInstanceId = 0".
        buffer.append(nestedIndentation).append("long propInstanceId").append(" = ").append(getPropInstanceId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int curDurable").append(" = ").append(getCurDurable())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int maxDurable").append(" = ").append(getMaxDurable())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int luck").append(" = ").append(getLuck()).append(lineSeparator);
        buffer.append(nestedIndentation).append("int curLevel").append(" = ").append(getCurLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int curQualityLevel").append(" = ").append(getCurQualityLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String curQuality").append(" = ").append(getCurQuality())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int maxLevel").append(" = ").append(getMaxLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int maxQualityLevel").append(" = ").append(getMaxQualityLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String maxQuality").append(" = ").append(getMaxQuality())
            .append(lineSeparator);
        // The brace uses the outer indent, and two separators end the block with a blank line.
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased, unchecked cast: the Throwable is thrown unchanged, and the declared
        // RuntimeException return is never produced.
        throw (T) thrown;
    }
}
