/*
 * Lets the AI attack players, pets and tagged enemies, but only those that Util.containPoint
 * places inside the view area around the AI; it never warns.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.ai.util.Util;
import com.quararex.legend.server.fight.Fighter;

/**
 *  主动攻击玩家
 */
public class InitiativeSelectPlayer
	implements TargetSelection {

	public boolean assailable(AIRole aiRole, Fighter enemy, boolean assailTagged) {
		// Even a tagged enemy outside the view is refused.
		return (enemy.isPlayer() || enemy.isPet() || assailTagged) && Util.containPoint(aiRole.getX(),
				aiRole.getY(), aiRole.getViewWidth(), aiRole.getViewLength(),
				enemy.getX(), enemy.getY());
	}

	public boolean warn(AIRole aiRole, Fighter enemy, boolean alien) {
		return false;
	}
}
