/*
 * A scrollable chat list: addMessage appends with a size cap, layoutMessages stacks messages
 * upward from the bottom of the area, paintAt draws them with a scroll offset, and handleDrag
 * turns touches into scrolls, flicks or taps. Throughout, listHeight acts as the horizontal extent
 * and listWidth as the vertical one, and each ChatMessage wraps at the owner's listHeight. A tap
 * on a message either sends it to a room wait reply button while open, or shows the option panel
 * of a visible chat window. origin must be set, through the four-argument constructor, setOrigin
 * or applyLayout, before touch or drawing reads it.
 */
package com.belromex.game.chat;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.room.RoomWaitPanel;
import com.belromex.game.room2.RoomWaitScreen;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.Widget;

import java.util.ArrayList;

public class ChatPanel extends Widget {
    public static ChatPanel[] cachedPanels = new ChatPanel[8];
    /**
     * Size cap per incoming message type, indexed by type: types 0 and 7 allow 100, types 1 to 6
     * allow 30, and type -1 uses index 4. The cap applies to the whole list, whatever the types
     * already in it.
     */
    private static final byte[] slotHeights = {100, 30, 30, 30, 30, 30, 30, 100};
    /**
     * Top-left corner of the list area as {x, y}; setOrigin replaces the array each time.
     */
    public short[] origin;
    private short listWidth;
    private short listHeight;
    /**
     * Scroll offsets that paintAt and findMessageAt add to every message position; setOrigin
     * resets them to the origin.
     */
    private int scrollX;
    private int scrollY;
    /**
     * Set from a flick on release, clamped there, and zeroed by a press inside the list.
     */
    private int scrollVelocity;
    private int downX;
    private int downY;
    /**
     * -1 marks a press outside the list; while it holds, release and move events are not handled.
     */
    private long downTime;
    private int fontSize = 16;
    private int pendingIndex = 0;
    /**
     * 0 measures flicks on the horizontal drag; any other value, 1 by default, uses the vertical
     * drag.
     */
    private byte orientation;
    private ArrayList messages = null;
    private byte rowGap = 4;
    private short scrollMin = 0;
    private short lineHeight = 0;
    /**
     * Index into messages of the tapped entry, or -1 for none; paintAt frames it.
     */
    private int selectedIndex = -1;
    private boolean touched = false;
    private boolean open = false;
    private TouchListener callback = null;

    /**
     * origin stays null here, so setOrigin or applyLayout must run before hitTest or a paint with
     * messages.
     */
    public ChatPanel() {
        this.orientation = (byte) 1;
        this.messages = new ArrayList();
        this.scrollMin = (short) 0;
        this.lineHeight = ChatMessage.rowHeight;
    }

