/*
 * Shows the seeds that can be refined in one furnace and the harvest of the selected seed.
 * openType sets the caption and disables the window. onOpen builds the item list. updateData fills
 * that list from a SeedDefaultsMessage, selects the default seed and re-enables the window.
 * applyUpdate later moves the selection to the seed named in a GameFurnaceSeedMessage, and each
 * selection rewrites the two labels through setInfo. The list exists only between onOpen and
 * onClose, so data calls must arrive while the window is open.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.FurnaceSeed;
import com.gartaro.game.message.GameFurnaceSeedMessage;
import com.gartaro.game.message.SeedDefaultsMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlchemyPillWindow extends ControlWidget {

	/**
	 * This is the singleton instance of the AlchemyPillWindow window.
	 */
	public static AlchemyPillWindow instance;
	private static final String TAG = AlchemyPillWindow.class
			.getCanonicalName();

	private AList list;

	private CountdownLabel titleLabel;
	private CountdownLabel countLabel;

	/**
	 * With isLoad true this only adds one to totalLoadSteps. With false it creates a new window
	 * that replaces any earlier instance, registers it with the widget manager and adds one to
	 * loadedCount.
	 */
	public static void show(boolean isLoad) {
		if (!isLoad) {
			instance = new AlchemyPillWindow();
			instance.index = 6;
			WidgetManager.getInstance().addWidget(instance);

			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}
	}

	private AlchemyPillWindow() {
		// Anchors the 400 by 240 window at the screen centre: on an 800 by 480 screen, (800 - 400)
		// >> 1 = 200 and (480 - 240) >> 1 = 120.
		super("ui_game/huodong_by4.anm", new short[] {
				(short) ((AppConfig.getScreenWidth() - 400) >> 1),
				(short) ((AppConfig.getScreenHeight() - 240) >> 1) }, new short[] { 370, -10,
				40, 40 });

		setSize((short) 400, (short) 240);

		setVisible(false);
		setFocus(true, 2);
		setDimBackground(true);

		short[] xy = new short[2];

		xy[0] = 110;
		xy[1] = 140;
		// Starts empty; setInfo fills it with the selected seed's name and reward kind.
		titleLabel = new CountdownLabel(null, xy, 3);
		titleLabel.setColor(0xFFFFFFFF);
		addChild(titleLabel);

		xy[0] = 110;
		xy[1] = 160;
		countLabel = new CountdownLabel(null, xy, 3);
		countLabel.setColor(0xFFFFFF00);
		addChild(countLabel);

		xy[0] = 225;
		xy[1] = 130;
		UiButton refreshButton = new UiButton(AppConfig.getResources().getString(
				R.string.activity_alchemy_refresh),
				"ui_game/pge_operate_button_bg.anm", xy);
		// The refresh button's work is done by RefreshButtonListener, which holds this window.
		refreshButton.setTouchListener(new RefreshButtonListener(this));
		addChild(refreshButton);

		xy[0] = 315;
		xy[1] = 130;
		UiButton maxStarButton = new UiButton(AppConfig.getResources().getString(
				R.string.activity_alchemy_max_star),
				"ui_game/pge_operate_button_bg.anm", xy);
		maxStarButton.setTouchListener(new ExitListener(this));
		addChild(maxStarButton);

		xy[0] = 200;
		xy[1] = 211;
		UiButton refineButton = new UiButton(AppConfig.getResources().getString(
				R.string.activity_alchemy_ok),
				"ui_game/bluelight_button2_center.anm", xy);
		// The confirm button's behaviour lives in RefineListener, which receives this window.
		refineButton.setTouchListener(new RefineListener(this));
		addChild(refineButton);
	}

	@Override
	protected void onOpen() {
		// Created on every opening and detached in onClose, so items from an earlier opening never
		// carry over.
		list = new AList((byte) 0, 25, 33, (short) 70, (short) 100,
				(byte) 6);
		list.setShowSelection(false);
		addChild(list);

	}

	/**
	 * Order matters: the items must be in the list before selectById can find the default seed.
	 */
	private void applyData(SeedDefaultsMessage data) {
		addItems(data);

		selectById(data.getDefaultSeed());
	}

	@Override
	protected void onClose() {
		if (list != null) {
			list.detach();
			list = null;
		}
	}

	/**
	 * Does nothing while the window is visible, so the caption of an open window cannot change.
	 * The window then stays disabled until updateData delivers the seeds.
	 */
	public void openType(AlchemySelectWindow.Type type) {
		if (!visible) {
			String title = AppConfig.getResources().getString(
					type.equals(AlchemySelectWindow.Type.Exp) ? R.string.activity_alchemy_exp_dan
							: R.string.activity_alchemy_gold_dan);
			setCaption(title);
			setLabelOffset(-3, 17);
			setDisabled(true);
			super.show();
		}
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void onUpdate() {

	}

	@Override
	protected void onRelease() {
	}

	@Override
	@Deprecated
	public void onLayout() {
	}

	/**
	 * Builds "name + pill type + get text + reward kind", where harvest type 1 counts as
	 * experience and any other value as gold. The harvest amount goes into the second label.
	 */
	public void setInfo(FurnaceSeed item) {

		String type = AppConfig
				.getResources()
				.getString(
						item.getHarvestType() == 1 ? R.string.activity_alchemy_exp_dan
								: R.string.activity_alchemy_gold_dan);
		String subtype = AppConfig
				.getResources()
				.getString(
						item.getHarvestType() == 1 ? R.string.activity_alchemy_exp
								: R.string.activity_alchemy_gold);

		String str = item.getName()
				+ type
				+ AppConfig.getResources().getString(R.string.activity_alchemy_get)
				+ subtype;
		titleLabel.setText2(str);

		str = item.getHarvestAmount() + "";
		countLabel.setText2(str);
	}

	/**
	 * Enabling comes after the data is applied, so the list is complete before the window is
	 * enabled.
	 */
	public final void updateData(SeedDefaultsMessage data) {
		applyData(data);
		setDisabled(false);
	}

	public final void applyUpdate(GameFurnaceSeedMessage message) {
		selectById(message.getGameFurnaceSeed().getIdx());
	}

	/**
	 * Appends one AlchemyItemView per seed, in message order. Nothing is cleared first; the list
	 * is only rebuilt in onOpen.
	 */
	private void addItems(SeedDefaultsMessage data) {
		List list1 = data.getGameFurnaceSeeds();

		for (Iterator iter = list1.iterator(); iter.hasNext();) {
			FurnaceSeed state = (FurnaceSeed) iter.next();
			AlchemyItemView item = new AlchemyItemView(list, state);
			list.addItem(item);
		}
	}

	/**
	 * Walks every list item, selecting those whose seed idx equals id and deselecting the rest.
	 * setInfo runs for each match, so with no match the labels keep their old text, and with
	 * duplicates the last match wins. Null entries are skipped. The cast relies on every item
	 * being an AlchemyItemView, as addItems makes them.
	 */
	private void selectById(int id) {
		ArrayList items = list.getItems(); 
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			UiComponent component = (UiComponent) iter.next();
			if (component != null) {
				AlchemyItemView item = (AlchemyItemView) component;
				if (item.item.getIdx() == id) {
					item.setSelected(true);
					setInfo(item.item);
				} else {
					item.setSelected(false);
				}
			}
		}
	}
}
