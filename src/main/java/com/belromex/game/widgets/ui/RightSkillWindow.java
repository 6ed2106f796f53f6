/*
 * Shows up to ten skill buttons on the right edge in two groups of five, plus a switch button that
 * flips which group is visible. Touches reach onChildTouch by event type. A type-0 event records
 * the slot or switch button under the finger in pendingSlot, and a type-1 event over that same
 * slot either drops it or sets selectRequested when the skill is neither cooling down nor too
 * costly in MP. Handlers and the switch listener forward input to the buttons and set flags, and
 * onUpdate applies those flags once per frame in the order removal, selection, flip. paint greys
 * out unusable slots, sweeps a cooldown sector over them and marks activeSlot.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * 右侧技能快捷窗口，显示技能槽并处理技能切换/选择逻辑
 */
@Deprecated
public class RightSkillWindow extends ControlWidget {
    /**
     * Indexed by slot 0..9, where slot i shows playerRole.skills[i + 1]; null entries are skipped
     * by update, paint, hit-testing and release.
     */
    public UiButton[] skillSlots = null;

    public UiButton switchButton = null;
    /**
     * -1 means no slot is highlighted; it is set from pendingSlot in onUpdate and cleared by skill
     * removal or onReset.
     */
    private int activeSlot = -1;
    private Image selectedIcon = null;
    private Image offIcon = null;
    /**
     * false shows slots 0-4 and true shows slots 5-9; it is only flipped in onUpdate when
     * toggleRequested is set.
     */
    public boolean mirrored;
    /**
     * Slot pressed by the last accepted type-0 event, 99 for the switch button, -1 once used;
     * handleDragTouch compares the later type-1 event against it.
     */
    protected int pendingSlot;
    /**
     * Starts at 0, so the first type-0 event is never throttled.
     */
    private long lastClickTime;
    private boolean pendingRelease;
    private boolean enabledFlag = false;
    private byte state1 = 2;
    private byte state2 = 0;
    /**
     * Package access so RightSkillWindowListener can set it; onUpdate consumes it.
     */
    boolean toggleRequested = false;
    protected boolean selectRequested = false;
    private boolean flagP = false;

    // 初始化切换按钮
    public void initSwitchButton() {
        // The switch area tested in slotAt (x 57..151, y 136..230) is this origin widened by the
        // same 15-pixel margin used for slots: 72 - 15 = 57, 151 - 15 = 136, and 64 + 30 = 94
        // across.
        short[] position = new short[] {72, 151};
        switchButton = new UiButton("", "ui_game/qiehuan.anm", position);
        switchButton.setTouchListener(new RightSkillWindowListener(this));
        switchButton.setFrameFixed(true);
        // The novice state is read only here, when the button is built.
        switchButton.setVisible(!StateManager.getInstance().isNoviceState());
    }

    // 更新技能槽可见性，未翻转时显示前5个，翻转时显示后5个
    public void refreshSlots() {
        for (int i = 0; i < skillSlots.length; i++) {
            if (skillSlots[i] != null) {
                if (mirrored) {
                    // Both groups use the same SLOT_OFFSETS positions, so slot 5 is drawn and
                    // hit-tested exactly where slot 0 is.
                    skillSlots[i].setVisible(i >= 5);
                } else {
                    skillSlots[i].setVisible(i < 5);
                }
            }
        }
    }

    // 子控件触摸事件分发
    @Override
    protected boolean onChildTouch(short x, short y, int eventType) {
        boolean handled = false;
        if (visible) {
            // A hidden window or any other event type returns false.
            if (eventType == 2) {
                handled = handleSelectTouch(x, y, eventType);
            } else if (eventType == 0) {
                handled = handleClickTouch(x, y, eventType);
            } else if (eventType == 1) {
                handled = handleDragTouch(x, y, eventType);
            }
        }
        return handled;
    }

