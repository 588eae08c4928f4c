/*
 * The constructor finds the settings container and the title in the given root, and attaches title
 * and back clicks whose views it keeps; unbind clears the fields and then those listeners, and
 * works only once.
 */
package com.calrero.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the panel row and the title of SettingLXtreamActivity, and its title and back clicks.
 */
public class SettingLXtreamActivity_ViewBinding implements Unbinder {
  private SettingLXtreamActivity target;

  /**
   * Same object as target.titleTV, kept so unbind can clear its listener.
   */
  private View viewTitle;

  /**
   * The view with id back; it has no activity field, and its click goes to onHeadClick.
   */
  private View viewBack;

  @UiThread
  public SettingLXtreamActivity_ViewBinding(SettingLXtreamActivity target) {
    // Binds against the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLXtreamActivity_ViewBinding(final SettingLXtreamActivity target, View source) {
    this.target = target;

    View view;
    target.settingMain = Utils.findRequiredViewAsType(source, R.id.setting_main, "field 'settingMain'", LinearLayout.class);
    // Throws IllegalStateException if title_layout is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleTV' and method 'onTitleClick'");
    target.titleTV = Utils.castView(view, R.id.title_layout, "field 'titleTV'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onHeadClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLXtreamActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingMain = null;
    target.titleTV = null;

    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
