/*
 * Draws and drives the left half of the room waiting screen. slotButtons holds five seat buttons,
 * a fast-chat button, a chat button and a text input at indices 0 to 7. It works with the static
 * chat panel RoomWaitScreen.roomMenu and a pop-up player menu. buildAll creates or refreshes these
 * from the controller's seat entries. onUpdate animates them, sends typed chat and turns choices
 * recorded during touch handling into server requests. paint draws seats, names and the ready
 * marker. While disabled, the panel only waits up to six seconds before closing both panels.
 */
package com.belromex.game.room;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatMessage;
import com.belromex.game.chat.ChatPanel;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.friend.PlayerListItem;
import com.belromex.game.room2.RoomWaitScreen;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.LabelWidget;

public class RoomWaitPanel extends ControlWidget {
    private RoomWaitController controller;
    /**
     * Panel-local top-left of each slotButtons entry: 0 to 4 are seats, 5 is fast chat, 6 the chat
     * button and 7 the text input. findSlotAt also uses these as hit boxes.
     */
    public static short[][] slotPositions = { { 10, 40 }, { 125, 40 }, { 240, 40 }, { 355, 40 }, { 470, 40 },
            { 460, 334 }, { 460, 394 }, { 10, 432 } };
    public UiButton[] slotButtons = null;
    public static short inputHeight = (short) 40;
    /**
     * Seat location chosen by the last seat tap. onUpdate and moveToSeat also use it as an index
     * into the controller's elements.
     */
    public byte selectedSlot;
    /**
     * Time of the last show(), read by the six-second wait check in onUpdate.
     */
    private long openTime;
    /**
     * Set by RoomTalkListener on click and cleared by its next drag.
     */
    boolean pressed2 = false;
    private SpritePlayer readyAnim = null;
    public AList menuList = null;
    /**
     * Number of menu rows: 3, with kick, when the local player created the room, otherwise 2.
     */
    public byte menuMode;
    /**
     * pendingAction, selectedKind, hasPendingSelect and pendingLeave carry a touch's decision to
     * the next onUpdate, which sends the request and clears the flag.
     */
    private byte pendingAction;
    private int selectedKind;
    private boolean hasPendingSelect;
    private boolean pendingLeave;

    /**
     * 130 minus the 40-pixel input height plus 18, which is 108.
     */
    private static final short chatBoxHeight = (short) ((130 - inputHeight) + 18);

    public RoomWaitPanel(String animPath, short[] pos, short[] clipRect) {
        super(animPath, pos, clipRect);
        this.consumeUnhandled = true;
    }

    public void setController(RoomWaitController ctrl) {
        this.controller = ctrl;
    }

    /**
     * initReadyAnim and buildMenu read the controller's elements and hasRoom, so setController
     * must be called before this.
     */
    public void buildAll() {
        createChatBox();
        buildSlots();
        initReadyAnim();
        buildMenu();
    }

    public void createChatBox() {
        // Replaces the static chat panel on every build. Its origin matches seat 5's y of 334, and
        // 10 + 422 ends before the buttons at x 460.
        RoomWaitScreen.roomMenu = new ChatPanel(10, 334, (short) 422, chatBoxHeight);
        RoomWaitScreen.roomMenu.setVisible(true);
        RoomWaitScreen.roomMenu.setOpen(true);
        RoomWaitScreen.roomMenu.setCallback(new RoomWaitButtonListener(this));
    }

