/*
 * Radio listener for one option button. On drag, if its button is unselected (frame 0), every
 * button in the shared group is reset to 0 and this one is set to 1. An already-selected button
 * ignores the touch, so the group keeps one selection.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.UiButton;

class OptionSelectListener implements TouchListener {
	final AutoHostPanel panel;
	private final UiButton button;
	private final UiButton[] buttons;

	OptionSelectListener(final AutoHostPanel autoHostPanel, final UiButton button, final UiButton[] buttons) {
		this.panel = autoHostPanel;
		this.button = button;
		this.buttons = buttons;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		if (this.button.getFrame() == 0) {
			for (int i = 0; i < this.buttons.length; ++i) {
				this.buttons[i].setFrame(0);
			}
			this.button.setFrame(1);
		}
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
