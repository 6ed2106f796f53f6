/*
 * Holds a static start-guide flag; isStartGuide reports true only when it was set to the string 1,
 * and clear resets it to empty.
 */
package com.nornetia.gameplus.util;

/**
 * 记录当前登录用户的信息工具类
 */
public class LoginUserCacheUtil {


    private static String startGuide = "";

    public static void setStartGuide(String startGuide) {
        LoginUserCacheUtil.startGuide = startGuide;
    }

    public static boolean isStartGuide() {
        return "1".equals(startGuide);
    }


    public static void clear() {
        startGuide = "";
    }


}
