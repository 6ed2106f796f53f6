/*
 * Holds the single PlayerEnemyOutputFilter, created once when this holder class is first
 * initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class PlayerEnemyOutputFilter$SingletonHolder
{

    static PlayerEnemyOutputFilter singleton = new PlayerEnemyOutputFilter();

    private PlayerEnemyOutputFilter$SingletonHolder()
    {
    }

}
