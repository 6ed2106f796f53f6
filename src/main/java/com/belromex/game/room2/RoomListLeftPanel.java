/*
 * Draws and drives the left half of the room list: a column header, three filtered room lists
 * behind tab buttons, and refresh and leave buttons. The controller's fillRooms call puts each
 * room's row into the all list and into either the wait list or the doing list. Touches are routed
 * by the current tab to that tab's list and then to the buttons. Button gestures and list taps
 * only set flags (pendingAction, refreshPending, joinRequested), and onUpdate acts on them each
 * visible frame by sending exit, room-list or enter-room requests. show resets the
 * once-per-showing guards.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.LockHeaderBarAlt;
import com.belromex.game.widgets.ui.panel.LockHeaderBarAltView;

/** 对战房间列表面板 */
public class RoomListLeftPanel extends ControlWidget {

    // Touch areas of the tab buttons (x, y, w, h) relative to the panel
    protected static final short[][] hitBoxes = {{-32, 18, 32, 147}, {-32, 165, 32, 147}};

    public short panelWidth = 450;
    public short headerHeight = 52;

    // Room lists per tab
    public AList allList = null;
    public AList waitList = null;
    public AList doingList = null;

    /**
     * Header whose text goes in columns 1 to 4; its width and height size all three lists, and it
     * is drawn directly above them.
     */
    private LockHeaderBarAltView columnHeader = null;

    public UiButton refreshButton = null;
    public UiButton leaveButton = null;

    /** Currently selected room */
    public BattleRoom selectedRoom = null;

    // --- button action state ---
    protected long lastTickTime;
    /**
     * Leave state: 0 is idle, 1 is set by LeaveListener, and 2 means tickTimers has sent the exit.
     * Only show() returns it to 0, so one leave is sent per showing.
     */
    protected byte pendingAction;
    /**
     * Set by RefreshListener and cleared by tickTimers once the request goes out. lastTickTime
     * starts at 0, so the first refresh is sent at once.
     */
    protected boolean refreshPending = false;

    // --- tab button background animations ---
    private SpritePlayer btnOnAnim = null;
    private SpritePlayer btnOffAnim = null;
    // tab text labels
    private SpritePlayer allTextAnim = null;
    private SpritePlayer waitTextAnim = null;
    private SpritePlayer doingTextAnim = null;

    /** Current active tab (0=All, 1=Wait, 2=Doing). */
    public byte tab;

    /**
     * Set by fillRooms and used by tickTimers, the join code in onUpdate, the select handlers and
     * isOnRightPanel, so fillRooms must run before touches or updates reach this panel.
     */
    private RoomListController controller = null;

    // Set when a tab button other than the current tab is touched
    public boolean hoverChanged;
    /** Index of the touched tab button */
    public byte hoverIndex;

    // id of the last room a join was attempted for
    private long lastSelectedId = -1;
    // set when the selected room is tapped again
    private boolean joinRequested = false;

    /**
     * Loads the five tab sprites, starts on the wait tab, and creates and registers both buttons
     * with WidgetManager.
     */
    public RoomListLeftPanel(String animName, short[] parentPos, short[] pivot) {
        super(animName, parentPos, pivot);

        // Tab button background animations
        ResCache cache = AppConfig.getResCache();
        btnOnAnim = new SpritePlayer(cache.load(
            AppState.uiPath + "ui_game/att_page_button_bg_on.anm"));
        btnOffAnim = new SpritePlayer(cache.load(
            AppState.uiPath + "ui_game/att_page_button_bg_off.anm"));
        // tab text labels
        allTextAnim = new SpritePlayer(cache.load(
            AppState.uiPath + "ui_game/roomlist_page_text_all.anm"));
        waitTextAnim = new SpritePlayer(cache.load(
            AppState.uiPath + "ui_game/roomlist_page_text_wait.anm"));
        doingTextAnim = new SpritePlayer(cache.load(
            AppState.uiPath + "ui_game/roomlist_page_text_doing.anm"));

        // 默认显示等待房间列表
        tab = 1;

        // Buttons (both share the same position array)
        Context ctx = AppConfig.getContext();
        // Button positions are local to the panel: paint offsets them by coords, and the touch
        // handlers pass them coordinates minus coords.
        short[] buttonPos = {76, 422};
        refreshButton = new UiButton(ctx.getString(com.gartaro.legend.R.string.room_refresh), "ui_game/login_button_bg.anm", buttonPos);
        refreshButton.setTextSize(18);
        refreshButton.setTouchListener(new RefreshListener(this));
        WidgetManager.getInstance().registerWidget(refreshButton);

        buttonPos[0] = 360;
        buttonPos[1] = 422;
        leaveButton = new UiButton(ctx.getString(com.gartaro.legend.R.string.room_leave), "ui_game/login_button_bg.anm", buttonPos);
        leaveButton.setTouchListener(new LeaveListener(this));
        leaveButton.setTextSize(18);
        WidgetManager.getInstance().registerWidget(leaveButton);

        this.consumeUnhandled = true;
    }

