/*
 * Filter that applies a skill effect to any target it is given, with no condition, and always
 * reports it as applied; the factory also hands it out for types that have no case of their own.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public class DefaultOutputFilter implements OutputFilter {
	public static DefaultOutputFilter getInstance(){
		return DefaultOutputFilter$SingletonHolder.singleton;
	}
	
	public boolean output(Fighter target,FightEffect effect){
		target.acceptTrick(effect);
		return true;
	}
	
	public SkillOutputFilterType getType() {
		return SkillOutputFilterType.non;
	}
}
