/*
 * Shows the outcome of an equipment enhancement as a fixed-size popup, and on reset either ends
 * the refine flow or starts the next attempt. loadSprite turns a message into rich-text lines and
 * shows the dialog with focus. paint picks its title from the refine panel's selectedIndex: 1 for
 * success with the parsed lines, 0 for failure, 2 for broken. A touch with action 1 on the OK
 * button requests close and pauses the script runner. onReset reads the same shared refine panel
 * state.
 */
package com.belromex.game.equip2;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.ChoiceWindow;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class EquipResultDialog extends ControlWidget {


    public TextLine[] resultLines;
    private byte textSize = 20;

    public UiButton okButton = null;

    private Context context;

    /**
     * The OK button's position (160, 123) is relative to the dialog, because both paint and the
     * hit test offset it by the dialog's coords. ResultButtonListener does nothing, so
     * handleButtonOne handles the press. consumeUnhandled is set to true.
     */
    public EquipResultDialog(String name, short[] position, short[] size) {
        super(name, position, size);
        this.context = AppConfig.getContext();
        okButton = new UiButton();
        short[] pos = new short[]{160, 123};
        okButton = new UiButton(AppConfig.getContext().getString(R.string.button_ok), "ui_game/pge_operate_button_bg.anm", pos);
        okButton.setTouchListener(new ResultButtonListener(this));
        WidgetManager.getInstance().registerWidget(okButton);
        this.consumeUnhandled = true;
    }

    @Override
    public void onLayout() {
        // The size is fixed. Titles are drawn at coords[0] + 198, which is half of the 396 width.
        this.width = 396;
        this.height = 183;
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected void onReset() {
        // Whatever the outcome, the refine panel's closeWarning is cleared first.
        GameController.getInstance().gameScene.refinePanel.closeWarning = false;
        GameController instance = GameController.getInstance();
        RefinePanel refinePanel = GameController.getInstance().gameScene.refinePanel;

        // Index 1 is the success case in paint, so the attribute window tab is refreshed only
        // after a success.
        if (refinePanel.selectedIndex == 1) {
            instance.gameScene.attributeWindow.refreshTab();
            instance.gameScene.attributeWindow.tickTab();
        }

        EquipPanel idleSlot = refinePanel.findIdleSlot();
        // The refine flow resets when no slot is idle, when the item broke (index 2), or when the
        // goods can no longer be accepted. In each case selectedTab is cleared to -1 and no
        // request is sent.
        if (idleSlot == null || refinePanel.selectedIndex == 2 || !EquipManagerWindow.canAcceptGoods(refinePanel.goods)) {
            refinePanel.resetState();
            EquipManagerWindow.selectedTab = -1;
            return;
        }

        // Otherwise another enhancement of the same goods starts at once in the idle slot, and the
        // panel shows its enhance button in state 1.
        instance.sendRequest.sendStartEnhance(refinePanel.goods, idleSlot.slotIndex);
        refinePanel.enhanceButton.setVisible(true);
        refinePanel.state = 1;
        return;
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // This returns false only when the dialog is hidden. All three handlers return true, so
        // actions 0, 1 and 2 are consumed even outside the dialog's bounds.
        boolean handled = false;
        if (this.visible) {
            if (action == 2) {
                handled = this.handleButtonTwo(x, y, action);
            } else if (action == 0) {
                handled = this.handleButtonZero(x, y, action);
            } else if (action == 1) {
                handled = this.handleButtonOne(x, y, action);
            }
        }

        return handled;
    }

    private boolean handleButtonTwo(short x, short y, int action) {
        if (!this.containsPoint(x, y)) {
        }

        return true;
    }

    private boolean handleButtonZero(short x, short y, int action) {
        if (!this.containsPoint(x, y)) {
        }

        return true;
    }

    private boolean handleButtonOne(short x, short y, int action) {
        if (this.containsPoint(x, y)) {
            // These are dialog-local coordinates, matching the offset okButton is painted at. For
            // example, a touch at (300, 250) with coords (100, 100) tests (200, 150).
            short msgX = (short) (x - coords[0]);
            short msgY = (short) (y - coords[1]);
            if(okButton.contains(msgX,msgY)){
                requestClose();
                ScriptRunner.getInstance().setPaused(true);
            }
        }

        return true;
    }

    @Override
    protected void onUpdate() {
        if (this.visible) {
            GameScene scene = GameController.getInstance().gameScene;
            boolean iconVisible = false;

            // Every entry in iconList is cast to ChoiceWindow, so any other type there throws
            // ClassCastException.
            for (int i = 0; i < scene.iconList.size(); ++i) {
                if (((ChoiceWindow) scene.iconList.get(i)).isVisible()) {
                    iconVisible = true;
                    break;
                }
            }

            // Take focus only when no other popup is showing
            if (!scene.popupWindow.isVisible() && !iconVisible && !scene.refinePanel.confirmDialog.isVisible() && !NoticePopup.instance.isVisible() && !GameController.getInstance().noticeWindow.isVisible()) {
                this.selected = true;
            }

            // The button is updated even when the dialog does not take focus.
            this.okButton.update();
        }
    }

    @Override
    public void paint(Graphics g) {
        if (this.visible) {
            RefinePanel refinePanel = GameController.getInstance().gameScene.refinePanel;

            g.setTextSize(22F);
            if (refinePanel.selectedIndex == 1) {
                g.setColor(Color.argb(255, 0, 204, 51));
                // The success title sits 35 px higher than the other titles (y + 20 versus y +
                // 75), which makes room for the result lines below it at y + 45.
                g.drawText(this.context.getString(R.string.Equip_success), this.coords[0] + 198, this.coords[1] + 55 - 35, 0x03);
                RichTextParser.drawRich(g, this.resultLines, this.coords[0] + 80, this.coords[1] + 80 - 35);
            } else if (refinePanel.selectedIndex == 0) {
                g.setColor(Color.argb(255, 0, 204, 51));
                g.drawText(this.context.getString(R.string.Equip_fali), this.coords[0] + 198, this.coords[1] + 75, 0x03);
            } else if (refinePanel.selectedIndex == 2) {
                g.setColor(Color.argb(255, 0, 204, 51));
                g.drawText(this.context.getString(R.string.Equip_Broken), this.coords[0] + 198, this.coords[1] + 75, 0x03);
            }


            // The button is painted with the dialog origin, the same offset handleButtonOne
            // subtracts.
            this.okButton.paintAt(g, this.coords[0], this.coords[1], null);
        }
    }


    @Override
    public void dragTo(short x, short y) {
    }

    /**
     * A null message becomes an empty string. Any message containing "http:" is replaced by the
     * no-connection string, so the URL text is never drawn.
     */
    public void loadSprite(String text) {
        if (text == null) {
            text = "";
        }

        // Messages containing a URL are shown as the no-connection notice
        if (text.indexOf("http:") != -1) {
            text = AppConfig.getContext().getString(R.string.update_noconnection);
        }
        // Within this class, only this line sets resultLines, which the success branch of paint
        // draws.
        this.resultLines = RichTextParser.parseRich(text, 336, 24, this.textSize);
        setVisible(true);
        this.selected = true;

    }
}
