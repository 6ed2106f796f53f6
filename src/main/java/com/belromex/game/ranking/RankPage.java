/*
 * Pairs a tab bar with a list of rank panels, using the tab index directly as the panel index. A
 * tab selection switches the current panel and requests a refresh if that panel has no data yet.
 * Touches go to the tab bar first and reach the current panel only when no tab took them.
 */
package com.belromex.game.ranking;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

public class RankPage implements OnTabSelectedListener
{
    private TabBar tabBar;
    private ArrayList pages = new ArrayList();

    private int selectedIndex = 0;

    public RankPage()
    {
        // Tabs start 40 pixels right of and 10 below the ranking scene origin, each 140 by 40,
        // laid out horizontally.
        setTabBar(new TabBar(RankingScene.getInstance().getX() + 40,
                RankingScene.getInstance().getY() + 10, 140, 40, (byte) 0));

        getTabBar().setListener(this);
        // Creates panel 0 so currentPage() has something to return before any tab is added.
        addPage(null, null);
    }

    public void addTab(UiButton tabButton)
    {
        getTabBar().addTab(tabButton);
        RankPanel panel = new RankPanel((byte) 0);
        this.pages.add(panel);
    }

    public void addPage(String label, TouchListener listener)
    {
        RankPanel panel = new RankPanel((byte) 0);
        this.pages.add(panel);
    }

    public RankPanel currentPage()
    {
        return (RankPanel) this.pages.get(this.selectedIndex);
    }

    public void updateCurrentPage()
    {
        currentPage().updatePanel();
        getTabBar().updateTabs();
    }

    public void draw(Graphics g)
    {
        currentPage().drawPanel(g);
        getTabBar().draw(g);
    }

    public boolean handleTouch(short x, short y, int event)
    {
        boolean handled = getTabBar().handleTabTouch(x, y, event);
        if (handled) {
            return handled;
        }

        return currentPage().handleTouch(x, y, event);
    }

    public TabBar getTabBar()
    {
        return this.tabBar;
    }

    public void setTabBar(TabBar tabBar)
    {
        this.tabBar = tabBar;
    }

    /**
     * A panel that already holds data is shown without a new request.
     */
    @Override
    public void onTabChanged(int tabIndex)
    {
        this.selectedIndex = tabIndex;
        if (currentPage().getRankData() == null)
            RankManager.getInstance().refreshRank();
    }

    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    public RankPanel getPage(int index)
    {
        return (RankPanel) this.pages.get(index);
    }
}
