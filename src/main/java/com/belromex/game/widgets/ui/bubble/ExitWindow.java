/*
 * Pause window that offers three exit options in a list, an offline-practice check box, a plus
 * button for buying vigour, and offline vigour, time and experience figures. onChildTouch sends
 * each touch, by event type, to a handler that shifts the point into window-local coordinates and
 * passes it to optionList, and falls back to checkBox when the list does not take it. Touch
 * handlers and OpenVigourListener only set flags (optionSelected, buyVigourPending). The next
 * onUpdate acts on those flags: it sends the vigour purchase, or records the chosen option in
 * selectedAction and closes the window. The check box frame is saved under a preference key built
 * from AppState.lastPingTime, and the constructor reads it back from that key.
 */
package com.belromex.game.widgets.ui.bubble;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.FilledRectWidget;
import com.belromex.game.mount.state.MountSlots;

/**
 * addButton is the only child that is registered. checkBox and optionList are updated, painted and
 * fed input by this class itself.
 */
public class ExitWindow extends ControlWidget {
	//被选中的Action
	public int selectedAction;
	private AList optionList = null;
	// 被选中的列表item的index
	private int selectedIndex = -1;
	UiButton checkBox = null;
	private SpritePlayer titleBg = null;
	GameScene scene = null;
	private SpritePlayer logo = null;
	private UiButton addButton = null;
	/**
	 * Public and never written here; paint shows it followed by the time-unit string.
	 */
	public int offlineTime;
	public int offlineExp;
	/**
	 * One buffer is reused for every text line in paint, and it is emptied after each draw so
	 * lines never run together.
	 */
	StringBuffer textBuffer = new StringBuffer();
	private String sessionTag;

	/**
	 * Set by OpenVigourListener and cleared by the next onUpdate, so each set sends exactly one
	 * purchase request.
	 */
	boolean buyVigourPending;

	/**
	 * Order matters: the list items are built in this order, so a list index is also an index
	 * here, and onUpdate disbands the team only for indexes 0 and 1.
	 */
	private static final int[] exitOptionIds = {
		com.gartaro.legend.R.string.pause_exit_select,
		com.gartaro.legend.R.string.pause_exit_accounts,
		com.gartaro.legend.R.string.pause_exit_game };

	public ExitWindow(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		// Taps land on the whole window: 370 wide (paint centres its titles at 185) and 475 high
		// (its offline lines are placed up from there), whatever the image's size.
		hitRect = new short[] { 0, 0, 370, 475 };

		this.selectedAction = -1;

		scene = GameController.getInstance().gameScene;

		buildOptions();

		short[] newCoord = new short[2];
		newCoord[0] = 96;
		newCoord[1] = 369;
		// With nothing saved, the default of 1 makes the box start checked, because
		// isOfflineEnabled treats frame 1 as on.
		int box = GameUtils.loadIntPref("exit_offline" + AppState.lastPingTime, 1);
		checkBox = new UiButton("", "ui_game/check.anm", newCoord);
		checkBox.setFrameFixed(true);
		checkBox.setFrame(box);
		checkBox.setTouchListener(new OfflineToggleListener(this));

		newCoord[0] = 236;
		newCoord[1] = 268;
		addButton = new UiButton("", "ui_game/jiahao.anm", newCoord);
		addButton.setFrameFixed(true);
		addButton.setFrame(0);
		addButton.setTouchListener(new OpenVigourListener(this));

		// Only addButton becomes a child; checkBox is driven by hand in the touch handlers,
		// onUpdate and paint.
		addChild(addButton);

		ResCache rc = AppConfig.getResCache();
		titleBg = new SpritePlayer(rc.load(
				AppState.uiPath + "ui_game/" + "title_bg.anm"));
		logo = new SpritePlayer(rc.load(AppState.uiPath + "ui_game/"
				+ "lixianshengji_logo.anm"));
	}

