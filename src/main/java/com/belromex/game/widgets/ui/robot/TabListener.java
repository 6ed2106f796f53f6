package com.belromex.game.widgets.ui.robot;

import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 选项卡事件侦听器
 *
 */
class TabListener implements IntSelectListener {
	final RobotWindow owner;

	TabListener(RobotWindow window) {
		this.owner = window;
	}

	/**
	 * 选中其中一个选项卡
	 * 
	 * @param index
	 *            选项索引值
	 */
	@Override
	public void onIndexSelected(int index) {
		// Stores the tab that paint reads. Tab 0, the only one open, shows its fields and buttons;
		// the others hide them but for the tab bar.
		owner.currentTab = index;
		if (owner.currentTab == 0) {
			owner.getChildren().showAll();
		} else {
			owner.getChildren().hideAll();
			owner.tabBar.setVisible(true);
		}
	}
}
