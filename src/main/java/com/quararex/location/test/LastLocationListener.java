/*
 * On click, reads the last known location synchronously, with no callback. It toasts the latitude,
 * longitude and accuracy, or a null notice when the call returns null.
 */
package com.quararex.location.test;

import android.view.View;
import android.widget.Toast;

import com.quararex.location.basetype.Address;

class LastLocationListener implements View.OnClickListener {

	LastLocationListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 最后一次定位
		Address addr = com.quararex.location.LocationManager
				.getLastKnownLocation(activity.getApplicationContext());
		// The null branch keeps the field reads below from failing.
		if (null == addr) {
			Toast.makeText(activity.getApplicationContext(), "addr is null",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"addr ," + "lat : " + addr.mLat + ", lng : " + addr.mLng
							+ ", acc : " + addr.mAcc, Toast.LENGTH_SHORT)
					.show();
		}
	}

	final LocationActivity activity;
}
