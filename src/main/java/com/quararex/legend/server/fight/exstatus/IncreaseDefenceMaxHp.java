/*
 * Buff that raises both defence and HP capacity by the same fraction held in value.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 
 * 增加防御和最大HP
 * 
 * 
 */
public class IncreaseDefenceMaxHp extends ExStatus{

	public IncreaseDefenceMaxHp(Fighter fighter, double value) {
		super(fighter);
		this.value = value;
	}
	
	public IncreaseDefenceMaxHp(){
		
	}

	@Override
	public int defend(int value) {
		double result = value * (1 + this.value);
		return (int) result;
	}
	@Override
	public int hpCapacity(int HPCapacity) {
		// Uses the same scaling as defend; for example, HP capacity 1000 with value 0.1 gives 1100
		// after truncation.
		double result = HPCapacity * (1 + this.value);
		return (int) result;
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.defence_maxhp;
	}

}
