package com.quararex.legend.server.fight;

import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.Skill;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次出招：施放者用某个技能，朝目标（或落点）打出。技能效果先定位输出目标并生成输出效果，
 * 再由施放者逐个 output 到目标上，经技能的输出过滤器筛选。
 */
public class Trick {
	private Fighter source;
	private Skill skill;
	private long target;
	private short x;
	private short y;
	private List outputTargets = new ArrayList();
	private FightEffect outputEffect;
	private int affected;

	public Trick(Fighter source, Skill skill) {
		this.source = source;
		this.skill = skill;
	}

	public Skill getSkill() {
		return skill;
	}

	public Fighter getSource() {
		return source;
	}

	public long getTarget() {
		return target;
	}

	public void setTarget(long target) {
		this.target = target;
	}

	public void setPosition(short x, short y) {
		this.x = x;
		this.y = y;
	}

	public short getX() {
		return x;
	}

	public short getY() {
		return y;
	}

	/**
	 * A position with nobody on it gives null, which is skipped, and so is a fighter already listed.
	 */
	public void addOutputTarget(Fighter fighter) {
		if (fighter != null && !outputTargets.contains(fighter)) {
			outputTargets.add(fighter);
		}
	}

	public List getOutputTargets() {
		return outputTargets;
	}

	/**
	 * The effect carries the skill type and the trick's position; a second call replaces the first.
	 */
	public FightEffect createOutputEffect(boolean harmful) {
		outputEffect = new FightEffect(skill.getSkillType(), source, harmful);
		outputEffect.setX(x);
		outputEffect.setY(y);
		return outputEffect;
	}

	public FightEffect getOutputEffect() {
		return outputEffect;
	}

	/**
	 * Hands the output effect to the target through the skill's output filter. With an affected-role
	 * count set on the skill effect, no more than that many targets receive it.
	 */
	public boolean output(Fighter fighter) {
		if (outputEffect == null) {
			return false;
		}
		int limit = skill.getSkillEffect() == null ? 0 : skill.getSkillEffect().getAffectRoleNum();
		if (limit > 0 && affected >= limit) {
			return false;
		}
		boolean accepted = skill.getOutputFilter().output(fighter, outputEffect);
		if (accepted) {
			affected++;
		}
		return accepted;
	}
}
