/*
 * Static arrays shared by all callers, filled once when the class is first used.
 */
package com.calrero.pro.DB;

/**
 * The card expiry choices of the renewal form: months "01".."12" and the next ten years.
 */
public class MonthOne {
    public static String[] month = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    public static String[] years = new String[10];

    static {
        // Read once at class load, so for current year Y the array holds Y through Y+9 until the
        // process restarts.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(year + i);
        }
    }
}
