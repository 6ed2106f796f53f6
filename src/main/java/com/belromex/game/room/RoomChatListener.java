/*
 * Opens chat typing when the room chat button reports a drag. It hides the chat button (slot 6)
 * and shows the input field (slot 7) with its tag cleared and the press-prompt text.
 */
package com.belromex.game.room;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class RoomChatListener extends Object implements TouchListener {
    final RoomWaitPanel panel;

    RoomChatListener(RoomWaitPanel owner) {
        panel = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        panel.slotButtons[6].setVisible(false);
        // With no tag, RoomWaitPanel.sendChatMessage sends the next text as a type 2 room message.
        panel.slotButtons[7].setTag((Object) null);
        panel.slotButtons[7].setText(AppConfig.getContext().getString(R.string.chat_press));
        panel.slotButtons[7].setVisible(true);
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
