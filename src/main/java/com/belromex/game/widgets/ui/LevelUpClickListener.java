/*
 * Touch listener that the skill panel's constructor attaches to its level-up button; none of its
 * handlers act on the stored panel.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class LevelUpClickListener implements TouchListener {
	final SkillPanel panel;

	LevelUpClickListener(SkillPanel panel) {
		this.panel = panel;
	}
	@Override
	public void onClick(short clickX, short clickY) {
	}
	@Override
	public void onDoubleClick(short doubleClickX, short doubleClickY) {
		
	}

	@Override
	public void onDrag(short dragDelatX, short dragDelatY) {
		
	}

}
