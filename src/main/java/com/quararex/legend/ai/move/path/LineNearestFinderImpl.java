/*
 * Moves greedily toward a target. getNextBestPosition scores the eight neighbours of
 * currentPosition with getManhattanValue and steps to the lowest score not below currentValue; it
 * stays put when none qualifies. update resets that floor to 0 first. The map must be set before
 * any search.
 */
package com.quararex.legend.ai.move.path;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.TargetPosition;
import com.quararex.legend.server.fight.constants.Direction;

public class LineNearestFinderImpl implements Finder {
	FightableRegion map;
	TargetPosition targetPosition;
	{
		targetPosition = new TargetPosition(0, 0);
		currentPosition = new TargetPosition(0, 0);
		directionValues = new int[8];
		currentValue = 0;
	}
	TargetPosition currentPosition;
	int directionValues[];
	int currentValue;

	public void update() {
		currentValue = 0;
		getNextBestPosition();
	}

	public TargetPosition getCurrentPosition() {
		return currentPosition;
	}

	public void setTargetPosition(short targetPositionX, short targetPositionY) {
	}

	public void setMap(FightableRegion map) {
		this.map = map;
	}

	public void setCurrentPosition(short x, short y) {
	}

	public TargetPosition getNextBestPosition() {
		// A barrier equals this start value, so the strict < never picks one; ties keep the lowest
		// direction index.
		int lastValue = Integer.MAX_VALUE;
		int nextValue;
		TargetPosition result = null;
		TargetPosition position;
		for (byte d = 0; d < 8; d++) {
			position = Direction.valueOf(d).getOriginOffset().add(currentPosition); 
			// Every neighbour's score is kept in directionValues, indexed by direction.
			nextValue = directionValues[d] = getManhattanValue(position.getX(), position.getY());
						
			if (nextValue < lastValue && nextValue >= currentValue)
			{
				lastValue = nextValue;
				result = position;
			}
		}

		if (result != null) 
		{
			currentPosition = result;
			currentValue = lastValue;
		}
		
		return currentPosition;
	}

	protected Integer getManhattanValue(short x, short y) {
		Integer manhattanValue;
		// First match wins: barrier, then fighter, then out of map. E.g. target (5,2) and cell
		// (3,7) give 5 + 2 = 7.
		if (map.isBarrier(x, y))
			manhattanValue = BARRIER;
		else if (map.getFighter(x, y) != null) {
			manhattanValue = FIGHTER;
		} else if (map.isOutOfMap(x, y))
			manhattanValue = OUT_OF_MAP;
		else {
			int dy = targetPosition.getY() - y;
			int dx = targetPosition.getX() - x;
			manhattanValue = Math.abs(dy) + Math.abs(dx);
		}
		return manhattanValue;
	}
}