    public void buildMenu() {
        // For example, a room this player created gives three rows (friend, look, kick); anyone
        // else's room gives two.
        int menuItems = this.controller.hasRoom() ? 3 : 2;
        this.menuMode = (byte) menuItems;
        if (this.menuList != null) {
            // The existing list widget is reused with its rows cleared and hover reset, so a stale
            // highlighted row is not taken as a choice.
            this.menuList.getItems().clear();
            this.menuList.setHoverIndex(-1);
        } else {
            this.menuList = new AList((byte) 1, 0, 0, (short) 168, (short) 52, this.menuMode);
            this.menuList.index = 19;
            this.menuList.setVisible(false);
            this.menuList.setDrawBackground(true);
            this.menuList.setBackgroundColor(-16700617);
        }
        Context ctx = AppConfig.getContext();
        // Row order sets the kind codes onUpdate acts on: 0 friend request, 1 look at equipment, 2
        // kick.
        LabelWidget friendItem = new LabelWidget(ctx.getString(R.string.room_wait_menu_friend));
        friendItem.setWidth((short) 168);
        friendItem.setHeight((short) 52);
        this.menuList.getItems().add(friendItem);
        LabelWidget lookItem = new LabelWidget(ctx.getString(R.string.room_wait_menu_look));
        lookItem.setWidth((short) 168);
        lookItem.setHeight((short) 52);
        this.menuList.getItems().add(lookItem);
        if (this.menuMode == 3) {
            LabelWidget kickItem = new LabelWidget(ctx.getString(R.string.room_wait_menu_kick));
            kickItem.setWidth((short) 168);
            kickItem.setHeight((short) 52);
            this.menuList.getItems().add(kickItem);
        }
    }

    public void initReadyAnim() {
        ResCache cache = AppConfig.getResCache();
        if (this.readyAnim == null) {
            // Loaded once and kept until onRelease disposes it.
            this.readyAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/roomwait_ready.anm"));
        }
        for (int k = 0; k < this.controller.elements.size(); k++) {
            MapEntryList entry = (MapEntryList) this.controller.elements.get(k);
            // Only seats with a role and no sprites yet are loaded, so repeated builds do not
            // reload animations.
            if (entry.role != null && entry.engineItems == null) {
                com.belromex.game.room2.RoomWaitController.loadPlayerAnimations(entry);
            }
        }
    }

    private void buildSlots() {
        int i;
        // Later builds only restyle the seat buttons. Each index below the entry count is shown,
        // with frame 1 when ready is 2 and frame 0 otherwise. Buttons 5 to 7 keep their state.
        if (this.slotButtons != null) {
            for (i = 0; i < 5; i++) {
                if (i < this.controller.elements.size()) {
                    MapEntryList entry = (MapEntryList) this.controller.elements.get(i);
                    this.slotButtons[i].setVisible(true);
                    if (entry.ready == 2) {
                        this.slotButtons[i].setFrame(1);
                    } else {
                        this.slotButtons[i].setFrame(0);
                    }
                } else {
                    this.slotButtons[i].setVisible(false);
                }
            }
            return;
        }
        // First build creates all eight buttons, with pos refilled from slotPositions before each
        // constructor.
        this.slotButtons = new UiButton[8];
        Context ctx = AppConfig.getContext();
        short[] pos = new short[2];
        for (i = 0; i < 5; i++) {
            pos[0] = this.slotPositions[i][0];
            pos[1] = this.slotPositions[i][1];
            this.slotButtons[i] = new UiButton("", "ui_game/roomwait_blue_team2.anm", pos);
            this.slotButtons[i].setFrameFixed(true);
            this.slotButtons[i].setTouchListener(new RoomSlotListener(this));
            // Seats past the entry count start hidden. For example, with three entries, seats 3
            // and 4 are hidden.
            if (i < this.controller.elements.size()) {
                if (((MapEntryList) this.controller.elements.get(i)).ready == 2) {
                    this.slotButtons[i].setFrame(1);
                } else {
                    this.slotButtons[i].setFrame(0);
                }
            } else {
                this.slotButtons[i].setVisible(false);
            }
        }
        pos[0] = this.slotPositions[5][0];
        pos[1] = this.slotPositions[5][1];
        this.slotButtons[5] = new UiButton(ctx.getString(R.string.room_wait_fast_chat), "", pos);
        this.slotButtons[5].setVisible(false);
        this.slotButtons[5].setTextSize(18);
        this.slotButtons[5].setTextColor(-7829368);
        this.slotButtons[5].setTouchListener(new RoomFastChatListener(this));
        // Buttons 5 and 6 are registered with the widget manager here; the input field is not.
        WidgetManager.getInstance().registerWidget(this.slotButtons[5]);
        pos[0] = this.slotPositions[6][0];
        pos[1] = this.slotPositions[6][1];
        this.slotButtons[6] = new UiButton(ctx.getString(R.string.room_wait_chat), "", pos);
        this.slotButtons[6].setVisible(true);
        this.slotButtons[6].setTextSize(18);
        this.slotButtons[6].setTouchListener(new RoomChatListener(this));
        WidgetManager.getInstance().registerWidget(this.slotButtons[6]);
        pos[0] = this.slotPositions[7][0];
        pos[1] = this.slotPositions[7][1];
        this.slotButtons[7] = new UiButton("", "ui_game/input.anm", pos);
        // The input starts on the msg_context placeholder. sendChatMessage compares against it so
        // the placeholder itself is never sent.
        String contextText = ctx.getString(R.string.msg_context);
        this.slotButtons[7].setText(contextText);
        GameUtils.updateTextColor(this.slotButtons[7], R.string.msg_context);
        // Hidden until RoomChatListener swaps it in for button 6.
        this.slotButtons[7].setVisible(false);
        this.slotButtons[7].setTextSize(18);
        this.slotButtons[7].setTouchListener(new RoomTalkListener(this));
    }

