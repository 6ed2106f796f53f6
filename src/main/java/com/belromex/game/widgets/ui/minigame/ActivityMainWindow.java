/*
 * Hosts the activity hub: a singleton window with a scrolling list of ActivityEntry cards, plus an
 * icon and a tip mark created for use outside it. A pushed Push2502Message is stored through
 * setActivityData, which also appends a local Alchemy record. Opening the window builds one card
 * per record and closing it clears them, so cards exist only while it is open. Push2504Message
 * updates change the stored record and, when its card exists, refresh that card. The icon's
 * callback hides the tip mark, shows the window and requests activity data.
 */
package com.belromex.game.widgets.ui.minigame;

import com.gartaro.game.message.MiniGame;
import com.gartaro.game.message.Push2502Message;
import com.gartaro.game.message.Push2504Message;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.HudWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.minigame.prayer.PrayerDialog;
import com.belromex.game.widgets.ui.minigame.dice2.DiceGame;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;
import com.belromex.game.widgets.ui.minigame.yaoqianshu.YaoqianshuGameWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 轮盘 2. 祈福 3. 上上签 4. 摇钱树 5. 炼丹 6. 大话筛
 */
public class ActivityMainWindow extends HudWidget {
	/**
	 * Each type's code in MiniGame is its ordinal plus 1, so DialGame is 1 and Dahuashai is 6.
	 */
	public static enum Type {
		DialGame, Pray, Shangshangqian, Yaoqianshu, Alchemy, Dahuashai
	}

	/**
	 * Indexed by type code minus 1, in the same order as Type.
	 */
	private static final int[] activityTitles = { R.string.activity_title1,
			R.string.activity_title2, R.string.activity_title3,
			R.string.activity_title4, R.string.activity_title5,
			R.string.activity_title6 };
	private static final int[] activityDescriptions = {
			R.string.activity_description1, R.string.activity_description2,
			R.string.activity_description3, R.string.activity_description4,
			R.string.activity_description5, R.string.activity_description6 };
	public static ActivityMainWindow instance;

	/**
	 * Either counts a skipped load step, or creates and registers the singleton and counts it as
	 * loaded; in both cases the flag is passed on to each activity window.
	 */
	public static void applyOpenState(boolean isSkipped) {
		if (isSkipped) {
			GameController.getInstance().totalLoadSteps++;
		} else {
			instance = new ActivityMainWindow();
			instance.index = 5;
			WidgetManager.getInstance().addWidget(instance);
			GameController.getInstance().loadedCount++;
		}

		GameController.getInstance().miniGame.openDialGame(isSkipped);
		PrayerDialog.show(isSkipped);
		AlchemyWindow.show(isSkipped);
		DiceGameWidget.open(isSkipped);
		YaoqianshuGameWindow.show(isSkipped);
		DiceGame.show(isSkipped);

	}

	public Push2502Message activityData;

	private UiButton activityIcon;
	private UiButton tipMark;
	private AList entryList;

	private UiButton contentPanel;

	/**
	 * 构造器
	 */
	private ActivityMainWindow() {
		super("ui_game/gc_ztjm.anm");
		createIcons();
		this.setDimBackground(true);

		this.entryList = new AList((byte) 0, 152, 23, (short) 201, (short) 435,
				(byte) 3);
		entryList.setArrowImages(AppState.uiPath + "ui_game/gcyou.anm",
				AppState.uiPath + "ui_game/gczuo.anm");
		entryList.setShowSelection(false);
		this.addChild(entryList);

	}

	/**
	 * 隐藏提示并打开活动窗口
	 */
	public void dismissTip() {
		tipMark.setVisible(false);
		// Goes through the static instance, which applyOpenState must have created.
		ActivityMainWindow.instance.show();
		GameController.getInstance().sendRequest.sendEnterBagua();// 请求活动信息

	}

	private void createIcons() {
		short[] pos = { 0, 220 };
		activityIcon = new UiButton("", "ui_game/hui_huodong.anm", pos);
		activityIcon.setVisible(false);
		activityIcon
				.setTouchListener(new ActivityMainWindowCallback(this));
		tipMark = new UiButton("", "ui_game/mission_tip_gantanhao.anm", pos);
		tipMark.setVisible(false);// 默认不显示
		tipMark.setListenerType(1);
	}

