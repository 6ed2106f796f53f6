/*
 * Runs the inherited one-shot targeting, then stops sound if a caster was found.
 */
package com.belromex.game.skill.processer;

/**
 * 狮子吼
 *
 */
public class ShiZiHouSP extends MomentSkillProcesser {
		
	@Override
	public void init() {
		isValidTarget();
		if (target != null) {
			stopSound();
		}
	}
	
}
