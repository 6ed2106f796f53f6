/*
 * Builds the right chat window: wider-spaced tab buttons, friend and mode-switch buttons, an input
 * field, and a hidden option menu, placed further right than on the left window. It sets
 * consumeUnhandled, and show() applies layout 108 to every cached panel without touching the timed
 * strip. As on the left, tab selection sets the mode, and touches, sending and painting come from
 * ChatWindow.
 */
package com.belromex.game.chat;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.utils.GameUtils;

public class ChatWindowRight extends ChatWindow {

	public static short windowHeight = 472;

	@Override
	public void show() {
		setVisible(true);
		if (index != -1) {
			selected = true;
		}
		// All cached panels switch to layout 108 and become visible, replacing the left window's
		// 109.
		for (int i = 0; i < ChatPanel.cachedPanels.length; i++) {
			ChatPanel.cachedPanels[i].applyLayout((byte) 108);
			ChatPanel.cachedPanels[i].setVisible(true);
		}
		// From mode 0, the tab bar moves to index 2.
		if (mode == 0) {
			tabBar.selectItem(2);
		}
	}

	public ChatWindowRight(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		resetSplit(2);
		mode = 7;
		consumeUnhandled = true;
		tabBar = new ChoiceGroup();
		tabBar.setSelectionHandler(new RightTabListener(this));
		short[] sprm = new short[2];
		for (int i = 0, tbLen = tabButtons.length; i < tbLen; i++) {
			UiButton tabButton = tabButtons[i];
			if (tabButton == null) {
				// Tabs start at x 110 with 90-pixel spacing, so the seventh sits at 650, all at y
				// 45 and text size 20.
				sprm[0] = (short) (110 + i * 90);
				sprm[1] = 45;
				tabButton = new UiButton(i, AppConfig.getContext().getString(typeLabelIds[i]),
						"ui_game/guild_button_1.anm", sprm);
				tabButton.setListenerType(0);
				tabButton.setTextSize(20);
			}
			tabBar.addItem(tabButton);
		}
		tabBar.setActiveStyle(-16736038, -205957);
		tabBar.selectItem(0);
		addChild(tabBar);
		short[] buttonPos = { 7, 20 };

		// The initial {7, 20} is replaced before use. The friend button sits at (20, 425), the
		// screen button at (680, 425) and the input at (95, 425).
		buttonPos[0] = 20;
		buttonPos[1] = 425;
		friendButton = new UiButton(AppConfig.getContext().getString(R.string.pause_Friend),
                "ui_game/pge_operate_button_bg.anm", buttonPos);

        friendButton.setDragMode(false);
		friendButton.setTouchListener(new RightFriendListener(this));
		WidgetManager.getInstance().registerWidget(friendButton);
		buttonPos[0] = 680;
		buttonPos[1] = 425;
		screenButton = new UiButton(AppConfig.getContext().getString(R.string.str_chat_M_Screen),
                "ui_game/pge_operate_button_bg.anm", buttonPos);
		screenButton.setDragMode(false);
		screenButton.setTouchListener(new RightFullScreenListener(this));
		WidgetManager.getInstance().registerWidget(screenButton);
		buttonPos[0] = 95;
		buttonPos[1] = 425;
		inputField = new UiButton(AppConfig.getContext().getString(R.string.msg_type_world),
                "ui_game/input_3.anm", buttonPos);

        AppConfig.getContext();
		// Starts on the msg_context placeholder that submitChat and confirmTextInput check for.
		inputField.setTextResource(R.string.msg_context);
		GameUtils.updateTextColor(inputField, R.string.msg_context);
		inputField.setDragMode(false);
		inputField.setVisible(true);
		inputField.setTouchListener(new RightInputListener(this));
		short[] menuSize = new short[4];
		short[] menuPos = new short[2];
		menuSize[0] = 0xb8;
		menuSize[1] = (short) -10;
		menuSize[2] = 0x00;
		menuSize[3] = 0x00;
		menuPos[0] = 306;
		// (472 - 200) >> 1 gives a menu y of 136, the same as the left window but at x 306.
		menuPos[1] = (short) (windowHeight - 200 >> 1);
		optionPanel = new FriendMenu("ui_game/chatOption.anm", menuPos, menuSize);
		optionPanel.setVisible(false);

	}
}
