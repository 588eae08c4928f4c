/*
 * One static helper that gives views a non-null string for title text that may be missing.
 */
package com.calrero.pro.Utils;

public class StringUtils {

    /**
     * The text shown for a title or info field: a missing one shows as empty, others trimmed.
     */
    public static String getTitleDate(String title) {
        return title == null ? "" : title.trim();
    }
}
