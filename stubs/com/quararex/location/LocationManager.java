/*
 * Stand-in for the location library's LocationManager, over android.location: one-off requests
 * (GPS when accurate, else the network), the last known fix, the collection of fixes while
 * started, and the correction of WGS-84 coordinates to the GCJ-02 datum of China's maps. The
 * library's statistics server is not rebuilt: an upload only logs the collected fixes and drops
 * them.
 */
package com.quararex.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quararex.location.basetype.Address;
import com.quararex.location.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {

	private static final String TAG = "LocationManager";
	private static final List<Location> collected = new ArrayList<Location>();
	private static android.location.LocationManager collecting;
	private static LocationListener collector;

	private static android.location.LocationManager system(Context context) {
		return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private static Address toAddress(Context context, Location location, boolean needAddress) {
		Address addr = new Address();
		addr.mLat = location.getLatitude();
		addr.mLng = location.getLongitude();
		addr.mAcc = location.getAccuracy();
		if (needAddress) {
			try {
				List<android.location.Address> found = new Geocoder(context).getFromLocation(addr.mLat, addr.mLng, 1);
				if (found != null && !found.isEmpty()) {
					addr.mAddress = found.get(0).getAddressLine(0);
				}
			} catch (Exception e) {
				LogUtil.error(TAG, e);
			}
		}
		if (addr.mAddress == null) {
			addr.mAddress = addr.mLat + "," + addr.mLng;
		}
		return addr;
	}

	/** Starts collecting fixes from every enabled provider. */
	public static synchronized void startLocation(Context context, String name, String appId, String appKey, String channel) {
		stopLocation();
		collecting = system(context);
		collector = new LocationListener() {
			public void onLocationChanged(Location location) {
				synchronized (LocationManager.class) {
					collected.add(location);
				}
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		for (String provider : collecting.getProviders(true)) {
			collecting.requestLocationUpdates(provider, 60000L, 0f, collector, Looper.getMainLooper());
		}
		LogUtil.debug(TAG, "collecting for " + name + " (" + appId + ", channel " + channel + ")");
	}

	public static synchronized void stopLocation() {
		if (collecting != null) {
			collecting.removeUpdates(collector);
			collecting = null;
		}
	}

	public static synchronized void print() {
		for (Location location : collected) {
			LogUtil.debug(TAG, location.toString());
		}
	}

	public static synchronized void doUpload(Context context) {
		LogUtil.debug(TAG, "upload " + collected.size() + " fixes");
		collected.clear();
	}

	public static Address getLastKnownLocation(Context context) {
		android.location.LocationManager lm = system(context);
		Location best = null;
		for (String provider : lm.getProviders(true)) {
			Location l = lm.getLastKnownLocation(provider);
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		return best == null ? null : toAddress(context, best, false);
	}

	public static void getCurrentLocation(Context context, boolean needAddress, CallBack callBack) {
		requestLocation(context, true, needAddress, 30000L, callBack);
	}

	/** One fix from GPS (accurate) or the network, or onError when none comes within the timeout. */
	public static void requestLocation(final Context context, boolean accurate, final boolean needAddress, long timeout,
			final CallBack callBack) {
		final android.location.LocationManager lm = system(context);
		String provider = accurate ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
		if (!lm.isProviderEnabled(provider)) {
			callBack.onError();
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		final boolean[] done = new boolean[1];
		final LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				if (!done[0]) {
					done[0] = true;
					lm.removeUpdates(this);
					callBack.onReceiveAddress(toAddress(context, location, needAddress));
				}
			}

			public void onStatusChanged(String p, int status, Bundle extras) {
			}

			public void onProviderEnabled(String p) {
			}

			public void onProviderDisabled(String p) {
			}
		};
		lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				if (!done[0]) {
					done[0] = true;
					lm.removeUpdates(listener);
					callBack.onError();
				}
			}
		}, timeout);
	}

	/** WGS-84 to GCJ-02; outside China the coordinates stay as they are. */
	public static double[] getCorrectedGeo(Context context, double lat, double lng, String coordType) {
		if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return new double[] { lat, lng };
		}
		double a = 6378245.0;
		double ee = 0.00669342162296594323;
		double x = lng - 105.0;
		double y = lat - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		double radLat = lat / 180.0 * Math.PI;
		double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { lat + dLat, lng + dLng };
	}
}
