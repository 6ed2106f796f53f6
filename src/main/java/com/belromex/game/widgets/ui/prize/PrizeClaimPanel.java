/*
 * Shows a two-slot gift pack with a claim button driven by a countdown. Each visible onUpdate
 * polls the claim button and, once the remaining time is zero or less, sends a claim request
 * carrying the pack's state and hides the panel. The button text switches between the ready text
 * and a waiting text followed by the formatted remaining time. paint draws a question mark in each
 * created slot until the countdown ends, then the slot widgets and their texts. startFlash,
 * tickFlash and drawExtras run a timed firework over the panel.
 */
package com.belromex.game.widgets.ui.prize;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * Two-slot gift pack panel. Its countdown and state are read from gameScene.giftPackItem on
 * every update and paint.
 */
public class PrizeClaimPanel extends ControlWidget {

    private final byte slotCount = 2;
    /**
     * Two slot origins 160 pixels apart on one row, relative to the panel origin.
     */
    private short[][] slotPositions = new short[][]{
            {29, 46},
            {189, 46}
    };
    private byte flashTimer = 0;
    /**
     * Number of tickFlash calls the firework stays visible after startFlash.
     */
    private final byte flashDuration = 30;
    public UiButton[] slotWidgets = new UiButton[slotCount];
    public String[] slotTexts = new String[slotCount];
    public UiButton claimButton;
    private SpritePlayer spareAnim = null;
    private SpritePlayer gridAnim = null;
    private SpritePlayer questionAnim = null;
    private SpritePlayer fireworkAnim = null;
    /**
     * Vertical anchor for the claim button, placed at 181 minus half its height plus 4.
     */
    int panelHeight = 181;

    public PrizeClaimPanel(String name, short[] position, short[] size) {
        super(name, position, size);

        ClaimButtonListener listener = new ClaimButtonListener(this);
        claimButton = new UiButton("", "ui_game/denglu.anm", new short[]{400, 404});
        claimButton.setTouchListener(listener);
        short[] bounds = claimButton.getBounds();
        // Centres the button on x 141, about half of the 283 width set in onLayout; the
        // constructor position is replaced here.
        claimButton.setPosition((short)(141 - (bounds[2]>>1)), (short)(panelHeight - (bounds[3]>>1) +4));
        addChild(claimButton);

        gridAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "pge_grid.anm"));
        questionAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/" + "wenhao.anm"));
        fireworkAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath + "lihua.anm"));
    }

    @Override
    protected boolean onChildTouch(short x, short y, int eventType) {
        boolean handled = false;
        if (visible) {
            if (eventType == 2) {
                handled = handleModeTwo(x, y, eventType);
            } else if (eventType == 0) {
                handled = handleModeZero(x, y, eventType);
            } else if (eventType == 1) {
                handled = handleModeOne(x, y, eventType);
            }
        }
        return handled;
    }

    @Override
    protected void onUpdate() {
        if (visible) {
            // consumeDragFlag is called before the countdown check, so a press made during the
            // countdown is spent and ignored rather than kept for later.
            if (claimButton.consumeDragFlag() && GameController.getInstance().gameScene.giftPackItem.remainingMillis <= 0L) {
                GameController.getInstance().sendRequest.sendGetOnlineReward(GameController.getInstance().gameScene.giftPackItem.state);
                setVisible(false);
            }

            gridAnim.play();
            gridAnim.update();
            questionAnim.play();
            questionAnim.update();
            Context context = AppConfig.getContext();
            GiftPackItem giftPack = GameController.getInstance().gameScene.giftPackItem;
            // At zero or below the button shows the ready text in gold; otherwise it shows the
            // waiting text plus the remaining time in grey.
            if (giftPack.remainingMillis <= 0L) {
                claimButton.setTextColor(0xFFFCDB7B);
                claimButton.setText(context.getString(R.string.prize_online_get_info1));
            } else {
                claimButton.setTextColor(0xFF888888);
                claimButton.setText(context.getString(R.string.prize_online_get_info2)
                        + GameUtils.formatDuration(Long.valueOf(giftPack.remainingMillis)));
            }
        }

    }

    @Override
    public void paint(Graphics g) {
        if (visible) {
            Context context = AppConfig.getContext();
            g.setTextSize(20.0F);
            int titleX = coords[0]
                    + ((hitRect[2] >> 1) - 6)// 以文本框中心点为中心
                    + 3;
            int titleY = coords[1]
                    + 12// 顶部偏移
                    - 4;
            g.setColor(0xFFFCDB7B);
            g.drawOutlinedText(
                    context.getString(R.string.prize_online_title)
                    , titleX, titleY, 0xFFFCDB7B, 3
            );
            g.setTextSize(16.0F);

            GiftPackItem giftPack = GameController.getInstance().gameScene.giftPackItem;
            for (int i = 0; i < slotWidgets.length; i++) {
                if (slotWidgets[i] != null) {
                    int slotX = coords[0]
                            + slotPositions[i][0];
                    int slotY = coords[1]
                            + slotPositions[i][1];
                    gridAnim.draw(g, slotX, slotY, null);
                    // During the countdown only a question mark covers the slot; continue skips
                    // its widget and text.
                    if (giftPack.remainingMillis > 0L) {
                        questionAnim.draw(g, slotX, slotY, null);
                        continue;
                    }
                    // The slot widget is painted at the panel origin, with its name centred 32
                    // pixels right of the slot edge and 82 below it.
                    slotWidgets[i].paintAt(g, coords[0], coords[1], null);
                    g.setColor(0xFFFFFFFF);
                    g.drawText(
                            slotTexts[i]
                            , coords[0] + slotPositions[i][0] + (64 >> 1)
                            , coords[1] + slotPositions[i][1] + 82, 3
                    );
                }
            }
        }
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void show() {
        this.setVisible(true);
        this.selected = true;
    }

    private boolean handleModeTwo(short x, short y, int eventType) {
        if (containsPoint(x, y)) {
        }
        return true;
    }

    /**
     * Consumes type 0 events only inside the panel; types 1 and 2 are always consumed while
     * visible.
     */
    private boolean handleModeZero(short x, short y, int eventType) {
        boolean handled = false;
        if (containsPoint(x, y)) {
            handled = true;
        }
        return handled;
    }

    private boolean handleModeOne(short x, short y, int eventType) {
        return true;
    }

    @Override
    public void dragTo(short x, short y) {

    }

    public void startFlash() {
        this.flashTimer = this.flashDuration;
    }

    /**
     * The firework animation advances on every call; only drawing depends on the timer.
     */
    public void tickFlash() {
        if (this.flashTimer > 0) {
            this.flashTimer--;
        }
        this.fireworkAnim.play();
        this.fireworkAnim.update();
    }

    public void drawExtras(Graphics g) {
        if (this.flashTimer > 0) {
            // Centres the 304-wide firework on x 141, giving -11 from the left edge, at y -11.
            this.fireworkAnim.draw(g, coords[0] + 141 - (304 >> 1), coords[1] - 119 + 104 + 4, null);
        }
    }

    @Override
    public void onLayout() {
        // Fixed panel size used for the centred offsets of 141.
        width = 283;
        height = 216;
    }
}
