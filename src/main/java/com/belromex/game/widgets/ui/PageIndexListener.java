/*
 * Turns a selected page index into the owner's current tab and a five-row window; index 2, for
 * example, gives tab 2 and rows 10 up to 15.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.IntSelectListener;

class PageIndexListener implements IntSelectListener {
    final PackageWidget2 owner;

    PageIndexListener(PackageWidget2 widget) {
        this.owner = widget;
    }

    @Override
    public void onIndexSelected(int idx) {
        this.owner.currentTab = (byte) idx;
        this.owner.pageRowStart = (byte) (idx * 5);
        this.owner.pageRowEnd = (byte) (this.owner.pageRowStart + 5);
    }
}
