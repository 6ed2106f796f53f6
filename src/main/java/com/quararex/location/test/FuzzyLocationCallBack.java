/*
 * Handles the result of FuzzyLocationListener's request exactly as AccurateLocationCallBack does;
 * only the debug log text differs.
 */
package com.quararex.location.test;

import android.widget.Toast;

import com.quararex.location.CallBack;
import com.quararex.location.basetype.Address;
import com.quararex.location.util.LogUtil;

class FuzzyLocationCallBack implements CallBack {

	FuzzyLocationCallBack(FuzzyLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceiveAddress(Address addr) {
		LogUtil.debug("LocationActivity", "fuzzy onReceiveAddress : " + addr);
		// Null gets a separate toast, so the coordinate fields are read only from a real address.
		if (null == addr) {
			Toast.makeText(listener.activity.getApplicationContext(),
					"addr is null", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(listener.activity.getApplicationContext(),
					"addr ," + "lat : " + addr.mLat + ", lng : " + addr.mLng
							+ ", acc : " + addr.mAcc, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onError() {
	}

	final FuzzyLocationListener listener;
}
