/*
 * Prayer activity dialog. setResult opens it disabled and stores the MiniGame. applyReward then
 * appends one PrayerSlot per LuckOption, sets the countdown and re-enables the dialog, while
 * applyReward and applyUpdate both refresh the countdown and slot visibility from server times.
 * deityButton is created in onOpen and used by updateCountdown, so these messages rely on onOpen
 * having run.
 */
package com.belromex.game.widgets.ui.minigame.prayer;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.LuckOption;
import com.gartaro.game.message.LuckOptionsMessage;
import com.gartaro.game.message.MiniGame;
import com.gartaro.game.message.TimeResponse;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.List;

public class PrayerDialog extends ControlWidget {

	private static final String TAG = PrayerDialog.class.getCanonicalName();

	public static PrayerDialog instance;

	public static void show(boolean prelaod) {
		if (!prelaod) {
			instance = new PrayerDialog();
			instance.index = 6;
			WidgetManager.getInstance().addWidget(instance);
			GameController.getInstance().loadedCount++;
		} else
			GameController.getInstance().totalLoadSteps++;

	}

	private PrayerDialog() {
		// Centres the 400x435 dialog; an 800x480 screen gives (800-400)>>1 = 200 and (480-435)>>1
		// = 22.
		super("ui_game/huodong-qifu.anm", new short[] {
				(short) (AppConfig.getScreenWidth() - 400 >> 1),
				(short) (AppConfig.getScreenHeight() - 435 >> 1) }, new short[] {
				360,  
				0, 40, 40 });
		setSize((short) 400, (short) 435);


		setVisible(false);
		setCaption(AppConfig.getResources().getString(R.string.activity_title2));
		setLabelOffset(-1, 16);
		setFocus(true,2);
		setDimBackground(true);
		 
		
		// The layout array is shared by both labels
		short[] layout = new short[] { 195, 23 };
		CountdownLabel text = new CountdownLabel(R.string.activity_pray_countdown, layout, 24);
		text.setColor(0xffffff00);
		text.setOutlineColor(0xff000000);
		addChild(text);

		layout[0] = 225;
		layout[1] = 23;
		countdownText = new CountdownLabel("", layout, 20);
		countdownText.setColor(0xffffff00);
		countdownText.setOutlineColor(0xff000000);
		countdownText.addFlag(1);
		addChild(countdownText);

		// slotList persists across opens, and onClose only clears its items.
		slotList = new AList((byte) 1, 0, 258, (short) 400, (short) 42, (byte)4);
		slotList.setShowSelection(false);
		addChild(slotList);
		 

	}


	private AList slotList;

	private CountdownLabel countdownText;

	@Override
	protected void onOpen() { 

		short[] layoutRc = new short[] { 200, 258 };
		deityButton = new UiButton(null, "ui_game/shenxiang1.anm", layoutRc);
		deityButton.setListenerType(1);
		addChild(deityButton);

	}

	private UiButton deityButton;

	@Override
	protected void onClose() {
		if (deityButton != null) {
			deityButton.detach();
			deityButton = null;
		}

		if (slotList != null)
			slotList.clearItems();
	}

	private MiniGame result;

	public void setResult(MiniGame result) {

		// Acts only while hidden, so a result arriving while the dialog is open is ignored and the
		// earlier one is kept.
		if (!visible) {
			this.result = result;
			// Stays disabled until applyReward has filled the slots.
			setDisabled(true);
			super.show();
		}
	}

	@Override
	protected void onReset() {
		GameController.getInstance().sendRequest.sendExitMiniGame();
	}

	@Override
	public void onUpdate() {

	}

	@Override
	public void paint(Graphics g) {


	}

	@Deprecated
	@Override
	public void onLayout() {
	}

	@Override
	protected void onRelease() {

	}


	public final void applyReward(LuckOptionsMessage msg) {
		updateCountdown(msg.getTime());
		// addSlots appends without clearing, and it must run before refreshSlots so the new slots
		// get their visibility set.
		addSlots(msg.getOptions());
		refreshSlots(msg.getTime(),msg.getGlobalTime());
		
		setDisabled(false);
	}

	public final void applyUpdate(TimeResponse msg) {
		updateCountdown(msg.getTime());
		refreshSlots(msg.getTime(),msg.getGlobleTime());
	}

	private final void updateCountdown(int timeMillis) {
		countdownText.setTimeMillis((long) timeMillis);
		// Frame 1 while time remains, frame 0 at zero or below.
		deityButton.setFrame(timeMillis > 0 ? 1: 0);
	}

	private void addSlots(List options) {
		// A null option list leaves the slots unchanged.
		if (options == null)
			return;

		for (Object object : options) {
			LuckOption option = (LuckOption) object;

			PrayerSlot slot = new PrayerSlot(slotList, option);
			slotList.addItem(slot);

		}

	}

	private void refreshSlots(int timeMillis,int allTime) {
		// The cast requires getItems to return an ArrayList; null entries are skipped below.
		ArrayList<UiComponent> items = (ArrayList<UiComponent>) slotList.getItems();
		for (UiComponent component : items) {
			if(component == null)
				continue;
			PrayerSlot slot = (PrayerSlot) component;
			// The idx 3 row shows the global time as a reward count, while the others show their
			// button only when the local timer is 0 and result.getTime() is positive.
			if(slot.option.getIdx()==3){
				slot.setRewardCount(allTime);
			}else{
				slot.setButtonEnabled(timeMillis == 0 && result.getTime() > 0 );
			}
		}

	}

}
