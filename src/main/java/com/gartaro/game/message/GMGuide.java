/*
 * Carries a record of numbers, names, counters and two text fields as public fields, and converts
 * it to and from a stream through the AbstractMessage helpers. writeFields and readFields walk the
 * same twenty fields in the same order, with readFields storing each value through its setter. Any
 * field added, removed or retyped must therefore change both lists at the same position. Both
 * methods set phase and, before each field, currentTag, which getHandler and getDomain report.
 * appendFields writes the fields as indented text in the same order.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * guideId, gold, goldIngot and donate are longs, sort is the only short, and the other numbers are
 * ints, so each field's read and write helpers must match its declared type.
 */
public class GMGuide extends AbstractMessage {

    /**
     * A long, written and read first; here the tag and the dump label match the field name.
     */
    public long guideId;

    public String guideName;

    /**
     * An int, so values beyond 127 fit, unlike the byte level of FightSkill.
     */
    public int level;

    public String leader;

    public String firstViceLeader;

    public String secondViceLeader;

    public String announcement;

    /**
     * gold, goldIngot and donate are longs sent consecutively; they hold values above 2147483647,
     * which an int field could not.
     */
    public long gold;

    public long goldIngot;

    public long donate;

    public int exploit;

    public int tokenAmount;

    /**
     * winNum, failNum and drawNum are three independent ints; no method keeps them consistent with
     * each other or with any total.
     */
    public int winNum;

    public int failNum;

    public int drawNum;

    /**
     * A short, holding -32768 to 32767; (short) 40000 would store -25536.
     */
    public short sort;

    /**
     * Held as a String rather than a boolean, so any text, null included, passes through;
     * appendFields prints a null as the word null.
     */
    public String isOpen;

    /**
     * memberSize and applyMemberSize are plain ints; nothing here compares them or ties them to
     * another field.
     */
    public int memberSize;

    public int applyMemberSize;

    /**
     * Held as text, not a time type. The class neither parses nor formats it, and copies it
     * unchanged between stream, field and dump.
     */
    public String createTime;

    public StringBuffer typeName;

    public String currentTag;

    public String phase;

    /**
     * Starts with null strings, zero numbers, phase init and currentTag null, so getDomain returns
     * null until a write or read begins.
     */
    public GMGuide() {
        this.phase = "init";
        this.guideId = 0L;
        this.guideName = null;
        this.level = 0;
        this.leader = null;
        this.firstViceLeader = null;
        this.secondViceLeader = null;
        this.announcement = null;
        this.gold = 0L;
        this.goldIngot = 0L;
        this.donate = 0L;
        this.exploit = 0;
        this.tokenAmount = 0;
        this.winNum = 0;
        this.failNum = 0;
        this.drawNum = 0;
        this.sort = (short) 0;
        this.isOpen = null;
        this.memberSize = 0;
        this.applyMemberSize = 0;
        this.createTime = null;
        // Each instance gets its own buffer, and getPath hands out this same object.
        this.typeName = new StringBuffer("MBGMGuide");
    }

