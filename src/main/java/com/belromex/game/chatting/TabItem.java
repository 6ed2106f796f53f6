/*
 * Holds one chat tab's type, index and message adapter, with its on and off background drawables
 * loaded separately for each instance.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gartaro.legend.R;

class TabItem {
    int tabType;

    int tabIndex;

    MessageAdapter content;

    Drawable onDrawable, offDrawable;

    public TabItem(int type, int index, MessageAdapter content, Context context) {
        this.tabType = type;
        this.tabIndex = index;
        this.content = content;

        this.onDrawable = context.getResources().getDrawable(R.drawable.chatting_tab_on);
        this.offDrawable = context.getResources().getDrawable(R.drawable.chatting_tab_off);
    }
}
