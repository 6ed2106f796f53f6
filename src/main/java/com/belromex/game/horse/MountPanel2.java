/*
 * Shows the mount in the slot that MountSlots has selected: three slot buttons, seven action
 * buttons, stat bars with value text, and a GoodsSlotGrid holding that slot's skills. Construction
 * loads sprites and builds the children. show() selects slot 0, binds the grid and asks the server
 * for info on locked slots that have no skills yet. Each onUpdate advances the sprites, recomputes
 * every button's state from the selected slot and polls NoticePopup for answers keyed by
 * actionState. Small listener classes forward drags to the protected *Action methods, which call
 * HorseHandler or MountUiManager.
 */
package com.belromex.game.horse;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.effects.MountButtonUtil;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;

public class MountPanel2 extends ControlWidget {
    /**
     * Slot button i stands for MountSlots slot i through IndexClickListener. initSlotButtons
     * creates three, and frame 1 marks the selected one.
     */
    private UiButton[] beastSlots;
    // Set to 3 while a release confirmation is pending
    private byte actionState;
    /**
     * One sprite serves all three bars. Its sequence is switched before each draw: 0 for HP, 2 for
     * experience, 1 for feed.
     */
    private SpritePlayer statusIcon;
    /**
     * Looping icon whose sequence updateStateIcon picks on every update.
     */
    private SpritePlayer stateIcon;
    /**
     * Grid bound to the selected slot's skills. It also answers findSlotAt and getSelectedIndex,
     * and its allFull decides the release tip.
     */
    private GoodsSlotGrid detailPanel;
    private UiButton summonButton = null;
    private UiButton reviveButton = null;
    private UiButton addButton = null;
    private UiButton statusButton = null;
    private UiButton refineButton = null;
    private UiButton changeButton = null;
    private UiButton releaseButton = null;
    private SpritePlayer pageOnImage = null;
    private SpritePlayer pageOffImage = null;
    private SpritePlayer titleBackground = null;

