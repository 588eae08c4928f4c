// Stand-in for azoft's CarouselZoomPostLayoutListener (com.azoft.carousellayoutmanager), which no
// registry here serves. Shows the centre item at full size and shrinks the others the further
// they are from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    private static final float SHRINK_PER_ITEM = 0.2f;
    private static final float MIN_SCALE = 0.4f;

    @Override
    public void transformChild(View child, float offsetFromCenter, int orientation) {
        // This stub shrinks items linearly down to a floor; the library's zoom listener follows an
        // arctangent curve.
        float scale = Math.max(MIN_SCALE, 1f - SHRINK_PER_ITEM * Math.abs(offsetFromCenter));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
