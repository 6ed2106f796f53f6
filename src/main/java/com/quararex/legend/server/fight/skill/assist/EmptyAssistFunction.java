/*
 * No-op assist function, used as the factory's fallback and as a base class.
 */
package com.quararex.legend.server.fight.skill.assist;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.skill.Skill;

public class EmptyAssistFunction implements AssistFunction{
	
	@Override
	public void grasp(Fighter grapedFighter, Skill skill){
		
	}
	
}