    // 更新逻辑，包括技能移除、选择和翻转处理
    @Override
    protected void onUpdate() {
        if (visible) {
            for (int i = 0; i < this.skillSlots.length; i++) {
                if (this.skillSlots[i] != null && this.skillSlots[i].visible) {
                    this.skillSlots[i].update();
                }
            }
            this.switchButton.update();
            // 切换按钮在动画结束后重置
            if (this.switchButton.getFrame() == 1 && this.switchButton.getAnimation().isFinished()) {
                this.switchButton.setFrame(0);
                this.switchButton.getAnimation().reset();
                this.switchButton.getAnimation().setReversed(false);
                this.switchButton.getAnimation().setPlaying(true);
            }
            // 处理当前技能槽中技能的移除
            if (this.pendingRelease) {
                if (this.activeSlot >= 0 && this.activeSlot < this.skillSlots.length) {
                    // The ConfigurableSkill is fetched from the scene's nameCache by the active
                    // slot's skill id, using the same slot + 1 mapping as paint.
                    ConfigurableSkill skill = (ConfigurableSkill) this.scene.nameCache.get(this.scene.playerRole.skills[this.slotToSkillIndex(this.activeSlot)].skill.getId());
                    this.scene.playerRole.removeSkill(skill);
                    // The request carries the skill's current shortcut value, so it must be sent
                    // before the next line zeroes it.
                    GameController.getInstance().sendRequest.sendRemoveSkillShortcut((short) skill.renderParams.shortcuts);
                    skill.renderParams.shortcuts = 0;
                    this.skillSlots[this.activeSlot] = null;
                }
                // These resets run even when activeSlot was out of range, so pendingRelease never
                // lingers into the next frame.
                this.activeSlot = -1;
                this.scene.playerRole.setCurrentTargetSkillIdx((byte) -1);
                this.pendingRelease = false;
            }
            // 处理技能槽选择切换
            if (this.selectRequested) {
                this.activeSlot = this.pendingSlot;
                this.scene.playerRole.setCurrentTargetSkillIdx(this.slotToSkillIndex(this.activeSlot));
                this.pendingSlot = -1;
                this.selectRequested = false;
            }
            // 处理翻转按钮点击，切换显示的技能槽组
            if (this.toggleRequested) {
                this.mirrored = !this.mirrored;
                this.refreshSlots();
                this.toggleRequested = false;
            }
            return;
        }
    }

    // 绘制右侧技能窗口，包括技能槽、冷却遮罩和当前选中槽高亮
    @Override
    public void paint(Graphics g) {
        if (visible) {
            for (int i = 0; i < this.skillSlots.length; i++) {
                if (this.skillSlots[i] != null && this.skillSlots[i].visible) {
                    // Slot i reads skills[i + 1]; for example, mirrored slot 7 uses skills[8].
                    byte idx = this.slotToSkillIndex(i);
                    SkillState ss = this.scene.playerRole.skills[idx];

                    // 技能冷却中时显示禁用图标
                    if (ss.isFinishing()) {

                        // The +32 places the icon at the centre of the 64-pixel slot.
                        int x = coords[0] + RightSkillWindow.SLOT_OFFSETS[i][0] + 32;
                        int y = coords[1] + RightSkillWindow.SLOT_OFFSETS[i][1] + 32;
                        g.drawImage(offIcon, x, y, 3);

                        // The int returned by writeGrayColor is passed back to writeInt after
                        // painting, so the sprite gets that value back once this one draw is done.
                        int tmpColor = GameUtils.writeGrayColor(this.skillSlots[i].getAnimation().getSprite());
                        this.skillSlots[i].paintAt(g, this.coords[0], this.coords[1], null);
                        GameUtils.writeInt(this.skillSlots[i].getAnimation().getSprite(), tmpColor);


                    } else if (ss.skill.getMp() > this.scene.playerRole.getMp()) {
                        // 魔法值不足时同样显示禁用图标
                        ss.skill.getId();
                        int x = coords[0] + RightSkillWindow.SLOT_OFFSETS[i][0] + 32;
                        int y = coords[1] + RightSkillWindow.SLOT_OFFSETS[i][1] + 32;
                        g.drawImage(offIcon, x, y, 3);

                        int tmpColor = GameUtils.writeGrayColor(this.skillSlots[i].getAnimation().getSprite());
                        this.skillSlots[i].paintAt(g, this.coords[0], this.coords[1], null);
                        GameUtils.writeInt(this.skillSlots[i].getAnimation().getSprite(), tmpColor);

                    } else {
                        this.skillSlots[i].paintAt(g, this.coords[0], this.coords[1], null);
                    }

                    if (ss.isFinishing()) {
                        // The elapsed time since endTime is scaled to an angle over getRenderSize;
                        // for example, 500 ms with a render size of 2000 gives pi/2, and the angle
                        // is capped at a full turn.
                        double elapsed = (double) (System.currentTimeMillis() - ss.endTime) * RightSkillWindow.DOUBLE_PI / (double) ss.skill.getRenderSize();
                        if (elapsed > RightSkillWindow.DOUBLE_PI) {
                            elapsed = RightSkillWindow.DOUBLE_PI;
                        }

                        // 扇形遮罩，表示技能正在冷却
                        g.setColor(-1156627618);
                        // The sector starts at 0 and spans DOUBLE_PI - elapsed with radius 32
                        // around the slot centre, so it covers less of the slot as time passes.
                        g.transform(this.coords[0] + RightSkillWindow.SLOT_OFFSETS[i][0] + 32, this.coords[1] + RightSkillWindow.SLOT_OFFSETS[i][1] + 32, 0.0D, RightSkillWindow.DOUBLE_PI - elapsed, 0.3141592653589793D, 32.0D, true);
                    }
                }
            }

            // 绘制按钮与当前激活槽高亮
            this.switchButton.paintAt(g, this.coords[0], this.coords[1], null);
            // The bounds check guards the highlight against -1 and any value beyond the ten
            // offsets.
            if (this.activeSlot >= 0 && this.activeSlot < RightSkillWindow.SLOT_OFFSETS.length) {
                int x = coords[0] + RightSkillWindow.SLOT_OFFSETS[this.activeSlot][0] + 32;
                int y = coords[1] + RightSkillWindow.SLOT_OFFSETS[this.activeSlot][1] + 32;
                g.drawImage(this.selectedIcon, x, y, 3);
            }
            return;
        }
    }