    /**
     * Initialize column header + 3 AList containers.
     * Called by RoomListController on creation.
     */
    public void initLists() {
        Context ctx = AppConfig.getContext();
        // Build column header with column labels
        columnHeader = new LockHeaderBarAltView();
        columnHeader.columnTexts[1] = ctx.getString(com.gartaro.legend.R.string.room_room);
        columnHeader.columnTexts[2] = ctx.getString(com.gartaro.legend.R.string.room_state);
        columnHeader.columnTexts[3] = ctx.getString(com.gartaro.legend.R.string.room_creater);
        columnHeader.columnTexts[4] = ctx.getString(com.gartaro.legend.R.string.room_count);

        // 3 AList items — each uses the column header's dimensions
        allList = new AList((byte)1, 25, 67, columnHeader.getTotalWidth(), columnHeader.getHeaderHeight(), (byte)6);
        waitList = new AList((byte)1, 25, 67, columnHeader.getTotalWidth(), columnHeader.getHeaderHeight(), (byte)6);
        doingList = new AList((byte)1, 25, 67, columnHeader.getTotalWidth(), columnHeader.getHeaderHeight(), (byte)6);
    }

    /** 根据 tab 激活对应过滤列表 */
    public void dispatchTab() {
        // Any tab value other than 0, 1 or 2 activates nothing.
        if (tab == 0) activateAllTab();
        else if (tab == 1) activateWaitTab();
        else if (tab == 2) activateDoingTab();
    }

    /**
     * Fill lists from controller roomList.
     * All list gets all rooms; wait list gets state=0; doing list gets state!=0.
     */
    public void fillRooms(RoomListController leftPanel) {
        // Keeps the controller for the room lookups in the select handlers and for hidePanels on a
        // join or leave.
        this.controller = leftPanel;
        java.util.ArrayList rooms = leftPanel.rooms;
        // Appends without clearing, so a refill must follow clearLists. Example: rooms A (state
        // 0), B (state 1) and C (state 0) give all [a, b, c], wait [a, c] and doing [b].
        for (Object roomObj : rooms) {
            BattleRoom room = (BattleRoom) roomObj;
            LockHeaderBarAlt item = RoomListController.toRow(room);

            // The same row object goes into the all list and into one filtered list. The wait and
            // doing handlers rely on this to find the row's all-list index, which equals the
            // room's index in rooms.
            allList.getItems().add(item);
            if (room.state == 0) {
                waitList.getItems().add(item);
            } else {
                doingList.getItems().add(item);
            }
        }
    }

    /** Clear all lists (for refresh). */
    public void clearLists() {
        allList.getItems().clear();
        waitList.getItems().clear();
        doingList.getItems().clear();
    }

    /** 按当前 tab 分发触摸事件 */
    @Override
    protected boolean onChildTouch(short screenX, short screenY, int action) {
        boolean consumed;
        // A tab outside 0 to 2 leaves every touch unconsumed.
        if (tab == 0) consumed = touchAllTab(screenX, screenY, action);
        else if (tab == 1) consumed = touchWaitTab(screenX, screenY, action);
        else if (tab == 2) consumed = touchDoingTab(screenX, screenY, action);
        else consumed = false;
        return consumed;
    }

