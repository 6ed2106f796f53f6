/*
 * Handles the payment actions that the bridge sends to this service by name. execute routes each
 * action string to one handler, and isSynch tells the caller which actions do not finish
 * synchronously. Handlers read shared state from GameContext and the bridge context ctx, then send
 * network requests, notify order listeners or start the Alipay plugin. Every outcome is wrapped
 * through ServiceResultConverter. Alipay is the only path whose answer arrives later, pushed back
 * to script under the caller's transaction id.
 */
package cn.uc.gamesdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.bridge.api.ServiceBase;
import cn.uc.gamesdk.bridge.api.ServiceResult;
import cn.uc.gamesdk.common.ResponseParser;
import cn.uc.gamesdk.core.CmccPayRequest;
import cn.uc.gamesdk.core.GamePayRequest;
import cn.uc.gamesdk.core.OrderNotifier;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.model.PayParams;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.util.DeviceUtils;
import cn.uc.gamesdk.util.StringUtils2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends ServiceBase {
	private static final String TAG = "PayService";
	/**
	 * Action names are matched exactly, case-sensitively, against the action string given to
	 * execute.
	 */
	private static final String GET_PAYMENT_INFO_ACTION = "getPaymentInfo";
	private static final String PAY_NOTIFY_CP_ACTION = "payNotifyCp";
	private static final String CMCC_PAY_ACTION = "cmccPay";
	private static final String EXIT_SDK_ACTION = "exitSdk";
	private static final String ALIX_PAY_ACTION = "alixPay";
	private static final String CMCC_GAME_PAY_ACTION = "cmccGamePay";

	@Override
	public ServiceResult execute(String action, JSONObject paramObj,
			String transactionId) {
		// Stays null when the action matches none of the six names, so an unknown action returns
		// null.
		ServiceResult result = null;
		if (GET_PAYMENT_INFO_ACTION.equals(action)) {
			result = this.getPaymentInfo();
		} else if (PAY_NOTIFY_CP_ACTION.equals(action)) {
			result = this.payNotifyCp(paramObj);
		} else if (EXIT_SDK_ACTION.equals(action)) {
			result = this.exitSdk();
		} else if (CMCC_GAME_PAY_ACTION.equals(action)) {
			result = this.cmccGamePay(paramObj);
		} else if (CMCC_PAY_ACTION.equals(action)) {
			result = this.cmccPay(paramObj);
		} else if (ALIX_PAY_ACTION.equals(action)) {
			result = this.alixPay(paramObj, transactionId);
		}

		return result;
	}

	@Override
	public boolean isSynch(String action) {
		// Reports false for the three payment actions, which block on a network send or wait on
		// the Alipay callback, and true for every other action.
		if (CMCC_PAY_ACTION.equals(action)) {
			return false;
		}
		if (CMCC_GAME_PAY_ACTION.equals(action)) {
			return false;
		}
		if (ALIX_PAY_ACTION.equals(action)) {
			return false;
		}
		return true;
	}

	public ServiceResult getPaymentInfo() {
		// Falls back to a fresh PaymentInfo so the reply is still built when no payment info has
		// been stored yet.
		PaymentInfo paymentInfo = GameContext.paymentInfo;
		if (null == paymentInfo) {
			paymentInfo = new PaymentInfo();
		}
		JSONObject infoObj = new JSONObject();
		try {
			infoObj.put("roleId", paymentInfo.getRoleId());
			infoObj.put("roleName", paymentInfo.getRoleName());
			infoObj.put("grade", paymentInfo.getGrade());
			infoObj.put("callbackInfo", paymentInfo.getCustomInfo());
			// callbackUrl is always sent empty, whatever the stored payment info holds.
			infoObj.put("callbackUrl", "");
			infoObj.put("allowContinuousPay",
					paymentInfo.isAllowContinuousPay());
			// Rounds the amount to two decimals through text and parses it back. For example,
			// 3.456 formats as "3.46" and becomes 3.46, and 0 formats as ".00" and parses to 0.0.
			DecimalFormat decimalformat = new DecimalFormat("#.00");
			double total = Double.parseDouble(decimalformat.format(paymentInfo
					.getAmount()));
			infoObj.put("amount", total);
		} catch (JSONException e) {
			Logger.error(TAG, "getPaymentInfo", "json exception", "", e);
			return ServiceResultConverter.toErrorResult("getPaymentInfo", e);
		}
		return ServiceResultConverter.toWrapSuccessResult(infoObj);
	}

	public ServiceResult payNotifyCp(JSONObject paramObj) {
		// Builds the order from script-side fields. With the org.json opt accessors, a missing
		// orderAmount becomes NaN, a missing payWay becomes 0 and missing strings become empty.
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setOrderId(paramObj.optString("orderId"));
		orderInfo.setOrderAmount((float) paramObj.optDouble("orderAmount"));
		orderInfo.setPayWay(paramObj.optInt("payWay"));
		orderInfo.setPayWayName(paramObj.optString("payWayName"));
		// When script sends no code, 1 is used before the order is handed to OrderNotifier.
		int code = paramObj.optInt("code", 1);
		OrderNotifier.notifyOrder(orderInfo, code);
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	public ServiceResult cmccPay(JSONObject paramObj) {
		int payAmount = paramObj.optInt("payAmount");
		// Combines the requested amount with the shared payment and game parameter info. send()
		// runs the request before returning, which fits isSynch reporting false for this action.
		CmccPayRequest req = new CmccPayRequest(GameContext.appContext, payAmount,
				GameContext.paymentInfo, GameContext.gameParamInfo);
		ApiResponse apiResponse = req.send();
		return ServiceResultConverter.toSuccessResult(apiResponse.toJson());
	}

	private ServiceResult exitSdk() {
		// Finishes the host through ctx, then answers with the bare success result.
		ctx.finish();
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	public ServiceResult cmccGamePay(JSONObject paramObj) {
		String token = paramObj.optString("token");
		int type = paramObj.optInt("type");
		String downUrl = paramObj.optString("downUrl");
		String khtServerUrl = paramObj.optString("referUrl");
		// Turns HTML-escaped ampersands in the login URL back into plain '&' before use.
		String loginUrl = paramObj.optString("loginUrl").replace("&amp;", "&");
		int delayDown = paramObj.optInt("delayDown");
		int delayLogin = paramObj.optInt("delayLogin");
		String ua = paramObj.optString("ua");
		String payKey = paramObj.optString("payKey");
		String payUrl = paramObj.optString("payUrl");
		String ver = paramObj.optString("ver");
		String tn = paramObj.optString("tradeId");
		int orderAmount = paramObj.optInt("orderAmount");
		PayParams params = new PayParams();
		params.setDelayDown(delayDown);
		params.setDelayLogin(delayLogin);
		params.setLoginUrl(loginUrl);
		params.setDownUrl(downUrl);
		// The value read from referUrl becomes the refer URL, and tradeId is passed on below as
		// tn.
		params.setReferUrl(khtServerUrl);
		params.setUa(ua);
		params.setPayKey(payKey);
		Context context = this.ctx.getContext();
		// Device identifiers are read through the Android Context of the bridge context.
		params.setImei(DeviceUtils.getImei(context));
		String imsi = DeviceUtils.getImsi(context);
		params.setImsi(imsi);
		// without an IMSI the pay type falls back to 1
		if (StringUtils2.isEmpty(imsi)) {
			type = 1;
		}
		// The current domain from ctx goes to GamePayRequest together with the other values.
		String domain = this.ctx.getCurrentDomain();
		GamePayRequest req = new GamePayRequest(params, token, payUrl, ver,
				type, orderAmount, tn, domain);
		ApiResponse res = req.send();
		return ServiceResultConverter.toSuccessResult(res.toJson());

	}

	private ServiceResult alixPay(JSONObject msg, final String transactionId) {
		// Null when payInfo is absent, and handed to the plugin as is.
		final String payInfo = msg.optString("payInfo", null);
		// The Handler is created inside this UI-thread runnable, so a no-argument Handler binds to
		// the main looper of the thread that builds it.
		this.ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Handler callbackHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						try {
							String strRet = (String) msg.obj;
							Logger.debug(TAG, "alixPay", "in callbackHandler 支付宝插件回调结果="
									+ strRet);
							// A what of -1 sends a fixed error response with code -9, and a what
							// of 1 forwards the plugin result. Any other value sends nothing back
							// to script.
							switch (msg.what) {
							// Alipay plugin is not installed
							case -1: {
								ApiResponse err = ApiResponse.create(-9,
										"支付宝插件需要安装");
								ServiceResult r = ServiceResultConverter
										.toSuccessResult(err.toJson());
								ctx.sendJavascript(r.toCallbackString(transactionId));
								break;
							}
							case 1:
								if (strRet != null) {
									try {
										// Splits the plugin's result string on ';' into key-value
										// JSON and keeps the untouched string under rawResult
										// unless the parser already set that key.
										JSONObject r = ResponseParser.parseKeyValues(
												strRet, ";");
										if (r != null && !r.has("rawResult")) {
											r.put("rawResult", strRet);
										}
										ServiceResult sr = ServiceResultConverter
												.toWrapSuccessResult(r);
										ctx.sendJavascript(sr
												.toCallbackString(transactionId));
									} catch (Exception e) {
										// An exception here is only printed, so script gets no
										// callback for that result.
										e.printStackTrace();
									}
								}
								break;
							default:
								break;
							}
							super.handleMessage(msg);
						} catch (Exception e) {
							Logger.error(TAG, "alixPay", "SDK INNER API call error",
									"支付宝插件异常");
						}
					}
				};
				OrderNotifier.startAlixPay(ctx.getContext(), payInfo, callbackHandler);
			}
		});
		// Returns NO_RESULT with keepCallback set, so the transaction stays open until the handler
		// pushes the real result through sendJavascript with the same transaction id.
		ServiceResult r = new ServiceResult(ServiceResult.Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}
}
