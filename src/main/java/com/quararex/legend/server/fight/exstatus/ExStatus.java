/*
 * Base type for timed fight statuses bound to a fighter. It holds a magnitude (value), an extra
 * parameter (valueAddition), a start time and a duration in milliseconds. Its hooks return their
 * input unchanged or do nothing; subclasses override them to alter defence, magic defence, hit, HP
 * capacity or incoming damage, or to react when added, cancelled or approached. A status is
 * invalid once its fighter is null or dead, no longer carries this type, or its duration has
 * elapsed since startTime.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 每种ExStatus用一个类表述
 * 
 * 
 */
public abstract class ExStatus {
	protected Fighter fighter;

	protected double value;

	protected long startTime;
	
	/**
	 * Fighter who applied the status; AbstractContinuedHurt uses it as the attacker and the
	 * recipient of kills.
	 */
	protected Fighter source;

	protected int duration;
	
	/**
	 * Extra per-type parameter; HotWheels narrows it to a byte and uses it as the burst's
	 * affected-role count.
	 */
	protected double valueAddition;

	public ExStatus(Fighter fighter) {
		this.fighter = fighter;
	}

	public ExStatus() {
	}

	
	/**
	 * 向fighter 身上减值
	 */
	public void inflict() {}

	/**
	 * 添加保护状态，先执行特殊操作,即激发后的操作
	 */
	public void onAdd() {
	}

	/**
	 * 状态取消时候的特殊处理
	 */
	public void onCancel() {
	}

	/**
	 * 保护状态是否有效
	 * 
	 * @return
	 */
	public boolean invalid() {
		// Elapsed time is compared with duration: a status started at 1000 with duration 500 is
		// invalid from 1500 on, and duration 0 makes it invalid at once.
		return fighter == null
				|| fighter.isDead()
				|| !fighter.hasExStatus(this.getType())
				|| (System.currentTimeMillis() - startTime >= duration);
	}

	public int defend(int value) {
		return value;
	}

	public int hpCapacity(int value) {
		return value;
	}

	public int magicDefend(int value) {
		return value;
	}

	public int hit(int value) {
		return value;
	}

	public int decreaseDamage(int damage) {
		return damage;
	}

	/**
	 * Zeroing duration makes the time check in invalid pass immediately.
	 */
	public void cancel() {
		duration = 0;
	}

	/**
	 * Adds to the current value rather than replacing it; on a fresh instance from ExStatusFactory
	 * this amounts to setting it.
	 */
	public void addValue(double appendValue) {
		this.value += appendValue;
	}

	public void addDuration(int appendDuration) {
		this.duration += appendDuration;
	}

	public abstract ExStatusType getType();

	public int getDuration() {
		return duration;
	}

	public Fighter getFighter() {
		return fighter;
	}

	public void setFighter(Fighter fighter) {
		this.fighter = fighter;
	}
	
	public void closeToOther(Fighter fighter){}
	
	public void otherCloseTo(Fighter fighter){}
	
	public double attack(){
		return 0;
	}
	
	public boolean moveable(){
		return true;
	}
	

	public boolean isInvisible() {
		return false;
	}
	
	public void setValueAddition(double valueAddition) {
		this.valueAddition = valueAddition;
	}
	
	public void addValueAddition(double valueAddition) {
		this.valueAddition += valueAddition;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public Fighter getSource() {
		return source;
	}

	public void setSource(Fighter source) {
		this.source = source;
	}
	

	
}
