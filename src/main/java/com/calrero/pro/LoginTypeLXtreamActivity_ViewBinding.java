package com.calrero.pro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for LoginTypeLXtreamActivity. It fills three fields and attaches debouncing
 * click listeners that call onLoginCodeClick, onLoginFileClick and onLoginLXtramClick. Each
 * clickable view is kept in its own field so unbind can remove its listener after the activity's
 * fields are nulled.
 */
public class LoginTypeLXtreamActivity_ViewBinding implements Unbinder {
  private LoginTypeLXtreamActivity target;

  private View viewLoginCode;

  private View viewLoginFile;

  private View viewLoginLXtream;

  @UiThread
  public LoginTypeLXtreamActivity_ViewBinding(LoginTypeLXtreamActivity target) {
    // Uses the decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTypeLXtreamActivity_ViewBinding(final LoginTypeLXtreamActivity target, View source) {
    this.target = target;

    View view;
    target.statementCheck = Utils.findRequiredViewAsType(source, R.id.statement_check, "field 'statementCheck'", AppCompatCheckBox.class);
    target.statement = Utils.findRequiredViewAsType(source, R.id.statement, "field 'statement'", TextView.class);
    // tv_loginCode is both a field and a click target. It is found once as a plain View and then
    // cast, so the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_loginCode, "field 'tv_loginCode' and method 'onLoginCodeClick'");
    target.tv_loginCode = Utils.castView(view, R.id.tv_loginCode, "field 'tv_loginCode'", TextView.class);
    viewLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCodeClick();
      }
    });
    // btn_loginFile and btn_loginLXtream have no fields in the activity and only get listeners, so
    // these private views are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_loginFile, "method 'onLoginFileClick'");
    viewLoginFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginLXtream, "method 'onLoginLXtramClick'");
    viewLoginLXtream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginLXtramClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTypeLXtreamActivity target = this.target;
    // The target is cleared first, so any later call fails fast instead of touching fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statementCheck = null;
    target.statement = null;
    target.tv_loginCode = null;

    // Listeners are removed so the views no longer call back into the unbound activity.
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewLoginFile.setOnClickListener(null);
    viewLoginFile = null;
    viewLoginLXtream.setOnClickListener(null);
    viewLoginLXtream = null;
  }
}
