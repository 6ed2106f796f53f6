/*
 * The refine furnace screen. It builds three equipment slots, two rate displays and an enhance
 * button, plus a confirm dialog and a result dialog that it adds to the widget manager. A byte
 * state drives the process: startEnhance sets 1 so the rates can be changed, and onUpdate moves 2
 * to 3 once the shared base animation ends, then 3 to 4 by sending the confirm request for the
 * first idle slot. updateCooling counts down slot cooldowns with a static timestamp, and the slot
 * listeners, the rate listeners and the shared speed-up button all read and change this panel's
 * fields directly.
 */
package com.belromex.game.equip2;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;

public class RefinePanel extends ControlWidget
{
    private GameScene scene;
    private SpritePlayer effectMain = null;// 炼丹炉
    private SpritePlayer effectBackground = null;// 炼丹炉背景
    private SpritePlayer fireEffect = null;// 火焰效果
    /**
     * These are the panel-local top-left corners of the three slot buttons, indexed by slot
     * number.
     */
    public static final short[][] SLOT_POSITIONS = { { 30, 380 }, { 149, 380 }, { 260, 380 } }; // x, y
    // 炼丹流程状态
    public byte state;

    public UiButton enhanceButton = null;// 强化按钮
    public byte selectedIndex = -1;

    /**
     * EnhanceClickListener compares this cost against the wallet's gold, and paintOverlay prints
     * it in place of "xx" once goods is set.
     */
    public int price;// 炼丹费用
    /**
     * The field is static, so every panel shares it. A value of 0 means updateCooling has not yet
     * taken a first timestamp, so it skips the countdown.
     */
    public static long lastTickTime = 0L;// 上一次的时间戳
    /**
     * It stays -1 until onUpdate moves the state from 2 to 3.
     */
    public long enhanceStartTime = -1L;// 开始炼丹的时间戳
    private Context context;

    public ArrayList<EquipPanel> slots = null;
    /**
     * Index 0 is the success-rate display, raised by IncreaseClickListener, and index 1 is the
     * damage-rate display, lowered by DecreaseClickListener.
     */
    public ArrayList<CooldownDisplay> doors = null;
    /**
     * While this is true, inFocusArea shows a tip and rejects touches inside the focus area. show
     * clears it.
     */
    public boolean closeWarning = false;
    /** Enhancements under way; PackageWindow starts another only below 3. */
    public int enhanceCount;
    public boolean refineOpen;
    /**
     * This must be non-null before startEnhance, which reads goods.icon. When non-null,
     * paintOverlay also prints the price.
     */
    public Goods goods;
    public String title = "";
    public boolean ready = false;

    public boolean dirty;

    public ConfirmDialog confirmDialog = null;// 确认面板
    public EquipResultDialog noticePanel = null;// 结果面板

    public RefinePanel(String name, short[] coords, short[] size)
    {
        super(name, coords, size);
        resetSplit(0);
        this.scene = GameController.getInstance().gameScene;
        this.context = AppConfig.getContext();

        // Slots, doors and the enhance button are built here, before anything else runs. show and
        // resetState iterate slots and doors without null checks.
        createSlots();

        createDoors();

        createEnhanceButton();

        short[] paneCoords = { 357, 0, 397, 40 };
        // Both dialogs sit just left of the panel and about 145 pixels down. The size array is
        // filled again for the result dialog, with its first and third values one smaller.
        short[] pos = { (short) (coords[0] - 14), (short) (coords[1] + 145) };

        confirmDialog = new ConfirmDialog("ui_game/notice_bg.anm", pos, paneCoords);
        confirmDialog.setStateListener(null);
        confirmDialog.setVisible(false);
        confirmDialog.index = 12;
        WidgetManager.getInstance().addWidget(confirmDialog);

        paneCoords[0] = 356;
        paneCoords[1] = 0;
        paneCoords[2] = 396;
        paneCoords[3] = 40;
        pos[0] = (short) (coords[0] - 13);
        pos[1] = (short) (coords[1] + 146);

        noticePanel = new EquipResultDialog("ui_game/notice_bg.anm", pos, paneCoords);
        noticePanel.setStateListener(null);
        noticePanel.setVisible(false);
        noticePanel.index = 4;
        WidgetManager.getInstance().addWidget(noticePanel);
    }

