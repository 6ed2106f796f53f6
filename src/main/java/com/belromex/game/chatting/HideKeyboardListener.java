/*
 * Key listener that hides the soft keyboard for the view's window and consumes the event when the
 * Enter key is released. Every other key event, including the Enter press itself, returns false so
 * normal handling continues.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnKeyListener {
    final ChattingManager manager;

    HideKeyboardListener(ChattingManager c) {
        this.manager = c;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.ACTION_UP == event.getAction() && keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) manager.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

}
