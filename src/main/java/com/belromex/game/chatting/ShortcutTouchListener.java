/*
 * Intercepts touches for ShortcutPopup. A touch inside the popup's rectangle is passed on, and a
 * touch outside it is consumed. If an outside touch both starts and ends in one of four cells of
 * the strip below the popup, it clicks the matching chat button.
 */
package com.belromex.game.chatting;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class ShortcutTouchListener implements View.OnTouchListener {
    final ShortcutPopup popup;

    ShortcutTouchListener(ShortcutPopup popup) {
        this.popup = popup;
    }

    private int currentX, currentY, action;
    /**
     * Down coordinates persist between calls, so ACTION_UP can check that the press began in the
     * same cell.
     */
    private int downX, downY;

    private Rect fullRect;
    private Rect tabLeftRect, tabSecondRect, tabCenterRect, tabRightRect;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;

        currentX = (int) event.getX();
        currentY = (int) event.getY();

        // Built once, on the first touch, from the popup's sizes. With margin 40, width 714 and
        // height 394, the strip spans y 394 to 434. Its cells span x 0-40, 40-80, 80-674 and
        // 674-714, each excluding its right edge.
        if (this.fullRect == null) {
            this.fullRect = new Rect(0, 0, popup.popupWidth, popup.popupHeight);
            this.tabLeftRect = new Rect(0, popup.popupHeight, popup.margin, popup.popupHeight + popup.margin);
            this.tabSecondRect = new Rect(popup.margin, popup.popupHeight, popup.margin * 2, popup.popupHeight
                    + popup.margin);
            this.tabRightRect = new Rect(popup.popupWidth - popup.margin, popup.popupHeight, popup.popupWidth,
                    popup.popupHeight + popup.margin);
            this.tabCenterRect = new Rect(popup.margin * 2, popup.popupHeight, popup.popupWidth - popup.margin,
                    popup.popupHeight + popup.margin);
        }

        action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = (int) event.getX();
            this.downY = (int) event.getY();
        }

        final boolean fullContained = fullRect.contains(currentX, currentY);

        if (!fullContained) {
            if (action == MotionEvent.ACTION_UP) {
                if (tabLeftRect.contains(currentX, currentY) && tabLeftRect.contains(downX, downY)) {
                    popup.toggleButton.performClick();
                } else if (tabCenterRect.contains(currentX, currentY) && tabCenterRect.contains(downX, downY)) {
                    popup.editText.performClick();
                } else if (tabRightRect.contains(currentX, currentY) && tabRightRect.contains(downX, downY)) {
                    popup.sendButton.performClick();
                } else if (tabSecondRect.contains(currentX, currentY) && tabSecondRect.contains(downX, downY)) {
                    popup.addButton.performClick();
                }
            }
            ret = true;
        }

        return ret;
    }
}
