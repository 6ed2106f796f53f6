/*
 * Status gauge, 88 x 88 px, that fills a rage bar from rage/maxRage and layers health and mana
 * fills with frames taken from one shared sprite file. A rage button above the gauge is shown only
 * when rage reaches maxRage, and a drag flag taken from that button sends a cancel-attack request.
 * setRage stores incoming values and sends a one-time function tip while the hero's preference
 * flag is unset. While visible, every animation is played and advanced on each update, and
 * onRelease disposes them.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.res.ResCache;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.sence.GameScene;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;

public class RageBarWidget extends ControlWidget {
    private SpritePlayer frameSp;
    /**
     * Current rage, compared with maxRage to show the button and scaled into an 88-px fill.
     */
    public int rage;
    private SpritePlayer atkStageSp;
    private SpritePlayer nuAnim;
    private SpritePlayer fireAnim;
    private SpritePlayer nouSp;
    private SpritePlayer hpSp;
    private SpritePlayer lifeSp;
    private SpritePlayer mpSp;
    private SpritePlayer overlaySp;
    private boolean touchReleased;
    private SpritePlayer longAnim;
    /**
     * Rage at which the bar is full. It starts at 10, is replaced by setRage, and must not be zero
     * because paint divides by it.
     */
    public int maxRage;
    private GameScene scene;
    /**
     * Limits the rage tip to one send per widget, even if the preference stays unset.
     */
    private boolean tipShown;
    public UiButton rageButton;

    public RageBarWidget(String text, short[] coords, short[] size) {
        super(text, coords, size);
        frameSp = null;
        atkStageSp = null;
        nuAnim = null;
        fireAnim = null;
        nouSp = null;
        hpSp = null;
        lifeSp = null;
        mpSp = null;
        overlaySp = null;
        longAnim = null;
        maxRage = 10;
        scene = GameController.getInstance().gameScene;
        RageBarListener listener = new RageBarListener(this);
        // The button sits 80 px above the widget origin at x 8, the same spot where nuAnim is
        // drawn when rage is full.
        rageButton = new UiButton("", new short[] { 8, -80, 80, 80 });
        rageButton.setTouchListener(listener);
        rageButton.setBorderVisible(false);
        addChild(rageButton);
        ResCache cache = AppConfig.getResCache();
        frameSp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_lifebg.anm").toString()));
        // The same sprite file is loaded into six players, each set to a different sequence from 1
        // to 6, so that each draws a separate layer.
        frameSp.setSequence(1);
        atkStageSp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/nucao.anm").toString()));
        nuAnim = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/nu.anm").toString()));
        fireAnim = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.skillPath)).append("huoqiangshu.anm").toString()));
        nouSp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_lifebg.anm").toString()));
        nouSp.setSequence(2);
        hpSp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_lifebg.anm").toString()));
        hpSp.setSequence(3);
        lifeSp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_lifebg.anm").toString()));
        lifeSp.setSequence(4);
        mpSp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_lifebg.anm").toString()));
        mpSp.setSequence(5);
        overlaySp = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_lifebg.anm").toString()));
        overlaySp.setSequence(6);
        longAnim = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_long.anm").toString()));
        tipShown = false;
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // Actions 2 and 0 are consumed when inside the widget, and action 1 inside also sets
        // touchReleased. Other actions, and any touch while hidden, return false.
        if (visible) {
            if (action == 2) {
                return checkTap(x, y, action);
            }
            if (action == 0) {
                return checkPress(x, y, action);
            }
            if (action == 1) {
                return checkRelease(x, y, action);
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onUpdate() {
        if (!visible) {
            return;
        }
        // Button visibility is recomputed on every update, so the button hides again as soon as
        // rage drops below maxRage.
        if (rage >= maxRage) {
            rageButton.setVisible(true);
        } else {
            rageButton.setVisible(false);
        }
        // The drag flag is consumed here because RageBarListener's callbacks are empty.
        if (rageButton.consumeDragFlag()) {
            GameController.getInstance().sendRequest.sendCancelAttack(GameController.getInstance().hero);
        }
        // play() is called before update() on every frame, so each animation keeps running for as
        // long as the widget is visible.
        frameSp.play();
        frameSp.update();
        atkStageSp.play();
        atkStageSp.update();
        nuAnim.play();
        nuAnim.update();
        fireAnim.play();
        fireAnim.update();
        nouSp.play();
        nouSp.update();
        hpSp.play();
        hpSp.update();
        lifeSp.play();
        lifeSp.update();
        mpSp.play();
        mpSp.update();
        overlaySp.play();
        overlaySp.update();
        longAnim.play();
        longAnim.update();
        if (touchReleased) {
            touchReleased = false;
        }
    }

    @Override
    public void paint(Graphics graphics) {
        if (!visible) {
            return;
        }
        short baseX = coords[0];
        short baseY = coords[1];
        int barX = baseX;
        int barY = baseY;
        if (rage > 0) {
            if (rage >= maxRage) {
                fireAnim.draw(graphics, barX + 44, barY, null);
                nuAnim.draw(graphics, barX + 8, barY - 80, null);
            }
            // Fill height is rage scaled to 88 px with integer division. For example, rage 3 of 10
            // gives 264 / 10 = 26 px, drawn from barY + 62 down to the bottom.
            int fillH = (rage * 88) / maxRage;
            graphics.fillRect(barX, barY + 88 - fillH, 88, fillH);
            // The sprite is drawn after writing 88 through writeUnsignedByte, then the value is
            // restored to 255 so later draws are unaffected.
            GameUtils.writeUnsignedByte(atkStageSp.getSprite(), 88);
            atkStageSp.draw(graphics, barX, barY, null);
            GameUtils.writeUnsignedByte(atkStageSp.getSprite(), 255);
            graphics.fillRect(0, 0, scene.screenWidth, scene.screenHeight);
        }
        frameSp.draw(graphics, barX, barY, null);
        Sprite hpSprite = nouSp.getSprite();
        hpSprite.getFrameWidth(0, 6);
        hpSprite.getFrameHeight(0, 6);
        // When getAttackStage is positive, a taller ghost fill for hp plus that amount is drawn
        // first, so the current hp fill drawn next covers its lower part.
        if (scene.playerRole.getAttackStage() > 0) {
            // Bars are 65 px tall and start 12 px below the origin. For example, hp 50 plus stage
            // 20 with capacity 200 gives 70 * 65 / 200 = 22 px.
            int ghostTop = ((scene.playerRole.getHp() + scene.playerRole.getAttackStage()) * 65) / scene.playerRole.getHpCapacity();
            graphics.fillRect(barX, barY + 12 + 65 - ghostTop, 88, ghostTop);
            GameUtils.writeUnsignedByte(nouSp.getSprite(), 88);
            nouSp.draw(graphics, barX, barY, null);
            GameUtils.writeUnsignedByte(nouSp.getSprite(), 255);
        }
        // hp 50 of 200 gives 3250 / 200 = 16 px, spanning barY + 61 to barY + 77; getHpCapacity
        // must be non-zero.
        int hpTop = (scene.playerRole.getHp() * 65) / scene.playerRole.getHpCapacity();
        graphics.fillRect(barX, barY + 12 + 65 - hpTop, 88, hpTop);
        nouSp.draw(graphics, barX, barY, null);
        hpSprite.getFrameWidth(0, 5);
        if (scene.playerRole.getAttackStep() > 0) {
            // The second bar follows the same pattern with getMp and getAttackStep, scaled by
            // getHpAtLevel, which must also be non-zero.
            int ghostTop2 = ((scene.playerRole.getMp() + scene.playerRole.getAttackStep()) * 65) / scene.playerRole.getHpAtLevel();
            graphics.fillRect(barX, barY + 12 + 65 - ghostTop2, 88, ghostTop2);
            GameUtils.writeUnsignedByte(hpSp.getSprite(), 88);
            hpSp.draw(graphics, barX, barY, null);
            GameUtils.writeUnsignedByte(hpSp.getSprite(), 255);
        }
        int mpTop = (scene.playerRole.getMp() * 65) / scene.playerRole.getHpAtLevel();
        graphics.fillRect(barX, barY + 12 + 65 - mpTop, 88, mpTop);
        hpSp.draw(graphics, barX, barY, null);
        graphics.fillRect(0, 0, scene.screenWidth, scene.screenHeight);
        lifeSp.draw(graphics, barX, barY, null);
        mpSp.draw(graphics, barX, barY, null);
        overlaySp.draw(graphics, barX, barY, null);
        // longAnim is drawn at the midpoint (44, 44) of the 88-px square.
        int arrowX = barX + 44;
        int arrowY = barY + 44;
        longAnim.draw(graphics, arrowX, arrowY, null);
    }

    @Override
    public void dragTo(short x, short y) {
    }

    @Override
    protected void onRelease() {
        // Each animation is disposed and nulled; the null checks skip players that are already
        // released.
        if (frameSp != null) {
            frameSp.dispose();
            frameSp = null;
        }
        if (atkStageSp != null) {
            atkStageSp.dispose();
            atkStageSp = null;
        }
        if (nuAnim != null) {
            nuAnim.dispose();
            nuAnim = null;
        }
        if (fireAnim != null) {
            fireAnim.dispose();
            fireAnim = null;
        }
        if (nouSp != null) {
            nouSp.dispose();
            nouSp = null;
        }
        if (hpSp != null) {
            hpSp.dispose();
            hpSp = null;
        }
        if (lifeSp != null) {
            lifeSp.dispose();
            lifeSp = null;
        }
        if (frameSp != null) {
            frameSp.dispose();
            frameSp = null;
        }
        if (mpSp != null) {
            mpSp.dispose();
            mpSp = null;
        }
        if (overlaySp != null) {
            overlaySp.dispose();
            overlaySp = null;
        }
        if (longAnim != null) {
            longAnim.dispose();
            longAnim = null;
        }
    }

    @Override
    public void show() {
        setVisible(true);
    }

    private boolean checkTap(short x, short y, int action) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        // Consumes the touch only while in game and inside the widget bounds.
        return containsPoint(x, y);
    }

    private boolean checkPress(short x, short y, int action) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        return containsPoint(x, y);
    }

    private boolean checkRelease(short x, short y, int action) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        // touchReleased is set here and cleared on the next update.
        if (containsPoint(x, y)) {
            touchReleased = true;
            return true;
        }
        return false;
    }

    /**
     * Stores rage and its maximum as given. The tip is sent on the first call while
     * Prefs.getBooleanFalse for the key "rage" plus the hero id returns false, and never again
     * from this widget.
     */
    public void setRage(int rage, int max) {
        this.rage = rage;
        this.maxRage = max;
        if (!Prefs.getBooleanFalse("rage" + GameController.getInstance().hero.getId()) && !tipShown) {
            tipShown = true;
            PacketSender.sendFunctionTip(FunctionTipManager.TYPE.RAGE);
        }
    }

    @Override
    public void onLayout() {
        // Fixed 88 x 88 size, matching the 88-px fills in paint.
        width = 88;
        height = 88;
    }
}
