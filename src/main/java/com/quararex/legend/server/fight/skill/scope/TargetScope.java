/*
 * Describes how a skill picks its targets: either one fighter or, when isMultiple holds, a list of
 * tile positions.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.Fighter;

import java.util.List;

public interface TargetScope {
	public Fighter getTouchTargetFighter(Fighter fighter, long tour_id);
	public boolean isMultiple();
	public List getTargetPositions(Fighter fighter, short to_x,short to_y);
}
