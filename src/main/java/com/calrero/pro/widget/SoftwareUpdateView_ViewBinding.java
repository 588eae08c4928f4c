/*
 * ButterKnife binding for SoftwareUpdateView. It assigns the eight package-private view fields
 * from a source view by id, and nulls them on unbind.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

public class SoftwareUpdateView_ViewBinding implements Unbinder {
  private SoftwareUpdateView target;

  @UiThread
  public SoftwareUpdateView_ViewBinding(SoftwareUpdateView target) {
    // Uses the view as its own lookup root, which is the form ButterKnife.bind(this) in initView
    // relies on.
    this(target, target);
  }

  @UiThread
  public SoftwareUpdateView_ViewBinding(SoftwareUpdateView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or its view is not of the
    // named class. This includes the FlexLayout library type for flRoot.
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvReleaseNote = Utils.findRequiredViewAsType(source, R.id.tv_release_note, "field 'tvReleaseNote'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FlexLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareUpdateView target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this view's references to its children. Any later use of them in
    // SoftwareUpdateView would throw a NullPointerException.
    target.tvNew = null;
    target.tvVersionName = null;
    target.tvPoint = null;
    target.tvReleaseNote = null;
    target.flRoot = null;
    target.llCheck = null;
    target.btnDownload = null;
    target.flBottom = null;
  }
}
