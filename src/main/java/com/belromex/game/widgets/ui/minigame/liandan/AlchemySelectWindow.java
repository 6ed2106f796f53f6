/*
 * Lets the player choose between an experience pill and a gold pill for one furnace. openWith
 * stores the furnace and shows the window. onOpen adds the two choice buttons with
 * SelectExpListener and SelectGoldListener, enabling the gold one only for heroes at level 25 or
 * higher, and onClose detaches them. show also calls AlchemyPillWindow.show with the same flag, so
 * loading this window also loads the pill window.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.Furnace;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class AlchemySelectWindow extends ControlWidget {

	/**
	 * This is the singleton instance of the AlchemySelectWindow window.
	 */
	public static AlchemySelectWindow instance;
	static final String TAG = AlchemySelectWindow.class.getCanonicalName();

	private UiButton expButton;
	private UiButton goldButton;
	/**
	 * The furnace passed to openWith; it is package-private, so other classes in this package can
	 * read it.
	 */
	Furnace selectedItem;

	public static void show(boolean isLoad) {
		if (!isLoad) {
			instance = new AlchemySelectWindow();
			instance.index = 6;
			WidgetManager.getInstance().addWidget(instance);

			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}
		AlchemyPillWindow.show(isLoad);
	}

	private AlchemySelectWindow() {
		// Centres the 284 by 190 window, as with the other alchemy windows: (screen size minus
		// window size) >> 1.
		super("ui_game/ldl_kuang.anm", new short[] {
				(short) ((AppConfig.getScreenWidth() - 284) >> 1),
				(short) ((AppConfig.getScreenHeight() - 190) >> 1) }, new short[4]);
		setSize((short) 284, (short) 190);

		setVisible(false);
		setFocus(true, 2);
		setDimBackground(true);

		// 284 >> 1 = 142, which puts the heading at the horizontal middle of the window.
		short[] xy = { 284 >> 1, 24 };
		CountdownLabel text = new CountdownLabel(
				R.string.activity_alchemy_select, xy, 17);
		text.setColor(0xFFFCDB7B);
		text.setOutlineColor(0xFF000000);
		addChild(text);

		xy[0] = 82;
		xy[1] = 150;
		text = new CountdownLabel(R.string.activity_alchemy_exp_dan, xy, 3);
		text.setColor(0xFFFFFF00);
		text.setOutlineColor(0xFF000000);
		addChild(text);

		xy[0] = 202;
		xy[1] = 150;
		text = new CountdownLabel(R.string.activity_alchemy_gold_dan, xy, 3);
		text.setColor(0xFFFFFF00);
		text.setOutlineColor(0xFF000000);
		addChild(text);

		// The level is read once, here at construction, so whether the tip is shown depends on the
		// level at that time. onOpen rechecks the level for the gold button on every opening.
		boolean can = GameController.getInstance().hero.getLevel() >= 25;
		if (!can) {
			xy[0] = 202;
			xy[1] = 100;
			String s = AppConfig.getResources().getString(
					R.string.activity_alchemy_open_tip);
			// Fills the "X" placeholder in the tip text with the same threshold of 25 that the
			// level checks use.
			s = s.replace("X", "25");
			text = new CountdownLabel(s, xy, 3);
			text.setColor(0xFF00FF00);
			addChild(text);
		}
	}

	@Override
	protected void onOpen() {
		// Buttons are created per opening. The x values 82 and 202 line up with the labels the
		// constructor placed at the same x.
		short[] xy = { 82, 100 };
		expButton = new UiButton(null, "ui_game/ldl_btn_danyao.anm", xy);
		expButton.setTouchListener(new SelectExpListener(this));
		addChild(expButton);

		xy[0] = 202;
		xy[1] = 100;
		goldButton = new UiButton(null, "ui_game/ldl_btn_jinbi.anm", xy);
		goldButton.setTouchListener(new SelectGoldListener(this));
		addChild(goldButton);

		boolean can = GameController.getInstance().hero.getLevel() >= 25;
		GameUtils.setButtonEnabled(goldButton, can, 0xFFFCDB7B);
	}

	@Override
	protected void onClose() {
		if (expButton != null) {
			expButton.detach();
			expButton = null;
		}

		if (goldButton != null) {
			goldButton.detach();
			goldButton = null;
		}
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void onUpdate() {

	}

	public void openWith(Furnace item) {
		// Ignored while visible, so selectedItem cannot change under an open window.
		if (!visible) {
			selectedItem = item;
			super.show();
		}
	}

	@Override
	protected void onRelease() {
	}

	@Override
	@Deprecated
	public void onLayout() {
	}

	/**
	 * Ordinals matter: AlchemyWindow compares the harvest type with ordinal() + 1, so Exp matches
	 * 1 and Gold matches 2. Reordering the constants changes that mapping.
	 */
	enum Type {
		// 经验
		Exp,
		// 铜钱
		Gold
	}

}
