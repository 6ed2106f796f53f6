/*
 * Describes an extra status a skill can apply: its type, base duration and value, their additions,
 * and its chance of success. All of these are fixed in the constructor, and there are no setters.
 */
package com.quararex.legend.server.fight.skill;

import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * 战斗输出中的技能状态信息
 * 
 *
 */
public class OutputExStatus {

    private ExStatusType exStatusType;
    
    private int duration;

    private double value;
    
    private double durationAddition;
    
    private double valueAddition;
    
    private double successRate;

    /**
     * The argument order puts durationAddition before value, so callers must pass duration,
     * durationAddition, value and valueAddition in that sequence.
     */
    public OutputExStatus(ExStatusType exStatusType,
			int duration, double durationAddition, double value, double valueAddition, double successRate) {
		super();
		this.exStatusType = exStatusType;
		this.duration = duration;
		this.durationAddition = durationAddition;
		this.value = value;
		this.valueAddition = valueAddition;
		this.successRate = successRate;
	}

	public ExStatusType getExStatusType() {
        return exStatusType;
    }

    public int getDuration() {
        return duration;
    }
    
    public double getValue() {
        return value;
    }

	public double getSuccessRate() {
		return successRate;
	}

	public double getDurationAddition() {
		return durationAddition;
	}
	
	public double getValueAddition() {
		return valueAddition;
	}
}
