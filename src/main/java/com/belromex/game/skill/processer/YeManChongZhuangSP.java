/*
 * Runs the inherited one-shot targeting, and stops sound when a caster was resolved.
 */
package com.belromex.game.skill.processer;

/**
 * 野蛮冲撞
 *
 */
public class YeManChongZhuangSP extends MomentSkillProcesser {
	
	@Override
	public void init() {
		isValidTarget();
		if (target != null) {
			stopSound();
		}
	}

}
