/*
 * Mirror of the expression tab handler: shows the popup's text list pane, highlights the fus tab
 * with the on drawable and fixed color, and dims the expression tab with the off drawable and
 * white text.
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.legend.R;

class FusTabClickListener implements View.OnClickListener {
    final ShortcutPopup popup;

    FusTabClickListener(ShortcutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.showView(popup.expressionList);

        popup.fusTabButton.setBackgroundDrawable(popup.tabOnDrawable);
        popup.fusTabButton.setTextColor(popup.context.getResources().getColor(R.color.chatting_fixed_text_color));

        popup.expressionTabButton.setBackgroundDrawable(popup.tabOffDrawable);
        popup.expressionTabButton.setTextColor(popup.context.getResources().getColor(R.color.white));
    }
}
