/*
 * Holds the configuration of one skill at one level. The constructor sets identity, type, target
 * scope type, effect type, use mode and output filter, while setters supply costs, cooldown, scope
 * size, prerequisites and the SkillEffect. Casting goes through takeEffect, which hands both
 * target finding and the effect itself to that SkillEffect, so it must be set before any use.
 */
package com.quararex.legend.server.fight.skill;

import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.skill.assist.AssistFunction;
import com.quararex.legend.server.fight.skill.filter.OutputFilter;

/**
 * 技能信息，表示技能可以做哪些事情
 * 
 *
 */
public class Skill {
	
    /**
     * Combined with level in getIdentification, and also used as the default for showEffect.
     */
    private String id;
    
    private byte level;

    private SkillType skillType;

    //目标范围类型
    private TargetScopeType targetScopeType;
    
    private short scopeLength;
    
    private short scopeWidth;
    
    //技能效果类型
    private SkillEffectType skillEffectType;
    
    //技能效果
    private SkillEffect skillEffect;

    //使用模式
    private SkillUseModelType useModel;

    //辅助功能
    private AssistFunction assistFunction;
    
    private String description;
    
    private int requiredlevel;
    
    private int requiredGold;
    
    private int mp;
    
    private boolean max;
    
    private int cdTime;
    
    private String showEffect;
    
    /**
     * Protected, unlike most other fields, so preSkill, preSkillLevel, distance and intervalTime
     * are visible to subclasses and the package without their getters.
     */
    protected String preSkill;
    
    protected short preSkillLevel;
    
    protected short distance;
    
    protected int intervalTime;
    
    //后置输出处理器
    private OutputFilter outputFilter;
    

    /**
     * Fields not taken here, such as mp, cdTime, description, the requirement values, scope size
     * and distance, keep Java defaults of 0, false or null until their setters run.
     */
    public Skill(String id, byte level, SkillType skillType, TargetScopeType targetScopeType,
            SkillEffectType skillEffectType, SkillUseModelType useModel, OutputFilter outputFilter) {
        this.id = id;
        this.level = level;
        this.skillType = skillType;
        this.targetScopeType = targetScopeType;
        this.skillEffectType = skillEffectType;
        this.useModel = useModel;
        this.outputFilter = outputFilter;
        // The display effect defaults to the skill id until setShowEffect overrides it.
        this.showEffect = id;
    }

    /**
     * 执行某项技能操作
     * 
     */
    public void takeEffect(Trick trick) {
    	// Targets are located first so that the effect's takeEffect finds them already added to
    	// the trick. If no SkillEffect was set, this line throws a NullPointerException.
    	skillEffect.locateTarget(trick);
        skillEffect.takeEffect(trick);
    }
    
    public String getIdentification() {
    	// Appends the level's decimal value to the id by string concatenation. For example, id
    	// "fire" at level 3 gives "fire3".
    	return id + level;
    }
    
    public String getId() {
		return id;
	}

	public byte getLevel() {
		return level;
	}

	public SkillEffect getSkillEffect() {
        return skillEffect;
    }


    /**
     * Stores the given reference, which takeEffect later uses for both targeting and the effect.
     */
    public void setSkillEffect(SkillEffect skillEffect) {
        this.skillEffect = skillEffect;
    }

    public SkillType getSkillType() {
        return skillType;
    }

    public TargetScopeType getTargetScopeType() {
        return targetScopeType;
    }

    /**
     * Unlike skill type and effect type, the target scope type can be changed after construction.
     */
    public void setTargetScopeType(TargetScopeType targetScopeType) {
        this.targetScopeType = targetScopeType;
    }

    public short getScopeLength() {
        return scopeLength;
    }

    public void setScopeLength(short scopeLength) {
        this.scopeLength = scopeLength;
    }

    public short getScopeWidth() {
        return scopeWidth;
    }

    public void setScopeWidth(short scopeWidth) {
        this.scopeWidth = scopeWidth;
    }

	public SkillEffectType getSkillEffectType() {
		return skillEffectType;
	}

	public SkillUseModelType getUseModel() {
		return useModel;
	}

	public OutputFilter getOutputFilter() {
		return outputFilter;
	}

	public void setOutputFilter(OutputFilter outputFilter) {
		this.outputFilter = outputFilter;
	}

	public int getMp() {
		return mp;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	public boolean isMax() {
		return max;
	}

	public void setMax(boolean max) {
		this.max = max;
	}

	public int getCdTime() {
		return cdTime;
	}

	public void setCdTime(int cdTime) {
		this.cdTime = cdTime;
	}

	public String getShowEffect() {
		return showEffect;
	}

	public void setShowEffect(String showEffect) {
		this.showEffect = showEffect;
	}

	public AssistFunction getAssistFunction() {
		return assistFunction;
	}

	public void setAssistFunction(AssistFunction assistFunction) {
		this.assistFunction = assistFunction;
	}

	public int getRequiredlevel() {
		return requiredlevel;
	}

	public void setRequiredlevel(int requiredlevel) {
		this.requiredlevel = requiredlevel;
	}

	public int getRequiredGold() {
		return requiredGold;
	}

	public void setRequiredGold(int requiredGold) {
		this.requiredGold = requiredGold;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPreSkill() {
		return preSkill;
	}

	public void setPreSkill(String preSkill) {
		this.preSkill = preSkill;
	}

	public short getPreSkillLevel() {
		return preSkillLevel;
	}

	public void setPreSkillLevel(short preSkillLevel) {
		this.preSkillLevel = preSkillLevel;
	}

	public short getDistance() {
		return distance;
	}

	public void setDistance(short distance) {
		this.distance = distance;
	}

	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}
	
}
