/*
 * The constructor looks up each view under the given root, stores it in the activity's fields and
 * attaches the clicks; unbind undoes this once and leaves the activity with null fields.
 */
package com.calrero.pro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.widget.PackageCacheUpView;

/**
 * Binds the catch-up list and title and wires the title and back clicks; both clicks close the
 * activity.
 */
public class RegularActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private RegularActivity target;
    private View titleLayoutView;
    private View backIconView;

    @UiThread
    public RegularActivity_ViewBinding(RegularActivity target) {
        // The decor view covers the whole window, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegularActivity_ViewBinding(final RegularActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another class.
        target.regularView = Utils.findRequiredViewAsType(source, R.id.regular_view, "field 'regularView'", PackageCacheUpView.class);
        View view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onTitleClick'");
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TextView.class);
        // Same object as target.titleLayout, kept here so unbind can still reach it after the
        // activity field is nulled.
        this.titleLayoutView = view;
        // Debounced listeners ignore rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
        // The back icon has no activity field; this binding keeps the only reference to it.
        View view2 = Utils.findRequiredView(source, R.id.back_icon, "method 'onBackClick'");
        this.backIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegularActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of calling setOnClickListener on null views.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.regularView = null;
        target.titleLayout = null;
        // Listeners are removed before the view references are dropped so the views no longer call
        // back into the activity.
        this.titleLayoutView.setOnClickListener(null);
        this.titleLayoutView = null;
        this.backIconView.setOnClickListener(null);
        this.backIconView = null;
    }
}
