/*
 * Starts as self-cast only, so no scene role or sprites are created.
 */
package com.belromex.game.skill.processer;

/**
 * 魔法盾
 *
 */
public class MoFaDunSP extends SelfAroundSkillProcesser {
	
	@Override
	public void init() {
		startSkill(true, true);
	}
	
}
