/*
 * Healing status that only reports the treatment type. It overrides none of the stat or event
 * hooks, so each one keeps the base behaviour.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 治疗状态
 * 
 *
 */
public class Treatment extends ExStatus {

	public Treatment(Fighter fighter) {
		super(fighter);
	}
	
	public Treatment() {}


	@Override
	public ExStatusType getType() {
		return ExStatusType.treatment;
	}
	@Override
	public String toString() {
		return "Treatment [fighter=" + fighter + "]";
	}

	
}