	/**
	 * Builds a three-row list at window offset (32, 48), with each item 306 by 58 and font size
	 * 20. Nothing is hovered at the start.
	 */
	public void buildOptions() {

		int originX = 32;
		int originY = 48;
		optionList = new AList((byte) 1, 32, 0, (short) 306, (short) 58,
				(byte) 3);
		optionList.setOrigin(originX, originY);
		optionList.setHoverIndex(-1);
		optionList.loadImage("mode_select.png");

		Context ctx = AppConfig.getContext();

		for (int id : exitOptionIds) {
			FilledRectWidget item = new FilledRectWidget(ctx.getString(id));

			// For the accounts entry the channel picks the label: channel 313 gives
			// pause_accounts_change, UC gives pause_accounts_set, and 666/555 gives
			// pause_exit_server. Any other channel keeps the default label built just above.
			if (id == com.gartaro.legend.R.string.pause_exit_accounts) {
				if (AppState.isChannel313()) {
					item = new FilledRectWidget(ctx.getString(com.gartaro.legend.R.string.pause_accounts_change));
				} else if (AppState.isUcChannel()) {
					item = new FilledRectWidget(ctx.getString(com.gartaro.legend.R.string.pause_accounts_set));
				} else if (AppState.isChannel666Or555()) {
					item = new FilledRectWidget(ctx.getString(com.gartaro.legend.R.string.pause_exit_server));
				}
			} else {
				item = new FilledRectWidget(ctx.getString(id));
			}

			item.setFontSize(20);
			item.setWidth((short) 306);
			item.setHeight((short) 58);
			optionList.getItems().add(item);
		}

	}

	@Override
	protected boolean onChildTouch(short x, short y, int eventType) {
		if (!visible)
			return false;

		// Event type 2 goes only to the list, type 0 goes to the list and then the check box, and
		// type 1 goes to the option handler. Any other type is ignored.
		if (eventType == 2) {
			return handleMenuTouch(x, y, eventType);
		}

		else if (eventType == 0) {
			return handleCheckTouch(x, y, eventType);
		}

		else if (eventType == 1) {
			return handleOptionTouch(x, y, eventType);
		}

		return false;
	}

	protected boolean handleMenuTouch(short x, short y, int eventType) {
		// The point is made relative to the window because list and check box positions are
		// window-relative. Every handler returns true even for points outside, so a visible window
		// takes all touches.
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];

