/*
 * Builds one card in the activity list for a single MiniGame record. The card has a background, an
 * action button, a type icon, a title label, a status label and a wrapped description, all kept in
 * one WidgetList that draws them, updates them and routes touches to them. The constructor creates
 * the widgets and then calls updateTip and updateStatus, which rewrite the status label and the
 * button from the record. ActivityMainWindow calls both again when new counts arrive, and calls
 * updateAlchemyTip for the alchemy card. Cards sort by opening level through compareTo.
 */
package com.belromex.game.widgets.ui.minigame;

import com.gartaro.game.message.Furnace;
import com.gartaro.game.message.MiniGame;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.Widget;
import com.belromex.game.widgets.ui.base.WidgetList;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;

import java.util.List;

/**
 * 具体活动
 * 
 * 
 */
public class ActivityEntry implements UiComponent {
	static final String tag = ActivityEntry.class.getCanonicalName();
	/**
	 * Holds every child widget of the card; release sets it to null, after which setListener
	 * ignores new widgets.
	 */
	private WidgetList touchHandler = new WidgetList();

	private final int color = 0xFFFF9000;
	/**
	 * Shared with EntryClickListener, which reads it as the record to open; both refer to the
	 * MiniGame passed to the constructor.
	 */
	public MiniGame entryData;
	private AList parentList;
	private UiButton actionButton;
	private CountdownLabel statusLabel;
	private TextLine[] descriptionLines;

	@Override
	public int compareTo(Object o) {

		return compareByLevel((UiComponent) o);
	}

	public ActivityEntry(AList parent, int titleId, int description,
			MiniGame entry) {
		this.parentList = parent;
		this.entryData = entry;
		short[] fa = { 0, 0 };
		UiButton background = new UiButton(null,
				"ui_game/gchuodong01.anm", fa);
		background.setListenerType(1);// 只接受事件点击
		this.setListener(background);

		// 按钮
		fa[0] = 92;
		fa[1] = 410;
		actionButton = new UiButton("",
				"ui_game/bluelight_button2_center.anm", fa);
		actionButton.index = 0;
		// The listener gets this card and its record, so a press on the button opens the activity
		// for this card's type.
		actionButton.setTouchListener(new EntryClickListener(this, entry));
		this.setListener(actionButton);
		// 图标
		fa[0] = 17;
		fa[1] = 45;
		UiButton icon = new UiButton(null, "ui_game/suluetu.anm", fa);
		icon.setListenerType(1);// 只接受事件点击;
		// Types run from 1 and frames from 0, so type 1 shows frame 0.
		icon.setFrame(entry.getType() - 1);// 活动类型
		icon.index = 0;
		this.setListener(icon);
		// 标题
		fa[0] = 92;
		fa[1] = 25;
		CountdownLabel title = new CountdownLabel(titleId, fa, 3);
		title.index = 0;
		title.setColor(0xFFFFFF00);
		title.setOutlineColor(0xFF000000);
		this.setListener(title);
		// 剩余次数
		fa[0] = 92;
		fa[1] = 254;
		statusLabel = new CountdownLabel(null, fa, 3);
		statusLabel.index = 0;
		statusLabel.setColor(0xFFFF9000);
		this.setListener(statusLabel);

		// 介绍描述
		String source = AppConfig.getContext().getString(description);
		this.descriptionLines = RichTextParser.parseRich(source, 177, 18, 16);
		// These two calls must come after statusLabel and actionButton are created, since both
		// write into them.
		updateTip(entry);
		updateStatus(entry);
	}

	@Override
	public void drawBase(Graphics canvas, int parentX, int parentY,
			AffineTransform anchor) {

	}

	@Override
	public void drawLabel(Graphics g, int parentX, int parentY,
			AffineTransform anchor) {
		// Cards scrolled past the left edge or below the bottom of the screen are not drawn at
		// all.
		if (parentX < 0 || parentY > AppConfig.getScreenHeight()) {
			return;// 出范围了
		}

		touchHandler.drawChildren(g, (short) parentX, (short) parentY);
		// 描述
		RichTextParser.drawRich(g, descriptionLines, parentX + 5, parentY + 275);

	}

	@Override
	public void load() {
		touchHandler.update();

	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		return touchHandler.onInput(x, y, action);
	}

	@Override
	public void release() {
		if (touchHandler != null) {
			touchHandler.detach();
			touchHandler = null;
		}
	}

	@Override
	public boolean isActive() {

		return false;
	}

	@Override
	public void setActive(boolean active) {

	}

	/**
	 * 设置UI监听器
	 * 
	 * @param ui
	 */
	public void setListener(Widget ui) {
		if (touchHandler != null && ui != null) {
			touchHandler.add(ui);
		}
	}

