/*
 * Maps a SkillOutputFilterType to its shared filter instance, so callers get the same object for a
 * given type on every call.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.constants.SkillOutputFilterType;

public class SkillOutputFilterFactory {
	public static SkillOutputFilterFactory getInstance(){
		return SkillOutputFilterFactory$SingletonHolder.singleton;
	}
	
	public OutputFilter getOutputFilter(SkillOutputFilterType type){
		// A null type makes this switch throw NullPointerException; a type without its own case
		// falls back to the default filter, just like non.
		switch(type){
		case non: return DefaultOutputFilter.getInstance();
		case monster: return MonsterOutputFilter.getInstance();
		case friend : return FriendOutputFilter.getInstance();
		case level_monster:return LevelOutputFilter.getInstance();
		case enemy:return EnemyOutputFilter.getInstance();
		case player_enemy:return PlayerEnemyOutputFilter.getInstance();
		default:return DefaultOutputFilter.getInstance();
		}		
	}
}