    // 重置激活槽
    @Override
    protected void onReset() {
        // Only the highlight is cleared here; the player's target skill index is left unchanged.
        this.activeSlot = -1;
    }

    @Override
    public void dragTo(short x, short y) {
    }

    // 释放时释放资源
    @Override
    protected void onRelease() {
        // Every field is nulled afterwards, so the window must not be updated or painted after
        // release.
        if (this.skillSlots != null) {
            for (int i = 0; i < this.skillSlots.length; i++) {
                if (this.skillSlots[i] != null) {
                    this.skillSlots[i].detach();
                }
            }
            this.skillSlots = null;
        }
        if (this.switchButton != null) {
            this.switchButton.detach();
            this.switchButton = null;
        }
        if (this.selectedIcon != null) {
            this.selectedIcon.release();
            this.selectedIcon = null;
        }
        if (this.offIcon != null) {
            this.offIcon.release();
            this.offIcon = null;
        }
    }

    // 外部调用显示窗口
    @Override
    public void show() {
        this.setVisible(true);
        // The window is only marked selected when it has an index other than -1.
        if (this.index != -1) {
            this.selected = true;
        }
    }

    // 处理选择模式下的触摸，仅判断是否命中窗口
    private boolean handleSelectTouch(short x, short y, int eventType) {
        // Claims the event when in game and inside the window, without forwarding it to any
        // button.
        return GameController.getInstance().isInGame() && this.containsPoint(x, y);
    }

    // 处理普通点击事件，支持快速连点检测
    private boolean handleClickTouch(short x, short y, int eventType) {
        boolean handled = false;
        if (GameController.getInstance().isInGame() && this.containsPoint(x, y)) {
            // A type-0 event within 320 ms of the last accepted one is consumed without effect;
            // with events at 1000, 1200 and 1400 ms, the 1200 one is dropped and the 1400 one is
            // taken.
            if (System.currentTimeMillis() - this.lastClickTime < 320L) {
                handled = true;
            } else {
                this.lastClickTime = System.currentTimeMillis();
                int localX = x - this.coords[0];
                int localY = y - this.coords[1];
                // A miss returns -1 and leaves pendingSlot as it was.
                byte slotIndex = this.slotAt((short) localX, (short) localY);
                if (slotIndex == 99) {
                    this.pendingSlot = slotIndex;
                    this.switchButton.onInput((short) localX, (short) localY, eventType);
                } else if (slotIndex >= 0 && slotIndex < this.skillSlots.length && this.skillSlots[slotIndex] != null) {
                    this.pendingSlot = slotIndex;
                    this.skillSlots[slotIndex].onInput((short) localX, (short) localY, eventType);
                }
                handled = true;
            }
        }
        return handled;
    }

