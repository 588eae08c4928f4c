/*
 * Binds FavoriteActivity's views in the style of Butter Knife. The constructor looks up each
 * required id under a root view and writes the result into the activity's fields. It also attaches
 * click listeners that call the activity's handlers. unbind undoes all of this, and it may run
 * only once per binder.
 */
package com.calrero.pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the favourites tabs, content frame and title and wires the title and back clicks; both
 * clicks close the activity.
 */
public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;
    private View titleLayoutView;
    private View iconBackLayoutView;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        // The decor view is used as the root, so this form only works after setContentView; before
        // that, the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
        // One lookup serves both the titleTV field and the click target. castView then checks that
        // the view really is a TextView.
        View view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleTV' and method 'onTitleClick'");
        target.titleTV = Utils.castView(view, R.id.title_layout, "field 'titleTV'", TextView.class);
        // The view is kept so that unbind can remove its listener later.
        this.titleLayoutView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap calls onTitleClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
        // This id gets a click handler but no field, so the view is held only by the binder.
        View view2 = Utils.findRequiredView(source, R.id.icon_back_layout, "method 'onBackIconClick'");
        this.iconBackLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackIconClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) {
            // target is cleared on the first call, so a second unbind lands here and throws
            // instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.contentLayout = null;
        target.titleTV = null;
        // Both listeners hold a reference to the activity, so they are removed here; otherwise the
        // views would keep the finished activity reachable.
        this.titleLayoutView.setOnClickListener(null);
        this.titleLayoutView = null;
        this.iconBackLayoutView.setOnClickListener(null);
        this.iconBackLayoutView = null;
    }
}
