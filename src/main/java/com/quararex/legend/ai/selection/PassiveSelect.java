/*
 * Only fights back: an enemy is assailable just when tagged, and no enemy triggers a warning.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

/**
 *  被动反击，不主动攻击/不警醒
 */
public class PassiveSelect
	implements TargetSelection {

	public boolean assailable(AIRole aiRole, Fighter enemy, boolean assailTagged) {
		return assailTagged;
	}

	public boolean warn(AIRole aiRole, Fighter enemy, boolean alien) { 
		return false;
	}

}
