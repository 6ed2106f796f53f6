/*
 * Holds the single FriendOutputFilter, created once when this holder class is first initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class FriendOutputFilter$SingletonHolder
{

    static FriendOutputFilter singleton = new FriendOutputFilter();

    private FriendOutputFilter$SingletonHolder()
    {
    }

}
