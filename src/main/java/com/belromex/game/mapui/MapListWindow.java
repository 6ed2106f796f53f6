/*
 * Channel picker window that lists one row per channel and turns a chosen row into a teleport
 * request. show() rebuilds the rows from GameController.pauseState. Touches are split by action
 * code into press, release and select handlers, and each handler forwards window-relative
 * coordinates to the AList. A valid selection only sets pendingSelect. The next onUpdate then
 * sends the teleport, clears roles from the scene and closes this window together with the scene's
 * map background, so the switch happens on the update pass rather than inside the touch handler.
 */
package com.belromex.game.mapui;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.TimedRole;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.ScreenEffect;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 地图选择界面
 */
public class MapListWindow extends ControlWidget {
    private AList mapList = null;// 地图列表栏
    /**
     * Set by selectChannel and consumed once by onUpdate; it stays false when the team check or
     * the single-channel check rejects the choice.
     */
    private boolean pendingSelect = false;

    public MapListWindow(String caption, short[] origin, short[] size) {
        super(caption, origin, size);
        initList();
    }

    @Override
    public void onLayout() {
        width = 410;
        height = 440;
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        boolean used = false;
        if (!visible)
            return used;

        // Release events are always reported as handled, even outside the window, while press and
        // select events count only when they land inside it; any other action code is left
        // unhandled.
        if (action == 2) {
            forwardRelease(x, y, action);
            used = true;
        } else if (action == 0) {
            used = forwardPress(x, y, action);
        } else if (action == 1) {
            used = selectChannel(x, y, action);
        }
        return used;
    }

    @Override
    protected void onUpdate() {
        if (!visible)
            return;
        mapList.update();
        // Cleared before acting so each selection sends one teleport. The hover index doubles as
        // the channel number sent, so the first row (index 0) requests channel 0, which its label
        // shows as 1.
        if (pendingSelect) {
            pendingSelect = false;
            LabelWidget channelMap = (LabelWidget) mapList.getItems().get(
                    mapList.getHoverIndex());
            ScreenEffect.setPending(true);
            // The request goes out before local roles are cleared, and the windows close last.
            GameController
                    .getInstance()
                    .sendRequest
                    .sendTeleport((byte) mapList.getHoverIndex());
            // 清除战场所有角色
            clearSceneRoles();
            // 关闭两个界面
            closeWindows();
        }
    }

    @Override
    public void paint(Graphics g) {
        if (!visible)
            return;
        mapList.paintAt(g, coords[0], coords[1], null);
        g.setColor(Color.WHITE);
        g.setTextSize(16);
        Context context = AppConfig.getContext();
        // Title and notice are centred on x+205, half the 410 width from onLayout; the notice sits
        // 5 pixels above the bottom edge at y+440.
        g.drawText(context.getString(R.string.mapList), coords[0] + 205,
                coords[1] + 10, 3);
        g.setColor(Color.GRAY);
        g.setTextSize(16);
        g.drawText(context.getString(R.string.changeMapNotice), coords[0] + 205,
                coords[1] + 440 - g.getFontHeight() - 5, 3);
    }

    public void loadSprite(String channelName) {
        LabelWidget savedGame = new LabelWidget(channelName);
        savedGame.setWidth((short) 256);
        savedGame.setHeight((short) 52);
        mapList.getItems().add(savedGame);
    }

    public void clearChannels() {
        mapList.getItems().clear();
    }

    // 初始化地图列表
    private void initList() {
        // Rows are 256x52, the same size loadSprite gives each row, placed at 77,64 inside the
        // window with six rows visible at a time.
        mapList = new AList((byte) 1, 77, 64, (short) 256,
                (short) 52, (byte) 6);
        mapList.index = 10;
        mapList.setVisibleSpan((short) 6);
        mapList.setVisible(true);
        mapList.setDrawBackground(false);
        mapList.setBackgroundColor(-16700617);
        mapList.loadImage("mode_select.png");
    }

    @Override
    protected void onRelease() {
        mapList.detach();
    }

    @Override
    public void dragTo(short dx, short dy) {
        // 不拖拽

    }

    @Override
    public void onReset() {
        // mapBackground may be null here, so it is hidden only when it exists.
        if (GameController.getInstance().gameScene.mapBackground != null) {
            GameController.getInstance().gameScene.mapBackground.setVisible(false);
        }
    }

