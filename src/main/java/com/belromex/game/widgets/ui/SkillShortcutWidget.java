/*
 * Shows every skill in the scene's buffCache as a paged grid of four by four cells, beside ten
 * shortcut cells in two columns of five, where cell 0 always holds the normal attack. Press, drag
 * and release events let the user drop an active skill on a shortcut cell, move a shortcut to
 * another cell, or drag it off to remove it. A release only queues the change in the pending
 * fields, and onUpdate sends it to the server once the player's role allows it. The arrow
 * listeners raise request flags that onUpdate turns into a 32-pixel-per-update slide of
 * pageOffset. paint and the hit tests only handle grid cells whose x falls inside the visible
 * window from 95 to 487.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.res.ResCache;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.quararex.legend.server.fight.constants.SkillUseModelType;

import java.lang.reflect.Array;
import java.util.Collection;

public class SkillShortcutWidget extends ControlWidget {
    /**
     * One button per grid cell, indexed like slotPositions; the padding cells that fill out the
     * last page stay null.
     */
    public UiButton[] skillSlots;
    public SceneMessage[] slotElements;
    /**
     * Runs parallel to slotElements; an entry is null when nameCache holds no skill for the
     * element's id, and hasSkill then reports the cell as empty.
     */
    public ConfigurableSkill[] slotSkills;
    /**
     * Indexed by shortcut index, which is renderParams.shortcuts minus 2; the button's cell is
     * shortcutPositions at that index plus one.
     */
    public UiButton[] shortcutSlots;
    public ConfigurableSkill[] shortcutSkills;
    public UiButton normalAttackSlot;
    public ConfigurableSkill normalAttackSkill;
    /**
     * Widget-local top-left of each grid cell before pageOffset is applied; every page lies 392
     * pixels to the right of the one before it.
     */
    public short[][] slotPositions;
    public short[][] shortcutPositions;
    /**
     * Set to -1 at the start of each press and after each release, and set by handlePress only
     * when the press lands on a button.
     */
    private byte dragSlotIndex;
    private byte dragShortcutIndex;
    private byte dragNormalIndex;
    private boolean draggingSlot;
    private boolean draggingShortcut;
    private boolean draggingNormalAttack;
    /**
     * These fields hold one queued server request each, so a second release before onUpdate sends
     * the first one overwrites it.
     */
    private String pendingSkillId;
    private boolean pendingShortcutSetup;
    private byte pendingShortcutIndex;
    private boolean pendingShortcutRemove;
    private byte removeShortcutIndex;
    private String removeSkillId;
    private GameScene playerState;
    private byte pageIndex;
    private byte pageCount;
    /**
     * Horizontal scroll of the grid in pixels; it is 0 or negative, and it settles at -pageIndex *
     * 392.
     */
    private int pageOffset;
    /**
     * These four flags are package-visible so that PageNextListener and PagePrevListener can read
     * and set them.
     */
    boolean pageNextRequested;
    boolean pagePrevRequested;
    boolean slidingRight;
    boolean slidingLeft;
    private byte selectedShortcut;
    /**
     * Scale factor applied to the icon that is being dragged.
     */
    private byte drawScale;
    private SpritePlayer slotBackground;
    private SpritePlayer slotButton;
    private UiButton rightArrow;
    private UiButton leftArrow;
    private Image selectImage;
    /**
     * Blink countdown for the selection marker, reloaded from cooldownDelay by setSelectedShortcut
     * and decremented in onUpdate.
     */
    private byte cooldownTicks;
    private byte cooldownDelay;

    public SkillShortcutWidget(String id, short[] coords, short[] size) {
        super(id, coords, size);
        this.skillSlots = null;
        this.slotElements = null;
        this.slotSkills = null;
        this.shortcutSlots = null;
        this.shortcutSkills = null;
        this.normalAttackSlot = null;
        this.normalAttackSkill = null;
        this.slotPositions = null;
        this.shortcutPositions = null;
        this.drawScale = 2;
        this.slotBackground = null;
        this.slotButton = null;
        this.rightArrow = null;
        this.leftArrow = null;
        this.selectImage = null;
        this.cooldownTicks = 0;
        this.cooldownDelay = 10;
        this.draggingSlot = false;
        this.draggingShortcut = false;
        this.draggingNormalAttack = false;
        this.pendingSkillId = null;
        // The game scene must already exist, since the skill count and every lookup come from it.
        this.playerState = GameController.getInstance().gameScene;
        this.resetSplit(2);
        // Rounds the skill count up to a multiple of 16 so that each page has a full set of cells;
        // 21 skills give 32 cells and two pages, and 0 skills give no cells and a pageCount of 0.
        int buffSize = this.playerState.buffCache.keySet().size();
        int extra = buffSize % 16;
        if (extra != 0) {
            buffSize += 16 - extra;
        }
        this.pageCount = (byte) (buffSize / 16);
        this.pageIndex = 0;
        this.pageOffset = 0;
        this.slotPositions = (short[][]) Array.newInstance(Short.TYPE, new int[]{buffSize, 2});
        for (int idx = 0; idx < this.slotPositions.length; ++idx) {
            // For example, cell 21 is on page 1 at offset 5, so row 1 and column 1, which gives x
            // = 95 + 392 + 98 = 585 and y = 62 + 98 = 160.
            int row = idx % 16 / 4;
            int col = idx % 4;
            this.slotPositions[idx][0] = (short) (95 + (idx / 16) * 392 + col * 98);
            this.slotPositions[idx][1] = (short) (62 + row * 98);
        }
        this.shortcutPositions = (short[][]) Array.newInstance(Short.TYPE, new int[]{10, 2});
        for (int idx2 = 0; idx2 < this.shortcutPositions.length; ++idx2) {
            // For example, cell 7 is in column 1 and row 2, so x = 566 + 134 = 700 and y = 70 +
            // 152 = 222; cell 0 is kept for the normal attack.
            int col2 = idx2 / 5;
            int row2 = idx2 % 5;
            this.shortcutPositions[idx2][0] = (short) (566 + col2 * 134);
            this.shortcutPositions[idx2][1] = (short) (70 + row2 * 76);
        }
        this.skillSlots = new UiButton[this.slotPositions.length];
        this.slotElements = new SceneMessage[this.slotPositions.length];
        this.slotSkills = new ConfigurableSkill[this.slotPositions.length];
        this.shortcutSlots = new UiButton[this.shortcutPositions.length];
        this.shortcutSkills = new ConfigurableSkill[this.shortcutPositions.length];
        ResCache cache = AppConfig.getResCache();
        this.slotBackground = new SpritePlayer(cache.load(String.valueOf(AppState.uiPath) + "ui_game/skill_shortcut_bg.anm"));
        this.slotButton = new SpritePlayer(cache.load(String.valueOf(AppState.uiPath) + "ui_game/skill_button.anm"));
        // buildLayout fills the arrays allocated above, so it has to run after them.
        this.buildLayout();
        this.cooldownTicks = 0;
        // If the texture fails to load, the error is printed and selectImage stays null.
        try {
            this.selectImage = AppConfig.getResCache().loadTexture(String.valueOf(AppState.getResLocation()) + "img/" + "skill_right_select.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buildLayout() {
        int idx = 0;
        // Cells are filled in the order in which buffCache yields its values; the matching skill
        // is looked up in nameCache by the element's id and may be null.
        for (SceneMessage message : (Collection<SceneMessage>) this.playerState.buffCache.values()) {
            ConfigurableSkill skill = (ConfigurableSkill) this.playerState.nameCache.get(message.getId());
            this.setSlot(message, skill, idx);
            ++idx;
        }
        // The normal attack is looked up under this fixed key; the entry must exist, because
        // setNormalAttack reads its iconName.
        this.setNormalAttack((ConfigurableSkill) this.playerState.nameCache.get("PuTongGongJi"));
        // Puts back the shortcuts already assigned, using each active skill's
        // renderParams.shortcuts. hasSkill runs first, which also skips the padding cells, whose
        // elements are null.
        for (int idx2 = 0; idx2 < this.slotSkills.length; ++idx2) {
            if (this.hasSkill(idx2) && this.isActiveSkill(idx2)) {
                this.setShortcutSlot(this.slotSkills[idx2]);
            }
        }
        short[] arrowPos = {489, 198};
        this.rightArrow = new UiButton("", "ui_game/skill_jiantou_lr.anm", arrowPos);
        this.rightArrow.setTouchListener(new PageNextListener(this));
        // The arrows are registered and hidden, yet this widget still updates and paints them and
        // passes them release events itself.
        WidgetManager.getInstance().registerWidget(this.rightArrow);
        this.rightArrow.setVisible(false);
        arrowPos[0] = 45;
        arrowPos[1] = 198;
        this.leftArrow = new UiButton("", "ui_game/skill_jiantou_left.anm", arrowPos);
        this.leftArrow.setTouchListener(new PagePrevListener(this));
        WidgetManager.getInstance().registerWidget(this.leftArrow);
        this.leftArrow.setVisible(false);
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        boolean consumed = false;
        if (this.visible) {
            // Action codes 2, 0 and 1 are sent to drag, press and release; a hidden widget or any
            // other code returns false.
            if (action == 2) {
                consumed = this.handleDrag(x, y, action);
            } else if (action == 0) {
                consumed = this.handlePress(x, y, action);
            } else if (action == 1) {
                consumed = this.handleRelease(x, y, action);
            }
        }
        return consumed;
    }

    @Override
    protected void onUpdate() {
        if (this.visible) {
            for (int idx = 0; idx < this.skillSlots.length; ++idx) {
                if (this.skillSlots[idx] != null) {
                    // The button being dragged is updated even when it has moved outside the
                    // visible window.
                    if (this.draggingSlot && this.dragSlotIndex == idx) {
                        this.skillSlots[idx].update();
                    } else if (this.pageOffset + this.skillSlots[idx].coords[0] < 487 && this.pageOffset + this.skillSlots[idx].coords[0] + 64 > 95) {
                        this.skillSlots[idx].update();
                    }
                }
            }
            for (int idx2 = 0; idx2 < this.shortcutSlots.length; ++idx2) {
                if (this.shortcutSlots[idx2] != null) {
                    this.shortcutSlots[idx2].update();
                }
            }
            if (this.normalAttackSlot != null) {
                this.normalAttackSlot.update();
            }
            this.leftArrow.update();
            this.rightArrow.update();
            this.slotBackground.play();
            this.slotBackground.update();
            this.slotButton.play();
            this.slotButton.update();
            // Both requests are cleared whether or not they are honoured, so a request made on the
            // last or the first page has no effect.
            if (this.pageNextRequested) {
                if (this.pageIndex < this.pageCount - 1) {
                    ++this.pageIndex;
                    this.slidingRight = true;
                }
                this.pageNextRequested = false;
            }
            if (this.pagePrevRequested) {
                if (this.pageIndex > 0) {
                    --this.pageIndex;
                    this.slidingLeft = true;
                }
                this.pagePrevRequested = false;
            }
            // Each update moves the grid 32 pixels and snaps to the target; going from page 0 to
            // page 1 takes 13 updates, from 0 through -416, which snaps to -392.
            if (this.slidingLeft) {
                this.pageOffset += 32;
                if (this.pageOffset >= -(this.pageIndex * 98 * 4)) {
                    this.slidingLeft = false;
                    this.pageOffset = -(this.pageIndex * 98 * 4);
                }
            }
            if (this.slidingRight) {
                this.pageOffset -= 32;
                if (this.pageOffset <= -(this.pageIndex * 98 * 4)) {
                    this.slidingRight = false;
                    this.pageOffset = -(this.pageIndex * 98 * 4);
                }
            }
            // Queued shortcut requests, and the blink countdown, wait while the role's
            // sub-direction is 2 or skillFlag is set.
            if (this.playerState.playerRole.getSubDirection() != 2 && !this.playerState.playerRole.skillFlag) {
                GameController controller = GameController.getInstance();
                if (this.pendingShortcutSetup) {
                    // Adding 2 turns the shortcut index back into the shortcuts value that
                    // setShortcutSlot reads; the last argument is 0 to set a shortcut and 1 to
                    // remove one.
                    controller.sendRequest.sendSkillShortcut(this.pendingSkillId, (byte) (this.pendingShortcutIndex + 2), (byte) 0);
                    this.pendingShortcutIndex = -1;
                    this.pendingSkillId = null;
                    this.pendingShortcutSetup = false;
                    Logger.debug("childrenUpdate", "isShortcut, setupShortcutIndex=" + this.pendingShortcutIndex);
                }
                if (this.pendingShortcutRemove) {
                    controller.sendRequest.sendSkillShortcut(this.removeSkillId, (byte) (this.removeShortcutIndex + 2), (byte) 1);
                    this.pendingShortcutRemove = false;
                    Logger.debug("childrenUpdate", "isRemoveShortcut, removeShortcutIndex=" + this.removeShortcutIndex);
                }
                if (this.cooldownTicks > 0) {
                    --this.cooldownTicks;
                }
            }
        }
    }

    public int getSelectedShortcut() {
        return this.selectedShortcut;
    }

    public void setSelectedShortcut(int idx) {
        // Restarts the blink of the marker drawn in paint, at cooldownDelay, which is 10 by
        // default.
        this.selectedShortcut = (byte) idx;
        this.cooldownTicks = this.cooldownDelay;
    }

    @Override
    public void paint(Graphics g) {
        if (this.visible) {
            int shortcutX = this.coords[0] + 554;
            int shortcutY = this.coords[1] + 40;
            this.rightArrow.paintAt(g, this.coords[0], this.coords[1], null);
            this.leftArrow.paintAt(g, this.coords[0], this.coords[1], null);
            g.fillRect(this.coords[0] + 95, this.coords[1] + 62, 392, 392);
            // Grid cell backgrounds are drawn grey; the value returned here is written back
            // afterwards, so the shortcut cells are drawn with the sprite's earlier setting.
            int state = GameUtils.writeGrayColor(this.slotBackground.getSprite());
            for (int idx = 0; idx < this.slotPositions.length; ++idx) {
                if (this.pageOffset + this.slotPositions[idx][0] < 487 && this.pageOffset + this.slotPositions[idx][0] + 64 > 95) {
                    int x = this.coords[0] + this.slotPositions[idx][0] + this.pageOffset;
                    int y = this.coords[1] + this.slotPositions[idx][1];
                    this.slotBackground.draw(g, x, y, null);
                }
            }
            GameUtils.writeInt(this.slotBackground.getSprite(), state);
            g.fillRect(0, 0, this.playerState.screenWidth, this.playerState.screenHeight);
            for (int shortIdx = 0; shortIdx < this.shortcutPositions.length; ++shortIdx) {
                int x2 = this.coords[0] + this.shortcutPositions[shortIdx][0];
                int y2 = this.coords[1] + this.shortcutPositions[shortIdx][1];
                this.slotBackground.draw(g, x2, y2, null);
            }
            g.fillRect(this.coords[0] + 95, this.coords[1] + 62, 392, 392);
            int iconIdx = 0;
            while (iconIdx < this.skillSlots.length) {
                // The dragged icon is skipped here and drawn last, scaled, so that it appears on
                // top of everything.
                if (!this.draggingSlot || this.dragSlotIndex != iconIdx) {
                    if (this.skillSlots[iconIdx] != null && this.pageOffset + this.skillSlots[iconIdx].coords[0] < 487 && this.pageOffset + this.skillSlots[iconIdx].coords[0] + 64 > 95) {
                        // Cells with no matching skill, or with a skill that is not active, are
                        // drawn grey; the sprite is then reset to white so that later draws are
                        // not tinted.
                        if (!this.hasSkill(iconIdx) || !this.isActiveSkill(iconIdx)) {
                            GameUtils.writeGrayColor(this.skillSlots[iconIdx].getAnimation().getSprite());
                        }
                        this.skillSlots[iconIdx].paintAt(g, (short) (this.coords[0] + this.pageOffset), this.coords[1], null);
                        if (!this.hasSkill(iconIdx) || !this.isActiveSkill(iconIdx)) {
                            GameUtils.writeColor(this.skillSlots[iconIdx].getAnimation().getSprite(), 255, 255, 255);
                        }
                    }
                }
                ++iconIdx;
            }
            g.fillRect(0, 0, this.playerState.screenWidth, this.playerState.screenHeight);
            // The selection marker blinks while the highlight countdown runs
            if (this.cooldownTicks > 0 && this.cooldownTicks % 2 == 0 && this.selectedShortcut >= 0 && this.selectedShortcut < this.shortcutPositions.length) {
                // The marker is drawn 8 pixels up and to the left of the cell; with the default
                // delay of 10 it shows at counts 10, 8, 6, 4 and 2.
                g.drawImage(this.selectImage, this.coords[0] + this.shortcutPositions[this.selectedShortcut][0] - 8, this.coords[1] + this.shortcutPositions[this.selectedShortcut][1] - 8, 20);
            }
            Context ctx = AppConfig.getContext();
            g.setTextSize(20.0f);
            int setupX = this.coords[0] + 397 + 5;
            int setupY = this.coords[1] + 10;
            g.drawOutlinedText(ctx.getString(R.string.setup), setupX, setupY, -205957, 3);
            shortcutX = this.coords[0] + 600;
            shortcutY = this.coords[1] + 50;
            g.drawOutlinedText(ctx.getString(R.string.one), shortcutX, shortcutY, -205957, 3);
            shortcutX = this.coords[0] + 735;
            shortcutY = this.coords[1] + 50;
            g.drawOutlinedText(ctx.getString(R.string.two), shortcutX, shortcutY, -205957, 3);
            g.setTextSize(16.0f);
            g.setColor(-205957);
            shortcutX = this.coords[0] + 90;
            shortcutY = this.coords[1] + 38;
            g.drawText(ctx.getString(R.string.skill_setup_help), shortcutX, shortcutY, 6);
            g.fillRect(this.coords[0] + 95, this.coords[1] + 62, 392, 392);
            for (int iconIdx2 = 0; iconIdx2 < this.skillSlots.length; ++iconIdx2) {
                if (this.skillSlots[iconIdx2] != null && this.pageOffset + this.slotPositions[iconIdx2][0] < 487 && this.pageOffset + this.slotPositions[iconIdx2][0] + 64 > 95) {
                    // Each skill name is centred under its icon, 32 pixels across and 2 pixels
                    // below the 64-pixel icon, with the button sprite 45 pixels left of centre.
                    int textX = this.coords[0] + this.slotPositions[iconIdx2][0] + this.pageOffset + 32;
                    int textY = this.coords[1] + this.slotPositions[iconIdx2][1] + 64 + 2;
                    this.slotButton.draw(g, textX - 45, textY, null);
                    g.setColor(-205957);
                    g.drawText(this.slotElements[iconIdx2].name, textX, textY, 17);
                }
            }
            g.fillRect(0, 0, this.playerState.screenWidth, this.playerState.screenHeight);
            if (this.normalAttackSlot != null) {
                if (this.draggingNormalAttack && this.dragNormalIndex >= 0) {
                    AffineTransform at = GameUtils.getScaleTransform(this.drawScale, this.drawScale);
                    // The two button-coordinate terms cancel out, so the origin passed is the
                    // widget origin minus 32 on each axis, and it is drawn at drawScale.
                    short dragX = (short) (this.coords[0] + this.normalAttackSlot.coords[0] - 32 - this.normalAttackSlot.coords[0]);
                    short dragY = (short) (this.coords[1] + this.normalAttackSlot.coords[1] - 32 - this.normalAttackSlot.coords[1]);
                    this.normalAttackSlot.paintAt(g, dragX, dragY, at);
                } else {
                    this.normalAttackSlot.paintAt(g, this.coords[0], this.coords[1], null);
                }
            }
            for (int ssIdx = 0; ssIdx < this.shortcutSlots.length; ++ssIdx) {
                if (this.shortcutSlots[ssIdx] != null && (!this.draggingShortcut || this.dragShortcutIndex != ssIdx)) {
                    this.shortcutSlots[ssIdx].paintAt(g, this.coords[0], this.coords[1], null);
                }
            }
            for (int dragIdx = 0; dragIdx < this.shortcutSlots.length; ++dragIdx) {
                if (this.shortcutSlots[dragIdx] != null && this.draggingShortcut && this.dragShortcutIndex == dragIdx) {
                    AffineTransform at2 = GameUtils.getScaleTransform(this.drawScale, this.drawScale);
                    short sdx = (short) (this.coords[0] + this.shortcutSlots[dragIdx].coords[0] - 32 - this.shortcutSlots[dragIdx].coords[0]);
                    short sdy = (short) (this.coords[1] + this.shortcutSlots[dragIdx].coords[1] - 32 - this.shortcutSlots[dragIdx].coords[1]);
                    this.shortcutSlots[dragIdx].paintAt(g, sdx, sdy, at2);
                }
            }
            if (this.draggingSlot && this.dragSlotIndex >= 0 && this.dragSlotIndex < this.skillSlots.length && this.skillSlots[this.dragSlotIndex] != null) {
                AffineTransform at3 = GameUtils.getScaleTransform(this.drawScale, this.drawScale);
                // pageOffset is added because the dragged skill button's coords are in page space;
                // handleDrag feeds it x minus pageOffset.
                short sdx2 = (short) (this.coords[0] + this.skillSlots[this.dragSlotIndex].coords[0] + this.pageOffset - 32 - this.skillSlots[this.dragSlotIndex].coords[0]);
                short sdy2 = (short) (this.coords[1] + this.skillSlots[this.dragSlotIndex].coords[1] - 32 - this.skillSlots[this.dragSlotIndex].coords[1]);
                this.skillSlots[this.dragSlotIndex].paintAt(g, sdx2, sdy2, at3);
            }
        }
    }

    @Override
    protected void onReset() {
        // Shows the main menu again when this panel resets, unless the menu is already visible.
        if (!this.playerState.mainMenu.isVisible()) {
            this.playerState.mainMenu.show();
        }
    }

    @Override
    public void onLayout() {
        this.width = 794;
        this.height = 480;
    }

    @Override
    public void dragTo(short x, short y) {
    }

    @Override
    protected void onRelease() {
        // Afterwards skillSlots, slotPositions and the sprites are null, so update and paint must
        // not run on this widget again.
        if (this.skillSlots != null) {
            for (int idx = 0; idx < this.skillSlots.length; ++idx) {
                if (this.skillSlots[idx] != null) {
                    this.skillSlots[idx].detach();
                    this.skillSlots[idx] = null;
                }
            }
            this.skillSlots = null;
        }
        this.slotElements = null;
        this.slotSkills = null;
        this.slotPositions = null;
        if (this.slotBackground != null) {
            this.slotBackground.dispose();
            this.slotBackground = null;
        }
        if (this.slotButton != null) {
            this.slotButton.dispose();
            this.slotButton = null;
        }
    }

    @Override
    public void show() {
        this.setVisible(true);
        // The widget is marked selected only when it has an index other than -1.
        if (this.index != -1) {
            this.selected = true;
        }
    }

    public void loadSlotPosition(int idx) {
        // Moves a dropped skill button back to its home cell in page space.
        this.skillSlots[idx].coords[0] = this.slotPositions[idx][0];
        this.skillSlots[idx].coords[1] = this.slotPositions[idx][1];
    }

    public void loadShortcutPosition(int idx) {
        // Adds one because position 0 belongs to the normal attack.
        this.shortcutSlots[idx].coords[0] = this.shortcutPositions[idx + 1][0];
        this.shortcutSlots[idx].coords[1] = this.shortcutPositions[idx + 1][1];
    }

    private boolean handlePress(short x, short y, int touch) {
        boolean consumed = false;
        // Every press clears the drag sources before any hit test, so a stale index from an
        // earlier gesture cannot carry over.
        this.dragSlotIndex = -1;
        this.dragShortcutIndex = -1;
        this.dragNormalIndex = -1;
        if (this.containsPoint(x, y)) {
            short localX = (short) (x - this.coords[0]);
            short localY = (short) (y - this.coords[1]);
            byte slotIdx = this.findSlotAt(localX, localY);
            if (slotIdx >= 0 && slotIdx < this.skillSlots.length && this.skillSlots[slotIdx] != null) {
                // The skill button gets x minus pageOffset, so its page-space coords match the
                // scrolled grid.
                consumed = this.skillSlots[slotIdx].onInput((short) (localX - this.pageOffset), localY, touch);
                // Only cells with a matched active skill become a drag source; any other cell
                // takes the press but cannot be dragged.
                if (this.hasSkill(slotIdx) && this.isActiveSkill(slotIdx)) {
                    this.dragSlotIndex = slotIdx;
                }
            }
            // The shortcut cells are tried only when no skill button consumed the press.
            if (!consumed) {
                byte shortIdx = this.findShortcutAt(localX, localY);
                if (shortIdx >= 0 && shortIdx < this.shortcutSlots.length && this.shortcutSlots[shortIdx] != null) {
                    this.shortcutSlots[shortIdx].onInput(localX, localY, touch);
                    this.dragShortcutIndex = shortIdx;
                }
            }
        }
        // Returns true even when the press misses the widget, so this widget takes every press.
        return true;
    }

    private boolean handleDrag(short x, short y, int touch) {
        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);
        // Move events go to the button chosen on press, even outside the widget bounds, and the
        // first move sets the dragging flag that paint uses.
        if (this.dragSlotIndex >= 0 && this.dragSlotIndex < this.skillSlots.length && this.skillSlots[this.dragSlotIndex] != null
                && this.hasSkill(this.dragSlotIndex) && this.isActiveSkill(this.dragSlotIndex)) {
            this.skillSlots[this.dragSlotIndex].onInput((short) (localX - this.pageOffset), localY, touch);
            this.draggingSlot = true;
        }
        if (this.dragShortcutIndex >= 0 && this.dragShortcutIndex < this.shortcutSlots.length && this.shortcutSlots[this.dragShortcutIndex] != null) {
            this.shortcutSlots[this.dragShortcutIndex].onInput(localX, localY, touch);
            this.draggingShortcut = true;
        }
        return true;
    }

    private boolean handleRelease(short x, short y, int touch) {
        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);
        if (this.containsPoint(x, y)) {
            AppConfig.getContext();
            boolean consumed;
            if (this.dragSlotIndex >= 0 && this.dragSlotIndex < this.skillSlots.length && this.skillSlots[this.dragSlotIndex] != null) {
                // The button always gets the release and returns to its home cell, whatever the
                // drop target.
                this.skillSlots[this.dragSlotIndex].onInput((short) (localX - this.pageOffset), localY, touch);
                this.loadSlotPosition(this.dragSlotIndex);
                // Dropping an active skill on a shortcut cell queues its setup
                if (this.hasSkill(this.dragSlotIndex) && this.isActiveSkill(this.dragSlotIndex)) {
                    // Drop target example: local point (600, 150) falls in the box of cell 1 at
                    // (566, 146), so the target is 0 and the request later sends slot 2.
                    byte target = this.findShortcutAt(localX, localY);
                    if (target >= 0 && target < this.shortcutSlots.length) {
                        this.pendingShortcutSetup = true;
                        this.pendingShortcutIndex = target;
                        this.pendingSkillId = this.slotSkills[this.dragSlotIndex].getId();
                    }
                }
                consumed = true;
            } else {
                consumed = false;
            }
            if (this.dragShortcutIndex >= 0 && this.dragShortcutIndex < this.shortcutSlots.length && this.shortcutSlots[this.dragShortcutIndex] != null) {
                this.shortcutSlots[this.dragShortcutIndex].onInput(localX, localY, touch);
                this.loadShortcutPosition(this.dragShortcutIndex);
                byte target = this.findShortcutAt(localX, localY);
                if (target >= 0 && target < this.shortcutSlots.length) {
                    // Moved to another shortcut cell
                    if (target != this.dragShortcutIndex) {
                        this.pendingShortcutSetup = true;
                        this.pendingShortcutIndex = target;
                        this.pendingSkillId = this.shortcutSkills[this.dragShortcutIndex].getId();
                    }
                } else {
                    // Dragged off the shortcut grid: remove it
                    this.pendingShortcutRemove = true;
                    this.removeSkillId = this.shortcutSkills[this.dragShortcutIndex].getId();
                    this.removeShortcutIndex = this.dragShortcutIndex;
                }
                consumed = true;
            }
            // The arrows only get the release when no button was being dragged, and the left arrow
            // only when the right one does not take it.
            if (!consumed && !this.rightArrow.onInput(localX, localY, touch)) {
                this.leftArrow.onInput(localX, localY, touch);
            }
        } else {
            // Outside the widget, a dropped skill only returns home, while a dropped shortcut is
            // queued for removal unless the point still lies in a shortcut box.
            if (this.dragSlotIndex >= 0 && this.dragSlotIndex < this.skillSlots.length && this.skillSlots[this.dragSlotIndex] != null) {
                this.skillSlots[this.dragSlotIndex].onInput((short) (localX - this.pageOffset), localY, touch);
                this.loadSlotPosition(this.dragSlotIndex);
            }
            if (this.dragShortcutIndex >= 0 && this.dragShortcutIndex < this.shortcutSlots.length && this.shortcutSlots[this.dragShortcutIndex] != null) {
                this.shortcutSlots[this.dragShortcutIndex].onInput(localX, localY, touch);
                this.loadShortcutPosition(this.dragShortcutIndex);
                byte target = this.findShortcutAt(localX, localY);
                if (target < 0 || target >= this.shortcutSlots.length) {
                    this.pendingShortcutRemove = true;
                    this.removeSkillId = this.shortcutSkills[this.dragShortcutIndex].getId();
                    this.removeShortcutIndex = this.dragShortcutIndex;
                }
            }
        }
        // Drag state is cleared on every release, whichever branch ran.
        this.draggingSlot = false;
        this.draggingShortcut = false;
        this.draggingNormalAttack = false;
        this.dragSlotIndex = -1;
        this.dragShortcutIndex = -1;
        this.dragNormalIndex = -1;
        return true;
    }

    // Hit test over the skill cells of the current page; none while the page slides
    private byte findSlotAt(short x, short y) {
        if (!this.slidingRight && !this.slidingLeft) {
            // Only the 16 cells of the current page are tested. The end is capped at slotPositions,
            // which is empty when there are no skills.
            int start = this.pageIndex * 4 * 4;
            int end = Math.min(start + 16, this.slotPositions.length);
            for (byte idx = (byte) start; idx < end; idx++) {
                // Each hit box reaches 17 pixels past the 64-pixel icon on every side, making it
                // 98 pixels square, the cell pitch; at offset 0, the cell at x 95 covers 78 to
                // 176.
                if (x >= this.pageOffset + this.slotPositions[idx][0] - 17 && x <= this.pageOffset + this.slotPositions[idx][0] + 64 + 17
                        && y >= this.slotPositions[idx][1] - 17 && y <= this.slotPositions[idx][1] + 64 + 17) {
                    return idx;
                }
            }
            return -1;
        }
        return -1;
    }

    // Cell 0 holds the normal attack, so shortcut indices are shifted by one
    private byte findShortcutAt(short x, short y) {
        for (byte idx = 1; idx < this.shortcutPositions.length; idx++) {
            // Boxes run from 35 pixels left to 134 pixels right, and from 6 pixels above to 76
            // pixels below. Neighbouring boxes overlap, so column 0 spans 531 to 700 and column 1
            // spans 665 to 834; in an overlap the lower index is found first and wins.
            if (x >= this.shortcutPositions[idx][0] - 35 && x <= this.shortcutPositions[idx][0] + 64 + 70
                    && y >= this.shortcutPositions[idx][1] - 6 && y <= this.shortcutPositions[idx][1] + 64 + 12) {
                return (byte) (idx - 1);
            }
        }
        return -1;
    }

    public void setSlot(SceneMessage element, ConfigurableSkill skill, int idx) {
        // A fresh array holds the home position; the button is draggable and is tied to grid index
        // idx.
        short[] pos = {this.slotPositions[idx][0], this.slotPositions[idx][1]};
        this.skillSlots[idx] = new UiButton("", "skill/" + element.icon + ".anm", pos);
        this.skillSlots[idx].setDragMode(true);
        this.skillSlots[idx].setTouchListener(new SkillSlotListener(this));
        this.slotElements[idx] = element;
        this.slotSkills[idx] = skill;
    }

    public void setShortcutSlot(ConfigurableSkill skill) {
        // Only shortcuts values from 2 to 11 are used; 3, for example, gives index 1 in cell 2 at
        // (566, 222), and other values are ignored.
        int shortcutIdx = skill.renderParams.shortcuts - 2;
        int posIdx = shortcutIdx + 1;
        if (shortcutIdx >= 0 && shortcutIdx < 10) {
            short[] pos = {this.shortcutPositions[posIdx][0], this.shortcutPositions[posIdx][1]};
            this.shortcutSlots[shortcutIdx] = new UiButton("", "skill/" + skill.iconName + ".anm", pos);
            this.shortcutSlots[shortcutIdx].setDragMode(true);
            this.shortcutSlots[shortcutIdx].setTouchListener(new ShortcutSlotListener(this));
            this.shortcutSkills[shortcutIdx] = skill;
        }
    }

    public void setNormalAttack(ConfigurableSkill skill) {
        // The normal attack always sits in cell 0 with drag mode off, so it never takes part in
        // moving shortcuts.
        short[] pos = {this.shortcutPositions[0][0], this.shortcutPositions[0][1]};
        this.normalAttackSlot = new UiButton("", "skill/" + skill.iconName + ".anm", pos);
        this.normalAttackSlot.setDragMode(false);
        this.normalAttackSlot.setTouchListener(new NormalAttackListener(this));
        this.normalAttackSkill = skill;
    }

    private boolean hasSkill(int idx) {
        // Also false for padding cells, so callers check it before isActiveSkill, which reads
        // slotElements.
        return this.slotSkills[idx] != null;
    }

    private boolean isActiveSkill(int idx) {
        // Only the active_release and active_open use models can be placed on shortcuts.
        return this.slotElements[idx].useModel == SkillUseModelType.active_release.byteValue() || this.slotElements[idx].useModel == SkillUseModelType.active_open.byteValue();
    }
}
