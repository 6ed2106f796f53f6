/*
 * Owns the battle result window and the data it shows: show() builds the window on first use and
 * then shows it, and hide() makes it invisible and re-enables it. The window reads resultType and
 * title from this panel while painting, and uses hudLayer once the back button fires.
 */
package com.belromex.game.battle.result;

import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

public class BattleResultPanel
{
    public boolean visible;
    public ArrayList winItems = null;
    public ArrayList loseItems = null;
    public byte resultType = 0;
    public String title = null;
    public BattleResultWindow resultWindow = null;
    public GameScene hudLayer;

    public BattleResultPanel(GameScene parent)
    {
        this.hudLayer = parent;
        this.winItems = new ArrayList();
        this.loseItems = new ArrayList();
    }

    public void show()
    {
        // The window is created lazily, so it and its resources exist only after the first show().
        if (this.resultWindow == null)
            createWindow();
        this.resultWindow.show();
    }

    public void hide()
    {
        if (this.resultWindow == null)
            return;
        this.resultWindow.setVisible(false);
        this.resultWindow.setDisabled(false);
    }

    private void createWindow()
    {
        short[] sIndex = new short[2];
        short[] position = new short[4];

        position[0] = 0;
        position[1] = 0;
        position[2] = 0;
        position[3] = 0;

        // Centres the 678 by 405 window and pushes it 30 pixels down; on an 800 by 480 screen this
        // gives (61, 67).
        sIndex[0] = (short) (this.hudLayer.screenWidth - 678 >> 1);
        sIndex[1] = (short) ((this.hudLayer.screenHeight - 405 >> 1) + 30);

        this.resultWindow = new BattleResultWindow(
                "ui_game/battle_result.anm", sIndex, position);

        this.resultWindow.setStateListener(HudLayoutManager.getInstance().leftSideBar);
        this.resultWindow.setVisible(true);
        this.resultWindow.setPanel(this);
        this.resultWindow.index = 18;
        WidgetManager.getInstance().addWidget(this.resultWindow);
    }
}
