/*
 * Status that scales magic defence by 1 + value, as set through the constructor or
 * ExStatusFactory.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 
 * 降低魔法攻击用
 * 
 * 
 */
public class IncreaseMagicDefence extends ExStatus {

	public IncreaseMagicDefence(Fighter fighter, double value) {
		super(fighter);
		this.value = value;
	}
	
	public IncreaseMagicDefence() {}

	@Override
	public int magicDefend(int value) {
		// A negative value lowers magic defence instead: 200 with value -0.25 gives 150, while
		// 0.25 gives 250.
		return (int) (value * (1 + this.value));
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.magic_defence;
	}
	
	@Override
	public String toString() {
		return "MagicDefence [fighter=" + fighter + ", value=" + value + ", startTime=" + startTime + ", duration="
				+ duration + "]";
	}


}
