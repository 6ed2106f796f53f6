/*
 * Collects the outcome of one skill use by a source fighter. The constructor fixes the skill type,
 * the harmful flag and the starting hit value. Later steps fill in hurt, recovery timing,
 * coordinates, a single extra status and one OutputRecord per affected target. Bounce attack
 * accumulates across calls, while most other fields are simply overwritten by their setters.
 */
package com.quararex.legend.server.fight.skill;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillType;

import java.util.ArrayList;
import java.util.List;

/**
 * 附属战斗系统，主要是技能部分
 * 
 *
 */
public class FightEffect {

    private SkillType skillType;

    private Fighter source;

    /**
     * Raw list of OutputRecord, created lazily by addOutputRecord, so it stays null until the
     * first record is added.
     */
    private List outputRecords;

    /**
     * Holds at most one status, because each addExStatus call replaces the previous one.
     */
    private OutputExStatus exStatus;

    private int hurt;

    private int totalRecover;

    private int onceRecover;

    /**
     * Written only together with totalRecover and onceRecover, through setRecover.
     */
    private int interval; 

    private short x;

    private short y;

    private boolean pureHurt;
    
    private boolean harmful;
    
    private int hit; //命中率
    
    private int bounceAttack;
    
    private double hurtCurHpRate;

    /**
     * Hit starts from the source's physical hit for physics skills, its magic hit for magic
     * skills, and a fixed 100 for any other type. For example, an anger skill starts at 100 until
     * setHit changes it.
     */
    public FightEffect(SkillType skillType, Fighter source, boolean harmful) {
        this.skillType = skillType;
        this.source = source;
        this.harmful = harmful;
        if (skillType == SkillType.physics) {
            this.hit = source.getHit();
        } else if (skillType == SkillType.magic) {
            hit = source.getMagicHit();
        } else {
            hit = 100;
        }
    }

    /**
     * Each call appends a new record in call order, even for a target that is already recorded.
     * The record is returned so the caller can set the killed flag or the experience on it
     * afterwards.
     */
    public OutputRecord addOutputRecord(Fighter target, int damage, boolean dodge) {
        if (outputRecords == null) {
            outputRecords = new ArrayList();
        }
        OutputRecord outputRecord = new OutputRecord(target, damage, dodge);
        outputRecords.add(outputRecord);
        return outputRecord;
    }

    public void addExStatus(OutputExStatus outputExStatus) {
        this.exStatus = outputExStatus;
    }

    public boolean hasExStatus() {
        return exStatus != null;
    }

    public int getHurt() {
        return hurt;
    }

    public void setHurt(int hurt) {
        this.hurt = hurt;
    }

    public OutputExStatus getExStatus() {
        return exStatus;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public int getTotalRecover() {
        return totalRecover;
    }

    public int getOnceRecover() {
        return onceRecover;
    }

    public int getInterval() {
        return interval;
    }

    public void setRecover(int totalRecover, int onceRecover, int interval) {
        this.totalRecover = totalRecover;
        this.onceRecover = onceRecover;
        this.interval = interval;
    }

    public SkillType getSkillType() {
        return skillType;
    }

    public boolean isMagicFight() {
        return skillType == SkillType.magic;
    }

    /**
     * Returns null, not an empty list, when no record has been added.
     */
    public List getOutputRecords() {
        return outputRecords;
    }

    public Fighter getSource() {
        return source;
    }

    public boolean isPureHurt() {
        return pureHurt;
    }

    public void setPureHurt(boolean pureHurt) {
        this.pureHurt = pureHurt;
    }

    public boolean isHarmful() {
        return harmful;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public int getBounceAttack() {
        return bounceAttack;
    }
    
    /**
     * Adds to the running total rather than replacing it, so calls with 5 and then 3 leave 8.
     */
    public void addBounceAttack(int bounceVlaue) {
        this.bounceAttack += bounceVlaue;
    }

    public double getHurtCurHpRate() {
        return hurtCurHpRate;
    }

    public void setHurtCurHpRate(double hurtCurHpRate) {
        this.hurtCurHpRate = hurtCurHpRate;
    }
}
