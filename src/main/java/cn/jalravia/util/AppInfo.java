/*
 * Caches app and device details in static fields, which the tracker uses as request parameters.
 * getPackageName loads the package name, version and label together through loadAppInfo on first
 * use. getDeviceModel derives the model once from Build.MODEL. Once set, values stay for the life
 * of the process.
 */
package cn.jalravia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AppInfo {
    private static String packageName;
    private static int versionCode = 0;
    private static String versionName;
    private static String appLabel;
    private static Logger LOG = new Logger(AppInfo.class.getSimpleName());
    private static String deviceModel = null;

    public static String getPackageName(Context context) {
        // Loads only while packageName is still null, so a failed load is tried again on the next
        // call.
        if (packageName == null) {
            loadAppInfo(context);
            if (!Utils.isEmpty(packageName)) {
                Log.i("ExampleTracker", "Current package name is " + packageName);
            }
        }
        return packageName;
    }

    public static String getDeviceModel(Context context) {
        // Commas become underscores, so a model of X1,2 gives X1_2. An empty model leaves the
        // cache null, and null is returned.
        if (deviceModel == null && Build.MODEL.length() > 0) {
            deviceModel = Build.MODEL.replace(",", "_");
        }
        return deviceModel;
    }

    private static void loadAppInfo(Context context) {
        LOG.verboseWithTag(AppInfo.class.getSimpleName(), "Start to get app info.");
        try {
            PackageManager pManager = context.getPackageManager();
            if (pManager != null) {
                PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
                if (pInfo != null) {
                    packageName = pInfo.packageName;
                    versionCode = pInfo.versionCode;
                    versionName = pInfo.versionName;
                }
            }

            // The label comes from the string resource when labelRes is nonzero, otherwise from
            // the non-localized label, which may be null.
            ApplicationInfo aInfo = pManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (aInfo != null) {
                if (aInfo.labelRes != 0) {
                    appLabel = context.getResources().getString(aInfo.labelRes);
                } else {
                    appLabel = aInfo.nonLocalizedLabel == null ? null : aInfo.nonLocalizedLabel.toString();
                }
            }
        } catch (Exception e) {
            LOG.debugWithTag(AppInfo.class.getSimpleName(), "Failed in getting app info.");
            LOG.logException(e);
        }
    }
}
