/*
 * Binds SeriesActivity's titleBarView to the view with id series_layout_vod. By default it looks
 * the view up in the window's decor view, and unbind clears the field.
 */
package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.TitleBarView;

public class SeriesActivity_ViewBinding implements Unbinder {
    private SeriesActivity target;

    @UiThread
    public SeriesActivity_ViewBinding(SeriesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.series_layout_vod, "field 'titleBarView'", TitleBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesActivity target = this.target;
        // unbind works only once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
    }
}
