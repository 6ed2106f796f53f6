/*
 * Stand-in for the UC game SDK's pay outcomes: tells the game of a placed order, asks the pay
 * server for a WAP pay page, and starts the Alipay plugin, which is not installed here.
 */
package cn.uc.gamesdk.core;

import android.content.Context;
import android.os.Handler;

import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.request.ChargeFormattedData;

public class OrderNotifier {
	/** Code 1 from the pay page means the order was placed, which the game hears as 0. */
	public static void notifyOrder(OrderInfo order, int code) {
		CallbackDispatcher.onPayResult(code == 1 ? 0 : code, order);
	}

	public static ApiResponse requestWapPay(float amount) {
		PaymentInfo p = GameContext.paymentInfo;
		ChargeFormattedData data = new ChargeFormattedData();
		data.setSid(GameContext.sid);
		data.setPayAmount(amount);
		data.setRoleId(p.getRoleId());
		data.setRoleName(p.getRoleName());
		data.setGrade(p.getGrade());
		data.setCallbackInfo(p.getCustomInfo());
		return RequestSender.send("pay", "pay.wap", data.toJsonObject().toString());
	}

	/** The plugin answers on the handler: what -1 means it is not installed. */
	public static void startAlixPay(Context ctx, String payInfo, Handler callback) {
		callback.obtainMessage(-1).sendToTarget();
	}
}
