/*
 * Builds and shows the two room-list side panels for a game scene, places them side by side around
 * the screen centre, and holds the room list that the left panel renders. refreshPanels creates
 * each panel on first use and reuses it afterwards, refilling the left panel's rows from rooms.
 * hidePanels hides both panels, and destroy also detaches them. Both panels hold this controller:
 * the left one through fillRooms, the right one through setHost. toRow turns one BattleRoom into a
 * display row.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.legend.R;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.LockHeaderBarAlt;

import java.util.ArrayList;

/** 对战房间列表场景面板控制器 */
public class RoomListController {

    public GameScene scene;

    /**
     * Raw list of BattleRoom objects. fillRooms builds rows in this order, and the left panel
     * looks rooms up by all-list position, so the order must not change between a fill and a
     * selection.
     */
    public ArrayList rooms = null;

    public RoomListLeftPanel leftPanel = null;
    public RoomMenu rightPanel = null;

    /**
     * Set to true by the left panel when a join or a leave starts.
     */
    public boolean active;

    public RoomListController(GameScene scene) {
        this.scene = scene;
        // rooms starts empty, so a panel filled before the list is populated shows no rows.
        this.rooms = new ArrayList();
    }

    /** 显示房间列表面板，已存在时重新填充列表 */
    public void refreshPanels() {
        // The right panel is built first so it already exists when the left panel's touch code
        // checks isOnRightPanel.
        this.scene.isActive = false;
        if (rightPanel == null) {
            createRightPanel();
            showRightPanel();
        } else {
            showRightPanel();
        }
        if (leftPanel == null) {
            createLeftPanel();
            showLeftPanel();
        } else {
            // fillRooms appends, so clearing first keeps a refresh from duplicating every row.
            leftPanel.clearLists();
            leftPanel.fillRooms(this);
            showLeftPanel();
        }
    }

    /** 隐藏左右面板 */
    public void hidePanels() {
        hideLeftPanel();
        hideRightPanel();
    }

    /** 释放侧边栏面板 */
    public void destroy() {
        hidePanels();
        if (leftPanel != null) {
            leftPanel.detach();
            // Nulling the references makes the next refreshPanels build fresh panels.
            leftPanel = null;
        }
        if (rightPanel != null) {
            rightPanel.detach();
            rightPanel = null;
        }
    }

    /** 停用左侧菜单 */
    private void hideLeftPanel() {
        // The null checks let hidePanels run before either panel has been built, as destroy may
        // do.
        if (leftPanel != null) {
            leftPanel.setVisible(false);
            leftPanel.setDisabled(false);
        }
    }

    /** 停用右侧菜单 */
    private void hideRightPanel() {
        if (rightPanel != null) {
            rightPanel.setVisible(false);
            rightPanel.setDisabled(false);
        }
    }

    /** 激活左侧菜单 */
    private void showLeftPanel() {
        // Requires leftPanel to exist; refreshPanels only calls this after creating or reusing the
        // panel.
        leftPanel.show();
    }

    /** 激活右侧菜单 */
    private void showRightPanel() {
        rightPanel.show();
    }

    /** 创建并配置左侧面板 */
    private void createLeftPanel() {
        short[] pivot = new short[]{0, 0, 0, 0};
        // Example: with screenWidth 1280, (1280 - 749) >> 1 = 265, plus 16 gives x 281. Shift
        // binds looser than minus, so with screenHeight 720, y is (720 - 475) >> 1 = 122.
        short x = (short)(((this.scene.screenWidth - 749) >> 1) + 16);
        short y = (short)(this.scene.screenHeight - 475 >> 1);
        short[] parentPos = new short[]{x, y};
        leftPanel = new RoomListLeftPanel("ui_game/roomlist_left.anm", parentPos, pivot);
        leftPanel.setStateListener(HudLayoutManager.getInstance().bottomBar);
        // initLists must run before dispatchTab and fillRooms, because both use the lists it
        // creates.
        leftPanel.initLists();
        leftPanel.dispatchTab();
        leftPanel.setVisible(true);
        leftPanel.index = 15;
        leftPanel.fillRooms(this);
        WidgetManager.getInstance().addWidget(leftPanel);
    }

    /** 创建并配置右侧面板 */
    private void createRightPanel() {
        short[] pivot = new short[]{0, 0, 0, 0};
        // The offset 545 equals the left panel's onLayout width, so this panel starts at its right
        // edge; with screenWidth 1280 that is 265 + 545 + 16 = 826.
        short x = (short)(((this.scene.screenWidth - 749) >> 1) + 545 + 16);
        short y = (short)(this.scene.screenHeight - 475 >> 1);
        short[] parentPos = new short[]{x, y};
        rightPanel = new RoomMenu("ui_game/roomlist_right.anm", parentPos, pivot);
        rightPanel.setStateListener(HudLayoutManager.getInstance().rightSideBar);
        rightPanel.setVisible(true);
        rightPanel.index = 15;
        // setHost gives the right panel the same controller that the left panel receives through
        // fillRooms.
        rightPanel.setHost(this);
        WidgetManager.getInstance().addWidget(rightPanel);
    }

    /** 创建列表对象 */
    public static LockHeaderBarAlt toRow(BattleRoom room) {
        Context ctx = AppConfig.getContext();
        LockHeaderBarAlt item = new LockHeaderBarAlt();
        item.columnTexts[1] = String.valueOf(room.battleId);
        // State 0 reads as waiting; every other state value reads as running.
        item.columnTexts[2] = ctx.getString(room.state == 0 ? R.string.room_wait : R.string.room_running);
        item.columnTexts[3] = room.creatorName;
        // Example: 3 players of 8 gives "3/8". Column 0 is left unset.
        item.columnTexts[4] = new StringBuilder().append(room.currPlayerNumber).append("/").append(room.maxPlayerNumber).toString();
        item.unlocked = false;
        return item;
    }

}
