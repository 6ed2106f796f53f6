/*
 * Grey poison damage-over-time status. It inherits AbstractContinuedHurt's tick, which applies
 * value as magic hurt from source with the pure-hurt flag set.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 灰毒
 * 
 *
 */
public class PoisoningGrey extends AbstractContinuedHurt {
	
	public PoisoningGrey(Fighter source, Fighter fighter) {
		super(source, fighter, true);
	}
	
	public PoisoningGrey() {
		super(true);
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.poisoning_grey;
	}
	
	@Override
	public String toString() {
		return "poisoning_grey [fighter=" + fighter + "]";
	}

}
