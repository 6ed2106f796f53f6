/*
 * Carries one skill record as a flat set of public fields and converts it to and from a binary
 * stream through the AbstractMessage helpers. writeFields emits the fields in one fixed sequence,
 * and readFields consumes them in the same sequence through the setters, so the two lists must
 * stay aligned field by field and type by type. Before each field, both methods record the
 * direction in phase and the field's tag in currentTag. getHandler and getDomain return these, so
 * after a failure they name the step and the field in progress. appendFields renders the same
 * fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * No value here is derived: every field is set by the constructor, a setter or readFields, and no
 * method checks ranges or nulls. writeFields reads the fields directly, while readFields and
 * appendFields go through the setters and getters.
 */
public class FightSkill extends AbstractMessage {

    /**
     * Null until assigned. It is the first value written and read, under the tag id, and
     * appendFields also labels it id.
     */
    public String skillId;

    /**
     * Signed byte, so only -128 to 127 fit; setLevel((byte) 200) stores -56, because the cast
     * keeps the low eight bits (200 - 256).
     */
    public byte level;

    /**
     * May be null; no method here substitutes a default.
     */
    public String description;

    // 下一级所需等级

    public int nextLevelRequiredLevel;

    // 下一级所需金钱

    public int nextLevelRequiredGold;

    /**
     * Sent as an int right after nextLevelRequiredGold; no unit or range is checked here.
     */
    public int nextLevelRequiredTime;

    // 下一级描述

    public String nextLevelDescription;

    /**
     * Paired with preSkillLevel, which follows it directly in both the written and the read
     * sequence.
     */
    public String preSkill;

    // 前置技能的等级

    public short preSkillLevel;

    /**
     * A byte whose values this class does not interpret; it is copied between stream, field and
     * dump unchanged.
     */
    public byte targetScope;

    /**
     * scopeLength and scopeWidth are shorts, so each holds -32768 to 32767. They travel one after
     * the other, length first.
     */
    public short scopeLength;

    public short scopeWidth;

    /**
     * Written right after scopeWidth and before value. Like the other byte fields, it wraps any
     * value above 127 when cast.
     */
    public byte skillEffect;

    // 效果值

    public int value;

    // 影响人数

    public byte affectRoleNum;

    /**
     * Sent as an int between affectRoleNum and distance.
     */
    public int mp;

    /**
     * A short, limited to -32768 to 32767 like the scope fields.
     */
    public short distance;

    // 间隔时间

    public int intervalTime;

    /**
     * pureHurt and exStatus are single bytes written back to back; nothing here restricts them to
     * particular values.
     */
    public byte pureHurt;

    public byte exStatus;

    /**
     * An int, while its companions exDurationAddition and exValueAddition are doubles, so the
     * stream mixes int and double types in this stretch.
     */
    public int exDuration;

    // 状态持续时间的增幅值

    public double exDurationAddition;

    // 状态值

    public double exValue;

    // 状态值增幅

    public double exValueAddition;

    // 状态成功率

    public double exSuccessRate;

    /**
     * First of three ints sent together; recoverInterval and recoverOnceValue follow it in this
     * order.
     */
    public int recoverValue;

    // 效果间隔

    public int recoverInterval;

    // 每次恢复值

    public int recoverOnceValue;

    // 召唤宠物模板id

    public int petTemplateId;

    // 召唤宠物等级

    public int petLevel;

    // 宠物最大编制

    public int petMaxAccount;

    // 召唤成功率

    public double petSummonedRate;

    // 撞击类技能 技能受击者 是否发生位移

    public byte collideSelfMoved;

    // 撞击类技能 位移 距离

    public byte collideDistance;

    // 成功率

    public double successRate;

    /**
     * Last field in every sequence. A field appended after it must be added at the end of
     * writeFields, readFields and appendFields together.
     */
    public byte shortcuts;

    /**
     * Created once in the constructor and returned by getPath as the same object, so appending to
     * the returned buffer changes what later getPath calls return.
     */
    public StringBuffer typeName;

    /**
     * Keeps the tag of the last field begun, including after a failure, because nothing in this
     * class resets it.
     */
    public String currentTag;

