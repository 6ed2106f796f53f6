/*
 * Runs the money-tree mini game window: the player's total, the plays left in the bound MiniGame,
 * an optional timed notice and a shower of falling coins. show registers the hidden window during
 * loading. open binds a MiniGame, resets the motion state and shows the window. onOpen loads the
 * sprites and start button that onClose disposes. Each onUpdate advances the notice timer, enables
 * start only while source.time is above zero, and moves and culls the coins that spawnCoins
 * created, which paintOverlay draws. onReset stops the timer and sends the exit request.
 */
package com.belromex.game.widgets.ui.minigame.yaoqianshu;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.game.message.MiniGame;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;

public class YaoqianshuGameWindow extends ControlWidget {

	/**
	 * This is the singleton instance of the yaoqianshu game window.
	 */
	public static YaoqianshuGameWindow instance;
	/**
	 * Drawn after the total text in paint.
	 */
	public int total;
	/**
	 * -1 hides the notice and stops the timer; onReset sets it to -1.
	 */
	public int maxTime;
	/**
	 * Grows by 500 on each onUpdate while maxTime is not -1, and is clamped at maxTime.
	 */
	public long elapsedTime = 0;

	public float baseX;
	public float baseY;
	public float baseZ;

	private float savedX;
	private float savedY;
	private float savedZ;

	private float velocityX;
	private float velocityY;
	private float velocityZ;

	private float pendingValue;

	private long lastTick = -1;
	public long startTick = -1;

	private SpritePlayer titleBg = null;

	private SpritePlayer coinIcon = null;

	private SpritePlayer logoCoin = null;

	/**
	 * Replaced on each onOpen and set to null in onClose.
	 */
	private ArrayList coinEffects = new ArrayList();

	private UiButton startButton;

	private MiniGame source;

	public YaoqianshuGameWindow(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		setDimBackground(true);
	}

	/**
	 * Centres the 397 by 475 window that onLayout sizes, and registers it hidden.
	 */
	public static void show(boolean isLoad) {
		if (!isLoad) {
			short[] offsets = { 367, -8, 40, 40 };
			short[] xys = { (short) ((AppConfig.getScreenWidth() - 397) >> 1),
					(short) ((AppConfig.getScreenHeight() - 475) >> 1) };
			instance = new YaoqianshuGameWindow("ui_game/" + "mysale_bg.anm",
					xys, offsets);
			instance.setVisible(false);
			instance.index = 5;
			WidgetManager.getInstance().addWidget(instance);

			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}
	}

	@Override
	protected void onOpen() {
		ResCache resCache = AppConfig.getResCache();
		// The title and logo sprites come from the ui_game subfolder; the tree sprite comes from
		// uiPath directly.
		String path = AppState.uiPath + "ui_game/";
		String fileName = "title_bg.anm";
		titleBg = new SpritePlayer(resCache.load(path + fileName));
		titleBg.play();

		path = AppState.uiPath;
		fileName = "yaoqianshu.anm";
		coinIcon = new SpritePlayer(resCache.load(path + fileName));
		coinIcon.play();

		coinEffects = new ArrayList();

		path = AppState.uiPath + "ui_game/";
		fileName = "pge_logo_coin_gold.anm";
		logoCoin = new SpritePlayer(resCache.load(path + fileName));
		logoCoin.play();

		short[] xys = { 193, 438 };
		startButton = new UiButton(AppConfig.getContext().getString(
				R.string.yaoqianshu_game_start),
				"ui_game/bluelight_button2_center.anm", xys);
		startButton.setTouchListener(new StartButtonListener(this));
		this.addChild(startButton);

	}

	@Override
	protected void onClose() {
		if (titleBg != null) {
			titleBg.dispose();
			titleBg = null;
		}

		if (logoCoin != null) {
			logoCoin.dispose();
			logoCoin = null;
		}

		if (coinIcon != null) {
			coinIcon.dispose();
			coinIcon = null;
		}

		if (coinEffects != null) {
			// Removes coins from the front and disposes each one until the list is empty.
			while (coinEffects.size() != 0) {

				((CoinEffect) coinEffects.remove(0)).dispose();
			}
			coinEffects = null;
		}

		if (startButton != null) {
			startButton.detach();
			startButton = null;
		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible) {
			// 界面标题
			int textX = coords[0] + ((hitRect[2] >> 1) - 8);
			int textY = coords[1] + 12;
			titleBg.draw(g, textX, textY, null);

			coinIcon.draw(g, coords[0], coords[1] + 30, null);

			// 显示当前余额
			g.setTextSize(24);
			g.setColor(0xffffff00);
			TextDrawer.drawOutlinedText(
					g,
					AppConfig.getContext().getString(R.string.yaoqianshu_game_total)
							+ total, coords[0] + 198, coords[1] + 42,
					0xff000000, 17);

			g.setTextSize(18);
			g.setColor(0xffffffff);
			g.drawText(AppConfig.getContext().getString(R.string.activity_title4),
					coords[0] + 194, coords[1] + 10, 3);

			g.setTextSize(20);

			// Shows source.time between the two surplus strings, so a MiniGame must be bound
			// before the window is painted.
			g.drawText(AppConfig.getContext().getString(
					R.string.yaoqianshu_game_surplus)
					+ source.time
					+ AppConfig.getContext().getString(R.string.yaoqianshu_game_surplus2),
					coords[0] + 198, coords[1] + 385, 3);

			// The notice box appears only while the timer is active.
			if (maxTime != -1)
				drawNotice(g, coords[0] + 100, coords[1] + 330, 180, 30,
						elapsedTime);
		}

	}

