/*
 * Holds the single LevelOutputFilter, created once when this holder class is initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class LevelOutputFilter$SingletonHolder
{

    static LevelOutputFilter singleton = new LevelOutputFilter();

    private LevelOutputFilter$SingletonHolder()
    {
    }

}
