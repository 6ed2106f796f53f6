/*
 * Holds the single MonsterOutputFilter, created once when this holder class is first initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class MonsterOutputFilter$SingletonHolder
{

    static MonsterOutputFilter singleton = new MonsterOutputFilter();

    private MonsterOutputFilter$SingletonHolder()
    {
    }

}
