package com.belromex.game.skill.processer;

/**
 * 圣炎术
 *
 */
public class ShengYanShuSP extends LockSkillProcesser {
	
}