    public long getGuideId() {
        return this.guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public String getGuideName() {
        return this.guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLeader() {
        return this.leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getFirstViceLeader() {
        return this.firstViceLeader;
    }

    public void setFirstViceLeader(String firstViceLeader) {
        this.firstViceLeader = firstViceLeader;
    }

    public String getSecondViceLeader() {
        return this.secondViceLeader;
    }

    public void setSecondViceLeader(String secondViceLeader) {
        this.secondViceLeader = secondViceLeader;
    }

    public String getAnnouncement() {
        return this.announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public long getGold() {
        return this.gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getGoldIngot() {
        return this.goldIngot;
    }

    public void setGoldIngot(long goldIngot) {
        this.goldIngot = goldIngot;
    }

    public long getDonate() {
        return this.donate;
    }

    public void setDonate(long donate) {
        this.donate = donate;
    }

    public int getExploit() {
        return this.exploit;
    }

    public void setExploit(int exploit) {
        this.exploit = exploit;
    }

    public int getTokenAmount() {
        return this.tokenAmount;
    }

    public void setTokenAmount(int tokenAmount) {
        this.tokenAmount = tokenAmount;
    }

    public int getWinNum() {
        return this.winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public int getFailNum() {
        return this.failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public int getDrawNum() {
        return this.drawNum;
    }

    public void setDrawNum(int drawNum) {
        this.drawNum = drawNum;
    }

    public short getSort() {
        return this.sort;
    }

    public void setSort(short sort) {
        this.sort = sort;
    }

    public String getIsOpen() {
        return this.isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public int getMemberSize() {
        return this.memberSize;
    }

    public void setMemberSize(int memberSize) {
        this.memberSize = memberSize;
    }

    public int getApplyMemberSize() {
        return this.applyMemberSize;
    }

    public void setApplyMemberSize(int applyMemberSize) {
        this.applyMemberSize = applyMemberSize;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the label set in the constructor, the same text as the name in the appendFields
     * header.
     */
    @Override
	public StringBuffer getPath() {
        return this.typeName;
    }

    @Override
	public String getDomain() {
        return this.currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    /**
     * Reports init, pack or unpack, depending on the last of writeFields or readFields called,
     * unless setPhase changed it.
     */
    @Override
	public String getHandler() {
        return this.phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     * Emits the twenty fields in the order readFields expects. A field placed differently here
     * would make readFields take another field's data, and every later value would shift.
     */
    @Override
	public void writeFields(DataOutput out) {
        // The phase is set before the try, so it is already pack if the first write fails.
        setPhase("pack");
        try {
            // Each tag precedes its write, so a failure leaves currentTag naming the field that
            // could not be written.
            setCurrentTag("guideId");
            writeLong(out, this.guideId);
            setCurrentTag("guideName");
            writeString(out, this.guideName);
            setCurrentTag("level");
            writeInt(out, this.level);
            setCurrentTag("leader");
            writeString(out, this.leader);
            setCurrentTag("firstViceLeader");
            writeString(out, this.firstViceLeader);
            setCurrentTag("secondViceLeader");
            writeString(out, this.secondViceLeader);
            setCurrentTag("announcement");
            writeString(out, this.announcement);
            setCurrentTag("gold");
            writeLong(out, this.gold);
            setCurrentTag("goldIngot");
            writeLong(out, this.goldIngot);
            setCurrentTag("donate");
            writeLong(out, this.donate);
            setCurrentTag("exploit");
            writeInt(out, this.exploit);
            setCurrentTag("tokenAmount");
            writeInt(out, this.tokenAmount);
            setCurrentTag("winNum");
            writeInt(out, this.winNum);
            setCurrentTag("failNum");
            writeInt(out, this.failNum);
            setCurrentTag("drawNum");
            writeInt(out, this.drawNum);
            setCurrentTag("sort");
            writeShort(out, this.sort);
            setCurrentTag("isOpen");
            writeString(out, this.isOpen);
            setCurrentTag("memberSize");
            writeInt(out, this.memberSize);
            setCurrentTag("applyMemberSize");
            writeInt(out, this.applyMemberSize);
            setCurrentTag("createTime");
            writeString(out, this.createTime);
        } catch (MessageProcessException e) {
            // An existing MessageProcessException is passed on unchanged. Any other exception is
            // wrapped once with this message and its cause, then thrown without a throws clause.
            throw rethrowUnchecked(e);
        } catch (Exception e) {
            throw rethrowUnchecked(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    /**
     * Overwrites this object's fields in place. A failure partway leaves the earlier fields
     * updated and the later ones with their previous values.
     */
    @Override
	public void readFields(DataInput in) {
        // unpack is recorded before the first read, matching the pack step in writeFields.
        setPhase("unpack");
        try {
            setCurrentTag("guideId");
            setGuideId(readLong(in));
            setCurrentTag("guideName");
            setGuideName(readString(in));
            setCurrentTag("level");
            setLevel(readInt(in));
            setCurrentTag("leader");
            setLeader(readString(in));
            setCurrentTag("firstViceLeader");
            setFirstViceLeader(readString(in));
            setCurrentTag("secondViceLeader");
            setSecondViceLeader(readString(in));
            setCurrentTag("announcement");
            setAnnouncement(readString(in));
            setCurrentTag("gold");
            setGold(readLong(in));
            setCurrentTag("goldIngot");
            setGoldIngot(readLong(in));
            setCurrentTag("donate");
            setDonate(readLong(in));
            setCurrentTag("exploit");
            setExploit(readInt(in));
            setCurrentTag("tokenAmount");
            setTokenAmount(readInt(in));
            setCurrentTag("winNum");
            setWinNum(readInt(in));
            setCurrentTag("failNum");
            setFailNum(readInt(in));
            setCurrentTag("drawNum");
            setDrawNum(readInt(in));
            setCurrentTag("sort");
            setSort(readShort(in));
            setCurrentTag("isOpen");
            setIsOpen(readString(in));
            setCurrentTag("memberSize");
            setMemberSize(readInt(in));
            setCurrentTag("applyMemberSize");
            setApplyMemberSize(readInt(in));
            setCurrentTag("createTime");
            // createTime is the last value read; anything after it in the stream is not consumed
            // here.
            setCreateTime(readString(in));
        } catch (MessageProcessException e) {
            throw rethrowUnchecked(e);
        } catch (Exception e) {
            throw rethrowUnchecked(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    /**
     * Empty: no field is cleared, so a reused instance keeps the last values until readFields or
     * the setters replace them.
     */
    @Override
	public void cleanup() {
    }

    /**
     * Builds the dump from the getters, one field per line at depth level + 1. The header is
     * unindented so it can follow text the caller already placed on the line.
     */
    @Override
	public void appendFields(StringBuffer buffer, int level) {
        String indent = indent(level);
        String ndt = indent(level + 1);
        String NEWLINE = lineSeparator();
        buffer.append("message MBGMGuide {").append(NEWLINE);
        buffer.append(ndt).append("long guideId = ").append(getGuideId()).append(NEWLINE);
        buffer.append(ndt).append("String guideName = ").append(getGuideName()).append(NEWLINE);
        buffer.append(ndt).append("int level = ").append(getLevel()).append(NEWLINE);
        buffer.append(ndt).append("String leader = ").append(getLeader()).append(NEWLINE);
        buffer.append(ndt).append("String firstViceLeader = ").append(getFirstViceLeader())
            .append(NEWLINE);
        buffer.append(ndt).append("String secondViceLeader = ").append(getSecondViceLeader())
            .append(NEWLINE);
        // announcement is appended unchanged, so any line separators it contains break the
        // one-field-per-line layout.
        buffer.append(ndt).append("String announcement = ").append(getAnnouncement()).append(NEWLINE);
        buffer.append(ndt).append("long gold = ").append(getGold()).append(NEWLINE);
        buffer.append(ndt).append("long goldIngot = ").append(getGoldIngot()).append(NEWLINE);
        buffer.append(ndt).append("long donate = ").append(getDonate()).append(NEWLINE);
        buffer.append(ndt).append("int exploit = ").append(getExploit()).append(NEWLINE);
        buffer.append(ndt).append("int tokenAmount = ").append(getTokenAmount()).append(NEWLINE);
        buffer.append(ndt).append("int winNum = ").append(getWinNum()).append(NEWLINE);
        buffer.append(ndt).append("int failNum = ").append(getFailNum()).append(NEWLINE);
        buffer.append(ndt).append("int drawNum = ").append(getDrawNum()).append(NEWLINE);
        buffer.append(ndt).append("short sort = ").append(getSort()).append(NEWLINE);
        buffer.append(ndt).append("String isOpen = ").append(getIsOpen()).append(NEWLINE);
        buffer.append(ndt).append("int memberSize = ").append(getMemberSize()).append(NEWLINE);
        buffer.append(ndt).append("int applyMemberSize = ").append(getApplyMemberSize()).append(NEWLINE);
        buffer.append(ndt).append("String createTime = ").append(getCreateTime()).append(NEWLINE);
        // Closes at the caller's indent and adds an empty line after the block.
        buffer.append(indent).append('}').append(NEWLINE).append(NEWLINE);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throws the given throwable unchanged. The return type exists only so call sites can use
        // throw and satisfy the compiler's flow checks.
        throw (T) thrown;
    }

}
