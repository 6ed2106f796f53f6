/*
 * Applies a skill's extra status to the given fighter. It builds the status through
 * ExStatusFactory from the skill effect's status type and output value figures, binds it to the
 * fighter, then adds it.
 */
package com.quararex.legend.server.fight.skill.assist;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.exstatus.ExStatus;
import com.quararex.legend.server.fight.exstatus.ExStatusFactory;
import com.quararex.legend.server.fight.skill.Skill;

public abstract class ExStatusAssistFunction extends EmptyAssistFunction{

	@Override
	public void grasp(Fighter grapedFighter, Skill skill) {
		// The second argument is always 0 here.
		ExStatus exStatus = ExStatusFactory.getInstance().getExStatus(skill.getSkillEffect().getExStatusType(), 0, skill.getSkillEffect().getOutputExStatus().getValue(), skill.getSkillEffect().getOutputExStatus().getValueAddition());
		exStatus.setFighter(grapedFighter);
		grapedFighter.addExStatus(exStatus);
	}

}
