/*
 * Check-box listener for a HorseBoilingPanel button: each drag flips the button's frame, 0
 * becoming 1 and any other frame becoming 0.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.UiButton;

class ToggleListener implements TouchListener {
	final HorseBoilingPanel panel;
	private final UiButton button;

	ToggleListener(final HorseBoilingPanel panel, final UiButton button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		if (this.button.getFrame() == 0) {
			this.button.setFrame(1);
		} else {
			this.button.setFrame(0);
		}
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
