/*
 * Filter that applies a skill effect only to monsters whose level is no higher than the level of
 * the effect's source.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public class LevelOutputFilter implements OutputFilter {
	public static LevelOutputFilter getInstance(){
		return LevelOutputFilter$SingletonHolder.singleton;
	}
	
	public boolean output(Fighter target, FightEffect effect) {
		// Both conditions must hold: a level 10 source reaches a monster of level 10 or below, but
		// not a level 11 monster or any non-monster.
		if(target.isMonster() && effect.getSource().getLevel() >= target.getLevel()){
			target.acceptTrick(effect);
			return true;
		}
		return false;
	}

	@Override
	public SkillOutputFilterType getType() {
		return  SkillOutputFilterType.level_monster;
	}

}
