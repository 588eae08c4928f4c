/*
 * ButterKnife binding for AudioSelectView: the constructor finds the row, title and checkbox by id
 * in source and stores them in the target's fields, and unbind clears them again.
 * findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class AudioSelectView_ViewBinding implements Unbinder {
    private AudioSelectView target;

    @UiThread
    public AudioSelectView_ViewBinding(AudioSelectView target) {
        // The view itself is both the target and the root searched for ids.
        this(target, target);
    }

    @UiThread
    public AudioSelectView_ViewBinding(AudioSelectView target, View source) {
        this.target = target;

        target.audio_root_v = Utils.findRequiredViewAsType(source, R.id.audio_root_v, "field 'audio_root_v'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.select_box = Utils.findRequiredViewAsType(source, R.id.select_box, "field 'select_box'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioSelectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the check above with
        // IllegalStateException.
        this.target = null;

        target.audio_root_v = null;
        target.title = null;
        target.select_box = null;
    }
}
