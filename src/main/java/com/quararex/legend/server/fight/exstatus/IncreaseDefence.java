/*
 * Defence buff that multiplies defence by 1 + value and truncates, so defence 80 with value 0.25
 * becomes 100.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 
 * 增加防御
 * 
 * 
 */
public class IncreaseDefence extends ExStatus{

	public IncreaseDefence(Fighter fighter) {
		super(fighter);
	}
	
	public IncreaseDefence(){
		
	}

	@Override
	public ExStatusType getType() {
		return ExStatusType.defend;
	}

	@Override
	public int defend(int value) {
		double result = value * (1 + this.value);
		return (int) result;
	}
	
	@Override
	public String toString() {
		return "increase_maxhp [fighter=" + fighter + "]";
	}

}
