/*
 * On a drag, picks a web address and passes it to AppState.sendObjectMessage with kind 1, as
 * GamePortalListener does.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class WebsiteButtonListener implements TouchListener {
	final GameController controller;

	WebsiteButtonListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		String str = "http://official.example";
		// The channel 313 test runs after the channel 258 test, so if both were true, the channel
		// 313 address would be sent.
		if (AppState.isChannel258()) {
			str = "http://bbs.18183.com/forum-16-1.html";
		}
		if (AppState.isChannel313()) {
			str = "http://a.9game.cn/game/2/4890.html?template_id=589";
		}
		AppState.sendObjectMessage(str, (byte) 1);
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
