/*
 * Mirrors the nearest finder to step away from the target: each step moves to the neighbour with
 * the largest score not above the current one.
 */
package com.quararex.legend.ai.move.path;

import com.quararex.legend.server.fight.TargetPosition;
import com.quararex.legend.server.fight.constants.Direction;

public class LineFarthestFinderImpl extends LineNearestFinderImpl {

	@Override
	public void update() {
		// Starting from Integer.MAX_VALUE lets the first step accept any neighbour score.
		currentValue = Integer.MAX_VALUE;
		getNextBestPosition();
	}
	
	public TargetPosition getNextBestPosition() {
		int lastValue = 0;
		int nextValue;
		TargetPosition result = null;
		TargetPosition position;
		for (byte d = 0; d < 8; d++) {
			position = Direction.valueOf(d).getOriginOffset().add(currentPosition); 
			nextValue = directionValues[d] = getManhattanValue(position.getX(), position.getY());
						
			// Strict > keeps the lowest direction index on ties, and a score of 0 is never picked.
			if (nextValue > lastValue && nextValue <= currentValue)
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
}
