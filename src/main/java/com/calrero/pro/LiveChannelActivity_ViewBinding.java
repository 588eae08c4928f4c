/*
 * Looks up seven required views of LiveChannelActivity under one root: the player frame, the side
 * menus, the channel number, the settings panels and the loading view. Each one is stored into the
 * activity's matching field. unbind nulls all of them, and it may run only once.
 */
package com.calrero.pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.LangSetView;
import com.calrero.pro.widget.LeftMenuView;
import com.calrero.pro.widget.LiveInfoView;
import com.calrero.pro.widget.ScreenSetView;
import com.calrero.pro.widget.VideoLoadingView;

/**
 * Binds the live activity's views; every view is required, so a layout missing any of these ids
 * fails at bind time.
 */
public class LiveChannelActivity_ViewBinding implements Unbinder {
    private LiveChannelActivity target;

    @UiThread
    public LiveChannelActivity_ViewBinding(LiveChannelActivity target) {
        // Roots the lookups at the decor view, which holds the views only after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveChannelActivity_ViewBinding(LiveChannelActivity target, View source) {
        this.target = target;
        // play_view is bound only as a FrameLayout, so any player view has to be added into it
        // from code.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'videoView'", FrameLayout.class);
        target.leftMenuView = Utils.findRequiredViewAsType(source, R.id.leftMenu, "field 'leftMenuView'", LeftMenuView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_Menu, "field 'rightMenu'", LiveInfoView.class);
        target.channel_num = Utils.findRequiredViewAsType(source, R.id.channel_num, "field 'channel_num'", TextView.class);
        target.play_setting = Utils.findRequiredViewAsType(source, R.id.play_setting, "field 'play_setting'", ScreenSetView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", VideoLoadingView.class);
        target.langSetView = Utils.findRequiredViewAsType(source, R.id.lang_setting, "field 'langSetView'", LangSetView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChannelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the null check instead of
        // clearing fields twice.
        this.target = null;
        target.videoView = null;
        target.leftMenuView = null;
        target.rightMenu = null;
        target.channel_num = null;
        target.play_setting = null;
        target.loadingView = null;
        // No listeners are attached in this binder, so nulling the fields is all that unbind has
        // to undo.
        target.langSetView = null;
    }
}
