/*
 * Sends android Log.d output only while the public enabled flag is true, which defaults to false;
 * the two overloads differ only in whether the tag is given or taken from TAG.
 */
package com.branovex.webfee.util;

import android.util.Log;

/**
 * Log 打印控制类
 * enabled 为 true 时才输出，不指定 tag 时使用 TAG
 */
public class Logger {
    public static String TAG = "DEBUG";
    public static boolean enabled = false;
    public static boolean verbose = false;

    public static void debugLog(String tag, String msg){
        if(enabled){
            Log.d(tag, msg);
        }
    }

    public static void debugLog(String msg){
        if(enabled){
            Log.d(TAG, msg);
        }
    }
}
