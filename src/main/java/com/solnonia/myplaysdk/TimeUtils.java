/*
 * Returns the current epoch time in milliseconds; the time zone does not change this value.
 */
package com.solnonia.myplaysdk;

import java.util.Calendar;
import java.util.TimeZone;


public class TimeUtils {

    public static long currentTimeMillis(){

        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        return c.getTimeInMillis();
    }
}
