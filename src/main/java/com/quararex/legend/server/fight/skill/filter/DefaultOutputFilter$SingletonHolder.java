/*
 * Holds the single DefaultOutputFilter, created once when this holder class is first initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class DefaultOutputFilter$SingletonHolder
{

    static DefaultOutputFilter singleton = new DefaultOutputFilter();

    private DefaultOutputFilter$SingletonHolder()
    {
    }

}
