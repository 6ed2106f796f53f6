/*
 * Contract for applying a skill's supporting effect to the fighter passed in.
 */
package com.quararex.legend.server.fight.skill.assist;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.skill.Skill;

public interface AssistFunction {

	public void grasp(Fighter grapedFighter, Skill skill);
	
}
