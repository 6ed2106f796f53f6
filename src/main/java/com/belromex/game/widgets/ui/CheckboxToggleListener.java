/*
 * A touch listener that flips the ChoiceWindow checkbox between frame 0 and frame 1 on click.
 * submitChoice reports frame 1 as checked, and drag and double-click are ignored.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class CheckboxToggleListener implements TouchListener {
	final ChoiceWindow window;

	CheckboxToggleListener(ChoiceWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(short x, short y) {
		if (window.checkbox.getFrame() == 0) {
			window.checkbox.setFrame(1);
		} else {
			window.checkbox.setFrame(0);
		}
	}

	@Override
	public void onDrag(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