    @Override
    protected boolean onChildTouch(short x, short y, int code) {
        // Codes 2 and 0 use the same routing: menu, then chat box, then buttons. Code 1 goes to
        // handleSlotTouch, the only path that opens the menu or records actions. Any other code is
        // refused.
        if (!this.visible) {
            return false;
        }
        if (code == 2) {
            return handleChatTouch(x, y, code);
        }
        if (code == 0) {
            return handleMenuTouch(x, y, code);
        }
        if (code == 1) {
            return handleSlotTouch(x, y, code);
        }
        return false;
    }

    @Override
    protected void onUpdate() {
        // shown from the tap, built when the room's seats arrive (-3051)
        if (!this.visible || this.slotButtons == null) {
            return;
        }
        MapEntryList entry;
        // While disabled (set by activatePanels), nothing is animated and the panel only watches
        // the clock started by show().
        if (this.disabled) {
            // Give up waiting after six seconds
            if (System.currentTimeMillis() - this.openTime > 6000) {
                // On time-out both panels hide and timedOut is set. If a room list manager exists,
                // a room list request with argument 0 is sent and the list is closed.
                this.controller.hidePanels();
                this.controller.timedOut = true;
                if (this.controller.scene.roomListManager != null) {
                    GameController.getInstance().sendRequest.sendRequestRoomList(0);
                    this.controller.scene.roomListManager.close();
                    return;
                }
                return;
            }
            return;
        }
        for (int s = 0; s < this.slotButtons.length; s++) {
            if (!(this.slotButtons[s] == null || !this.slotButtons[s].isVisible())) {
                this.slotButtons[s].update();
            }
        }
        // When GameUtils.confirmTextInput returns true for the input field, the typed text is sent
        // and the placeholder restored.
        if (GameUtils.confirmTextInput(this.slotButtons[7], R.string.msg_context)) {
            sendChatMessage();
        }
        // Each seat's sprite layers advance every frame; layer 0 must exist, while layers 1 and 2
        // are optional.
        for (int k = 0; k < this.controller.elements.size(); k++) {
            entry = (MapEntryList) this.controller.elements.get(k);
            if (entry.engineItems != null) {
                entry.engineItems[0].play();
                entry.engineItems[0].update();
                if (entry.engineItems[1] != null) {
                    entry.engineItems[1].play();
                    entry.engineItems[1].update();
                }
                if (entry.engineItems[2] != null) {
                    entry.engineItems[2].play();
                    entry.engineItems[2].update();
                }
            }
        }
        // Acts on a menu row recorded by handleSlotTouch. With menuMode 3, row 2 sends the
        // kick-or-toggle request with code 1, pendingAction and the seat. With menuMode 2 only
        // rows 0 and 1 act. For example, choosing look (row 1) opens that seat's equipment view.
        if (this.hasPendingSelect) {
            this.hasPendingSelect = false;
            // selectedSlot, taken from the entry's location, is used directly as the elements
            // index.
            entry = (MapEntryList) this.controller.elements.get(this.selectedSlot);
            if (entry.role != null) {
                long roleId = entry.role.roleBase.roleId;
                if (this.menuMode == 3) {
                    if (this.selectedKind == 0) {
                        GameController.getInstance().sendRequest.sendRelationOpPlayer((byte) 0, (byte) 0, roleId, "");
                    } else if (this.selectedKind == 1) {
                        moveToSeat(roleId, entry.itemInfo);
                    } else if (this.selectedKind == 2) {
                        GameController.getInstance().sendRequest.sendKickOrToggleGrid((byte) 1, this.pendingAction, this.selectedSlot);
                    }
                } else if (this.selectedKind == 0) {
                    GameController.getInstance().sendRequest.sendRelationOpPlayer((byte) 0, (byte) 0, roleId, "");
                } else if (this.selectedKind == 1) {
                    moveToSeat(roleId, entry.itemInfo);
                }
            }
            // The menu closes after every recorded choice, even when the seat has no role.
            this.menuList.setVisible(false);
        }
        // A room creator's tap on an empty seat is sent here with code 2, pendingAction and that
        // seat.
        if (this.pendingLeave) {
            this.pendingLeave = false;
            GameController.getInstance().sendRequest.sendKickOrToggleGrid((byte) 2, this.pendingAction, this.selectedSlot);
        }
        // The menu, chat panel and ready sprite update on every enabled frame, so buildAll must
        // have created all three.
        this.menuList.update();
        RoomWaitScreen.roomMenu.update();
        this.readyAnim.play();
        this.readyAnim.update();
    }

