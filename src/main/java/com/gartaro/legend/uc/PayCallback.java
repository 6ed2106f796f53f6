/*
 * Receives the UC SDK payment result and only logs it. Code 0 means the order was placed, and the
 * amount, id and pay way are logged when an OrderInfo is present. Code -500 (pay screen closed)
 * and -10 (SDK not initialised) log an error, and other codes are ignored.
 */
package com.gartaro.legend.uc;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

class PayCallback implements UCCallbackListener<OrderInfo> {
	final UcSdkManager outer;
	PayCallback(UcSdkManager outer){
		this.outer=outer;
	}
	public void callback(int code, OrderInfo orderInfo) {
		onPayResult(code,orderInfo);
	}
	public void onPayResult(int code, OrderInfo orderInfo) {
		//支付接口回调
		//注意：只有code等于0才说明下单成功
		String msg = "";
		switch (code) {
			case 0:
				if (orderInfo != null) {
					Log.d("UCGameSDK", "UCGameSDK调用支付下订单成功。支付回调信息＝"
							+ orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay());
				}
				break;
				
			case -500:
				msg += "UCGameSDK支付界面退出\n";
				Log.e("UCGameSDK",  msg);
				break;
				
			case -10:  //调用支付接口失败，未初始化
				msg += "UCGameSDK调用支付接口失败，未初始化\n";
				Log.e("UCGameSDK",  msg);
				break;
			default:
				break;
		}
	}
	
}
