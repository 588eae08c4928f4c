package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds ScreenSetView's four mode boxes and their rows by id.
 */
public class ScreenSetView_ViewBinding implements Unbinder {
  private ScreenSetView target;

  @UiThread
  public ScreenSetView_ViewBinding(ScreenSetView target) {
    this(target, target);
  }

  @UiThread
  public ScreenSetView_ViewBinding(ScreenSetView target, View source) {
    this.target = target;

    target.screenFit = Utils.findRequiredViewAsType(source, R.id.screen_fit, "field 'screenFit'", ImageButton.class);
    target.screenFill = Utils.findRequiredViewAsType(source, R.id.screen_fill, "field 'screenFill'", ImageButton.class);
    target.screenFixedWidth = Utils.findRequiredViewAsType(source, R.id.screen_fixed_width, "field 'screenFixedWidth'", ImageButton.class);
    target.screenFixedHeight = Utils.findRequiredViewAsType(source, R.id.screen_fixed_height, "field 'screenFixedHeight'", ImageButton.class);
    target.fitRoot = Utils.findRequiredViewAsType(source, R.id.fit_root_v, "field 'fitRoot'", RelativeLayout.class);
    target.fillRoot = Utils.findRequiredViewAsType(source, R.id.fill_root_v, "field 'fillRoot'", RelativeLayout.class);
    target.fixedWidthRoot = Utils.findRequiredViewAsType(source, R.id.fixed_width_root_v, "field 'fixedWidthRoot'", RelativeLayout.class);
    target.fixedHeightRoot = Utils.findRequiredViewAsType(source, R.id.fixed_height_root_v, "field 'fixedHeightRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenSetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenFit = null;
    target.screenFill = null;
    target.screenFixedWidth = null;
    target.screenFixedHeight = null;
    target.fitRoot = null;
    target.fillRoot = null;
    target.fixedWidthRoot = null;
    target.fixedHeightRoot = null;
  }
}
