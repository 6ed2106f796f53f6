/*
 * Shows the room list's left side: a column header and three lists (all, waiting, in progress)
 * built from one set of room rows taken from a RoomListManager. Each row object goes into the all
 * list and into one of the other two, so a row picked in any list is mapped back to its room by
 * its position in the all list. Touches go to the list first, then to the refresh and leave
 * buttons, and a per-tick routine sends queued exit and room-list requests.
 */
package com.belromex.game.room;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.panel.LockHeaderBar;
import com.belromex.game.widgets.ui.panel.LockHeaderBarView;

import java.util.ArrayList;

public class RoomListLeftPanel extends com.belromex.game.room2.RoomListLeftPanel
{
    private LockHeaderBarView columns = null;
    /**
     * Set only by loadRooms; tickTimers, the select handlers and isOnRightPanel dereference it, so
     * loadRooms must run before input or ticks.
     */
    private RoomListManager manager = null;
    
    public RoomListLeftPanel(String animName, short pos[], short margin[])
    {
        super(animName, pos, margin);
        consumeUnhandled = true; // 房间列表：点击空白处不穿透
    }
    
    @Override
    public void initLists()
    {
        // Columns 1 to 4 get captions, and buildRoomRow fills the same indexes in each row, so
        // header and rows line up.
        Context context = AppConfig.getContext();
        columns = new LockHeaderBarView();
        columns.columnTexts[1] = context.getString(R.string.room_room);
        columns.columnTexts[2] = context.getString(R.string.room_state);
        columns.columnTexts[3] = context.getString(R.string.room_creater);
        columns.columnTexts[4] = context.getString(R.string.room_count);
        
        // All three lists share one geometry at local (25, 67), sized from the header, so each
        // fits under the single header drawn in drawExtras.
        allList = new AList((byte)1, 25, 67,
                columns.getTotalWidth(),
                columns.getHeaderHeight(),
                (byte)6);
        waitList = new AList((byte)1, 25, 67,
                columns.getTotalWidth(),
                columns.getHeaderHeight(),
                (byte)6);
        doingList = new AList((byte)1, 25, 67,
                columns.getTotalWidth(),
                columns.getHeaderHeight(),
                (byte)6);
    }
    
    public void loadRooms(RoomListManager manager)
    {
        this.manager = manager;
        // Appends without clearing; rows follow the order of manager.rooms, which keeps position i
        // of allList matching room i.
        for (BattleRoom room : (ArrayList<BattleRoom>) manager.rooms)
        {
            LockHeaderBar row = RoomListManager.buildRoomRow(room);
            allList.getItems().add(row);
            // State 0 is the waiting state, as buildRoomRow labels it; any other state goes to the
            // in-progress list, so each row sits in exactly two lists.
            if (room.state == 0)
            {
                waitList.getItems().add(row);
            }
            else
            {
                doingList.getItems().add(row);
            }
        }
    }
    
    @Override
    protected void drawExtras(Graphics g)
    {
        // Puts the header right above the lists' top edge: with a header height of 20 it starts at
        // coords[1] + 47.
        columns.drawColumns(g, coords[0] + 25, coords[1] + 67 - columns.getHeaderHeight());
    }
    
    @Override
    public void tickTimers()
    {
        // Setting pendingAction to 2 afterwards keeps the next tick from sending exit again.
        if (pendingAction == 1)
        {
            GameController.getInstance().sendRequest.sendExit();
            manager.clearSelection();
            manager.needsRefresh = true;
            GameController.getInstance().gameStarting = true;
            pendingAction = 2;
        }
        if (refreshPending)
        {
            // refreshPending stays set until more than 1000 ms have passed since lastTickTime, so
            // a refresh asked for sooner waits for a later tick.
            if (System.currentTimeMillis() - lastTickTime > 1000L)
            {
                refreshPending = false;
                GameController.getInstance().sendRequest.sendRequestRoomList(0);
                lastTickTime = System.currentTimeMillis();
            }
        }
    }
    
    @Override
    protected boolean selectAllRoom(short x, short y, int pointer)
    {
        // Outside this panel it returns false only when the point lies on the right panel, and
        // true anywhere else.
        if (!containsPoint(x, y))
        {
            if (!isOnRightPanel(x, y))
                return true;
            return false;
        }
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        boolean handled = allList.onInput(localX, localY, pointer);
        if (handled)
        {
            int idx = allList.getHoverIndex();
            if (idx >= 0)
            {
                LockHeaderBar manualEntry = (LockHeaderBar)allList.getItems().get(idx);
                // Position in allList is the index into manager.rooms, since loadRooms filled both
                // in the same order.
                int realIndex = allList.getItems().indexOf(manualEntry);
                selectedRoom = (BattleRoom)manager.rooms.get(realIndex);
            }
        }
        // Buttons see the touch only when the list did not take it, refresh before leave.
        if (!handled && !refreshButton.onInput(localX, localY, pointer))
            leaveButton.onInput(localX, localY, pointer);
        return true;
    }
    
    @Override
    protected boolean selectDoingRoom(short x, short y, int pointer)
    {
        if (!containsPoint(x, y))
        {
            if (!isOnRightPanel(x, y))
                return true;
            return false;
        }
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        boolean handled = doingList.onInput(localX, localY, pointer);
        if (handled)
        {
            int idx = doingList.getHoverIndex();
            if (idx >= 0)
            {
                // This index is a position in doingList, not in manager.rooms, so it is translated
                // through allList.
                LockHeaderBar manualEntry = (LockHeaderBar)doingList.getItems().get(idx);
                // 行对象同时在全部列表中，按其位置取房间
                int realIndex = allList.getItems().indexOf(manualEntry);
                selectedRoom = (BattleRoom)manager.rooms.get(realIndex);
            }
        }
        if (!handled && !refreshButton.onInput(localX, localY, pointer))
            leaveButton.onInput(localX, localY, pointer);
        return true;
    }
    
    @Override
    protected boolean selectWaitRoom(short x, short y, int pointer)
    {
        if (!containsPoint(x, y))
        {
            if (!isOnRightPanel(x, y))
                return true;
            return false;
        }
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        boolean handled = waitList.onInput(localX, localY, pointer);
        if (handled)
        {
            int idx = waitList.getHoverIndex();
            if (idx >= 0)
            {
                // As in selectDoingRoom, the waitList position is translated through allList.
                LockHeaderBar manualEntry = (LockHeaderBar)waitList.getItems().get(idx);
                // 行对象同时在全部列表中，按其位置取房间
                int realIndex = allList.getItems().indexOf(manualEntry);
                selectedRoom = (BattleRoom)manager.rooms.get(realIndex);
            }
        }
        if (!handled && !refreshButton.onInput(localX, localY, pointer))
            leaveButton.onInput(localX, localY, pointer);
        return true;
    }
    
    @Override
    protected boolean isOnRightPanel(short x, short y)
    {
        // rightPanel is null before it is created and after RoomListManager.close.
        return manager.rightPanel != null && manager.rightPanel.containsPoint(x, y);
    }
}
