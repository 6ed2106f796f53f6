/*
 * A click arms the screen's initialized flag and the next drag uses it up: x below 60 hides slot
 * 12 and shows slot 11, otherwise slot 12 is cleared and handed to the shared text editor.
 */
package com.belromex.game.room2;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class ChatHoldListener implements TouchListener {
	final RoomWaitScreen screen;

	ChatHoldListener(RoomWaitScreen wait) {
		screen = wait;
	}
	
	@Override
	public void onClick(short x, short y) {
		screen.initialized = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
		
	}

	@Override
	public void onDrag(short x, short y) {
		if(screen.initialized) {
			screen.initialized = false;
			if(x<60) {
				screen.slots[12].setVisible(false);
				screen.slots[11].setVisible(true);
			}else{
				screen.slots[12].setText("");
				AppState.requestStart();
				AppState.editText.setTextButton(screen.slots[12]);
			}
		}
	}
}
