/*
 * Holds the single EnemyOutputFilter, created once when this holder class is initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class EnemyOutputFilter$SingletonHolder
{

    static EnemyOutputFilter singleton = new EnemyOutputFilter();

    private EnemyOutputFilter$SingletonHolder()
    {
    }

}
