/*
 * Lazily created singleton that maps an ExStatusType to a new status instance and seeds its
 * duration, value, valueAddition and start time. The returned status has no fighter, so the caller
 * must set one before its hooks run.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.constants.ExStatusType;

public class ExStatusFactory {

	/**
	 * Holder idiom: the singleton is built the first time getInstance loads this nested class.
	 */
	private static class SingletonHolder {
		static ExStatusFactory singleton = new ExStatusFactory();
	}

	public static ExStatusFactory getInstance() {
		return SingletonHolder.singleton;
	}

	public ExStatus getExStatus(ExStatusType statusType, int duration, double value, double valueAddition) {
		ExStatus efs = null;
		// A null type returns null.
		if (statusType != null) {

			switch (statusType) {
			case decrease_damage:
				efs = new DecreaseDamage();
				break;
			case defence_maxhp:
				efs = new IncreaseDefenceMaxHp();
				break;
			case magic_defence:
				efs = new IncreaseMagicDefence();
				break;
			case invisible:
				efs = new Invisible();
				break;
			case trapped:
				efs = new Trapped();
				break;
			case dead:
				efs = new GHBStatus();
				break;
			case treatment:
				efs = new Treatment();
				break;
			case poisoning_grey:
				efs = new PoisoningGrey();
				break;
			case defend:
				efs = new IncreaseDefence();
				break;
			case hot_wheels:
				efs = new HotWheels();
				break;
			case blaze:
				efs = new Blaze();
				break;
			case poisoning_yellow: 
				efs = new PoisoningYellow();
				break;
			case hit:
				efs = new IncreaseHit();
				break;
			default:
				// Types without a case, such as non, return null before any field is set.
				return efs;
			}

			// A fresh instance starts at zero, so these adds act as assignment. startTime is set
			// to now, so invalid counts the duration from this call.
			efs.addDuration(duration);
			efs.addValue(value);
			efs.addValueAddition(valueAddition);
			efs.setStartTime(System.currentTimeMillis());
		}

		return efs;
	}
}
