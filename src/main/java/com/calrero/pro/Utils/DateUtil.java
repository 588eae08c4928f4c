/*
 * Formats an expiry given in epoch seconds as a local date.
 */
package com.calrero.pro.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * An expiry given in epoch seconds, as a date; text that is not a number is returned as it is.
     */
    public static String UTCFormate(String seconds) {
        try {
            // The date uses the default time zone, so 0 gives 1970-01-01 in UTC but 1969-12-31
            // west of it. A null argument throws NullPointerException, which is not caught.
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
