/*
 * Adds a short memory to the nearest finder: each position chosen by update is stored, and stored
 * cells score ALREADY_SEARCHED, so later steps avoid them.
 */
package com.quararex.legend.ai.move.path;

import com.quararex.legend.server.fight.TargetPosition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * 在LineNearest算法的基础上修改
 * 排除最近的若干步
 *
 */
public class LineNearestExceptTraceFinderImpl extends LineNearestFinderImpl {
	int exceptSteps = 8;
	{
		// Insertion-ordered map that drops its oldest entry once it holds more than exceptSteps,
		// read on each put, so only the last eight positions are remembered by default.
		steps = new LinkedHashMap() {
			private static final long serialVersionUID = 1L;

			protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > exceptSteps;
            }
		};
	}
	LinkedHashMap steps;
	
	/**
	 * Unlike the parent, currentValue is kept here, not reset.
	 */
	public void update() {
		TargetPosition targetPosition = getNextBestPosition();
		//用于排除搜索过的
		steps.put(targetPosition, Boolean.TRUE);
	}
	
	protected Integer getManhattanValue(short x, short y) {
		return alreadySearched(x, y)? ALREADY_SEARCHED : super.getManhattanValue(x, y);
	}

	public int getExceptSteps() {
		return exceptSteps;
	}
	
	public void setExceptSteps(int exceptSteps) {
		this.exceptSteps = exceptSteps;
	}

	protected boolean alreadySearched(short x, short y) {
		Boolean searched = (Boolean)steps.get(new TargetPosition(x, y));
		return Boolean.TRUE.equals(searched);
	}
}
