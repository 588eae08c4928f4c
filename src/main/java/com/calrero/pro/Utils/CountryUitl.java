/*
 * Tells from the current configuration's language whether the app runs in Arabic.
 */
package com.calrero.pro.Utils;

import android.content.Context;

public class CountryUitl {

    /** True when the app runs in Arabic, so screens lay out right to left. */
    public static boolean isAr(Context context) {
        // Configuration.locale is the primary locale only; a secondary Arabic locale does not
        // count.
        return "ar".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
