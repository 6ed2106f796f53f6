/*
 * Stand-in for the telecom fee SDK's PayLauncher (missing from the tree): opens the handpay cashier
 * page the server gave for an order.
 */
package com.branovex.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PayLauncher {

	private static String payUrl;

	public static void setPayUrl(String url) {
		payUrl = url;
	}

	public static void launch(Context context, int gameId, int amount, String orderId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
