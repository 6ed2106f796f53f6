package com.belromex.game.skill.processer;

/**
 * 施毒术
 *
 */
public class ShiDuShuSP extends LockSkillProcesser {
	
}
