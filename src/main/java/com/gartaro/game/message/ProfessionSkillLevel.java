/*
 * Carries one skill-level record of 23 values (Strings, ints and doubles) and converts it to and
 * from a binary stream and a readable text dump. writeFields sends every field in a fixed order
 * through the inherited write helpers. readFields pulls them back in that same order and type
 * sequence through the setters, so the two must change together. Both record their progress in two
 * shared fields: initialTag names the phase and messageTag names the field in hand, and getHandler
 * and getDomain report them. appendFields renders the same values, under the same labels, as an
 * indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * The write, read, indent and lineSeparator helpers called below are inherited from
 * AbstractMessage.
 */
public class ProfessionSkillLevel extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Declaration order has no effect on the stream; only the call order in writeFields and
     * readFields does, though both currently follow this list.
     */
    public String skillId;
    public int    level;
    public String targetScopeType;
    public int    scopeLength;
    public int    scopeWidth;
    public int    requiredLevel;
    public int    requiredGold;
    public String preSkill;
    public int    preSkillLevel;
    public int    cdTime;
    public int    distance;
    public int    mp;
    public int    intervalTime;
    public String description;
    /**
     * attack, petSummonedRate and successRate are the three double fields; the dump prints them in
     * Java's double form, so an unset value shows as 0.0.
     */
    public double attack;
    public String exStatusType;
    public int    petTemplateId;
    public int    petLevel;
    public int    petMaxAccount;
    public double petSummonedRate;
    public double successRate;
    public int    affectRoleNum;
    public String pureHurt;
    {
        // Instance initializer, run before any constructor body. It sets Java's defaults
        // explicitly, so a fresh object passes null to writeString for each String it has not been
        // given.
        this.skillId = null;
        this.level = 0;
        this.targetScopeType = null;
        this.scopeLength = 0;
        this.scopeWidth = 0;
        this.requiredLevel = 0;
        this.requiredGold = 0;
        this.preSkill = null;
        this.preSkillLevel = 0;
        this.cdTime = 0;
        this.distance = 0;
        this.mp = 0;
        this.intervalTime = 0;
        this.description = null;
        this.attack = 0.0d;
        this.exStatusType = null;
        this.petTemplateId = 0;
        this.petLevel = 0;
        this.petMaxAccount = 0;
        this.petSummonedRate = 0.0d;
        this.successRate = 0.0d;
        this.affectRoleNum = 0;
        this.pureHurt = null;
        // This matches the header name the dump method prints. getPath() returns this buffer itself, so
        // anything appended through it changes the name for every later caller.
        this.typeNameBuffer = new StringBuffer("MBGMProfessionSkillLevel");
        // messageTag stays null and initialTag stays "init" until the first writeFields or
        // readFields call, which tells an untouched instance apart from a used one.
        this.messageTag = null;
        this.initialTag = "init";
    }


    /**
     * Getters return the fields directly; appendFields reads values through them, while
     * writeFields reads the fields themselves.
     */
    public String getSkillId() {
        return skillId;
    }


    /**
     * Setters only assign. readFields fills the object through them, so any check added to a
     * setter also runs on every unpack.
     */
    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }


    public int getLevel() {
        return level;
    }


    public void setLevel(int level) {
        this.level = level;
    }


    public String getTargetScopeType() {
        return targetScopeType;
    }


    public void setTargetScopeType(String targetScopeType) {
        this.targetScopeType = targetScopeType;
    }


    public int getScopeLength() {
        return scopeLength;
    }


    public void setScopeLength(int scopeLength) {
        this.scopeLength = scopeLength;
    }


    public int getScopeWidth() {
        return scopeWidth;
    }


    public void setScopeWidth(int scopeWidth) {
        this.scopeWidth = scopeWidth;
    }


    public int getRequiredLevel() {
        return requiredLevel;
    }


    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }


    public int getRequiredGold() {
        return requiredGold;
    }


    public void setRequiredGold(int requiredGold) {
        this.requiredGold = requiredGold;
    }


    public String getPreSkill() {
        return preSkill;
    }


    public void setPreSkill(String preSkill) {
        this.preSkill = preSkill;
    }


    public int getPreSkillLevel() {
        return preSkillLevel;
    }


    public void setPreSkillLevel(int preSkillLevel) {
        this.preSkillLevel = preSkillLevel;
    }


    public int getCdTime() {
        return cdTime;
    }


    public void setCdTime(int cdTime) {
        this.cdTime = cdTime;
    }


    public int getDistance() {
        return distance;
    }


    public void setDistance(int distance) {
        this.distance = distance;
    }


    public int getMp() {
        return mp;
    }


    public void setMp(int mp) {
        this.mp = mp;
    }


    public int getIntervalTime() {
        return intervalTime;
    }


    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public double getAttack() {
        return attack;
    }


    public void setAttack(double attack) {
        this.attack = attack;
    }


    public String getExStatusType() {
        return exStatusType;
    }


    public void setExStatusType(String exStatusType) {
        this.exStatusType = exStatusType;
    }


    public int getPetTemplateId() {
        return petTemplateId;
    }


    public void setPetTemplateId(int petTemplateId) {
        this.petTemplateId = petTemplateId;
    }


    public int getPetLevel() {
        return petLevel;
    }


    public void setPetLevel(int petLevel) {
        this.petLevel = petLevel;
    }


    public int getPetMaxAccount() {
        return petMaxAccount;
    }


    public void setPetMaxAccount(int petMaxAccount) {
        this.petMaxAccount = petMaxAccount;
    }


    public double getPetSummonedRate() {
        return petSummonedRate;
    }


    public void setPetSummonedRate(double petSummonedRate) {
        this.petSummonedRate = petSummonedRate;
    }


    public double getSuccessRate() {
        return successRate;
    }


    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }


    public int getAffectRoleNum() {
        return affectRoleNum;
    }


    public void setAffectRoleNum(int affectRoleNum) {
        this.affectRoleNum = affectRoleNum;
    }


    public String getPureHurt() {
        return pureHurt;
    }


    public void setPureHurt(String pureHurt) {
        this.pureHurt = pureHurt;
    }

    /**
     * Assigned in the initializer block above. Giving this declaration its own initializer would
     * run after that block, in text order, and replace the name.
     */
    public StringBuffer typeNameBuffer;

    /**
     * Both tags are overwritten on every pack and unpack and never reset afterwards, so they
     * describe only the latest call on this instance.
     */
    public String messageTag;
    public String initialTag;


    @Override
    public StringBuffer getPath() {
        return this.typeNameBuffer;
    }


    /**
     * Returns the label of the field last started by writeFields or readFields. If the write of
     * cdTime throws, this still returns "cdTime"; after a full pass it returns "pureHurt".
     */
    @Override
    public String getDomain() {
        return this.messageTag;
    }


    /**
     * Public, so any caller can change what getDomain reports; writeFields and readFields
     * overwrite it before each field.
     */
    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }


    /**
     * Returns "init" before any pack or unpack, then "pack" or "unpack" from the latest one,
     * whether it finished or failed.
     */
    @Override
    public String getHandler() {
        return this.initialTag;
    }


    public void setInitialTag(String initialTag) {
        this.initialTag = initialTag;
    }


    /**
     * Writes all 23 fields in the fixed order readFields expects, tagging each one first; errors
     * leave through the nested catches.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            // Set before any write, so a failure on the very first field is still reported under
            // "pack".
            this.setInitialTag("pack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                this.setMessageTag("skillId");
                // Calls pair up by type with the reads in unpack: String uses writeString then readString, int uses writeInt
                // then readInt, and double uses writeDouble then readDouble.
                super.writeString(output, this.skillId);
                this.setMessageTag("level");
                super.writeInt(output, this.level);
                this.setMessageTag("targetScopeType");
                super.writeString(output, this.targetScopeType);
                this.setMessageTag("scopeLength");
                super.writeInt(output, this.scopeLength);
                this.setMessageTag("scopeWidth");
                super.writeInt(output, this.scopeWidth);
                // The label here is "requiredlevel" with a lower-case l; readFields and
                // appendFields use the same string.
                this.setMessageTag("requiredlevel");
                super.writeInt(output, this.requiredLevel);
                this.setMessageTag("requiredGold");
                super.writeInt(output, this.requiredGold);
                this.setMessageTag("preSkill");
                super.writeString(output, this.preSkill);
                this.setMessageTag("preSkillLevel");
                super.writeInt(output, this.preSkillLevel);
                this.setMessageTag("cdTime");
                super.writeInt(output, this.cdTime);
                this.setMessageTag("distance");
                super.writeInt(output, this.distance);
                this.setMessageTag("mp");
                super.writeInt(output, this.mp);
                this.setMessageTag("intervalTime");
                super.writeInt(output, this.intervalTime);
                this.setMessageTag("description");
                super.writeString(output, this.description);
                this.setMessageTag("attack");
                super.writeDouble(output, this.attack);
                this.setMessageTag("exStatusType");
                super.writeString(output, this.exStatusType);
                // Labelled "petTemlateId", the same spelling readFields and appendFields use.
                this.setMessageTag("petTemlateId");
                super.writeInt(output, this.petTemplateId);
                this.setMessageTag("petLevel");
                super.writeInt(output, this.petLevel);
                this.setMessageTag("petMaxAccount");
                super.writeInt(output, this.petMaxAccount);
                this.setMessageTag("petSummonedRate");
                super.writeDouble(output, this.petSummonedRate);
                this.setMessageTag("successRate");
                super.writeDouble(output, this.successRate);
                this.setMessageTag("affectRoleNum");
                super.writeInt(output, this.affectRoleNum);
                // pureHurt is written last; a field added after it must be added at the same spot
                // in readFields.
                this.setMessageTag("pureHurt");
                super.writeString(output, this.pureHurt);
            }
            catch (MessageProcessException e) {
                // Already a MessageProcessException, so it passes through as is instead of being
                // wrapped a second time.
                throw e;

            }
            catch (Exception e) {
                // Any other Exception from the write calls is wrapped with this message, the
                // cause's text (null if it had none) and the cause itself.
                throw new MessageProcessException(this, e.getMessage(), e);

            }
        }
        catch (Throwable undeclared) {
            // Catches the rethrows above plus any Error the inner block let through. sneakyThrow
            // always throws, so this throw never runs; it only shows the compiler the path ends.
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Reads the 23 values in the exact order and types writeFields wrote them. If a read fails
     * midway, fields before it already hold new values and later ones keep their old ones.
     */
    @Override
    public void readFields(DataInput aInput) {
        try {
            // Marks the unpack phase before the first read so getHandler reports it even on an
            // immediate failure.
            this.setInitialTag("unpack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                this.setMessageTag("skillId");
                this.setSkillId(super.readString(aInput));
                this.setMessageTag("level");
                this.setLevel(super.readInt(aInput));
                this.setMessageTag("targetScopeType");
                this.setTargetScopeType(super.readString(aInput));
                this.setMessageTag("scopeLength");
                this.setScopeLength(super.readInt(aInput));
                this.setMessageTag("scopeWidth");
                this.setScopeWidth(super.readInt(aInput));
                this.setMessageTag("requiredlevel");
                this.setRequiredLevel(super.readInt(aInput));
                this.setMessageTag("requiredGold");
                this.setRequiredGold(super.readInt(aInput));
                this.setMessageTag("preSkill");
                this.setPreSkill(super.readString(aInput));
                this.setMessageTag("preSkillLevel");
                this.setPreSkillLevel(super.readInt(aInput));
                this.setMessageTag("cdTime");
                this.setCdTime(super.readInt(aInput));
                this.setMessageTag("distance");
                this.setDistance(super.readInt(aInput));
                this.setMessageTag("mp");
                this.setMp(super.readInt(aInput));
                this.setMessageTag("intervalTime");
                this.setIntervalTime(super.readInt(aInput));
                this.setMessageTag("description");
                this.setDescription(super.readString(aInput));
                this.setMessageTag("attack");
                this.setAttack(super.readDouble(aInput));
                this.setMessageTag("exStatusType");
                this.setExStatusType(super.readString(aInput));
                // The "petTemlateId" and "requiredlevel" labels match writeFields, so error
                // reports name a field the same way in both directions.
                this.setMessageTag("petTemlateId");
                this.setPetTemplateId(super.readInt(aInput));
                this.setMessageTag("petLevel");
                this.setPetLevel(super.readInt(aInput));
                this.setMessageTag("petMaxAccount");
                this.setPetMaxAccount(super.readInt(aInput));
                this.setMessageTag("petSummonedRate");
                this.setPetSummonedRate(super.readDouble(aInput));
                this.setMessageTag("successRate");
                this.setSuccessRate(super.readDouble(aInput));
                this.setMessageTag("affectRoleNum");
                this.setAffectRoleNum(super.readInt(aInput));
                this.setMessageTag("pureHurt");
                // Last read; its position must stay level with the last write, or values would
                // land on the wrong fields.
                this.setPureHurt(super.readString(aInput));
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
     * Nothing to release: all state lives in plain fields, and calling this changes no value.
     */
    @Override
    public void cleanup() {
    }


    /**
     * Appends a text block: a header, one "type label = value" line per field through the getters,
     * then a closing brace. Field lines use indent(initialSpaces + 1), one level deeper than the
     * brace.
     */
    @Override
    public void appendFields(StringBuffer buffer, int initialSpaces) {
        String indent = indent(initialSpaces);
        String nestedIndentation = indent(initialSpaces + 1);
        String lineSeparator = lineSeparator();

        // The header goes in with no indent prefix, at whatever position the buffer is at.
        buffer.append("message MBGMProfessionSkillLevel").append(" {").append(lineSeparator);
        // A null String appends as "null", so a fresh object prints "String skillId = null".
        buffer.append(nestedIndentation).append("String skillId").append(" = ").append(getSkillId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int level").append(" = ").append(getLevel()).append(lineSeparator);
        buffer.append(nestedIndentation).append("String targetScopeType").append(" = ").append(getTargetScopeType())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int scopeLength").append(" = ").append(getScopeLength())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int scopeWidth").append(" = ").append(getScopeWidth())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int requiredlevel").append(" = ").append(getRequiredLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int requiredGold").append(" = ").append(getRequiredGold())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String preSkill").append(" = ").append(getPreSkill())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int preSkillLevel").append(" = ").append(getPreSkillLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int cdTime").append(" = ").append(getCdTime()).append(lineSeparator);
        buffer.append(nestedIndentation).append("int distance").append(" = ").append(getDistance())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int mp").append(" = ").append(getMp()).append(lineSeparator);
        buffer.append(nestedIndentation).append("int intervalTime").append(" = ").append(getIntervalTime())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String description").append(" = ").append(getDescription())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("double attack").append(" = ").append(getAttack())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String exStatusType").append(" = ").append(getExStatusType())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int petTemlateId").append(" = ").append(getPetTemplateId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int petLevel").append(" = ").append(getPetLevel())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int petMaxAccount").append(" = ").append(getPetMaxAccount())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("double petSummonedRate").append(" = ").append(getPetSummonedRate())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("double successRate").append(" = ").append(getSuccessRate())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int affectRoleNum").append(" = ").append(getAffectRoleNum())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String pureHurt").append(" = ").append(getPureHurt())
            .append(lineSeparator);
        // The closing brace takes the outer indent and is followed by two separators, leaving a
        // blank line after the block.
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the caught Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
