/*
 * Stand-in for the Alipay SDK's AlipayChecker (missing from the tree): whether the Alipay pay
 * plugin can take the order; the plugin here is the stand-in PayTask, so it always can.
 */
package com.branovex.alipay;

import android.content.Context;

public class AlipayChecker {

	public AlipayChecker(Context context) {
	}

	public boolean isAvailable() {
		return true;
	}
}
