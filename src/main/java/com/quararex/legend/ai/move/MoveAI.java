/*
 * Contract for one movement decision of an AI role toward a target.
 */
package com.quararex.legend.ai.move;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

public interface MoveAI {
    boolean move(AIRole role, Fighter target);
}
