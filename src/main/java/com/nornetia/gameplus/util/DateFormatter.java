package com.nornetia.gameplus.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    private final static String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Convert a timestamp in seconds to a Date String
     *
     * @param timeStamp timeStamp
     */
    public static String format(String timeStamp) {
        String result = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(PATTERN);
            result = formatter.format(new Date(Long.parseLong(timeStamp + "000")));
        } catch (NumberFormatException e) {
            //just return ""
        }
        return result;
    }
}
