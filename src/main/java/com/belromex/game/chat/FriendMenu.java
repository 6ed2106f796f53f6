/*
 * A pop-up menu for one chat message, set through target, with friend, chat and blacklist buttons
 * that are registered with WidgetManager and painted at the menu's coordinates. Any touch inside
 * the menu's bounds is consumed, but only a release acts: the menu hides itself, then either fills
 * a visible chat window's input with a reply prefix or sends a relation request for the target's
 * sender. The friend and blacklist requests differ only in their second argument, 0 or 1.
 */
package com.belromex.game.chat;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class FriendMenu extends ControlWidget {
    public UiButton blacklistButton = null;
    public UiButton chatButton = null;
    public UiButton friendButton = null;
    private GameScene scene = GameController.getInstance().gameScene;
    /**
     * Must be set before a release inside the menu, which reads its sender, type and timestamp.
     */
    public ChatMessage target;

    public FriendMenu(String name, short[] coords, short[] size) {
        super(name, coords, size);
        this.friendButton = new UiButton();
        // The same point array is reused and changed between constructor calls, with y set to 0,
        // 70 and 130 for the three buttons.
        short[] point = new short[]{(short) 0, (short) 0};
        this.friendButton = new UiButton(AppConfig.getContext().getString(R.string.room_wait_menu_friend), "ui_game/friendButton.anm", point);
        WidgetManager.getInstance().registerWidget(this.friendButton);
        point[0] = (short) 0;
        point[1] = (short) 70;
        this.chatButton = new UiButton(AppConfig.getContext().getString(R.string.string_friend_chat), "ui_game/chat_option.anm", point);
        this.chatButton.setDragMode(false);
        WidgetManager.getInstance().registerWidget(this.chatButton);
        this.blacklistButton = new UiButton();
        point[1] = (short) 130;
        this.blacklistButton = new UiButton(AppConfig.getContext().getString(R.string.string_friend_intoBlackList), "ui_game/friendButton2.anm", point);
        this.blacklistButton.setDragMode(false);
        WidgetManager.getInstance().registerWidget(this.blacklistButton);
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        if (!this.visible || !containsPoint(x, y)) {
            return false;
        }
        if (action == 2) {
            onFriendTouch(x, y, action);
        } else if (action == 0) {
            onBlacklistTouch(x, y, action);
        } else if (action == 1) {
            onMenuTouch(x, y, action);
        }
        return true;
    }

    @Override
    protected void onUpdate() {
        if (this.visible) {
            this.chatButton.update();
            this.friendButton.update();
            this.blacklistButton.update();
        }
    }

    @Override
    public void paintAt(Graphics g, short x, short y, AffineTransform transform) {
        if (this.visible) {
            this.friendButton.paintAt(g, (short) (this.coords[0] + x), (short) (this.coords[1] + y), transform);
            this.chatButton.paintAt(g, (short) (this.coords[0] + x), (short) (this.coords[1] + y), transform);
            this.blacklistButton.paintAt(g, (short) (this.coords[0] + x), (short) (this.coords[1] + y), transform);
        }
    }

    @Override
    protected void onRelease() {
    }

    private boolean onFriendTouch(short x, short y, int action) {
        if (containsPoint(x, y)) {
            return true;
        }
        return false;
    }

    private boolean onBlacklistTouch(short x, short y, int action) {
        if (containsPoint(x, y)) {
            return true;
        }
        return false;
    }

    private boolean onMenuTouch(short x, short y, int action) {
        if (!containsPoint(x, y)) {
            return false;
        }
        // Converts to menu-relative coordinates for the button hit tests, and hides the menu
        // before acting.
        short cx = (short) (x - this.coords[0]);
        short cy = (short) (y - this.coords[1]);
        setVisible(false);
        if (this.chatButton.contains(cx, cy)) {
            String pre = AppConfig.getContext().getString(R.string.to);
            String end = AppConfig.getContext().getString(R.string.talkto);
            // Replying to one's own message shows a notice and stops there.
            if (this.target.getSender().equals(GameController.getInstance().gameScene.playerRole.owner.roleBase.name)) {
                GameUtils.showMessage(R.string.str_sayTomyself);
                return true;
            }
            UiButton cw = null;
            // The left window wins when both are visible; the chosen window is set to mode 0 and
            // tab 2.
            if (GameController.getInstance().gameScene.chatWindowLeft.isVisible()) {
                cw = GameController.getInstance().gameScene.chatWindowLeft.inputField;
                GameController.getInstance().gameScene.chatWindowLeft.mode = 0;
                GameController.getInstance().gameScene.chatWindowLeft.tabBar.selectItem(2);
            } else if (GameController.getInstance().gameScene.chatWindowRight.isVisible()) {
                cw = GameController.getInstance().gameScene.chatWindowRight.inputField;
                GameController.getInstance().gameScene.chatWindowRight.mode = 0;
                GameController.getInstance().gameScene.chatWindowRight.tabBar.selectItem(2);
            }
            // Types 4 and -1 get only the prefix text, with no message tag on the input field.
            if (this.target.getType() != (byte) 4 && this.target.getType() != (byte) -1) {
                cw.setTag(this.target);
            }
            cw.setText(String.valueOf(pre) + this.target.getSender() + end);
            this.chatButton.onInput(cx, cy, action);
            return true;
        } else if (this.blacklistButton.contains(cx, cy)) {
            // Blacklist request: second argument 1, with the target's timestamp and sender.
            GameController.getInstance().sendRequest.sendRelationOpPlayer((byte) 0, (byte) 1, this.target.getTimestamp(), this.target.getSender());
            return true;
        } else if (!this.friendButton.contains(cx, cy)) {
            return true;
        } else {
            // Friend request: second argument 0, with the same timestamp and sender.
            GameController.getInstance().sendRequest.sendRelationOpPlayer((byte) 0, (byte) 0, this.target.getTimestamp(), this.target.getSender());
            return true;
        }
    }

    @Override
    public void dragTo(short x, short y) {
    }

    @Override
    public void onLayout() {
        // A fixed size of 184 by 200, whatever the buttons' sizes.
        this.width = 184;
        this.height = 200;
    }
}
