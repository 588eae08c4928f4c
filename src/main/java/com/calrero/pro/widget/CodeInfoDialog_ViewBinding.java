/*
 * ButterKnife binding that looks up the dialog's two TextViews when constructed and sets them to
 * null on unbind.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds CodeInfoDialog's two texts to views found in its window.
 */
public class CodeInfoDialog_ViewBinding implements Unbinder {
  private CodeInfoDialog target;

  @UiThread
  public CodeInfoDialog_ViewBinding(CodeInfoDialog target) {
    // The root searched is the dialog's decor view, so the dialog's content must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeInfoDialog_ViewBinding(CodeInfoDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.codeInfo = Utils.findRequiredViewAsType(source, R.id.code_info, "field 'codeInfo'", TextView.class);
    target.expireContent = Utils.findRequiredViewAsType(source, R.id.expire_content, "field 'expireContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeInfoDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInfo = null;
    target.expireContent = null;
  }
}
