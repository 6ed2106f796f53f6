/*
 * Reads device details: a four-entry map of model, SDK string, OS release and screen size, an
 * emulator guess based on the IMEI, and the line-one phone number.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * 获取硬件相关信息
 */
public class HardwareInfoUtil {

    public static final String PHONE_MODEL = "phone_model";
    public static final String PHONE_SDK_VERSION = "phone_sdk_version";
    public static final String PHONE_OS_VERSION = "phone_os_version";
    public static final String PHONE_RESOLUTION = "phone_resolution";

    /**
     * 获得手机的硬件信息
     *
     * @param activity Activity
     * @return HashMap 手机的硬件信息{手机型号，SDK版本，Android系统版本，按display的高宽计算出的分辨率}
     */
    public static HashMap getHardwareInfo(Activity activity) {
        HashMap hardwareInfoMap = new HashMap(4);

        WindowManager wd = activity.getWindowManager();
        int width = wd.getDefaultDisplay().getWidth();
        int height = wd.getDefaultDisplay().getHeight();
        // Width then height of the default display, so 720 and 1280 give 720x1280.
        String phoneResolution = width + "x" + height;
        // The value joins brand and model with a colon.
        hardwareInfoMap.put(PHONE_MODEL, Build.BRAND + ":" + Build.MODEL);
        hardwareInfoMap.put(PHONE_SDK_VERSION, Build.VERSION.SDK);
        hardwareInfoMap.put(PHONE_OS_VERSION, Build.VERSION.RELEASE);
        hardwareInfoMap.put(PHONE_RESOLUTION, phoneResolution);

        return hardwareInfoMap;
    }

    /**
     * 判断是否工作在模拟器中
     */
    public static boolean isEmulator(Activity activity) {
        String imei = IMEIUtil.getImei(activity);
        // A missing IMEI or the fixed zero string both count as an emulator; any other value
        // counts as a device.
        return imei == null || imei.equals("000000000000000");
    }

    public static String getPhoneNum(Activity activity) {
        TelephonyManager tele = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // May be null when the SIM does not expose a number.
        return tele.getLine1Number();

    }
}