	/**
	 * 这里是按钮所需等级进行排序
	 * 
	 * @param other
	 * @return
	 */
	public int compareByLevel(UiComponent other) {
		// Sorts by ascending open level: a card opening at 10 against one at 20 gives -10, so the
		// level-10 card sorts first.
		return entryData.getOpenLevel() - ((ActivityEntry) other).entryData.getOpenLevel();
	}

	/**
	 * 更新提示
	 * 
	 * @param data
	 */
	public void updateTip(MiniGame data) {
		// -1 in either variable means not set. With no resource the label is left as it was; with
		// no time the "X" placeholder in the text is left unreplaced.
		int resId = -1;
		int time = -1;
		// A positive free count takes precedence over every type, including Alchemy.
		if (data.getFreeTime() > 0) {
			time = data.getFreeTime();
			resId = R.string.activity_tip_free;
		} else {
			// Type codes start at 1, so code 2 maps to Pray; a code outside 1 to 6 throws.
			ActivityMainWindow.Type type = ActivityMainWindow.Type.values()[data.getType() - 1];
			switch (type) {
			case Pray:
				time = data.getTime();
				if (time > 0) {
					resId = R.string.activity_tip;
				} else {
					resId = R.string.activity_tip_pray;
				}
				break;
			case Shangshangqian:
				// Time stays -1 here, so the tip text is shown without a count.
				resId = R.string.activity_tip_shangshangqian;

				break;
			case Alchemy:
				updateAlchemyTip();
				return;
			default:
				// 普通活动
				time = data.getTime();
				if (time == -1) {
					Logger.warn(tag, "不限次数:" + type.toString());
				}
				resId = R.string.activity_tip;
				break;
			}
		}
		if (resId != -1) {
			String src = AppConfig.getContext().getString(resId);
			if (time != -1) {
				// For example, a time of 3 turns each "X" in the text into "3".
				src = src.replace("X", time + "");
			}
			statusLabel.setText2(src);
		}

	}

	public void updateAlchemyTip() {
		String status = null;// 提示
		int time = 0;// 时间
		// Without alchemy data the label shows the activity_alchemy_tip0 text.
		if (AlchemyWindow.instance.data != null) {
			// The first furnace in state 2 or 3 stops the scan and its text is used; furnaces in
			// state 4 seen before it only feed the shortest cool time.
			for (Furnace f : (List<Furnace>) AlchemyWindow.instance.data.getGameFurnaces()) {
				if (f.getState() == 2) {
					status = AppConfig.getContext().getString(R.string.activity_alchemy_tip1);
					break;
				} else if (f.getState() == 3) {
					status = AppConfig.getContext().getString(R.string.activity_alchemy_tip2);
					break;
				} else if (f.getState() == 4) {
					// 冷却
					if (time == 0) {
						time = f.getCoolTime();
					} else {
						time = Math.min(time, f.getCoolTime());
					}
				}
			}
		} else {
			status = AppConfig.getContext().getString(R.string.activity_alchemy_tip0);
		}
		// When no text was found, the label switches to a countdown of the shortest cool time,
		// which is 0 when no furnace was in state 4.
		if (status != null) {
			statusLabel.addFlag(0);
			statusLabel.setText2(status);
		} else {
			statusLabel.addFlag(1);
			statusLabel.setTimeMillis(time);
		}
	}

	/**
	 * 更新状态
	 * 
	 * @param data
	 */
	public void updateStatus(MiniGame data) {

		boolean isOpen = (data.getOpenLevel() <= GameController
				.getInstance().hero.getLevel());
		// Pray, Shangshangqian and Alchemy never count as used up; other types do when their time
		// reaches 0.
		boolean isLessTime = data.getType() != ActivityMainWindow.Type.Pray.ordinal() + 1
				&& data.getType() != ActivityMainWindow.Type.Shangshangqian.ordinal() + 1
				&& data.getType() != ActivityMainWindow.Type.Alchemy.ordinal() + 1
				&& data.getTime() == 0;// 次数用完
		// The button is enabled only when the hero's level reaches the open level and uses remain;
		// otherwise the status label turns grey.
		GameUtils.setButtonEnabled(actionButton, isOpen && !isLessTime, 0xFFFCDB7B);
		String status = null;
		statusLabel.setColor(isOpen && !isLessTime ? 0xFFFF9000: 0xFF888888);
		if (!isOpen) {
			// For example, an open level of 20 gives "20" followed by the activity_no_open text.
			status = data.getOpenLevel()
					+ AppConfig.getActivity().getString(R.string.activity_no_open);
		} else if (isLessTime) {
			status = AppConfig.getActivity().getString(R.string.activity_open_tomorrow);
		} else {
			status = AppConfig.getActivity().getString(R.string.activity_open);
		}

		actionButton.setText(status);
	}

}
