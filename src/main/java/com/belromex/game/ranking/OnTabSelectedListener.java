/*
 * Callback through which TabBar reports the index of a newly selected tab.
 */
package com.belromex.game.ranking;

public abstract interface OnTabSelectedListener
{
    public abstract void onTabChanged(int tabIndex);
}