    // 点击地图
    @Override
    public void show() {
        clearChannels();
        // With pauseState 3 the rows read 1, 2 and 3 followed by the channel label; with 0 or less
        // the list stays empty. Clearing first keeps repeated show() calls from duplicating rows.
        for (int i = 0; i < GameController.getInstance().pauseState; i++) {
            loadSprite((i + 1) + AppConfig.getContext().getString(R.string.mapChannl));
        }
        mapList.setOrigin(77, 64);

        GameController.getInstance().gameScene.cookieManager.requestClose();
        this.setVisible(true);
        this.selected = true;
    }

    // 转发地图点击
    private boolean forwardRelease(short x, short y, int action) {
        // Coordinates are made relative to the window's top-left corner before the list sees them.
        if (this.containsPoint(x, y)) {
            short childX = (short) (x - this.coords[0]);
            short childY = (short) (y - this.coords[1]);
            this.mapList.onInput(childX, childY, action);

        }
        // 小地图总是View,阻挡点击操作
        return true;
    }

    // 转发地图点击
    private boolean forwardPress(short x, short y, int action) {
        boolean used = false;
        if (this.containsPoint(x, y)) {
            short childX = (short) (x - this.coords[0]);
            short childY = (short) (y - this.coords[1]);
            this.mapList.onInput(childX, childY, action);
            used = true;
        }
        return used;
    }

    // 选择切换地图操作
    private boolean selectChannel(short x, short y, int action) {
        boolean used = false;
        if (this.containsPoint(x, y)) {
            short childX = (short) (x - this.coords[0]);
            short childY = (short) (y - this.coords[1]);
            this.mapList.onInput(childX, childY, action);

            // A hover index of -1 means no row was hit. An active effectManager blocks the switch
            // with a team notice; with exactly one channel both windows close and a notice is
            // shown; otherwise the switch waits for onUpdate.
            if (mapList.getHoverIndex() != -1) {
                if (GameController.getInstance().gameScene.effectManager != null) {
                    GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.mapList_hasTeam));
                } else if (GameController.getInstance().pauseState == 1) {
                    closeWindows();
                    GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.mapList_oneChannel));
                } else {
                    pendingSelect = true;
                }
            }

            used = true;
        }
        return used;
    }

    // 清楚地图上所有角色
    private void clearSceneRoles() {
        GameScene gameScene = GameController.getInstance().gameScene;
        // An invincible player drops every queued action; otherwise the queue is cut back to its
        // first short[] entry, so it must hold at least one entry here.
        if (GameController.getInstance().gameScene.playerRole.isInvincible()) {
            GameController.getInstance().gameScene.playerRole.getPendingActions()
                    .clear();
        } else {
            LinkedList trail = GameController.getInstance().gameScene.playerRole
                    .getPendingActions();
            short[] pos = (short[]) trail.get(0);
            trail.clear();
            trail.add(pos);
        }
        ConcurrentHashMap[] rp = GameController.getInstance().gameScene.roleMaps;
        // Uses an explicit iterator so entries can be removed while walking each map; every
        // handled role is removed before it is released, and types not in the switch stay in
        // place.
        for (int i = 0; i < rp.length; i++) {
            ConcurrentHashMap map = rp[i];
            Collection values = map.values();
            Iterator iter = values.iterator();
            while (iter.hasNext()) {
                BaseRole role = (BaseRole) iter.next();
                if (role == null)
                    continue;

                switch (role.typeId) {
                    case 2:
                        iter.remove();
                        ((MonsterRole) role).release();
                        break;
                    case 3: {
                        iter.remove();
                        // The player's own actors are only stopped, not released; other players
                        // are released.
                        if (gameScene.isOwnRole(role)) {
                            ((RoleActor) role).stopAction();
                        } else {
                            ((PlayerRole) role).release();
                        }
                    }
                    break;
                    case 6: {
                        iter.remove();
                        LootDrop loot = (LootDrop) role;
                        loot.release();
                        // Loot is also taken out of the scene's droppedItems list.
                        gameScene.droppedItems.remove(loot);
                    }
                    break;
                    case 8: {
                        iter.remove();
                        TimedRole tr = (TimedRole) role;
                        // Timed roles are removed in every case but released only when isMyRole
                        // rejects their start time.
                        if (!gameScene.isMyRole(tr.startTime)) {
                            tr.release();
                        }
                        break;
                    }
                }

            }
        }

    }

    private void closeWindows() {
        // 关闭两个窗口
        requestClose();
        GameController.getInstance().gameScene.mapBackground
                .requestClose();
    }
}
