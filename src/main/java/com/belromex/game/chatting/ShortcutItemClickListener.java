/*
 * Inserts the tapped expression from the shortcut grid into the chat editor as an animation
 * together with its name.
 */
package com.belromex.game.chatting;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;

class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutPopup popup;

    ShortcutItemClickListener(ShortcutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The grid position is used directly as an index into the face table, so the grid must
        // list expressions in the table's order.
        ExpressionManager expressionFactory = ChattingManager.getInstance().getFaceTable();

        // get current selected expression name and it's animation
        String expressionName = expressionFactory.getNameAt(position);
        AnimationDrawable expressionAnimation = expressionFactory.getAnimationAt(position);

        // append the selected expression to edit text
        popup.editText.appendExpression(expressionAnimation, expressionName);

        popup.host.getRootView().postInvalidate();
    }
}
