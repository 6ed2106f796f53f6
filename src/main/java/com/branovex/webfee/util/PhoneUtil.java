package com.branovex.webfee.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common pattern for Regex
 */
public class PhoneUtil {
    public static boolean isValidPhone(String phone){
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
