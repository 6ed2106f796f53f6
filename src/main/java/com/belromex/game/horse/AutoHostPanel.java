/*
 * Lets the player put the selected mount slot into auto-hosting. Three pet buttons pick a slot in
 * the shared MountSlots singleton, and a 3×3 grid of check buttons forms one radio group per row:
 * row 0 sets the duration, row 1 the multiplier, and row 2 is hidden and only supplies an index. A
 * start button sends the request through HorseHandler. Every frame, onUpdate resyncs the sprites,
 * the pet button frames and whether the controls accept touches. paint draws the title, the
 * tooltip, the mount name, and the expected value and cost, read from MountSlots attributes for
 * the current choices.
 */
package com.belromex.game.horse;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.game.message.TrusteeshipInfo;
import com.gartaro.game.message.TrusteeshipMultiple;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.effects.MountButtonUtil;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class AutoHostPanel extends ControlWidget {
    /**
     * Indexed [row][column]; within a row the button whose frame is 1 is the selected one, and
     * each getter below scans its row for that frame.
     */
    private UiButton[][] optionButtons;
    private String[][] optionLabels;
    private UiButton[] petButtons;
    private UiButton autoHostButton = null;
    private SpritePlayer pageButtonOn = null;
    private SpritePlayer pageButtonOff = null;
    private SpritePlayer titleBg = null;

    public AutoHostPanel(final String title, final short[] position, final short[] size) {
        super(title, position, size);
        this.initDefaults();
        this.initComponents();
    }

    private void initDefaults() {
        this.resetSplit(0);
    }

    private void initComponents() {
        this.loadImages();
        this.createAutoHostButton();
        this.createPetButtons();
        this.createOptionButtons();
        this.bindOptionGroups();
    }

    private void createOptionButtons() {
        // The numbers 4, 8 and 12 in row 0 match the hours computed in getAutoHostDurationMillis,
        // and 1.5 and 2 in row 1 match getSelectedMultiplier; the third row-1 entry maps to 1.0.
        this.optionLabels = new String[3][3];
        this.optionLabels[0][0] = "4" + AppConfig.getContext().getString(R.string.HORSE_XIAOSHI);
        this.optionLabels[0][1] = "8" + AppConfig.getContext().getString(R.string.HORSE_XIAOSHI);
        this.optionLabels[0][2] = "12" + AppConfig.getContext().getString(R.string.HORSE_XIAOSHI);
        this.optionLabels[1][0] = "1.5" + AppConfig.getContext().getString(R.string.HORSE_BEI);
        this.optionLabels[1][1] = "2" + AppConfig.getContext().getString(R.string.HORSE_BEI);
        this.optionLabels[1][2] = AppConfig.getContext().getString(R.string.HORSE_WU);
        this.optionLabels[2][0] = AppConfig.getContext().getString(R.string.HORSE_YUANBAO);
        this.optionLabels[2][1] = AppConfig.getContext().getString(R.string.HORSE_JINGYAN);
        this.optionLabels[2][2] = "";
        this.optionButtons = new UiButton[3][3];
        // Rows start at y 158 and step 50; columns start at x 70 and step 85, giving x 70, 155 and
        // 240.
        int y = 158;
        for (int i = 0; i < this.optionButtons.length; ++i) {
            int x = 70;
            for (int j = 0; j < this.optionButtons[i].length; ++j) {
                this.optionButtons[i][j] = this.createButton("                   " + this.optionLabels[i][j], new short[]{(short) x, (short) y});
                // Column 0 starts selected in every row, so each row has exactly one frame-1
                // button and the getters have a defined default.
                if (j == 0) {
                    this.optionButtons[i][j].setFrame(1);
                }
                this.addChild(this.optionButtons[i][j]);
                x += 85;
            }
            y += 50;
        }
        // Row 2 is built and bound like the others but hidden; its column 0 stays selected, so
        // getSelectedPetIndex returns 0 unless its frames are set elsewhere.
        this.optionButtons[2][0].setVisible(false);
        this.optionButtons[2][1].setVisible(false);
        this.optionButtons[2][2].setVisible(false);
    }

    private void bindOptionGroups() {
        // Each row is its own group: its listeners only reset frames inside that row's array.
        for (byte row = 0; row < this.optionButtons.length; ++row) {
            this.bindRadioGroup(this.optionButtons[row]);
        }
    }

    /**
     * Column i gives (4 + 4i) hours in milliseconds: column 0 is 14,400,000 and column 2 is 12 ×
     * 3,600,000 = 43,200,000, which fits in an int. The result is 0 if no row-0 button has frame
     * 1.
     */
    private int getAutoHostDurationMillis() {
        int millis = 0;
        for (int i = 0; i < this.optionButtons[0].length; ++i) {
            if (this.optionButtons[0][i].getFrame() == 1) {
                millis = ((4 + i * 4) * 60 * 60 * 1000);
                break;
            }
        }
        return millis;
    }

    /**
     * The duration column, 0..2, indexes the trusteeship list and the cost lookups.
     */
    private int getSelectedOptionIndex() {
        for (int i = 0; i < this.optionButtons[0].length; ++i) {
            if (this.optionButtons[0][i].getFrame() == 1) {
                return (byte) i;
            }
        }
        return 0;
    }

    /**
     * Only the first two columns are scanned: column 0 gives 1.0 + 1 × 0.5 = 1.5 and column 1
     * gives 2.0. The third column, or no selection, yields 1.0.
     */
    private double getSelectedMultiplier() {
        for (byte i = 0; i < this.optionButtons[1].length - 1; ++i) {
            if (this.optionButtons[1][i].getFrame() == 1) {
                return 1.0 + (i + 1) * 0.5;
            }
        }
        return 1.0;
    }

    /**
     * The same choice as an index: column 0 → 1, column 1 → 2, and the third column → 0. This is
     * the position used in a trusteeship entry's multiples list.
     */
    private int getSelectedMultiplierIndex() {
        for (int i = 0; i < this.optionButtons[1].length - 1; ++i) {
            if (this.optionButtons[1][i].getFrame() == 1) {
                return (byte) (i + 1);
            }
        }
        return 0;
    }

    private int getSelectedPetIndex() {
        for (int i = 0; i < this.optionButtons[2].length; ++i) {
            if (this.optionButtons[2][i].getFrame() == 1) {
                return (byte) i;
            }
        }
        return 0;
    }

    private void bindRadioGroup(final UiButton[] group) {
        for (int i = 0; i < group.length; ++i) {
            final UiButton uiButton = group[i];
            uiButton.setTouchListener(new OptionSelectListener(this, uiButton, group));
        }
    }

    private UiButton createButton(final String label, final short[] position) {
        final UiButton uiButton = new UiButton(label, "ui_game/check.anm", position);
        uiButton.setVisible(true);
        uiButton.setFrameFixed(true);
        uiButton.setFrame(0);
        return uiButton;
    }

    /**
     * The buttons stack down from the MountButtonUtil anchor, 148 pixels apart; button i selects
     * slot i through PetSelectListener.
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

    private void createAutoHostButton() {
        (this.autoHostButton = new UiButton(AppConfig.getContext().getString(R.string.HORSE_TUOGUAN), "ui_game/denglu.anm", new short[]{43, 416})).setTextSize(20);
        this.autoHostButton.setTouchListener(new AutoHostStartListener(this));
        this.addChild(this.autoHostButton);
    }

    /**
     * An inactive slot sends the duration in milliseconds, the chosen multiple's id and the mount
     * id. An active slot only shows a message.
     */
    protected void startAutoHost() {
        if (!this.getGameInstance().getSelectedSlot().isActive()) {
        	HorseHandler.getInstance().sendMultipleTime(this.getAutoHostDurationMillis(), getSelectedPetName(),this.getGameInstance().getSelectedSlot().getMountInfo().getMount().getId());
        } else {
            GameUtils.showMessage(AppConfig.getContext().getString(R.string.HORSE_SHOUHUIHOUZAITUOGUAN));
        }
    }
    
	/**
	 * Two-level lookup. For example, 8 hours with 1.5 reads
	 * getTrusteeships().get(1).getMultiples().get(1), and 12 hours with the third multiplier reads
	 * get(2), then get(0).
	 */
	private String getSelectedPetName() {
		return ((TrusteeshipInfo) MountSlots.getInstance().getAttrs().getStatsData().getTrusteeships().get(getSelectedOptionIndex())).getMultiples().get(getSelectedMultiplierIndex()).getId();
	}

    /**
     * The start button accepts touches only while the selected slot has a mount id; otherwise it
     * is made non-interactive and highlighted.
     */
    private void updateAutoHostButtons() {
        if (getSelectedPetData().containsMountId()) {
            this.autoHostButton.setInteractive(true);
            this.autoHostButton.setHighlighted(false);
        } else {
            this.autoHostButton.setInteractive(false);
            this.autoHostButton.setHighlighted(true);
        }
    }

    private MountSlot getSelectedPetData() {
        return this.getGameInstance().getSelectedSlot();
    }

    /**
     * Package-visible so the listeners in this package reach the same MountSlots singleton.
     */
    final MountSlots getGameInstance() {
        return MountSlots.getInstance();
    }

    private void loadImages() {
        final ResCache resCache = AppConfig.getResCache();
        this.pageButtonOn = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "toplist_page_button_on.anm"));
        this.pageButtonOff = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "toplist_page_button_off.anm"));
        this.titleBg = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
    }

    private void createPetButton(final int index, final String animPath, final short x, final short y) {
        (this.petButtons[index] = new UiButton("", animPath, new short[]{x, y})).releaseFrame();
        this.petButtons[index].setFrameFixed(true);
        this.petButtons[index].setTouchListener(new PetSelectListener(this, index));
        this.addChild(this.petButtons[index]);
    }

    /**
     * Runs each frame from onUpdate. Every option button, including the hidden row, is enabled
     * only while the selected slot has a mount id; since the grid is 3×3, the [j][i] walk still
     * visits all nine buttons once.
     */
    protected void updateButtonStates() {
        this.updateAutoHostButtons();
        for (int i = 0; i < this.optionButtons.length; ++i) {
            for (int j = 0; j < this.optionButtons[i].length; ++j) {
                if ((this.getGameInstance().getSelectedSlot()).containsMountId()) {
                    this.optionButtons[j][i].setHighlighted(false);
                    this.optionButtons[j][i].setInteractive(true);
                } else {
                    this.optionButtons[j][i].setHighlighted(true);
                    this.optionButtons[j][i].setInteractive(false);
                }
            }
        }
    }

    /**
     * Per-frame order: advance the three sprites, set the tooltip animation from getAutoHostFlag
     * with 6 as the second argument, then resync the pet frames and the enablement.
     */
    @Override
    protected void onUpdate() {
        this.pageButtonOn.play();
        this.pageButtonOn.update();
        this.pageButtonOff.play();
        this.pageButtonOff.update();
        this.titleBg.play();
        this.titleBg.update();
        this.getSelectedPetData().getTooltip().setAnimState(this.getAutoHostFlag(), (byte) 6);
        this.refreshPetButtons();
        this.updateButtonStates();
    }

    /**
     * Frame 1 marks the button whose index equals the selected slot index;
     * MountButtonUtil.updateSlotButtons runs after these frames are set.
     */
    private void refreshPetButtons() {
        for (int i = 0; i < this.petButtons.length; ++i) {
            if (this.getGameInstance().getSelectedIndex() == i) {
                this.petButtons[i].setFrame(1);
            } else {
                this.petButtons[i].setFrame(0);
            }
        }
        MountButtonUtil.updateSlotButtons(this.petButtons, this.getGameInstance());
    }

    @Override
    public void onLayout() {
    }

    @Override
    protected void onRelease() {
    }

    /**
     * Later layers paint over earlier ones: title, overlay, tooltip and name, then the text rows.
     */
    @Override
    public void paint(final Graphics graphics) {
        if (this.visible) {
            this.drawTitle(graphics);
            this.drawDecoration(graphics);
            this.animateClip(graphics);
            this.drawExtras(graphics);
        }
    }

    /**
     * Rows start 200 below the panel and step 50: duration, multiplier, expected value and cost,
     * with a hint 40 below the cost. Value and cost are recomputed from the selections on each
     * paint.
     */
    private void drawExtras(final Graphics graphics) {
        graphics.setColor(-256);
        graphics.setTextSize(20.0f);
        final int x = this.getPosition()[0] + 10;
        final int timeY = this.getPosition()[1] + 200;
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_TUOGUANSHIJIAN), x, timeY, 68);
        final int multiplierY = timeY + 50;
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_JINGYANBEILV), x, multiplierY, 68);
        final int expY = multiplierY + 50;
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_YUJIJINGYAN) + MountSlots.getInstance().getAttrs().formatValue(this.getSelectedPetData().getMountInfo().getMount().getId(), this.getAutoHostDurationMillis(), this.getSelectedMultiplier(), this.getSelectedPetIndex()), x, expY, 68);
        final int costY = expY + 50;
        final int costType = MountSlots.getInstance().getAttrs().getSkillType(this.getSelectedPetData().getMountInfo().getMount().getId(), this.getSelectedOptionIndex(), this.getSelectedMultiplierIndex(), this.getSelectedPetIndex());
        String currency;
        // Cost type 1 uses the HORSE_JINBI string; any other value uses HORSE_YUANBAO.
        if (costType == 1) {
            currency = AppConfig.getContext().getString(R.string.HORSE_JINBI);
        } else {
            currency = AppConfig.getContext().getString(R.string.HORSE_YUANBAO);
        }
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_TUOGUANFEIYOJNG) + MountSlots.getInstance().getAttrs().formatSkillDesc(this.getSelectedPetData().getMountInfo().getMount().getId(), this.getSelectedOptionIndex(), this.getSelectedMultiplierIndex(), this.getSelectedPetIndex()) + "  " + currency, x, costY, 68);
        graphics.drawText(AppConfig.getContext().getString(R.string.HORSE_TUOGUANTISHI), x, costY + 40, 68);
    }

    private void animateClip(final Graphics graphics) {
        if (this.getSelectedPetData() != null) {
            this.getSelectedPetData().getTooltip().render(graphics, this.getPosition()[0] + 190, this.getPosition()[1] + 134, 1.0f, null);
            graphics.setColor(Color.RED);
            final String name = this.getSelectedPetData().getMountInfo().getMount().getName();
            // The name shifts left by half of 16 pixels per character after its first 10. A
            // 14-character name gives 4 × 16 / 2 = 32 pixels left of x 190.
            RichTextParser.drawRich(graphics, RichTextParser.parseRich(name, 200, 24, 16), this.coords[0] + 190 - name.substring(10).length() * 16 / 2, this.getPosition()[1] + 150);
        }
    }

    private byte getAutoHostFlag() {
        byte flag;
        if (this.getSelectedPetData().isActive()) {
            flag = 1;
        } else {
            flag = 0;
        }
        return flag;
    }

    /**
     * The background and the text share one anchor: half of hitRect[2] minus 8 across, and 12 down
     * from the top.
     */
    private void drawTitle(final Graphics graphics) {
        this.titleBg.draw(graphics, this.coords[0] + (this.hitRect[2] >> 1) - 8, this.coords[1] + 12, null);
        final int textX = this.coords[0] + (this.hitRect[2] >> 1) - 8;
        final int textY = this.coords[1] + 12;
        graphics.setTextSize(16.0f);
        graphics.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_TUOGUAN), textX, textY, -205957, 3);
    }

    private void drawDecoration(final Graphics graphics) {
        GameController.getInstance().gameScene.drawOverlay(graphics, this.coords[0] + 337, this.coords[1] - 8);
    }
}
