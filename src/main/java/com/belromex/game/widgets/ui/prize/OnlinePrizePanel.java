/*
 * Shows the online-time rewards as a top row of seven slots and a second row of seven extra slots,
 * and requests a reward when its slot is pressed. setPrizes must run first: it copies the reward
 * lists, starts the clock and builds each slot button through fillSlot, while onUpdate, paint and
 * paintOverlay index prizes for all seven top slots. Elapsed time lives in onlineMillis, which
 * updateOnlineTime recomputes and onUpdate never does. Each onUpdate finds the first unclaimed
 * reward and polls the slot buttons, then either sends a claim request, remembering claimIndex for
 * markClaimed, or marks the slot pending so paintOverlay shows its name.
 */
package com.belromex.game.widgets.ui.prize;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.OnlineReward;
import com.gartaro.game.message.PropRewardMessage;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;
import java.util.List;

public class OnlinePrizePanel extends ControlWidget {
    public long startTime;  // 计时起始时间戳（毫秒）
    public int minutes;     // 已累积的在线分钟数
    public int days;        // 显示的天数
    /**
     * OnlineReward entries, index-aligned with slotWidgets; a shallow ArrayList.clone of the
     * caller's list, so the reward objects themselves are shared and markClaimed changes them for
     * the caller too.
     */
    public ArrayList prizes;
    /**
     * Shallow copy of the extra rewards passed to setPrizes; the extra slot buttons are built from
     * the passed list, not from this copy.
     */
    public ArrayList extraPrizes;
    public long onlineMillis; // 在线时长(毫秒)
    public byte claimIndex; // 已发出领取请求的卡槽索引

    public final short slotBaseX = 115;
    public final short slotBaseY = 103;
    public final short extraSlotBaseY = 214;
    public final short slotWidth = 64;
    /**
     * 64 + 13 = 77 pixels between slot left edges, so slot i sits at x = 115 + 77 * i; slot 6
     * starts at 577 and ends at 641, inside the 700-wide panel.
     */
    public final short slotSpacing = (short) (slotWidth + 13);
    private final byte slotCount = 7;


    /**
     * Index of the first unreceived top-row reward, or -1 once all are received; recomputed at the
     * start of every visible onUpdate.
     */
    private byte activeIndex;
    /**
     * Slot whose name is drawn in green under it: 0 to 6 for the top row, 7 to 13 for the extra
     * row (index + slotCount), -1 for none. Until show() sets -1, the byte default 0 selects the
     * first top slot.
     */
    private byte pendingIndex;

    /**
     * Counts down from flashDuration, one step per tickFlash call; drawExtras draws the firework
     * only while it is above zero.
     */
    private byte flashTimer = 0;
    private final byte flashDuration = 30;
    public UiButton[] slotWidgets = new UiButton[slotCount];
    public String[] slotTexts = new String[slotCount];

    public UiButton[] extraSlotWidgets = new UiButton[slotCount];
    public String[] extraSlotTexts = new String[slotCount];

    /**
     * Filled in the constructor; each entry holds a slot's x and y relative to the panel origin.
     */
    private short[][] slotPositions = new short[slotCount][2];
    private short[][] extraSlotPositions = new short[slotCount][2];
    public UiButton claimButton;

    private SpritePlayer gridAnim = null;
    private SpritePlayer starAnim = null;
    private SpritePlayer questionAnim = null;
    private SpritePlayer fireworkAnim = null;
    private SpritePlayer boxAnim = null;
    private SpritePlayer arrowAnim = null;
    private SpritePlayer rewardBaseAnim = null;
    private SpritePlayer spareAnim = null;
    /**
     * Vertical anchor for the claim button, which is placed at 277 minus half the button height
     * plus 4.
     */
    int panelHeight = 277;

