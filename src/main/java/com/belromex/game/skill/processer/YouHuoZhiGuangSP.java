/*
 * Processer for YouHuoZhiGuang whose init immediately calls startSkill(true).
 */
package com.belromex.game.skill.processer;

public class YouHuoZhiGuangSP extends LockSkillProcesser {
	@Override
	public void init() {
	    startSkill(true);
	}
}
