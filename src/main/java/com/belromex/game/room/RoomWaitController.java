/*
 * Owns the two halves of the room waiting screen: a left seat-and-chat panel and a right panel
 * placed beside it. showPanels creates each panel on first use, adds it to the widget manager and
 * shows it. refreshPanels rebuilds their content and needs both panels to exist. The elements list
 * holds the room's seat entries; the left panel reads it, and disposeAll frees their sprites.
 * Showing sets the scene's isActive flag and hiding clears it.
 */
package com.belromex.game.room;

import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.BattleRoom;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

public class RoomWaitController {
    public com.belromex.game.sence.GameScene scene;
    public BattleRoom roomInfo = null;
    public RoomWaitPanel leftPanel = null;
    public RoomWaitPanel2 rightPanel = null;
    /**
     * Seat entries, cast to MapEntryList wherever they are read. Each may own up to three sprite
     * players in engineItems.
     */
    public ArrayList elements;
    /**
     * Set by the left panel when its six-second wait runs out.
     */
    public boolean timedOut;

    public RoomWaitController(com.belromex.game.sence.GameScene parentScene) {
        this.scene = parentScene;
        this.elements = new ArrayList<>();
    }

    public void refreshPanels() {
        this.leftPanel.buildAll();
        this.rightPanel.loadRoomView();
    }

    public void showPanels() {
        if (this.leftPanel == null) {
            createLeftPanel();
            showLeft();
        } else {
            showLeft();
        }
        if (this.rightPanel == null) {
            createRightPanel();
            showRight();
        } else {
            showRight();
        }
        this.scene.isActive = true;
    }

    public void hidePanels() {
        deactivateLeft();
        deactivateRight();
        this.scene.isActive = false;
    }

    /**
     * Both panels are detached and nulled, so the next showPanels builds them again.
     */
    public void disposeAll() {
        hidePanels();
        if (this.leftPanel != null) {
            this.leftPanel.detach();
            this.leftPanel = null;
        }
        if (this.rightPanel != null) {
            this.rightPanel.detach();
            this.rightPanel = null;
        }
        for (int s = 0; s < this.elements.size(); s++) {
            SpritePlayer[] items = ((MapEntryList) this.elements.get(s)).engineItems;
            if (items != null) {
                // Slot 0 is disposed with no null check, so a non-null engineItems array must hold
                // a sprite there.
                items[0].dispose();
                if (items[1] != null) {
                    items[1].dispose();
                }
                if (items[2] != null) {
                    items[2].dispose();
                }
            }
        }
        this.elements.clear();
    }

    private void deactivateLeft() {
        if (this.leftPanel != null) {
            this.leftPanel.setVisible(false);
            // Clearing disabled also stops the left panel's wait time-out, which runs only while
            // the panel is disabled.
            this.leftPanel.setDisabled(false);
        }
    }

    private void deactivateRight() {
        if (this.rightPanel != null) {
            this.rightPanel.setVisible(false);
            this.rightPanel.setDisabled(false);
        }
    }

    private void showLeft() {
        this.leftPanel.show();
    }

    private void showRight() {
        this.rightPanel.show();
    }

    private void createLeftPanel() {
        short[] focusRect = new short[4];
        focusRect[1] = (short) 0;
        focusRect[2] = (short) 0;
        focusRect[3] = (short) 0;
        short[] anchorPos = new short[2];
        // Centres a 787x475 area. For example, a 1280x720 screen gives the origin (246, 122).
        anchorPos[0] = (short) ((this.scene.screenWidth - 787) >> 1);
        anchorPos[1] = (short) ((this.scene.screenHeight - 475) >> 1);
        this.leftPanel = new RoomWaitPanel("ui_game/roomwait_left.anm", anchorPos, focusRect);
        this.leftPanel.setStateListener(HudLayoutManager.getInstance().bottomBar);
        this.leftPanel.setController(this);
        this.leftPanel.index = 17;
        WidgetManager.getInstance().addWidget(this.leftPanel);
    }

    private void createRightPanel() {
        short[] focusRect = new short[4];
        focusRect[1] = (short) 0;
        focusRect[2] = (short) 0;
        focusRect[3] = (short) 0;
        short[] anchorPos = new short[2];
        // 583 pixels right of the left panel, which is that panel's width from onLayout. On a 1280
        // screen this is x 829.
        anchorPos[0] = (short) (((this.scene.screenWidth - 787) >> 1) + 583);
        anchorPos[1] = (short) ((this.scene.screenHeight - 475) >> 1);
        this.rightPanel = new RoomWaitPanel2("ui_game/roomlist_right.anm", anchorPos, focusRect);
        this.rightPanel.setStateListener(HudLayoutManager.getInstance().rightSideBar);
        this.rightPanel.setRoom(this);
        this.rightPanel.index = 17;
        WidgetManager.getInstance().addWidget(this.rightPanel);
    }

    public boolean hasRoom() {
        // True only when room info is known and its creator is the local player. This is what adds
        // the kick row to the left panel's menu.
        return this.roomInfo != null && this.scene.isMyRole(this.roomInfo.creatorId);
    }

    public void activatePanels() {
        // Disabling both panels starts the left panel's six-second time-out, counted from its last
        // show().
        this.leftPanel.setDisabled(true);
        this.rightPanel.setDisabled(true);
    }
}