			optionList.onInput(x, y, eventType);
		}
		return true;
	}

	protected boolean handleCheckTouch(short x, short y, int eventType) {
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];

			// The check box sees the event only when the list did not respond, so a tap on a list
			// row never toggles it.
			if (!optionList.onInput(x, y, eventType))
				checkBox.onInput(x, y, eventType);
		}
		return true;
	}

	protected boolean handleOptionTouch(short x, short y, int eventType) {
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];

			boolean responded = optionList.onInput(x, y, eventType);
			if (responded) {
				// Only a hover index inside the item range counts as a pick. The action is
				// deferred to onUpdate through optionSelected.
				int index = optionList.getHoverIndex();
				if (index >= 0 && index < optionList.getItems().size()) {
					selectedIndex = index;

					optionSelected = true;
				}
			}

			if (!responded) {
				checkBox.onInput(x, y, eventType);
			}
		}
		return true;
	}

	/**
	 * Set by handleOptionTouch and consumed once by onUpdate.
	 */
	private boolean optionSelected;

	@Override
	protected void onUpdate() {
		if (!visible)
			return;

		GameController cm = GameController.getInstance();

		titleBg.play();

		checkBox.update();

		optionList.update();

		logo.play();
		logo.update();

		if (buyVigourPending) {
			buyVigourPending = false;

			Logger.log("exitwindow update","主动购买活力！！");
			cm.sendRequest.sendBuyActivity();
		}

		if (optionSelected) {
			optionSelected = false;

			// In PK state 1 a message is shown instead, selectedAction keeps its previous value,
			// and the window still closes below.
			if (cm.hero.pkState == 1) {
				GameUtils.showMessage(com.gartaro.legend.R.string.pk_quit_info);
			}

			else {

				// Stores the string resource id, not the index. For example, index 2 gives
				// pause_exit_game.
				if (selectedIndex != -1 && selectedIndex < exitOptionIds.length)
					selectedAction = exitOptionIds[selectedIndex];

				if (selectedIndex == 0 || selectedIndex == 1) {
					MountSlots.getInstance().disbandTeam();
				}
			}
			requestClose();
		}
	}

	public void paint(Graphics g) {
		// Half of the 370-wide hit rect, so titles are centred at window x + 185.
		int x = coords[0] + (hitRect[2] >> 1);
		int y = coords[1] + 8;
		titleBg.draw(g, x, y, null);

		checkBox.paintAt(g, coords[0], coords[1], null);

		optionList.paintAt(g, coords[0], coords[1], null);

		scene.drawOverlay(g, coords[0] + 336, coords[1] - 6);

		int mx = coords[0] + 32;
		// 475 - 58 - 64 - 80 - 18 = 255, which puts the logo 18 pixels above the first offline
		// text line at 273.
		int my = coords[1] + 475 - 58 - 64 - 80 - 18;
		logo.draw(g, mx, my, null);

		Context ctx = AppConfig.getContext();

		g.setTextSize(20);

		g.drawOutlinedText(ctx.getString(com.gartaro.legend.R.string.pause_exit), coords[0] + (hitRect[2] >> 1),
				coords[1] + 8, 0xfffcdb7b, 3);
		drawTitle(g, coords[0] + (hitRect[2] >> 1), coords[1] + 8);

		g.setTextSize(18);
		g.setColor(0xffffffff);

		// Text starts at window x + 112, to the right of the logo. The three lines sit at y 273,
		// 305 and 337, 32 apart.
		x = coords[0] + 32 + 64 + 16;
		y = coords[1] + 475 - 58 - 64 - 80;

		int step = 32;

		textBuffer.append(ctx.getString(com.gartaro.legend.R.string.exit_offline_vigour)).append(": ").append(
				MissionTask.counter);

		g.drawText(textBuffer.toString(), x, y, 0);
		textBuffer.setLength(0);
		y += step;

		textBuffer.append(ctx.getString(com.gartaro.legend.R.string.exit_offline_time)).append(": ").append(offlineTime).append(
				ctx.getString(com.gartaro.legend.R.string.time_unit));
		g.drawText(textBuffer.toString(), x, y, 0);
		textBuffer.setLength(0);
		y += step;

		textBuffer.append(ctx.getString(com.gartaro.legend.R.string.exit_offline_exp)).append(": ").append(offlineExp);
		g.drawText(textBuffer.toString(), x, y, 0);
		textBuffer.setLength(0);

		// The label is placed 72 pixels right of and 32 below the check box's own coordinates.
		x = coords[0] + checkBox.coords[0] + 64 + 8;
		y = coords[1] + checkBox.coords[1] + 32;
		textBuffer.append(ctx.getString(com.gartaro.legend.R.string.exit_offline_open));
		g.drawText(textBuffer.toString(), x, y, 6);
		textBuffer.setLength(0);

		g.setColor(0xff00ff00);
		x = coords[0] + 185;
		// 48 + 174 + 29 = 251, centred at x 185.
		y = coords[1] + 48 + 174 + 29;
		textBuffer.append(ctx.getString(com.gartaro.legend.R.string.exit_offline_title));
		g.drawText(textBuffer.toString(), x, y, 3);

		textBuffer.setLength(0);
	}

	/**
	 * Joins exit_server with the current role's name, then removes every match of
	 * server_status_last. replaceAll treats that string as a regular expression. The result is
	 * drawn 35 pixels below the given point.
	 */
	private void drawTitle(Graphics g, int x, int y) {
		GameController.getInstance();

		Context ctx = AppConfig.getContext();

		String info = new StringBuilder(ctx.getString(
				com.gartaro.legend.R.string.exit_server)).append(GameServerClient.currentRole.name)
				.toString().replaceAll(
						ctx.getString(
								com.gartaro.legend.R.string.server_status_last), "");
		int yy = y+35;
		g.drawOutlinedText(info, x, yy, 0xfffcdb7b, 3);
	}

	/**
	 * Clearing selectedIndex keeps a pick from an earlier showing from carrying over. The window
	 * is also marked as selected.
	 */
	@Override
	public void show() {
		this.sessionTag = GameUtils.getTrafficText();
		setVisible(true);
		this.selected = true;

		// 清除被点击选项
		selectedIndex = -1;
	}

	@Override
	public void onReset() {
		// 清除被点击选项
		selectedIndex = -1;
	}

	/**
	 * checkBox, titleBg and logo are nulled here, so isOfflineEnabled, onUpdate and paint need a
	 * window that has not been released.
	 */
	@Override
	protected void onRelease() {
		// 释放列表选项
		optionList.getItems().clear();
		optionList.setHoverIndex(-1);
		// 释放页面素材
		if (titleBg != null) {
			titleBg.dispose();
			titleBg = null;
		}

		// 释放复选框
		if (checkBox != null) {
			checkBox.detach();
			checkBox = null;
		}

		if (logo != null) {
			logo.dispose();
			logo = null;
		}

	}

	/**
	 * Frame 1 means checked; the box has only frames 0 and 1.
	 */
	public boolean isOfflineEnabled() {
		return checkBox.getFrame() == 1;
	}

	@Override
	@Deprecated
	public void onLayout() {
	}
}
