/*
 * Touch listener for the activation window's name field: a drag event opens text entry for
 * owner.nameInput through GameUtils.setupTextInput, with the Activate_notice string resource as
 * its prompt. Click and double click do nothing.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ActivateNoticeListener implements TouchListener {
    final ActivateWindow owner;

    ActivateNoticeListener(ActivateWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDoubleClick(short x, short y) {

    }

    @Override
    public void onClick(short x, short y) {

    }

    @Override
    public void onDrag(short x, short y) {
        GameUtils.setupTextInput(owner.nameInput, R.string.Activate_notice, 13, false, false);
    }
}
