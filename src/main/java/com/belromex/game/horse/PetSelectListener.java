/*
 * Pet button listener. On drag it selects slot index in the shared MountSlots, then warns when
 * that slot has no mount id.
 */
package com.belromex.game.horse;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class PetSelectListener implements TouchListener {
	private final int index;
	final AutoHostPanel panel;

	PetSelectListener(final AutoHostPanel panel, final int index) {
		this.panel = panel;
		this.index = index;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		// The selection is kept even when the warning shows; the panel's next update then disables
		// its controls for that slot.
		this.panel.getGameInstance().selectSlot(this.index);
		if (!MountSlots.getInstance().getSelectedSlot().containsMountId()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.HORSE_LINGSHOUBUKETUOGUAN));
		}
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
