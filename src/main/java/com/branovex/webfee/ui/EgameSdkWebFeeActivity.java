/*
 * Runs the web payment screen. The intent supplies the fee amount and the game user id, and one
 * ScrollView shows one of three bodies at a time: the channel list, the prepaid card form or the
 * aidou balance page. feeViewStatus records which body is showing, so back navigation can return
 * to the channel list. Channel clicks start server tasks, open a confirmation dialog or begin the
 * aidou login flow, which runs checkLogin, then onLoginSucceed, then the balance task that calls
 * back onBalanceLoaded. Cancel and success are reported through the EgameFeeSdk listener, and the
 * dialog listeners read gameUserId, feeCode and userId from this activity.
 */
package com.branovex.webfee.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.utils.DeviceUtil;
import com.branovex.utils.EgameSimOperator;
import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.EgameFeeCode;
import com.branovex.webfee.EgameFeeSdk;
import com.branovex.webfee.EgameFeeViewStatus;
import com.branovex.webfee.model.AccountInfo;
import com.branovex.webfee.dialog.LoginDialog;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.PhoneUtil;
import com.branovex.webfee.task.AccountCheckTask;
import com.branovex.webfee.task.AidouBalanceCallback;
import com.branovex.webfee.task.AidouBalanceTask;
import com.branovex.webfee.task.AlipayOrderTask;
import com.branovex.webfee.task.FeeOrderTask;
import com.branovex.webfee.task.PayUrlTask;

/**
 * web计费主界面
 */
