/*
 * Shows a scrollable list of servers and a back button, and turns a tap on an available server
 * into a connection request. populateServers fills the list from GameController.serverEntries in
 * order, so list row i is entry i. Touch handlers forward events to the list in widget-local
 * coordinates. An UP over a row records the index and, unless the entry's category is 4 or 5, arms
 * pendingSelect. onUpdate then copies the index into selectedRow and, when armed, stores that
 * entry as GameServerClient.currentRole, connects, sends its id and disables the widget.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.sence.ItemInfo;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

public class ServerListWidget extends ControlWidget {
    /**
     * Static, so shared by every instance. handleSelect writes it and onUpdate copies it into
     * selectedRow. selectedRow is -1 while nothing is chosen.
     */
    public static int selectedServerIndex = 0;
    protected int selectedRow = -1;
    protected boolean hasNewSelection = false;

    private AList serverList = null;
    private UiButton backButton = null;
    /**
     * Raised only for entries outside categories 4 and 5, and cleared only once a connection is
     * started.
     */
    private boolean pendingSelect;

    public ServerListWidget(String id, short[] position, short[] size) {
        super(id, position, size);

        serverList = new AList((byte) 1, 25, 64, (short) 320, (short) 60, (byte) 5);
        serverList.loadImage("mode_select.png");
        serverList.index = 10;

        // Back button placement: on an 800-pixel-wide screen with four login menu ids, ww = (200 -
        // 120) >> 1 = 40. h is 47 pixels above the bottom edge. Both values are made relative to
        // the widget by subtracting its position.
        int ww = (short) ((AppConfig.getScreenWidth() / GameController.loginMenuIds.length - 120) >> 1);
        int h = AppConfig.getScreenHeight() - 37 - 10;
        short[] framePos = new short[]{(short) (ww - position[0]), (short) (h - position[1])};
        backButton = new UiButton(AppConfig.getContext().getString(R.string.button_back), "ui_game/login_button_bg3.anm", framePos);
        backButton.setTextSize(18);
        backButton.setTouchListener(new BackButtonListener(this));
        addChild(backButton);
    }

    public void populateServers() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        serverList.clearItems();

        // 往alist塞数据.
        ArrayList<ItemInfo> infos = (ArrayList<ItemInfo>) GameController.getInstance().serverEntries;
        for (ItemInfo entry : infos) {
            ServerListItem item = new ServerListItem(entry.name, entry);
            item.setWidth((short) 320);
            item.setHeight((short) 60);
            item.setFontSize(20);

            // A name containing the server_status_last string is tinted 0xff00f1ff. Categories 4
            // and 5 are set to grey afterwards, so grey wins when both apply.
            if ((entry.name.indexOf(AppConfig.getContext().getString(R.string.server_status_last))) != -1)
                item.setTextColor(0xff00f1ff);
            if ((entry.category == 4) || (entry.category == 5))
                item.setTextColor(0xff888888);

            serverList.getItems().add(item);
        }
    }

    @Override
    public void paint(Graphics g) {
        if (visible) {
            Context context = AppConfig.getContext();
            // The title is anchored at coords plus (185, 32) and drawn outlined in yellow at text
            // size 24.
            int titleX = coords[0] + 185;
            int titleY = coords[1] + 32;

            g.setTextSize(24.0f);
            g.drawOutlinedText(context.getString(R.string.server_section_title), titleX, titleY, 0xffffff00, 3);
            // 绘制server列表
            serverList.paintAt(g, coords[0], coords[1], null);
        }
    }

    @Override
    protected void onUpdate() {
        if (visible) {
            serverList.update();

            // The new selection is copied before the pendingSelect check, so a tap's row is used
            // in the same update.
            if (hasNewSelection) {
                selectedRow = selectedServerIndex;
                hasNewSelection = false;
            }

            if (pendingSelect) {
                GameController controller = GameController.getInstance();
                // With no row chosen, for example after onReset, pendingSelect stays set and the
                // request is tried again on later frames.
                if (selectedRow != -1) {
                    GameServerClient.currentRole = (ItemInfo) controller.serverEntries.get(selectedRow);
                    // The heartbeat starts with the role list, on the picked server's socket.
                    controller.connectServer();
                    GameServerClient.getInstance().sendStatus(GameServerClient.currentRole.id);
                    controller.rolesPending = true;

                    // The widget is disabled and pendingSelect cleared after the request, so this
                    // block runs once per accepted tap.
                    setDisabled(true);
                    pendingSelect = false;
                }
            }
        }
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        boolean result = false;
        // Returns false when hidden or for any other action.
        if (visible)
            if (action == MotionEvent.ACTION_MOVE) {      // handles scroll movements
                result = handleScroll(x, y, action);
            } else if (action == MotionEvent.ACTION_DOWN) {    // handles button events in a press
                result = handlePressTouch(x, y, action);
            } else if (action == MotionEvent.ACTION_UP) {    // used for selecting records
                result = handleSelect(x, y, action);
            }
        return result;
    }

    protected boolean handleScroll(short x, short y, int action) {
        boolean result = false;
        // Claims any MOVE inside the widget, whatever the list returns.
        if (containsPoint(x, y)) {
            x -= coords[0];
            y -= coords[1];

            serverList.onInput(x, y, action);
            result = true;
        }
        return result;
    }

    protected boolean handlePressTouch(short x, short y, int action) {
        boolean result = false;
        // Same forwarding as handleScroll, applied to DOWN events.
        if (containsPoint(x, y)) {
            x -= coords[0];
            y -= coords[1];

            serverList.onInput(x, y, action);
            result = true;
        }
        return result;
    }

    protected boolean handleSelect(short x, short y, int action) {
        boolean result = false;
        if (containsPoint(x, y)) {
            x -= coords[0];
            y -= coords[1];

            // handle button press while in this state
            boolean loc = serverList.onInput(x, y, action);
            // A row counts as chosen only if the list handled the UP and reports a hover index.
            // Categories 4 and 5 still update selectedServerIndex but never arm a connection.
            int index = serverList.getHoverIndex();
            if (loc && (index != -1)) {
                // 已经选择server到内存.
                hasNewSelection = true;
                selectedServerIndex = index;

                // Indexing serverEntries by the list index relies on populateServers having added
                // one row per entry in the same order, with serverEntries unchanged since.
                ArrayList<ItemInfo> infos = (ArrayList<ItemInfo>) GameController.getInstance().serverEntries;
                ItemInfo entry = infos.get(index);
                if ((entry.category != 4) && (entry.category != 5))
                    pendingSelect = true;
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onReset() {
        // Only the row is cleared; pendingSelect and selectedServerIndex keep their values.
        selectedRow = -1;
    }

    @Override
    public void show() {
        // selected is set only when the inherited index is not -1.
        if (index != -1)
            selected = true;

        setVisible(true);
    }

    @Override
    public void dragTo(short x, short y) {

    }

    @Override
    protected void onRelease() {
        // Only the list is detached here; the back button was attached through addChild.
        if (serverList != null) {
            serverList.detach();
            serverList = null;
        }
    }

    @Override
    public void onLayout() {
        // Fixed widget size, independent of the size passed to the constructor.
        width = 370;
        height = 421;
    }
}
