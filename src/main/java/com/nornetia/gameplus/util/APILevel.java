package com.nornetia.gameplus.util;

import android.os.Build;

/**
 * Device API Level
 */
public class APILevel {

    /**
     * Get the current sdk version
     *
     * @return the sdk version
     */
    public static int getSDKVersion() {
        int api_level = 0;
        try {
            api_level = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        return api_level;
    }

}
