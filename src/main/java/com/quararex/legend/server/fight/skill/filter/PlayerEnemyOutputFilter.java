/*
 * Filter that lets an effect reach a target only when the effect's source is a player and the
 * target is not one of that source's friends.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public class PlayerEnemyOutputFilter implements OutputFilter {
	public static PlayerEnemyOutputFilter getInstance(){
		return  PlayerEnemyOutputFilter$SingletonHolder.singleton;
	}
	
	public boolean output(Fighter target, FightEffect effect) {
		// Effects from non-player sources are refused here even against enemies, unlike the enemy
		// filter, which does not check what kind of fighter the source is.
		if(effect.getSource().isPlayer() && !effect.getSource().isFriend(target)){
			target.acceptTrick(effect);
			return true;
		}
		return false;
	}

	@Override
	public SkillOutputFilterType getType() {
		return  SkillOutputFilterType.player_enemy;
	}

}
