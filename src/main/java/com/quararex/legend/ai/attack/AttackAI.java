/*
 * Contract for a fighter's attack step and its precondition check.
 */
package com.quararex.legend.ai.attack;

import com.quararex.legend.server.fight.Fighter;

public interface AttackAI {
    boolean attack(Fighter role, Fighter target);
    boolean can_attack(Fighter role, Fighter target);
}
