/*
 * Target scope that resolves a skill to the single fighter that the caster's fightable region
 * returns for the given tour id.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;

public class TouchTargetFighter extends TargetScopeAdapter {

	@Override
	public Fighter getTouchTargetFighter(Fighter fighter,long tour_id){
		FightableRegion fightableRegion = getFightableRegion(fighter);
		return fightableRegion.getFighter(tour_id);
	}
	
	@Override
	public boolean isMultiple(){
		return false;
	}
}