	@Override
	public void paint(Graphics canvas) {
		super.paint(canvas);
		AppConfig.getActivity();
		canvas.setTextSize(24.0F);
	}

	@Override
	public void onUpdate() {

	}

	@Override
	protected void onRelease() {

	}

	@Override
	protected void onOpen() {
		// 创建一个大背景
		short[] pos = { 3, 15 };
		contentPanel = new UiButton(null, "ui_game/gchuodong00.anm",
				pos);
		contentPanel.setListenerType(1);// 只接受事件点击
		contentPanel.index = 0;
		this.addChild(contentPanel);
		// activityData must be set through setActivityData before the window opens, since the
		// cards are built from its list.
		addEntries(activityData.getMiniGames());
	}

	@Override
	protected void onClose() {
		if (entryList != null) {
			// Because the cards are cleared here, updateEntry and refreshAlchemy find no card
			// while the window is closed.
			entryList.clearItems();
		}
		if (contentPanel != null) {
			contentPanel.detach();
			contentPanel = null;
		}
	}

	/**
	 * 设置活动数据并加入炼丹
	 * 
	 * @param activityData
	 */
	public final void setActivityData(Push2502Message activityData) {
		this.activityData = activityData;
		// 炼丹
		MiniGame alchemy = new MiniGame();
		// Alchemy is not taken from the pushed list; this record is added locally with open level
		// 20 and -1 uses, which updateStatus never treats as used up. Each call appends one more
		// such record to the message's list.
		alchemy.setType((byte) (Type.Alchemy.ordinal() + 1));
		alchemy.setOpenLevel(20);
		alchemy.setTime(-1);// 不限次数
		this.activityData.getMiniGames().add(alchemy);
	}

	private void addEntries(List<MiniGame> list) {
		if (list != null) {
			for (MiniGame entry : list) {
				// Codes 1 to 6 pick the title and description; other codes throw.
				int index = entry.getType() - 1;
				ActivityEntry activityEntry = new ActivityEntry(entryList,
						activityTitles[index], activityDescriptions[index],
						entry);
				entryList.addItem(activityEntry);
			}
			// Sorting uses ActivityEntry.compareTo, so cards appear by rising open level.
			entryList.sortItems();
		}
	}

	/**
	 * 更新数据用的消息
	 * 
	 * @param message
	 */
	public final void updateEntry(Push2504Message message) {
		// Only the free count and uses are copied. The record is updated even when no card exists,
		// so the next open shows the new values.
		MiniGame data = findActivityById(message.getType());
		if (data != null) {
			data.setFreeTime(message.getFreeTime());
			data.setTime(message.getTime());
			ActivityEntry entry = findEntryById(message.getType());
			if (entry != null) {
				entry.updateTip(data);
				entry.updateStatus(data);
			}
		}
	}

	private final MiniGame findActivityById(int id) {
		for (MiniGame game : (List<MiniGame>) activityData.getMiniGames()) {
			if (game.getType() == id) {
				return game;
			}
		}
		return null;
	}

	private final ActivityEntry findEntryById(int id) {
		// Null slots are skipped, and every other item is taken as an ActivityEntry.
		for (UiComponent item : (ArrayList<UiComponent>) entryList.getItems()) {
			if (item == null) {
				continue;
			}
			ActivityEntry entry = (ActivityEntry) item;
			if (entry.entryData.getType() == id) {
				return entry;
			}
		}
		return null;
	}

	public void refreshAlchemy() {
		ActivityEntry alchemyEntry = findEntryById(Type.Alchemy
				.ordinal() + 1);
		if (alchemyEntry != null) {
			alchemyEntry.updateAlchemyTip();
		}
	}

	public final UiButton getActivityIcon() {
		return activityIcon;
	}

	public final UiButton getTipMark() {
		return tipMark;
	}

	/**
	 * 检查特定等级的提示
	 * 
	 * @param lv
	 */
	public void showTipIfReady(int lv) {
		// Runs only while the window is hidden and the icon is shown; for example, reaching level
		// 20 shows the mark because the Alchemy record opens at 20.
		if (!this.isVisible() && activityIcon.isVisible()) {
			for (MiniGame game : (List<MiniGame>) activityData.getMiniGames()) {
				if (game.getOpenLevel() == lv) {
					tipMark.setVisible(true);
					break;
				}
			}
		}
	}
}
