/*
 * Filter that applies a skill effect only to targets for which isMonster holds, whatever side the
 * source is on.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public class MonsterOutputFilter implements OutputFilter {
	public static MonsterOutputFilter getInstance(){
		return MonsterOutputFilter$SingletonHolder.singleton;
	}
	
	public boolean output(Fighter target,FightEffect effect){
		// Non-monsters return false before acceptTrick, so they never receive the effect.
		if(!target.isMonster()) return false;		
		target.acceptTrick(effect);
		return true;
	}
	
	public SkillOutputFilterType getType(){
		return SkillOutputFilterType.monster;
	}
}
