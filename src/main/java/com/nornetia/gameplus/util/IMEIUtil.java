/*
 * Returns the device ID reported by the telephony service for the given context, which
 * HardwareInfoUtil uses for its emulator check.
 */
package com.nornetia.gameplus.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获得移动终端的IMEI
 */
public class IMEIUtil {

    /**
     * 获取手机IMEI码
     *
     * @param context
     * @return 标识用户的手机，唯一 IMEI
     */
    public static String getImei(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }
}
