/*
 * Handles the action button of an ActivityEntry. On drag it maps the record's type code to its
 * activity window, hands that window the record, and then asks the server to enter that mini game.
 * Clicks and double-clicks do nothing.
 */
package com.belromex.game.widgets.ui.minigame;

import com.gartaro.game.message.MiniGame;
import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.minigame.prayer.PrayerDialog;
import com.belromex.game.widgets.ui.minigame.dice2.DiceGame;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;
import com.belromex.game.widgets.ui.minigame.yaoqianshu.YaoqianshuGameWindow;

class EntryClickListener implements TouchListener {
	final ActivityEntry owner;
	private final MiniGame entry;

	EntryClickListener(ActivityEntry activityEntry, MiniGame entry) {
		owner = activityEntry;
		this.entry = entry;
	}

	@Override
	public void onDrag(short x, short y) {
		// Code 1 maps to DialGame; a code outside 1 to 6 throws before any request is sent.
		ActivityMainWindow.Type type = ActivityMainWindow.Type.values()[entry.getType() - 1];
		switch (type) {
		case Alchemy:
			//炼丹
			GameController.getInstance().sendRequest.sendEnterBagua();
			AlchemyWindow.instance.openWith(owner.entryData);
			return;
		case DialGame:
			//打开轮盘
			GameController.getInstance().miniGame.bindGameInfo(owner.entryData);
			break;
		case Dahuashai:
			// 大话筛
			DiceGameWidget.instance.start(owner.entryData);

			break;
		case Pray:
			//祈福
			PrayerDialog.instance.setResult(owner.entryData);
			break;
		case Yaoqianshu:
			// 摇钱树
			YaoqianshuGameWindow.instance.open(owner.entryData);
			break;
		case Shangshangqian:
			//上上签
			DiceGame.instance.setResult(owner.entryData);
			break;
		default:
			Logger.warn(ActivityEntry.tag, "出错了");
			break;
		}
		// Reached by every type except Alchemy, with the type code sent unchanged.
		GameController.getInstance().sendRequest.sendEnterMiniGame(entry.getType());//消息请求

	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}
}
