package com.belromex.game.skill.processer;

/**
 * 瞬间移动
 *
 */
public class ShunJianYiDongSP extends TileSkillProcesser {
	
}
