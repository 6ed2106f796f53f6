/*
 * Buff that multiplies hit by 1 + value.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

public class IncreaseHit extends ExStatus {

	public IncreaseHit(Fighter fighter) {
		super(fighter);
	}

	public IncreaseHit() {
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.hit;
	}

	@Override
	public int hit(int value) {
		// Truncates toward zero: hit 50 with value 0.5 gives 75.
		return (int) (value * (1.0 + this.value));
	}

	@Override
	public String toString() {
		return "IncreaseHit [fighter=" + fighter + "]";
	}

}
