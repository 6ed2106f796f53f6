/*
 * Status that pins its fighter: adding it calls fix and cancelling it calls unFix. It also removes
 * itself when a non-monster fighter comes within distance 1.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.util.MapUtils;

public class Trapped extends ExStatus {
	
	public Trapped(Fighter fighter) {
		super(fighter);
	}
	
	public Trapped() {}

	/**
	 * Paired with onCancel so that a fighter fixed here is unfixed when the status ends through
	 * cancellation.
	 */
	@Override
	public void onAdd() {
		fighter.fix();
	}
	
	@Override
	public void onCancel() {
		fighter.unFix();
	}

	@Override
	public void otherCloseTo(Fighter fighter) {
		// Monsters never free the fighter; only a non-monster at minDistance 1 or less does.
		if(!fighter.isMonster()){
			if(MapUtils.minDistance(this.fighter.getX(), this.fighter.getY(), fighter.getX(), fighter.getY()) <= 1){
				this.fighter.removeExStatus(this.getType());
			}
		}
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.trapped;
	}
	
	@Override
	public String toString() {
		return "Trapped [fighter=" + fighter + "]";
	}
}
