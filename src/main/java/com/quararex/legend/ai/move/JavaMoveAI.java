/*
 * Steps a role one tile toward or away from a target, using the larger of the x and y gaps as
 * distance. move refuses on a negative move distance, pursues while hp exceeds the warning level
 * and otherwise flees. Both paths end in walk, which takes the first neighbouring tile the region
 * lets the role enter.
 */
package com.quararex.legend.ai.move;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

public class JavaMoveAI implements MoveAI {
	public static MoveAI getInstance() {
        return JavaMoveAISingletonHolder.singleton;
    }
	
	public boolean move(AIRole role, Fighter target) {
	    if (role.getMoveDistance() < 0) {
		    return false;
	    } else {
		    return (role.getHp() > role.getWarnHp()) ? 
				    pursue(role, target) : flee(role, target);
	    }
    }

	/*
	 * 追击
	 */
	private boolean pursue(AIRole role, Fighter target) {
		boolean returnValue = false;
		
		int dist = minDistance(role.getX(), role.getY(), target.getX(), target.getY());
		// At distance 0 or 1 nothing is tried. From (2,2) to a target at (5,3) the distance is 3,
		// so a neighbour at 2 such as (3,2) is tried first, then one still at 3.
		if (dist > 1) {
			if (walk(role, target.getX(), target.getY(), dist - 1)) {
				returnValue = true;
			} else if (walk(role, target.getX(), target.getY(), dist)) {
				returnValue = true;
			}
		}
		
		return returnValue;
    }

	/*
	 * 逃跑
	 */
	private boolean flee(AIRole role, Fighter target) {
		int dist = minDistance(role.getX(), role.getY(), target.getX(), target.getY());
		return walk(role, target.getX(), target.getY(), dist + 1) ? 
				true : walk(role, target.getX(), target.getY(), dist);
    }
	
	/*
	 * 尝试移动到相邻且与目标棋盘距离等于distance的格子，成功则返回true
	 */
	private boolean walk(AIRole role, short targetX, short targetY, int distance) {
		boolean result = true;
		final short currentX = role.getX();
		final short currentY = role.getY();
		
		for (short x = (short)(currentX - 1); x <= currentX + 1; x++) {
			for (short y = (short)(currentY - 1); y <= currentY + 1; y++) {
				// Entry is checked last, so the region only sees tiles that pass the bounds,
				// distance and last-position checks.
				if (x >= 0 && y >= 0
						&& (x != currentX || y != currentY)
						&& minDistance(x, y, targetX, targetY) == distance
						&& !role.isLastPosition(x, y)
						&& role.getFightableRegion().tryEnterTile(role, x, y)) {
					return result;
				}
			}
        }
		
		return false;
	}
	
	private int minDistance(short x1, short y1, short x2, short y2) {
		return Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
}