    /**
     * Computes both rows of slot positions, creates the hidden claim button and loads the sprite
     * animations; the slot buttons themselves are created later by setPrizes.
     */
    public OnlinePrizePanel(String name, short[] position, short[] size) {
        super(name, position, size);

        for (byte i = 0; i < slotPositions.length; i++) {
            slotPositions[i][0] = (short) (slotBaseX + i * slotSpacing);
            slotPositions[i][1] = slotBaseY;
        }

        for (byte i = 0; i < extraSlotPositions.length; i++) {
            extraSlotPositions[i][0] = (short) (slotBaseX + i * slotSpacing);
            extraSlotPositions[i][1] = extraSlotBaseY;
        }

        PrizeButtonListener listener = new PrizeButtonListener(this);
        claimButton = new UiButton("", "ui_game/denglu.anm", new short[]{400, 404});
        claimButton.setTouchListener(listener);
        short[] bounds = claimButton.getBounds();
        // Halving bounds[2] and bounds[3] centres the button on x 350, half of the 700 width set
        // in onLayout; the position given to the UiButton constructor is replaced here.
        claimButton.setPosition((short)(350 - (bounds[2]>>1)), (short)(panelHeight - (bounds[3]>>1) +4));
        claimButton.setVisible(false);
        addChild(claimButton);

        gridAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "pge_grid.anm"));
        starAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "star.anm"));
        questionAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/" + "wenhao.anm"));
        fireworkAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath + "lihua.anm"));
        boxAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "cj_dikuang.anm"));
        arrowAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "notice_arrow.anm"));
        rewardBaseAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "lingjiang_di.anm"));
    }

    /**
     * Dispatches on the event type. While hidden or for any other type it returns false; types 1
     * and 2 always return true, and type 0 returns true only inside the panel.
     */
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
            // Requires prizes to hold at least seven entries, since this call and the loops below
            // read an entry for every top slot.
            activeIndex = findFirstUnclaimed();

            // Received rewards get highlighted; this relies on fillSlot having created each top
            // slot button, as the call is made without a null check.
            for (byte i = 0; i < slotWidgets.length; i++) {
                if (((OnlineReward) this.prizes.get(i)).received) {
                    slotWidgets[i].setHighlighted(true);
                }
            }

            // Every extra slot is highlighted unconditionally, each button being required to
            // exist.
            for (byte i = 0; i < extraSlotWidgets.length; i++) {
                extraSlotWidgets[i].setHighlighted(true);
            }

            // Polls each slot button's drag flag and acts on the first slot that reports one; the
            // break limits handling to one slot per frame.
            for (byte i = 0; i < slotWidgets.length; i++) {
                if (slotWidgets[i] != null && slotWidgets[i].consumeDragFlag()) {
                    // A claim is sent only for the active slot whose required minutes have passed
                    // and that is not yet received. Example: onlineMillis 1,830,000 gives 30 whole
                    // minutes, enough for a 30-minute reward at activeIndex.
                    if ((this.onlineMillis / 1000 / 60) >= ((OnlineReward) this.prizes.get(i)).onlineMinutes && !((OnlineReward) this.prizes.get(i)).isReceived() && activeIndex == i) {
                        // Remembered so markClaimed can flag this reward once the claim is
                        // confirmed.
                        claimIndex = i;
                        GameController.getInstance().sendRequest.sendOnlineReward(((OnlineReward) this.prizes.get(i)).onlineMinutes);
                    } else {
                        // Pressing any other slot, or the active one too early, just selects it so
                        // paintOverlay shows its reward text.
                        pendingIndex = i;
                    }
                    break;
                }
            }

            for (byte i = 0; i < extraSlotWidgets.length; i++) {
                if (extraSlotWidgets[i] != null && extraSlotWidgets[i].consumeDragFlag()) {
                    // Extra slots are stored offset by slotCount so one pendingIndex can address
                    // both rows; extra slot 2 becomes 9.
                    pendingIndex = (byte) (i + slotCount);
                    break;
                }
            }

            // Each animation is played and advanced once per visible update.
            gridAnim.play();
            gridAnim.update();
            starAnim.play();
            starAnim.update();
            questionAnim.play();
            questionAnim.update();
            boxAnim.play();
            boxAnim.update();
            arrowAnim.play();
            arrowAnim.update();
            rewardBaseAnim.play();
            rewardBaseAnim.update();
        }
    }

    /**
     * Draws the title, day count and elapsed minutes, the Today and Tomorrow labels, the two row
     * frames and a grid cell under every created slot, then the ready marker. The day and minute
     * strings replace their '#' placeholder with days and with onlineMillis converted to whole
     * minutes.
     */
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
            g.setColor(0xFFFFFFFF);
            int dayX = coords[0]
                    + 350
                    - 40;
            int dayY = coords[1]
                    + 43;
            g.drawOutlinedText(
                    context.getString(R.string.prize_online_day_info).replace("#", "" + this.days)
                    , dayX, dayY, 0xFFFCDB7B, 10
            );
            int minX = coords[0]
                    + 350;
            int minY = coords[1]
                    + 43;
            g.drawOutlinedText(
                    context.getString(R.string.prize_online_minute_info).replace("#", "" + this.onlineMillis / 1000 / 60)
                    , minX, minY, 0xFFFCDB7B, 6
            );
            g.setTextSize(16.0F);
            g.setColor(0xFFFFFF00);
            int todayX = coords[0]
                    + 16;
            int todayY = coords[1]
                    + 126;
            g.drawText(
                    context.getString(R.string.prize_online_today)
                    , todayX, todayY, 5
            );
            g.setColor(0xFF00FF00);
            int tomorrowX = coords[0]
                    + 16;
            int tomorrowY = coords[1]
                    + 208
                    + 32;
            g.drawText(
                    context.getString(R.string.prize_online_tomorrow)
                    , tomorrowX, tomorrowY, 5
            );

            // The two row frames sit 8 and 6 pixels above the rows at y 103 and 214.
            int boxX1 = coords[0]
                    + 93;
            int boxY1 = coords[1]
                    + 95;
            boxAnim.draw(g, boxX1, boxY1, null);

            int boxX2 = coords[0]
                    + 93;
            int boxY2 = coords[1]
                    + 208;
            boxAnim.draw(g, boxX2, boxY2, null);

            for (byte i = 0; i < slotWidgets.length; i++) {
                if (slotWidgets[i] != null) {
                    int slotX = coords[0]
                            + slotPositions[i][0];
                    int slotY = coords[1]
                            + slotPositions[i][1];
                    gridAnim.draw(g, slotX, slotY, null);
                }
            }

            for (byte i = 0; i < extraSlotWidgets.length; i++) {
                if (extraSlotWidgets[i] != null) {
                    int slotX = coords[0]
                            + extraSlotPositions[i][0];
                    int slotY = coords[1]
                            + extraSlotPositions[i][1];
                    gridAnim.draw(g, slotX, slotY, null);
                }
            }

            // Skipped when activeIndex is -1, which also keeps isRewardReady from being called
            // when nothing is left to claim.
            if (this.activeIndex >= 0 && this.activeIndex < this.slotWidgets.length) {
                if (isRewardReady()) {
                    starAnim.draw(g, coords[0] + this.slotPositions[this.activeIndex][0], coords[1] + this.slotPositions[this.activeIndex][1], null);
                    // Offsets centre the reward base and the arrow over the 64-wide slot, at 32 -
                    // 43 and 32 - 10 from its left edge.
                    this.rewardBaseAnim.draw(g, coords[0] + this.slotPositions[this.activeIndex][0] + (64 >> 1) - 43, coords[1] + this.slotPositions[this.activeIndex][1] - 38, null);
                    this.arrowAnim.draw(g, coords[0] + this.slotPositions[this.activeIndex][0] + (64 >> 1) - 10, coords[1] + this.slotPositions[this.activeIndex][1] - 7, null);
                }
            }
        }
    }

    /**
     * Draws per-slot text above the widgets: the ready text or required minutes above each slot,
     * and the pending slot's reward name 40 pixels below it, all centred at slot x + 32.
     */
    @Override
    public void paintOverlay(Graphics g) {
        Context context = AppConfig.getContext();
        for (byte i = 0; i < slotWidgets.length; i++) {
            if (slotWidgets[i] != null) {
                // The active slot shows the ready text 22 pixels above it once its minutes are
                // reached; otherwise it falls back to the same minute label as other slots.
                if (i == this.activeIndex) {
                    if (isRewardReady()) {
                        g.setColor(0xFFFFFF00);
                        g.drawText(
                                context.getString(R.string.prize_online_get_info1)
                                , coords[0] + this.slotPositions[i][0] + (64 >> 1), coords[1] + this.slotPositions[i][1] - (20) - 2, 3
                        );
                    } else {
                        g.setColor(0xFFFFFFFF);
                        // Received rewards show no minute label.
                        if (!((OnlineReward) this.prizes.get(i)).isReceived()) {
                            g.drawText(
                                    (((OnlineReward) this.prizes.get(i)).onlineMinutes) + context.getString(R.string.time_unit)
                                    , coords[0] + this.slotPositions[i][0] + (64 >> 1), coords[1] + this.slotPositions[i][1] - (20), 3
                            );
                        }
                    }
                } else {
                    g.setColor(0xFFFFFFFF);
                    if (!((OnlineReward) this.prizes.get(i)).isReceived()) {
                        g.drawText(
                                (((OnlineReward) this.prizes.get(i)).onlineMinutes) + context.getString(R.string.time_unit)
                                , coords[0] + this.slotPositions[i][0] + (64 >> 1), coords[1] + this.slotPositions[i][1] - (20), 3
                        );
                    }
                }

                if (i == this.pendingIndex) {
                    g.setColor(0xFF00FF00);
                    g.drawText(
                            slotTexts[i]
                            , coords[0] + this.slotPositions[i][0] + (64 >> 1), coords[1] + this.slotPositions[i][1] + 40, 3
                    );
                }
            }
        }

        for (byte i = 0; i < extraSlotWidgets.length; i++) {
            if (extraSlotWidgets[i] != null) {
                // Maps pendingIndex back to an extra-row index; a top-row value (0 to 6) or -1
                // gives a negative number that matches no slot.
                if (i == this.pendingIndex - slotCount) {
                    g.setColor(0xFF00FF00);
                    g.drawText(
                            extraSlotTexts[i]
                            , coords[0] + this.extraSlotPositions[i][0] + (64 >> 1), coords[1] + this.extraSlotPositions[i][1] + 40, 3
                    );
                }
            }
        }
    }

    @Override
    protected void onRelease() {

    }

    /**
     * Resetting pendingIndex to -1 hides any reward name left from an earlier showing.
     */
    @Override
    public void show() {
        this.setVisible(true);
        this.selected = true;
        this.pendingIndex = -1;
    }

    /**
     * Consumes the event whether or not the point is inside the panel.
     */
    private boolean handleModeTwo(short x, short y, int eventType) {
        if (containsPoint(x, y)) {
        }
        return true;
    }

    /**
     * Consumes the event only when the point lies inside the panel, letting other touches pass on.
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

    /**
     * Adds the minutes banked in setPrizes to the wall-clock time since startTime. Example:
     * minutes 10 and 90,000 ms elapsed give 690,000 ms, shown as 11 minutes. The minute product is
     * int arithmetic, exact up to 35791 minutes.
     */
    public void updateOnlineTime() {
        this.onlineMillis = this.minutes * 1000 * 60 + (System.currentTimeMillis() - this.startTime);
    }

    /**
     * Scans only the first seven rewards; returns -1 when prizes is null or every scanned reward
     * is received.
     */
    public byte findFirstUnclaimed() {
        for (byte i = 0; i < slotWidgets.length; i++) {
            if (this.prizes != null && !((OnlineReward) this.prizes.get(i)).received) {
                return i;
            }
        }
        return -1; // 无可领取的奖励
    }

    public int getPrizeMinutes(int drawButtonIdx) {
        return ((OnlineReward) this.prizes.get(drawButtonIdx)).onlineMinutes;
    }

    /**
     * Compares whole elapsed minutes with the first unclaimed reward's requirement; callers must
     * ensure an unclaimed reward exists, because -1 would be used as the list index. Example: 30
     * required and 1,800,000 ms online gives true.
     */
    public boolean isRewardReady() {
        long currentMinutes = onlineMillis / 1000 / 60;
        byte drawButtonIdx = this.findFirstUnclaimed();
        return currentMinutes >= getPrizeMinutes(drawButtonIdx);
    }

    /**
     * durationTimes becomes days and durationMinues becomes minutes; the clock restarts at this
     * call, so updateOnlineTime counts from here.
     */
    public void setPrizes(List prizes, List extralPrizes, int durationTimes, int durationMinues) {
        this.startTime = System.currentTimeMillis(); // 记录当前时间作为计时起点
        this.minutes = durationMinues;
        this.days = durationTimes;
        this.prizes = (ArrayList) ((ArrayList) prizes).clone();
        this.extraPrizes = (ArrayList) ((ArrayList) extralPrizes).clone();

        // Iterates the lists as passed; fillSlot drops any index from seven upward.
        for (int i = 0; i < prizes.size(); i++) {
            fillSlot(slotWidgets, slotTexts, slotPositions, i, (OnlineReward) prizes.get(i));
        }

        for (int i = 0; i < extralPrizes.size(); i++) {
            fillSlot(extraSlotWidgets, extraSlotTexts, extraSlotPositions, i, (OnlineReward) extralPrizes.get(i));
        }
    }

    /**
     * Builds one slot button for a reward, choosing by priority coins, then ingots, then
     * experience, then the first prop, so a reward holding several kinds shows only the first that
     * applies. Any earlier button in the slot is removed first, so refilling never stacks
     * children; with no positive amount and no props the slot stays null and its old text remains.
     */
    public void fillSlot(UiButton[] slotWidgets, String[] slotTexts, short[][] slotPositions, int idx, OnlineReward prize) {
        if (idx >= slotWidgets.length) {
            return;
        }
        int coin = prize.coins;
        int ingot = prize.ingots;
        int exp = prize.exp;
        List items = prize.props;

        Context context = AppConfig.getContext();
        if (slotWidgets[idx] != null) {
            removeChild(slotWidgets[idx]);
            slotWidgets[idx] = null;
        }
        if (coin > 0) {
            // A failure while creating the gold button is caught and replaced by the default goods
            // animation; the ingot and experience branches do the same.
            try {
                slotWidgets[idx] = new UiButton("", "goods/jinbi04.anm",
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
            } catch (Throwable t) {
                slotWidgets[idx] = new UiButton("", "goods/default.anm",
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
            }

            slotTexts[idx] = coin + context.getString(R.string.gold);
            if (slotWidgets[idx] != null) {
                slotWidgets[idx].setTouchListener(new GoldSlotListener(this));
            }
            slotWidgets[idx].setDragMode(false);
            addChild(slotWidgets[idx]);
        } else if (ingot > 0) {
            try {
                slotWidgets[idx] = new UiButton("", "goods/yuanbao.anm",
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
            } catch (Throwable t) {
                slotWidgets[idx] = new UiButton("", "goods/default.anm",
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
            }
            slotTexts[idx] = ingot + context.getString(R.string.yuanbao);
            if (slotWidgets[idx] != null) {
                slotWidgets[idx].setTouchListener(new YuanbaoSlotListener(this));
            }
            slotWidgets[idx].setDragMode(false);
            addChild(slotWidgets[idx]);
        } else if (exp > 0) {
            try {
                slotWidgets[idx] = new UiButton("", "ui_game/mail_exp2.anm",
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
            } catch (Throwable t) {
                slotWidgets[idx] = new UiButton("", "goods/default.anm",
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
            }
            slotTexts[idx] = exp + context.getString(R.string.task_exp);
            if (slotWidgets[idx] != null) {
                slotWidgets[idx].setTouchListener(new ExpSlotListener(this));
            }
            slotWidgets[idx].setDragMode(false);
            addChild(slotWidgets[idx]);
        } else if (items != null) {
            // Only the first prop of the list is shown; its icon builds the widget and its name
            // becomes the slot text.
            PropRewardMessage item = (PropRewardMessage) items.get(0);
            if (idx < slotCount) {
                slotWidgets[idx] = GameUtils.createGoodsWidget(item.icon, // 首个道具
                        new short[]{slotPositions[idx][0], slotPositions[idx][1]});
                slotTexts[idx] = item.name;
                if (slotWidgets[idx] != null) {
                    slotWidgets[idx].setTouchListener(new ItemSlotListener(this));
                }
                slotWidgets[idx].setDragMode(false);
                addChild(slotWidgets[idx]);
            }
        }
    }

    @Override
    public void onLayout() {
        // Fixed panel size; the claim button and firework offsets use 350, half of this width.
        width = 700;
        height = 312;
    }

    /**
     * Flags the reward last requested in onUpdate; the next onUpdate then highlights it and moves
     * activeIndex to the next unclaimed slot. claimIndex keeps its byte default 0 until a claim is
     * sent.
     */
    public void markClaimed() {
        if (claimIndex >= 0 && claimIndex < prizes.size()) {
            ((OnlineReward) prizes.get(claimIndex)).received = true;
        }
    }

    /**
     * Restarts the firework for 30 tickFlash calls.
     */
    public void startFlash() {
        this.flashTimer = this.flashDuration;
    }

    /**
     * The firework animation advances on every call, even after the timer reaches zero.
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
            // Centres the 304-wide firework on x 350, giving 198 from the panel's left edge, at y
            // 37.
            this.fireworkAnim.draw(g, coords[0] + 350 - (304 >> 1), coords[1] - 119 + 156, null);
        }
    }
}
