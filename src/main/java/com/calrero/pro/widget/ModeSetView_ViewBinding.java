/*
 * Assigns ModeSetView's three channel buttons and their three row containers from views found by
 * id under a source view, and nulls all six on unbind. The single-argument constructor uses the
 * view itself as the source, since ModeSetView inflates its layout into itself.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class ModeSetView_ViewBinding implements Unbinder {
  private ModeSetView target;

  @UiThread
  public ModeSetView_ViewBinding(ModeSetView target) {
    this(target, target);
  }

  @UiThread
  public ModeSetView_ViewBinding(ModeSetView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so mode_set_layout
    // must contain all six ids as ImageButton or RelativeLayout.
    target.all_channels = Utils.findRequiredViewAsType(source, R.id.all_channels, "field 'all_channels'", ImageButton.class);
    target.sports_channel = Utils.findRequiredViewAsType(source, R.id.sports_channel, "field 'sports_channel'", ImageButton.class);
    target.children_channel = Utils.findRequiredViewAsType(source, R.id.children_channel, "field 'children_channel'", ImageButton.class);
    target.all_root_v = Utils.findRequiredViewAsType(source, R.id.all_root_v, "field 'all_root_v'", RelativeLayout.class);
    target.sports_root_v = Utils.findRequiredViewAsType(source, R.id.sports_root_v, "field 'sports_root_v'", RelativeLayout.class);
    target.children_root_v = Utils.findRequiredViewAsType(source, R.id.children_root_v, "field 'children_root_v'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeSetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so a binding can be released only once.
    this.target = null;

    target.all_channels = null;
    target.sports_channel = null;
    target.children_channel = null;
    target.all_root_v = null;
    target.sports_root_v = null;
    target.children_root_v = null;
  }
}
