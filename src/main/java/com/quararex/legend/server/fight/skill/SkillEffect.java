/*
 * Base for what a skill actually does to targets. locateTarget resolves targets from the
 * configured TargetScope and adds them to the Trick, and then a subclass's takeEffect applies the
 * effect, using getAttack for the base attack figure. Shared tuning values are set through setters
 * and read by subclasses: value, success rate, pet summoning settings, collision settings, an
 * optional extra status and pure hurt.
 */
package com.quararex.legend.server.fight.skill;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.TargetPosition;
import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.skill.scope.TargetScope;

import java.util.List;

/**
 * 技能效果
 * 
 *
 */
public abstract class SkillEffect {

	//目标范围类型	
    protected TargetScope targetScope;
    
    protected double value;
    
    protected double successRate;
    
    protected int petTemlateId;
    
    protected double petSummonedRate;
    
    protected int petLevel;
    
    protected int petMaxAccount;
    
    protected byte affectRoleNum;
    
    protected boolean collideSelfMoved;
    
    protected byte collideDistance;
    
    protected OutputExStatus outputExStatus;
    
    protected boolean pureHurt;

    /**
     * 确定目标
     * 
     */
    public void locateTarget(Trick trick) {
    	// For a multi-target scope, each position the scope returns from the trick's source and
    	// x/y point is turned into the fighter found there. Otherwise the scope picks a single
    	// fighter from the source and the trick's chosen target.
    	if (targetScope.isMultiple()) {
    		List positions = targetScope.getTargetPositions(trick.getSource(), trick.getX(), trick.getY());
    		for (int i = 0; i < positions.size(); i++) {
    			TargetPosition targetPosition = (TargetPosition)positions.get(i);
    			// When the source has no fightable region, null is passed to addOutputTarget for
    			// every position.
    			trick.addOutputTarget(getTargetFighter(trick.getSource(), targetPosition.getX(), targetPosition.getY()));
    		}
    	} else {
    		trick.addOutputTarget(targetScope.getTouchTargetFighter(trick.getSource(), trick.getTarget()));
    	}
    }

    /**
     * 进行攻击动作
     * 
     */
    protected abstract void takeEffect(Trick trick);
    
    /**
     * Physics uses the source's attack, magic its main property, and anger twice the main
     * property, so a main property of 150 gives 300. Any other skill type yields 0.
     */
    protected int getAttack(Trick trick) {
    	Skill skill = trick.getSkill();
    	SkillType skillType = skill.getSkillType();
    	int attack = 0;
    	switch (skillType) {
		case physics :
			attack = trick.getSource().getAttack();
			break;
		case magic :
			attack = trick.getSource().getMainProperty();
			break;
		case anger : 
			attack = 2 * trick.getSource().getMainProperty();
			break;
		default : 
			break;
		}
    	return attack;
    }

    protected Fighter getTargetFighter(Fighter source, short x, short y) {
        FightableRegion fightableRegion = source.getFightableRegion();
        // Returns null when the source has no fightable region, instead of looking up the cell.
        return fightableRegion == null ? null : fightableRegion.getFighter(x, y);
    }

    public void setTargetScope(TargetScope targetScope) {
        this.targetScope = targetScope;
    }
    
    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
    
    public void setExStatusType(ExStatusType exStatusType, int duration, double durationAddition, double value, double valueAddition, double successRate) {
    	// Builds a new status on each call, replacing any earlier one. The value argument goes
    	// into the status and does not change this effect's own value field.
    	this.outputExStatus = new OutputExStatus(exStatusType, duration, durationAddition, value, valueAddition, successRate);
    }

	public ExStatusType getExStatusType() {
		// Only valid after setExStatusType has run, since outputExStatus starts as null.
		return this.outputExStatus.getExStatusType();
	}
	
	public void setRecoverHitPoints(int onceValue, int totalTime, int interval) {
	}

	public int getRecoverInterval() {
		return 0;
	}

	public int getRecoverOnceValue() {
		return 0;
	}

	public int getPetTemlateId() {
		return petTemlateId;
	}

	public void setPetTemlateId(int petTemlateId) {
		this.petTemlateId = petTemlateId;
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

	public OutputExStatus getOutputExStatus() {
		return outputExStatus;
	}

	public double getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(double successRate) {
		this.successRate = successRate;
	}

	public byte getAffectRoleNum() {
		return affectRoleNum;
	}

	public void setAffectRoleNum(byte affectRoleNum) {
		this.affectRoleNum = affectRoleNum;
	}

	public boolean isCollideSelfMoved() {
		return collideSelfMoved;
	}

	public void setCollideSelfMoved(boolean collideSelfMoved) {
		this.collideSelfMoved = collideSelfMoved;
	}

	public byte getCollideDistance() {
		return collideDistance;
	}

	public void setCollideDistance(byte collideDistance) {
		this.collideDistance = collideDistance;
	}

	public boolean isPureHurt() {
		return pureHurt;
	}

	public void setPureHurt(boolean pureHurt) {
		this.pureHurt = pureHurt;
	}

}
