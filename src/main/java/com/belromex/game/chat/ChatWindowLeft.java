/*
 * Builds the left chat window with these parts: seven tab buttons in a ChoiceGroup whose selection
 * sets the mode, friend and full-screen buttons, an input field, and a hidden option menu. show()
 * applies layout 109 to every cached panel, hides the timed strip, and moves the tab bar off mode
 * 0. Touch routing, sending and painting come from ChatWindow.
 */
package com.belromex.game.chat;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.utils.GameUtils;

public class ChatWindowLeft extends ChatWindow {

	public static short windowHeight = 472;

	@Override
	public void show() {
		setVisible(true);
		if (index != -1) {
			selected = true;
		}
		// Every cached panel gets layout 109 and is made visible, since all panels share this
		// window's placement.
		for (int i = 0; i < ChatPanel.cachedPanels.length; i++) {
			ChatPanel.cachedPanels[i].applyLayout((byte) 109);
			ChatPanel.cachedPanels[i].setVisible(true);
		}
		GameController.getInstance().gameScene.chatTimedWindow.requestClose();
		if (mode == 0) {
			// From mode 0, the tab bar moves to index 2.
			tabBar.selectItem(2);
		}
	}

	public ChatWindowLeft(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		resetSplit(1);
		mode = 7;

		tabBar = new ChoiceGroup();
		tabBar.setSelectionHandler(new LeftTabListener(this));
		short[] sxn = new short[2];
		for (int i = 0, ta = tabButtons.length; i < ta; i++) {
			UiButton tabButton = tabButtons[i];
			// The array starts all null, so every slot gets a new button. x is i*54, so the
			// seventh tab sits at 324, all at y 20.
			if (tabButton == null) {
				sxn[0] = (short) (0 + i * 54);
				sxn[1] = 20;
				tabButton = new UiButton(i, AppConfig.getContext().getString(typeLabelIds[i]),
						"ui_game/guild_button_2.1.anm", sxn);
				tabButton.setListenerType(0);
				tabButton.setTextSize(18);
			}
			tabBar.addItem(tabButton);
		}
		tabBar.setActiveStyle(-16736038, -205957);
		// Tab 0 starts selected.
		tabBar.selectItem(0);
		addChild(tabBar);
		short[] txx = { 7, 30 };
		// The initial {7, 30} is overwritten before use. The friend button sits at (20, 425), the
		// screen button at (304, 425) and the input at (95, 425).
		txx[0] = 20;
		txx[1] = 425;
		friendButton = new UiButton(AppConfig.getContext().getString(R.string.pause_Friend),
                "ui_game/pge_operate_button_bg.anm", txx);
		friendButton.setDragMode(false);
		friendButton.setTouchListener(new LeftFriendListener(this));
		// The friend and screen buttons are registered with WidgetManager; the input field is not.
		WidgetManager.getInstance().registerWidget(friendButton);
		txx[0] = 304;
		txx[1] = 425;
		screenButton = new UiButton(AppConfig.getContext().getString(R.string.str_chat_fullScreen),
                "ui_game/pge_operate_button_bg.anm", txx);
		screenButton.setDragMode(false);
		screenButton.setTouchListener(new LeftFullScreenListener(this));
		WidgetManager.getInstance().registerWidget(screenButton);
		txx[0] = 95;
		txx[1] = 425;
		inputField = new UiButton(AppConfig.getContext().getString(R.string.msg_type_world),
                "ui_game/input_2.anm", txx);
		AppConfig.getContext();
		// The input starts on the msg_context placeholder, which submitChat and confirmTextInput
		// use to recognise an untouched field.
		inputField.setTextResource(R.string.msg_context);
		GameUtils.updateTextColor(inputField, R.string.msg_context);
		inputField.setDragMode(false);
		inputField.setVisible(true);
		inputField.setTouchListener(new LeftInputListener(this));
		short[] menuSize = new short[4];
		short[] menuPos = new short[2];
		menuSize[0] = 0xb8;
		menuSize[1] = (short) -10;
		menuSize[2] = 0x00;
		menuSize[3] = 0x00;
		menuPos[0] = 108;
		// Subtraction binds before the shift, so this is (472 - 200) >> 1 = 136.
		menuPos[1] = (short) (windowHeight - 200 >> 1);
		optionPanel = new FriendMenu("ui_game/chatOption.anm", menuPos, menuSize);
		optionPanel.setVisible(false);

	}

}
