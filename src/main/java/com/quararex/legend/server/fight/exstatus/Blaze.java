/*
 * Burning damage-over-time status that reuses AbstractContinuedHurt's tick with the pure-hurt flag
 * set.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 燃烧
 * 
 *
 */
public class Blaze extends AbstractContinuedHurt {
	
	public Blaze(Fighter source, Fighter fighter) {
		super(source, fighter, true);	
	}
	
	/**
	 * Used by ExStatusFactory, which then adds duration and value; fighter and source are assigned
	 * afterwards.
	 */
	public Blaze() {
		super(true);
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.blaze;
	}
	
	@Override
	public String toString() {
		return "Blaze [fighter=" + fighter + "]";
	}
}