    @Override
    public void paint(Graphics g) {
        if (!this.visible || this.slotButtons == null) {
            return;
        }
        // Two 568x5 bars at panel-local y 155 and 307, drawn before the buttons, which paint over
        // them.
        g.setColor(-16770015);
        g.drawFrame(this.coords[0] + 8, this.coords[1] + 155, 568, 5);
        g.setColor(-16770015);
        g.drawFrame(this.coords[0] + 8, this.coords[1] + 307, 568, 5);
        for (int s = 0; s < this.slotButtons.length; s++) {
            if (!(this.slotButtons[s] == null || !this.slotButtons[s].isVisible())) {
                this.slotButtons[s].paintAt(g, this.coords[0], this.coords[1], null);
            }
        }
        // The title sits 297 pixels right of the panel origin and 5 pixels above it.
        int hudX = (this.coords[0] + 291) + 6;
        int hudY = this.coords[1] - 5;
        Context ctx = AppConfig.getContext();
        g.drawOutlinedText(ctx.getString(R.string.room_wait_title), hudX, hudY, -205957, 17);
        g.setTextSize(14.0f);
        // Only seats with sprites are drawn, and their role fields are read unchecked. For
        // example, location 2 puts px at 240 + 45 = 285 and py at 40 + 256 - 64 = 232; the sprite
        // is drawn at 210, the title at 212 and the ready marker at 104.
        for (int v = 0; v < this.controller.elements.size(); v++) {
            MapEntryList slot = (MapEntryList) this.controller.elements.get(v);
            if (slot.engineItems != null) {
                g.setColor(-205957);
                // The room creator's seat gets the master label at the seat's top-left.
                if (slot.role.roleBase.roleId == this.controller.roomInfo.creatorId) {
                    int tx = this.coords[0] + this.slotPositions[slot.location][0];
                    int ty = this.coords[1] + this.slotPositions[slot.location][1];
                    g.drawText(AppConfig.getContext().getString(R.string.room_wait_master), tx, ty, 20);
                }
                int px = (this.coords[0] + this.slotPositions[slot.location][0]) + 45;
                int py = ((this.coords[1] + this.slotPositions[slot.location][1]) + 256) - 64;
                slot.engineItems[0].draw(g, px, py - 22, null);
                if (slot.engineItems[1] != null) {
                    slot.engineItems[1].draw(g, px, py - 22, null);
                }
                if (slot.engineItems[2] != null) {
                    slot.engineItems[2].draw(g, px, py - 22, null);
                }
                g.setColor(-256);
                g.drawText(slot.role.roleBase.title, px, py - 20, 17);
                g.setColor(-1);
                g.drawText(slot.role.roleBase.name, px, py, 17);
                // The ready marker keys on ready == 1 and skips the creator, while buildSlots
                // picks seat frames on ready == 2.
                if (slot.ready == 1 && slot.role.roleBase.roleId != this.controller.roomInfo.creatorId) {
                    this.readyAnim.draw(g, px, py - 128, null);
                }
            }
        }
        if (this.menuList.isVisible()) {
            this.menuList.paintAt(g, this.coords[0], this.coords[1], null);
        }
        // The chat panel paints after the menu, so it covers any overlap.
        RoomWaitScreen.roomMenu.paintAt(g, this.coords[0], this.coords[1], null);
    }

