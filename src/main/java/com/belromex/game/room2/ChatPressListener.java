/*
 * A drag hides slot 11 and shows slot 12 with its tag cleared and the chat_press text, undoing
 * ChatHoldListener's x-below-60 branch.
 */
package com.belromex.game.room2;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class ChatPressListener implements TouchListener {
	
	final RoomWaitScreen screen;

	ChatPressListener(RoomWaitScreen wait) {
		screen = wait;
	}
	
	@Override
	public void onClick(short x, short y) {
		
	}

	@Override
	public void onDoubleClick(short x, short y) {
		
	}

	@Override
	public void onDrag(short x, short y) {
		screen.slots[11].setVisible(false);
		screen.slots[12].setTag(null);
		screen.slots[12].setText(AppConfig.getContext().getString(R.string.chat_press));
		screen.slots[12].setVisible(true);
	}

}
