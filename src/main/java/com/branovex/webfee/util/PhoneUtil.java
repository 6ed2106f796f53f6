/*
 * Reads the device's line-1 number and checks phone strings against a simple mobile-number
 * pattern.
 */
package com.branovex.webfee.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common pattern for Regex
 */
public class PhoneUtil {
    public static String getPhoneNumber(Context context){
        // Needs phone-state permission, and the result can be null or empty when the SIM does not
        // expose a number.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    public static boolean isValidPhone(String phone){
        // matches() requires the whole string to fit: exactly 11 digits starting with 1, so
        // "10000000000" passes and a leading "+" or a twelfth digit fails.
        return matchesRegex("^[1][\\d]{10}",phone);
    }



    /*
    * 正则表达式匹配工具
    * */
    private static boolean matchesRegex(String pattern,String input){
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        return m.matches();
    }
}
