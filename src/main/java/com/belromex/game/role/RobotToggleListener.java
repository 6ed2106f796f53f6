/*
 * Touch handler for the automatic-play button: a drag toggles the feature, resyncs the skill and
 * restarts the check timers, while clicks and double clicks do nothing.
 */
package com.belromex.game.role;

import com.belromex.game.widgets.ui.base.TouchListener;

class RobotToggleListener implements TouchListener {
	final RobotController owner;

	RobotToggleListener(final RobotController pOwner) {
		this.owner = pOwner;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		RobotConfig.setEnabled(!RobotConfig.isEnabled());
		owner.syncState();

		// Unlike resetTimers, this leaves the item-check timer and the timed-item state untouched.
		owner.lastMoveTime = System.currentTimeMillis();
		owner.lastHpCheckTime = System.currentTimeMillis();
		owner.lastMpCheckTime = System.currentTimeMillis();
		owner.lastTargetScanTime = System.currentTimeMillis();
		owner.lastSkillCheckTime = System.currentTimeMillis();
		owner.lastStateCheckTime = System.currentTimeMillis();
		owner.lastTaskCheckTime = System.currentTimeMillis();
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
