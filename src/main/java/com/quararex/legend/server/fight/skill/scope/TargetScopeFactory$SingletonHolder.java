/*
 * Holds the single TargetScopeFactory, created once when this holder class is initialized.
 */
package com.quararex.legend.server.fight.skill.scope;

class TargetScopeFactory$SingletonHolder
{

    static TargetScopeFactory singleton = new TargetScopeFactory();

    private TargetScopeFactory$SingletonHolder()
    {
    }

}
