/*
 * Binds the single view field of SeriesDetailSUBActivity: the constructor looks up
 * R.id.sub_series_view under a root view and stores it in the activity's vmv field, and unbind()
 * clears that field again.
 */
package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.VodSeriesSUBView;

public class SeriesDetailSUBActivity_ViewBinding implements Unbinder {
    private SeriesDetailSUBActivity target;

    @UiThread
    public SeriesDetailSUBActivity_ViewBinding(SeriesDetailSUBActivity target) { this(target, target.getWindow().getDecorView()); }

    @UiThread
    public SeriesDetailSUBActivity_ViewBinding(SeriesDetailSUBActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a VodSeriesSUBView; the quoted name only
        // feeds that error message.
        target.vmv = Utils.findRequiredViewAsType(source, R.id.sub_series_view, "field 'vmv'", VodSeriesSUBView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesDetailSUBActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vmv = null;
    }
}
