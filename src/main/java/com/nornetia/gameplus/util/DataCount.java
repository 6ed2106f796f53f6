/*
 * Gathers a map of string values describing the connection, device build, logged-in name and last
 * known location for the given activity. Every value goes through getString, so null becomes an
 * empty string; the type and netdesc keys are present only when an active, available network
 * exists.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nornetia.gameplus.GamePlus;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据收集
 */
public class DataCount {
    /**
     * 获取数据
     */
    public static Map getData(Activity act) {
        Map map = new HashMap();
        ConnectivityManager connectivity = (ConnectivityManager) act
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            // Wi-Fi is detected by type name, ignoring case, and gets type 6 with an empty
            // netdesc.
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                map.put("type", "6");
                map.put("netdesc", "");
            } else {
                // The APN name from extra info is matched ignoring case, so UNIWAP gives type 1; a
                // null or unmatched name gives type 3.
                String type = getString(info.getExtraInfo());
                map.put("netdesc", type);
                if (type.equalsIgnoreCase("cmnet")
                        || type.equalsIgnoreCase("uninet")) {
                    map.put("type", "0");
                } else if (type.equalsIgnoreCase("cmwap")
                        || type.equalsIgnoreCase("uniwap")) {
                    map.put("type", "1");// 移动/联通wap
                } else if (type.equalsIgnoreCase("#777")) {
                    map.put("type", "4");// 电信wap
                } else if (type.equalsIgnoreCase("3gwap")
                        || type.equalsIgnoreCase("3gnet")) {
                    map.put("type", "5");
                } else {
                    map.put("type", "3");
                }
            }
        }
        map.put("uid", getString(GamePlus.getWoaLoginName()));
        map.put("version", getString(android.os.Build.VERSION.RELEASE));
        map.put("model", getString(android.os.Build.MODEL));
        map.put("cpuabi", getString(android.os.Build.CPU_ABI));
        map.put("display", getString(android.os.Build.DISPLAY));

        // x holds latitude and y longitude, both empty strings when no fix exists;
        // LBSUtil.getLocation may prepare a looper on the calling thread.
        Location location = LBSUtil.getLocation(act);
        if (location != null) {
            map.put("x", String.valueOf(location.getLatitude()));
            map.put("y", String.valueOf(location.getLongitude()));
        } else {
            map.put("x", "");
            map.put("y", "");
        }

        return map;
    }

    public static String getString(String string) {
        if (string == null)
            return "";
        return string;
    }
}
