/*
 * Lists the player's alchemy furnaces, the embryo count against its cap, the remaining seed time
 * and a buy button. show loads this window and then, through AlchemySelectWindow.show, the select
 * and pill windows. openWith stores the mini game and disables the window. The next updateData
 * builds one StoveView per furnace and re-enables the window; later updateData calls only store
 * the message. onStoveUpdate replaces one furnace's state, and onStateUpdate refreshes the embryo,
 * buy and time displays using the cap from the stored message. updateData and onStoveUpdate both
 * end by asking ActivityMainWindow to refresh its alchemy entry.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.Furnace;
import com.gartaro.game.message.GameFurnaceMessage;
import com.gartaro.game.message.GameFurnacesMessage;
import com.gartaro.game.message.MiniGame;
import com.gartaro.game.message.SeedTimeMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.FloatTextManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;

import java.util.Iterator;
import java.util.List;

/**
 * Dialog used to represent the furnaces list.
 */
public class AlchemyWindow extends ControlWidget {

	/**
	 * This is the singleton instance of the AlchemyWindow window.
	 */
	public static AlchemyWindow instance;
	private static final String TAG = AlchemyWindow.class.getCanonicalName();

	private UiButton embryoButton;
	private StoveView[] slots;
	private CountdownLabel embryoLabel;
	private CountdownLabel valueLabel;
	private UiButton buyButton;
	/**
	 * Holds the floating harvest texts: onUpdate advances them, paintOverlay draws them and
	 * onReset clears them.
	 */
	private FloatTextManager effectPlayer = new FloatTextManager();

	private MiniGame source;
	/**
	 * The last furnaces message. onStateUpdate reads the maximum seed size from it, so updateData
	 * must run before any onStateUpdate.
	 */
	public GameFurnacesMessage data;
	/**
	 * The embryo count last shown; setEmbryoProgress writes it.
	 */
	int embryoCount;

	public static void show(boolean isLoad) {
		if (!isLoad) {
			instance = new AlchemyWindow();
			instance.index = 6;
			WidgetManager.getInstance().addWidget(instance);

			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}
		AlchemySelectWindow.show(isLoad);
	}

	private AlchemyWindow() {
		// Centres the 385 by 475 window using (screen size minus window size) >> 1.
		super("ui_game/huodong_by3.anm", new short[] {
				(short) ((AppConfig.getScreenWidth() - 385) >> 1),
				(short) ((AppConfig.getScreenHeight() - 475) >> 1) }, new short[] { 355, -10,
				40, 40 });
		setSize((short) 385, (short) 475);

		setVisible(false);

		setCaption(AppConfig.getContext().getString(R.string.activity_title5));
		setLabelOffset(-3, 17);
		setFocus(true, 1);
		setDimBackground(true);

		short[] xy = new short[2];

		xy[0] = 60;
		xy[1] = 440;
		embryoLabel = new CountdownLabel(null, xy, 6);
		embryoLabel.setColor(0xFFFCDB7B);
		embryoLabel.setOutlineColor(0xFF000000);
		addChild(embryoLabel);

		xy[0] = 160;
		xy[1] = 440;
		valueLabel = new CountdownLabel("", xy, 3);
		valueLabel.setColor(0xFFFFFF00);
		valueLabel.setOutlineColor(0xFF000000);
		valueLabel.addFlag(1);
		// Starts at zero until setupSlots or onStateUpdate supplies the remaining seed time.
		valueLabel.setTimeMillis(0);
		addChild(valueLabel);

		xy[0] = 235;
		xy[1] = 440;
		CountdownLabel text = new CountdownLabel(
				R.string.activity_alchemy_get_embryo, xy, 3);
		text.setColor(0xFFFFFF00);
		text.setOutlineColor(0xFF000000);
		addChild(text);

		xy[0] = 300;
		xy[1] = 440 - 18;
		buyButton = new UiButton(AppConfig.getResources().getString(
				R.string.activity_alchemy_buy),
				"ui_game/pge_operate_button_bg.anm", xy);
		buyButton.setListenerType(0);
		buyButton.setTouchListener(new WindowCloseListener(this));
		addChild(buyButton);

	}

	@Override
	protected void onOpen() {
		short[] xy = new short[2];

		xy[0] = 40;
		xy[1] = 440;
		// Created on every opening and detached in onClose.
		embryoButton = new UiButton(null, "ui_game/ldl_lingdan.anm", xy);
		embryoButton.setListenerType(1);
		addChild(embryoButton);
	}

	/**
	 * Lays furnaces out row by row: three in the first row, two in the second, and three in each
	 * later row. Each wrap test uses the width of the row currently being filled. For six
	 * furnaces, (x, y, size) runs (0,0,3), (1,0,3), (2,0,3), (0,1,2), (1,1,2), (0,2,3).
	 */
	private void setupSlots(GameFurnacesMessage data) {
		List list = data.getGameFurnaces();

		// Sized to the furnace list, so every index gets a view; onStoveUpdate relies on there
		// being no null slots.
		slots = new StoveView[list.size()];

		// 第二行只有两个炉子
		int size = 3;
		int x = -1;
		int y = 0;
		int index = -1;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Furnace state = (Furnace) iter.next();
			x++;
			index++;

			if (x >= size) {
				y++;
				x = 0;
			}
			if (y == 1) {
				size = 2;
			} else {
				size = 3;
			}

			slots[index] = new StoveView(this, x, y, size);

			slots[index].updateState(state);
		}

