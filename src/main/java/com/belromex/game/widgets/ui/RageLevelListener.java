/*
 * Page selector for a package window. Index n sets currentPage to n, firstSlot to n*5 and endSlot
 * five higher, so index 2 gives 10 and 15.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.IntSelectListener;

class RageLevelListener implements IntSelectListener {
    final PackageWindow window;

    RageLevelListener(PackageWindow window) {
        this.window = window;
    }

    @Override
    public void onIndexSelected(int index) {
        window.currentPage = (byte) index;
        window.firstSlot = (byte) (index * 5);
        window.endSlot = (byte) (window.firstSlot + 5);
    }
}
