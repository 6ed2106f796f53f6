/*
 * Modal dialog for listing a bag item for consignment. showItem binds it to a cell of bagWindow2
 * and resets the price, onUpdate parses the price field's confirmed input into price, and paint
 * shows the fee for the chosen payment type. The check boxes and price field are children, while
 * confirm and cancel are registered with WidgetManager and driven by this class. The listeners in
 * this package read and write price, paymentType, itemIndex and selectedItem directly.
 */
package com.belromex.game.widgets.ui.consignment;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.ConsignmentCell;

public class ConsignmentDialog extends ControlWidget {
	/**
	 * Notice text that showItem wraps into lines and paint draws near the top.
	 */
	public TextLine[] noticeLines;
	/**
	 * Cell chosen in showItem; paint and YuanbaoCheckListener dereference it, so showItem must run
	 * before the dialog is shown.
	 */
	ConsignmentCell selectedItem;

	public UiButton confirmButton = null;
	public UiButton cancelButton = null;

	public UiButton yuanbaoCheck = null;
	public UiButton coinCheck = null;
	private byte textSize = 20;
	private SpritePlayer hintAnim = null;
	/**
	 * Read by paint to compute the fee and sent with the request by ConfirmSellListener.
	 */
	byte paymentType = 1; // 1 是游戏币，2是元宝

	private SpritePlayer coinLogo = null;
	private SpritePlayer yuanbaoLogo = null;

	UiButton priceInput = null;
	/**
	 * Last parsed price; a value of 0 stops ConfirmSellListener from sending.
	 */
	int price = 0;
	/**
	 * Index into bagWindow2.itemList; ConfirmSellListener looks the cell up again by this index.
	 */
	int itemIndex = -1;

	private GameScene scene;

	public ConsignmentDialog(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		scene = GameController.getInstance().gameScene;
		ResCache resCache = AppConfig.getResCache();
		coinLogo = new SpritePlayer(resCache.load(
				AppState.uiPath + "ui_game/" + "pge_logo_coin_gold.anm"));
		coinLogo.play();
		yuanbaoLogo = new SpritePlayer(resCache.load(
				AppState.uiPath + "ui_game/" + "pge_logo_yuanbao_gold.anm"));
		yuanbaoLogo.play();

		// Both coordinate arrays are rewritten between widget constructions, which places each
		// widget at its own offset.
		short[] buttonCoor = new short[2];
		short[] logCoor = new short[2];
		logCoor[0] = 96;
		logCoor[1] = 95;

		priceInput = new UiButton("", "ui_game/"
				+ "att_value_info.anm", logCoor);
		priceInput.setTouchListener(new AttValueInfoListener(this));
		priceInput.setTextSize(24);
		addChild(priceInput);

		buttonCoor[0] = 30;
		buttonCoor[1] = 185;
		confirmButton = new UiButton(AppConfig.getContext().getString(R.string.button_ok),
				"ui_game/" + "bluelight_button2.anm",
				buttonCoor);
		confirmButton.setTouchListener(new ConfirmSellListener(this));
		// Confirm and cancel are registered with WidgetManager rather than added as children, so
		// onUpdate and paint drive them explicitly.
		WidgetManager.getInstance().registerWidget(confirmButton);
		buttonCoor[0] = 228;
		cancelButton = new UiButton(AppConfig.getContext().getString(R.string.button_no),
				"ui_game/" + "bluelight_button2.anm",
				buttonCoor);
		cancelButton.setDragMode(false);
		cancelButton.setTouchListener(new CancelListener(this));
		WidgetManager.getInstance().registerWidget(cancelButton);
		logCoor[0] = 109;
		logCoor[1] = 33;
		coinCheck = new UiButton("", "ui_game/"
				+ "check.anm", logCoor);
		coinCheck.setFrameFixed(true);
		coinCheck.setFrame(0);
		coinCheck.setTouchListener(new CoinCheckListener(this));
		// paymentType starts at 1, so coin starts ticked and yuanbao starts clear.
		coinCheck.setFrame(paymentType == 1 ? 1 : 0);// 默认选择游戏币
		addChild(coinCheck);
		logCoor[0] = 201;
		logCoor[1] = 33;
		yuanbaoCheck = new UiButton("", "ui_game/"
				+ "check.anm", logCoor);
		yuanbaoCheck.setFrameFixed(true);
		yuanbaoCheck.setFrame(0);
		yuanbaoCheck.setTouchListener(new YuanbaoCheckListener(this));
		yuanbaoCheck.setFrame(paymentType == 2 ? 1 : 0);
		addChild(yuanbaoCheck);

	}

