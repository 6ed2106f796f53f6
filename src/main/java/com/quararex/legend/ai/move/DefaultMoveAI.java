/*
 * Fallback move behaviour that never moves; move always returns false, and one shared instance
 * comes from the holder.
 */
package com.quararex.legend.ai.move;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

public class DefaultMoveAI implements MoveAI {

    public static DefaultMoveAI getInstance() {
        return DefaultMoveAISingletonHolder.singleton;
    }

    public boolean move(AIRole r, Fighter target) {
        // do nothing
        return false;
    }
}
