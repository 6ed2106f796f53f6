/*
 * Opens the game scene's skillTabPanel when the RobotWindow skill button reports onDrag. Clicks
 * and double clicks are ignored, and RobotWindow.onReset closes the same panel.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * 点击技能打开
 *
 */
class SkillOpenListener implements TouchListener {
	final RobotWindow owner;

	SkillOpenListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		GameController.getInstance().gameScene.skillTabPanel.show();
	}
}