    /** Tab 按钮点击检测 */
    @Override
    protected boolean onTap(short screenX, short screenY) {
        boolean consumed = false;
        // A hidden panel consumes no taps.
        if (!visible) return consumed;

        // Convert to local coordinates
        short localX = (short)(screenX - coords[0]);
        short localY = (short)(screenY - coords[1]);

        byte currentTab = tab;
        // Each box is widened by 50 to the left and 16 to the right. Box 0 covers local x -82 to
        // 16 and y 18 to 165; box 1 covers the same x with y 165 to 312. At y 165 box 0 wins,
        // because the loop returns on the first hit.
        for (byte i = 0; i < hitBoxes.length; i = (byte)(i + 1)) {
            short x = hitBoxes[i][0];
            short y = hitBoxes[i][1];
            short w = hitBoxes[i][2];
            short h = hitBoxes[i][3];
            if (localX >= x - 50 && localX <= x + w + 16 && localY >= y && localY <= y + h) {
                // The box index is compared with tab directly. Tapping the current tab's box is
                // consumed without changing anything.
                if (i != currentTab) {
                    hoverChanged = true;
                    hoverIndex = i;
                }
                return true;
            }
        }
        return consumed;
    }

    /** Per-frame update */
    @Override
    protected void onUpdate() {
        // Nothing updates while the panel is hidden, so pending join, leave and refresh flags wait
        // until it is visible again.
        if (!isVisible()) return;
        // Update the active list
        if (tab == 0) updateAllList();
        else if (tab == 1) updateWaitList();
        else if (tab == 2) updateDoingList();

        tickTimers();

        // Double-click join a room
        if (joinRequested) {
            BattleRoom joinRoom = selectedRoom;
            com.belromex.game.GameController gc = com.belromex.game.GameController.getInstance();
            if (joinRoom != null) {
                // Prevent duplicate join for same room
                if (lastSelectedId != joinRoom.battleId) {
                    // A full room shows a notice and sends nothing. For example, 8 of 8 players is
                    // refused, as is any count above the maximum.
                    if (joinRoom.currPlayerNumber >= joinRoom.maxPlayerNumber) {
                        gc.noticeWindow.loadSprite(com.gartaro.engine.AppConfig.getContext().getString(com.gartaro.legend.R.string.pvp_room_full));
                    } else if (joinRoom.state == 1) {
                        gc.noticeWindow.loadSprite(com.gartaro.engine.AppConfig.getContext().getString(com.gartaro.legend.R.string.pvp_room_startting));
                    } else {
                        // Join the room via network
                        controller.hidePanels();
                        controller.active = true;
                        controller.scene.roomWaitController.roomInfo = joinRoom;
                        controller.scene.roomWaitController.release();
                        controller.scene.roomWaitController.show();
                        gc.sendRequest.sendEnterRoom(joinRoom.battleId);
                        lastSelectedId = joinRoom.battleId;
                    }
                }
            }
            // Cleared whether the join went ahead, was refused or had no selected room, so one
            // double tap triggers at most one attempt.
            joinRequested = false;
        }

        // Update buttons + animations
        refreshButton.update();
        leaveButton.update();
        btnOnAnim.play(); btnOnAnim.update();
        btnOffAnim.play(); btnOffAnim.update();
        allTextAnim.play(); allTextAnim.update();
        waitTextAnim.play(); waitTextAnim.update();
        doingTextAnim.play(); doingTextAnim.update();
    }

    /** Button按下与定时刷新 */
    public void tickTimers() {
        // pendingAction moves to 2 right after acting, so the exit request, screen effect and hide
        // run once per showing rather than every frame.
        if (this.pendingAction == 1) {
            com.belromex.game.GameController.getInstance().sendRequest.sendExit();
            com.belromex.game.sence.ScreenEffect.setPending(true);
            controller.hidePanels();
            controller.active = true;
            com.belromex.game.GameController.getInstance().gameStarting = true;
            pendingAction = 2;
        }
        // Refresh requests are throttled to one per second
        if (refreshPending && System.currentTimeMillis() - lastTickTime > 1000) {
            refreshPending = false;
            com.belromex.game.GameController.getInstance().sendRequest.sendRequestRoomList(0);
            // The timestamp is taken after sending, so the next one-second window counts from this
            // request.
            lastTickTime = System.currentTimeMillis();
        }
    }

