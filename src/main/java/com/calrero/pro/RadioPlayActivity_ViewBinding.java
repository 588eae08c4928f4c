/*
 * Binds RadioPlayActivity's radio menu and play container by id and clears them on unbind. A
 * second unbind throws because target is already null.
 */
package com.calrero.pro;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.RadioMenuView;

public class RadioPlayActivity_ViewBinding implements Unbinder {
    private RadioPlayActivity target;

    @UiThread
    public RadioPlayActivity_ViewBinding(RadioPlayActivity target) {
        // The window's decor view is used as the search root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RadioPlayActivity_ViewBinding(RadioPlayActivity target, View source) {
        this.target = target;
        // Throws if either id is missing or its view is not of the requested class.
        target.radioMenuView = Utils.findRequiredViewAsType(source, R.id.radio_view, "field 'radioMenuView'", RadioMenuView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'videoView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioPlayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.radioMenuView = null;
        target.videoView = null;
    }
}
