/*
 * A skill effect whose application does nothing, leaving every trick's target unchanged.
 */
package com.belromex.game.skill;

import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.skill.SkillEffect;

public class BlankSkillEffect extends SkillEffect {

	@Override
	protected void takeEffect(Trick trick) {
		// 直接返回，对目标没有任何效果
		return; 
	}
}
