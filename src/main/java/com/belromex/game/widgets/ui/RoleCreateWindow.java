/*
 * Shows a name box and a button on the role-creation screen and calls GameServerClient.createRole
 * when built, when shown and after each button press. The name box's listener sets up text input.
 * The button's listener only sets refreshPending, which onUpdate turns into a single createRole
 * call on the next visible frame. Each visible frame also runs GameUtils.confirmTextInput on the
 * name box.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

/**
 * Window with two buttons. Each touch goes to textBox first and reaches confirmButton only
 * when textBox does not take it.
 */
public class RoleCreateWindow extends ControlWidget {

    // 初始化窗口并注册按钮
    public RoleCreateWindow(String imagePath, short[] anchorPos, short[] focusRect) {
        super(imagePath, anchorPos, focusRect);
        this.textBox = null;
        // The same array is overwritten later to place confirmButton at (265, 12).
        short[] buttonPosition = {115, 12};
        this.textBox = new UiButton(AppConfig.getContext().getString(R.string.role_create_hint), "ui_game/button_32.anm", buttonPosition);
        GameUtils.updateTextColor(this.textBox, R.string.role_create_hint);
        short[] bounds = {0, 0, 136, 27};
        // The touch bounds are 136 by 27 from the button's origin.
        this.textBox.setBounds(bounds);
        
        // UiButton draws aligns 0 (centred), 1 (left) and 2 (vertical) only; 18 drew no name.
        this.textBox.setTextAlign((byte) 1);
        // The listener's onDrag sets up text input on textBox with the role_create_hint string.
        this.textBox.setTouchListener(new RoleCreateButtonListener(this));
        
        WidgetManager.getInstance().registerWidget(this.textBox);

        // The random name goes into the controller's name box, which is this window's: set before
        // the request. createRole is also called from show() and from onUpdate whenever
        // refreshPending is set.
        GameController.getInstance().roleNameInput = this;
        GameServerClient.getInstance().createRole();

        buttonPosition[0] = 265;
        buttonPosition[1] = 12;
        this.confirmButton = new UiButton("", "role_select/chuangjianjiaose/chuangjian10.anm", buttonPosition);
        // This listener only sets refreshPending; the createRole request is made later in
        // onUpdate.
        this.confirmButton.setTouchListener(new RoleCreateRefreshListener(this));
        WidgetManager.getInstance().registerWidget(this.confirmButton);
    }

    // 分发触摸事件
    @Override
    protected boolean onChildTouch(short gameX, short gameY, int gameTouchEventType) {
        boolean handled = false;
        if (this.visible) {
            if (gameTouchEventType == 2) {
                // Every type-2 event is consumed while the window is visible, wherever it lands.
                handled = this.acceptAll(gameX, gameY, gameTouchEventType);
            } else if (gameTouchEventType == 0) {
                // Type-0 events are forwarded without throttling; only type-1 events are throttled
                // here.
                handled = this.handleTap(gameX, gameY, gameTouchEventType);
            } else if (gameTouchEventType == 1) {
                handled = this.handleThrottledTap(gameX, gameY, gameTouchEventType);
            }
        }
        return handled;
    }

    // 更新按钮状态，并在刷新标志为true时执行刷新操作
    @Override
    protected void onUpdate() {
        if (this.visible) {
            this.textBox.update();
            this.confirmButton.update();
            // The flag is cleared after the call, so several presses before one frame produce one
            // request.
            if (this.refreshPending) {
                GameServerClient.getInstance().createRole();
                this.refreshPending = false;
            }

            // Runs on every visible frame, after both buttons update.
            GameUtils.confirmTextInput(this.textBox, R.string.role_create_hint);
        }
    }

    // 渲染按钮
    @Override
    public void paint(Graphics graphics) {
        if (this.visible) {
            this.textBox.paintAt(graphics, this.coords[0], this.coords[1], null);
            this.confirmButton.paintAt(graphics, this.coords[0], this.coords[1], null);
        }
    }

    // 释放按钮资源
    @Override
    protected void onRelease() {
        // Both fields are nulled, so the window must not be updated or painted after release.
        if (this.textBox != null) {
            this.textBox.detach();
            this.textBox = null;
        }
        if (this.confirmButton != null) {
            this.confirmButton.detach();
            this.confirmButton = null;
        }
    }

    // 显示窗口并选中它
    @Override
    public void show() {
        this.setVisible(true);
        GameServerClient.getInstance().createRole();
        // selected is set unconditionally, unlike RightSkillWindow.show, which checks the index.
        this.selected = true;
    }

    private boolean acceptAll(short x, short y, int eventType) {
        return true;
    }

    // 处理按下事件，转发给按钮
    private boolean handleTap(short x, short y, int eventType) {
        boolean handled = false;
        if (this.containsPoint(x, y)) {
            int localX = x - this.coords[0];
            int localY = y - this.coords[1];
            // confirmButton sees the event only when textBox's onInput returns false.
            if (!this.textBox.onInput((short) localX, (short) localY, eventType)) {
                this.confirmButton.onInput((short) localX, (short) localY, eventType);
            }
            handled = true;
        }
        return handled;
    }

    // 处理带节流的事件，转发给按钮
    private boolean handleThrottledTap(short x, short y, int eventType) {
        boolean handled = false;
        if (this.containsPoint(x, y)) {
            // Type-1 events within 320 ms of the last accepted one are consumed without effect;
            // lastClickTime starts at 0, so the first one always passes.
            if (System.currentTimeMillis() - this.lastClickTime < 320L) {
                handled = true;
            } else {
                this.lastClickTime = System.currentTimeMillis();
                int localX = x - this.coords[0];
                int localY = y - this.coords[1];
                if (!this.textBox.onInput((short) localX, (short) localY, eventType)) {
                    this.confirmButton.onInput((short) localX, (short) localY, eventType);
                }

                handled = true;
            }
        }
        return handled;
    }
    /**
     * Package access so RoleCreateRefreshListener can set it; it is cleared in onUpdate.
     */
    boolean refreshPending;
    public UiButton textBox;
    public UiButton confirmButton;
    private long lastClickTime;

    @Override
    public void dragTo(short x, short y) {
    }

    // 设置窗口尺寸
    @Override
    public void onLayout() {
        // Fixed size of 303 by 49, wide enough for textBox at x 115 plus its 136-pixel bounds.
        this.width = 303;
        this.height = 49;
    }
}
