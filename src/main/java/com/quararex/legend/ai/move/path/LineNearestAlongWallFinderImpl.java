/*
 * Biases the trace-avoiding finder toward wall-hugging routes by lowering the score of cells
 * beside a barrier.
 */
package com.quararex.legend.ai.move.path;

import com.quararex.legend.server.fight.TargetPosition;
import com.quararex.legend.server.fight.constants.Direction;

public class LineNearestAlongWallFinderImpl extends LineNearestExceptTraceFinderImpl {
	{
		exceptSteps = 8;
	}
	protected Integer getManhattanValue(short x, short y) {
		Integer v = super.getManhattanValue(x, y);
		TargetPosition position;
		for (byte d = 0; d < 8; d++) {
			position = Direction.valueOf(d).getOriginOffset().add(new TargetPosition(x, y));
			// Only plain distances get the 2-point bonus; e.g. a cell at distance 5 beside a wall
			// scores 3.
			if (map.isBarrier(position.getX(), position.getY()) && MIN_UNTRANSABLE > v) {
				v = v - 2;
				break;
			}
		}
		return v;
	}
}
