/*
 * Recharge window with six amount buttons in a two-column grid and one confirm button.
 * AmountSelectListener marks the chosen button with frame 1, and ConfirmListener opens a
 * NoticePopup question. Once the popup reports consumeOk, onUpdate sends an SMS to recipient with
 * the consume code of rechargeItems.get(k) for that button k, then closes the dialog.
 */
package com.belromex.game.widgets.ui.recharge;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.widgets.ui.base.HudWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.quararex.legend.protocol.ConsumeItem;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.List;

/**
 * 游戏充值窗口
 */
public class RechargeDialog extends HudWidget {

	/** 充值金额选项 */
	public UiButton[] amountButtons = new UiButton[buttonPositions.length];

	/** 确定按钮 */
	private UiButton confirmButton;
	/** 消费列表 */
	public List rechargeItems;

	/** 充值金额按钮位置 */
	private static final short[][] buttonPositions = { { 80, 60 }, { 430, 60 },// 第一行
			{ 80, 130 }, { 430, 130 },// 第二行
			{ 80, 200 }, { 430, 200 } };// 第三行

	/**
	 * Destination number passed to AppState.sendSms in onUpdate; nothing in this class assigns it.
	 */
	public String recipient;

	public RechargeDialog() {
		super("ui_game/cz_ui_bg01.anm");
		this.setCaption(AppConfig.getContext().getString(R.string.CMCC_RECHARGE_OK));
		// The static buttonPositions table is initialized before instance fields, so amountButtons
		// has its six slots here, and buttons get ids 0 to 5.
		for (int k = 0; k < buttonPositions.length; k++) {
			amountButtons[k] = new UiButton(k, "",
					"ui_game/cz_ui_anniu01.anm", buttonPositions[k]);
			amountButtons[k].setListenerType(0);
			amountButtons[k].setFrameFixed(true);
			amountButtons[k].setTextSize(20);
			// Each listener keeps its own index k, which is also the position read from
			// rechargeItems.
			amountButtons[k].setTouchListener(new AmountSelectListener(this, k));
			this.addChild(amountButtons[k]);
		}
		confirmButton = new UiButton(
				AppConfig.getContext().getString(R.string.CMCC_RECHARGE_OK),
				"ui_game/cz_ui_anniu02.anm", new short[]{
						322, 386});
		confirmButton.setTouchListener(new ConfirmListener(this));
		this.addChild(confirmButton);
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();

		// Runs on every update, and the whole block fires only when the popup reports a confirmed
		// choice.
		if (NoticePopup.instance.consumeOk()) { // 确认键
			for (int k = 0; k < amountButtons.length; k++) {
				if (amountButtons[k].getFrame() == 1) {
					// The scene's dialogWindow2 is disabled before the SMS is sent.
					GameController.getInstance().gameScene.dialogWindow2.setDisabled(true);
					AppState.sendSms(recipient,
							((ConsumeItem) rechargeItems.get(k)).getConsumeCode());
					ToastUtil.showMessage(AppConfig.getContext(),
							R.string.CMCC_RECHARGE_notice,
							1);
				}
			}
			// Closes the dialog after a confirmation even if no button was at frame 1.
			this.requestClose();
		}
	}

	@Override
	public void show() {
		super.show();

		// Requests the recharge list from the server each time the dialog is shown, then disables
		// the dialog.
		GameServerClient.getInstance().fetchRechargeList();
		this.setDisabled(true);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onOpen() {
		super.onOpen();
	}

	@Override
	protected void onClose() {
		super.onClose();
	}

}
