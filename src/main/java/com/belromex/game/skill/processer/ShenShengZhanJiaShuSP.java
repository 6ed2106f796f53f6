package com.belromex.game.skill.processer;

/**
 * 神圣战甲术
 *
 */
public class ShenShengZhanJiaShuSP extends DaoshiTileSkillProcesser {
	
}
