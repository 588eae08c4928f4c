/*
 * Binds a LeftMenuView to views found under a source view. It stores six child views in the
 * target's fields and sends clicks on the title, refresh and back-icon views to the target's
 * handler methods. The three clickable views are also kept in this object so unbind can detach
 * their listeners. Binding happens once in the constructor, and unbind then clears everything and
 * may run only once.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.google.android.material.tabs.TabLayout;

public class LeftMenuView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private LeftMenuView target;
    /**
     * This and the next two fields exist only so unbind can reach the clickable views and remove
     * their listeners.
     */
    private View view7f0b036b;
    private View view7f0b02b4;
    private View view7f0b006d;

    @UiThread
    public LeftMenuView_ViewBinding(LeftMenuView leftMenuView) {
        // The menu searches its own hierarchy, so it is both the target and the source.
        this(leftMenuView, leftMenuView);
    }

    @UiThread
    public LeftMenuView_ViewBinding(final LeftMenuView target, View source) {
        this.target = target;
        // Throws IllegalStateException naming the field and method if source has no view with this
        // id, so a layout without it fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onClickBack'");
        // Throws if the found view is not a TextView.
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TextView.class);
        this.view7f0b036b = view;
        // The debouncing listener keeps taps in quick succession from each reaching onClickBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.refresh_epg, "field 'refreshEpg' and method 'onClickRefresh'");
        target.refreshEpg = Utils.castView(view2, R.id.refresh_epg, "field 'refreshEpg'", TextView.class);
        this.view7f0b02b4 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickRefresh();
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", SearchXtreamView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.channelsView = Utils.findRequiredViewAsType(source, R.id.chan_list, "field 'channelsView'", ChannelsView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_channels, "field 'searchView'", ChannelsView.class);
        // back_icon is bound only for its click; no field on the target receives it.
        View view3 = Utils.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
        this.view7f0b006d = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickBackIcon();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LeftMenuView leftMenuView = this.target;
        if (leftMenuView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;
        leftMenuView.titleLayout = null;
        leftMenuView.refreshEpg = null;
        leftMenuView.searchLayout = null;
        leftMenuView.tabLayout = null;
        leftMenuView.channelsView = null;
        leftMenuView.searchView = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        this.view7f0b036b.setOnClickListener(null);
        this.view7f0b036b = null;
        this.view7f0b02b4.setOnClickListener(null);
        this.view7f0b02b4 = null;
        this.view7f0b006d.setOnClickListener(null);
        this.view7f0b006d = null;
    }
}
