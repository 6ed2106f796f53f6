/*
 * Base for click listeners that carry a boxed Long id set at construction; subclasses supply
 * onClick.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

abstract class IdClickListener implements View.OnClickListener {
    Long id;

    IdClickListener(Long id2) {
        id = id2;
    }
}
