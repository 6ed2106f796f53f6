/*
 * Satisfies Finder without doing anything: the setters ignore their arguments, update does
 * nothing, and both position getters return null, so callers must handle a null position.
 */
package com.quararex.legend.ai.move.path;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.TargetPosition;

public class TraceFinderImpl
	implements Finder {

	public void update() {
		
	}

	public TargetPosition getCurrentPosition() {
		return null;
	}

	public void setMap(FightableRegion map) {
	}

	public TargetPosition getNextBestPosition() {
		return null;
	}

	public void setCurrentPosition(short x, short y) {
		
	}

	public void setTargetPosition(short targetPositionX,
			short targetPositionY) {
		
	}

}