		// Runs the same three display refreshes as onStateUpdate, here taken from the full
		// message.
		setEmbryoProgress(data.getSeedSize(), data.getMaxSeedSize());
		// 开炉时间和帝钱购买按钮
		updateBuyButton(data.getSeedSize(), data.getMaxSeedSize());
		setGoldValue(data.getResidueSeedTime());
	}

	public void openWith(MiniGame mygame) {
		// Ignored while visible. setDisabled(true) is what makes the next updateData rebuild the
		// slots.
		if (!visible) {
			source = mygame;
			setDisabled(true);
			super.show();
		}
	}

	@Override
	protected void onReset() {
		effectPlayer.clear();
	}

	@Override
	protected void onClose() {
		if (embryoButton != null) {
			embryoButton.detach();
			embryoButton = null;
		}

		// Disposes each view but keeps the array reference; the next setupSlots replaces it.
		if (slots != null) {
			StoveView[] ss = slots;
			for (int i = 0; i < ss.length; i++) {
				if (ss[i] != null) {
					ss[i].dispose();
				}
			}
		}

	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void onUpdate() {
		effectPlayer.updateAll();
	}

	@Override
	public void paintOverlay(Graphics g) {
		effectPlayer.drawAll(g);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	@Deprecated
	public void onLayout() {
	}

	/**
	 * The message is always stored, but slots are built only while disabled, which means once
	 * after each openWith.
	 */
	public final void updateData(GameFurnacesMessage data) {
		this.data = data;
		if (disabled) {
			setupSlots(data);

			setDisabled(false);
		}

		ActivityMainWindow.instance.refreshAlchemy();
	}

	/**
	 * Finds the slot whose furnace idx matches the message and stops at the first match. An
	 * unknown idx changes nothing, but the refresh still runs. This needs setupSlots to have run,
	 * since it reads slots directly.
	 */
	public final void onStoveUpdate(GameFurnaceMessage message) {
		StoveView[] ss = slots;
		for (int i = 0, size = ss.length; i < size; i++) {
			StoveView slot = ss[i];

			if (slot.state.getIdx() == message.getGameFurnace().getIdx()) {
				// 收获完成
				if (message.getGameFurnace().getState() == StoveState.Cd
						.ordinal() + 1) {
					// Window position plus the furnace animation's offset, lifted 50 pixels so the
					// text starts above the furnace.
					int x = coords[0] + slot.luziAnim.coords[0];
					int y = coords[1] + slot.luziAnim.coords[1] - 50;
					// Harvest type 1 (Exp ordinal 0 plus 1) picks the experience text; any other
					// value picks gold.
					int typeStringID = slot.state.getHarvestType() == AlchemySelectWindow.Type.Exp
							.ordinal() + 1 ? R.string.activity_alchemy_exp
							: R.string.activity_alchemy_gold;
					String string = AppConfig.getResources().getString(
							R.string.activity_alchemy_get);

					string += AppConfig.getResources().getString(typeStringID);
					string += slot.state.getHarvestAmount();
					effectPlayer.addText(string, x, y, -80, 3);
				}

				slot.updateState(message.getGameFurnace());
				break;
			}
		}
		ActivityMainWindow.instance.refreshAlchemy();
	}

	public final void onStateUpdate(SeedTimeMessage message) {
		setEmbryoProgress(message.getSeedSize(), data.getMaxSeedSize());
		updateBuyButton(message.getSeedSize(), data.getMaxSeedSize());
		setGoldValue(message.getResidueSeedTime());
	}

	/**
	 * For example, 3 and 5 display as the embryo text followed by " 3/5".
	 */
	private void setEmbryoProgress(int embryo, int maxEmbryo) {
		embryoCount = embryo;
		String string = AppConfig.getResources().getString(
				R.string.activity_alchemy_embryo);
		string += " ";
		string += embryo;
		string += "/";
		string += maxEmbryo;
		embryoLabel.setText2(string);
	}

	private void setGoldValue(long value) {
		valueLabel.setTimeMillis(value);
	}

	/**
	 * For example, 4 of 5 enables the buy button and 5 of 5 disables it.
	 */
	private void updateBuyButton(int seedSize, int maxSeedSize) {
		boolean can = seedSize < maxSeedSize;
		GameUtils.setButtonEnabled(buyButton, can, 0xFFFCDB7B);
	}

	/**
	 * In this file only Cd is read, through ordinal() + 1, so reordering the constants shifts the
	 * state number that onStoveUpdate compares.
	 */
	enum StoveState {
		Noopen, // 0：未开炉
		CanUse, // 1：可以使用
		CanGet, // 2：可以收获
		Cd, // 3：CD中
	}
}
