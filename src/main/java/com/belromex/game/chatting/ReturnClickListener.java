/*
 * Click handler that cancels its SettingDialog, which resets the tabs, and then shows the parent
 * dialog again.
 */
package com.belromex.game.chatting;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final SettingDialog dialog;

    ReturnClickListener(SettingDialog d) {
        this.dialog = d;
    }

    public void onClick(View v) {
        dialog.cancel();
        dialog.parentDialog.show();
    }

}
