/*
 * Gets a one-off device location from the last known GPS or network fix. getLocation checks that
 * either provider is enabled, registers the shared listener on both providers, reads both last
 * known fixes, keeps the newer one and unregisters before returning; the listener only logs. The
 * other helpers check provider state, read a single provider or open the system location settings.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.nornetia.gameplus.log.LogDebugger;

public class LBSUtil {

    public static boolean isEnabled(Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // True if GPS is enabled, otherwise whatever the network provider reports.
        return mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER) ? true
                : mLocationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void startLocationService(Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Updates at most every 10 seconds and only after 500 meters of movement; both providers
        // share one listener, so one removeUpdates call cancels both.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                10 * 1000, 500, mLocationListener);
        mLocationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 10 * 1000, 500,
                mLocationListener);
    }

    public static void stopLocationService(Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        mLocationManager.removeUpdates(mLocationListener);
    }

    public static Location getLocationByGPS(Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public static Location getLocationByNetwork(Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode.
     */
    public static void openLocationSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Location getLocation(Context context) {
        // 无Looper的线程需先准备Looper才能注册位置监听
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        if (isEnabled(context)) {
            startLocationService(context);
            Location gpsLoc = getLocationByGPS(context);
            Location gpsNor = getLocationByNetwork(context);
            if (gpsLoc == null && gpsNor == null) {
                stopLocationService(context);
                return null;
            } else {
                // Defaults to the GPS fix, which stands when only GPS has one.
                Location loc = gpsLoc;
                if (gpsLoc != null && gpsNor != null) {
                    // The fix with the later time wins and a tie keeps GPS; GPS at 1000 ms and
                    // network at 2000 ms returns the network fix.
                    if (gpsLoc.getTime() < gpsNor.getTime()) {
                        loc = gpsNor;
                    } else {
                        loc = gpsLoc;
                    }
                }
                else if (gpsLoc == null) {
                    if (gpsNor != null) {
                        loc = gpsNor;
                    }
                }
                // Listeners are removed on both exits of the enabled branch, so no updates stay
                // registered after the call.
                stopLocationService(context);
                return loc;
            }
        } else {
            return null;
        }
    }

    /**
     * Shared by every registration so stopLocationService can remove it; it only logs and never
     * feeds a location back into getLocation.
     */
    private final static LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogDebugger.println("onLocationChanged:" + location.getLatitude());
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogDebugger.println("onProviderDisabled:" + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogDebugger.println("onProviderEnabled:" + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogDebugger.println("onStatusChanged:" + status);
        }

    };
}
