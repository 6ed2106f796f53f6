/*
 * Runs an NPC shop window where goods taken from the package window are placed on a paged board,
 * totalled in gold and sold together. Touches arrive through onChildTouch, whose handlers mostly
 * record flags and positions. onUpdate, called each frame, acts on those flags in a fixed order,
 * sends requests through GameController and animates page slides. paint draws the board, drop
 * highlight, buttons, gold total and info panel. placedGoods and originalSlotIds are parallel
 * lists: the same index holds a placed good and the package slot it came from, and items holds the
 * widget on each board slot.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * NPC shop panel.
 * Scrollable goods grid (2 rows x 4 columns per page),
 * hover preview, page navigation, drag support.
 * Extends {@link NpcOptionPanel} for the info/options area.
 */
public class ShopPanel extends NpcOptionPanel {

    // ---- Layout constants ----
    private static final short[][] BUTTON_BOUNDS = {
        {111, 402, 50, 18}, {161, 402, 50, 18}, {211, 402, 50, 18}
    };

    /** Slot that was tapped again while selected. */
    public int pendingEditIndex;
    /** Re-run the drop target hit test on next update. */
    private boolean needsHitTest;
    /** An entry of the option list was chosen. */
    private boolean pendingSelect;
    /** A side button was released over itself. */
    private boolean pendingAction;
    /** Pending return of the selected item to the package. */
    private boolean pendingRemove;
    /** True when a drag threshold has been exceeded. */
    private boolean dragging;
    /** Touch position of the last drag step. */
    private short touchStartX;
    /**
     * Together with touchStartX, the position of the last drag step; compared against the current
     * touch to detect an 8 px move.
     */
    private short touchStartY;
    /** Board position at time of touch-down (for drag algorithm). */
    private short preDragBoardX;
    /** Index of the slot that was touched. */
    protected int touchedIndex;
    /** Pixel offset of the board from boardX=0, boardY=0. */
    public short boardX, boardY;
    /**
     * Range of visible board columns, the first included and the last excluded; set from boardX in
     * updateScroll and passed to every findSlotAt call.
     */
    public byte firstRow, lastRow;
    /** Goods grid items arranged to align with slots. */
    public UiButton[] items = null;
    /**
     * Each board slot's x, y offset inside the board, indexed like items.
     */
    public short[][] slotPositions = null;
    /** Side buttons: Sell / Package. */
    public UiButton[] buttons = null;
    /**
     * Side button positions in panel coordinates, indexed like buttons.
     */
    public short[][] buttonPositions = null;
    /** Index of the currently selected slot (-1 = none). */
    public int selectedSlot = -1;
    /** Index of the currently pressed button (-1 = none). */
    public int pendingButton = -1;
    /** Package slot each placed good came from. */
    public ArrayList originalSlotIds = null;
    /** Goods currently placed on the board. */
    public ArrayList placedGoods = null;
    private SpritePlayer boardAnim = null;
    public int moveCount = 0;
    /** True when hover preview is active. */
    private boolean showingPreview = false;
    /** Touch-up has to be processed on next update. */
    private boolean pendingRelease = false;
    /**
     * Scale applied to the selected item while it is previewed during a drag.
     */
    private byte transformScale = 2;
    /** Slot index being previewed. */
    private byte hoverSlot = 0;
    /** Total gold value of items placed for sale. */
    private int totalGold = 0;
    /** Grade overlay (blue grade). */
    private SpritePlayer blueGoodsAnim = null;
    /** Grade overlay (green grade). */
    private SpritePlayer greenGoodsAnim = null;
    /** Pending deselect on next update. */
    private boolean pendingClear = false;
    /** Touch went to the option list. */
    protected boolean scrollHit = false;
    /** A slot was picked by a touch. */
    protected boolean pendingOpen = false;
    /** Touch went to a side button. */
    protected boolean buttonHit = false;
    /** Touch started outside the panel. */
    private boolean touchBlocked = false;
    /**
     * Passed to buildSlotGrid in setupLayout.
     */
    private byte pageSize = 1;
    /**
     * Number of pages; sets the scroll limit in clampBoard and the number of dots in animateClip.
     */
    private byte pageCount = 1;
    /**
     * Page shown at rest; changed only when a slide to another page completes or the board is
     * clamped.
     */
    private byte currentPage = 0;
    /** Active page indicator (round dot image). */
    private Image pageOnImage = null;
    private Image pageOffImage = null;
    /** Page width in pixels (364 px = one full page). */
    private int pageWidth = 364;
    /** Pending slide: 0 = next page, 1 = previous page, 2/3 = back to current page, -1 = idle. */
    private byte pendingSlide = -1;
    /**
     * Slot background sprite, drawn under every visible slot.
     */
    private SpritePlayer slotAnim = null;
    /** Timestamp when touch started (-1 if inactive). */
    private long touchTime = -1L;
    /** A selected slot was tapped again. */
    public boolean pendingEdit = false;

    // =========================================================================
    //  Construction
    // =========================================================================

