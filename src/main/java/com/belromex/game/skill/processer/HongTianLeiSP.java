/*
 * Flying skill that turns path sweeping off after the inherited setup.
 */
package com.belromex.game.skill.processer;

public class HongTianLeiSP extends FlySkillProcesser {

	@Override
	public void init() {
		super.init();
		setSweepPath(false);
	}
}
