/*
 * Holds the single factory, built when this class first initializes.
 */
package com.quararex.legend.ai.attack;

class LuaAttackAIFactorySingletonHolder {
    static LuaAttackAIFactory singleton = new LuaAttackAIFactory();
}
