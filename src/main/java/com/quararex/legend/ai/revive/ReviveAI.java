package com.quararex.legend.ai.revive;

import com.quararex.legend.server.fight.Fighter;

/**
 * Chosen through ReviveAIFactory by whether revival is allowed.
 */
public interface ReviveAI {
	/**
	 * @param fighter 复活发起人
	 * @return true 如果复活成功, 否则false.
	 */
	boolean revive(Fighter fighter);
}
