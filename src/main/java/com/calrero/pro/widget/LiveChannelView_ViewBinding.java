/*
 * Fills a LiveChannelView's leftLiveChannelView and liveChannelView fields from views found by id
 * under a source view. unbind nulls both fields and the target, and it must be called no more than
 * once.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class LiveChannelView_ViewBinding implements Unbinder {
    private LiveChannelView target;

    @UiThread
    public LiveChannelView_ViewBinding(LiveChannelView liveChannelView) {
        // Uses the channel view as its own lookup root.
        this(liveChannelView, liveChannelView);
    }

    @UiThread
    public LiveChannelView_ViewBinding(LiveChannelView liveChannelView, View source) {
        this.target = liveChannelView;
        // Throws if left_channel_view is missing or is not a LeftLiveChannelView.
        liveChannelView.leftLiveChannelView = Utils.findRequiredViewAsType(source, R.id.left_channel_view, "field 'leftLiveChannelView'", LeftLiveChannelView.class);
        liveChannelView.liveChannelView = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveChannelView'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LiveChannelView liveChannelView = this.target;
        // The target is null only after a previous unbind, so this rejects repeated calls.
        if (liveChannelView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        liveChannelView.leftLiveChannelView = null;
        liveChannelView.liveChannelView = null;
    }
}