    /**
     * Note the parameter order: listHeight comes before listWidth.
     */
    public ChatPanel(int originX, int originY, short listHeight, short listWidth) {
        this.orientation = (byte) 1;
        this.messages = new ArrayList();
        this.scrollMin = (short) 0;
        setOrientation(this.orientation);
        setOrigin(originX, originY);
        setListWidth(listWidth);
        setListHeight(listHeight);
        this.lineHeight = ChatMessage.rowHeight;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Layout codes 108, 109 and 115 choose a size; any other code gives zero size at (0, 0).
     * Example: 115 puts the origin at (0, 0), listHeight at 230 and listWidth at
     * ChatTimedWindow.panelHeight - 5. All messages are then re-wrapped and restacked.
     */
    public void applyLayout(byte layout) {
        int originY = 80;
        int height;
        short width;
        switch (layout) {
            case (byte) 108:
                height = 726;
                width = (short) ((ChatWindowRight.windowHeight - 5) - 120);
                break;
            case (byte) 109:
                height = 260;
                width = (short) ((ChatWindowLeft.windowHeight - 5) - 120);
                break;
            case (byte) 115:
                height = 230;
                width = (short) (ChatTimedWindow.panelHeight - 5);
                originY = 0;
                break;
            default:
                width = 0;
                height = 0;
                originY = 0;
                break;
        }
        setOrigin(0, originY);
        setListWidth(width);
        setListHeight((short) height);
        layoutMessages();
    }

    /**
     * Walks from newest to oldest. Each message is rebuilt first so its height matches the current
     * wrap width. The newest is placed with its bottom 3 pixels above listWidth, and each older
     * one sits directly above its newer neighbour. Example: listWidth 200 and a newest height of
     * 60 give y = 137; an older 30-high message then gets y = 107. Positions are relative; the
     * scroll offset is added when drawing.
     */
    public void layoutMessages() {
        for (int i = this.messages.size() - 1; i >= 0; i--) {
            if (i == this.messages.size() - 1) {
                ChatMessage chatMessage = (ChatMessage) this.messages.get(i);
                chatMessage.buildMarkup(chatMessage.getSender(), chatMessage.getType(), chatMessage.getText());
                chatMessage.setX((short) this.scrollX);
                chatMessage.setY((short) ((this.listWidth - chatMessage.getHeight()) - 3));
            } else {
                ChatMessage message = (ChatMessage) this.messages.get(i);
                message.buildMarkup(message.getSender(), message.getType(), message.getText());
                ChatMessage newer = (ChatMessage) this.messages.get(i + 1);
                message.setX(newer.getX());
                message.setY((short) (newer.getY() - message.getHeight()));
            }
        }
    }

    /**
     * Resets the scroll offsets to the new origin, so any scrolling done so far is lost.
     */
    public void setOrigin(int x, int y) {
        this.origin = new short[2];
        this.origin[0] = (short) x;
        this.origin[1] = (short) y;
        this.scrollX = x;
        this.scrollY = y;
    }

    public void setOrientation(byte orientation) {
        this.orientation = orientation;
    }

    /**
     * Synchronized so that concurrent adds do not interleave the cap check, the append and the
     * relayout.
     */
    public synchronized void addMessage(ChatMessage message) {
        // Drop the oldest entry once the per-type limit is exceeded
        if (this.messages.size() > (message.getType() == -1 ? slotHeights[4] : slotHeights[message.getType()])) {
            // Only one entry is removed per add and the test is strict, so with a cap of 30 the
            // list settles at 31 entries.
            this.messages.remove(0);
        }
        this.messages.add(message);
        // Every add re-wraps and restacks the whole list.
        layoutMessages();
        // When neither chat window is visible, the timed window is shown so that new messages
        // still appear.
        if (GameController.getInstance().gameScene != null
                && GameController.getInstance().gameScene.chatWindowLeft != null
                && !GameController.getInstance().gameScene.chatWindowLeft.isVisible()
                && !GameController.getInstance().gameScene.chatWindowRight.isVisible()) {
            GameController.getInstance().gameScene.chatTimedWindow.show();
        }
    }

    public short getListWidth() {
        return this.listWidth;
    }

    public void setListWidth(short listWidth) {
        this.listWidth = listWidth;
    }

    public short getListHeight() {
        return this.listHeight;
    }

    public void setListHeight(short listHeight) {
        this.listHeight = listHeight;
    }

    public void setCallback(TouchListener touchListener) {
        this.callback = touchListener;
    }

    @Override
    public boolean onInput(short x, short y, int action) {
        if (this.visible) {
            // Returns whether the event was consumed; a hidden panel consumes nothing.
            return handleDrag(action, x, y);
        }
        return false;
    }

    /**
     * Action 0 is a press, 1 a release and 2 a move. A press outside the list sets downTime to -1,
     * and that turns off the release and move handling that follows.
     */
    private boolean handleDrag(int action, short x, short y) {
        boolean handled = false;
        boolean result = true;
        if (action == 0) {
            this.downTime = System.currentTimeMillis();
            this.downX = x;
            this.downY = y;
            // A press inside the list stops any flick and gives feedback: a click sound, or a
            // short vibration when sound is off.
            if (hitTest(x, y)) {
                if (this.scrollVelocity != 0) {
                    this.scrollVelocity = 0;
                }
                if (AppState.soundManager.enabled) {
                    AppState.soundManager.playOnce("click");
                } else {
                    AppState.vibrateShort();
                }
                handled = true;
            } else {
                this.downTime = -1L;
            }
        } else if (1 == action) {
            if (this.downTime != -1L) {
                int dx = x - this.downX;
                int dy = y - this.downY;
                long elapsed = System.currentTimeMillis() - this.downTime;
                short range;
                if (this.orientation == 0) {
                    // A drag of more than 16 pixels counts as a flick; anything shorter is treated
                    // as a tap.
                    if (Math.abs(dx) > 16) {
                        // Example: dx = 80 over 100 ms gives 80 * 32 / 100 = 25. Math.max(1,
                        // elapsed) avoids a division by zero when the release comes in the same
                        // millisecond.
                        this.scrollVelocity = (int) (dx * 32 / Math.max(1L, elapsed));
                        range = this.listHeight;
                    } else {
                        range = 0;
                    }
                } else if (Math.abs(dy) > 16) {
                    this.scrollVelocity = (int) (dy * 32 / Math.max(1L, elapsed));
                    range = this.listWidth;
                } else {
                    range = 0;
                }
                if (range > 0) {
                    // A flick: keep the velocity between range / 8 and range
                    int minSpeed = range / 8;
                    // Example: with range 200, minSpeed is 25; a velocity of 10 becomes 25, and
                    // -300 becomes -200.
                    if (Math.abs(this.scrollVelocity) < minSpeed) {
                        this.scrollVelocity = this.scrollVelocity < 0 ? -minSpeed : minSpeed;
                    } else if (Math.abs(this.scrollVelocity) > range) {
                        this.scrollVelocity = this.scrollVelocity >= 0 ? (int) range : -range;
                    }
                    this.selectedIndex = -1;
                    handled = true;
                } else if (hitTest(x, y)) {
                    this.selectedIndex = findMessageAt(x, y);
                    if (this.selectedIndex != -1) {
                        // A release within 200 ms of the press, on a message, counts as a tap that
                        // acts on it.
                        if (elapsed < 200L) {
                            String pre = AppConfig.getContext().getString(R.string.to);
                            String end = AppConfig.getContext().getString(R.string.talkto);
                            // While open, the reply target goes to a room wait button, index 7 on
                            // the panel or 12 on the screen. The button's text is set to the
                            // prefix, the sender and the suffix.
                            if (isOpen()) {
                                RoomWaitPanel panel = GameController.getInstance().gameScene.roomReadyController.leftPanel;
                                if (panel != null) {
                                    ChatMessage chatMessage = (ChatMessage) this.messages.get(this.selectedIndex);
                                    panel.slotButtons[7].setTag(chatMessage);
                                    panel.slotButtons[7].setText(new StringBuilder(String.valueOf(pre))
                                            .append(chatMessage.getSender()).append(end).toString());
                                } else {
                                    RoomWaitScreen screen = GameController.getInstance().gameScene.roomWaitController.readyPanel;
                                    ChatMessage chatMessage = (ChatMessage) this.messages.get(this.selectedIndex);
                                    screen.slots[12].setTag(chatMessage);
                                    screen.slots[12].setText(new StringBuilder(String.valueOf(pre))
                                            .append(chatMessage.getSender()).append(end).toString());
                                }
                            } else {
                                // System messages and messages without a sender id open no menu
                                if (((ChatMessage) this.messages.get(this.selectedIndex)).getType() == -1
                                        || ((ChatMessage) this.messages.get(this.selectedIndex)).getType() == 4
                                        || ((ChatMessage) this.messages.get(this.selectedIndex)).getTimestamp() == 0L) {
                                    // result is still true here, so the tap is consumed and the
                                    // selection kept, but no option panel opens.
                                    return result;
                                }
                                if (GameController.getInstance().gameScene.chatWindowLeft.isVisible()) {
                                    GameController.getInstance().gameScene.chatWindowLeft.optionPanel.setVisible(true);
                                    GameController.getInstance().gameScene.chatWindowLeft.optionPanel.target =
                                            (ChatMessage) this.messages.get(this.selectedIndex);
                                }
                                if (GameController.getInstance().gameScene.chatWindowRight.isVisible()) {
                                    GameController.getInstance().gameScene.chatWindowRight.optionPanel.setVisible(true);
                                    GameController.getInstance().gameScene.chatWindowRight.optionPanel.target =
                                            (ChatMessage) this.messages.get(this.selectedIndex);
                                }
                            }
                        }
                    } else {
                        // A release inside the list but on no message hides both option panels and
                        // is still consumed.
                        GameController.getInstance().gameScene.chatWindowLeft.optionPanel.setVisible(false);
                        GameController.getInstance().gameScene.chatWindowRight.optionPanel.setVisible(false);
                    }
                    handled = true;
                } else {
                    // A release outside the list hides both option panels, clears the selection
                    // and is not consumed.
                    GameController.getInstance().gameScene.chatWindowLeft.optionPanel.setVisible(false);
                    GameController.getInstance().gameScene.chatWindowRight.optionPanel.setVisible(false);
                    this.selectedIndex = -1;
                    handled = false;
                }
            } else {
                handled = false;
            }
            // The stored down point moves to the release point; downTime stays as set by the
            // press.
            this.downX = x;
            this.downY = y;
        } else if (2 == action && this.downTime != -1L && System.currentTimeMillis() - this.downTime > 160L) {
            int dy = y - this.downY;
            if (this.messages.size() == 0) {
                return result;
            }
            // Adds the vertical movement since the last event to scrollY, then clamps the result.
            this.scrollY = dy + this.scrollY;
            int firstScroll = this.scrollY;
            // Keep the first message from moving below the top edge
            if (((ChatMessage) this.messages.get(0)).getY() + firstScroll > this.origin[1]) {
                this.scrollY = this.origin[1] - ((ChatMessage) this.messages.get(0)).getY();
            }
            int lastScroll = this.scrollY;
            // If the newest message would end above origin y + listWidth - rowHeight, scrolling
            // snaps back to origin y. This check runs after the top check, so it wins when both
            // apply.
            if (((ChatMessage) this.messages.get(this.messages.size() - 1)).getY() + lastScroll
                    < this.origin[1] + getListWidth() - ChatMessage.rowHeight) {
                this.scrollY = this.origin[1];
            }
            this.downX = x;
            this.downY = y;
            handled = true;
        }
        result = handled;
        return result;
    }

    /**
     * Edges are inclusive, with listHeight as the width and listWidth as the height of the area.
     */
    public boolean hitTest(short x, short y) {
        short left = this.origin[0];
        short top = this.origin[1];
        short right = (short) (this.origin[0] + getListHeight());
        short bottom = (short) (this.origin[1] + getListWidth());
        return x >= left && y >= top && x <= right && y <= bottom;
    }

    /**
     * Returns the first message, oldest first, whose scrolled box strictly contains the point, or
     * -1 if none does. A message's width is the listHeight it was wrapped at.
     */
    private int findMessageAt(int x, int y) {
        for (int i = 0; i < this.messages.size(); i++) {
            ChatMessage chatMessage = (ChatMessage) this.messages.get(i);
            short x2 = chatMessage.getX();
            short y2 = chatMessage.getY();
            short width = chatMessage.getWidth();
            short height = chatMessage.getHeight();
            if (x > this.scrollX + x2 && x < (this.scrollX + x2) + width && y > this.scrollY + y2 && y < (this.scrollY + y2) + height) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void update() {
        // Nothing happens here whether or not the panel is visible.
        if (!this.visible) {
        }
    }

    @Override
    public void paintAt(Graphics g, short x, short y, AffineTransform transform) {
        if (this.visible && this.messages.size() != 0) {
            g.setTextSize(this.fontSize);
            // Fills a full-screen-wide band starting 3 pixels below the origin and listWidth - 10
            // high, in the current colour.
            g.fillRect(this.origin[0] + x, this.origin[1] + y + 3, AppConfig.getScreenWidth(), getListWidth() - 10);
            for (int i = this.messages.size() - 1; i >= 0; i--) {
                ChatMessage chatMessage = (ChatMessage) this.messages.get(i);
                short drawX = (short) (chatMessage.getX() + x + this.scrollX);
                short drawY = (short) (chatMessage.getY() + y + this.scrollY);
                // Only rows near the visible band are drawn
                if (this.scrollY + chatMessage.getY() < getListWidth() + 40 + this.origin[1]
                        && this.scrollY + chatMessage.getY() > this.origin[1] - 40) {
                    // The selected message gets a frame listHeight wide and rows * lineHeight - 3
                    // high.
                    if (i == this.selectedIndex) {
                        g.setColor(-16776961);
                        g.drawFrame(drawX, drawY, this.listHeight, chatMessage.textLines.length * this.lineHeight - 3);
                    }
                    chatMessage.drawLabel(g, drawX, drawY, transform);
                }
            }
            g.fillRect(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * After detach, messages and origin are null, so the panel must not be added to or painted
     * again.
     */
    @Override
    protected void onDetach() {
        if (this.messages != null) {
            this.messages.clear();
            this.messages = null;
        }
        this.origin = null;
    }
}