    public ShopPanel(String originalPosition, short[] position, short[] contentSize) {
        super(originalPosition, position, contentSize);

        // Side button positions
        buttonPositions = new short[2][2];
        // Places the two buttons 243 px apart on one row: index 0 at (39, 425) and index 1 at
        // (282, 425), in panel coordinates.
        for (int i = 0, bx = 39; i < 2; i++, bx += 243) {
            buttonPositions[i][0] = (short) bx;
            buttonPositions[i][1] = 425;
        }

        // Decorative sprites
        ResCache cache = AppConfig.getResCache();
        // This board sprite is only played and updated in onUpdate while a slot is selected.
        boardAnim = new SpritePlayer(
               cache.load(AppState.uiPath + "ui_game/shangcheng1.anm"));
        boardAnim.setSequence(1);
        blueGoodsAnim = new SpritePlayer(
                cache.load(AppState.uiPath + "ui_game/goods_blue.anm"));
        greenGoodsAnim = new SpritePlayer(
                cache.load(AppState.uiPath + "ui_game/goods_green.anm"));

        // Side buttons: Sell (index 1) and Package (index 0)
        Context ctx = AppConfig.getContext();
        buttons = new UiButton[2];
        // The sell button's listener handles no callbacks; the sale runs from onUpdate when a
        // release over this button sets pendingAction with pendingButton 1.
        buttons[1] = new UiButton(
                ctx.getString(R.string.npc_operate_cs), "ui_game/pge_operate_button_bg.anm", buttonPositions[1]);
        buttons[1].setTextSize(20);
        buttons[1].setTouchListener(new ShopPanelListener(this));
        WidgetManager.getInstance().registerWidget(buttons[1]);

        // Opening the package window also runs through pendingAction, with pendingButton 0, so
        // this listener does nothing itself.
        buttons[0] = new UiButton(
                ctx.getString(R.string.pause_package), "ui_game/pge_operate_button_bg.anm", buttonPositions[0]);
        buttons[0].setTextSize(20);
        buttons[0].setTouchListener(new NoopTouchListener(this));
        WidgetManager.getInstance().registerWidget(buttons[0]);

        // Goods
        originalSlotIds = new ArrayList();
        placedGoods = new ArrayList();

        // setupLayout must run here: it builds slotPositions, items and slotAnim, which onUpdate
        // and paint use without null checks.
        setupLayout();
        scene.windowList.add(this);
    }

    // =========================================================================
    //  Touch
    // =========================================================================

    @Override
    protected boolean onChildTouch(short x, short y, int event) {
        boolean consumed = false;
        if (visible && !disabled) {
            // Judging by the handlers, event 0 starts a touch, 2 moves it and 1 ends it: the first
            // records the touch start, the second drags, the third sets pendingRelease. Nothing is
            // consumed while hidden or disabled.
            if (event == 2) {
                consumed = handleRightClick(x, y, event);
            } else if (event == 0) {
                consumed = handleLeftClick(x, y, event);
            } else if (event == 1) {
                consumed = handleMiddleClick(x, y, event);
            }
        }
        return consumed;
    }

    @Override
    protected void onUpdate() {
        if (visible) {
            // Scrolling runs first, so the flag handling below sees the board offset after this
            // frame's slide step.
            updateScroll();

            // Update side buttons
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null && buttons[i].visible) {
                    buttons[i].update();
                }
            }

            // Slot picked by a touch
            if (pendingOpen) {
                // Set by a long press or a tap on an occupied slot; selecting it starts the drag
                // preview on that slot.
                selectedSlot = touchedIndex;
                showPreview(selectedSlot);
                pendingOpen = false;
            }
            // Option chosen from the option list
            if (pendingSelect) {
                // Sends the chosen option's id. An option with clientFunction 53 closes the panel
                // with skipClose set, so onReset does not send the end-of-interaction request, and
                // returns before the rest of this frame's work. Any other option disables input
                // until show() runs again.
                pendingSelect = false;
                GameController.getInstance().sendRequest.sendNpcFunction(options[selectedIndex].id);
                if (options[selectedIndex].clientFunction == 53) {
                    setSkipClose(true);
                    requestClose();
                    return;
                }
                setDisabled(true);
            }

            // Hit-test for preview
            if (needsHitTest) {
                // Takes the centre of the dragged item (half of the 86 x 103 slot) in board
                // coordinates and asks findSlotAt for the slot under it, passing the slot size, 5
                // px gaps, visible columns and the 2 x 4 page layout. Example: an item at (111, 0)
                // on an unscrolled board gives the point (154, 51).
                if (selectedSlot >= 0 && selectedSlot < items.length
                        && items[selectedSlot] != null) {
                    short gx = (short) (boardX + items[selectedSlot].coords[0] + 43);
                    short gy = (short) (boardY + items[selectedSlot].coords[1] + 51);
                    hoverSlot = GoodsShopPanel.findSlotAt(slotPositions, boardX, boardY,
                            86, 103, gx, gy, 5, 5, firstRow, lastRow, 2, 4);
                }
                needsHitTest = false;
            }

