/*
 * Builds the text of an about box when its widget reports a drag and passes it to the controller's
 * message box; the click and double-click callbacks do nothing.
 */
package com.belromex.game;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class AboutButtonListener implements TouchListener {
	final GameController controller;

	AboutButtonListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		// Newlines in the resource text become <br> tags so the whole message is one markup
		// string; the version label, a colon and the session token follow after one more break.
		String message = AppConfig.getResources()
				.getString(R.string.login_menu_about_text)
				.replaceAll("\n", "<br>");
		message += "<br>";
		message += AppConfig.getResources().getString(R.string.login_menu_version) + ":"
				+ AppState.getSessionToken();
		// Only channel "A112" gets an extra paragraph appended after the version line.
		if (AppState.channelId.equals("A112")) {
			message += "<br>";
			message += AppConfig.getResources().getString(
					R.string.login_menu_about_text_XZKJ);
		}
		controller.messageBox.loadSprite(message);
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
