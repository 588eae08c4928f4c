/*
 * Binds the single required movie view of FilmDetailActivity into its vmv field, and clears that
 * field again on unbind.
 */
package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.VodMovieView;

/**
 * Binds the film details view, which holds the poster, the info and the play, continue, favourite and
 * lock buttons.
 */
public class FilmDetailActivity_ViewBinding implements Unbinder {
    private FilmDetailActivity target;

    @UiThread
    public FilmDetailActivity_ViewBinding(FilmDetailActivity target) {
        // This form roots the lookup at the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmDetailActivity_ViewBinding(FilmDetailActivity target, View source) {
        this.target = target;

        // The lookup throws if R.id.movie_view is missing or is not a VodMovieView.
        target.vmv = Utils.findRequiredViewAsType(source, R.id.movie_view, "field 'vmv'", VodMovieView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmDetailActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vmv = null;
    }
}
