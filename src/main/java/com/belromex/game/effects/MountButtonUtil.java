/*
 * Sets each slot button's interactive and highlight flags from its slot's locked state, and gives
 * a fixed anchor of (-32, 35).
 */
package com.belromex.game.effects;

import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.widgets.ui.base.UiButton;

public class MountButtonUtil {
	public static final void updateSlotButtons(UiButton[] slots, MountSlots stateManager) {
		for (int i = 0; i < slots.length; i += 1) {
			// slots may hold at most three buttons, since isSlotLocked indexes the three-slot
			// array directly.
			if (stateManager.isSlotLocked(i)) {
				slots[i].setInteractive(true);
				slots[i].setHighlighted(false);
			} else {
				slots[i].setInteractive(false);
				slots[i].setHighlighted(true);
			}
		}
	}

	public static short getAnchorX() {
		return -32;
	}

	public static short getAnchorY() {
		return 35;
	}
}
