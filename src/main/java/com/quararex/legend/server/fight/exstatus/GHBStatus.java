/*
 * Behaviourless marker status reporting the dead type, which ExStatusFactory maps to this class.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.constants.ExStatusType;

/**
 * GHB操作
 * 
 */
public class GHBStatus extends ExStatus {

	@Override
	public ExStatusType getType() {
		return ExStatusType.dead;
	}
}
