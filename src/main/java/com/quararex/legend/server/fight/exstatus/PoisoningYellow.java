/*
 * Debuff that cuts both physical and magic defence by the fraction in value, so value 0.2 turns
 * defence 150 into 120.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 黄毒
 * 
 *
 */
public class PoisoningYellow extends ExStatus {

	public PoisoningYellow(Fighter fighter) {
		super(fighter);
	}
	
	public PoisoningYellow() {}

	@Override
	public ExStatusType getType() {
		return ExStatusType.poisoning_yellow;
	}
	
	@Override
	public int defend(int value) {
		return (int) (value * (1 - this.value));
	}

	@Override
	public int magicDefend(int value) {
		return (int) (value * (1 - this.value));
	}
	@Override
	public String toString() {
		return "poisoning_yellow [fighter=" + fighter + "]";
	}
}
