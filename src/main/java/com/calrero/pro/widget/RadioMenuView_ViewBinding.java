/*
 * Connects a RadioMenuView to its inflated child views. The constructor looks up each required id
 * under the source view, assigns the target's fields and attaches click listeners that call the
 * target's handler methods. unbind reverses all of it and may be called only once.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class RadioMenuView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    private RadioMenuView target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target's
     * fields are nulled. The back icon has no field on the target, so this is its only reference.
     */
    private View titleLayoutView;
    private View refreshEpgView;
    private View backIconView;

    @UiThread
    public RadioMenuView_ViewBinding(RadioMenuView target) {
        // For a view, the source is the view itself, because its children are inflated into it.
        this(target, target);
    }

    @UiThread
    public RadioMenuView_ViewBinding(final RadioMenuView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method from this description, if the id is
        // absent, and castView checks the type. A layout missing any of these views therefore
        // fails at bind time, not later.
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onClickBack'");
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TextView.class);
        titleLayoutView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
        // press triggers one onClickBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_epg, "field 'refreshEpg' and method 'onClickRefresh'");
        target.refreshEpg = Utils.castView(view, R.id.refresh_epg, "field 'refreshEpg'", TextView.class);
        refreshEpgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRefresh();
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", SearchXtreamView.class);
        target.channelsView = Utils.findRequiredViewAsType(source, R.id.chan_list, "field 'channelsView'", ChannelsView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_channels, "field 'searchView'", ChannelsView.class);
        target.liveCacheView = Utils.findRequiredViewAsType(source, R.id.cache_item, "field 'liveCacheView'", LiveCacheView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", VideoLoadingView.class);

        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
        target.play_img = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'play_img'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBackIcon();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RadioMenuView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.refreshEpg = null;
        target.searchLayout = null;
        target.channelsView = null;
        target.searchView = null;
        target.liveCacheView = null;
        target.loadingView = null;

        target.audioView = null;
        target.play_img = null;

        // Removing the listeners stops these views from calling into a target whose fields are now
        // null.
        titleLayoutView.setOnClickListener(null);
        titleLayoutView = null;
        refreshEpgView.setOnClickListener(null);
        refreshEpgView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
