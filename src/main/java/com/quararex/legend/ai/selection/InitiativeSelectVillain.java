/*
 * Lets the AI attack villains, or any enemy tagged as assailable; warn always returns false.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

/**
 *  主动攻击恶人
 */
public class InitiativeSelectVillain
	implements TargetSelection {

	public boolean assailable(AIRole aiRole, Fighter enemy, boolean assailTagged) {
		return enemy.isVillain() || assailTagged;
	}

	public boolean warn(AIRole aiRole, Fighter enemy, boolean alien) {
		return false;
	}
}
