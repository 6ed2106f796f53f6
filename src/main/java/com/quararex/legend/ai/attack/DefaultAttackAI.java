/*
 * Fallback attack behaviour that never attacks: both methods return false, and one shared instance
 * comes from the holder class.
 */
package com.quararex.legend.ai.attack;

import com.quararex.legend.server.fight.Fighter;

public class DefaultAttackAI implements AttackAI {
    
    public static AttackAI getInstance() {
        return DefaultAttackAISingletonHolder.singleton;
    }
    
    public boolean attack(Fighter role, Fighter target) {
        return false;
    }

    public boolean can_attack(Fighter role, Fighter target) {
        return false;
    }

}
