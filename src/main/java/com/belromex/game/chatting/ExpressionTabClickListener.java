/*
 * Switches the shortcut popup to its expression grid pane. This tab is marked active with the on
 * drawable and the fixed text color, and the other tab inactive with the off drawable and white
 * text.
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.legend.R;

class ExpressionTabClickListener implements View.OnClickListener {
    final ShortcutPopup popup;

    ExpressionTabClickListener(ShortcutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.showView(popup.shortcutGrid);

        popup.expressionTabButton.setBackgroundDrawable(popup.tabOnDrawable);
        popup.expressionTabButton.setTextColor(popup.context.getResources()
                .getColor(R.color.chatting_fixed_text_color));

        popup.fusTabButton.setBackgroundDrawable(popup.tabOffDrawable);
        popup.fusTabButton.setTextColor(popup.context.getResources().getColor(R.color.white));
    }
}
