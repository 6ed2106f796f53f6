/*
 * Small panel with an item tab and a yuanbao tab; when a release lands on a tab, the panel closes
 * itself and then runs that tab's listener. The tabs are registered with WidgetManager and are
 * updated and painted here only while the panel is visible. On construction the panel adds itself
 * to the game scene's window list. giveUpButton is neither painted nor updated here and serves as
 * the input target for YuanbaoTabListener.
 */
package com.belromex.game.widgets.ui.consignment;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class ConsignmentTabs extends ControlWidget {
	public UiButton itemTab = null;
	public UiButton yuanbaoTab = null;
	public UiButton giveUpButton = null;

	public ConsignmentTabs(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		itemTab = new UiButton();
		short[] logCoor = new short[2];
		logCoor[0] = 0;
		logCoor[1] = 0;

		short[] logCoor2 = new short[2];
		logCoor2[0] = -100;
		giveUpButton = new UiButton("", "ui_game/" + "button_32.anm", logCoor2);
		String name = AppConfig.getContext()
				.getString(R.string.Consignment_wupin);
		itemTab = new UiButton(name, "ui_game/" + "friendButton.anm",
				logCoor);
		itemTab.setTouchListener(new ItemTabListener(this));
		WidgetManager.getInstance().registerWidget(itemTab);
		// Shifting the shared array before reuse places the yuanbao tab 70 below the item tab.
		logCoor[1] += 70;
		name = AppConfig.getContext().getString(R.string.Consignment_yuanbao);
		yuanbaoTab = new UiButton(name, "ui_game/"
				+ "friendButton2.anm", logCoor);
		yuanbaoTab.setDragMode(false);
		yuanbaoTab.setTouchListener(new YuanbaoTabListener(this));
		WidgetManager.getInstance().registerWidget(yuanbaoTab);
		// Each construction adds one entry here, so every new panel adds another window.
		GameController.getInstance().gameScene.windowList.add(this);

	}

	@Override
	protected boolean onChildTouch(short firstX, short firstY, int event) {
		// Touches inside the visible panel are consumed for every event code.
		if (visible == true) {
			if (containsPoint(firstX, firstY)) {
				if (event == 2) {

					onTouchModeTwo(firstX, firstY, event);

				} else if (event == 0) {

					onTouchModeZero(firstX, firstY, event);

				} else if (event == 1) {

					onTouchModeOne(firstX, firstY, event);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onUpdate() {
		if (visible == true) {
			itemTab.update();
			yuanbaoTab.update();
		}

	}

	@Override
	public void paint(Graphics g) {
		if (visible == true) {

			itemTab.paintAt(g, coords[0],
					coords[1], null);
			yuanbaoTab.paintAt(g, coords[0],
					coords[1], null);

		}

	}

	@Override
	protected void onRelease() {
		// 不需要做什么操作
	}

	@Override
	public void show() {
		setVisible(true);
		selected = true;

	}

	private boolean onTouchModeTwo(short firstX, short firstY, int event) {
		containsPoint(firstX, firstY);
		return true;
	}

	private boolean onTouchModeZero(short firstX, short firstY, int event) {
		containsPoint(firstX, firstY);
		return true;
	}

	private boolean onTouchModeOne(short firstX, short firstY, int event) {
		if (containsPoint(firstX, firstY)) {
			short eventXReal = (short) (firstX - coords[0]);
			short eventYReal = (short) (firstY - coords[1]);
			if (itemTab.contains(eventXReal, eventYReal)) {// 物品按钮

				// Unlike the dialog, the panel requests its close before the listener runs, so
				// whatever the listener opens appears after this close request.
				this.requestClose();
				itemTab.getTouchListener().onDrag(eventXReal, eventYReal);

			} else if (yuanbaoTab.contains(eventXReal, eventYReal)) {
				this.requestClose();
				yuanbaoTab.getTouchListener().onDrag(eventXReal, eventYReal);
			}
		}
		return true;
	}

	@Override
	public void dragTo(short x, short y) {

	}

	@Override
	public void onLayout() {
		width = 184;
		height = 137;

	}
}
