/*
 * Passes drag events on the teleport button to TranslateGuide by setting its pendingJump flag and
 * press time, then clears MissionManager2.searchingPath. Click and double-click do nothing.
 */
package com.belromex.game.mission2;

import com.belromex.game.widgets.ui.base.TouchListener;

class TranslateGuideListener implements TouchListener {
    final TranslateGuide nTranslateGuide;

    TranslateGuideListener(TranslateGuide guide) {
        this.nTranslateGuide = guide;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {

    }

    @Override
    public void onDrag(short x, short y) {
        // Ignore repeated presses within five seconds
        if(System.currentTimeMillis() - nTranslateGuide.lastClickTime > 5000) {
            nTranslateGuide.pendingJump = true;
            nTranslateGuide.lastClickTime = System.currentTimeMillis();
            MissionManager2.searchingPath = false;
        }

    }
}
