/*
 * Quick-use bar of five item slots in one row. It builds a goods button per slot from scene goods
 * in container type 1, paints frames, icons, counts and effects, and turns touches into use or
 * move requests. Touch handlers only set flags and indices; onUpdate consumes those flags later,
 * in a fixed order, and sends requests through the game controller. Dragging a slot outside the
 * window moves its item into a package window slot. After onRelease the slot and position arrays
 * are null, so this window must not be updated, painted or touched again.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.packets.StateManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.PropProperty;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.Iterator;

public class PropWindow extends ControlWidget {
    private GameScene scene;
    /**
     * Per-slot top-left offsets relative to the window, with [slot][0] as x and [slot][1] as y.
     */
    public short[][] slotPositions;
    /**
     * Goods buttons indexed by slot; null means the slot is empty, which findEmptySlot relies on.
     */
    public UiButton[] slots;
    /**
     * Slot currently pressed or dragged, or -1 for none. It is range-checked before use as an
     * index in most places.
     */
    public int selectedSlot;
    public SpritePlayer frameAnim;
    public SpritePlayer selectAnim;
    private boolean touchActive;
    /**
     * Time of the last accepted press in milliseconds, used to drop presses that come less than
     * 120 ms later.
     */
    private long lastPressTime;
    private byte rowCount;
    /**
     * Package window slot that the selected item moves to when moveRequested is handled.
     */
    private int targetSlot;
    /**
     * Result of the last slotAt probe under the dragged button's centre, or -1 when no slot was
     * hit.
     */
    private byte hitSlot;
    private boolean layoutRequested;
    private boolean removeRequested;
    private boolean slotPressed;
    private boolean moveRequested;
    /**
     * Set by SlotGoodsListener on a drag, together with useSlot, which holds the goods' slot index
     * to use on the next update.
     */
    boolean useRequested;
    int useSlot;
    private boolean hitTestPending;
    private int pressedSlot;
    /**
     * One effect player per slot; it is restarted to play once without looping whenever goods are
     * placed in that slot.
     */
    private SpritePlayer[] slotEffects;

    public PropWindow(String text, short[] coords, short[] size) {
        super(text, coords, size);
        slots = null;
        slotPositions = null;
        selectedSlot = -1;
        frameAnim = null;
        selectAnim = null;
        touchActive = false;
        rowCount = 2;
        hitSlot = 0;
        layoutRequested = false;
        slotEffects = null;
        removeRequested = false;
        slotPressed = false;
        moveRequested = false;
        useRequested = false;
        scene = GameController.getInstance().gameScene;
        int slotCount = 5;
        slotPositions = new short[slotCount][2];
        int i = 0;
        while (i < slotPositions.length) {
            // Slots are spaced 50 px apart starting at x = 44, all at y = 6, so slot 2 sits at
            // (144, 6).
            int col = i % 5;
            slotPositions[i][0] = (short) ((col * 50) + 44);
            slotPositions[i][1] = 6;

            i++;
        }
        slots = new UiButton[slotPositions.length];
        ResCache cache = AppConfig.getResCache();
        slotEffects = new SpritePlayer[slotPositions.length];
        int j = 0;
        while (j < slotPositions.length) {
            SpritePlayer effect = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_texiao.anm").toString()));
            slotEffects[j] = effect;

            j++;
        }
        frameAnim = new SpritePlayer(cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_kuang.anm").toString()));
        // Frame and selection animations start at once; selectAnim is only advanced while a slot
        // is selected.
        frameAnim.play();
        selectAnim = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("hui_skill_select.anm").toString()));
        selectAnim.play();
        setText("PropWindow");
    }

    /**
     * Adds a slot button for every goods in container type 1 and counts each one in the
     * controller's loadedCount. goods.slotIndex must be in 0..4, because addGoodsSlot uses it
     * directly as an array index.
     */
    public void addGoodsItems() {
        this.scene.goodsMap.keySet();
        Iterator itr = this.scene.goodsMap.values().iterator();
        while (itr.hasNext()) {
            Goods goods = (Goods) itr.next();
            if (goods.containerType == 1) {
                addGoodsSlot(goods);
                GameController.getInstance().loadedCount++;
            }
        }
    }

    /**
     * Action 2 goes to forwardTouch, 0 to handlePress and 1 to handleRelease. Other actions, and
     * any touch while hidden, return false so the touch is not consumed.
     */
    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        if (visible) {
            if (action == 2) {
                return forwardTouch(x, y, action);
            }
            if (action == 0) {
                return handlePress(x, y, action);
            }
            if (action == 1) {
                return handleRelease(x, y, action);
            }
            return false;
        }
        return false;
    }

    /**
     * Handles the flags set by touch handlers in this order: hit test, move, use, layout, remove.
     * The move step resets selectedSlot to -1, so a layout or remove request raised in the same
     * frame finds no slot to lay out.
     */
    @Override
    protected void onUpdate() {
        if (visible) {
            for (int i = 0; i < slots.length; i++) {
                // Effects advance for every slot, including empty ones, while buttons update only
                // when present and visible.
                slotEffects[i].update();

                if (slots[i] != null && slots[i].visible) {
                    slots[i].update();
                }
            }
            if (selectedSlot >= 0) {
                selectAnim.update();
            }
            if (hitTestPending) {
                if (!(selectedSlot < 0 || selectedSlot >= slots.length || slots[selectedSlot] == null)) {
                    // The probe point is the button's position plus 24, the centre of a 48-px
                    // slot. For example, a button at (94, 6) tests (118, 30), which slotAt maps to
                    // slot 1.
                    short childX = (short) (slots[selectedSlot].coords[0] + 24);
                    short childY = (short) (slots[selectedSlot].coords[1] + 24);
                    hitSlot = slotAt(childX, childY);
                }
                hitTestPending = false;
            }
            if (moveRequested) {
                // Sends a move from container 1 at selectedSlot to targetSlot, then clears the
                // selection.
                GameController.getInstance().sendRequest.sendMoveItem((byte) 1, (short) selectedSlot, (short) targetSlot);
                selectedSlot = -1;
                moveRequested = false;
            }
            if (useRequested) {
                if (!(slots[useSlot] == null)) {
                    Goods goods = ((GoodsListener) slots[useSlot].getTouchListener()).goods;
                    // Only goods that carry the direct_use flag are used. In the special state,
                    // goods of class SPECIAL or POTION are refused with a tip message instead of a
                    // request.
                    if (PropProperty.direct_use.hasFlag(goods.additionProperty)) {
                        if (StateManager.getInstance().isSpecialState() && (goods.getClazz() == Goods.Clazz.SPECIAL.ordinal() || goods.getClazz() == Goods.Clazz.POTION.ordinal())) {
                            GameUtils.showMessage(R.string.trials_tip);
                        } else {
                            GameController.getInstance().sendRequest.sendUseItem((byte) 1, goods.slotIndex);
                            selectedSlot = -1;
                            if (GameUtils.hasRestrictedWord(goods.name)) {
                                AppState.soundManager.playOnce("yaoshui");
                                scene.playerRole.addEffect((byte) -76);
                            }
                        }
                    }
                }
                // The flag is cleared whether or not the item was used, so a refused use is not
                // retried.
                useRequested = false;
            }
            if (layoutRequested) {
                if (!(selectedSlot < 0 || selectedSlot >= slots.length || slots[selectedSlot] == null)) {
                    layoutSlot(selectedSlot);
                }
                layoutRequested = false;
            }
            // A remove request puts the selected button back in its slot and drops both the
            // selection and the touch state.
            if (removeRequested) {
                if (!(selectedSlot < 0 || selectedSlot >= slots.length || slots[selectedSlot] == null)) {
                    layoutSlot(selectedSlot);
                }
                touchActive = false;
                selectedSlot = -1;
                removeRequested = false;
            }
        }
    }

    @Override
    public void paint(Graphics graphics) {
        // The selection highlight is drawn first, so slot frames and icons appear over it.
        if (visible) {
            if (selectedSlot >= 0 && selectedSlot < slotPositions.length) {
                int selectX = coords[0] + slotPositions[selectedSlot][0];
                int selectY = coords[1] + slotPositions[selectedSlot][1];
                selectAnim.draw(graphics, selectX, selectY, null);
            }
            for (int i = 0; i < slotPositions.length; i++) {
                int slotX = coords[0] + slotPositions[i][0];
                int slotY = coords[1] + slotPositions[i][1];
                frameAnim.draw(graphics, slotX, slotY, null);
                // For filled, visible slots, the icon is painted at 0.9 scale, followed by a
                // quantity label when the count is above 1 and then the slot effect.
                if (slots[i] != null && slots[i].visible) {
                    AffineTransform transform = GameUtils.getScaleTransform(0.9f, 0.9f);
                    slots[i].paintAt(graphics, (short) (coords[0] - 4), (short) (coords[1] - 4), transform);
                    GoodsListener listener = (GoodsListener) slots[i].getTouchListener();
                    if (listener.goods.quantity > 1) {
                        graphics.setColor(-1);

                        // The count is placed 48 px right of and below the slot origin, at the
                        // slot's bottom-right corner.
                        graphics.drawText(new StringBuilder(String.valueOf(listener.goods.quantity)).toString(), coords[0] + slotPositions[i][0] + 48, coords[1] + slotPositions[i][1] + 48, 40);
                    }
                    int effectX = coords[0] + slotPositions[i][0];
                    int effectY = coords[1] + slotPositions[i][1];
                    slotEffects[i].draw(graphics, effectX, effectY, null);
                }
            }
        }
    }

    @Override
    protected void onReset() {
        this.selectedSlot = -1;
    }

    @Override
    public void dragTo(short x, short y) {
    }

    @Override
    protected void onRelease() {
        // Detaches and nulls every slot button, then disposes each animation; the null checks skip
        // players that are already gone.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                slots[i].detach();
                slots[i] = null;
            }
        }
        slots = null;
        slotPositions = null;
        if (selectAnim != null) {
            selectAnim.dispose();
            selectAnim = null;
        }
        if (frameAnim != null) {
            frameAnim.dispose();
            frameAnim = null;
        }
        if (slotEffects != null) {
            for (int i = 0; i < slotEffects.length; i++) {
                if (slotEffects[i] != null) {
                    slotEffects[i].dispose();
                    slotEffects[i] = null;
                }
            }
            slotEffects = null;
        }
    }

    @Override
    public void show() {
        setVisible(true);
        // An index of -1 leaves selection unchanged; otherwise showing the window also marks it
        // selected.
        if (this.index != -1) {
            this.selected = true;
        }
    }

    /**
     * Moves slot i's button back to its home offset, undoing any drag. An index of -1 is ignored,
     * but any other index needs a non-null button.
     */
    public void layoutSlot(int i) {
        if (i != -1) {
            slots[i].coords[0] = slotPositions[i][0];
            slots[i].coords[1] = slotPositions[i][1];
        }
    }

    /**
     * Returns true while a slot is selected, even if its button is hidden or missing, so the touch
     * stays with this window. Coordinates are made window-relative before forwarding, and
     * hitTestPending makes the next update recompute hitSlot.
     */
    private boolean forwardTouch(short x, short y, int action) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        if ((selectedSlot >= 0) && (selectedSlot < slots.length)) {
            if ((slots[selectedSlot] != null) && (slots[selectedSlot].visible)) {
                short localX = (short) (x - coords[0]);
                short localY = (short) (y - coords[1]);
                slots[selectedSlot].onInput(localX, localY, action);
                hitTestPending = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Presses outside the window request removal of the selection and are not consumed. A press
     * within 120 ms of the last accepted one is swallowed without updating lastPressTime: with
     * presses at 0, 100 and 130 ms, the second is dropped and the third accepted.
     */
    private boolean handlePress(short x, short y, int action) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        if (!containsPoint(x, y)) {
            this.removeRequested = true;
            return false;
        }
        if (System.currentTimeMillis() - lastPressTime < 120) {
            return true;
        }
        lastPressTime = System.currentTimeMillis();
        short localX = (short) (x - coords[0]);
        short localY = (short) (y - coords[1]);
        byte slot = slotAt(localX, localY);
        // A press on a filled, visible slot selects it. A press inside the window on an empty
        // slot, or between slots, clears the selection through removeRequested but is still
        // consumed.
        if (slot >= 0 && slots[slot] != null && slots[slot].visible) {
            slots[slot].onInput(localX, localY, action);
            slotPressed = true;
            pressedSlot = slot;
            selectedSlot = slot;
            return true;
        }
        this.removeRequested = true;
        return true;
    }

    private boolean handleRelease(short x, short y, int action) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        // Every in-game release clears touchActive and queues a layout, even when no slot is
        // selected.
        touchActive = false;
        layoutRequested = true;
        if ((selectedSlot >= 0) && (selectedSlot < slots.length) &&
                (slots[selectedSlot] != null) && (slots[selectedSlot].visible)) {
            // Releasing inside the window only passes the release to the button; the queued layout
            // then puts the button back in place.
            if (containsPoint(x, y)) {
                short localX = (short) (x - coords[0]);
                short localY = (short) (y - coords[1]);
                slots[selectedSlot].onInput(localX, localY, action);
                return true;
            }
            // Releasing outside targets the package slot under the point if that slot is not
            // dirty, otherwise the first free slot from findFreeSlot. If neither exists, no move
            // is queued and the button is only put back.
            PackageWindow packageWindow = scene.attPageBgWindow;
            byte slot = packageWindow.hitTestSlot((int) x, (int) y);
            if ((slot >= 0) && (!packageWindow.slots[slot].dirty)) {
                moveRequested = true;
                targetSlot = slot;
            } else {
                int freeSlot = packageWindow.findFreeSlot();
                if (freeSlot >= 0) {
                    moveRequested = true;
                    targetSlot = freeSlot;
                }
            }
            layoutSlot(selectedSlot);
            return true;
        }
        return false;
    }

    /**
     * Returns the first slot whose box contains the window-relative point, with x widened by 1 px
     * on each side: slot 0 accepts x 43..93 and y 6..54. Neighbouring boxes overlap in one column
     * (slot 1 starts at x 93), and there the lower index wins.
     */
    public byte slotAt(short x, short y) {
        for (byte i = 0; i < slotPositions.length; i++) {

            if (x < slotPositions[i][0] - 1 || x > slotPositions[i][0] + 48 + 1 ||
                    y < slotPositions[i][1] - 0 || y > slotPositions[i][1] + 48 + 0) {
                continue;
            } else {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the button at the goods' home offset, attaches a SlotGoodsListener so that a drag
     * requests use, and restarts that slot's effect to play once.
     */
    public void addGoodsSlot(Goods goods) {
        short[] position = {slotPositions[goods.slotIndex][0], slotPositions[goods.slotIndex][1]};
        slots[goods.slotIndex] = GameUtils.createGoodsWidget(goods.icon, position);

        slots[goods.slotIndex].setTouchListener(new SlotGoodsListener(this, goods));
        slotEffects[goods.slotIndex].reset();
        slotEffects[goods.slotIndex].play();
        slotEffects[goods.slotIndex].setLoop(false);
        slotEffects[goods.slotIndex].setPingPong(false);
    }

    /**
     * Returns the lowest index with no button, or -1 when all five slots are filled.
     */
    public int findEmptySlot() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fixed 352 x 53 size; the fifth slot spans x 244..292 within it.
     */
    @Override
    public void onLayout() {
        width = 352;
        height = 53;
    }
}
