/*
 * Recovery effect that keeps its own total, interval and per-tick amount, passes them to the
 * output effect, and attaches a treatment status built from them.
 */
package com.quararex.legend.server.fight.skill.effect;

import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.OutputExStatus;
import com.quararex.legend.server.fight.skill.SkillEffect;

public class SingleRecoverHealthEffect extends SkillEffect {
	
	private int recoverValue, interval, onceValue;

	@Override
	protected void takeEffect(Trick trick) {
		FightEffect effect = trick.createOutputEffect(false);
		effect.setRecover(recoverValue, onceValue, interval);
		// Derived value is recoverValue / (onceValue * interval) in integer division, or 0 when
		// that product is 0; e.g. 300 / (10 * 3) = 10.
		int value = (onceValue * interval);
		value = value != 0 ? (recoverValue / value) : 0;
		// Replaces the inherited outputExStatus field on every call.
		outputExStatus = new OutputExStatus(ExStatusType.treatment, value, 0D, 0D, 0D, 0D);
		effect.addExStatus(outputExStatus);
	}

	@Override
	public void setRecoverHitPoints(int recoverValue, int interval, int onceValue) {
		this.recoverValue = recoverValue;
		this.interval = interval;
		this.onceValue = onceValue;
	}

	@Override
	public int getRecoverInterval() {
		return interval;
	}

	@Override
	public int getRecoverOnceValue() {
		return onceValue;
	}

}
