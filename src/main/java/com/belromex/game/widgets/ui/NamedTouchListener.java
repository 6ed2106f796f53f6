/*
 * Holds a caller-supplied text and implements TouchListener with callbacks that do nothing, so
 * click, double-click and drag events are ignored.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

public class NamedTouchListener implements TouchListener {
    public String text;

    public NamedTouchListener(String text) {
        this.text = text;
    }

    @Override
    public void onDoubleClick(short button, short index) {
    }

    @Override
    public void onClick(short button, short index) {
    }

    @Override
    public void onDrag(short button, short index) {
    }

}
