/*
 * Fetches corrected coordinates for one address off the UI thread, then toasts them on the UI
 * thread: doInBackground calls fetchCorrectedGeo, and onPostExecute passes its array to
 * showResult.
 */
package com.quararex.location.test;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quararex.location.LocationManager;
import com.quararex.location.basetype.Address;
import com.quararex.location.util.LogUtil;

class GeoCorrectTask extends AsyncTask {

	public GeoCorrectTask(Context context, Address addr) {
		this.context = context;
		this.address = addr;
	}

	protected double[] fetchCorrectedGeo() {
		double[] geo = null;
		// Any exception, such as a null address, is logged and leaves geo null, so showResult
		// shows nothing.
		try {
			geo = LocationManager.getCorrectedGeo(context,
					Double.valueOf(address.mLat).doubleValue(),
					Double.valueOf(address.mLng).doubleValue(), "12");
		} catch (Exception e) {
			LogUtil.error("LocationActivity", e);
		}
		return geo;
	}

	protected void showResult(double[] result) {
		LogUtil.debug("LocationActivity", "onPostExecute....");

		if (null != result) {
			// Only the first two elements are shown, so a result needs at least two.
			Toast.makeText(context, result[0] + "," + result[1], Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object terms[]) {
		return fetchCorrectedGeo();
	}

	@Override
	protected void onPostExecute(Object obj) {
		double[] result = (double[]) obj;
		showResult(result);
	}

	private Context context;
	private Address address;

}
