/*
 * Appends the text of the tapped list entry, taken from the adapter item's toString, to the chat
 * editor.
 */
package com.belromex.game.chatting;

import android.view.View;
import android.widget.AdapterView;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutPopup popup;

    ExpressionItemClickListener(ShortcutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // append the selected text to edit text
        popup.editText.append(popup.expressionAdapter.getItem(position).toString());
    }
}
