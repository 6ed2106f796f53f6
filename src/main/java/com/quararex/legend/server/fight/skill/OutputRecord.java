/*
 * Holds one target's result within a fight effect. Target, damage and dodge are fixed at creation,
 * while the killed flag and the supplied experience are filled in later through setters and
 * default to false and 0.
 */
package com.quararex.legend.server.fight.skill;

import com.quararex.legend.server.fight.Fighter;

/**
 * 战斗伤害记录
 * 
 *
 */
public class OutputRecord {

    private Fighter target;
    
    //伤害值
    private int damage;
    
    //是否成功闪避
    private boolean dodge;
    
    //否为致命一击
    private boolean killed;
    
    /**
     * Stays 0 unless setSupplyExperience is called.
     */
    private int supplyExperience;
    
    public OutputRecord(Fighter target, int damage, boolean dodge) {
        this.target = target;
        this.damage = damage;
        this.dodge = dodge;
    }
    
    public int getDamage() {
        return damage;
    }

    public Fighter getTarget() {
        return target;
    }

    public boolean isDodge() {
        return dodge;
    }

	public boolean isKilled() {
		return killed;
	}

	public void setKilled(boolean killed) {
		this.killed = killed;
	}

	public int getSupplyExperience() {
		return supplyExperience;
	}

	public void setSupplyExperience(int supplyExperience) {
		this.supplyExperience = supplyExperience;
	}
}
