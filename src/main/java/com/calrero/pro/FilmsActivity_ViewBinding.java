/*
 * Binds FilmsActivity's single required title bar view into titleBarView, and nulls it again on
 * unbind.
 */
package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.TitleBarView;

/**
 * Binds the films screen's title bar, which holds the category tabs, the film grid and the search.
 */
public class FilmsActivity_ViewBinding implements Unbinder {
    private FilmsActivity target;

    @UiThread
    public FilmsActivity_ViewBinding(FilmsActivity target) {
        // Looks up under the decor view, so this only succeeds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmsActivity_ViewBinding(FilmsActivity target, View source) {
        this.target = target;

        // The field is filled from the id film_layout_vod and must be a TitleBarView; otherwise
        // the lookup throws.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.film_layout_vod, "field 'titleBarView'", TitleBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmsActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
    }
}
