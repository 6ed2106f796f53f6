/*
 * A ReviveAI that never revives: revive always returns false.
 */
package com.quararex.legend.ai.revive;

import com.quararex.legend.server.fight.Fighter;

public class EmptyReviveAI
	implements ReviveAI {

	public boolean revive(Fighter fighter) {
		return false;
	}
}
