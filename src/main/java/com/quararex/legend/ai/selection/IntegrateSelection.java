/*
 * Attacks villains, monsters, pets and tagged enemies, and warns about every enemy.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

/**
 *  主动攻击恶人/怪物/宠物
 */
public class IntegrateSelection
	implements TargetSelection {

	public boolean assailable(AIRole aiRole, Fighter enemy, boolean assailTagged) {
		// A monster whose own AI answers warn(false) with true is spared; monsters must be AIRole
		// for this cast.
		if (enemy.isMonster() && ((AIRole)enemy).getAI().warn(false))
			return false;
		return enemy.isVillain() || enemy.isMonster()
				|| enemy.isPet() || assailTagged;
	}

	public boolean warn(AIRole aiRole, Fighter enemy, boolean alien) {
		return true;
	}

}
