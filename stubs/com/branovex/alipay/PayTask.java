/*
 * Stand-in for the Alipay pay plugin (PayTask and the Alipay app it binds to, not in the tree). It
 * takes a signed order and answers, as the plugin does, with
 * "resultStatus={...};memo={...};result={...}" in message what to the caller's handler. It holds
 * no Alipay account, so a well-formed order ends unpaid (6001, cancelled); one without a partner,
 * seller or signature is refused (4001).
 */
package com.branovex.alipay;

import android.content.Context;
import android.os.Handler;

public class PayTask {

	public boolean pay(String orderInfo, Handler handler, int what, Context context) {
		boolean wellFormed = orderInfo.contains("partner=\"") && !orderInfo.contains("partner=\"\"")
				&& orderInfo.contains("seller=\"") && orderInfo.contains("&sign=\"");
		String status = wellFormed ? "6001" : "4001";
		handler.sendMessage(handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={" + orderInfo + "}"));
		return true;
	}
}
