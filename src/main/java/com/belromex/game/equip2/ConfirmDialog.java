/*
 * A yes/no box drawn over the refine screen. It holds two buttons laid out in its own local space
 * and paints rich text lines beside them. When one of the buttons is tapped, it asks to close and
 * then passes the tap to that button's listener. Each frame, onUpdate gives the box focus only
 * while none of the other popups it checks is showing, and it updates both buttons. Painting,
 * updating and touch handling all do nothing while the box is hidden.
 */
package com.belromex.game.equip2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.ChoiceWindow;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class ConfirmDialog extends ControlWidget
{
    /**
     * Both button positions are relative to the dialog's own coords, so paint and hit-testing add
     * or subtract coords to match.
     */
    public UiButton yesButton = null;
    public UiButton noButton = null;


    private byte countdown = 20;

    GameScene scene;
    private SpritePlayer icon = null;
    byte dialogState;
    byte dialogFlag;
    /**
     * Rich text lines that paint draws at 16 pixels right and 16 pixels down from the dialog
     * origin.
     */
    public TextLine[] items;

    public ConfirmDialog(String path, short[] coords, short[] size)
    {
        super(path, coords, size);
        this.scene = GameController.getInstance().gameScene;

        this.yesButton = new UiButton();
        short[] pos = { 90, 128 };

        // The OK button sits at (90, 128) in dialog-local space, and a tap on it is passed to
        // EquipSlotClickListener by handleButtonTap.
        yesButton = new UiButton(AppConfig.getContext().getString(
                R.string.button_ok), "ui_game/pge_operate_button_bg.anm", pos);
        this.yesButton.setTouchListener(new EquipSlotClickListener(this));

        WidgetManager.getInstance().registerWidget(this.yesButton);

        this.noButton = new UiButton();
        // The second button is on the same row as the OK button, 140 pixels further right.
        pos[0] = 230;
        this.noButton = new UiButton(AppConfig.getContext().getString(
                R.string.button_no), "ui_game/pge_operate_button_bg.anm", pos);
        this.noButton.setEnabled(true);
        this.noButton.setTouchListener(new IdleButtonListener(this));
        WidgetManager.getInstance().registerWidget(this.noButton);
    }

    @Override
    protected boolean onChildTouch(short x, short y, int eventType)
    {
        // Any touch inside the visible dialog returns true whatever its type, so widgets behind it
        // never receive it. Only type 1 goes on to button hit-testing.
        if ((!this.visible) || (!containsPoint(x, y))) { return false; }
        if (eventType == 2)
        {
            handleTapOne(x, y, eventType);
        }
        else
        {
            if (eventType == 0)
            {
                handleTapTwo(x, y, eventType);
            }
            else
            {
                if (eventType == 1)
                {
                    handleButtonTap(x, y, eventType);
                }
            }
        }
        return true;
    }

    @Override
    protected void onUpdate()
    {
        if (!this.visible) { return; }
        // This flag is set when any entry of the scene's iconList is visible, and the loop stops
        // at the first one. Every entry must be a ChoiceWindow, or the cast throws.
        boolean openTooltip = false;
        for (int i = 0; i < this.scene.iconList.size(); ++i)
        {
            if (!((ChoiceWindow) this.scene.iconList.get(i)).isVisible()) continue;
            openTooltip = true;
            break;
        }
        // 没有其他窗口打开时才获得焦点
        if (!(this.scene.popupWindow.isVisible()) && !(openTooltip) &&
                !(this.scene.refinePanel.noticePanel.isVisible()) &&
                !(NoticePopup.instance.isVisible()) &&
                !(GameController.getInstance().noticeWindow.isVisible()))
        {
            // This method only ever sets selected to true and never clears it.
            this.selected = true;
        }

        // Both buttons advance every frame while visible, even when focus was not granted above.
        this.yesButton.update();
        this.noButton.update();
    }

    @Override
    public void paint(Graphics gp)
    {
        if (!this.visible) { return; }
        // Buttons keep dialog-local positions, so they are painted with the dialog's coords as the
        // offset.
        this.yesButton.paintAt(gp, this.coords[0], this.coords[1], null);
        this.noButton.paintAt(gp, this.coords[0], this.coords[1], null);

        RichTextParser.drawRich(gp, this.items, this.coords[0] + (15 + 1), this.coords[1] + 16);
    }

    @Override
    protected void onRelease()
    {
    }

    @Override
    public void onLayout()
    {
        this.width = 397;
        this.height = 184;
    }

    private boolean handleTapOne(short x, short y, int eventType)
    {
        if (!containsPoint(x, y)) { return false; }
        return true;
    }

    private boolean handleTapTwo(short x, short y, int eventType)
    {
        if (!containsPoint(x, y)) { return false; }
        return true;
    }

    private boolean handleButtonTap(short x, short y, int eventType)
    {
        if (!containsPoint(x, y)) { return false; }
        // The tap is moved into dialog-local coordinates, the space the button positions are
        // defined in.
        short xx = (short) (x - this.coords[0]);
        short yy = (short) (y - this.coords[1]);
        if (this.yesButton.contains(xx, yy))
        {
            // Close is requested first, and then the button's listener receives the local tap
            // point through onDrag, which is the handler with a body in these listeners. A tap
            // that hits neither button still returns true.
            requestClose();
            this.yesButton.getTouchListener().onDrag(xx, yy);
        }
        else if (this.noButton.contains(xx, yy))
        {
            requestClose();
            this.noButton.getTouchListener().onDrag(xx, yy);
        }

        return true;
    }

    @Override
    public void dragTo(short x, short y)
    {
    }
}