    @Override
    public void dragTo(short x, short y) {
    }

    @Override
    protected void onRelease() {
        // Frees what buildAll made except the static chat panel. The buttons are detached, the
        // sprite disposed and the menu detached, and the fields are nulled so a later buildAll
        // recreates them.
        if (this.slotButtons != null) {
            for (int i = 0; i < this.slotButtons.length; i++) {
                if (this.slotButtons[i] != null) {
                    this.slotButtons[i].detach();
                    this.slotButtons[i] = null;
                }
            }
            this.slotButtons = null;
        }
        if (this.readyAnim != null) {
            this.readyAnim.dispose();
            this.readyAnim = null;
        }
        if (this.menuList != null) {
            this.menuList.detach();
            this.menuList = null;
        }
    }

    @Override
    public void show() {
        // Clears disabled and starts the wait clock. The time-out in onUpdate runs only once
        // activatePanels disables the panel again, and it measures from this moment.
        setVisible(true);
        this.selected = true;
        setDisabled(false);
        this.openTime = System.currentTimeMillis();
    }

    private boolean handleMenuTouch(short x, short y, int code) {
        // Inside the panel, the visible menu gets the touch first. If the menu declines, a touch
        // in the chat box goes to the chat panel and falls through to the buttons only if that
        // panel declines. A touch outside the chat box goes straight to the buttons, stopping at
        // the first that accepts. Returns true inside the panel, and outside it unless the right
        // panel holds the point.
        boolean consumed = false;
        if (containsPoint(x, y)) {
            short lx = (short) (x - this.coords[0]);
            short ly = (short) (y - this.coords[1]);
            boolean menuHit = false;
            if (this.menuList.isVisible()) {
                menuHit = this.menuList.onInput(lx, ly, code);
            }
            boolean chatTouched = false;
            if (!menuHit) {
                if (isInChatBox(lx, ly)) {
                    chatTouched = !RoomWaitScreen.roomMenu.onInput(lx, ly, code);
                } else {
                    chatTouched = true;
                }
            }
            if (chatTouched) {
                UiButton[] uiButtonArr = this.slotButtons;
                int length = uiButtonArr.length;
                int i = 0;
                // Every slot button must be non-null here, which holds once buildSlots has run.
                while (i < length && !uiButtonArr[i].onInput(lx, ly, code)) {
                    i++;
                }
            }
            consumed = true;
        } else if (this.controller.rightPanel == null || !this.controller.rightPanel.containsPoint(x, y)) {
            consumed = true;
        }
        return consumed;
    }

    private boolean handleChatTouch(short x, short y, int code) {
        // Same routing and result as handleMenuTouch, reached for touch code 2.
        boolean consumed = false;
        if (containsPoint(x, y)) {
            short localX = (short) (x - this.coords[0]);
            short localY = (short) (y - this.coords[1]);
            boolean menuHit = false;
            if (this.menuList.isVisible()) {
                menuHit = this.menuList.onInput(localX, localY, code);
            }
            boolean chatTouched = false;
            if (!menuHit) {
                if (isInChatBox(localX, localY)) {
                    chatTouched = !RoomWaitScreen.roomMenu.onInput(localX, localY, code);
                } else {
                    chatTouched = true;
                }
            }
            if (chatTouched) {
                UiButton[] uiButtonArr = this.slotButtons;
                int length = uiButtonArr.length;
                int i = 0;
                while (i < length && !uiButtonArr[i].onInput(localX, localY, code)) {
                    i++;
                }
            }
            consumed = true;
        } else if (this.controller.rightPanel == null || !this.controller.rightPanel.containsPoint(x, y)) {
            consumed = true;
        }
        return consumed;
    }