    @Override
    protected void onOpen()
    {
        // Only the effect players that onClose disposed are recreated.
        loadEffects();
    }

    @Override
    protected void onClose()
    {
        // Each player is disposed and nulled, so the next onOpen rebuilds it through loadEffects.
        if (this.effectMain != null)
        {
            this.effectMain.dispose();
            this.effectMain = null;
        }
        if (this.effectBackground != null)
        {
            this.effectBackground.dispose();
            this.effectBackground = null;
        }
        if (this.fireEffect != null)
        {
            this.fireEffect.dispose();
            this.fireEffect = null;
        }
    }

    private void loadEffects()
    {
        // The furnace and its background each play one ping-pong pass, while the fire below loops
        // for as long as states 3 and 4 draw it.
        if (effectMain == null)
        {
            effectMain = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "liandanlu.anm"));// 炼丹炉
            effectMain.play();
            effectMain.setPingPong(true);
            effectMain.setLoop(false);
        }
        if (effectBackground == null)
        {
            effectBackground = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "liandanluBg.anm"));// 炼丹炉背景
            effectBackground.play();
            effectBackground.setPingPong(true);
            effectBackground.setLoop(false);
        }
        if (fireEffect == null)
        {
            fireEffect = new SpritePlayer(AppConfig.getResCache().load(AppState.skillPath + "huoqiangshu.anm"));// 火焰效果
            fireEffect.play();
            fireEffect.setPingPong(true);
            fireEffect.setLoop(true);
        }
    }

    private void createEnhanceButton()
    {
        short[] buttonCoords = { 156, 230 };

        // The button is placed at (156, 230) in panel space. show hides it and startEnhance makes
        // it visible again.
        enhanceButton = new UiButton("", "qianghua_button.anm", buttonCoords);
        enhanceButton.setTouchListener(new EnhanceClickListener(this));
        enhanceButton.setTextSize(18);
        enhanceButton.getAnimation().setPingPong(true);
        enhanceButton.getAnimation().setLoop(false);
        addChild(enhanceButton);
    }

    public void createSlots()
    {
        // This guard makes the method do nothing until releaseSlots sets slots back to null.
        if (slots == null)
        {
            slots = new ArrayList();
            // 1
            EquipPanel slot1 = new EquipPanel();

            // A new slot starts locked with a cooldown of -1, so neither findIdleSlot nor
            // findCoolingSlot returns it until unlocked is set.
            slot1.slotIndex = 0;
            slot1.unlocked = false;
            slot1.cooldownMillis = -1L;

            short[] loc = new short[2];

            slot1.statusItem = new UiButton("", "ui_game/kong_list.anm", SLOT_POSITIONS[0]);
            slot1.statusItem.setAutoUpdate(false);
            // Each slot button has its own listener class, bound to slot index 0, 1 or 2 of slots.
            slot1.statusItem.setTouchListener(new SlotZeroClickListener(this));
            slot1.statusItem.getAnimation().setSequence(0);
            slot1.statusItem.setFrameFixed(true);
            addChild(slot1.statusItem);

            slot1.labelIcon = new SpritePlayer(AppConfig.getResCache().load(
                    AppState.uiPath + "ui_game/kong_list.anm"));
            // The label sequence is the slot index plus 3, which gives 3, 4 and 5 for the three
            // slots.
            slot1.labelIcon.setSequence(0 + 3);
            slot1.labelIcon.play();
            slots.add(slot1);

            // 2
            EquipPanel slot2 = new EquipPanel();

            slot2.slotIndex = 1;
            slot2.unlocked = false;
            slot2.cooldownMillis = -1L;

            slot2.statusItem = new UiButton("", "ui_game/kong_list.anm", SLOT_POSITIONS[1]);
            slot2.statusItem.setAutoUpdate(false);
            slot2.statusItem.setFrameFixed(true);
            slot2.statusItem.setTouchListener(new SlotOneClickListener(this));
            slot2.labelIcon = new SpritePlayer(AppConfig.getResCache().load(
                    AppState.uiPath + "ui_game/kong_list.anm"));
            slot2.labelIcon.setSequence(1 + 3);
            slot2.labelIcon.play();
            addChild(slot2.statusItem);

            loc[0] = (short) (127);
            loc[1] = (short) (387 - 80);
            // A single speed-up button shared by every slot is kept statically on EquipPanel at
            // (127, 307). It starts hidden, and updateCooling hides it again when a cooldown runs
            // out.
            EquipPanel.placeholderLabel = new UiButton("", "ui_game/jiasulengque.anm", loc);
            EquipPanel.placeholderLabel.setTouchListener(new StopClickListener(this));
            EquipPanel.placeholderLabel.setVisible(false);
            EquipPanel.placeholderLabel.setTextSize(18);
            EquipPanel.placeholderLabel.getAnimation().setLoop(true);
            addChild(EquipPanel.placeholderLabel);

            // The shared sprites are created only when null, so they persist until releaseSlots
            // disposes them.
            if (EquipPanel.baseIcon == null)
            {
                EquipPanel.baseIcon = new SpritePlayer(AppConfig.getResCache().load(
                        AppState.uiPath + "taiji1.anm"));
            }
            if (EquipPanel.cooldownIcon == null)
            {
                EquipPanel.cooldownIcon = new SpritePlayer(AppConfig.getResCache().load(
                        AppState.skillPath + "xiaohuo.anm"));
                EquipPanel.cooldownIcon.play();
                EquipPanel.cooldownIcon.setLoop(true);
            }
            if (EquipPanel.stateIcon == null)
            {
                EquipPanel.stateIcon = new SpritePlayer(AppConfig.getResCache().load(
                        AppState.uiPath + "jipinguang.anm"));
            }

            slots.add(slot2);

            // 3
            EquipPanel slot3 = new EquipPanel();

            slot3.slotIndex = 2;
            slot3.unlocked = false;
            slot3.cooldownMillis = -1L;

            slot3.statusItem = new UiButton("", "ui_game/kong_list.anm", SLOT_POSITIONS[2]);
            slot3.statusItem.setAutoUpdate(false);
            slot3.statusItem.setFrameFixed(true);
            slot3.statusItem.setTouchListener(new SlotTwoClickListener(this));
            slot3.labelIcon = new SpritePlayer(AppConfig.getResCache().load(
                    AppState.uiPath + "ui_game/kong_list.anm"));
            slot3.labelIcon.setSequence(2 + 3);
            slot3.labelIcon.play();
            addChild(slot3.statusItem);

            loc[0] = (short) (134);
            loc[1] = (short) (387 - 52);

            slots.add(slot3);

        }
    }

    public EquipPanel findIdleSlot()
    {
        // Returns the first slot, in list order, that is unlocked and has a cooldown of 0 or less,
        // or null if there is none. For example, with slots {locked}, {unlocked, 3000} and
        // {unlocked, 0}, it returns the third.
        Iterator iterator = this.slots.iterator();

        EquipPanel panel;
        do
        {
            if (!iterator.hasNext()) { return null; }
            panel = (EquipPanel) iterator.next();
        } while (!panel.unlocked || panel.cooldownMillis > 0L);
        return panel;
    }

    public EquipPanel findCoolingSlot()
    {
        // This is the counterpart of findIdleSlot: it returns the first unlocked slot whose
        // cooldown is above 0, or null.
        Iterator iterator = this.slots.iterator();

        EquipPanel panel;
        do
        {
            if (!iterator.hasNext()) { return null; }
            panel = (EquipPanel) iterator.next();
        } while (!panel.unlocked || panel.cooldownMillis <= 0L);

        return panel;
    }

    public void startEnhance()
    {
        GameController controller = GameController.getInstance();

        enhanceButton.setVisible(true);
        // PushHandle1603 disables it while an enhancement runs; the next piece put in brings it back
        enhanceButton.setEnabled(true);
        enhanceButton.getAnimation().reset();
        // State 1 is the only state in which the increase and decrease listeners change the rates.
        state = 1;

        // The item's sprite is built from goods.icon, so goods must already be set when this runs.
        EquipPanel.overlayIcon = new SpritePlayer(GameUtils.loadGoodsAnimation(this.goods.icon));
        EquipPanel.overlayIcon.play();
    }

    private void createDoors()
    {
        if (this.doors == null)
        {
            this.doors = new ArrayList<CooldownDisplay>();
        }

        CooldownDisplay increase = new CooldownDisplay();// 成功率

        // Alignment 0 with offset 129 places this display on the left. The damage display below
        // uses alignment 1 and offset 215.
        increase.alignment = 0;
        increase.offsetX = 129;
        increase.fillBar = new SpritePlayer(AppConfig.getResCache().load(
                AppState.uiPath + "leftdoor.anm"));
        increase.fillBar.setSequence(1);
        increase.icon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "leftdoor.anm"));
        increase.emptyBar = new SpritePlayer(AppConfig.getResCache().load(
                AppState.uiPath + "chenggonglv.anm"));

        short[] sa = { 125, 190 };
        increase.labelView = new UiButton("", "liandanlu_+.anm", sa);
        // The touch box is grown past the button image, starting 5 pixels further left and up, and
        // the enlarged box is then locked.
        short[] sl = { (short) (increase.labelView.getBounds()[0] - 5),
                (short) (increase.labelView.getBounds()[1] - 5),
                (short) (increase.labelView.getBounds()[2] + 10),
                (short) (increase.labelView.getBounds()[3] + 50) };

        increase.labelView.setBounds(sl);
        increase.labelView.setBoundsLocked(true);
        increase.labelView.setTouchListener(new IncreaseClickListener(this));
        increase.labelView.setTextSize(18);
        increase.labelView.setVisible(false);
        addChild(increase.labelView);
        this.doors.add(increase);

        CooldownDisplay decrease = new CooldownDisplay();// 破损率

        decrease.alignment = 1;
        decrease.offsetX = 215;
        decrease.fillBar = new SpritePlayer(AppConfig.getResCache().load(
                AppState.uiPath + "rightdoor.anm"));
        decrease.fillBar.setSequence(1);
        decrease.icon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "leftdoor.anm"));
        decrease.emptyBar = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "posunlv.anm"));

        sa[0] = 224;
        sa[1] = 198;
        decrease.labelView = new UiButton("", "liandanlu_-.anm", sa);
        sl = new short[4];
        sl[0] = (short) (decrease.labelView.getBounds()[0] - 5);
        sl[1] = (short) (decrease.labelView.getBounds()[1] - 5);
        sl[2] = (short) (decrease.labelView.getBounds()[2] + 10);
        sl[3] = (short) (decrease.labelView.getBounds()[3] + 50);
        decrease.labelView.setBounds(sl);
        decrease.labelView.setBoundsLocked(true);
        decrease.labelView.setTouchListener(new DecreaseClickListener(this));
        decrease.labelView.setTextSize(18);
        decrease.labelView.setVisible(false);
        addChild(decrease.labelView);
        this.doors.add(decrease);
    }

    @Override
    protected boolean onChildTouch(short x, short y, int eventType)
    {
        // Any touch inside the visible panel returns true, whatever its type.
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
                    handleTapThree(x, y, eventType);
                }
            }
        }
        return true;
    }

    @Override
    protected void onUpdate()
    {
        if (!this.visible) { return; }
        // Closing is only requested here, and the rest of this frame's update still runs.
        if (NoticePopup.instance.isVisible())
        {
            requestClose();
        }
        Iterator tmp = this.doors.iterator();
        while (tmp.hasNext())
        {
            CooldownDisplay display1 = (CooldownDisplay) tmp.next();
            display1.refresh();
        }
        // The fire animates only in states 3 and 4, the same states in which drawFireEffects
        // paints it.
        if ((this.state == 3) || (this.state == 4))
        {
            this.fireEffect.update();
        }
        // If no slot is idle, the state stops advancing, so the steps below wait until a slot is
        // free.
        EquipPanel panel = findIdleSlot();
        if (panel == null) { return; }
        // State 3 is tested before state 2. A panel that reaches 3 further down therefore sends
        // the confirm request on the next update, not in the same frame.
        if (this.state == 3)
        {
            this.state = 4;
            GameController.getInstance().sendRequest.sendConfirmEnhance(panel.slotIndex);
        }
        // State 2 ends when the shared baseIcon is on sequence 2 and has finished playing. The
        // idle slot is then shown as active and timing starts.
        if ((this.state == 2) && (EquipPanel.baseIcon.getSequence() == 2)
                && (EquipPanel.baseIcon.isFinished()))
        {
            panel.showActive();
            this.enhanceStartTime = System.currentTimeMillis();
            this.state = 3;
        }
    }

    /**
     * Each cooling slot is reduced by the real time elapsed since the last call. For example, a
     * slot at 5000 ms with 40 ms elapsed drops to 4960. A slot at 30 ms with 40 ms elapsed reaches
     * -10, is clamped to 0, is reported through updateCooldown, and the speed-up button is hidden.
     */
    public void updateCooling()
    {
        for (int i = 0; i < this.slots.size(); ++i)
        {
            EquipPanel slot = this.slots.get(i);

            slot.update();

            // While lastTickTime is still 0, nothing is subtracted, and the call only records the
            // time.
            if (slot.cooldownMillis > 0L && lastTickTime != 0L)
            {
                slot.cooldownMillis -= System.currentTimeMillis() - lastTickTime;

                if (slot.cooldownMillis <= 0L)
                {
                    Logger.log("coolingTime", slot.slotIndex + "  childrenUpdate  "
                            + slot.cooldownMillis);
                    slot.cooldownMillis = 0L;
                    slot.updateCooldown(true, slot.cooldownMillis);

                    EquipPanel.placeholderLabel.setVisible(false);
                }
            }

            // The timestamp is refreshed after the third slot, so every slot in one call subtracts
            // the same elapsed time.
            if (i == 2)
            {
                lastTickTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void paint(Graphics gp)
    {
        // effectBackground and effectMain are used without null checks, so paint depends on onOpen
        // having loaded them. The draw order sets the stacking: background, fire, rate bars,
        // slots, then the furnace over them, then the empty bars and the title.
        this.effectBackground.draw(gp, coords[0] + 28, coords[1] - 24, null);
        drawFireEffects(gp);

        drawDoors(gp);
        drawExtras(gp);
        this.effectMain.draw(gp, coords[0] + 28, coords[1] - 24, null);
        animateClip(gp);
        // This is opaque yellow in ARGB.
        gp.setColor(0xFFFFFF00);
        gp.drawText(context.getString(R.string.Equip_Hits_rate), getX() + 185, getY() + 17, 17);
        this.scene.drawOverlay(gp, coords[0] + 337, coords[1] - 8);
    }

    private void drawExtras(Graphics gp)
    {
        Iterator tmp = this.slots.iterator();
        while (tmp.hasNext())
        {
            EquipPanel slot = (EquipPanel) tmp.next();

            slot.draw(gp, this.coords);
        }
    }

    private void animateClip(Graphics gp)
    {
        Iterator selected = this.doors.iterator();
        while (selected.hasNext())
        {
            CooldownDisplay door = (CooldownDisplay) selected.next();

            door.drawEmptyBar(gp, this.coords);
        }
    }

    private void drawDoors(Graphics gp)
    {
        Iterator tmp = this.doors.iterator();
        while (tmp.hasNext())
        {
            CooldownDisplay door = (CooldownDisplay) tmp.next();
            door.drawProgress(gp, this.coords);
        }
    }

    private void drawFireEffects(Graphics gp)
    {
        if ((this.state == 3) || (this.state == 4))
        {
            // The one fire player is drawn four times at fixed offsets, so all copies show the
            // same frame.
            this.fireEffect.draw(gp, coords[0] + 195, coords[1] + 173, null);
            this.fireEffect.draw(gp, coords[0] + 175, coords[1] + 173, null);

            this.fireEffect.draw(gp, coords[0] + 180, coords[1] + 250, null);
            this.fireEffect.draw(gp, coords[0] + 200, coords[1] + 250, null);
        }
    }

    @Override
    public void paintOverlay(Graphics gp)
    {
        if (!this.visible) { return; }
        Iterator tmp = this.slots.iterator();
        while (tmp.hasNext())
        {
            EquipPanel slot = (EquipPanel) tmp.next();

            slot.drawStatusText(gp, this.coords);
        }
        if (this.goods != null)
        {
            gp.setTextSize(16.0F);
            gp.setColor(Color.argb(255, 51, 204, 0));
            // The "xx" in the string is replaced by the price. replaceAll treats it as a regex,
            // and plain letters match literally.
            gp.drawText(context.getString(R.string.Equip_price).replaceAll("xx", price + ""),
                    coords[0] + 185, coords[1] + 395, 3);
        }
    }

    private void releaseSlots()
    {
        // The shared EquipPanel sprites are disposed on the first pass and nulled, so later passes
        // skip them, while each slot's label icon is released on its own pass. Setting slots to
        // null lets createSlots rebuild everything later.
        if (this.slots == null) { return; }
        Iterator tmp = this.slots.iterator();
        while (tmp.hasNext())
        {
            EquipPanel panel = (EquipPanel) tmp.next();
            if (EquipPanel.overlayIcon != null)
            {
                EquipPanel.overlayIcon.dispose();
                EquipPanel.overlayIcon = null;
            }
            if (EquipPanel.placeholderLabel != null)
            {
                EquipPanel.placeholderLabel.detach();
                EquipPanel.placeholderLabel = null;
            }
            if (EquipPanel.baseIcon != null)
            {
                EquipPanel.baseIcon.dispose();
                EquipPanel.baseIcon = null;
            }
            if (EquipPanel.cooldownIcon != null)
            {
                EquipPanel.cooldownIcon.dispose();
                EquipPanel.cooldownIcon = null;
            }
            if (EquipPanel.stateIcon != null)
            {
                EquipPanel.stateIcon.dispose();
                EquipPanel.stateIcon = null;
            }
            if (panel.labelIcon != null)
            {
                panel.labelIcon.dispose();
                panel.labelIcon = null;
            }
        }

        this.slots.clear();
        this.slots = null;
    }

    private void releaseDoors()
    {
        // Each display's three sprites are disposed and the list is dropped. createDoors starts a
        // new list whenever doors is null.
        if (this.doors == null) { return; }
        Iterator tmp = this.doors.iterator();
        while (tmp.hasNext())
        {
            CooldownDisplay door = (CooldownDisplay) tmp.next();
            if (door.fillBar != null)
            {
                door.fillBar.dispose();
                door.fillBar = null;
            }
            if (door.icon != null)
            {
                door.icon.dispose();
                door.icon = null;
            }
            if (door.emptyBar != null)
            {
                door.emptyBar.dispose();
                door.emptyBar = null;
            }
        }
        this.doors.clear();
        this.doors = null;
    }

    @Override
    protected void onRelease()
    {
        releaseSlots();

        releaseDoors();
    }

    @Override
    public boolean inFocusArea(short x, short y)
    {
        // A zero width or height means there is no focus area. Otherwise the rectangle is grown by
        // 12 pixels on every side. For example, focusRect {10, 20, 100, 50} at coords {200, 300}
        // accepts x from 198 to 322 and y from 308 to 382.
        if ((this.focusRect[2] == 0) || (this.focusRect[3] == 0)) { return false; }
        short x1 = (short) (this.focusRect[0] + this.coords[0] - 12);
        short y1 = (short) (this.focusRect[1] + this.coords[1] - 12);
        short x2 = (short) (this.focusRect[2] + this.focusRect[0] + this.coords[0] + 12);
        short y2 = (short) (this.focusRect[3] + this.focusRect[1] + this.coords[1] + 12);
        if ((x >= x1) && (y >= y1) && (x <= x2) && (y <= y2))
        {
            // A touch in the area while closeWarning is set only shows the tip and is rejected.
            if (this.closeWarning)
            {
                GameUtils.showTipById(R.string.EquipcloseNotice, -1, -1);
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void onReset()
    {
        // On reset, the state returns to 0, the manager and inherit windows are closed and the
        // server is sent the exit request. The open flag is then cleared on the scene's
        // refinePanel.
        this.state = 0;
        GameController controller = GameController.getInstance();

        this.scene.equipManagerWindow.requestClose();
        this.scene.inheritWindow.requestClose();
        controller.sendRequest.sendExitRefine();
        GameController.getInstance().gameScene.refinePanel.refineOpen = false;
        EquipManagerWindow.selectedTab = -1;
    }

    @Override
    public void show()
    {
        GameUtils.showMessage(AppConfig.getContext().getString(R.string.Equip_double_select));
        this.closeWarning = false;
        // The panel is reset before it is shown, so it opens with no goods, rates at -1 and the
        // enhance button hidden.
        this.resetState();
        this.setVisible(true);
        this.selected = true;
        this.enhanceButton.setVisible(false);
        GameController.getInstance().gameScene.equipManagerWindow.show();
    }

    public void resetState()
    {
        this.state = 0;
        this.goods = null;
        this.selectedIndex = -1;
        Iterator tmp = this.slots.iterator();
        while (tmp.hasNext())
        {
            EquipPanel slot = (EquipPanel) tmp.next();
            if (EquipPanel.overlayIcon != null)
            {
                EquipPanel.overlayIcon.dispose();
                EquipPanel.overlayIcon = null;
            }

            EquipPanel.baseIcon.setSequence(0);
            EquipPanel.baseIcon.stop();
        }

        tmp = this.doors.iterator();
        while (tmp.hasNext())
        {
            CooldownDisplay door = (CooldownDisplay) tmp.next();
            door.fillBar.setSequence(0);
            door.icon.setSequence(0);
            // A value of -1 marks no rate chosen yet. The first tap on the increase button makes
            // it 9, and the first tap on the decrease button gives -11, which is clamped to 0.
            door.percent = -1;
            door.labelView.setVisible(false);
        }
    }

    @Override
    public void onLayout()
    {
        // The panel has a fixed size, whatever size was passed to the constructor.
        this.width = 370;
        this.height = 475;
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

    private boolean handleTapThree(short x, short y, int eventType)
    {
        if (!containsPoint(x, y)) { return false; }
        short xx = (short) (x - coords[0]);
        short yy = (short) (y - coords[1]);

        return true;
    }

    @Override
    public void dragTo(short x, short y)
    {
    }
}