    /** paint — renders title + headers + buttons + active tab list */
    @Override
    public void paint(Graphics g) {
        if (!isVisible()) return;

        // Title text
        int titleX = coords[0] + 272 + 7;
        // The title is placed 279 px right of and 5 px above the panel's top-left corner.
        int titleY = coords[1] - 5;
        g.drawOutlinedText(AppConfig.getContext().getString(com.gartaro.legend.R.string.room_list), titleX, titleY, 0xFFFCDB7B,
                17);

        // Draw column headers
        drawExtras(g);

        // Buttons
        refreshButton.paintAt(g, coords[0], coords[1], null);
        // The active list is drawn after the header and buttons, so it paints over anything it
        // overlaps.
        leaveButton.paintAt(g, coords[0], coords[1], null);

        // draw active tab's list content
        if (tab == 0) animateClip(g);
        else if (tab == 1) drawWaitList(g);
        else if (tab == 2) drawDoingList(g);
    }

    /** Paint column headers. */
    protected void drawExtras(Graphics g) {
        int x = coords[0] + 25;
        // The header's bottom edge lands on local y 67, where the lists start; for example, a
        // header 30 px high is drawn from local y 37.
        int y = coords[1] + 67 - columnHeader.getHeaderHeight();
        columnHeader.drawColumns(g, x, y);
    }

    /**
     * Empty override, so dragTo calls change nothing on this panel.
     */
    @Override
    public void dragTo(short x, short y) {}

    /** Release lists, buttons and animations. */
    @Override
    protected void onRelease() {
        // Lists are emptied before being dropped, the buttons created in the constructor are
        // detached, and all five sprites are disposed. Every field except columnHeader is
        // null-checked before use and all are nulled, so a second release does nothing.
        columnHeader = null;
        if (allList != null) {
            allList.getItems().clear();
            allList = null;
        }
        if (waitList != null) {
            waitList.getItems().clear();
            waitList = null;
        }
        if (doingList != null) {
            doingList.getItems().clear();
            doingList = null;
        }
        if (refreshButton != null) {
            refreshButton.detach();
            refreshButton = null;
        }
        if (leaveButton != null) {
            leaveButton.detach();
            leaveButton = null;
        }
        if (btnOnAnim != null) {
            btnOnAnim.dispose();
            btnOnAnim = null;
        }
        if (btnOffAnim != null) {
            btnOffAnim.dispose();
            btnOffAnim = null;
        }
        if (allTextAnim != null) {
            allTextAnim.dispose();
            allTextAnim = null;
        }
        if (waitTextAnim != null) {
            waitTextAnim.dispose();
            waitTextAnim = null;
        }
        if (doingTextAnim != null) {
            doingTextAnim.dispose();
            doingTextAnim = null;
        }
    }

    @Override
    public void show() {
        setVisible(true);
        selected = true;
        setDisabled(false);
        // Resets the once-per-showing guards: the leave request can fire again, and the last
        // joined room can be joined again.
        pendingAction = 0;
        lastSelectedId = -1;
    }

    private boolean touchAllTab(short x, short y, int event) {
        boolean result = false;
        // Action 2 goes to the scroll handler, 0 to the entries handler and 1 to the select
        // handler; any other action returns false.
        if (event == 2) {
            result = scrollAllList(x, y, event);
        } else if (event == 0) {
            result = touchAllEntries(x, y, event);
        } else if (event == 1) {
            result = selectAllRoom(x, y, event);
        }
        return result;
    }

    /** Activate "All" tab — reset selection, switch text anims. */
    private void activateAllTab() {
        // Clearing selectedRoom on every tab switch keeps a tap in the new tab from matching a
        // room chosen in the old one.
        selectedRoom = null;
        allList.setHoverIndex(-1);
        // Sequence 1 is set on the chosen tab's label and 0 on the other two.
        allTextAnim.setSequence(1);
        waitTextAnim.setSequence(0);
        doingTextAnim.setSequence(0);
    }

    /** Draws the all-rooms list. */
    private void animateClip(Graphics g) {
        allList.paintAt(g, coords[0], coords[1], null);
    }

    /** Update the all-rooms list. */
    private void updateAllList() {
        allList.update();
    }