    private boolean handleSlotTouch(short x, short y, int code) {
        if (!containsPoint(x, y)) {
            // Outside the panel, the touch is claimed unless the right panel holds the point.
            return this.controller.rightPanel == null || !this.controller.rightPanel.containsPoint(x, y);
        } else {
            short localX = (short) (x - this.coords[0]);
            short localY = (short) (y - this.coords[1]);
            // While the menu is open, it takes every touch in the panel. An accepted touch with a
            // hover index of 0 or more records that row for onUpdate. A miss still returns true
            // and leaves the menu open.
            if (this.menuList.isVisible()) {
                boolean itemHit = this.menuList.onInput(localX, localY, code);
                int hi = this.menuList.getHoverIndex();
                if (itemHit && hi >= 0) {
                    this.hasPendingSelect = true;
                    this.selectedKind = hi;
                }
                return true;
            } else if (isInChatBox(localX, localY)) {
                RoomWaitScreen.roomMenu.onInput(localX, localY, code);
                return true;
            } else {
                byte slotIdx = findSlotAt(localX, localY);
                if (slotIdx == (byte) -1) {
                    return true;
                }
                // Fast chat is ignored while hidden. The chat button and the input field first get
                // their listener's onDrag with panel-local coordinates, then the button receives
                // the input.
                if (slotIdx == (byte) 5) {
                    if (!this.slotButtons[slotIdx].isVisible()) {
                        return true;
                    }
                } else if (slotIdx == (byte) 6) {
                    this.slotButtons[slotIdx].getTouchListener().onDrag(localX, localY);
                } else if (slotIdx == (byte) 7) {
                    this.slotButtons[slotIdx].getTouchListener().onDrag(localX, localY);
                }
                this.slotButtons[slotIdx].onInput(localX, localY, code);
                // Only seats 0 to 4 continue to the player-menu logic.
                if (slotIdx >= (byte) 5) {
                    return true;
                }
                int i = 0;
                // On another player's seat, the menu opens at that seat's corner with
                // pendingAction 1. On the local player's own seat, nothing more happens. For
                // example, tapping an occupied seat 3 opens the menu at (355, 40).
                while (i < this.controller.elements.size()) {
                    MapEntryList entry = (MapEntryList) this.controller.elements.get(i);
                    if (entry.location == slotIdx && entry.role != null) {
                        long targetId = entry.role.roleBase.roleId;
                        if (!this.controller.scene.isMyRole(targetId)) {
                            this.pendingAction = (byte) 1;
                            this.selectedSlot = entry.location;
                            this.menuList.setVisible(true);
                            this.menuList.setOrigin((int) this.slotPositions[slotIdx][0], (int) this.slotPositions[slotIdx][1]);
                        }
                        return true;
                    }
                    i++;
                }
                // On an empty seat, nothing happens unless the local player created the room; then
                // a pendingLeave for this seat is queued for onUpdate.
                if (!this.controller.hasRoom()) {
                    return true;
                }
                this.pendingLeave = true;
                this.pendingAction = (byte) 1;
                this.selectedSlot = slotIdx;
                return true;
            }
        }
    }

