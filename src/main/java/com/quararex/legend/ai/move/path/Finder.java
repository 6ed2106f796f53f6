/*
 * Steps a mover one cell at a time: set the map and positions, call update or getNextBestPosition,
 * then read getCurrentPosition.
 */
package com.quararex.legend.ai.move.path;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.TargetPosition;

public interface Finder {
	/**
	 * Sentinel cell scores sit just below Integer.MAX_VALUE, above any real distance between short
	 * coordinates.
	 */
	public final static Integer BARRIER = Integer.MAX_VALUE;
	public final static Integer OUT_OF_MAP = Integer.MAX_VALUE - 1;
	public final static Integer FIGHTER = Integer.MAX_VALUE - 2;
	public final static Integer ALREADY_SEARCHED = Integer.MAX_VALUE - 3;
	public final static Integer MIN_UNTRANSABLE = Integer.MAX_VALUE - 4;
	
	void setCurrentPosition(short x, short y);
	
	void setTargetPosition(short targetPositionX, short targetPositionY);
	
	void setMap(FightableRegion map);
	
	TargetPosition getNextBestPosition();
	
	TargetPosition getCurrentPosition();
	
	void update();
}
