/*
 * Fills a LiveCacheView's two list fields from views looked up by id under a source view, and
 * unbind later nulls them. No listeners are attached, so unbind has only fields to clear.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class LiveCacheView_ViewBinding implements Unbinder {
    private LiveCacheView target;

    @UiThread
    public LiveCacheView_ViewBinding(LiveCacheView liveCacheView) {
        // With one argument, the view is searched within itself.
        this(liveCacheView, liveCacheView);
    }

    @UiThread
    public LiveCacheView_ViewBinding(LiveCacheView liveCacheView, View source) {
        this.target = liveCacheView;
        // Throws IllegalStateException if gv_title is absent or is not a GridView.
        liveCacheView.rvMenu = Utils.findRequiredViewAsType(source, R.id.gv_title, "field 'rvMenu'", GridView.class);
        liveCacheView.gvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'gvItem'", ListView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LiveCacheView liveCacheView = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (liveCacheView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        liveCacheView.rvMenu = null;
        liveCacheView.gvItem = null;
    }
}
