/*
 * Converts dp values to whole pixels with the shared application context's display density,
 * rounding to the nearest pixel.
 */
package com.calrero.pro.Utils;

import com.calrero.pro.base.App;

public class ScreenUtil {

    public static int dip2px(float dpValue) {
        float scale = App.sContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
