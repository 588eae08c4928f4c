/*
 * ButterKnife binding for SettingsView. It fills the six package-private card fields by looking up
 * their ids in a source view, and clears them again on unbind.
 */
package com.calrero.pro.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  @UiThread
  public SettingsView_ViewBinding(SettingsView target) {
    // The source is the view itself. This matches the ButterKnife.bind(this) call made after
    // inflating into the view.
    this(target, target);
  }

  @UiThread
  public SettingsView_ViewBinding(SettingsView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class. The
    // quoted field name goes into that error message.
    target.languageSetting = Utils.findRequiredViewAsType(source, R.id.language_setting, "field 'languageSetting'", CardItemView.class);
    target.networkSetting = Utils.findRequiredViewAsType(source, R.id.network_setting, "field 'networkSetting'", CardItemView.class);
    target.screenSetting = Utils.findRequiredViewAsType(source, R.id.screen_setting, "field 'screenSetting'", CardItemView.class);
    target.serverSetting = Utils.findRequiredViewAsType(source, R.id.server_setting, "field 'serverSetting'", CardItemView.class);
    target.appSetting = Utils.findRequiredViewAsType(source, R.id.app_setting, "field 'appSetting'", CardItemView.class);
    target.boxSetting = Utils.findRequiredViewAsType(source, R.id.box_setting, "field 'boxSetting'", CardItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsView target = this.target;
    // Unbinding twice is rejected. Clearing target first makes any later call fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSetting = null;
    target.networkSetting = null;
    target.screenSetting = null;
    target.serverSetting = null;
    target.appSetting = null;
    target.boxSetting = null;
  }
}