            // Handle button press
            if (pendingAction) {
                if (pendingButton == 1) {
                    if (originalSlotIds.size() > 0) {
                        // ids is sized by placedGoods but filled from originalSlotIds; placeItem,
                        // returnGoods and clearContent change both lists together, so their
                        // lengths match. The request carries package slot numbers, not board
                        // slots.
                        short[] ids = new short[placedGoods.size()];
                        for (int i = 0; i < originalSlotIds.size(); i++) {
                            ids[i] = ((Short) originalSlotIds.get(i)).shortValue();
                        }
                        GameController.getInstance().sendRequest.sendSellToNpc(ids);
                        // Input stays off until the panel is shown again.
                        setDisabled(true);
                    }
                } else if (pendingButton == 0) {
                    // Package button: shows the package window if it is hidden, otherwise marks it
                    // selected.
                    if (!scene.attPageBgWindow.visible) {
                        scene.attPageBgWindow.show();
                    } else {
                        scene.attPageBgWindow.selected = true;
                    }
                }
                pendingButton = -1;
                pendingAction = false;
            }

            // Set on release when a selected item was dropped over a package slot outside the
            // panel; the good goes back to the package and the selection is cleared.
            if (pendingRemove) {
                if (selectedSlot >= 0 && selectedSlot < items.length) {
                    returnGoods(((GoodsListener) items[selectedSlot].getTouchListener()).goods);
                }
                selectedSlot = -1;
                pendingRemove = false;
            }
            // Set by handleTouchUp when the already selected slot is tapped again; handleTouchUp
            // only sets it for an occupied slot, so no bounds or null check is made before
            // returning that good.
            if (pendingEdit) {
                returnGoods(((GoodsListener) items[pendingEditIndex].getTouchListener()).goods);
                pendingEdit = false;
            }
            // Clears both slot and option selection; set by touches outside the panel, touches
            // that hit nothing, and each touch-down or drag step on the board.
            if (pendingClear) {
                selectedSlot = -1;
                selectedIndex = -1;
                pendingButton = -1;
                pendingClear = false;
            }
            // After any touch-up the preview ends and the selected item is snapped back to its own
            // slot position.
            if (pendingRelease) {
                showingPreview = false;
                if (selectedSlot >= 0 && items.length > selectedSlot && items[selectedSlot] != null) {
                    moveItemToSlot(selectedSlot);
                }
                pendingRelease = false;
            }

            optionList.update();

