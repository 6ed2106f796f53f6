/*
 * Owns the room list's two panels and the rooms they show. open builds each panel on first use,
 * otherwise reloads the left panel's rows and shows both again; clearSelection only hides them,
 * while close also detaches them and drops the references so the next open builds new ones. Both
 * panels are placed inside one centred 749 by 475 area.
 */
package com.belromex.game.room;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.legend.R;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.LockHeaderBar;

import java.util.ArrayList;

public class RoomListManager
{
    public GameScene scene;
    public boolean needsRefresh;
    /**
     * Holds BattleRoom objects; list positions double as row indexes in the left panel's all list.
     */
    public ArrayList rooms = null;
    public RoomListLeftPanel leftPanel = null;
    public RoomListRightPanel rightPanel = null;
    
    public RoomListManager(GameScene scene)
    {
        this.rooms = null;
        this.leftPanel = null;
        this.rightPanel = null;
        this.scene = scene;
        this.rooms = new ArrayList();
    }
    
    public void open()
    {
        if (rightPanel == null)
        {
            createRightPanel();
            layoutRightPanel();
        }
        else
        {
            layoutRightPanel();
        }
        if (leftPanel == null)
        {
            createLeftPanel();
            layoutLeftPanel();
        }
        else
        {
            // Lists are cleared first because loadRooms only appends, so reopening does not
            // duplicate rows.
            leftPanel.clearLists();
            leftPanel.loadRooms(this);
            layoutLeftPanel();
        }
    }
    
    public void clearSelection()
    {
        disableLeftPanel();
        disableRightPanel();
    }
    
    public void close()
    {
        clearSelection();
        if (leftPanel != null)
        {
            leftPanel.detach();
            leftPanel = null;
        }
        if (rightPanel != null)
        {
            rightPanel.detach();
            rightPanel = null;
        }
    }
    
    private void disableLeftPanel()
    {
        if (leftPanel != null)
        {
            // Hides the panel but keeps it registered, and setDisabled(false) leaves it enabled
            // for the next show.
            leftPanel.setVisible(false);
            leftPanel.setDisabled(false);
        }
    }
    
    private void disableRightPanel()
    {
        if (rightPanel != null)
        {
            rightPanel.setVisible(false);
            rightPanel.setDisabled(false);
        }
    }
    
    private void layoutLeftPanel()
    {
        leftPanel.show();
    }
    
    private void layoutRightPanel()
    {
        rightPanel.show();
    }
    
    private void createLeftPanel()
    {
        short margin[] = new short[4];
        short pos[] = new short[2];
        margin[0] = 0;
        margin[1] = 0;
        margin[2] = 0;
        margin[3] = 0;
        // Centres the 749 by 475 area: on a 1280 by 720 screen, x = (531 >> 1) + 16 = 281 and y =
        // 245 >> 1 = 122.
        pos[0] = (short)(((scene.screenWidth - 749) >> 1) + 16);
        pos[1] = (short)((scene.screenHeight - 475) >> 1);
        leftPanel = new RoomListLeftPanel("ui_game/roomlist_left.anm", pos, margin);
        leftPanel.setStateListener(HudLayoutManager.getInstance().bottomBar);
        // initLists must come before loadRooms, which adds rows to the lists it creates and also
        // gives the panel its manager.
        leftPanel.initLists();
        leftPanel.dispatchTab();
        leftPanel.loadRooms(this);
        leftPanel.setVisible(true);
        leftPanel.index = 15;
        WidgetManager.getInstance().addWidget(leftPanel);
    }
    
    private void createRightPanel()
    {
        short margin[] = new short[4];
        short pos[] = new short[2];
        margin[0] = 0;
        margin[1] = 0;
        margin[2] = 0;
        margin[3] = 0;
        // 545 pixels right of the left panel: 826 on the 1280-wide screen above.
        pos[0] = (short)(((scene.screenWidth - 749) >> 1) + 545 + 16);
        pos[1] = (short)((scene.screenHeight - 475) >> 1);
        rightPanel = new RoomListRightPanel("ui_game/roomlist_right.anm", pos, margin);
        rightPanel.setStateListener(HudLayoutManager.getInstance().rightSideBar);
        rightPanel.setVisible(true);
        rightPanel.index = 15;
        // Needed before any input or action, since applyPendingAction and isInsideList dereference
        // the manager.
        rightPanel.setManager(this);
        WidgetManager.getInstance().addWidget(rightPanel);
    }
    
    public static LockHeaderBar buildRoomRow(BattleRoom room)
    {
        Context context = AppConfig.getContext();
        LockHeaderBar bar = new LockHeaderBar();
        bar.columnTexts[1] = String.valueOf(room.battleId);
        bar.columnTexts[2] = context.getString(room.state == 0 ? R.string.room_wait : R.string.room_running);
        bar.columnTexts[3] = room.creatorName;
        // Player count reads like 3/8 for 3 of 8 players.
        bar.columnTexts[4] = room.currPlayerNumber + "/" + room.maxPlayerNumber;
        bar.unlocked = false;
        return bar;
    }
}
