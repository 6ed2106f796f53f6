/*
 * Shows a paged grid of 80 item slots, plus a draggable gold coin and two action buttons, and
 * turns touches on them into item moves and server requests. onChildTouch sends press, move and
 * release codes to handlers that mostly just raise pending flags and record selectedIndex,
 * hoverIndex and scroll state. onUpdate then consumes those flags once per tick in a fixed order,
 * moving slot widgets, calling GameController's sendRequest and driving the package and
 * achievement windows. paint, paintOverlay and drawSprite read the same shared state to draw the
 * cells, the dragged item, the hover highlight and the description tooltips. show and onReset
 * bracket each session: show turns the player role inactive and onReset turns it active again.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.base.WidgetState;

import java.util.ArrayList;

public class PackageWidget2 extends ControlWidget {

    /**
     * One state per slot, 80 in all (four blocks of 20); a state's widget is null for an empty
     * cell, and its dirty flag makes the cell draw with lockedCell and keeps findEmptySlot from
     * returning it.
     */
    public WidgetState[] slots = null;
    /**
     * Cell top-left offsets relative to the widget, before scrollX and scrollY are added; filled
     * by initGrid.
     */
    public short[][] slotOffsets = null;

    public UiButton coinButton = null;
    /**
     * Only entry 0 is set (20, 432); cellAt still tests all four entries, so entries 1 to 3 stay
     * at (0, 0).
     */
    public short[][] coinPosition = null;

    public UiButton pauseButton = null;
    public UiButton zlButton = null;
    /**
     * Positions of the two action buttons: (55, 427) and (240, 427), from the constructor's loop
     * that steps x by 185.
     */
    public short[][] gridPositions = null;

    private SpritePlayer starAnim = null;

    /**
     * -1 means nothing is selected, -88 means the gold coin, and 0 or more is a slot index into
     * slots.
     */
    public int selectedIndex = -1;
    /**
     * Description lines of the item currently equipped on the same body part, built by
     * refreshEquipTooltip and drawn to the left of the selected item's tooltip.
     */
    private ArrayList pendingTooltips = null;

    private SpritePlayer goodsBlueAnim = null;

    /**
     * True while the selected item or coin follows the finger; it is drawn scaled and skipped in
     * its own cell.
     */
    private boolean draggingItem = false;
    /**
     * Raised on every release and consumed by onUpdate, which returns a dropped item or coin to
     * its home cell.
     */
    private boolean pendingDrop = false;
    /**
     * Passed as both axis factors to GameUtils.getScaleTransform when drawing the dragged item or
     * coin.
     */
    private byte scaleMode = 2;

    /**
     * Cell under the dragged item, found from its centre each move; it can also hold -88 after
     * beginDrag(-88).
     */
    private byte hoverIndex = -1;
    private SpritePlayer titleBg = null;
    private UiButton amountInput = null;
    private boolean visible3;
    /**
     * Counts down one per update; while it is above zero, paint draws a frame around the price box
     * whose colour alternates with the count's parity.
     */
    public int blinkTicks = 0;
    /**
     * String ids for the four tab buttons, read by index in the constructor.
     */
    public static final int[] packageLabelIds = new int[]{R.string.package_one,
        R.string.package_two,
        R.string.package_three,
        R.string.package_four,
    };
    public int dropTicks = 0;
    public int sortTicks = 0;
    public int refreshTicks = 0;
    private UiButton[] guildButtons = new UiButton[4];
    private boolean pendingRefresh = false;
    private boolean pendingSelect = false;
    /**
     * Slot that pendingSelect will select in the next onUpdate.
     */
    private int pendingSlot;
    public boolean refreshPending;
    public boolean startPending;
    private long lastClickTime;
    /**
     * Value below -88 returned by cellAt for a touch; onUpdate clears it to -1 after 3000 ms.
     */
    private int flashIndex = -1;
    private long flashTime = -1;
    /**
     * True once a press in the grid has moved more than 8 px before any long press, so later moves
     * scroll the page.
     */
    private boolean dragging;
    private short touchDownX;
    private short touchDownY;
    private short dragStartScrollX;
    private GameScene game;
    private boolean pendingClose;
    private boolean removePending;
    private boolean scrolling;
    public short scrollX;
    public short scrollY;
    private boolean buttonHandled;
    private ChoiceGroup tabMenu;
    private boolean dragUpdatePending;
    private boolean coinDropPending;
    private boolean pendingSync;
    private boolean pendingSell;
    private int pendingTarget;
    private boolean pendingDelete;
    private boolean pendingDraw;
    private boolean pendingSwap = false;
    private byte maxTabs = 4;
    byte currentTab = 0;
    /**
     * pageRowStart and pageRowEnd bound the visible window of columns (end exclusive); divided by
     * 5 they name the 20-slot block, and show and initGrid set them to 0 and 5.
     */
    public byte pageRowStart;
    public byte pageRowEnd;
    private Image pageOnImage = null;
    private Image pageOffImage = null;
    /**
     * Width of one page; scrollPage keeps scrollX within three pages of this to the left, and half
     * of it is the swipe threshold.
     */
    private int pageWidth = 345;
    /**
     * -1 when idle; a release after a scroll sets 0 or 1 for a flick or a long move and 2 or 3 for
     * a short one, and onUpdate resets it with scrollX.
     */
    private byte scrollDirection = -1;
    public SpritePlayer gridCell = null;
    public SpritePlayer lockedCell = null;
    /**
     * Time of the current press inside the grid, or -1 when there is none; handleCellDrag ignores
     * moves while it is -1.
     */
    private long pressTime = -1;
    public int selectedSlot;
    public boolean pendingClear;

    /**
     * Builds the fixed layout: coin and button positions, animations, the two registered buttons,
     * an amount input placed off-screen at x = -100, the slot grid via initGrid, and a four-button
     * tab menu with the first tab selected.
     */
    public PackageWidget2(String name, short[] pos, short[] size) {
        super(name, pos, size);
        this.coinPosition = new short[4][2];
        this.coinPosition[0][0] = 20;
        this.coinPosition[0][1] = 432;
        this.coinButton = new UiButton();
        this.game = GameController.getInstance().gameScene;
        // Places the two action buttons 185 px apart on one row: x = 55 then 240, both at y = 427.
        int x = 55;
        this.gridPositions = new short[2][2];
        for (int i = 0; i < 2; i++) {
            this.gridPositions[i][0] = (short) x;
            this.gridPositions[i][1] = 427;
            x += 185;
        }

        ResCache resCache = AppConfig.getResCache();
        Sprite sprite = resCache.load(AppState.uiPath + "ui_game/star.anm");
        this.starAnim = new SpritePlayer(sprite);
        sprite = resCache.load(AppState.uiPath + "ui_game/goods_blue.anm");
        this.goodsBlueAnim = new SpritePlayer(sprite);

        sprite = resCache.load(AppState.uiPath + "ui_game/" + "title_bg.anm");
        this.titleBg = new SpritePlayer(sprite);
        this.titleBg.play();

        // The coin button starts at coinPosition[0]; drop handling later resets its coords to that
        // same point.
        short[] pos2 = new short[]{this.coinPosition[0][0], this.coinPosition[0][1]};
        this.coinButton = new UiButton("", "ui_game/pge_logo_coin_gold.anm", pos2);
        this.coinButton.setDragMode(true);
        this.coinButton.setTouchListener(new IdleTouchListener(this));
        this.coinButton.setVisible(false);

        Context context = AppConfig.getContext();
        String text = context.getString(R.string.pause_package);
        this.pauseButton = new UiButton(text,
                "ui_game/pge_operate_button_bg.anm", this.gridPositions[0]);
        this.pauseButton.setTextColor(-1);
        this.pauseButton.setTouchListener(new HoldListener(this));

        // Both action buttons are registered with the WidgetManager, but input reaches them only
        // through onInput calls from this class's handlers.
        WidgetManager.getInstance().registerWidget(this.pauseButton);

        text = context.getString(R.string.package_zl);
        this.zlButton = new UiButton(text,
                "ui_game/pge_operate_button_bg.anm", this.gridPositions[1]);
        this.zlButton.setTextColor(-1);
        this.zlButton.setTouchListener(new ReleaseListener(this));
        WidgetManager.getInstance().registerWidget(this.zlButton);

        pos2 = new short[]{-100, 0};
        this.amountInput = new UiButton("",
                "ui_game/button_32.anm", pos2);

        // initGrid needs slots and offsets before this widget is added to the scene's window list
        // and the tabs are built.
        this.pendingTooltips = new ArrayList();
        initGrid();
        this.game.windowList.add(this);

        this.tabMenu = new ChoiceGroup();
        this.tabMenu.setSelectionHandler(new PageIndexListener(this));

        pos2 = new short[2];
        // Tab buttons are placed 84 px apart at y = 59, so x runs 59, 143, 227 and 311, with
        // labels from packageLabelIds.
        for (int i = 0; i < 4; i++) {
            String tabLabel;
            UiButton button = guildButtons[i];
            if (button == null) {
                pos2[0] = (short) (i * 84 + 59);
                pos2[1] = 59;

                tabLabel = AppConfig.getContext().getString(
                        packageLabelIds[i]);
                button = new UiButton(i, tabLabel,
                        "ui_game/guild_button_1_3.anm", pos2);
                button.setListenerType(0);
                button.setTextSize(20);
            }

            this.tabMenu.addItem(button);
        }

        // After the styled items are added, tab 0 is selected before the menu becomes a child.
        this.tabMenu.setActiveStyle(-16736038, -205957);
        this.tabMenu.selectItem(0);
        addChild(this.tabMenu);
    }

    /**
     * Adds a widget for each goods item at its own slotIndex, then sets the dirty flag on every
     * slot from oldLength to the end; with oldLength 40, slots 40 to 79 become dirty.
     */
    public void addGoodsList(ArrayList goodsList, int oldLength) {
        for (int i = 0; i < goodsList.size(); i++) {
            addGoods((Goods) goodsList.get(i));
        }
        int length = this.slots.length;
        for (int i = oldLength; i < length; i++) {
            this.slots[i].setDirty(true);
        }
    }

    /**
     * Ignores all touches while hidden or disabled; otherwise action 2 goes to the move handler, 0
     * to the press handler and 1 to the release handler, and any other code is left unconsumed.
     */
    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        boolean ret = false;
        if (!this.visible || this.disabled) {
            return ret;
        }
        if (action == 2) {
            ret = handleSlotTouch(x, y, action);
        } else if (action == 0) {
            ret = handleGridTouch(x, y, action);
        } else if (action == 1) {
            ret = handleGridRelease(x, y, action);
        }
        return ret;
    }

    /**
     * Per-tick step that consumes the flags raised by the touch handlers in a fixed order, so a
     * refresh raised in the same tick as a selection runs after it and clears it again; it then
     * advances timers and animations.
     */
    @Override
    protected void onUpdate() {
        if (!this.visible) {
            return;
        }
        if (this.coinButton != null) {
            this.coinButton.update();
        }
        this.zlButton.update();
        this.pauseButton.update();

        // The star animation runs only while something is selected; clearing the comparison
        // tooltip when nothing is selected keeps stale lines from showing on the next selection.
        if (this.selectedIndex >= 0) {
            this.starAnim.play();
            this.starAnim.update();
        } else {
            this.pendingTooltips.clear();
        }

        // A tap or long press selects the slot here: it builds the comparison tooltip, starts the
        // drag, and clears the attribute window's selection if that window is open on tab mode 0.
        if (this.pendingSelect) {
            setSelected(this.pendingSlot);
            refreshEquipTooltip();
            beginDrag(this.selectedIndex);
            if ((this.game.attributeWindow.visible)
                    && (this.game.attributeWindow.tabMode == 0)) {
                this.game.attributeWindow.setSelectedIndex(-1);
            }
            this.pendingSelect = false;
        }

        // A press on the coin starts a coin drag one tick later, with -88 as both the selection
        // and the hover value.
        if (this.pendingClose) {
            setSelected(-88);
            beginDrag(-88);
            this.pendingClose = false;
        }

        // A finished swipe settles here: the tab menu picks the page, so the grid goes back to it
        // and the next press records its start again.
        if (this.scrollDirection != -1) {
            this.scrollX = 0;
            this.scrollDirection = -1;
        }

        // flashIndex expires 3000 ms after the press that set it.
        if ((this.flashIndex != -1)
                && (System.currentTimeMillis() - this.flashTime > 3000L)) {
            this.flashIndex = -1;
        }

        GameController controller = GameController.getInstance();

        byte target;
        // Moves past this point probe the cell under the centre of the dragged item; for a widget
        // at (153, 150) with no scroll the probe is (185, 182).
        if (this.dragUpdatePending) {
            if ((this.selectedIndex >= 0)
                    && (this.selectedIndex < this.slots.length)
                    && (this.slots[this.selectedIndex].widget != null)) {
                short x = (short) (this.scrollX
                        + this.slots[this.selectedIndex].widget.coords[0] + 64 / 2);
                short y = (short) (this.scrollY
                        + this.slots[this.selectedIndex].widget.coords[1] + 64 / 2);

                target = GoodsShopPanel.findSlotAt(this.slotOffsets, this.scrollX, this.scrollY, 64, 64, x, y, 5, 5,
                        this.pageRowStart, this.pageRowEnd, 4, 5);
                setHoverIndex(target);
            }
            this.dragUpdatePending = false;
        }

        // For the coin, the hover value comes from cellAt at the coin's centre, so it is -1 or one
        // of -88 to -91.
        if (this.coinDropPending) {
            target = cellAt((short) (this.coinButton.coords[0] + 64 / 2),
                    (short) (this.coinButton.coords[1] + 64 / 2));
            setHoverIndex(target);
            this.coinDropPending = false;
        }

        // Each raised refreshPending toggles the package window: it is shown when hidden and asked
        // to close when visible.
        if (this.refreshPending) {
            if (!this.game.attPageBgWindow.isVisible()) {
                this.game.attPageBgWindow.show();
            } else {
                this.game.attPageBgWindow.requestClose();
            }
            this.refreshPending = false;
        }

        // Sends the organize request and changes zlButton's text colour, which the next block also
        // uses as the cooldown marker.
        if (this.startPending) {
            this.lastClickTime = System.currentTimeMillis();
            this.zlButton.setTextColor(-7829368);
            controller.sendRequest.sendOrganize((byte) 2);
            this.startPending = false;
        }

        // Restores the normal text colour 3000 ms after the organize click; the colour check means
        // this runs only during that cooldown.
        if ((this.zlButton.getTextColor() == -7829368)
                && (System.currentTimeMillis() - this.lastClickTime > 3000L)) {
            this.zlButton.setTextColor(-1);
        }

        // Sends a move request for the selected slot to the hover slot only when the two differ;
        // the flag is cleared either way.
        if (this.pendingSell) {
            if (this.selectedIndex != this.hoverIndex) {
                controller.sendRequest.sendMoveItem((byte) 2,
                        (short) this.selectedIndex,
                        (short) this.hoverIndex);
                setSelected(-1);
            }
            this.pendingSell = false;
        }

        // Sends a transfer of the selected slot to pendingTarget, the package window slot chosen
        // by handleBuyClick, then clears the selection and tooltip.
        if (this.pendingDelete) {
            controller.sendRequest.sendMoveItemBetween((byte) 3,
                    (short) this.selectedIndex, (short) this.pendingTarget);
            setSelected(-1);
            this.pendingTooltips.clear();
            this.pendingDelete = false;
        }

        String val;
        // When the amount input is confirmed, its text is parsed as an integer; a parse failure
        // leaves 0, so "abc", an empty string or a non-positive value sends nothing.
        if (GameUtils.confirmTextInput(this.amountInput, -1)) {
            AppState.editText.editText.setInputType(97);
            val = this.amountInput.getText();
            if (!val.equals("")) {
                int amount = 0;
                try {
                    amount = Integer.parseInt(val);
                } catch (Throwable ex) {
                }

                // With 30 gold, entering 50 shows the out-of-gold notice, while entering 20 sends
                // the gold drop request.
                if (amount > 0) {
                    if (amount > controller.wallet.getGold()) {
                        controller.noticeWindow.loadSprite(
                                AppConfig.getContext().getString(R.string.outof_gold));
                    } else {
                        controller.sendRequest.sendDropGold(amount);
                    }
                }
            }
        }

        // Slot selectedSlot is handed to handleBuyClick's (-1, -1) path only if it holds an item;
        // the pendingDelete it raises is consumed on a later tick, since that block runs earlier
        // in this method.
        if (this.pendingClear) {
            if (this.slots[this.selectedSlot].widget != null) {
                handleBuyClick((short) -1, (short) -1);
            }
            this.pendingClear = false;
        }

        // Cancels any selection: a slot item goes back to its own cell, the coin returns to
        // coinPosition[0], and the selection becomes -1.
        if (this.pendingRefresh) {
            if ((this.selectedIndex >= 0)
                    && (this.selectedIndex < this.slots.length)) {
                if (this.slots[this.selectedIndex].widget != null) {
                    selectSlot(this.selectedIndex);
                }
            } else if (this.selectedIndex == -88) {
                this.coinButton.coords[0] = this.coinPosition[0][0];
                this.coinButton.coords[1] = this.coinPosition[0][1];
            }
            setSelected(-1);
            this.pendingRefresh = false;
        }

        // Ends any drag on release and puts the selected item or the coin back at its home
        // position; the selection itself is kept.
        if (this.pendingDrop) {
            this.draggingItem = false;
            if (this.selectedIndex == -88) {
                this.coinButton.coords[0] = this.coinPosition[0][0];
                this.coinButton.coords[1] = this.coinPosition[0][1];
            } else if ((this.selectedIndex >= 0)
                    && (this.selectedIndex < this.slots.length)
                    && (this.slots[this.selectedIndex].widget != null)) {
                selectSlot(this.selectedIndex);
            }
            this.pendingDrop = false;
        }

        // Hands the selected item's widget to the achievement window and empties the slot, so this
        // grid no longer draws or detaches it.
        if (this.removePending) {
            if ((this.selectedIndex >= 0)
                    && (this.selectedIndex < this.slots.length)
                    && (this.slots[this.selectedIndex].widget != null)) {
                this.game.achievementWindow.placeItem(this.slots[this.selectedIndex].widget);
                this.slots[this.selectedIndex].widget = null;
            }
            setSelected(-1);
            this.removePending = false;
        }

        // The four tick counters count down to zero and stop there.
        if (this.blinkTicks > 0) {
            this.blinkTicks -= 1;
        }
        if (this.dropTicks > 0) {
            this.dropTicks -= 1;
        }
        if (this.sortTicks > 0) {
            this.sortTicks -= 1;
        }
        if (this.refreshTicks > 0) {
            this.refreshTicks -= 1;
        }

        this.goodsBlueAnim.play();
        this.goodsBlueAnim.update();
    }

    /**
     * Draws the base sprite, then the title background and the storage label, both at the widget's
     * horizontal centre minus 8 and 12 px below its top.
     */
    @Override
    protected void drawSprite(Graphics g, AffineTransform m) {
        super.drawSprite(g, m);

        int x = this.coords[0]
                + (this.hitRect[2] >> 1) - 16 / 2;
        int y = this.coords[1] + 12;
        this.titleBg.draw(g, x, y, null);

        x = this.coords[0]
                + (this.hitRect[2] >> 1) - 16 / 2;
        y = this.coords[1] + 12;
        g.setTextSize(20);
        String text = AppConfig.getContext().getString(
                R.string.storage);
        g.drawOutlinedText(text, x, y, -205957, 3);
    }

    /**
     * Draws the grid first, then the description tooltips for a selected item that is not being
     * dragged, so the tooltips sit above the cells.
     */
    @Override
    public void paintOverlay(Graphics g) {
        drawGrid(g);

        if ((this.selectedIndex >= 0)
                && (this.selectedIndex < this.slots.length)
                && (this.slots[this.selectedIndex].widget != null)) {
            // The tooltip starts one cell (64 px) right of the selected cell; if its 249 px width
            // would pass the screen edge it flips to the cell's left, so with an 800 px screen and
            // a cell at 600, 913 > 800 and x becomes 351.
            int x = this.coords[0] + this.scrollX + this.slotOffsets[this.selectedIndex][0];
            if (!this.draggingItem) {
                x += 64;
                // Shift binds looser than subtraction, so this is (screenHeight - 402) / 2, for
                // example 39 for a 480 px screen.
                int center = this.game.screenHeight - 402 >> 1;
                int width = 249;
                if (x + width > this.game.screenWidth) {
                    x -= 64;
                    x -= width;
                }
                drawTopHint(g, x, getPosition()[1]);
                drawBottomHint(g, x, center);
            }
        }
    }

    /**
     * Draws the page indicators, the buttons and the coin with its price box, then the star over
     * the selected cell and the stack counts, with the coin's value drawn last.
     */
    @Override
    public void paint(Graphics g) {
        drawPageTabs(g);
        this.pauseButton.paintAt(g, this.coords[0], this.coords[1], null);
        this.zlButton.paintAt(g, this.coords[0], this.coords[1], null);

        if ((this.coinButton != null) && (this.coinButton.visible)) {
            // -88 marks the gold coin being dragged
            if ((this.draggingItem) && (this.selectedIndex == -88)) {
                // The coin's own coordinate terms cancel below, so the offset passed is the widget
                // origin moved up and left by half a cell (32 px) under the scale transform.
                AffineTransform scaleTransform = GameUtils.getScaleTransform(this.scaleMode, this.scaleMode);
                short dragX = (short) (this.coords[0] + this.coinButton.coords[0] - 64 / 2
                        - this.coinButton.coords[0]);
                short dragY = (short) (this.coords[1] + this.coinButton.coords[1] - 64 / 2
                        - this.coinButton.coords[1]);

                this.coinButton.paintAt(g, dragX, dragY, scaleTransform);
            } else {
                this.coinButton.paintAt(g, this.coords[0], this.coords[1], null);
            }
            // The price box sits 37 px right of the coin's home position and is 112 by 27 px,
            // matching the blink frame.
            int x = this.coords[0] + this.coinPosition[0][0] + 37;
            int y = this.coords[1] + this.coinPosition[0][1];
            if (this.blinkTicks > 0) {
                g.setColor(this.blinkTicks % 2 == 0 ? -3558022 : -256);
                g.drawFrame(x, y, 112, 27);
            }

            drawPriceBox(g, x, y, 0);
        }

        if ((this.selectedIndex >= 0)
                && (this.selectedIndex < this.slots.length)
                && (this.slots[this.selectedIndex].widget != null)) {
            // The star is drawn at the selected cell's scrolled position, even while that item is
            // being dragged.
            int x = this.coords[0] + this.scrollX + this.slotOffsets[this.selectedIndex][0];

            int y = this.coords[1] + this.scrollY + this.slotOffsets[this.selectedIndex][1];

            this.starAnim.draw(g, x, y, null);
            if (!this.draggingItem) {
                x += 64;
                if (x + 249 > this.game.screenWidth) {
                    x -= 64;
                    int left = x - 249;
                }
            }
        }

        // Stack counts use text size 16 and the coin value uses size 18, each set right before its
        // drawing.
        g.setTextSize(16.0F);
        drawGridCounts(g);

        if ((this.coinButton != null) && (this.coinButton.visible)) {
            int x = this.coords[0] + this.coinPosition[0][0] + 37;
            int y = this.coords[1] + this.coinPosition[0][1];
            g.setTextSize(18.0F);
            drawPriceValue(g, x, y, 0);
        }
    }

    /**
     * Clears the 112 by 27 price box area using the colour set just before it.
     */
    private void drawPriceBox(Graphics g, int x, int y, int item) {
        g.setColor(-3558022);
        g.clearRect(x, y, 112, 27);
    }

    /**
     * Draws the item number as text 3 px in and 13 px down inside the price box.
     */
    private void drawPriceValue(Graphics g, int x, int y, int item) {
        g.setColor(-1);
        g.drawText(new StringBuilder().append(item).toString(), x + 3, y + 13, 6);
    }

    /**
     * Drops the selection, flash and tooltips and detaches every slot widget; unless visible3 is
     * set, it also sends the end-of-NPC-interaction request, and it always re-enables the player
     * role that show disabled.
     */
    @Override
    protected void onReset() {
        setSelected(-1);
        this.flashIndex = -1;
        this.pendingTooltips.clear();
        clearSlots();
        if (isVisible3()) {
            setVisible3(false);
        } else {
            GameController.getInstance().sendRequest.sendEndNpcInteraction();
        }

        if (this.game.playerRole.hasTarget()) {
            this.game.playerRole.setTargetId(Long.MAX_VALUE);
        }
        this.game.playerRole.setActive(true);
    }

    @Override
    public void dragTo(short x, short y) {
    }

    /**
     * Frees the slot widgets, buttons and animations and nulls the arrays, so no draw, touch or
     * update method may run afterwards.
     */
    @Override
    protected void onRelease() {
        clearSlots();
        this.slots = null;
        if (this.pauseButton != null) {
            this.pauseButton.detach();
            this.pauseButton = null;
        }
        if (this.zlButton != null) {
            this.zlButton.detach();
            this.zlButton = null;
        }

        this.gridPositions = null;
        this.slotOffsets = null;
        if (this.starAnim != null) {
            this.starAnim.dispose();
            this.starAnim = null;
        }
        if (this.goodsBlueAnim != null) {
            this.goodsBlueAnim.dispose();
            this.goodsBlueAnim = null;
        }

        this.coinPosition = null;

        if (this.gridCell != null) {
            this.gridCell.dispose();
            this.gridCell = null;
        }
        if (this.lockedCell != null) {
            this.lockedCell.dispose();
            this.lockedCell = null;
        }
        if (this.titleBg != null) {
            this.titleBg.dispose();
            this.titleBg = null;
        }
    }

    /**
     * Detaches and drops every slot widget but keeps the WidgetState objects, so the dirty flags
     * survive; with no slots it does nothing.
     */
    public void clearSlots() {
        if (this.slots == null) {
            return;
        }
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i].widget != null) {
                this.slots[i].widget.detach();
                this.slots[i].widget = null;
            }
        }
    }

    /**
     * Opens on the first page with no scroll and no selection, and makes the player role inactive
     * until onReset.
     */
    @Override
    public void show() {
        setVisible(true);
        if (this.index != -1) {
            this.selected = true;
        }
        setSelected(-1);
        this.flashIndex = -1;

        this.scrollX = 0;
        this.scrollY = 0;
        this.currentTab = 0;
        this.pageRowStart = 0;
        // The visible window spans five columns, which is a full block of 20 slots starting at
        // slot 0.
        this.pageRowEnd = (byte) (this.pageRowStart + 5);
        this.game.playerRole.setActive(false);
    }

    /**
     * Reads the goods from the selected widget's listener and draws its description lines at (x,
     * y); the comparison lines, if any, go 257 px further left (tooltip width 249 plus 8).
     */
    private void drawTopHint(Graphics g, int x, int y) {
        GoodsListener listener = (GoodsListener) this.slots[this.selectedIndex].widget.getTouchListener();

        Goods goods = listener.goods;
        if (goods.descriptionLines != null) {
            GameController.getInstance().gameScene.drawEffectsAbove(g, x, y, goods.descriptionLines);
            // Comparison lines are drawn only when refreshEquipTooltip found an equipped item, and
            // only if the selected goods has description lines.
            if (this.pendingTooltips.size() > 0) {
                TextLine[] effects = (TextLine[]) this.pendingTooltips.toArray(new TextLine[0]);
                GameController.getInstance().gameScene.drawEffectBase(g, x
                        - 249 - 8, y, effects);
            }
        }
    }

    /**
     * Same as drawTopHint but at the vertically centred y, and the comparison lines go through
     * drawEffectsOffset instead.
     */
    private void drawBottomHint(Graphics g, int x, int y) {
        GoodsListener listener = (GoodsListener) this.slots[this.selectedIndex].widget.getTouchListener();

        Goods goods = listener.goods;
        if (goods.descriptionLines != null) {
            GameController.getInstance().gameScene.drawEffectsAbove(g, x, y, goods.descriptionLines);
            if (this.pendingTooltips.size() > 0) {
                TextLine[] effects = (TextLine[]) this.pendingTooltips.toArray(new TextLine[0]);
                GameController.getInstance().gameScene.drawEffectsOffset(g, x
                        - 249 - 8, y, effects);
            }
        }
    }

    /**
     * Press handler: a press outside the widget raises pendingRefresh; inside, the grid gets first
     * chance, then the coin and cellAt's other areas, then the two buttons, and any press inside
     * is consumed.
     */
    private boolean handleGridTouch(short x, short y, int action) {
        boolean consumed = false;

        if (!containsPoint(x, y)) {
            this.pendingRefresh = true;
        } else {
            // Only when the press is outside the cell area does the code test the coin and button
            // areas, using coordinates relative to the widget.
            if (!handleCellTouch(x, y, action)) {
                short localX = (short) (x - this.coords[0]);
                short localY = (short) (y - this.coords[1]);
                byte cell = cellAt(localX, localY);
                // cellAt gives -1 for no hit, -88 for the coin and -89 to -91 for the other
                // entries; those only flash.
                if (cell <= -88) {
                    if (cell == -88) {
                        if ((this.coinButton != null) && (this.coinButton.visible)) {
                            this.pendingClose = true;
                            setSelected(cell);
                            this.coinButton.onInput(localX, localY, action);
                        }
                    } else {
                        this.flashIndex = cell;
                        this.flashTime = System.currentTimeMillis();
                    }
                } else {
                    // buttonHandled remembers which press went to a button, so the move handler
                    // skips scrolling and the release goes back to the buttons.
                    this.buttonHandled = this.pauseButton.onInput(localX,
                            localY, action);
                    if (!this.buttonHandled) {
                        this.buttonHandled = this.zlButton.onInput(localX,
                                localY, action);
                    }
                    this.pendingRefresh = true;
                }
            }
            consumed = true;
        }
        return consumed;
    }

    /**
     * Move handler: it feeds the move to whatever the press selected (coin or slot item) and asks
     * onUpdate to recompute the hover cell; with no selection and no button press, it scrolls or
     * starts a long press.
     */
    private boolean handleSlotTouch(short x, short y, int action) {
        boolean consumed = true;
        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);
        // While the coin is selected, each move also raises coinDropPending so onUpdate finds the
        // cell under it.
        if (this.selectedIndex == -88) {
            if ((this.coinButton != null) && (this.coinButton.visible)) {
                this.coinButton.onInput(localX, localY, action);
                this.coinDropPending = true;
            }
        } else if (this.selectedIndex >= 0) {
            // The item widget gets coordinates with the scroll removed, matching the unscrolled
            // slotOffsets its coords use.
            if ((this.slots[this.selectedIndex].widget != null)
                    && (this.slots[this.selectedIndex].widget.visible)) {
                short itemX = (short) (localX - this.scrollX);
                short itemY = (short) (localY - this.scrollY);
                this.slots[this.selectedIndex].widget.onInput(itemX, itemY, action);
                this.dragUpdatePending = true;
            }
        } else if (!this.buttonHandled) {
            // Only this path can return false, when handleCellDrag finds no recorded press.
            consumed = handleCellDrag(x, y, action);
        }

        return consumed;
    }

    /**
     * Release handler: it always raises pendingDrop, lets the grid handle the end of a scroll
     * first, and otherwise resolves the release from the button, coin or slot state the press
     * left.
     */
    private boolean handleGridRelease(short x, short y, int action) {
        boolean consumed = true;
        this.pendingDrop = true;
        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);
        // handleCellRelease returns true only when a scroll drag ended, so taps and item drops
        // continue below.
        if (!handleCellRelease(localX, localY, action)) {
            // A release ends a button press: it goes to pauseButton and, if that does not take it,
            // to zlButton.
            if (this.buttonHandled) {
                if (!this.pauseButton.onInput(localX, localY, action)) {
                    this.zlButton.onInput(localX, localY, action);
                }
                this.buttonHandled = false;
            } else if ((this.selectedIndex == -88)
                    && (this.coinButton.visible)) {
                // A coin released anywhere snaps back to its home position.
                if (!containsPoint(x, y)) {
                    PackageWindow window = this.game.attPageBgWindow;
                    if (window.visible) {
                        window.containsPoint(x, y);
                    }
                }
                this.coinButton.coords[0] = this.coinPosition[0][0];
                this.coinButton.coords[1] = this.coinPosition[0][1];
            } else if ((this.selectedIndex >= 0) && (this.selectedIndex < this.slots.length)) {
                // Releasing on a selected empty slot that is dirty sends the expand request and
                // disables this widget, so touches are ignored from then on.
                if (this.slots[this.selectedIndex].widget == null) {
                    if (this.slots[this.selectedIndex].dirty) {
                        GameController.getInstance().sendRequest.sendExpandBag((byte) 1);

                        setDisabled(true);
                    }
                } else if (containsPoint(x, y)) {
                    // Dropping inside the widget onto an empty, non-dirty cell sets pendingSell;
                    // any other target cell, or no valid hover cell, returns the item home.
                    if ((this.hoverIndex >= 0) && (this.hoverIndex < this.slots.length)) {
                        if (this.slots[this.hoverIndex].widget == null) {
                            if (this.slots[this.hoverIndex].dirty) {
                                selectSlot(this.selectedIndex);
                            } else {
                                this.pendingSell = true;
                            }
                        } else {
                            selectSlot(this.selectedIndex);
                        }
                    }
                } else {
                    // A drop outside the widget tries to place the item in the package window at
                    // the screen point.
                    consumed = handleBuyClick(x, y);
                }
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    /**
     * Hit-tests the coin areas, each 40 px square widened by 5 px on every side; the first match
     * wins, so with entry 0 at (20, 432) a point (40, 450) gives -88.
     */
    public byte cellAt(short x, short y) {
        byte cell = -1;
        for (int i = 0; i < this.coinPosition.length; i++) {
            if ((x < this.coinPosition[i][0] - 5)
                    || (x > this.coinPosition[i][0] + 40 + 5)
                    || (y < this.coinPosition[i][1] - 5)
                    || (y > this.coinPosition[i][1] + 40
                    + 5)) {
                continue;
            }
            // The i-th entry maps to -88 - i, so -88 always means entry 0, the coin's home.
            cell = (byte) (-88 - i);
            break;
        }
        return cell;
    }

    /**
     * Rebuilds the comparison tooltip for the selected item from the first equipped goods found on
     * one of its body parts; if nothing is selected, or no equipped goods is found, the list stays
     * empty.
     */
    public void refreshEquipTooltip() {
        if ((this.selectedIndex >= 0) && (this.selectedIndex < this.slots.length)
                && (this.slots[this.selectedIndex].widget != null)) {
            this.pendingTooltips.clear();
            GoodsListener listener = (GoodsListener) this.slots[this.selectedIndex].widget.getTouchListener();

            Goods goods = listener.goods;
            // Goods with a bodyPart of 0 or less give no comparison.
            if (goods.bodyPart > 0) {
                int[] parts = AttributeWindow.getBodyPartsFor(goods);
                if (parts != null) {
                    StringBuffer buf = new StringBuffer();
                    for (int i = 0; i < parts.length; i++) {
                        // Equipped goods are looked up under the key "<part>,3", so part 5 gives
                        // "5,3"; the buffer is cleared only when no goods is found, since a match
                        // ends the loop.
                        buf.append(parts[i]);
                        buf.append(",");
                        buf.append(3);
                        Goods equipped = (Goods) this.game.goodsMap.get(buf.toString());

                        if (equipped != null) {
                            for (int j = 0; j < equipped.descriptionLines.length; j++) {
                                this.pendingTooltips.add(equipped.descriptionLines[j]);
                            }

                            if (this.pendingTooltips.size() > 0) {
                                TextLine el = new TextLine();
                                String text = AppConfig.getContext().getString(R.string.package_curr_equip);
                                el.addElement(RichTextParser.makeText(text, -1, 18));

                                el.height = 22;
                                el.maxWidth = 217;
                                this.pendingTooltips.set(this.pendingTooltips.size() - 1, el);
                            }
                            break;
                        }
                        buf.setLength(0);
                    }
                }
            }
        } else {
            this.pendingTooltips.clear();
        }
    }

    /**
     * Sets the hover cell to the dragged cell itself and turns on drag drawing; index -88 is used
     * for the coin.
     */
    private void beginDrag(int index) {
        setHoverIndex((byte) index);
        this.draggingItem = true;
    }

    private void setSelected(int index) {
        this.selectedIndex = index;
    }

    /**
     * Puts the selected slot's widget back at slotOffsets[index]; every caller passes
     * selectedIndex, so the item returns to its own cell, and the selected slot must hold a widget
     * unless index is -1.
     */
    public void selectSlot(int index) {
        if (index != -1) {
            this.slots[this.selectedIndex].widget.coords[0] = this.slotOffsets[index][0];

            this.slots[this.selectedIndex].widget.coords[1] = this.slotOffsets[index][1];
        }
    }

    private void setHoverIndex(byte index) {
        this.hoverIndex = index;
    }

    /**
     * Sets the fixed size of 370 by 475.
     */
    @Override
    public void onLayout() {
        this.width = 370;
        this.height = 475;
    }

    /**
     * Builds the 80 slot offsets and states, loads the cell, locked-cell and page indicator
     * images, and resets the view to the first five columns.
     */
    private void initGrid() {
        this.scrollX = 0;
        this.scrollY = 0;
        this.slotOffsets = new short[80][2];
        for (int i = 0; i < this.slotOffsets.length; i++) {
            // Within each block of 20, a slot has row (i % 20) / 5 and column i % 5; for example,
            // slot 27 is row 1, column 2, at (153, 150).
            int row = i % 20 / 5;
            int col = i % 5;

            // The page term i / 20 * 0 is always 0, so every block shares the same 15 px left
            // margin and the 69 px cell step.
            this.slotOffsets[i][0] = (short) (col * 69 + (i / 20 * 0 + 15));

            this.slotOffsets[i][1] = (short) (row * 69 + 81);
        }

        // Each of the 80 slots gets its own WidgetState, so no slots entry is ever null once this
        // has run.
        this.slots = new WidgetState[80];
        for (int i = 0; i < 80; i++) {
            this.slots[i] = new WidgetState();
        }

        ResCache resCache = AppConfig.getResCache();
        Sprite sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("pge_grid.anm").toString());

        this.gridCell = new SpritePlayer(sprite);
        this.gridCell.play();

        sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("danrenfuben_suo.anm").toString());

        this.lockedCell = new SpritePlayer(sprite);
        this.lockedCell.play();
        // A failed page image load is only printed; drawPageTabs then draws with whatever value
        // the field holds.
        try {
            this.pageOnImage = AppConfig.getResCache().loadTexture(new StringBuilder(String.valueOf(AppState.getResLocation())).append("img/").append("page_on.png").toString());

            this.pageOffImage = AppConfig.getResCache().loadTexture(new StringBuilder(String.valueOf(AppState.getResLocation())).append("img/").append("page_off.png").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same view reset as show: the first 20-slot block with five visible columns.
        this.currentTab = 0;
        this.pageRowStart = 0;
        this.pageRowEnd = (byte) (this.pageRowStart + 5);
    }

    /**
     * Draws cell frames and items for the visible column window, then the dragged item scaled with
     * its hover highlight; while a swipe is in progress or settling, the drawing is wrapped in two
     * fills, one over the grid area and one over the whole screen.
     */
    private void drawGrid(Graphics g) {
        if ((this.scrollDirection != -1) || (this.dragging)) {
            g.fillRect(this.coords[0]
                    + 15, this.coords[1] + 81, this.pageWidth - 5, 271);
        }

        // For each visible column k, k % 5 is the column and m the row, so the index is pageStart
        // + k % 5 + m * 5; pageRowStart 0 gives slots 0 to 19.
        int pageStart = this.pageRowStart / 5 * 20;
        // When the window crosses a multiple of 5 it spans two blocks; with start 3 and end 8,
        // columns 3 and 4 come from block 0 and columns 5 to 7 from block 1 (slots 20 to 22, 25 to
        // 27 and so on).
        if (this.pageRowStart / 5 != (this.pageRowEnd - 1) / 5) {
            int val = (byte) ((this.pageRowStart / 5 + 1) * 5);
            for (byte k = this.pageRowStart; k < val; k = (byte) (k + 1)) {
                for (byte m = 0; m < 4; m = (byte) (m + 1)) {
                    int index = k % 5 + pageStart + m * 5;
                    drawCellFrame(g, index);
                    drawGoodsAt(g, index);
                }
            }

            for (byte k = (byte) val; k < this.pageRowEnd; k = (byte) (k + 1)) {
                for (byte m = 0; m < 4; m = (byte) (m + 1)) {
                    int index = pageStart + 20 + k % 5 + m * 5;
                    drawCellFrame(g, index);
                    drawGoodsAt(g, index);
                }
            }
        } else {
            for (byte k = this.pageRowStart; k < this.pageRowEnd; k = (byte) (k + 1)) {
                for (byte m = 0; m < 4; m = (byte) (m + 1)) {
                    int index = k % 5 + pageStart + m * 5;
                    drawCellFrame(g, index);
                    drawGoodsAt(g, index);
                }

            }

            // The dragged item and hover highlight are drawn only in the single-block branch,
            // after all cells, so they sit on top.
            if ((this.draggingItem) && (this.selectedIndex >= 0) && (this.selectedIndex < this.slots.length)
                    && (this.slots[this.selectedIndex].widget != null)) {
                // The hover frame is skipped when the item hovers over its own cell or when
                // hoverIndex is out of range, as during a coin drag.
                if ((this.hoverIndex >= 0) && (this.hoverIndex < this.slots.length) && (this.hoverIndex != this.selectedIndex)) {
                    int hoverX = this.coords[0] + this.scrollX + this.slotOffsets[this.hoverIndex][0];

                    int hoverY = this.coords[1] + this.scrollY + this.slotOffsets[this.hoverIndex][1];

                    g.setColor(-2013200640);
                    g.drawFrame(hoverX, hoverY, 64, 64);

                    // Draws two strokes through the centre of the hover cell, one with equal y
                    // values and one with equal x values, reaching 128 px past the cell.
                    g.setColor(-16711936);
                    g.drawRect(hoverX - 128, hoverY + 64 / 2, 128
                            + (hoverX + 64), hoverY + 64 / 2);
                    g.drawRect(hoverX + 64 / 2, hoverY - 128, hoverX + 64 / 2,
                            hoverY + 64 + 128);
                }
                // As with the coin, the widget coordinate terms cancel, so the item is painted at
                // the scrolled origin shifted by half a cell and scaled.
                AffineTransform transform = GameUtils.getScaleTransform(this.scaleMode, this.scaleMode);
                int itemX = this.coords[0] + this.scrollX;
                int itemY = this.coords[1] + this.scrollY;
                short x = (short) (itemX + this.slots[this.selectedIndex].widget.coords[0] - 64 / 2 - this.slots[this.selectedIndex].widget.coords[0]);

                short y = (short) (itemY + this.slots[this.selectedIndex].widget.coords[1] - 64 / 2 - this.slots[this.selectedIndex].widget.coords[1]);

                this.slots[this.selectedIndex].widget.paintAt(g, x, y, transform);
            }

        }

        // Closes the same bracket opened at the start of this method when a swipe is active.
        if ((this.scrollDirection != -1) || (this.dragging)) {
            g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        }
    }

    /**
     * Walks the same visible slots in the same order as drawGrid, but only draws stack counts, so
     * counts land above the cells and the dragged item.
     */
    private void drawGridCounts(Graphics g) {
        if ((this.scrollDirection != -1) || (this.dragging)) {
            g.fillRect(this.coords[0]
                    + 15, this.coords[1] + 81, this.pageWidth - 5, 271);
        }

        int pageStart = this.pageRowStart / 5 * 20;
        if (this.pageRowStart / 5 != (this.pageRowEnd - 1) / 5) {
            int val = (byte) ((this.pageRowStart / 5 + 1) * 5);
            for (byte k = this.pageRowStart; k < val; k = (byte) (k + 1)) {
                for (byte m = 0; m < 4; m = (byte) (m + 1)) {
                    int index = k % 5 + pageStart + m * 5;
                    drawStackCount(g, index);
                }
            }

            for (byte k = (byte) val; k < this.pageRowEnd; k = (byte) (k + 1)) {
                for (byte m = 0; m < 4; m = (byte) (m + 1)) {
                    int index = pageStart + 20 + k % 5 + m * 5;
                    drawStackCount(g, index);
                }
            }
        } else {
            for (byte k = this.pageRowStart; k < this.pageRowEnd; k = (byte) (k + 1)) {
                for (byte m = 0; m < 4; m = (byte) (m + 1)) {
                    int index = k % 5 + pageStart + m * 5;
                    drawStackCount(g, index);
                }

            }

        }

        if ((this.scrollDirection != -1) || (this.dragging)) {
            g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        }
    }

    /**
     * Draws four page indicators 32 px apart from (137, 377), with the on image for currentTab and
     * the off image for the rest.
     */
    private void drawPageTabs(Graphics g) {
        int x = this.coords[0] + 137;
        int y = this.coords[1] + 377;
        for (int i = 0; i < 4; i++) {
            if (i == this.currentTab) {
                g.drawImage(this.pageOnImage, x, y, 3);
            } else {
                g.drawImage(this.pageOffImage, x, y, 3);
            }
            x += 32;
        }
    }

    /**
     * Puts a drag and double-click widget for the goods at its slotIndex cell, replacing any
     * widget already stored there.
     */
    public void addGoods(Goods goods) {
        short index = goods.slotIndex;

        short[] pos = new short[]{this.slotOffsets[index][0], this.slotOffsets[index][1]};
        this.slots[index].widget = GameUtils.createGoodsWidget(goods.icon, pos);

        this.slots[index].widget.setDoubleClickMode(true);

        this.slots[index].widget.setDragMode(true);
        // Other methods cast this listener to GoodsListener to reach the goods, so the listener
        // set here has to be one.
        this.slots[index].widget.setTouchListener(new GoodsDragListener(this, goods));
    }

    /**
     * Clamps scrollX to the range from three page widths left to zero (-1035 to 0), and returns
     * whether it had to clamp: 20 becomes 0 and -1100 becomes -1035.
     */
    private boolean scrollPage() {
        boolean result = true;
        if (this.scrollX > 0) {
            this.scrollX = 0;
        } else {
            short pageOffset = (short) (this.pageWidth * -3);
            if (this.scrollX < pageOffset) {
                this.scrollX = pageOffset;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Handles a press inside the cell area; outside it returns false so the caller can try the
     * coin and the buttons.
     */
    private boolean handleCellTouch(short x, short y, int action) {
        boolean consumed = false;
        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);
        if (!inGrid(localX, localY)) {
            consumed = false;
        } else {
            consumed = true;
            // The start point and scroll are recorded only when no swipe is settling, and a new
            // press also asks onUpdate to cancel any current selection.
            if (this.scrollDirection == -1) {
                this.pressTime = System.currentTimeMillis();
                this.touchDownX = x;
                this.touchDownY = y;
                this.dragStartScrollX = this.scrollX;
                this.pendingRefresh = true;
            }
            // Cells are found with 64 px cells, 5 px gaps, the visible column window, 4 rows and 5
            // columns, taking the current scroll into account.
            byte cell = GoodsShopPanel.findSlotAt(this.slotOffsets, this.scrollX, this.scrollY, 64, 64, localX, localY, 5, 5, this.pageRowStart, this.pageRowEnd, 4, 5);

            if ((cell >= 0) && (cell < this.slots.length)) {
                if (this.slots[cell].widget != null) {
                    short itemX = (short) (localX - this.scrollX);
                    short itemY = (short) (localY - this.scrollY);
                    this.slots[cell].widget.onInput(itemX, itemY, action);
                }
            }
        }
        return consumed;
    }

    /**
     * Turns moves after a grid press into either an item pickup or a scroll; it does nothing until
     * handleCellTouch has set pressTime.
     */
    private boolean handleCellDrag(short x, short y, int action) {
        boolean consumed = false;
        if (this.pressTime == -1) {
            consumed = false;
        } else {
            short localX = (short) (x - this.coords[0]);
            short localY = (short) (y - this.coords[1]);
            // A long press picks up the item; otherwise movement scrolls the page
            if (!this.dragging && System.currentTimeMillis()
                    - this.pressTime > 230L) {
                // After 230 ms without scrolling, the move picks up the item under the finger; if
                // that cell is empty, this move does nothing, since the else branch is not
                // reached.
                byte cell = GoodsShopPanel.findSlotAt(this.slotOffsets, this.scrollX, this.scrollY, 64, 64, localX, localY, 5, 5, this.pageRowStart, this.pageRowEnd, 4, 5);

                if ((cell >= 0) && (cell < this.slots.length)
                        && (this.slots[cell].widget != null)) {
                    this.pendingSelect = true;
                    this.pendingSlot = cell;
                    setSelected(cell);
                    short itemX = (short) (localX - this.scrollX);
                    short itemY = (short) (localY - this.scrollY);
                    this.slots[cell].widget.onInput(itemX, itemY, action);
                    this.scrolling = true;
                }
            } else if ((Math.abs(this.touchDownX - x) > 8)
                    || (Math.abs(this.touchDownY - y) > 8)) {
                // Scrolling needs more than 8 px of travel on either axis before the long-press
                // time; the scroll then follows each move's x delta and is clamped.
                this.dragging = true;
                this.scrollX = (short) (this.scrollX + (x - this.touchDownX));

                // The touch point is reset after each step, so the next move adds only its own
                // delta.
                scrollPage();
                this.touchDownX = x;
                this.touchDownY = y;
                this.pendingRefresh = true;
            }
            consumed = true;
        }
        return consumed;
    }

    /**
     * Ends a grid press: after a scroll it sorts the swipe by speed and distance, otherwise it
     * resolves a tap on a cell; it returns true only for the scroll case.
     */
    private boolean handleCellRelease(short x, short y, int action) {
        boolean consumed = false;
        long pressedAt = this.pressTime;
        // pressTime is cleared first so later moves no longer scroll or pick up items, while the
        // old value still times the flick.
        this.pressTime = -1;
        if (this.dragging) {
            int offset = Math.abs(this.scrollX - this.dragStartScrollX);

            // A move of more than 16 px within 170 ms, or more than half a page (172 px), gives
            // direction 1 if the page moved right and 0 if it moved left; shorter moves give 2 or
            // 3.
            if (offset != 0) {
                if ((System.currentTimeMillis() - pressedAt < 170L)
                        && (offset > 16)) {
                    this.scrollDirection = (byte) (this.scrollX > this.dragStartScrollX ? 1
                            : 0);
                } else if (offset > this.pageWidth >> 1) {
                    this.scrollDirection = (byte) (this.scrollX > this.dragStartScrollX ? 1
                            : 0);
                } else {
                    this.scrollDirection = (byte) (this.scrollX > this.dragStartScrollX ? 2
                            : 3);
                }

            }

            this.dragging = false;
            this.scrolling = false;
            consumed = true;
        } else {
            // x and y are already relative to the widget here, as the release handler passes them.
            byte cell = GoodsShopPanel.findSlotAt(this.slotOffsets, this.scrollX, this.scrollY, 64, 64, x, y, 5, 5, this.pageRowStart, this.pageRowEnd, 4, 5);

            if ((cell >= 0) && (cell < this.slots.length)) {
                if (this.slots[cell].widget != null) {
                    // Tapping a different item while something is selected sends the selected item
                    // or the coin home and clears the selection; tapping the same item, or an item
                    // when nothing is selected, selects it on the next update.
                    if ((cell != this.selectedIndex) && (this.selectedIndex != -1)) {
                        if (this.selectedIndex == -88) {
                            this.coinButton.coords[0] = this.coinPosition[0][0];
                            this.coinButton.coords[1] = this.coinPosition[0][1];
                        } else {
                            selectSlot(this.selectedIndex);
                        }
                        setSelected(-1);
                    } else {
                        this.pendingSelect = true;
                        this.pendingSlot = cell;
                        short localX = (short) (x - this.scrollX);
                        short localY = (short) (y - this.scrollY);
                        this.slots[cell].widget.onInput(localX, localY, action);
                    }
                } else if ((this.game.attPageBgWindow.selectedSlot == -1) && (this.selectedIndex == -1) && (this.slots[cell].dirty)) {
                    // An empty dirty cell becomes selected only if neither grid has a selection,
                    // and the release handler then sends the expand request for it.
                    setSelected(cell);
                } else if ((this.slots[cell].dirty) && (this.selectedIndex >= 0)) {
                    // An empty dirty cell tapped while an item is selected cancels that selection.
                    selectSlot(this.selectedIndex);
                    setSelected(-1);
                }
            }
            this.scrolling = false;
        }
        return consumed;
    }

    /**
     * Chooses a package window slot for the selected item and raises pendingDelete; (-1, -1) means
     * take any free slot, while other values are a screen point for pickEmptySlot. It always
     * reports the release as consumed.
     */
    private boolean handleBuyClick(short x, short y) {
        PackageWindow win = this.game.attPageBgWindow;
        if ((x == -1) && (y == -1)) {
            int freeSlot = win.findFreeSlot();
            if (freeSlot != -1) {
                this.pendingTarget = freeSlot;
                this.pendingDelete = true;
            }
        } else {
            // The item is returned to its own cell first, so it is not left where it was dropped
            // even if no target slot is found.
            selectSlot(this.selectedIndex);
            int freeSlot = win.pickEmptySlot(x, y);
            if (freeSlot >= 0) {
                this.pendingTarget = freeSlot;
                this.pendingDelete = true;
            }
        }
        return true;
    }

    /**
     * Draws one slot's quality backdrop and its item; empty or hidden widgets draw nothing.
     */
    private void drawGoodsAt(Graphics g, int index) {
        if ((this.slots[index].widget == null) || (!this.slots[index].widget.visible)) {
            return;
        }
        GoodsListener listener = (GoodsListener) this.slots[index].widget.getTouchListener();

        Goods goods = listener.goods;
        int drawX = this.coords[0] + this.scrollX;
        int drawY = this.coords[1] + this.scrollY;
        int posX = drawX + this.slotOffsets[index][0];
        int posY = drawY + this.slotOffsets[index][1];
        // Goods with grade above 0 get the shared backdrop sprite tinted with their quality
        // colour, drawn 4 px left and 7 px up.
        if (goods.grade > 0) {
            GameUtils.writeInt(this.goodsBlueAnim.getSprite(), goods.getQualityColor());
            this.goodsBlueAnim.draw(g, posX - 4, posY - 7, null);
            // The tint is written back to -1 after drawing, so the next cell using the shared
            // sprite starts untinted.
            GameUtils.writeInt(this.goodsBlueAnim.getSprite(), -1);
        }
        // The dragged item is skipped here because drawGrid paints it scaled at the finger
        // afterwards.
        if ((!this.draggingItem) || (this.selectedIndex != index)) {
            this.slots[index].widget.paintAt(g, (short) drawX, (short) drawY, null);
        }
    }

    /**
     * Draws the quantity at the cell's bottom-right corner, 64 px from its origin; quantities of 1
     * or less draw nothing.
     */
    private void drawStackCount(Graphics g, int index) {
        if ((this.slots[index].widget == null)
                || (!this.slots[index].widget.visible)) {
            return;
        }
        GoodsListener listener = (GoodsListener) this.slots[index].widget.getTouchListener();

        Goods goods = listener.goods;
        int drawX = this.coords[0] + this.scrollX;
        int drawY = this.coords[1] + this.scrollY;
        int posX = drawX + this.slotOffsets[index][0];
        int posY = drawY + this.slotOffsets[index][1];
        if (goods.quantity <= 1) {
            return;
        }
        g.setColor(-1);
        g.drawText(String.valueOf(goods.quantity), posX + 64,
                posY + 64, 40);
    }

    /**
     * Dirty slots use lockedCell and the others use gridCell, both drawn at the scrolled cell
     * origin.
     */
    private void drawCellFrame(Graphics g, int index) {
        SpritePlayer player = this.slots[index].dirty ? this.lockedCell : this.gridCell;

        player.draw(g, this.coords[0] + this.scrollX + this.slotOffsets[index][0], this.coords[1] + this.scrollY + this.slotOffsets[index][1], null);
    }

    /**
     * Returns the widget's own coords array rather than a copy, so changes made by a caller move
     * this widget.
     */
    @Override
    public short[] getAnchor() {
        return this.coords;
    }

    /**
     * Returns the lowest slot that is empty and not dirty, or -1 when every slot is filled or
     * dirty.
     */
    public int findEmptySlot() {
        for (int i = 0; i < this.slots.length; i++) {
            if ((this.slots[i].widget == null) && (!this.slots[i].dirty)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isVisible3() {
        return this.visible3;
    }

    public void setVisible3(boolean visible3) {
        this.visible3 = visible3;
    }

    /**
     * Tests a widget-relative point against the cell area: x from 15 to pageWidth + 15 (360) and y
     * from 81 to 352, the bottom edge of the fourth row (81 + 3 × 69 + 64).
     */
    private boolean inGrid(short x, short y) {
        return (x >= 15) && (x <= this.pageWidth + 15) && (y >= 81) && (y <= 352);
    }
}
