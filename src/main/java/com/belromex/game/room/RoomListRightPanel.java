/*
 * Right-hand menu of the room list, acting on a queued choice when applyPendingAction runs: index
 * 2 opens room creation, index 3 enters the room picked in the left panel.
 */
package com.belromex.game.room;

import com.gartaro.game.message.BattleRoom;
import com.belromex.game.GameController;

public class RoomListRightPanel extends com.belromex.game.room2.RoomMenu
{
    private RoomListManager manager = null;
    
    public RoomListRightPanel(String animName, short pos[], short margin[])
    {
        super(animName, pos, margin);
        consumeUnhandled = true; // 房间列表：点击空白处不穿透
    }
    
    public void setManager(RoomListManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    protected void onUpdate()
    {
        super.onUpdate();
    }
    
    @Override
    public void applyPendingAction()
    {
        if (!pendingAction)
            return;
        // Any other index does nothing; the reset below clears the action in every case, so each
        // one runs at most once.
        switch (pendingIndex)
        {
            case 2:
                manager.clearSelection();
                manager.needsRefresh = true;
                manager.scene.roomCreateController.show();
                break;
            case 3:
                BattleRoom selected = manager.leftPanel.selectedRoom;
                // Skips a missing selection and the room last entered, so repeating the action on
                // that room sends no second enter request.
                if (selected != null && lastRoomId != selected.battleId)
                {
                    manager.clearSelection();
                    manager.needsRefresh = true;
                    manager.scene.roomReadyController.roomInfo = selected;
                    manager.scene.roomReadyController.disposeAll();
                    manager.scene.roomReadyController.showPanels();
                    GameController.getInstance().sendRequest.sendEnterRoom(selected.battleId);
                    lastRoomId = selected.battleId;
                }
                break;
        }
        pendingIndex = -1;
        pendingAction = false;
    }
    
    @Override
    protected boolean isInsideList(short x, short y)
    {
        // leftPanel is null before it is created and after close.
        return manager.leftPanel != null && manager.leftPanel.containsPoint(x, y);
    }
}
