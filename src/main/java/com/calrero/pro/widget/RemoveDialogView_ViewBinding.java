/*
 * Assigns a RemoveDialogView's five view fields from its layout and clears them on unbind. No
 * click listeners are bound here, because initView attaches its own.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

public class RemoveDialogView_ViewBinding implements Unbinder {
    private RemoveDialogView target;

    @UiThread
    public RemoveDialogView_ViewBinding(RemoveDialogView target) {
        // A dialog's views live under its window's decor view, so that is the lookup root;
        // setContentView must already have run, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoveDialogView_ViewBinding(RemoveDialogView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.title = Utils.findRequiredViewAsType(source, R.id.delete_title, "field 'title'", TextView.class);
        target.decriub = Utils.findRequiredViewAsType(source, R.id.tv_alter, "field 'decriub'", TextView.class);
        target.cancle = Utils.findRequiredViewAsType(source, R.id.delete_cancle, "field 'cancle'", TextView.class);
        target.deleteConfime = Utils.findRequiredViewAsType(source, R.id.delete_true, "field 'deleteConfime'", TextView.class);
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delede_layout_out, "field 'deleteLayout'", FlexLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RemoveDialogView target = this.target;
        // Unbinding twice throws; the target reference is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.decriub = null;
        target.cancle = null;
        target.deleteConfime = null;
        target.deleteLayout = null;
    }
}
