/*
 * Selection for fighters with no targeting: it neither attacks nor warns about any enemy, whatever
 * the tag.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

public class EmptyTargetSelection
	implements TargetSelection {

	public boolean assailable(AIRole aiRole, Fighter enemy, boolean assailTagged) {
		return false;
	}

	public boolean warn(AIRole aiRole, Fighter enemy, boolean alien) {
		return false;
	}
}