    /**
     * The methods here never set it back to init once writeFields or readFields has run.
     */
    public String phase;

    /**
     * Gives every field its Java default explicitly (null strings, zero numbers) and sets phase to
     * init; currentTag is left null.
     */
    public FightSkill() {
        this.phase = "init";
        this.skillId = null;
        this.level = (byte) 0;
        this.description = null;
        this.nextLevelRequiredLevel = 0;
        this.nextLevelRequiredGold = 0;
        this.nextLevelRequiredTime = 0;
        this.nextLevelDescription = null;
        this.preSkill = null;
        this.preSkillLevel = (short) 0;
        this.targetScope = (byte) 0;
        this.scopeLength = (short) 0;
        this.scopeWidth = (short) 0;
        this.skillEffect = (byte) 0;
        this.value = 0;
        this.affectRoleNum = (byte) 0;
        this.mp = 0;
        this.distance = (short) 0;
        this.intervalTime = 0;
        this.pureHurt = (byte) 0;
        this.exStatus = (byte) 0;
        this.exDuration = 0;
        this.exDurationAddition = 0.0D;
        this.exValue = 0.0D;
        this.exValueAddition = 0.0D;
        this.exSuccessRate = 0.0D;
        this.recoverValue = 0;
        this.recoverInterval = 0;
        this.recoverOnceValue = 0;
        this.petTemplateId = 0;
        this.petLevel = 0;
        this.petMaxAccount = 0;
        this.petSummonedRate = 0.0D;
        this.collideSelfMoved = (byte) 0;
        this.collideDistance = (byte) 0;
        this.successRate = 0.0D;
        this.shortcuts = (byte) 0;
        // A new buffer for each instance, so changing one message's path does not touch another's.
        this.typeName = new StringBuffer("MBFightSkill");
    }

