/*
 * Click handler that cancels its SettingDialog, which also resets every tab's panel, without
 * reopening the parent dialog.
 */
package com.belromex.game.chatting;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SettingDialog dialog;

    CloseClickListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }

}
