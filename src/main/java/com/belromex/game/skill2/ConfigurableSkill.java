/*
 * Skill definition that adds client-side display data (name, effect text lines, icon and range
 * fields) and render parameters to the base Skill. The constructor fixes a lowercased name, a
 * render size of 1024 and a distance chosen by whether BinDataManager marks the skill as passive.
 * createEffect maps an effect type to an effect object, and the static helpers test a target-scope
 * byte against TargetScopeType values.
 */
package com.belromex.game.skill2;

import com.gartaro.game.message.FightSkill;
import com.belromex.game.skill.BlankSkillEffect;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.text.TextLine;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.skill.Skill;
import com.quararex.legend.server.fight.skill.SkillEffect;
import com.quararex.legend.server.fight.skill.effect.AdditionExStatusEffect;
import com.quararex.legend.server.fight.skill.effect.CollideEffect;
import com.quararex.legend.server.fight.skill.effect.DirectAttack;
import com.quararex.legend.server.fight.skill.effect.SingleRecoverHealthEffect;
import com.quararex.legend.server.fight.skill.effect.SummonEffect;
import com.quararex.legend.server.fight.skill.filter.OutputFilter;

public class ConfigurableSkill extends Skill {

	public String displayName = null;
	public TextLine[] primaryEffects = null;	// 主要效果
	public TextLine[] secondaryEffects = null;	// 附加效果
	public TextLine[] passiveEffects = null;
	public FightSkill renderParams = null;
	/**
	 * Read by the skill processers through getLowerName and passed to addEffect to pick the
	 * skill's sprite.
	 */
	private String lowerName = null;

	/**
	 * FlySkillProcesser uses minRange and maxRange as the destination tile's x and y when the cast
	 * has no target role.
	 */
	public short minRange;
	public short maxRange;
	public String iconName = null;

	public ConfigurableSkill(String name, byte id, SkillType type, TargetScopeType target, SkillEffectType effect,
			SkillUseModelType useModel, OutputFilter outputFilter) {
		super(name, id, type, target, effect, useModel, outputFilter);
		renderParams = new FightSkill();
		// Computed once here; setLowerName can replace it later.
		this.lowerName = name.toLowerCase();
		renderParams.intervalTime = 1024;
		// Passive skills get distance 1, and all others get 10.
		if (BinDataManager.getInstance().isSkillPassive(name)) {
			this.distance = 1;
		} else {
			this.distance = 10;
		}
	}

	public String getLowerName() {
		return lowerName;
	}

	/**
	 * @param lowerName
	 *            the lowerName to set
	 */
	public void setLowerName(String lowerName) {
		this.lowerName = lowerName;
	}

	/**
	 * The render size is stored in renderParams.intervalTime; the getter and setter read and write
	 * that field.
	 */
	public int getRenderSize() {
		return renderParams.intervalTime;
	}

	public void setRenderSize(int size) {
		renderParams.intervalTime = size;
	}

	/**
	 * Returns null for any type the switch does not list; a direct_attack named YouHuoZhiGuang
	 * gets a BlankSkillEffect instead of a DirectAttack.
	 */
	public SkillEffect createEffect(SkillEffectType type, String name) {
		SkillEffect effect = null;

		switch (type) {
		case direct_attack:
			if (name.equals("YouHuoZhiGuang"))
				effect = new BlankSkillEffect();
			else
				effect = new DirectAttack();
			break;
		case recover_health:
			effect = new SingleRecoverHealthEffect();
			break;
		case addition_exStatus:
			effect = new AdditionExStatusEffect();
			break;
		case summon:
			effect = new SummonEffect();
			break;
		case collide:
			effect = new CollideEffect();
			break;
		}

		return effect;
	}

	/**
	 * Compares a raw scope byte with the enum's byteValue, so callers can pass the byte form
	 * directly.
	 */
	public static boolean isDirectSelection(byte type) {
		return type == TargetScopeType.direct_selection.byteValue();
	}

	public static boolean isTileTarget(byte type) {
		return type == TargetScopeType.target_scope_tile.byteValue();
	}

	/**
	 * True for either fighter_self or own_around_tile.
	 */
	public static boolean isSelfOrAround(byte type) {
		return isSelfTarget(type) || isAroundTarget(type);
	}

	public static boolean isSelfTarget(byte type) {
		return type == TargetScopeType.fighter_self.byteValue();
	}

	public static boolean isAroundTarget(byte type) {
		return type == TargetScopeType.own_around_tile.byteValue();
	}

	public static boolean isFrontTarget(byte type) {
		return type == TargetScopeType.own_front_tile.byteValue();
	}
}