	@Override
	protected boolean onChildTouch(short firstX, short firstY, int event) {
		// Any event inside a visible dialog is consumed by returning true, even event codes other
		// than 0, 1 and 2; when hidden or outside, the touch passes on.
		if (visible == true) {
			if (containsPoint(firstX, firstY)) {
				if (event == 2) {

					onTouchModeTwo(firstX, firstY, event);

				} else if (event == 0) {

					onTouchModeZero(firstX, firstY, event);

				} else if (event == 1) {

					onTouchModeOne(firstX, firstY, event);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onUpdate() {
		if (visible == false) {
			return;
		}
		selected = true;
		confirmButton.update();
		cancelButton.update();
		// Once input for priceInput is confirmed, non-empty text is parsed into price; empty text
		// keeps the previous price, which showItem resets to 0.
		if (GameUtils.confirmTextInput(priceInput, R.string.Consignment_)) {
			if (!priceInput.getText().equals("")) {
				price = Integer.parseInt(priceInput.getText());
			}

		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible == false) {
			return;
		}

		// 写控件的画屏代码
		coinLogo.draw(g, coords[0] + 165,
				coords[1] + 50, null);
		yuanbaoLogo.draw(g, coords[0] + 255,
				coords[1] + 50, null);
		confirmButton.paintAt(g, coords[0],
				coords[1], null);
		cancelButton.paintAt(g, coords[0],
				coords[1], null);

		// Coin fee examples: a price of 2000 gives 60, raised to 100; 10000 gives 300; 50000 gives
		// 1500, capped at 1000.
		int full = 100;
		if (paymentType == 1) {
			// 游戏币的手续费为售价的3%，最少100，最多1000
			full = (int) (price * 0.03);
			if (full < 100) {
				full = 100;
			}
			if (full > 1000) {
				full = 1000;
			}

		} else {
			full = 500;// 元宝支付时手续费固定为500
		}
		int Remider = full;
		// Selling the yuanbao item itself shows a fee of 0; this check is an exact name match.
		if (selectedItem.goods.name.equals(AppConfig.getContext()
				.getString(R.string.yuanbao))) {
			Remider = 0;
		}

		GameUtils.drawBarWithValue(g, coords[0] + 96
				+ 104, coords[1] + 95 + 40,
				112, 27, Remider);

		g.setTextSize(textSize);
		g.setColor(0xffffffff);
		RichTextParser.drawRichAligned(g, noticeLines, coords[0]
				+ 204, coords[1] + 16, 3);

		// 台子上方写得 字
		g.drawText(AppConfig.getContext().getString(R.string.Consignment_sellPrice),
				coords[0] + 92, coords[1] + 108,
				10);
		g.drawText(AppConfig.getContext().getString(R.string.Consignment_Commission),
				coords[0] + 193, coords[1] + 147,
				10);

	}

	@Override
	protected void onRelease() {
		// 不需要做什么操作
	}

	public void showItem(int cellIndex) {

		// Clearing price and text first stops a price typed for a previous item from carrying
		// over.
		price = 0;
		priceInput.setText("");
		itemIndex = cellIndex;
		selectedItem = (ConsignmentCell) GameController.getInstance().gameScene.bagWindow2.itemList
				.getItem(cellIndex);
		noticeLines = RichTextParser.parseRich(AppConfig.getContext().getString(R.string.Consignment_notice), 364, 24, textSize);
		this.setVisible(true);
		selected = true;

	}

	private boolean onTouchModeTwo(short firstX, short firstY, int event) {
		containsPoint(firstX, firstY);
		return true;
	}

	private boolean onTouchModeZero(short firstX, short firstY, int event) {
		containsPoint(firstX, firstY);
		return true;
	}

	/**
	 * Coordinates are made relative to the dialog before the button hit tests. The listener runs
	 * before requestClose, so ConfirmSellListener still reads the dialog's current state.
	 */
	private boolean onTouchModeOne(short firstX, short firstY, int event) {
		if (containsPoint(firstX, firstY)) {
			short eventXReal = (short) (firstX - coords[0]);
			short eventYReal = (short) (firstY - coords[1]);
			if (confirmButton.contains(eventXReal, eventYReal)) {
				confirmButton.getTouchListener().onDrag(eventXReal, eventYReal);
				requestClose();
			} else if (cancelButton.contains(eventXReal, eventYReal)) {
				cancelButton.getTouchListener().onDrag(eventXReal, eventYReal);
				requestClose();
			}
		}
		return true;
	}

	@Override
	public void dragTo(short x, short y) {

	}

	@Override
	public void onLayout() {
		width = 408;
		height = 238;

	}
}
