/*
 * Filter that applies a skill effect only to targets that the effect's source does not count as a
 * friend.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public class EnemyOutputFilter implements OutputFilter {
	public static EnemyOutputFilter getInstance(){
		return EnemyOutputFilter$SingletonHolder.singleton;
	}
	
	public boolean output(Fighter target,FightEffect effect){
		// Friends of the source get false before acceptTrick runs, so the effect never lands on
		// them.
		if(effect.getSource().isFriend(target)) return false;
		target.acceptTrick(effect);
		return true;
	}
	
	public SkillOutputFilterType getType(){
		return SkillOutputFilterType.enemy;
	}
}
