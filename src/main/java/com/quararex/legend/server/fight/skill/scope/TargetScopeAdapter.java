/*
 * Base for target scopes that returns null from both lookups, so each subclass overrides only the
 * form it uses.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;

import java.util.List;

public abstract class TargetScopeAdapter implements TargetScope {

	public TargetScopeAdapter(){}
	
	/**
	 * Subclasses reach the fighter's region through this helper; TouchTargetFighter uses it to
	 * find its target.
	 */
	protected FightableRegion getFightableRegion(Fighter fighter){
		return fighter.getFightableRegion();
	}
	public Fighter getTouchTargetFighter(Fighter touchFighter,long tour_id){
		return null;
	}
	
	public List getTargetPositions(Fighter fighter,short to_x,short to_y){
		return null;
	}

}