    private void sendChatMessage() {
        // With a tag, a type 0 chat is sent unless the text is the placeholder. It carries the
        // text starting two characters after the talkto string, plus a ChatMessage timestamp or a
        // PlayerListItem's player id. Any other tag type sends nothing. Without a tag, the text is
        // sent as type 2 with id -9999. Any sent or non-placeholder text is then replaced by the
        // placeholder.
        String text = this.slotButtons[7].getText();
        if (this.slotButtons[7].getTag() != null) {
            String targetName = text.substring(text.indexOf(AppConfig.getContext().getString(R.string.talkto)) + 2, text.length());
            if (!this.slotButtons[7].getText().equals(AppConfig.getContext().getString(R.string.msg_context))) {
                if (this.slotButtons[7].getTag() instanceof ChatMessage) {
                    ChatMessage message = (ChatMessage) this.slotButtons[7].getTag();
                    GameController.getInstance().sendRequest.sendChat((byte) 0, targetName, message.getTimestamp());
                } else if (this.slotButtons[7].getTag() instanceof PlayerListItem) {
                    PlayerListItem item = (PlayerListItem) this.slotButtons[7].getTag();
                    GameController.getInstance().sendRequest.sendChat((byte) 0, targetName, item.getPlayer().playerId);
                }
            }
            if (!this.slotButtons[7].getText().equals(AppConfig.getContext().getString(R.string.msg_context))) {
                this.slotButtons[7].setText(AppConfig.getContext().getString(R.string.msg_context));
                GameUtils.updateTextColor(this.slotButtons[7], R.string.msg_context);
            }
        } else if (!this.slotButtons[7].getText().equals(AppConfig.getContext().getString(R.string.msg_context))) {
            GameController.getInstance().sendRequest.sendChat((byte) 2, text, -9999);
            this.slotButtons[7].setText(AppConfig.getContext().getString(R.string.msg_context));
            GameUtils.updateTextColor(this.slotButtons[7], R.string.msg_context);
        }
    }

    /**
     * Returns the first slot whose box holds the point, otherwise -1. Seats are 90x256, the input
     * 390 wide by 40, and buttons 5 and 6 are 108x60. For example, (300, 100) falls in seat 2 (x
     * 240 to 330, y 40 to 296).
     */
    public byte findSlotAt(short x, short y) {
        for (byte i = (byte) 0; i < this.slotPositions.length; i++) {
            boolean hit;
            if (i < (byte) 5) {
                hit = x >= this.slotPositions[i][0] && x <= this.slotPositions[i][0] + 90 && y >= this.slotPositions[i][1] && y <= this.slotPositions[i][1] + 256;
                if (hit) {
                    return i;
                }
            } else if (i == (byte) 7) {
                hit = x >= this.slotPositions[i][0] && x <= this.slotPositions[i][0] + 390 && y >= this.slotPositions[i][1] && y <= this.slotPositions[i][1] + inputHeight;
                if (hit) {
                    return i;
                }
            } else {
                hit = x >= this.slotPositions[i][0] && x <= this.slotPositions[i][0] + 108 && y >= this.slotPositions[i][1] && y <= this.slotPositions[i][1] + 60;
                if (hit) {
                    return i;
                }
            }
        }
        return (byte) -1;
    }

    private boolean isInChatBox(short x, short y) {
        // Panel-local hit test against the chat panel's origin and its list extents.
        return x >= RoomWaitScreen.roomMenu.origin[0] && x <= RoomWaitScreen.roomMenu.origin[0] + RoomWaitScreen.roomMenu.getListHeight() && y >= RoomWaitScreen.roomMenu.origin[1] && y <= RoomWaitScreen.roomMenu.origin[1] + RoomWaitScreen.roomMenu.getListWidth();
    }

    /**
     * Appends the kick row and sets menuMode to 3, so onUpdate acts on row 2 and the menu shows
     * three rows.
     */
    public void addKickOption() {
        LabelWidget kickItem = new LabelWidget(AppConfig.getContext().getString(R.string.room_wait_menu_kick));
        kickItem.setWidth((short) 168);
        kickItem.setHeight((short) 52);
        this.menuList.getItems().add(kickItem);
        this.menuMode = (byte) 3;
        this.menuList.setVisibleSpan((short) this.menuMode);
    }

    @Override
    public void onLayout() {
        // 583 is also the offset at which the controller places the right panel.
        this.width = (short) 583;
        this.height = (short) 475;
    }

    private void moveToSeat(long id, ItemDescription item) {
        // Opens the attribute window, disabled, with the name of the role at selectedSlot, then
        // requests that role's equipment. onUpdate passes the id and item from that same entry.
        GameController.getInstance().gameScene.attributeDetailWindow.setDisabled(true);
        GameController.getInstance().gameScene.attributeDetailWindow.open(((MapEntryList) this.controller.elements.get(this.selectedSlot)).role.roleBase.name, item);
        GameController.getInstance().sendRequest.sendViewEquipment(id);
    }
}
