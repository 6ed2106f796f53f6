/*
 * Groups UiButton items into a single-choice set. Every input event is passed to all items, and
 * update polls each item's click flag. On the first clicked item it finds, it restyles that item
 * as chosen, resets all the others, tells the selection handler the item's choiceIndex and stores
 * that index as selectedIndex. Painting uses selectedIndex to draw the chosen item last.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

import java.util.ArrayList;
import java.util.Iterator;

public class ChoiceGroup extends Widget {
    /**
     * List position of the chosen item. It starts at 0 and is only ever set from a clicked
     * button's choiceIndex.
     */
    private int selectedIndex;
    public ArrayList items;
    /**
     * Text colour given to items that are not selected, set through setActiveStyle; it is -1 until
     * then.
     */
    private int activeState;
    private int activeColor;
    private IntSelectListener selectionHandler;

    public ChoiceGroup() {
        items = new ArrayList();
        activeState = -1;
        activeColor = -205957;
    }

    @Override
    public boolean onInput(short x, short y, int action) {
        if (visible) {
            int size = items.size();
            for (int index = 0; index < size; index = index + 1)
                ((UiButton) items.get(index)).onInput(x, y, action);
        }
        // Always false, so callers never see the event as consumed, even when a button reacts to
        // it.
        return false;
    }

    @Override
    public void paintAt(Graphics graphics, short x, short y, AffineTransform transform) {
        if (visible) {
            int index = 0;
            // Items before selectedIndex are drawn in order, then the rest from the last back down
            // to selectedIndex, so the chosen item is drawn over the others. Example: four items
            // with selectedIndex 1 paint 0, 3, 2, 1.
            for (index = 0; index < selectedIndex; index = index + 1)
                ((UiButton) items.get(index)).paintAt(graphics, x, y, transform);
            for (index = items.size() - 1; index >= selectedIndex; index = index - 1)
                ((UiButton) items.get(index)).paintAt(graphics, x, y, transform);
        }
    }

    @Override
    public void update() {
        if (visible) {
            ArrayList itemList = items;
            int itemSize = items.size();
            UiButton item = null;
            for (int current = 0; current < itemSize; current = current + 1) {
                item = (UiButton) itemList.get(current);
                if (item.consumeClickFlag() == true) {
                    // reset all items, then highlight the clicked one
                    UiButton button1 = null;
                    int großbinde = 0;
                    itemList = items;
                    itemSize = items.size();
                    while (großbinde < itemSize) {
                        button1 = (UiButton) itemList.get(großbinde);
                        button1.setFrame(0);
                        button1.setTextColor(activeState);
                        button1.setSelected(false);
                        großbinde = großbinde + 1;
                    }
                    item.setFrame(1);
                    item.setSelected(true);
                    item.setTextColor(activeColor);
                    // The selection comes from the button's choiceIndex, but painting treats
                    // selectedIndex as a list position, so choiceIndex should match the item's place in
                    // items. A handler must be set before any item is clicked.
                    selectionHandler.onIndexSelected(item.choiceIndex);
                    selectedIndex = item.choiceIndex;
                    // Returning here skips update() for the clicked item and for every item after
                    // it in this frame.
                    return;
                }
                item.update();
            }
        }
    }

    @Override
    protected void onDetach() {
        for (UiButton button : (ArrayList<UiButton>) items ) {
            if (button != null)
                button.detach();
        }
        // Buttons are detached before the list is emptied, so the group holds no reference to them
        // afterwards.
        items.clear();
    }

    public final void addItem(UiButton button) {
        button.setFrameFixed(true);
        items.add(button);
    }

    public final void setSelectionHandler(IntSelectListener selectListener) {
        selectionHandler = selectListener;
    }

    public final void setActiveStyle(int state, int color) {
        activeState = state;
        activeColor = color;
    }

    public final void selectItem(int index) {
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            UiButton button = (UiButton) iter.next();
            if (button.choiceIndex == index) {
                // Only the first button with a matching choiceIndex is marked. With no match nothing
                // changes.
                button.markDragged();
                return;
            }
        }
    }
}
