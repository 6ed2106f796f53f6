/*
 * Target scope that resolves a skill to its own caster as the single target, ignoring the tour id.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.Fighter;

public class FighterSelf extends TargetScopeAdapter {

	@Override
	public Fighter getTouchTargetFighter(Fighter fighter,long tour_id){
		return fighter;
	}
	
	@Override
	public boolean isMultiple(){
		return false;
	}
	
}
