/*
 * Seal panel for the selected slot of the shared MountSlots singleton. The constructor only resets
 * the split, and show builds the sprites and buttons each time it succeeds. show is refused with a
 * message when every slot is locked. onReset refreshes the slots and clears the children, so the
 * next onUpdate rebuilds the reward icon. Each frame keeps the pet frames, the reward icon and the
 * level icon matched to the selected slot, and both seal buttons go through onSealClicked.
 */
package com.belromex.game.horse;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.effects.MountButtonUtil;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class SealPanel extends ControlWidget {
    private UiButton[] petButtons;
    private UiButton sealButton;
    private UiButton levelButton;
    private UiButton rewardGoodsButton;
    private SpritePlayer pageButtonOn;
    private SpritePlayer pageButtonOff;
    private SpritePlayer titleBg;

    public SealPanel(final String title, final short[] position, final short[] size) {
        super(title, position, size);
        this.sealButton = null;
        this.pageButtonOn = null;
        this.pageButtonOff = null;
        this.titleBg = null;
        // Nothing is built here; onUpdate and paint use the sprites and buttons created by
        // setupControls in show, so show must succeed first.
        this.initComponents();
    }

    private void initComponents() {
        this.resetSplit(0);
    }

    private void setupControls() {
        this.loadImages();
        this.createSealButtons();
        this.createPetButtons();
    }

    /**
     * Same stacking as AutoHostPanel: three buttons 148 apart from the MountButtonUtil anchor,
     * each wired to ItemSelectListener with its index.
     */
    private void createPetButtons() {
        final short anchorX = MountButtonUtil.getAnchorX();
        final short anchorY = MountButtonUtil.getAnchorY();
        this.petButtons = new UiButton[3];
        this.createPetButton(0, "ui_game/zuoqi_ui_lingshouyi.anm", anchorX, anchorY);
        short secondY = (short) (anchorY + 148);
        this.createPetButton(1, "ui_game/zuoqi_ui_lingshouer.anm", anchorX, secondY);
        short thirdY = (short) (secondY + 148);
        this.createPetButton(2, "ui_game/zuoqi_ui_lingshousan.anm", anchorX, thirdY);
    }

    @Override
    public void show() {
        // When allSlotsLocked is true the panel is not shown and no controls are built; otherwise
        // super.show runs before setupControls adds children.
        if (MountSlots.getInstance().allSlotsLocked()) {
            GameUtils.showMessage(AppConfig.getContext().getString(R.string.HORSE_CACHET_NIDANGQIANMEIYOUZUOQI));
        } else {
            super.show();
            this.setupControls();
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        MountSlots.getInstance().refreshSlots();
        this.clearChildren();
        // A null reward field lets updateRewardGoods create a fresh icon on the next frame.
        this.rewardGoodsButton = null;
    }

    /**
     * Builds two buttons that both reach onSealClicked: a labelled one at 58, 321 and the pending
     * mount's icon at 244, 86. Both are stored in sealButton in turn, so the field ends up holding
     * the icon.
     */
    private void createSealButtons() {
        (this.sealButton = new UiButton(AppConfig.getContext().getString(R.string.HORSE_CACHET_FENGYIN), "ui_game/denglu.anm", new short[]{58, 321})).setTextSize(20);
        this.sealButton.setTouchListener(new SealBackListener(this));
        this.addChild(this.sealButton);
        (this.sealButton = new UiButton("", "goods/" + MountSlots.getInstance().getPendingMount().getIcon() + ".anm", new short[]{244, 86})).setTextSize(20);
        this.sealButton.setTouchListener(new SealConfirmListener(this));
        this.addChild(this.sealButton);
        // The level icon is added only when the selected mount has an icon. An exception is
        // printed and skipped, and onUpdate creates the icon later while the field is still null.
        if (MountSlots.getInstance().getSelectedSlot().getMountInfo().getIcon() != null) {
            try {
                (this.levelButton = new UiButton("", "goods/" + MountSlots.getInstance().getSelectedSlot().getMountInfo().getIcon() + ".anm", new short[]{56, 89})).setTextSize(20);
                this.addChild(this.levelButton);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Does nothing with no selected slot. An active slot gets a message instead of the dismiss
     * request, which carries the mount id.
     */
    protected void onSealClicked() {
        if (MountSlots.getInstance().getSelectedSlot() != null) {
            if (!MountSlots.getInstance().getSelectedSlot().isActive())
                HorseHandler.getInstance().requestHorseDismissAll(MountSlots.getInstance().getSelectedSlot().getMountInfo().getMount().getId());
            else
                GameUtils.showMessage(AppConfig.getContext().getString(R.string.HORSE_CACHET_QINGJIANGLINGSHOUSHOUHUIZAIFENGYIN));
        }
    }

    private void loadImages() {
        final ResCache resCache = AppConfig.getResCache();
        this.pageButtonOn = new SpritePlayer(resCache.load(String.valueOf(AppState.uiPath) + "ui_game/" + "toplist_page_button_on.anm"));
        this.pageButtonOff = new SpritePlayer(resCache.load(String.valueOf(AppState.uiPath) + "ui_game/" + "toplist_page_button_off.anm"));
        this.titleBg = new SpritePlayer(resCache.load(String.valueOf(AppState.uiPath) + "ui_game/" + "title_bg.anm"));
    }

    /**
     * Rebuilds the reward icon at 146, 236 from the selected slot's seal icon and wires it to
     * ReleaseRefreshListener.
     */
    private void refreshRewardGoods() {
        this.removeChild(this.rewardGoodsButton);
        this.rewardGoodsButton = null;
        this.rewardGoodsButton = new UiButton("", "goods/" + MountSlots.getInstance().getSelectedSlot().getPetInfo().getSealIcon() + ".anm", new short[]{146, 236});
        this.rewardGoodsButton.setTextSize(20);
        this.rewardGoodsButton.setTouchListener(new ReleaseRefreshListener(this));
        this.addChild(this.rewardGoodsButton);
    }

    private void createPetButton(final int index, final String animPath, final short x, final short y) {
        (this.petButtons[index] = new UiButton("", animPath, new short[]{x, y})).releaseFrame();
        this.petButtons[index].setFrameFixed(true);
        this.petButtons[index].setTouchListener(new ItemSelectListener(this, index));
        this.addChild(this.petButtons[index]);
    }

    protected MountSlots getGameState() {
        return MountSlots.getInstance();
    }

    /**
     * Null-checked removal; the next updateRewardGoods can then rebuild the icon.
     */
    protected void clearRewardGoods() {
        if (this.rewardGoodsButton != null) {
            this.removeChild(this.rewardGoodsButton);
            this.rewardGoodsButton = null;
        }
    }

    /**
     * Per-frame order: advance the sprites, resync the pet frames, create the reward icon if it is
     * missing, then check the level icon against the selected mount.
     */
    @Override
    protected void onUpdate() {
        this.pageButtonOn.play();
        this.pageButtonOn.update();
        this.pageButtonOff.play();
        this.pageButtonOff.update();
        this.titleBg.play();
        this.titleBg.update();
        this.refreshPetButtons();
        this.updateRewardGoods();
        // replace the level icon when it no longer matches the selected mount
        if (levelButton == null) {
            // A missing level icon is created at 52, 85, four pixels up and left of where
            // createSealButtons puts it.
            this.levelButton = new UiButton("", "goods/" + MountSlots.getInstance().getSelectedSlot().getMountInfo().getIcon() + ".anm", new short[]{52,
                    85});
            this.addChild(this.levelButton);
        } else if (!this.levelButton.getAnimation().getSprite().getPath().endsWith(
                MountSlots.getInstance().getSelectedSlot().getMountInfo().getIcon() + ".anm")) {
            // The old icon is removed before the new one is added, so only one level icon stays a
            // child. For example, a path ending "12.anm" with the icon now 13 rebuilds from
            // goods/13.anm.
            this.removeChild(this.levelButton);
            this.levelButton = new UiButton("", "goods/" + MountSlots.getInstance().getSelectedSlot().getMountInfo().getIcon() + ".anm", new short[]{52,
                    85});
            this.addChild(this.levelButton);
        }
    }

    private void updateRewardGoods() {
        // Built only while the field is null and the slot has pet info; changing the selection
        // alone does not rebuild it.
        if (this.rewardGoodsButton == null && MountSlots.getInstance().getSelectedSlot().getPetInfo() != null) {
            this.refreshRewardGoods();
        }
    }

    private void refreshPetButtons() {
        for (int i = 0; i < this.petButtons.length; ++i) {
            if (this.getGameState().getSelectedIndex() == i) {
                this.petButtons[i].setFrame(1);
            } else {
                this.petButtons[i].setFrame(0);
            }
        }
        MountButtonUtil.updateSlotButtons(this.petButtons, this.getGameState());
    }

    @Override
    public void onLayout() {
    }

    @Override
    protected void onRelease() {
    }

    /**
     * Title and name first, then the overlay, the hint lines and the mode counter.
     */
    @Override
    public void paint(final Graphics graphics) {
        if (this.visible) {
            this.drawSealTitle(graphics);
            this.drawSealDecoration(graphics);
            this.animateClip(graphics);
            this.drawExtras(graphics);
        }
    }

    /**
     * Draws mode over 1 at 276, 120: mode 1 shows "1/1" in green, while 0 or a negative value
     * shows in red.
     */
    private void drawExtras(final Graphics graphics) {
        final int mode = MountSlots.getInstance().getMode();
        if (mode > 0) {
            graphics.setColor(Color.GREEN);
        } else {
            graphics.setColor(Color.RED);
        }
        graphics.drawText(String.valueOf(mode) + "/1", this.getPosition()[0] + 276, this.getPosition()[1] + 120, 65);
    }

    /**
     * Draws two hint lines in 16-point text, 406 and 430 pixels below the panel.
     */
    private void animateClip(final Graphics graphics) {
        graphics.setColor(-256);
        graphics.setTextSize(16.0f);
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_CACHET_FENGYINHOUCAIKEJIAOYI), this.getPosition()[0] + 10, this
                .getPosition()[1] + 406, 68);
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_CACHET_FENGYINXUYAOFENGNUNSHI), this.getPosition()[0] + 10, this
                .getPosition()[1] + 406 + 24, 68);
    }

    /**
     * The title uses the same centre anchor as AutoHostPanel. The name is centred near x 170 with
     * a shift of 16 / 2 pixels per character after its first 10.
     */
    private void drawSealTitle(final Graphics graphics) {
        this.titleBg.draw(graphics, this.coords[0] + (this.hitRect[2] >> 1) - 8, this.coords[1] + 12, null);
        final int textX = this.coords[0] + (this.hitRect[2] >> 1) - 8;
        final int textY = this.coords[1] + 12;
        graphics.setTextSize(16.0f);
        graphics.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_CACHET_FENGYIN), textX, textY, -205957, 3);
        final String name = MountSlots.getInstance().getSelectedSlot().getMountInfo().getMount().getName();
        RichTextParser.drawRich(graphics, RichTextParser.parseRich(name, 200, 24, 16), this.coords[0] + 170 - name.substring(10).length() * 16 / 2, this
                .getPosition()[1] + 45);
    }

    private void drawSealDecoration(final Graphics graphics) {
        GameController.getInstance().gameScene.drawOverlay(graphics, this.coords[0] + 337, this.coords[1] - 8);
    }
}
