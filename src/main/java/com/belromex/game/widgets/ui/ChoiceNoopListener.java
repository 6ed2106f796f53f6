/*
 * A touch listener for ChoiceWindow buttons that ignores every callback. The window does its own
 * hit-testing through findButtonIndex and its click handlers.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ChoiceNoopListener implements TouchListener {
	final ChoiceWindow window;

	ChoiceNoopListener(ChoiceWindow choiceWindow) {
		this.window = choiceWindow;
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {

	}

}