    public String getSkillId() {
        return this.skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public byte getLevel() {
        return this.level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNextLevelRequiredLevel() {
        return this.nextLevelRequiredLevel;
    }

    public void setNextLevelRequiredLevel(int nextLevelRequiredLevel) {
        this.nextLevelRequiredLevel = nextLevelRequiredLevel;
    }

    public int getNextLevelRequiredGold() {
        return this.nextLevelRequiredGold;
    }

    public void setNextLevelRequiredGold(int nextLevelRequiredGold) {
        this.nextLevelRequiredGold = nextLevelRequiredGold;
    }

    public int getNextLevelRequiredTime() {
        return this.nextLevelRequiredTime;
    }

    public void setNextLevelRequiredTime(int nextLevelRequiredTime) {
        this.nextLevelRequiredTime = nextLevelRequiredTime;
    }

    public String getNextLevelDescription() {
        return this.nextLevelDescription;
    }

    public void setNextLevelDescription(String nextLevelDescription) {
        this.nextLevelDescription = nextLevelDescription;
    }

    public String getPreSkill() {
        return this.preSkill;
    }

    public void setPreSkill(String preSkill) {
        this.preSkill = preSkill;
    }

    public short getPreSkillLevel() {
        return this.preSkillLevel;
    }

    public void setPreSkillLevel(short preSkillLevel) {
        this.preSkillLevel = preSkillLevel;
    }

    public byte getTargetScope() {
        return this.targetScope;
    }

    public void setTargetScope(byte targetScope) {
        this.targetScope = targetScope;
    }

    public short getScopeLength() {
        return this.scopeLength;
    }

    public void setScopeLength(short scopeLength) {
        this.scopeLength = scopeLength;
    }

    public short getScopeWidth() {
        return this.scopeWidth;
    }

    public void setScopeWidth(short scopeWidth) {
        this.scopeWidth = scopeWidth;
    }

    public byte getSkillEffect() {
        return this.skillEffect;
    }

    public void setSkillEffect(byte skillEffect) {
        this.skillEffect = skillEffect;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte getAffectRoleNum() {
        return this.affectRoleNum;
    }

    public void setAffectRoleNum(byte affectRoleNum) {
        this.affectRoleNum = affectRoleNum;
    }

    public int getMp() {
        return this.mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public short getDistance() {
        return this.distance;
    }

    public void setDistance(short distance) {
        this.distance = distance;
    }

    public int getIntervalTime() {
        return this.intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public byte getPureHurt() {
        return this.pureHurt;
    }

    public void setPureHurt(byte pureHurt) {
        this.pureHurt = pureHurt;
    }

    public byte getExStatus() {
        return this.exStatus;
    }

    public void setExStatus(byte exStatus) {
        this.exStatus = exStatus;
    }

    public int getExDuration() {
        return this.exDuration;
    }

    public void setExDuration(int exDuration) {
        this.exDuration = exDuration;
    }

    public double getExDurationAddition() {
        return this.exDurationAddition;
    }

    public void setExDurationAddition(double exDurationAddition) {
        this.exDurationAddition = exDurationAddition;
    }

    public double getExValue() {
        return this.exValue;
    }

    public void setExValue(double exValue) {
        this.exValue = exValue;
    }

    public double getExValueAddition() {
        return this.exValueAddition;
    }

    public void setExValueAddition(double exValueAddition) {
        this.exValueAddition = exValueAddition;
    }

    public double getExSuccessRate() {
        return this.exSuccessRate;
    }

    public void setExSuccessRate(double exSuccessRate) {
        this.exSuccessRate = exSuccessRate;
    }

    public int getRecoverValue() {
        return this.recoverValue;
    }

    public void setRecoverValue(int recoverValue) {
        this.recoverValue = recoverValue;
    }

    public int getRecoverInterval() {
        return this.recoverInterval;
    }

    public void setRecoverInterval(int recoverInterval) {
        this.recoverInterval = recoverInterval;
    }

    public int getRecoverOnceValue() {
        return this.recoverOnceValue;
    }

    public void setRecoverOnceValue(int recoverOnceValue) {
        this.recoverOnceValue = recoverOnceValue;
    }

    public int getPetTemplateId() {
        return this.petTemplateId;
    }

    public void setPetTemplateId(int petTemplateId) {
        this.petTemplateId = petTemplateId;
    }

    public int getPetLevel() {
        return this.petLevel;
    }

    public void setPetLevel(int petLevel) {
        this.petLevel = petLevel;
    }

    public int getPetMaxAccount() {
        return this.petMaxAccount;
    }

    public void setPetMaxAccount(int petMaxAccount) {
        this.petMaxAccount = petMaxAccount;
    }

    public double getPetSummonedRate() {
        return this.petSummonedRate;
    }

    public void setPetSummonedRate(double petSummonedRate) {
        this.petSummonedRate = petSummonedRate;
    }

    public byte getCollideSelfMoved() {
        return this.collideSelfMoved;
    }

    public void setCollideSelfMoved(byte collideSelfMoved) {
        this.collideSelfMoved = collideSelfMoved;
    }

    public byte getCollideDistance() {
        return this.collideDistance;
    }

    public void setCollideDistance(byte collideDistance) {
        this.collideDistance = collideDistance;
    }

    public double getSuccessRate() {
        return this.successRate;
    }

    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }

    public byte getShortcuts() {
        return this.shortcuts;
    }

    public void setShortcuts(byte shortcuts) {
        this.shortcuts = shortcuts;
    }

    /**
     * Returns the label set in the constructor, the same name appendFields prints in its header.
     */
    @Override
	public StringBuffer getPath() {
        return this.typeName;
    }

    /**
     * Together with getHandler, this lets a caller holding this message tell which field and which
     * direction were in progress when processing stopped; it returns null before either method
     * runs.
     */
    @Override
	public String getDomain() {
        return this.currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    /**
     * Returns init, pack or unpack, or whatever setPhase last received.
     */
    @Override
	public String getHandler() {
        return this.phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     * Writes the fields in a fixed sequence. readFields must read the same fields with matching
     * types in the same sequence, because each read takes the next value from the stream, and a
     * single mismatch shifts every later field. Example: if level were moved after description
     * here but not in readFields, readFields would take the start of description's data as level.
     */
    @Override
	public void writeFields(DataOutput out) {
        // Set before the try, so even an error in the first field reports pack.
        setPhase("pack");
        try {
            // Each tag is set just before its value is written, so if a write throws, currentTag
            // names the field that failed and not the one before it.
            setCurrentTag("id");
            writeString(out, this.skillId);
            setCurrentTag("level");
            writeByte(out, this.level);
            setCurrentTag("description");
            writeString(out, this.description);
            // Tag literals do not always match field names (id, nextLevelRequiredlevel,
            // petTemlateId). readFields and appendFields use the same literals, so each field is
            // reported under one name everywhere.
            setCurrentTag("nextLevelRequiredlevel");
            writeInt(out, this.nextLevelRequiredLevel);
            setCurrentTag("nextLevelRequiredGold");
            writeInt(out, this.nextLevelRequiredGold);
            setCurrentTag("nextLevelRequiredTime");
            writeInt(out, this.nextLevelRequiredTime);
            setCurrentTag("nextLevelDescription");
            writeString(out, this.nextLevelDescription);
            setCurrentTag("preSkill");
            writeString(out, this.preSkill);
            setCurrentTag("preSkillLevel");
            writeShort(out, this.preSkillLevel);
            setCurrentTag("targetScope");
            writeByte(out, this.targetScope);
            setCurrentTag("scopeLength");
            writeShort(out, this.scopeLength);
            setCurrentTag("scopeWidth");
            writeShort(out, this.scopeWidth);
            setCurrentTag("skillEffect");
            writeByte(out, this.skillEffect);
            setCurrentTag("value");
            writeInt(out, this.value);
            setCurrentTag("affectRoleNum");
            writeByte(out, this.affectRoleNum);
            setCurrentTag("mp");
            writeInt(out, this.mp);
            setCurrentTag("distance");
            writeShort(out, this.distance);
            setCurrentTag("intervalTime");
            writeInt(out, this.intervalTime);
            setCurrentTag("pureHurt");
            writeByte(out, this.pureHurt);
            setCurrentTag("exStatus");
            writeByte(out, this.exStatus);
            setCurrentTag("exDuration");
            writeInt(out, this.exDuration);
            setCurrentTag("exDurationAddition");
            writeDouble(out, this.exDurationAddition);
            setCurrentTag("exValue");
            writeDouble(out, this.exValue);
            setCurrentTag("exValueAddition");
            writeDouble(out, this.exValueAddition);
            setCurrentTag("exSuccessRate");
            writeDouble(out, this.exSuccessRate);
            setCurrentTag("recoverValue");
            writeInt(out, this.recoverValue);
            setCurrentTag("recoverInterval");
            writeInt(out, this.recoverInterval);
            setCurrentTag("recoverOnceValue");
            writeInt(out, this.recoverOnceValue);
            setCurrentTag("petTemlateId");
            writeInt(out, this.petTemplateId);
            setCurrentTag("petLevel");
            writeInt(out, this.petLevel);
            setCurrentTag("petMaxAccount");
            writeInt(out, this.petMaxAccount);
            setCurrentTag("petSummonedRate");
            writeDouble(out, this.petSummonedRate);
            setCurrentTag("collideSelfMoved");
            writeByte(out, this.collideSelfMoved);
            setCurrentTag("collideDistance");
            writeByte(out, this.collideDistance);
            setCurrentTag("successRate");
            writeDouble(out, this.successRate);
            setCurrentTag("shortcuts");
            writeByte(out, this.shortcuts);
        } catch (MessageProcessException e) {
            // A MessageProcessException from a helper already describes the failure, so it is
            // rethrown unchanged instead of being wrapped a second time.
            throw rethrowUnchecked(e);
        } catch (Exception e) {
            // Any other exception, checked or runtime, is wrapped with this message, its text and
            // itself as cause. getMessage may be null, and it is then passed on as is.
            throw rethrowUnchecked(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    /**
     * Fills this object in place from the stream, overwriting every field. If a read fails midway,
     * the fields before the failing tag already hold new values and the rest keep their old ones.
     */
    @Override
	public void readFields(DataInput in) {
        // Marks the unpack direction before any read, mirroring writeFields.
        setPhase("unpack");
        try {
            setCurrentTag("id");
            // Values go through the setters, which store them unchanged, so any logic placed in a
            // setter runs on every decode as well.
            setSkillId(readString(in));
            setCurrentTag("level");
            setLevel(readByte(in));
            setCurrentTag("description");
            setDescription(readString(in));
            setCurrentTag("nextLevelRequiredlevel");
            setNextLevelRequiredLevel(readInt(in));
            setCurrentTag("nextLevelRequiredGold");
            setNextLevelRequiredGold(readInt(in));
            setCurrentTag("nextLevelRequiredTime");
            setNextLevelRequiredTime(readInt(in));
            setCurrentTag("nextLevelDescription");
            setNextLevelDescription(readString(in));
            setCurrentTag("preSkill");
            setPreSkill(readString(in));
            setCurrentTag("preSkillLevel");
            setPreSkillLevel(readShort(in));
            setCurrentTag("targetScope");
            setTargetScope(readByte(in));
            setCurrentTag("scopeLength");
            setScopeLength(readShort(in));
            setCurrentTag("scopeWidth");
            setScopeWidth(readShort(in));
            setCurrentTag("skillEffect");
            setSkillEffect(readByte(in));
            setCurrentTag("value");
            setValue(readInt(in));
            setCurrentTag("affectRoleNum");
            setAffectRoleNum(readByte(in));
            setCurrentTag("mp");
            setMp(readInt(in));
            setCurrentTag("distance");
            setDistance(readShort(in));
            setCurrentTag("intervalTime");
            setIntervalTime(readInt(in));
            setCurrentTag("pureHurt");
            setPureHurt(readByte(in));
            setCurrentTag("exStatus");
            setExStatus(readByte(in));
            setCurrentTag("exDuration");
            setExDuration(readInt(in));
            setCurrentTag("exDurationAddition");
            setExDurationAddition(readDouble(in));
            setCurrentTag("exValue");
            setExValue(readDouble(in));
            setCurrentTag("exValueAddition");
            setExValueAddition(readDouble(in));
            setCurrentTag("exSuccessRate");
            setExSuccessRate(readDouble(in));
            setCurrentTag("recoverValue");
            setRecoverValue(readInt(in));
            setCurrentTag("recoverInterval");
            setRecoverInterval(readInt(in));
            setCurrentTag("recoverOnceValue");
            setRecoverOnceValue(readInt(in));
            setCurrentTag("petTemlateId");
            setPetTemplateId(readInt(in));
            setCurrentTag("petLevel");
            setPetLevel(readInt(in));
            setCurrentTag("petMaxAccount");
            setPetMaxAccount(readInt(in));
            setCurrentTag("petSummonedRate");
            setPetSummonedRate(readDouble(in));
            setCurrentTag("collideSelfMoved");
            setCollideSelfMoved(readByte(in));
            setCurrentTag("collideDistance");
            setCollideDistance(readByte(in));
            setCurrentTag("successRate");
            setSuccessRate(readDouble(in));
            setCurrentTag("shortcuts");
            // The last read; data after shortcuts in the stream is left unread by this method.
            setShortcuts(readByte(in));
        } catch (MessageProcessException e) {
            throw rethrowUnchecked(e);
        } catch (Exception e) {
            throw rethrowUnchecked(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    /**
     * Does nothing: the fields, currentTag and phase all keep their values.
     */
    @Override
	public void cleanup() {
    }

    /**
     * Renders a text dump in the same field order as the stream, using the tag literals as names
     * and the getters for values.
     */
    @Override
	public void appendFields(StringBuffer buffer, int level) {
        // indent closes the block at the caller's depth, while ndt, one level deeper, prefixes
        // each field line. For level 2 the fields use indent(3) and the closing brace uses
        // indent(2).
        String indent = indent(level);
        String ndt = indent(level + 1);
        // Line breaks come from lineSeparator rather than a fixed character.
        String NEWLINE = lineSeparator();
        // The header gets no indent, so it continues whatever text the caller has already placed
        // on the current line.
        buffer.append("message MBFightSkill {").append(NEWLINE);
        // A null String prints as the text null, because StringBuffer.append(String) writes null
        // that way.
        buffer.append(ndt).append("String id = ").append(getSkillId()).append(NEWLINE);
        buffer.append(ndt).append("byte level = ").append(getLevel()).append(NEWLINE);
        buffer.append(ndt).append("String description = ").append(getDescription()).append(NEWLINE);
        buffer.append(ndt).append("int nextLevelRequiredlevel = ").append(getNextLevelRequiredLevel())
            .append(NEWLINE);
        buffer.append(ndt).append("int nextLevelRequiredGold = ").append(getNextLevelRequiredGold())
            .append(NEWLINE);
        buffer.append(ndt).append("int nextLevelRequiredTime = ").append(getNextLevelRequiredTime())
            .append(NEWLINE);
        buffer.append(ndt).append("String nextLevelDescription = ").append(getNextLevelDescription())
            .append(NEWLINE);
        buffer.append(ndt).append("String preSkill = ").append(getPreSkill()).append(NEWLINE);
        buffer.append(ndt).append("short preSkillLevel = ").append(getPreSkillLevel()).append(NEWLINE);
        buffer.append(ndt).append("byte targetScope = ").append(getTargetScope()).append(NEWLINE);
        buffer.append(ndt).append("short scopeLength = ").append(getScopeLength()).append(NEWLINE);
        buffer.append(ndt).append("short scopeWidth = ").append(getScopeWidth()).append(NEWLINE);
        buffer.append(ndt).append("byte skillEffect = ").append(getSkillEffect()).append(NEWLINE);
        buffer.append(ndt).append("int value = ").append(getValue()).append(NEWLINE);
        buffer.append(ndt).append("byte affectRoleNum = ").append(getAffectRoleNum()).append(NEWLINE);
        buffer.append(ndt).append("int mp = ").append(getMp()).append(NEWLINE);
        buffer.append(ndt).append("short distance = ").append(getDistance()).append(NEWLINE);
        buffer.append(ndt).append("int intervalTime = ").append(getIntervalTime()).append(NEWLINE);
        buffer.append(ndt).append("byte pureHurt = ").append(getPureHurt()).append(NEWLINE);
        buffer.append(ndt).append("byte exStatus = ").append(getExStatus()).append(NEWLINE);
        buffer.append(ndt).append("int exDuration = ").append(getExDuration()).append(NEWLINE);
        buffer.append(ndt).append("double exDurationAddition = ").append(getExDurationAddition())
            .append(NEWLINE);
        buffer.append(ndt).append("double exValue = ").append(getExValue()).append(NEWLINE);
        buffer.append(ndt).append("double exValueAddition = ").append(getExValueAddition())
            .append(NEWLINE);
        buffer.append(ndt).append("double exSuccessRate = ").append(getExSuccessRate()).append(NEWLINE);
        buffer.append(ndt).append("int recoverValue = ").append(getRecoverValue()).append(NEWLINE);
        buffer.append(ndt).append("int recoverInterval = ").append(getRecoverInterval()).append(NEWLINE);
        buffer.append(ndt).append("int recoverOnceValue = ").append(getRecoverOnceValue())
            .append(NEWLINE);
        buffer.append(ndt).append("int petTemlateId = ").append(getPetTemplateId()).append(NEWLINE);
        buffer.append(ndt).append("int petLevel = ").append(getPetLevel()).append(NEWLINE);
        buffer.append(ndt).append("int petMaxAccount = ").append(getPetMaxAccount()).append(NEWLINE);
        buffer.append(ndt).append("double petSummonedRate = ").append(getPetSummonedRate())
            .append(NEWLINE);
        buffer.append(ndt).append("byte collideSelfMoved = ").append(getCollideSelfMoved())
            .append(NEWLINE);
        buffer.append(ndt).append("byte collideDistance = ").append(getCollideDistance()).append(NEWLINE);
        buffer.append(ndt).append("double successRate = ").append(getSuccessRate()).append(NEWLINE);
        buffer.append(ndt).append("byte shortcuts = ").append(getShortcuts()).append(NEWLINE);
        // The closing brace is followed by two line separators, leaving a blank line after each
        // dumped message.
        buffer.append(indent).append('}').append(NEWLINE).append(NEWLINE);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is.
        // Callers infer T as RuntimeException, so the compiler asks for no throws clause. The
        // RuntimeException return type only lets them write throw rethrowUnchecked(...), since the
        // method never returns normally.
        throw (T) thrown;
    }

}