public class EgameSdkWebFeeActivity extends Activity implements
		View.OnClickListener, AidouBalanceCallback {

	/**
	 * Holds exactly one body at a time. Every switch calls removeAllViews before addView, because
	 * a ScrollView accepts only one direct child.
	 */
	private ScrollView bodyScrollView;

	/**
	 * Records which body is showing. onClick reads it for back navigation, and prepareCardView
	 * reads it to pick the operator's card codes.
	 */
	private EgameFeeViewStatus feeViewStatus;

	// 计费类型界面
	private View chargeTypeView;
	private View backView;
	private View closeView;
	private View telfareView;
	private View cardCmView;
	private View cardCtView;
	private View cardCuView;
	private View alipayView;
	private View handpayView;
	private View aidouView;
	private View cancelView;

	// 计费计费卡界面
	private View cardView;
	private TextView chargeMoneyText;
	// 10,20,30,50
	// 面值按钮数组[0~3]
	// 100,300,500
	// 面值按钮数组[4~6]
	private Button cardButtons[] = new Button[7];
	private EditText cardNumberEdit;
	private EditText cardPwdEdit;
	private View cardConfirmView;

	// 爱豆计费界面
	private View aidouFeeView;

	private TextView aidouPriceText;

	private TextView aidouBalanceText;

	private View otherChargeView;

	private View aidouTelfareView;

	private View aidouCmView;

	private View aidouChinaTelecomView;

	private View aidouChinaUnicomView;

	private View aidouAlipayView;

	private View aidouHandpayView;

	private Button aidouConfirmButton;

	/**
	 * Read by the dialog listeners as well as by this class; it defaults to 0 when the intent
	 * lacks the extra.
	 */
	int gameUserId;

	/**
	 * Amount to charge, shown as yuan on the card page and as aidou on the aidou page; it defaults
	 * to 1 when the intent lacks the extra.
	 */
	int feeCode;

	/**
	 * Filled by onBalanceLoaded, and decides whether the aidou page offers payment or recharge.
	 */
	private int aidouBalance = 0;

	/**
	 * Account re-read from preferences on each successful login; it is null until then.
	 */
	private AccountInfo userInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layouts and ids are resolved by name at runtime in the host app's package rather than
		// through generated R constants, so every named resource must exist in that app.
		this.setContentView(getResources().getIdentifier("egamewebfee", "layout", getPackageName()));
		gameUserId = getIntent().getIntExtra("gameUserId", 0);
		feeCode = getIntent().getIntExtra("feeCode", 1);
		initViews();
	}

	/**
	 * Inflates the three bodies once and keeps them. Later screen changes only swap them into
	 * bodyScrollView, so text and visibility set on them persist between visits unless
	 * prepareCardView or prepareAidouView resets them.
	 */
	private void initViews() {
		bodyScrollView = (ScrollView) findViewById(getResources()
				.getIdentifier("egamewebfee_body", "id", getPackageName()));

		backView = findViewById(getResources().getIdentifier(
				"egamewebfee_top_back", "id", getPackageName()));
		backView.setOnClickListener(this);

		closeView = findViewById(getResources().getIdentifier(
				"egamewebfee_top_close", "id", getPackageName()));
		closeView.setOnClickListener(this);

		// 计费类型界面
		chargeTypeView = LayoutInflater.from(this).inflate(
				getResources().getIdentifier("egamewebfee_charge_type",
						"layout", getPackageName()), null);

		telfareView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_telfare", "id", getPackageName()));
		telfareView.setOnClickListener(this);

		cardCmView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_card_cm", "id", getPackageName()));
		cardCmView.setOnClickListener(this);
		cardCtView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_card_ct", "id", getPackageName()));
		cardCtView.setOnClickListener(this);
		cardCuView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_card_cu", "id", getPackageName()));
		cardCuView.setOnClickListener(this);
		alipayView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_alipay", "id", getPackageName()));
		alipayView.setOnClickListener(this);
		handpayView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_handpay", "id", getPackageName()));
		handpayView.setOnClickListener(this);
		aidouView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou", "id", getPackageName()));
		aidouView.setOnClickListener(this);
		cancelView = chargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_cancel", "id", getPackageName()));
		cancelView.setOnClickListener(this);

		// 计费计费卡界面
		cardView = LayoutInflater.from(this).inflate(
				getResources().getIdentifier("egamewebfee_card", "layout",
						getPackageName()), null);

		chargeMoneyText = (TextView) cardView.findViewById(getResources()
				.getIdentifier("charge_money", "id", getPackageName()));

		// Indexes 0 to 3 and 4 to 6 hold the denominations named in the field comment. Their texts
		// are later matched against fee code names and trimmed into the amount sent with a card
		// order.
		cardButtons[0] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_ten", "id", getPackageName()));
		cardButtons[0].setOnClickListener(this);
		cardButtons[1] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_twenty", "id", getPackageName()));
		cardButtons[1].setOnClickListener(this);
		cardButtons[2] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_thirty", "id", getPackageName()));
		cardButtons[2].setOnClickListener(this);
		cardButtons[3] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_fifty", "id", getPackageName()));
		cardButtons[3].setOnClickListener(this);
		cardButtons[4] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_hundred", "id", getPackageName()));
		cardButtons[4].setOnClickListener(this);
		cardButtons[5] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_three_hundred", "id", getPackageName()));
		cardButtons[5].setOnClickListener(this);
		cardButtons[6] = (Button) cardView.findViewById(getResources()
				.getIdentifier("card_five_hundred", "id", getPackageName()));
		cardButtons[6].setOnClickListener(this);

		cardNumberEdit = (EditText) cardView.findViewById(getResources()
				.getIdentifier("card_number", "id", getPackageName()));
		cardPwdEdit = (EditText) cardView.findViewById(getResources()
				.getIdentifier("card_pwd", "id", getPackageName()));

		cardConfirmView = cardView.findViewById(getResources()
				.getIdentifier("card_confim", "id", getPackageName()));
		cardConfirmView.setOnClickListener(this);

		// 爱豆计费界面
		aidouFeeView = LayoutInflater.from(this).inflate(
				getResources().getIdentifier("egamewebfee_aidoufee", "layout",
						getPackageName()), null);
		aidouPriceText = (TextView) aidouFeeView.findViewById(getResources()
				.getIdentifier("aidou_price", "id", getPackageName()));

		aidouBalanceText = (TextView) aidouFeeView.findViewById(getResources()
				.getIdentifier("aidou_balance", "id", getPackageName()));

		otherChargeView = aidouFeeView.findViewById(getResources()
				.getIdentifier("other_charge", "id", getPackageName()));

		aidouTelfareView = aidouFeeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_telfare", "id", getPackageName()));
		aidouTelfareView.setOnClickListener(this);

		aidouCmView = aidouFeeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_cm", "id", getPackageName()));
		aidouCmView.setOnClickListener(this);

		aidouChinaTelecomView = aidouFeeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_ct", "id", getPackageName()));
		aidouChinaTelecomView.setOnClickListener(this);

		aidouChinaUnicomView = aidouFeeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_cu", "id", getPackageName()));
		aidouChinaUnicomView.setOnClickListener(this);

		aidouAlipayView = aidouFeeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_alipay", "id", getPackageName()));
		aidouAlipayView.setOnClickListener(this);

		aidouHandpayView = aidouFeeView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_handpay", "id", getPackageName()));
		aidouHandpayView.setOnClickListener(this);

		aidouConfirmButton = (Button) aidouFeeView.findViewById(getResources()
				.getIdentifier("aidou_confim", "id", getPackageName()));
		aidouConfirmButton.setOnClickListener(this);

		// Must run after all views are found and before the channel list is shown as the starting
		// body.
		hideUnavailableChannels();
		feeViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
		bodyScrollView.removeAllViews();
		bodyScrollView.addView(chargeTypeView);
	}

	/**
	 * 根据SIM卡运营商和计费点隐藏不可用的支付方式
	 */
	private void hideUnavailableChannels() {
		// The phone-bill channel is hidden if either the SIM operator or the fee code rules it
		// out.
		if (!EgameSimOperator.isTelfareSupported(DeviceUtil.getSimOperator())) {
			telfareView.setVisibility(View.GONE);
		}

		if (!EgameFeeCode.isTelfareAvailable(feeCode)) {
			telfareView.setVisibility(View.GONE);
		}

		// Each other channel is hidden when EgameFeeCode reports it unavailable for this fee code;
		// a channel stays visible only if no check hides it.
		if (!EgameFeeCode.isChinaMobileCardAvailable(feeCode)) {
			cardCmView.setVisibility(View.GONE);
		}

		if (!EgameFeeCode.isChinaTelecomCardAvailable(feeCode)) {
			cardCtView.setVisibility(View.GONE);
		}

		if (!EgameFeeCode.isChinaUnicomCardAvailable(feeCode)) {
			cardCuView.setVisibility(View.GONE);
		}

		if (!EgameFeeCode.isAlipayAvailable(feeCode)) {
			alipayView.setVisibility(View.GONE);
		}

		if (!EgameFeeCode.isHandpayAvailable(feeCode)) {
			handpayView.setVisibility(View.GONE);
		}

		if (!EgameFeeCode.isAidouAvailable(feeCode)) {
			aidouView.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始话卡面额
	 */
	private void prepareCardView() {
		// Hides and deselects every button first, so a previous operator's options or selection do
		// not carry over.
		for (Button button : cardButtons) {
			button.setVisibility(View.GONE);
			button.setSelected(false);
		}
		// Only a card state picks a code list, so callers set feeViewStatus before calling to get
		// the right operator's codes.
		if (feeViewStatus == EgameFeeViewStatus.CARD_CHINA_MOBILE) {
			showCardOptions(EgameFeeCode.getChinaMobileCardCodes());
		} else if (feeViewStatus == EgameFeeViewStatus.CARD_CHINA_TELECOM) {
			showCardOptions(EgameFeeCode.getChinaTelecomCardCodes());
		} else if (feeViewStatus == EgameFeeViewStatus.CARD_CHINA_UNICOM) {
			showCardOptions(EgameFeeCode.getChinaUnicomCardCodes());
		}

		chargeMoneyText.setText(Html.fromHtml("本次充值金额：<font color='red'>"
				+ feeCode + "</font>元"));

		// Clears input left from an earlier visit to the card form.
		cardNumberEdit.setText("");
		cardPwdEdit.setText("");
	}

	private void prepareAidouView() {

		aidouPriceText.setText(Html.fromHtml("本次需支付：<font color='red'>"
				+ feeCode + "</font>爱豆"));
		aidouBalanceText.setText(Html.fromHtml("爱豆余额：<font color='red'>"
				+ aidouBalance + "</font>"));

		// Everything starts hidden. For example, balance 12 and fee 10 gives 确认支付 with no recharge
		// options, while balance 5 and fee 10 shows the recharge list.
		aidouTelfareView.setVisibility(View.GONE);
		aidouCmView.setVisibility(View.GONE);
		aidouChinaTelecomView.setVisibility(View.GONE);
		aidouChinaUnicomView.setVisibility(View.GONE);
		aidouAlipayView.setVisibility(View.GONE);
		aidouHandpayView.setVisibility(View.GONE);
		otherChargeView.setVisibility(View.GONE);

		if (aidouBalance >= feeCode) {
			aidouConfirmButton.setText("确认支付");
		} else {
			aidouConfirmButton.setText("充值爱豆");
			otherChargeView.setVisibility(View.VISIBLE);
			
			// Either of these two checks alone makes the phone-bill recharge entry visible.
			if (EgameSimOperator.isTelfareSupported(DeviceUtil.getSimOperator())) {
				aidouTelfareView.setVisibility(View.VISIBLE);
			}
			
			if (EgameFeeCode.isTelfareAvailable(feeCode)) {
				aidouTelfareView.setVisibility(View.VISIBLE);
			}

			// The other recharge entries follow the same fee-code availability checks as the
			// channel list.
			if (EgameFeeCode.isChinaMobileCardAvailable(feeCode)) {
				aidouCmView.setVisibility(View.VISIBLE);
			}

			if (EgameFeeCode.isChinaTelecomCardAvailable(feeCode)) {
				aidouChinaTelecomView.setVisibility(View.VISIBLE);
			}

			if (EgameFeeCode.isChinaUnicomCardAvailable(feeCode)) {
				aidouChinaUnicomView.setVisibility(View.VISIBLE);
			}

			if (EgameFeeCode.isAlipayAvailable(feeCode)) {
				aidouAlipayView.setVisibility(View.VISIBLE);
			}

			if (EgameFeeCode.isHandpayAvailable(feeCode)) {
				aidouHandpayView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A button is shown when a code priced at or above feeCode has a name equal to the button's
	 * text. With feeCode 20, a code priced 10 is skipped and a code priced 30 reveals its matching
	 * button; buttons matching no qualifying code stay hidden.
	 */
	private void showCardOptions(EgameFeeCode[] egameFeeCodeArraies) {
		for (EgameFeeCode code : egameFeeCodeArraies) {
			
			Logger.debugLog("=====", "所有：" + code.getName() + "::" + feeCode);
			
			if (code.getPrice() >= feeCode) {
				for (Button button : cardButtons) {
					if (code.getName().equals(button.getText().toString())) {
						
						button.setVisibility(View.VISIBLE);
						
						Logger.debugLog("wz", "显示：" + code.getName());
					}
				}
			}
		}
	}

	/**
	 * Returns the first selected button, or null when none is selected; selectCardButton keeps at
	 * most one selected.
	 */
	private Button getSelectedCardButton() {
		for (Button button : cardButtons) {
			if (button.isSelected()) {
				return button;
			}
		}
		return null;
	}

	/**
	 * Selects the clicked button and deselects all others, so the selection follows the latest
	 * tap.
	 */
	private void selectCardButton(View view) {
		for (Button button : cardButtons) {
			if (button == view) {
				button.setSelected(true);
			} else {
				button.setSelected(false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through the same branch as the on-screen back view, so both
		// follow feeViewStatus.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(backView);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View clickView) {
		if (clickView == backView) {
			// From the channel list, back reports a cancel to the registered listener, if there is
			// one, and closes the screen. From a card page or the aidou page, it returns to the
			// channel list scrolled to the top.
			if (feeViewStatus == EgameFeeViewStatus.CHARGE_TYPE) {
				if (EgameFeeSdk.getListener() != null)
					EgameFeeSdk.getListener().egameFeeCancel();
				finish();
			} else if (feeViewStatus == EgameFeeViewStatus.CARD_CHINA_MOBILE) {
				feeViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				bodyScrollView.removeAllViews();
				bodyScrollView.addView(chargeTypeView);
				bodyScrollView.scrollTo(0, 0);
			} else if (feeViewStatus == EgameFeeViewStatus.CARD_CHINA_TELECOM) {
				feeViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				bodyScrollView.removeAllViews();
				bodyScrollView.addView(chargeTypeView);
				bodyScrollView.scrollTo(0, 0);
			} else if (feeViewStatus == EgameFeeViewStatus.CARD_CHINA_UNICOM) {
				feeViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				bodyScrollView.removeAllViews();
				bodyScrollView.addView(chargeTypeView);
				bodyScrollView.scrollTo(0, 0);
			} else if (feeViewStatus == EgameFeeViewStatus.AIDOU_CHARGE) {
				feeViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				bodyScrollView.removeAllViews();
				bodyScrollView.addView(chargeTypeView);
				bodyScrollView.scrollTo(0, 0);
			}
		} else if (clickView == closeView || clickView == cancelView) {
			if (EgameFeeSdk.getListener() != null)
				EgameFeeSdk.getListener().egameFeeCancel();
			finish();
		} else if (clickView == telfareView || clickView == aidouTelfareView) {
			// The dialog is not cancelable, so BackKeyDismissListener handles the back key. The
			// button labelled 确定 starts the SMS fee through FeeConfirmListener, and 取消 only
			// dismisses the dialog.
			new AlertDialog.Builder(this)
					.setCancelable(false)
					.setTitle("提示信息")
					.setTitle("计费确认")
					.setMessage(
							"本次支付将收取您" + feeCode + "元话费，您确定要进行本次操作吗？")
					.setOnKeyListener(new BackKeyDismissListener(this)).setNegativeButton("确定",
							new FeeConfirmListener(this)).setPositiveButton("取消",
							new DismissDialogListener(this)).show();
		} else if (clickView == cardCmView || clickView == aidouCmView) {
			// Card entries on the aidou page lead to the same card form as the channel list. The
			// operator is recorded before prepareCardView reads it.
			feeViewStatus = EgameFeeViewStatus.CARD_CHINA_MOBILE;
			prepareCardView();
			bodyScrollView.removeAllViews();
			bodyScrollView.addView(cardView);
			bodyScrollView.scrollTo(0, 0);
		} else if (clickView == cardCtView || clickView == aidouChinaTelecomView) {
			feeViewStatus = EgameFeeViewStatus.CARD_CHINA_TELECOM;
			prepareCardView();
			bodyScrollView.removeAllViews();
			bodyScrollView.addView(cardView);
			bodyScrollView.scrollTo(0, 0);
		} else if (clickView == cardCuView || clickView == aidouChinaUnicomView) {
			feeViewStatus = EgameFeeViewStatus.CARD_CHINA_UNICOM;
			prepareCardView();
			bodyScrollView.removeAllViews();
			bodyScrollView.addView(cardView);
			bodyScrollView.scrollTo(0, 0);
		} else if (clickView == alipayView || clickView == aidouAlipayView) {
			// Alipay and the other web pay channel hand the order to server tasks without changing
			// the body.
			new AlipayOrderTask(this, EgameFeeSdk.getGameId(), gameUserId,
					feeCode, EgameFeeSdk.getUserIdPrefix()).execute("");
		} else if (clickView == handpayView || clickView == aidouHandpayView) {
			new PayUrlTask(this, EgameFeeSdk.getGameId(), gameUserId, feeCode,
					EgameFeeSdk.getUserIdPrefix()).execute("");
		} else if (clickView == aidouView) {
			// Aidou first needs a logged-in account; the aidou page appears only after the balance
			// loads.
			checkLogin();
		} else if (clickView == cardConfirmView) {
			// Validation stops at the first missing item with a toast, checking the denomination,
			// then the card number, then the password.
			Button selectedCardButton = getSelectedCardButton();
			if (selectedCardButton == null) {
				Toast.makeText(this, "请选择充值卡面额", Toast.LENGTH_SHORT).show();
				return;
			}
			String cardNumberString = cardNumberEdit.getText().toString();
			if (TextUtils.isEmpty(cardNumberString)) {
				Toast.makeText(this, "请输入充值卡号", Toast.LENGTH_SHORT).show();
				return;
			}
			String cardPwdString = cardPwdEdit.getText().toString();
			if (TextUtils.isEmpty(cardPwdString)) {
				Toast.makeText(this, "请输入充值卡密码", Toast.LENGTH_SHORT).show();
				return;
			}
			// The amount is the selected button's text minus its last character, so a label such
			// as 30元 yields 30.
			String money = selectedCardButton.getText().toString().substring(0,
					selectedCardButton.getText().toString().length() - 1);
			// feeViewStatus tells the order task which operator's card is being used.
			FeeOrderTask paymentTask = new FeeOrderTask(this, feeViewStatus,
					EgameFeeSdk.getGameId(), gameUserId, feeCode,
					EgameFeeSdk.getUserIdPrefix(), cardNumberString,
					cardPwdString, money);
			paymentTask.execute("");
		} else if (clickView == aidouConfirmButton) {
			// Repeats the balance check made when the page was built, choosing between paying and
			// recharging.
			if (aidouBalance >= feeCode) {
				Logger.debugLog("wz", "用户:" + userId + "支付:" + feeCode);
				
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				// Paying needs a second confirmation, after which AidouPayConfirmListener runs
				// PaymentTask with the logged-in userId.
				dialog.setTitle("请选择").setMessage("是否确定支付？")
					.setPositiveButton("确定", new AidouPayConfirmListener(this))
					.setNegativeButton("取消", null).show();
				
			} else {
				Logger.debugLog("wz", "用户:" + userId + "充值");
				
				// 跳转网页充值爱豆
				Uri uri = Uri
						.parse("http://203.0.113.8/recharge/me/charge/" + userId);
				// Set before leaving for the browser recharge page, so onResume knows to ask how
				// the recharge went when the user returns.
				pendingChargeResult = 1;
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		} else {
			// Only the card denomination buttons reach this branch, since every other view with
			// this listener is matched above.
			selectCardButton(clickView);
		}
	}

	/**
	 * 1 while a browser recharge is pending, otherwise 0.
	 */
	private int pendingChargeResult = 0;

	/**
	 * Set in onLoginSucceed; it stays 0 until an account is loaded.
	 */
	int userId = 0;

	/**
	 * Decides whether the stored account can be used. With no phone number and no stored account,
	 * it opens LoginDialog. With no phone number but a stored account, or a number equal to the
	 * stored one, it goes straight to onLoginSucceed. Otherwise AccountCheckTask verifies the
	 * number with the server.
	 */
	public void checkLogin() {
		Logger.debugLog("handler", "login");
		AccountInfo accountInfo = PrefsUtil.getAccountInfo(this);
		String num = PhoneUtil.getPhoneNumber(this);
		if (TextUtils.isEmpty(num)) {
			if (accountInfo == null) {
				LoginDialog dialog = new LoginDialog(this);
				dialog.show();
			} else {
				// 存在用户信息且不需要到服务器上去验证
				onLoginSucceed();
			}
		} else {
			// 如果无用户信息或号码不一致，则到服务器上重新验证
			if (accountInfo == null) {
				new AccountCheckTask(this, num).execute();
			} else {
				if (num.equals(accountInfo.getPhoneNumber())) {
					onLoginSucceed();
				} else {
					new AccountCheckTask(this, num).execute();
				}
			}
		}
	}

	/**
	 * Re-reads the account from preferences instead of taking it as an argument, so every login
	 * path must store it first; a null result reopens LoginDialog.
	 */
	public void onLoginSucceed() {
		Logger.debugLog("handler", "loginSucceed");
		userInfo = PrefsUtil.getAccountInfo(this);
		if (userInfo != null) {
			userId = userInfo.getUserId();
			// The balance task calls back onBalanceLoaded on this activity, which then shows the
			// aidou page.
			new AidouBalanceTask(this, this, userId + "").execute("");
			Logger.debugLog("loginSucceed", userId + "");
		} else {
			LoginDialog dialog = new LoginDialog(this);
			dialog.show();
		}
	}

	@Override
	public void onBalanceLoaded(int balance) {
		// Stores the balance before prepareAidouView reads it, then shows the aidou page scrolled
		// to the top.
		aidouBalance = balance;
		feeViewStatus = EgameFeeViewStatus.AIDOU_CHARGE;
		prepareAidouView();
		bodyScrollView.removeAllViews();
		bodyScrollView.addView(aidouFeeView);
		bodyScrollView.scrollTo(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Offers the outcome choice once per browser trip and clears the flag, so later resumes do
		// not repeat it; choosing the first item reruns checkLogin to refresh the balance.
		if (pendingChargeResult == 1) {
			String[] items = new String[] { "充值成功" ,"遇到问题" };
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setItems(items, new LoginOrHelpListener(this));
			dialog.show();
			pendingChargeResult = 0;
		}
	}

}