            // The board animation only advances while a valid slot is selected.
            if (selectedSlot >= 0 && selectedSlot < items.length) {
                boardAnim.play();
                boardAnim.update();
            }
            blueGoodsAnim.play();
            blueGoodsAnim.update();
            greenGoodsAnim.play();
            greenGoodsAnim.update();
            // slotAnim is created in setupLayout, so it exists from construction until onRelease.
            slotAnim.play();
            slotAnim.update();
        }
    }

    // =========================================================================
    //  Paint
    // =========================================================================

    @Override
    public void paint(Graphics g) {
        if (visible) {
            // Board contents are drawn over the base panel, then the page dots, highlight, buttons
            // and gold, and last the info panel so it lies on top.
            super.paint(g);
            drawExtras(g);
            animateClip(g);

            // Drop target highlight
            if (showingPreview && selectedSlot >= 0 && items[selectedSlot] != null
                    && hoverSlot >= 0 && hoverSlot != selectedSlot) {
                // Drop highlight is drawn only while a selected item is dragged over a different
                // slot; hoverSlot comes from the hit test in onUpdate.
                int px = coords[0] + boardX + slotPositions[hoverSlot][0];
                int py = coords[1] + boardY + slotPositions[hoverSlot][1];
                g.setColor(-2013200640);
                g.drawFrame(px, py, 86, 103);
                g.setColor(-16711936);
                g.drawRect(px - 172, py + 51, 172 + (px + 86), 51 + py);
                g.drawRect(px + 43, py - 206, px + 43, py + 103 + 206);
            }

            // Side buttons
            buttons[1].paintAt(g, coords[0], coords[1], null);
            buttons[0].paintAt(g, coords[0], coords[1], null);

            // Gold display
            int gx = coords[0] + 143;
            int gy = coords[1] + 437;
            g.setColor(-16777216);
            g.drawFrame(gx, gy, 112, 27);
            g.setColor(-3558022);
            g.clearRect(gx, gy, 112, 27);
            // totalGold is raised by placeItem, lowered by returnGoods and set to 0 by
            // returnAllGoods and clearContent.
            String goldText = totalGold + AppConfig.getContext().getString(R.string.gold);
            g.setColor(-1);
            g.drawText(goldText, gx + 56, gy + 13, 3);

            // Info panel of the selected item
            if (selectedSlot >= 0 && items[selectedSlot] != null) {
                // The info panel shows only when no drag preview is active. It starts just right
                // of the selected slot; if its 249 px width would pass the screen edge it moves to
                // the slot's left. Example: slot x 300 on a 600 px screen gives 386, 386 + 249 >
                // 600, so x becomes 300 - 249 = 51.
                int hx = coords[0] + boardX + slotPositions[selectedSlot][0];
                int hy = coords[1] + boardY + slotPositions[selectedSlot][1];
                if (!showingPreview) {
                    hx += 86;
                    if (hx + 249 > scene.screenWidth) {
                        hx -= 86;
                        hx -= 249;
                    }
                    drawHoverInfo(g, hx, getPosition()[1]);
                }
            }
        }
    }

    /**
     * Uses the selected slot's good; callers must already have checked that items[selectedSlot] is
     * non-null.
     */
    private void drawHoverInfo(Graphics g, int hx, int hy) {
        GoodsListener gl = (GoodsListener) items[selectedSlot].getTouchListener();
        scene.drawEffectsBelow(g, hx, hy, gl.goods.descriptionLines);
    }

    // =========================================================================
    //  Lifecycle
    // =========================================================================

    @Override
    protected void onRelease() {
        // Goods are returned before the buttons and arrays are dropped, because returnGoods reads
        // items and the package window slots.
        returnAllGoods();
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null) {
                    buttons[i].detach();
                    buttons[i] = null;
                }
            }
            buttons = null;
        }
        slotPositions = null;
        buttonPositions = null;
        if (boardAnim != null) {
            boardAnim.dispose();
            boardAnim = null;
        }
        if (slotAnim != null) {
            slotAnim.dispose();
            slotAnim = null;
        }
        if (blueGoodsAnim != null) {
            blueGoodsAnim.dispose();
            blueGoodsAnim = null;
        }
        if (greenGoodsAnim != null) {
            greenGoodsAnim.dispose();
            greenGoodsAnim = null;
        }
    }

    @Override
    protected void onReset() {
        selectedSlot = -1;
        selectedIndex = -1;
        // skipClose is set only on the clientFunction 53 option path in onUpdate; it is consumed
        // here once, otherwise closing sends the end-of-interaction request.
        if (getSkipClose()) {
            setSkipClose(false);
        } else {
            GameController.getInstance().sendRequest.sendEndNpcInteraction();
        }
        if (scene.playerRole.hasTarget()) {
            scene.playerRole.setTargetId(Long.MAX_VALUE);
        }
        // Placed goods go back to the package on reset, and the attribute tab and player input
        // that show() turned off are turned back on.
        returnAllGoods();
        scene.attributeTabWindow.setEnabled(true);
        scene.playerRole.setActive(true);
    }

    @Override
    public void show() {
        // Resets the board to page 0 with columns 0 to 4 visible; placed goods are kept, since
        // nothing here empties placedGoods.
        setVisible(true);
        selected = true;
        selectedIndex = -1;
        boardX = 0;
        boardY = 0;
        currentPage = 0;
        firstRow = 0;
        lastRow = (byte) (firstRow + 4);
        // Showing the panel re-enables it after a sale or an option disabled it.
        setDisabled(false);
        scene.attributeTabWindow.setEnabled(false);
        scene.playerRole.setActive(false);
    }

    // =========================================================================
    //  Touch handling
    // =========================================================================

    @Override
    protected boolean handleRightClick(short x, short y, int event) {
        // Handles touch moves. A touch that began outside the panel (touchBlocked) is ignored.
        // With a selected slot the move goes to that item in board-local coordinates and a hit
        // test is queued; otherwise a touch that began on the option list or a button is consumed
        // without dragging, and any other may scroll the board.
        boolean consumed = false;
        if (!touchBlocked) {
            if (selectedSlot >= 0) {
                if (items[selectedSlot] != null) {
                    short rx = (short) (x - coords[0]);
                    short ry = (short) (y - coords[1]);
                    short lx = (short) (rx - boardX);
                    short ly = (short) (ry - boardY);
                    items[selectedSlot].onInput(lx, ly, event);
                    needsHitTest = true;
                }
                consumed = true;
            } else {
                consumed = buttonHit ? true : (scrollHit ? true : onBoardDrag(x, y, event));
            }
        }
        return consumed;
    }

    @Override
    protected boolean handleLeftClick(short x, short y, int event) {
        boolean consumed = false;
        // touchBlocked starts true and is cleared only for a touch inside the panel. Inside, the
        // board is tried first, then the option list, then the side buttons; scrollHit and
        // buttonHit remember which took the touch so move and release go to the same target.
        touchBlocked = true;
        if (!containsPoint(x, y)) {
            pendingClear = true;
        } else {
            touchBlocked = false;
            if (!onSlotTouch(x, y, event)) {
                short ox = (short) (x - coords[0]);
                short oy = (short) (y - coords[1]);
                boolean hit = optionList.onInput(ox, oy, event);
                if (hit) {
                    scrollHit = true;
                } else {
                    // pendingButton records the pressed button so the release can check that it
                    // ends over the same one.
                    byte btn = findButtonAt(ox, oy);
                    if (btn >= 0) {
                        buttonHit = true;
                        pendingButton = btn;
                        hit = buttons[btn].onInput(ox, oy, event);
                    }
                }
                // A touch inside the panel that hits nothing clears the selection.
                if (!hit) {
                    pendingClear = true;
                }
            }
            consumed = true;
        }
        return consumed;
    }

    @Override
    protected boolean handleMiddleClick(short x, short y, int event) {
        boolean consumed = true;
        // pendingRelease is set first, so the preview ends on the next update whatever the release
        // hit. A board drag is finished by handleTouchUp; otherwise the release goes to the option
        // list, then the pressed button, then the selected item.
        pendingRelease = true;
        short ox = (short) (x - coords[0]);
        short oy = (short) (y - coords[1]);
        if (!handleTouchUp(ox, oy, event)) {
            if (scrollHit) {
                scrollHit = false;
                boolean hit = optionList.onInput(ox, oy, event);
                int opt = optionList.getHoverIndex();
                // An option is chosen only if the release is still over the list and on an entry.
                if (hit && opt != -1) {
                    selectedIndex = opt;
                    pendingSelect = true;
                    return consumed;
                }
            }
            if (buttonHit) {
                buttonHit = false;
                if (pendingButton >= 0 && pendingButton < buttons.length) {
                    // The button acts only if released over itself; otherwise the press is
                    // forgotten.
                    if (buttons[pendingButton].onInput(ox, oy, event)) {
                        pendingAction = true;
                        return consumed;
                    }
                    pendingButton = -1;
                    return consumed;
                }
            }
            if (selectedSlot >= 0 && selectedSlot < items.length
                    && items[selectedSlot] != null && items[selectedSlot].visible) {
                short letx = items[selectedSlot].coords[0];
                short lety = items[selectedSlot].coords[1];
                moveItemToSlot(selectedSlot);
                // Dropped outside the panel over a package slot, the item is marked for return;
                // anywhere else outside, the selection is dropped. A touch that began outside the
                // panel never returns goods.
                if (!containsPoint(x, y)) {
                    if (touchBlocked) {
                        selectedSlot = -1;
                    } else if (scene.attPageBgWindow.hitTestSlot(x, y) >= 0) {
                        pendingRemove = true;
                    } else {
                        selectedSlot = -1;
                    }
                }
                touchBlocked = false;
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    // =========================================================================
    //  Button / layout
    // =========================================================================

    public byte findButtonAt(short x, short y) {
        // Tests each button's 76 x 40 box widened by 8 px on every side, in panel coordinates.
        // Example: button 0 at (39, 425) covers x 31 to 123 and y 417 to 473. The first match
        // wins; -1 means none.
        int result = -1;
        for (int i = 0; i < buttonPositions.length; i++) {
            if (x >= buttonPositions[i][0] - 8 && x <= buttonPositions[i][0] + 76 + 8
                    && y >= buttonPositions[i][1] - 8 && y <= buttonPositions[i][1] + 40 + 8) {
                result = i;
                break;
            }
        }
        return (byte) result;
    }

    private void showPreview(int slot) {
        hoverSlot = (byte) slot;
        showingPreview = true;
    }

    /**
     * Sets the selected item's position, not items[slot]'s, to the given slot's grid position;
     * both callers pass selectedSlot, so the item goes back to its own slot. -1 is ignored.
     */
    private void moveItemToSlot(int slot) {
        if (slot != -1) {
            items[selectedSlot].coords[0] = slotPositions[slot][0];
            items[selectedSlot].coords[1] = slotPositions[slot][1];
        }
    }

    /**
     * Each returnGoods call removes index 0 from placedGoods, so the loop ends when the list is
     * empty; the total is set to 0 afterwards.
     */
    public void returnAllGoods() {
        while (placedGoods.size() > 0) {
            returnGoods((Goods) placedGoods.get(0));
        }
        totalGold = 0;
    }

    /**
     * goods must be in placedGoods, since an index of -1 would make originalSlotIds.get throw.
     * Removes the entry from both parallel lists at the same index, gives the board widget back to
     * the package slot it came from at that slot's position, swaps its listener to SelectGoodsSlot
     * and subtracts the price.
     */
    private void returnGoods(Goods goods) {
        int idx = placedGoods.indexOf(goods);
        short curSlot = goods.slotIndex;
        short origSlot = ((Short) originalSlotIds.get(idx)).shortValue();
        placedGoods.remove(idx);
        originalSlotIds.remove(idx);
        goods.slotIndex = origSlot;
        // The widget is taken from the board slot read before slotIndex was overwritten, which is
        // why curSlot is saved first.
        scene.attPageBgWindow.slots[origSlot].widget = items[curSlot];
        items[curSlot] = null;
        scene.attPageBgWindow.slots[origSlot].widget.setPosition(
                scene.attPageBgWindow.slotPositions[origSlot][0],
                scene.attPageBgWindow.slotPositions[origSlot][1]);
        scene.attPageBgWindow.slots[origSlot].widget.setTouchListener(
                new SelectGoodsSlot(this, goods));
        totalGold -= goods.price;
    }

    /**
     * Empties the board without giving widgets back to the package: each placed good's quantity is
     * set to 0 and its board slot cleared, then both lists and the total are reset.
     */
    public void clearContent() {
        for (int i = 0; i < placedGoods.size(); i++) {
            Goods g = (Goods) placedGoods.get(i);
            g.quantity = 0;
            items[g.slotIndex] = null;
        }
        placedGoods.clear();
        originalSlotIds.clear();
        totalGold = 0;
    }

    // =========================================================================
    //  Layout / scroll
    // =========================================================================

    private void setupLayout() {
        boardX = 0;
        boardY = 0;
        // Builds slot offsets from board origin (20, 210) with 86 x 103 slots, 5 px gaps, 2 rows
        // and 4 columns, and sizes items to match; isInsideBoard uses the same origin. Page images
        // that fail to load are only logged and stay null.
        slotPositions = GoodsShopPanel.buildSlotGrid(20, 210,
                pageSize, 2, 4, 86, 103, 5, 5);
        items = new UiButton[slotPositions.length];

        slotAnim = new SpritePlayer(
                AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "shangcheng1.anm"));
        try {
            pageOnImage = AppConfig.getResCache().loadTexture(
                    AppState.getResLocation() + "img/" + "page_on.png");
            pageOffImage = AppConfig.getResCache().loadTexture(
                    AppState.getResLocation() + "img/" + "page_off.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentPage = 0;
        firstRow = 0;
        lastRow = (byte) (firstRow + 4);
    }

    /**
     * Moves the board 48 px per frame toward the target of pendingSlide: slides 0 and 2 step left,
     * 1 and 3 step right, toward the next, previous or current page. When the step would reach or
     * pass the target, the board snaps there and the slide ends. Example: next page from page 0
     * with boardX -340 gives -388 <= -364, so boardX becomes -364 and currentPage 1.
     */
    private void updateScroll() {
        int resolvedX;
        boolean moveDone;
        if (pendingSlide != -1) {
            int step = (pendingSlide == 1 || pendingSlide == 3) ? 48 : -48;
            int target = boardX + step;
            if (pendingSlide == 0) {
                resolvedX = -currentPage - 1;
                moveDone = target <= (resolvedX *= pageWidth) && resolvedX <= boardX;
            } else if (pendingSlide == 1) {
                resolvedX = -currentPage + 1;
                moveDone = target >= (resolvedX *= pageWidth) && resolvedX >= boardX;
            } else if (pendingSlide == 2) {
                resolvedX = -currentPage;
                moveDone = target <= (resolvedX *= pageWidth) && resolvedX <= boardX;
            } else {
                resolvedX = -currentPage;
                moveDone = target >= (resolvedX *= pageWidth) && resolvedX >= boardX;
            }
            if (moveDone) {
                boardX = (short) resolvedX;
                // Only real page changes update currentPage; snap-backs to the current page leave
                // it as is.
                if (pendingSlide == 0 || pendingSlide == 1) {
                    currentPage = (byte) ((-boardX) / pageWidth);
                }
                pendingSlide = -1;
            } else {
                boardX = (short) target;
            }
            // If clamping moved the board, the slide stops at the limit and currentPage is taken
            // from the clamped offset; with pageCount 1 the board is held at 0.
            if (clampBoard()) {
                currentPage = (byte) ((-boardX) / pageWidth);
                pendingSlide = -1;
            }
        }

        // 91 is one slot width plus its gap, so 4 columns span 364 px, one page. A board resting
        // between pages shows one extra column. Example: boardX -100 gives firstRow 1 and lastRow
        // 6.
        firstRow = (byte) ((-boardX) / 91);
        lastRow = (byte) (firstRow + 4);
        if (boardX % pageWidth != 0) {
            lastRow++;
        }
        // Page p holds items p*8 to p*8+7: column c is p*8+c in the top row and p*8+c+4 below.
        // When visible columns cross a page edge, the first loop covers the rest of this page and
        // the second the start of the next. Example: columns 1 to 5 update 1, 5, 2, 6, 3, 7, then
        // 8, 12, 9, 13.
        int page = firstRow / 4;
        int pageStart = page * 8;
        if (page != (lastRow - 1) / 4) {
            int pageEnd = (page + 1) * 4;
            int i;
            for (i = firstRow; i < pageEnd; i++) {
                for (int j = 0; j < 2; j++) {
                    int idx = pageStart + i % 4 + j * 4;
                    if (items[idx] != null) {
                        items[idx].update();
                    }
                }
            }
            for (i = pageEnd; i < lastRow; i++) {
                for (int j = 0; j < 2; j++) {
                    int idx = pageStart + 8 + i % 4 + j * 4;
                    if (items[idx] != null) {
                        items[idx].update();
                    }
                }
            }
        } else {
            for (int i = firstRow; i < lastRow; i++) {
                for (int j = 0; j < 2; j++) {
                    int idx = pageStart + i % 4 + j * 4;
                    if (items[idx] != null) {
                        items[idx].update();
                    }
                }
            }
        }
    }

    /**
     * Slot backgrounds and items are drawn for the same visible columns and index layout as in
     * updateScroll; the two fills run only while a slide or drag is in progress.
     */
    private void drawExtras(Graphics g) {
        if (pendingSlide != -1 || dragging) {
            g.fillRect(coords[0] + 20, coords[1] + 210, pageWidth - 5, 211);
        }
        int page = firstRow / 4;
        int pageStart = page * 8;
        if (page != (lastRow - 1) / 4) {
            int pageEnd = (page + 1) * 4;
            int i;
            for (i = firstRow; i < pageEnd; i++) {
                for (int j = 0; j < 2; j++) {
                    int idx = pageStart + i % 4 + j * 4;
                    drawSlotBackground(g, idx);
                    drawItem(g, idx);
                }
            }
            for (i = pageEnd; i < lastRow; i++) {
                for (int j = 0; j < 2; j++) {
                    int idx = pageStart + 8 + i % 4 + j * 4;
                    drawSlotBackground(g, idx);
                    drawItem(g, idx);
                }
            }
        } else {
            for (int i = firstRow; i < lastRow; i++) {
                for (int j = 0; j < 2; j++) {
                    int idx = pageStart + i % 4 + j * 4;
                    drawSlotBackground(g, idx);
                    drawItem(g, idx);
                }
            }
        }
        if (pendingSlide != -1 || dragging) {
            g.fillRect(0, 0, scene.screenWidth, scene.screenHeight);
        }
    }

    /** Draws the page indicator dots. */
    private void animateClip(Graphics g) {
        // Centres the dots on panel x 199, 32 px apart: two pages put them at 183 and 215, three
        // at 167, 199 and 231. The dot for currentPage uses pageOnImage.
        int startX;
        if (pageCount % 2 == 0) {
            startX = 183 - ((pageCount >> 1) - 1) * 32;
        } else {
            startX = 199 - (pageCount >> 1) * 32;
        }
        startX += coords[0];
        int startY = coords[1] + 432;
        for (int i = 0; i < pageCount; i++) {
            if (i == currentPage) {
                g.drawImage(pageOnImage, startX, startY, 3);
            } else {
                g.drawImage(pageOffImage, startX, startY, 3);
            }
            startX += 32;
        }
    }

    /**
     * Puts a widget from the package on the lowest board slot no placed good uses. The scan
     * restarts after each hit, so list order does not matter: slots 0, 2 and 1 in use give slot 3.
     * The good's old package slot is pushed to originalSlotIds at the same index as the good in
     * placedGoods before slotIndex is overwritten.
     */
    public void placeItem(UiButton btn) {
        Goods goods = ((GoodsListener) btn.getTouchListener()).goods;
        short slot = 0;
        boolean found = true;
        // Find the first slot not used by a placed good
        while (found) {
            found = false;
            Iterator it = placedGoods.iterator();
            while (it.hasNext()) {
                if (((Goods) it.next()).slotIndex == slot) {
                    slot++;
                    found = true;
                    break;
                }
            }
        }
        originalSlotIds.add(new Short(goods.slotIndex));
        goods.slotIndex = slot;
        placedGoods.add(goods);
        items[slot] = btn;
        totalGold += goods.price;
        // On the board the widget uses double-click mode and an EquipGoodsSlot listener;
        // returnGoods swaps it back to SelectGoodsSlot.
        items[slot].setDoubleClickMode(true);
        items[slot].setPosition(slotPositions[slot][0], slotPositions[slot][1]);
        items[slot].setTouchListener(new EquipGoodsSlot(this, goods));
    }

    // =========================================================================
    //  Touch helpers
    // =========================================================================

    private boolean onSlotTouch(short x, short y, int eventType) {
        // On a touch down in the board area, records time, position and board offset for the drag
        // and flick tests unless a slide is running, and forwards the touch to the item under it
        // in board-local coordinates. Every touch in the area is consumed, even on an empty slot.
        boolean consumed = false;
        short lx = (short) (x - coords[0]);
        short ly = (short) (y - coords[1]);
        if (isInsideBoard(lx, ly)) {
            consumed = true;
            if (pendingSlide == -1) {
                touchTime = System.currentTimeMillis();
                touchStartX = x;
                touchStartY = y;
                preDragBoardX = boardX;
                pendingClear = true;
            }
            byte slot = GoodsShopPanel.findSlotAt(slotPositions, boardX, boardY,
                    86, 103, lx, ly, 5, 5, firstRow, lastRow, 2, 4);
            if (slot >= 0 && items[slot] != null) {
                short sx = (short) (lx - boardX);
                short sy = (short) (ly - boardY);
                items[slot].onInput(sx, sy, eventType);
            }
        }
        return consumed;
    }

    /**
     * Ignores moves with no recorded touch start. If 230 ms have passed without dragging, the move
     * selects the item under it as a long press, and later moves keep doing so instead of
     * scrolling. Otherwise a move over 8 px on either axis starts dragging and shifts the board by
     * the horizontal change since the last step, clamped to the page range.
     */
    private boolean onBoardDrag(short x, short y, int eventType) {
        boolean consumed = false;
        if (touchTime == -1L) {
            consumed = false;
        } else {
            short lx = (short) (x - coords[0]);
            short ly = (short) (y - coords[1]);
            if (!dragging && System.currentTimeMillis() - touchTime > 230L) {
                byte slot = GoodsShopPanel.findSlotAt(slotPositions, boardX, boardY,
                        86, 103, lx, ly, 5, 5, firstRow, lastRow, 2, 4);
                if (slot >= 0 && items[slot] != null) {
                    pendingOpen = true;
                    touchedIndex = slot;
                    selectedSlot = slot;
                    short sx = (short) (lx - boardX);
                    short sy = (short) (ly - boardY);
                    items[slot].onInput(sx, sy, eventType);
                }
            } else if (Math.abs(touchStartX - x) > 8 || Math.abs(touchStartY - y) > 8) {
                dragging = true;
                boardX += x - touchStartX;
                clampBoard();
                clampBoard();
                touchStartX = x;
                touchStartY = y;
                pendingClear = true;
            }
            consumed = true;
        }
        return consumed;
    }

    /**
     * Ends a board drag with a slide: a flick under 170 ms from touch down that moved over 16 px,
     * or any move over half a page (182 px), goes to the neighbouring page, 1 (previous) for a
     * rightward move and 0 for leftward; shorter moves snap back with 2 or 3. Example: 200 px in
     * 300 ms slides a page. A tap selects its item, flags pendingEdit if already selected, and
     * returns false so the release continues.
     */
    private boolean handleTouchUp(short x, short y, int eventType) {
        boolean consumed = false;
        if (dragging) {
            int diff = Math.abs(boardX - preDragBoardX);
            Logger.debug("goodsTouchUp", "offx==" + diff
                    + "\uff0cpreBoardX=" + preDragBoardX + ",goodsBoardX" + boardX);
            if (diff != 0) {
                if (System.currentTimeMillis() - touchTime < 170L && diff > 16) {
                    pendingSlide = (byte) (boardX > preDragBoardX ? 1 : 0);
                } else if (diff > pageWidth >> 1) {
                    pendingSlide = (byte) (boardX > preDragBoardX ? 1 : 0);
                } else {
                    pendingSlide = (byte) (boardX > preDragBoardX ? 2 : 3);
                }
            }
            touchTime = -1L;
            dragging = false;
            consumed = true;
        } else {
            byte slot = GoodsShopPanel.findSlotAt(slotPositions, boardX, boardY,
                    86, 103, x, y, 5, 5, firstRow, lastRow, 2, 4);
            if (slot >= 0 && items[slot] != null) {
                pendingOpen = true;
                touchedIndex = slot;
                if (selectedSlot == slot) {
                    pendingEdit = true;
                    pendingEditIndex = slot;
                }
                short sx = (short) (x - boardX);
                short sy = (short) (y - boardY);
                items[slot].onInput(sx, sy, eventType);
            }
            consumed = false;
        }
        return consumed;
    }

    /**
     * Board area in panel coordinates: x from 20 to pageWidth + 20 and y from 210 to 421, matching
     * the grid origin in setupLayout and the 211 px fill height in drawExtras.
     */
    private boolean isInsideBoard(short x, short y) {
        return x >= 20 && x <= pageWidth + 20 && y >= 210 && y <= 421;
    }

    // =========================================================================
    //  Drawing
    // =========================================================================

    private void drawItem(Graphics g, int idx) {
        // Draws a grade overlay under the item for grade2 1 or 2, then the item (scaled by
        // transformScale and shifted back by half a slot while it is the previewed selection),
        // then its name without colour tags and cut before any "(", and its price below. Example:
        // "Sword(+3)" is drawn as "Sword".
        if (items[idx] != null && items[idx].visible) {
            int bx = coords[0] + boardX + 11;
            int by = coords[1] + boardY;
            Goods goods = ((GoodsListener) items[idx].getTouchListener()).goods;
            if (goods.grade2 == 1) {
                greenGoodsAnim.draw(g, slotPositions[idx][0] + bx - 4,
                        slotPositions[idx][1] + by - 7, null);
            } else if (goods.grade2 == 2) {
                blueGoodsAnim.draw(g, slotPositions[idx][0] + bx - 10,
                        slotPositions[idx][1] + by - 12, null);
            }
            if (showingPreview && selectedSlot == idx) {
                AffineTransform xform = GameUtils.getScaleTransform(
                        transformScale, transformScale);
                short rx = (short) (items[idx].coords[0] + bx - 43 - items[idx].coords[0]);
                short ry = (short) (items[idx].coords[1] + by - 51 - items[idx].coords[1]);
                items[idx].paintAt(g, rx, ry, xform);
            } else {
                items[idx].paintAt(g, (short) bx, (short) by, null);
            }
            g.setTextSize(14.0F);
            GoodsListener gl = (GoodsListener) items[idx].getTouchListener();
            String name = GameUtils.stripColorTags(gl.goods.name);
            int cutIdx = name.indexOf("(");
            int strLen = (cutIdx != -1) ? cutIdx : name.length();
            g.drawText(name.substring(0, strLen),
                    slotPositions[idx][0] + bx + 43 - 12,
                    slotPositions[idx][1] + by + 74,
                    3);
            String goldStr = gl.goods.price + AppConfig.getContext().getString(R.string.gold);
            g.setColor(-1);
            g.drawText(goldStr, slotPositions[idx][0] + bx + 43 - 12,
                    slotPositions[idx][1] + by + 93,
                    3);
        }
    }

    /**
     * Sequence 1 marks the selected, occupied slot; every other slot uses sequence 0.
     */
    private void drawSlotBackground(Graphics g, int idx) {
        if (selectedSlot == idx && selectedSlot >= 0 && items[selectedSlot] != null) {
            slotAnim.setSequence(1);
        } else {
            slotAnim.setSequence(0);
        }
        slotAnim.draw(g, coords[0] + boardX + slotPositions[idx][0],
                coords[1] + boardY + slotPositions[idx][1], null);
    }

    /**
     * Keeps boardX between 0 and -(pageCount - 1) * pageWidth and returns true only if it had to
     * change it. Example: with 3 pages the limit is -728.
     */
    private boolean clampBoard() {
        boolean changed = true;
        if (boardX > 0) {
            boardX = 0;
        } else {
            short minX = (short) (-(pageCount - 1) * pageWidth);
            if (boardX < minX) {
                boardX = minX;
            } else {
                changed = false;
            }
        }
        return changed;
    }
}
