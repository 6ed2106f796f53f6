/*
 * Click handler that selects the SettingDialog tab whose key equals the clicked button's view id.
 */
package com.belromex.game.chatting;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SettingDialog dialog;

    TabClickListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.selectTab(v.getId());
    }

}
