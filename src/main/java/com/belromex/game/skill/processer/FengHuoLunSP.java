/*
 * Replaces the inherited init with a single startSkill(true, true) call.
 */
package com.belromex.game.skill.processer;

public class FengHuoLunSP extends SelfAroundSkillProcesser {
	
	@Override
	public void init() {
		startSkill(true, true);
	}
	
}
