/*
 * Lays out UiButton tabs in a row or a column from a base point and a fixed spacing, and uses the
 * same formula both to draw them and to hit-test touches. A release inside a tab sets that tab's
 * frame to 1 and every other tab's frame to 0, then passes the index to the listener.
 */
package com.belromex.game.ranking;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

public class TabBar
{
    private OnTabSelectedListener owner;
    private ArrayList tabs = new ArrayList();

    private int baseX;
    private int baseY;

    private int tabSpacingX;
    private int tabSpacingY;

    /**
     * 0 lays tabs out horizontally, and any other value vertically.
     */
    private int layoutMode;

    /**
     * tabWidth and tabHeight serve both as the step between tabs and as each tab's touch size.
     */
    public TabBar(int offsetX, int offsetY, int tabWidth, int tabHeight,
            byte orientation)
    {
        setBaseX(offsetX);
        setBaseY(offsetY);
        setSpacingX(tabWidth);
        setSpacingY(tabHeight);
        setLayoutMode(orientation);
    }

    public void addTab(UiButton tabButton)
    {
        tabButton.releaseFrame();
        tabButton.setFrameFixed(true);

        this.tabs.add(tabButton);

        // The first tab added starts on frame 1, so it looks selected, without notifying the
        // listener.
        if (this.tabs.size() == 1)
            tabButton.setFrame(1);
    }

    public void setBaseX(int x)
    {
        this.baseX = x;
    }

    public void setBaseY(int y)
    {
        this.baseY = y;
    }

    public void setSpacingX(int x)
    {
        this.tabSpacingX = x;
    }

    public void setSpacingY(int y)
    {
        this.tabSpacingY = y;
    }

    public void draw(Graphics g)
    {
        for (int i = 0; i < this.tabs.size(); i++)
            if (this.layoutMode == 0) {
                ((UiButton) this.tabs.get(i)).paintAt(g, (short) (this.baseX
                        + this.tabSpacingX * i), (short) this.baseY, null);
            } else
                ((UiButton) this.tabs.get(i)).paintAt(g, (short) this.baseX,
                        (short) (this.baseY + this.tabSpacingY * i), null);
    }

    public void updateTabs()
    {
        for (int i = 0; i < this.tabs.size(); i++)
            ((UiButton) this.tabs.get(i)).update();
    }

    /**
     * Only mode 1 can select a tab; other modes return false, so the caller passes them on. Edges
     * are exclusive: with a base x of 40 and a width of 140, a touch at x 180 misses both tab 0
     * and tab 1.
     */
    protected boolean handleTabTouch(short offsetX, short offsetY, int mode)
    {
        boolean handled = false;

        if (mode == 1) {
            for (int i = 0; i < this.tabs.size(); i++) {
                int tabX;
                int tabY;
                if (this.layoutMode == 0) {
                    tabX = this.baseX + this.tabSpacingX * i;
                    tabY = this.baseY;
                } else {
                    tabX = this.baseX;
                    tabY = this.baseY + this.tabSpacingY * i;
                }

                if ((tabX >= offsetX) || (tabX + this.tabSpacingX <= offsetX)
                        || (tabY >= offsetY)
                        || (tabY + this.tabSpacingY <= offsetY))
                    continue;
                selectTab(i);

                return true;
            }

        }

        return handled;
    }

    private void selectTab(int index)
    {
        for (int i = 0; i < this.tabs.size(); i++)
            ((UiButton) this.tabs.get(i)).setFrame(0);
        ((UiButton) this.tabs.get(index)).setFrame(1);

        // The listener must be set with setListener before any tab is selected.
        this.owner.onTabChanged(index);
    }

    public void setLayoutMode(int mode)
    {
        this.layoutMode = mode;
    }

    public void setListener(OnTabSelectedListener listener)
    {
        this.owner = listener;
    }
}