    /**
     * A grade-0 mount only gets a message. Any other grade sends requestHorseRelease. Reached by
     * dragging addButton through RebirthListener.
     */
    protected void rebirthAction() {
        if (MountSlots.getInstance().getSelectedSlot().getMountInfo().getMount().getGrade() == 0) {
            GameUtils.showMessage(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_ZHUANSHENGHOUCAIKETISHENGZIZHI))).toString());
        } else {
            HorseHandler.getInstance().requestHorseRelease();
        }
    }

    private void initAddButton() {
        // The label stays empty; updateAddButton sets the frame on every update.
        this.addButton = new UiButton("", "ui_game/zuoqi_ui_add.anm", new short[]{330, 210});
        this.addButton.setTextSize(20);
        this.addButton.setTouchListener(new RebirthListener(this));
        addChild(this.addButton);
    }

    protected void refineAction() {
        MountUiManager.getInstance().toggleRefinePanel();
    }

    protected void statusAction() {
        MountUiManager.getInstance().toggleStatusPanel();
    }

    /**
     * Reached through FeedListener2 on reviveButton, so it fires whatever label updateReviveButton
     * has shown.
     */
    protected void feedAction() {
        HorseHandler.getInstance().requestRideHorse(MountSlots.getInstance().getSelectedSlot().getMountInfo().getMount().getId());
    }

    protected void summonAction() {
        HorseHandler.getInstance().mountHorse(MountSlots.getInstance().getSelectedSlot().getMountInfo().getMount().getId());
    }

    /**
     * Every path is AppState.uiPath + "ui_game/" + the file name. This must run before onUpdate or
     * paintOverlay, because both use these sprites without null checks.
     */
    private void loadResources() {
        ResCache resCache = AppConfig.getResCache();
        this.pageOnImage = new SpritePlayer(resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("toplist_page_button_on.anm").toString()));
        this.pageOffImage = new SpritePlayer(resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("toplist_page_button_off.anm").toString()));
        this.titleBackground = new SpritePlayer(resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("title_bg.anm").toString()));
        this.statusIcon = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/zuoqi_ui_zhuangtai.anm").toString()));
        this.statusIcon.setSequence(0);
        this.stateIcon = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/ui_ls.anm").toString()));
        this.stateIcon.setSequence(0);
        this.stateIcon.setLoop(true);
    }

    /**
     * Zero feed degrees make the button always usable with the HORSE_FUHUO label. Otherwise the
     * label is HORSE_WEISHI, and the button is usable only when the slot isDamaged. Across all
     * update methods, highlighted is set to the opposite of interactive.
     */
    private void updateReviveButton() {
        if (getPlayerData().getMountInfo().getFeedDegrees() == 0) {
            this.reviveButton.setText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_FUHUO))).toString());
            this.reviveButton.setInteractive(true);
            this.reviveButton.setHighlighted(false);
            return;
        }
        this.reviveButton.setText(AppConfig.getContext().getString(R.string.HORSE_WEISHI));
        if (getCurrentMount() == null) {
            this.reviveButton.setInteractive(false);
            this.reviveButton.setHighlighted(true);
        } else if (getCurrentMount().isDamaged()) {
            this.reviveButton.setInteractive(true);
            this.reviveButton.setHighlighted(false);
        } else {
            this.reviveButton.setInteractive(false);
            this.reviveButton.setHighlighted(true);
        }
    }

    /**
     * Disabled for a missing or unlocked slot. If locked and active, it is enabled with the
     * HORSE_SHOUHUI label. If locked and inactive, the label is HORSE_ZHAOHUAN and it stays
     * enabled only if isRidble; for example, locked, inactive and not ridable gives a disabled
     * HORSE_ZHAOHUAN button.
     */
    private void updateSummonButton() {
        if (getCurrentMount() == null || !getCurrentMount().isLocked()) {
            this.summonButton.setInteractive(false);
            this.summonButton.setHighlighted(true);
            return;
        }
        this.summonButton.setInteractive(true);
        this.summonButton.setHighlighted(false);
        if (getCurrentMount().isActive()) {
            this.summonButton.setText(AppConfig.getContext().getString(R.string.HORSE_SHOUHUI));
            return;
        }
        this.summonButton.setText(AppConfig.getContext().getString(R.string.HORSE_ZHAOHUAN));
        if (!getCurrentMount().isRidble()) {
            this.summonButton.setInteractive(false);
            this.summonButton.setHighlighted(true);
        }
    }

    /**
     * The selection comes from MountSlots, not from this class's getSelectedIndex. With selected
     * index 1 the frames become 0, 1, 0.
     */
    private void updateSlotButtons() {
        int i = 0;
        while (i < this.beastSlots.length) {
            if (getGameState().getSelectedIndex() == i) {
                this.beastSlots[i].setFrame(1);
            } else {
                this.beastSlots[i].setFrame(0);
            }
            i++;
        }
    }

    /**
     * Defaults come first, then the children; initUi needs nothing from initDefaults beyond the
     * base widget being built.
     */
    public MountPanel2(String str, short[] sArr, short[] sArr2) {
        super(str, sArr, sArr2);
        initDefaults();
        initUi();
    }

    private void initDefaults() {
        resetSplit(0);
    }

    /**
     * Sprites load before any button. The grid is created last, with this panel as its owner.
     */
    private void initUi() {
        loadResources();
        initSummonButton();
        initFeedButton();
        initSlotButtons();
        initActionButtons();
        initAddButton();
        this.detailPanel = new GoodsSlotGrid();
        this.detailPanel.init(this, 15, 296, 5, 1);
    }

    private void initSummonButton() {
        this.summonButton = new UiButton(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_ZHAOHUAN))).toString(), "ui_game/bluelight_button2.anm", new short[]{20, 235});
        this.summonButton.setTextSize(20);
        this.summonButton.setTouchListener(new PanelActionListener(this));
        addChild(this.summonButton);
    }

    private void initFeedButton() {
        this.reviveButton = new UiButton(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_WEISHI))).toString(), "ui_game/bluelight_button2.anm", new short[]{193, 235});
        this.reviveButton.setTextSize(20);
        this.reviveButton.setTouchListener(new FeedListener2(this));
        addChild(this.reviveButton);
    }

    /**
     * Three buttons stacked 148 apart from the MountButtonUtil anchor. With anchorY 100 they sit
     * at y 100, 248 and 396.
     */
    private void initSlotButtons() {
        short maxSlotButtonX = MountButtonUtil.getAnchorX();
        short anchorY = MountButtonUtil.getAnchorY();
        this.beastSlots = new UiButton[3];
        createSlot(0, "ui_game/zuoqi_ui_lingshouyi.anm", maxSlotButtonX, anchorY);
        short[] position = new short[]{maxSlotButtonX, (short) (anchorY + 148)};
        createSlot(1, "ui_game/zuoqi_ui_lingshouer.anm", position[0], position[1]);
        createSlot(2, "ui_game/zuoqi_ui_lingshousan.anm", position[0], (short) (position[1] + 148));
    }

    private void initActionButtons() {
        this.statusButton = new UiButton(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_ZHUANGTAI))).toString(), "ui_game/bluelight_button2.anm", new short[]{20, 370});
        this.statusButton.setTextSize(20);
        this.statusButton.setTouchListener(new StatusListener(this));
        addChild(this.statusButton);
        this.refineButton = new UiButton(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_LIANHUA))).toString(), "ui_game/bluelight_button2.anm", new short[]{193, 370});
        this.refineButton.setTextSize(20);
        this.refineButton.setTouchListener(new RefineListener(this));
        addChild(this.refineButton);
        this.changeButton = new UiButton(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_HUANHUA))).toString(), "ui_game/bluelight_button2.anm", new short[]{20, 418});
        this.changeButton.setTextSize(20);
        // Starts in the disabled pairing, non-interactive and highlighted.
        this.changeButton.setHighlighted(true);
        this.changeButton.setInteractive(false);
        this.changeButton.setTouchListener(new ChangeListener(this));
        addChild(this.changeButton);
        this.releaseButton = new UiButton(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_FENGSHENG))).toString(), "ui_game/bluelight_button2.anm", new short[]{193, 418});
        this.releaseButton.setTextSize(20);
        this.releaseButton.setTouchListener(new ReleaseListener(this));
        addChild(this.releaseButton);
    }

    private void drawExtras(Graphics g) {
        this.stateIcon.draw(g, getPosition()[0] + 240, getPosition()[1] + 70, null);
    }

    /**
     * Both calls read the same slot, since getCurrentMount returns MountSlots' selected slot. Zero
     * feed gives sequence 1, a trusteeship flag of 1 gives 0, and anything else gives 3.
     */
    private void updateStateIcon() {
        if (getCurrentMount().getMountInfo().getFeedDegrees() == 0) {
            this.stateIcon.setSequence(1);
        } else if (MountSlots.getInstance().getSelectedSlot().getMountInfo().getTrusteeshiping() == 1) {
            this.stateIcon.setSequence(0);
        } else {
            this.stateIcon.setSequence(3);
        }
    }

    protected void changeAction() {
    }

    /**
     * While attacking, it mounts by the id of the active slot, not the selected one. While riding,
     * it refreshes the auto state. Otherwise nothing is sent.
     */
    protected void equipAction() {
        if (GameController.getInstance().gameScene.playerRole.getSkillProcesser().isAttacking()) {
            HorseHandler.getInstance().mountHorseById(MountSlots.getInstance().getActiveSlot().getMountInfo().getMount().getId());
        } else if (GameController.getInstance().gameScene.playerRole.getSkillProcesser().isRiding()) {
            HorseHandler.getInstance().refreshAutoState();
        }
    }

    protected void releaseAction() {
        // An active mount is refused with a message. Otherwise actionState becomes 3, so
        // handleAction3 sends the release (requestHorseDismissAll) once the popup is confirmed, and
        // either answer clears it. The tip text depends on
        // whether the skill grid is full.
        if (!getCurrentMount().isActive()) {
            // Set before the tip is shown, so handleAction3 sees the pending state on the
            // following updates.
            this.actionState = (byte) 3;
            if (this.detailPanel.allFull()) {
                GameUtils.showTip(AppConfig.getContext().getString(R.string.HORSE_RUGFANGSHENGJIANGSHIQUQUEREN), -1, -1);
            } else {
                GameUtils.showTip(AppConfig.getContext().getString(R.string.HORSE_BEIBAOWUPDIUSHIQUERENFANGSHENG), -1, -1);
            }
        } else {
            GameUtils.showMessage(AppConfig.getContext().getString(R.string.HORSE_SHOUHUIHOUZAIFANGSHENG));
        }
    }

    /**
     * The title and avatar draw whenever the panel is visible. The mount picture, bars, state icon
     * and skill grid draw only for a locked slot, in this order, so later items paint over earlier
     * ones.
     */
    @Override
    public void paintOverlay(Graphics g) {
        if (this.visible) {
            drawTitle(g);
            drawAvatar(g);
            if (getCurrentMount().isLocked()) {
                drawMountImage(g);
                animateClip(g);
                drawExtras(g);
                this.detailPanel.draw(g);
            }
        }
    }

    /**
     * Returns the same object as getCurrentMount; both read MountSlots' selected slot.
     */
    private MountSlot getPlayerData() {
        return MountSlots.getInstance().getSelectedSlot();
    }

    /**
     * Each bar is statusIcon scaled on x by value*64/max/64.0f. Integer math first rounds the
     * ratio down to 1/64 steps: feed 30 of 100 gives 1920/100 = 19, then 19/64 ≈ 0.297. A max of
     * zero throws ArithmeticException in the integer division.
     */
    private void animateClip(Graphics g) {
        g.setColor(-256);
        g.setTextSize(16.0f);
        g.drawText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_SHENGMINGZHI))).toString(), getPosition()[0] + 40, getPosition()[1] + 200, 68);
        AffineTransform transform = GameUtils.getScaleTransform(getPlayerData().getMountInfo().getHp() * 64 / getPlayerData().getMountInfo().getHp() / 64.0f, 1.0f);
        this.statusIcon.setSequence(0);
        this.statusIcon.draw(g, getPosition()[0] + 97, getPosition()[1] + 196, transform);
        g.setColor(-1);
        g.setTextSize(16.0f);
        g.drawText(new StringBuilder(String.valueOf(getCurrentMount().getMountInfo().getHp())).append("/").append(getCurrentMount().getMountInfo().getHp()).toString(), getPosition()[0] + 97, getPosition()[1] + 190, 68);
        // Experience above the next-level amount is drawn as a full bar with next/next text.
        // Otherwise 50 of 200 gives 3200/200 = 16, so the scale is 0.25.
        if (getPlayerData().getMountInfo().getExperience() > getPlayerData().getMountInfo().getNextLevelExperience()) {
            transform = GameUtils.getScaleTransform(getPlayerData().getMountInfo().getNextLevelExperience() * 64 / getPlayerData().getMountInfo().getNextLevelExperience() / 64.0f, 1.0f);
            g.setColor(-256);
            g.setTextSize(16.0f);
            g.drawText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_JINGYANZHI))).toString(), getPosition()[0] + 180, getPosition()[1] + 200, 68);
            this.statusIcon.setSequence(2);
            this.statusIcon.draw(g, getPosition()[0] + 240, getPosition()[1] + 195, transform);
            g.setColor(-1);
            g.setTextSize(16.0f);
            g.drawText(new StringBuilder(String.valueOf(getPlayerData().getMountInfo().getNextLevelExperience())).append("/").append(getPlayerData().getMountInfo().getNextLevelExperience()).toString(), getPosition()[0] + 240, getPosition()[1] + 190, 68);
        } else {
            transform = GameUtils.getScaleTransform(getPlayerData().getMountInfo().getExperience() * 64 / getPlayerData().getMountInfo().getNextLevelExperience() / 64.0f, 1.0f);
            g.setColor(-256);
            g.setTextSize(16.0f);
            g.drawText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_JINGYANZHI))).toString(), getPosition()[0] + 180, getPosition()[1] + 200, 68);
            this.statusIcon.setSequence(2);
            this.statusIcon.draw(g, getPosition()[0] + 240, getPosition()[1] + 195, transform);
            g.setColor(-1);
            g.setTextSize(16.0f);
            g.drawText(new StringBuilder(String.valueOf(getPlayerData().getMountInfo().getExperience())).append("/").append(getPlayerData().getMountInfo().getNextLevelExperience()).toString(), getPosition()[0] + 240, getPosition()[1] + 190, 68);
        }
        transform = GameUtils.getScaleTransform(getPlayerData().getMountInfo().getFeedDegrees() * 64 / getPlayerData().getMountInfo().getMaxFeedDegrees() / 64.0f, 1.0f);
        g.setColor(-256);
        g.setTextSize(16.0f);
        g.drawText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_BAOSHIDU))).toString(), getPosition()[0] + 40, getPosition()[1] + 226, 68);
        this.statusIcon.setSequence(1);
        this.statusIcon.draw(g, getPosition()[0] + 97, getPosition()[1] + 221, transform);
        g.setColor(-1);
        g.setTextSize(16.0f);
        g.drawText(new StringBuilder(String.valueOf(getPlayerData().getMountInfo().getFeedDegrees())).append("/").append(getPlayerData().getMountInfo().getMaxFeedDegrees()).toString(), getPosition()[0] + 97, getPosition()[1] + 216, 68);
        g.setColor(-256);
        g.setTextSize(16.0f);
        // The aptitude line shows current/max, followed by aptitudeMsg in parentheses.
        g.drawText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_ZIZHI))).append(getPlayerData().getMountInfo().aptitude).append("/").append(getPlayerData().getMountInfo().maxMBAptitude).toString(), getPosition()[0] + 180, getPosition()[1] + 226, 68);
        g.setColor(-16711936);
        g.setTextSize(16.0f);
        g.drawText("(" + getPlayerData().getMountInfo().aptitudeMsg + ")", getPosition()[0] + 260, getPosition()[1] + 226, 68);
    }

    /**
     * The name's x shifts left by 8 px for each character of name.substring(10). A 14-character
     * name shifts 4*16/2 = 32 px, and a name under 10 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private void drawMountImage(Graphics g) {
        if (getCurrentMount() != null) {
            getCurrentMount().getTooltip().render(g, getPosition()[0] + 190, getPosition()[1] + 134, 1.0f, null);
            g.setColor(-65536);
            String name = getCurrentMount().getMountInfo().getMount().getName();
            RichTextParser.drawRich(g, RichTextParser.parseRich(name, 200, 24, 16), this.coords[0] + 190 - name.substring(10).length() * 16 / 2, getPosition()[1] + 150);
        }
    }

    /**
     * 1 when the mount is active, else 0. onUpdate passes this to the tooltip's setAnimState.
     */
    private byte getSummonState() {
        return getCurrentMount().isActive() ? (byte) 1 : (byte) 0;
    }

    /**
     * The x is the left edge plus half the hit-rect width minus 8. A width of 400 gives left +
     * 192.
     */
    private void drawTitle(Graphics g) {
        int posx = this.coords[0] + ((this.hitRect[2] >> 1) - 8);
        int posy = this.coords[1] + 12;
        this.titleBackground.draw(g, posx, posy, null);
        int stringX = this.coords[0] + ((this.hitRect[2] >> 1) - 8);
        int stringY = this.coords[1] + 12;
        g.setTextSize(16.0f);
        g.drawOutlinedText(new StringBuilder(String.valueOf(AppConfig.getContext().getString(R.string.HORSE_LINGSHOU))).toString(), stringX, stringY, -205957, 3);
    }

    /**
     * The game scene draws its overlay at a fixed offset that starts 8 px above the panel's top.
     */
    private void drawAvatar(Graphics g) {
        GameController.getInstance().gameScene.drawOverlay(g, this.coords[0] + 337, this.coords[1] - 8);
    }

    final MountSlots getGameState() {
        return MountSlots.getInstance();
    }

    final MountSlot getCurrentMount() {
        return getGameState().getSelectedSlot();
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public void onLayout() {
    }

    /**
     * Only rebinds the grid to slot i's skills; the selection in MountSlots is left unchanged.
     */
    protected void selectSlot(int i) {
        this.detailPanel.setGoodsList(getGameState().getSlot(i).getSkills());
    }

    private void bindSlots() {
        MountButtonUtil.updateSlotButtons(this.beastSlots, getGameState());
    }

    /**
     * Runs every frame and assumes MountSlots has a selected slot, since getCurrentMount is used
     * without a null check. The page and title sprites both play and update, while the two icons
     * only play.
     */
    @Override // com.belromex.game.widgets.ui.base.ControlWidget
    protected void onUpdate() {
        this.pageOnImage.play();
        this.pageOnImage.update();
        this.pageOffImage.play();
        this.pageOffImage.update();
        this.titleBackground.play();
        this.titleBackground.update();
        this.statusIcon.play();
        this.stateIcon.play();
        if (getCurrentMount().isLocked()) {
            getCurrentMount().getTooltip().setAnimState(getSummonState(), (byte) 6);
        }
        // Button states are rebuilt from the slot on every call, so any state set at creation is
        // overwritten on the first update.
        updateSlotButtons();
        updateSummonButton();
        updateReviveButton();
        bindSlots();
        updateStatusButton();
        updateRefineButton();
        updateReleaseButton();
        updateSummonButton();
        updateReviveButton();
        updateStateIcon();
        updateChangeButton();
        // handleAction1 and handleAction2 run before handleAction3, so in states 1 and 2 they take
        // the OK answer first.
        if (this.actionState == 1) {
            handleAction1();
        } else if (this.actionState == 2) {
            handleAction2();
        }
        handleAction3();
        updateAddButton();
    }

    /**
     * Frame 1 while aptitude is below its max: 80 of 100 gives 1, and 100 of 100 gives 0.
     */
    private void updateAddButton() {
        if (getPlayerData().getMountInfo().aptitude < getPlayerData().getMountInfo().getMaxMBAptitude()) {
            this.addButton.setFrame(1);
        } else {
            this.addButton.setFrame(0);
        }
    }

    /**
     * Sets addButton, enabling it only when a selected slot exists and is locked.
     */
    private void updateChangeButton() {
        if (getCurrentMount() == null || !getCurrentMount().isLocked()) {
            this.addButton.setInteractive(false);
            this.addButton.setHighlighted(true);
            return;
        }
        this.addButton.setInteractive(true);
        this.addButton.setHighlighted(false);
    }

    /**
     * A No answer clears a pending release. The OK answer is consumed on every call whatever the
     * state, but only state 3 turns it into requestHorseDismissAll for the selected mount's id.
     */
    private void handleAction3() {
        if (this.actionState == 3 && NoticePopup.instance.consumeNo()) {
            this.actionState = 0;
        }
        if (NoticePopup.instance.consumeOk()) {
            switch (this.actionState) {
                case 3:
                    this.actionState = 0;
                    HorseHandler.getInstance().requestHorseDismissAll(getCurrentMount().getMountInfo().getMount().getId());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * On OK it sends the attribute replace and disables the panel. actionState is left unchanged
     * here.
     */
    private void handleAction2() {
        if (NoticePopup.instance.consumeOk()) {
            HorseHandler.getInstance().sendAttributeReplace();
            setDisabled(true);
        }
    }

    /**
     * On OK it sends the release request and disables the panel. actionState is left unchanged
     * here.
     */
    private void handleAction1() {
        if (NoticePopup.instance.consumeOk()) {
            HorseHandler.getInstance().requestHorseRelease();
            setDisabled(true);
        }
    }

    /**
     * Release is usable only for a locked slot.
     */
    private void updateReleaseButton() {
        if (getCurrentMount().isLocked()) {
            this.releaseButton.setInteractive(true);
            this.releaseButton.setHighlighted(false);
            return;
        }
        this.releaseButton.setInteractive(false);
        this.releaseButton.setHighlighted(true);
    }

    /**
     * Status is usable only for a locked slot.
     */
    private void updateStatusButton() {
        if (getCurrentMount().isLocked()) {
            this.statusButton.setInteractive(true);
            this.statusButton.setHighlighted(false);
            return;
        }
        this.statusButton.setInteractive(false);
        this.statusButton.setHighlighted(true);
    }

    /**
     * Enabled only when the slot is locked, its trusteeship flag is not 1 and its feed degrees are
     * above 0. Zero feed disables it even on a locked slot.
     */
    private void updateRefineButton() {
        if (!getCurrentMount().isLocked() || getCurrentMount().getMountInfo().getTrusteeshiping() == 1 || getCurrentMount().getMountInfo().getFeedDegrees() <= 0) {
            this.refineButton.setInteractive(false);
            this.refineButton.setHighlighted(true);
            return;
        }
        this.refineButton.setInteractive(true);
        this.refineButton.setHighlighted(false);
    }

    /**
     * The first free goods slot when (x, y) falls on this shown panel, else -1.
     */
    public int findSlotAt(short x, short y) {
        // Calls the base hit test directly, skipping this class's override, which would also pass
        // the point to the grid as a click.
        if (!this.visible || !super.containsPoint(x, y)) {
            return -1;
        }
        return this.detailPanel.findEmptySlot();
    }

    /**
     * Every hit test first passes the point to the grid as a click, relative to the panel's x and
     * to y + 290. Callers therefore trigger grid clicks just by testing a point.
     */
    @Override // com.belromex.game.widgets.ui.base.ControlWidget
    public boolean containsPoint(short x, short y) {
        this.detailPanel.onAreaClick(x, this.coords[0], y, this.coords[1] + 290);
        return super.containsPoint(x, y);
    }

    /**
     * selectSlot(0) must come before setGoodsList, because getPlayerData reads the selection just
     * made.
     */
    @Override // com.belromex.game.widgets.ui.base.ControlWidget
    public void show() {
        super.show();
        MountSlots.getInstance().selectSlot(0);
        this.detailPanel.setHandler(GameController.getInstance().gameScene.attPageBgWindow);
        this.detailPanel.setGoodsList(getPlayerData().getSkills());
        requestIcons();
    }

    /**
     * Requests mount info only for locked slots whose skills are still null. Slots that already
     * have skills are skipped, and each reopen asks again for those still missing.
     */
    private void requestIcons() {
        for (int i = 0; i < MountSlots.getInstance().getSlots().length; i++) {
            if (MountSlots.getInstance().getSlots()[i].isLocked() && MountSlots.getInstance().getSlots()[i].getSkills() == null) {
                HorseHandler.getInstance().requestHorseMountInfo(MountSlots.getInstance().getSlots()[i].getMountInfo().getMount().getId());
            }
        }
    }

    /**
     * Gives the same answer as findSlotAt without the visibility and hit checks: the grid's first
     * empty slot.
     */
    public int getSelectedIndex() {
        return this.detailPanel.findEmptySlot();
    }

    /**
     * Rebinds the grid to the currently selected slot's skills.
     */
    public void refreshPanel() {
        this.detailPanel.setGoodsList(getPlayerData().getSkills());
    }

    /**
     * The frame is fixed so that only updateSlotButtons changes it, and the listener carries index
     * i back to the panel.
     */
    private void createSlot(int i, String animName, short x, short y) {
        this.beastSlots[i] = new UiButton("", animName, new short[]{x, y});
        this.beastSlots[i].releaseFrame();
        this.beastSlots[i].setFrameFixed(true);
        this.beastSlots[i].setTouchListener(new IndexClickListener(this, i));
        addChild(this.beastSlots[i]);
    }
}
