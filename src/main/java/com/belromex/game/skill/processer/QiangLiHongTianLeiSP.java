package com.belromex.game.skill.processer;

/**
 * 强力洪天雷
 *
 */
public class QiangLiHongTianLeiSP extends TileSkillProcesser {
	
}