    /** AList中滑动与点击事件 */
    protected boolean touchAllEntries(short screenX, short screenY, int event) {
        boolean consumed = false;
        // Outside this panel the touch is swallowed, unless it lands on the right panel, for which
        // false is returned.
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                consumed = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            // Inside the panel, the list gets the touch first, then the refresh button, then the
            // leave button, each only if the one before missed. The touch counts as consumed even
            // if none of them hit.
            boolean hit = allList.onInput(lx, ly, event);
            if (!hit) {
                hit = refreshButton.onInput(lx, ly, event);
            }
            if (!hit) {
                leaveButton.onInput(lx, ly, event);
            }
            consumed = true;
        }
        return consumed;
    }

    protected boolean scrollAllList(short screenX, short screenY, int event) {
        boolean result = false;
        // Scroll input goes only to the list and never to the buttons; the outside-the-panel rule
        // is the same as in touchAllEntries.
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                result = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            allList.onInput(lx, ly, event);
            result = true;
        }
        return result;
    }

    /** AList中滑动与点击事件 — selects the touched room. */
    protected boolean selectAllRoom(short screenX, short screenY, int event) {
        boolean consumed = false;
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                consumed = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            // Unlike the wait and doing handlers, this one never sets joinRequested, so on this
            // tab a tap only selects.
            boolean hit = allList.onInput(lx, ly, event);
            if (hit) {
                // The hover index maps straight into controller.rooms, because allList holds one
                // row per room in the same order.
                int idx = allList.getHoverIndex();
                if (idx >= 0) {
                    selectedRoom = (BattleRoom) controller.rooms.get(idx);
                }
            }
            if (!hit) {
                hit = refreshButton.onInput(lx, ly, event);
            }
            if (!hit) {
                leaveButton.onInput(lx, ly, event);
            }
            consumed = true;
        }
        return consumed;
    }

    // ===== Doing tab methods =====

    /** Activate "Doing" tab. */
    private void activateDoingTab() {
        selectedRoom = null;
        doingList.setHoverIndex(-1);
        allTextAnim.setSequence(0);
        waitTextAnim.setSequence(0);
        doingTextAnim.setSequence(1);
    }

    /** Draws the doing tab's list items. */
    private void drawDoingList(Graphics g) {
        doingList.paintAt(g, coords[0], coords[1], null);
    }

    /** Update the doing list. */
    private void updateDoingList() {
        doingList.update();
    }

    /** Dispatch touch events on the doing tab. */
    private boolean touchDoingTab(short x, short y, int event) {
        boolean result = false;
        if (event == 2) {
            result = scrollDoingList(x, y, event);
        } else if (event == 0) {
            result = touchDoingEntries(x, y, event);
        } else if (event == 1) {
            result = selectDoingRoom(x, y, event);
        }
        return result;
    }

    /** AList中滑动与点击事件 */
    protected boolean touchDoingEntries(short screenX, short screenY, int event) {
        boolean consumed = false;
        // Same routing as touchAllEntries, applied to the doing list.
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                consumed = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            boolean hit = doingList.onInput(lx, ly, event);
            if (!hit) {
                hit = refreshButton.onInput(lx, ly, event);
            }
            if (!hit) {
                leaveButton.onInput(lx, ly, event);
            }
            consumed = true;
        }
        return consumed;
    }

    protected boolean scrollDoingList(short screenX, short screenY, int event) {
        boolean result = false;
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                result = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            doingList.onInput(lx, ly, event);
            result = true;
        }
        return result;
    }

    /** Select a doing room with double-tap join detection. */
    protected boolean selectDoingRoom(short screenX, short screenY, int event) {
        boolean consumed = false;
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                consumed = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            boolean hit = doingList.onInput(lx, ly, event);
            if (hit) {
                // The row's all-list index equals the room's index in rooms. In the fillRooms
                // example, doing row 0 is b at all-list index 1, so B is picked.
                int idx = doingList.getHoverIndex();
                if (idx >= 0) {
                    LockHeaderBarAlt row = (LockHeaderBarAlt) doingList.getItems().get(idx);
                    int lockIdx = allList.getItems().indexOf(row);
                    BattleRoom clicked = (BattleRoom) controller.rooms.get(lockIdx);
                    // The first tap selects. A second tap on the same room (by equals) requests a
                    // join for onUpdate, and a tap on another room moves the selection.
                    if (selectedRoom == null) {
                        selectedRoom = clicked;
                    } else if (selectedRoom.equals(clicked)) {
                        joinRequested = true;
                    } else {
                        selectedRoom = clicked;
                    }
                }
            }
            if (!hit) {
                hit = refreshButton.onInput(lx, ly, event);
            }
            if (!hit) {
                leaveButton.onInput(lx, ly, event);
            }
            consumed = true;
        }
        return consumed;
    }

    // ===== Wait tab methods =====

    /** Activate "Wait" tab — reset selection, switch text anims. */
    private void activateWaitTab() {
        selectedRoom = null;
        waitList.setHoverIndex(-1);
        allTextAnim.setSequence(0);
        waitTextAnim.setSequence(1);
        doingTextAnim.setSequence(0);
    }

    /** Dispatch touch events on the wait tab. */
    private boolean touchWaitTab(short x, short y, int event) {
        boolean result = false;
        if (event == 2) {
            result = scrollWaitList(x, y, event);
        } else if (event == 0) {
            result = touchWaitEntries(x, y, event);
        } else if (event == 1) {
            result = selectWaitRoom(x, y, event);
        }
        return result;
    }

    private void updateWaitList() {
        waitList.update();
    }

    /** AList中滑动与点击事件 */
    protected boolean touchWaitEntries(short screenX, short screenY, int event) {
        boolean consumed = false;
        // Same routing as touchAllEntries, applied to the wait list.
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                consumed = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            boolean hit = waitList.onInput(lx, ly, event);
            if (!hit) {
                hit = refreshButton.onInput(lx, ly, event);
            }
            if (!hit) {
                leaveButton.onInput(lx, ly, event);
            }
            consumed = true;
        }
        return consumed;
    }

    protected boolean scrollWaitList(short screenX, short screenY, int event) {
        boolean result = false;
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                result = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            waitList.onInput(lx, ly, event);
            result = true;
        }
        return result;
    }

    protected boolean selectWaitRoom(short screenX, short screenY, int event) {
        boolean consumed = false;
        if (!containsPoint(screenX, screenY)) {
            if (!isOnRightPanel(screenX, screenY)) {
                consumed = true;
            }
        } else {
            short lx = (short) (screenX - coords[0]);
            short ly = (short) (screenY - coords[1]);
            boolean hit = waitList.onInput(lx, ly, event);
            if (hit) {
                int idx = waitList.getHoverIndex();
                if (idx >= 0) {
                    LockHeaderBarAlt row = (LockHeaderBarAlt) waitList.getItems().get(idx);
                    // maps the wait list row to its room via its index in the all list
                    int lockIdx = allList.getItems().indexOf(row);
                    // In the fillRooms example, wait row 1 is c, found at all-list index 2, so
                    // rooms.get(2) gives C.
                    BattleRoom clicked = (BattleRoom) controller.rooms.get(lockIdx);
                    // Same two-tap rule as selectDoingRoom: select, then join on a repeat tap.
                    if (selectedRoom == null) {
                        selectedRoom = clicked;
                    } else if (selectedRoom.equals(clicked)) {
                        joinRequested = true;
                    } else {
                        selectedRoom = clicked;
                    }
                }
            }
            if (!hit) {
                hit = refreshButton.onInput(lx, ly, event);
            }
            if (!hit) {
                leaveButton.onInput(lx, ly, event);
            }
            consumed = true;
        }
        return consumed;
    }

    /** 绘制等待房间列表 */
    private void drawWaitList(Graphics g) {
        waitList.paintAt(g, coords[0], coords[1], null);
    }

    /** Check if screen coordinates are on the right panel. */
    protected boolean isOnRightPanel(short x, short y) {
        // Before the right panel exists nothing counts as on it, so every touch outside this panel
        // is swallowed.
        return controller.rightPanel != null && controller.rightPanel.containsPoint(x, y);
    }

    @Override
    public void onLayout() {
        // 545 by 475 matches the controller's layout, which places the right panel 545 px to the
        // right of this one and centres both vertically using 475.
        width = 545;
        height = 475;
    }

}
