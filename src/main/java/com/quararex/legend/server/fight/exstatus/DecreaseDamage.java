/*
 * Status that scales incoming damage down by the fraction held in value.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 
 * 伤害降低状态
 * 
 * 
 */
public class DecreaseDamage extends ExStatus {

	public DecreaseDamage(Fighter fighter, double value) {
		super(fighter);
		this.value = value;
	}
	
	public DecreaseDamage() {
	}

	@Override
	public int decreaseDamage(int damage) {
		// Keeps damage times (1 - value) unless that is negative or larger than the input, in
		// which case the original damage is returned. For example, damage 100 with value 0.3 gives
		// 70, while value 1.5 gives -50 and so returns 100.
		double result = damage * (1 - value);
		return (int) (result < 0 || result > damage ? damage : result);
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.decrease_damage;
	}
	
	@Override
	public String toString() {
		return "DecreaseDamage [fighter=" + fighter + ", value=" + value + "]";
	}


}
