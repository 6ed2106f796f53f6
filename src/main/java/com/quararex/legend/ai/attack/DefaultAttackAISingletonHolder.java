/*
 * Holds the shared default attack AI, built when this class initializes.
 */
package com.quararex.legend.ai.attack;

class DefaultAttackAISingletonHolder {
    static DefaultAttackAI singleton = new DefaultAttackAI();
}
