/*
 * Touch listener whose onDrag posts a fixed URL string with message code 1 through
 * AppState.sendObjectMessage, then asks the owning WeiboShareWindow to close. onClick and
 * onDoubleClick do nothing.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class WeiboLinkListener implements TouchListener {

    final WeiboShareWindow owner;

    WeiboLinkListener(WeiboShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        AppState.sendObjectMessage("http://weibo.example/gamestudio", (byte) 1);
        owner.requestClose();
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
