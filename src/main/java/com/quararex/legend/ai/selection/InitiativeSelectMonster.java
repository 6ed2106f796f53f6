/*
 * Lets the AI attack any monster, or any enemy tagged as assailable; it never raises a warning.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

/**
 *  主动攻击怪物
 */
public class InitiativeSelectMonster
	implements TargetSelection {

	public boolean assailable(AIRole aiRole, Fighter enemy, boolean assailTagged) {
		return enemy.isMonster() || assailTagged;
	}

	public boolean warn(AIRole aiRole, Fighter enemy, boolean alien) {
		return false;
	}
}
