/*
 * Status whose only behaviour is returning true from isInvisible, overriding the base false.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;

public class Invisible extends ExStatus {
	
	public Invisible(Fighter fighter) {
		super(fighter);
	}
	
	public Invisible() {}


	@Override
	public ExStatusType getType() {
		return ExStatusType.invisible;
	}
	
	
	@Override
	public String toString() {
		return "Invisible [fighter=" + fighter + "]";
	}


	@Override
	public boolean isInvisible() {
		return true;
	}
	
}