	/**
	 * Draws a bordered, filled box with the coin logo near its right edge and the notice text on
	 * the left. The count is drawn only when it is not zero.
	 */
	private void drawNotice(Graphics g, int x, int y, int width, int height,
			long count) {
		g.setColor(0xff000000);
		g.drawFrame(x, y, width, height);
		g.setColor(0xffC9B57A);
		g.clearRect(x, y, width, height);

		g.setColor(0xffffffff);
		logoCoin.draw(g, x + width - 30, y - 1, null);

		g.setColor(0xffffff00);
		TextDrawer.drawOutlinedText(g, AppConfig.getContext().getString(
				R.string.yaoqianshu_game_notice), x + 3, y + (height >> 1),
				0xff000000, 6);

		g.setColor(0xffffffff);
		if (count != 0)
			g.drawText("" + count, x + width - 30, y + (height >> 1), 10);
	}

	@Override
	public void paintOverlay(Graphics g) {
		if (visible) {

			if (coinEffects != null) {
				for (Iterator it = coinEffects.iterator(); it.hasNext();) {
					((CoinEffect) it.next()).draw(g, coords[0] + 90,
							coords[1] + 130);
				}
			}

		}
	}

	/**
	 * Adds 100 coins with x from 0 to 209 and y from 0 to 99, relative to the overlay origin at
	 * coords plus (90, 130). Each coin loads its own sprite, and coinEffects must exist, so this
	 * only works while the window is open.
	 */
	public void spawnCoins() {
		CoinEffect coinEffect;
		for (int i = 0; i < 100; i++) {
			int x = AppConfig.getRandom().nextInt(210);
			int y = AppConfig.getRandom().nextInt(100);
			coinEffect = new CoinEffect(x, y);
			coinEffects.add(coinEffect);
		}

	}

	@Override
	protected void onUpdate() {
		if (visible) {
			if (maxTime != -1) {
				// With maxTime 1200, elapsedTime goes 500, 1000, then 1200, where it stays.
				elapsedTime += 500;
				if (elapsedTime > maxTime) {
					elapsedTime = maxTime;
				}
			}
			// Checked on every tick, so the button follows source.time as it changes.
			GameUtils.setButtonEnabled(startButton, source.time > 0, 0xFFFCDB7B);

			// 金币屏幕控制
			for (int i = 0; i < coinEffects.size(); i++) {
				CoinEffect go = (CoinEffect) coinEffects.get(i);

				go.update();

				// A coin is culled once posY passes 200. One spawned at y 99 goes after 34 updates
				// (99 + 102 = 201); one at y 0 goes after 67.
				if (go.posY + 90 > 290) {
					coinEffects.remove(go);
					go.dispose();

					// Steps back because the next coin has shifted into index i and would
					// otherwise be skipped.
					i--;
				}
			}

		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		return true;
	}

	/**
	 * Called from open, so each session starts from the base coordinates with zero velocity and no
	 * recorded last tick.
	 */
	private void resetState() {
		velocityX = 0f;
		velocityY = 0f;
		velocityZ = 0f;
		savedX = baseX;
		savedY = baseY;
		savedZ = baseZ;
		pendingValue = 0;
		lastTick = -1;
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public void onLayout() {
		// Matches the 397 by 475 size that show uses for centring.
		width = 397;
		height = 475;
	}

	/**
	 * Binds the MiniGame that paint and onUpdate read, and sets selected and disabled directly
	 * instead of through the show path the other windows use.
	 */
	public void open(MiniGame mygame) {
		source = mygame;
		setVisible(true);
		selected = true;
		resetState();
		disabled = true;
	}

	@Override
	protected void onReset() {
		// Every reset clears the timer state and then sends the exit-mini-game request.
		super.onReset();
		elapsedTime = 0;
		maxTime = -1;
		GameController.getInstance().sendRequest.sendExitMiniGame();
	}
}