    // 处理抬起事件，在同一技能槽抬起时选择该技能
    private boolean handleDragTouch(short x, short y, int eventType) {
        boolean handled = false;
        if (GameController.getInstance().isInGame() && this.containsPoint(x, y)) {
            // With no pending slot the event is consumed and nothing is forwarded.
            if (this.pendingSlot == -1) {
                handled = true;
            } else {
                int localX = x - this.coords[0];
                int localY = y - this.coords[1];
                if (this.pendingSlot == 99) {
                    this.switchButton.onInput((short) localX, (short) localY, eventType);
                    this.pendingSlot = -1;
                    handled = true;
                } else {
                    byte slotIndex = this.slotAt((short) localX, (short) localY);
                    // Releasing over a different slot consumes the event but keeps pendingSlot.
                    if (slotIndex == this.pendingSlot) {
                        if (slotIndex >= 0 && slotIndex < this.skillSlots.length && this.skillSlots[this.pendingSlot] != null) {
                            this.skillSlots[slotIndex].onInput((short) localX, (short) localY, eventType);
                            SkillState skillState = this.scene.playerRole.skills[this.slotToSkillIndex(this.pendingSlot)];
                            // A skill that is cooling down or costs more MP than the player has
                            // clears pendingSlot, so nothing is selected.
                            if (skillState.isFinishing()) {
                                this.pendingSlot = -1;
                            } else if (skillState.skill.getMp() > this.scene.playerRole.getMp()) {
                                this.pendingSlot = -1;
                            } else {
                                this.selectRequested = true;
                                // pendingSlot is kept so onUpdate can copy it into activeSlot and
                                // then clear it.
                                this.pendingSlot = slotIndex;
                            }
                        }
                        handled = true;
                    } else {
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    // 根据坐标获取对应的技能槽索引，切换按钮区域返回99
    public byte slotAt(short x, short y) {
        // The switch area is checked first and wins where it overlaps slots; for example, slot 2
        // spans x -15..79 and shares x 57..79 with it.
        if (x >= 57 && x <= 151 && y >= 136 && y <= 230) {
            return 99;
        } else {
            for (int i = 0; i < SLOT_OFFSETS.length; i = (byte) (i + 1)) {
                if (this.skillSlots[i] != null && this.skillSlots[i].visible) {
                    short slotX = SLOT_OFFSETS[i][0];
                    short slotY = SLOT_OFFSETS[i][1];
                    // The hit box is the 64-pixel slot plus 15 pixels on each side; slot 1 at (18,
                    // 69) takes x 3..97 and y 54..148.
                    if (x >= slotX - 15 && x <= slotX + 64 + 15 && y >= slotY - 15 && y <= slotY + 64 + 15) {
                        return (byte) i;
                    }
                }
            }
            return -1;
        }
    }

    // 将技能槽索引转换为技能表中的索引（从1开始）
    private byte slotToSkillIndex(int slotIndex) {
        // Slot 0 maps to skills[1] and slot 9 to skills[10], so skills must hold an entry at
        // slotIndex + 1 for every shown slot.
        return (byte) (slotIndex + 1);
    }

    // 设置窗口尺寸
    @Override
    public void onLayout() {
        // Fixed size of 120 by 351.
        this.width = 120;
        this.height = 351;
    }
    
    public RightSkillWindow( String text, short[] linkEvent, short[] type) {
        super(text, linkEvent, type);
        // All ten entries start as null.
        this.skillSlots = new UiButton[SLOT_OFFSETS.length];
        // If loading fails, an icon stays null and is passed to drawImage as null.
        try {
            this.selectedIcon = AppConfig.getResCache().loadTexture(new StringBuilder(String.valueOf(AppState.getResLocation())).append("img/").append("skill_right_select.png").toString());
            this.offIcon = AppConfig.getResCache().loadTexture(new StringBuilder(String.valueOf(AppState.getResLocation())).append("img/").append("skill_right_off.png").toString());
        } catch (Exception ignored) {
            // 忽略图片加载异常，保持默认值为null
        }
        this.initSwitchButton();
        this.setText("RightSkillWindow");
    }
    /**
     * Read once when the window is built, so a later change to the controller's gameScene is not
     * seen here.
     */
    protected GameScene scene = GameController.getInstance().gameScene;

    // 预设10个技能槽位置偏移（分成两组）
    public static final short SLOT_OFFSETS[][] = new short[][]{
        {52, -1}, {18, 69}, {0, 139}, {18, 209}, {52, 279},
        {52, -1}, {18, 69}, {0, 139}, {18, 209}, {52, 279}
    };
    public static final short ICON_OFFSETS[][] = new short[][]{
        {43, -8}, {9, 62}, {-9, 131}, {9, 202}, {43, 272},
        {43, -8}, {9, 62}, {-9, 131}, {9, 202}, {43, 272}
    };

    // 常量定义
    public static final double DOUBLE_PI = 6.283185307179586;
}
