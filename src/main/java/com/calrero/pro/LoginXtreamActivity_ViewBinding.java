package com.calrero.pro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for LoginXtreamActivity. It assigns nine view fields: four text inputs, the
 * login button, a progress bar, the change-login text, the statement checkbox and the statement
 * text. The login button is wired to xtreamLogin and the change-login text to changeLogin. unbind
 * nulls all nine fields and detaches both listeners.
 */
public class LoginXtreamActivity_ViewBinding implements Unbinder {
  private LoginXtreamActivity target;

  /**
   * The two clickable views are kept here as well as in the activity's fields, so unbind can still
   * remove their listeners after those fields are set to null.
   */
  private View viewLogin;

  private View viewChangeLogin;

  @UiThread
  public LoginXtreamActivity_ViewBinding(LoginXtreamActivity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginXtreamActivity_ViewBinding(final LoginXtreamActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that includes the quoted description if the id
    // is missing or has the wrong type, so the layout has to contain all of these ids.
    target.et_anyName = Utils.findRequiredViewAsType(source, R.id.et_anyName, "field 'et_anyName'", EditText.class);
    target.etServer = Utils.findRequiredViewAsType(source, R.id.edit_server, "field 'etServer'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'etPwd'", EditText.class);
    // The login button is found as a View, kept for its listener, and then cast to Button for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'xtreamLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap cannot
    // start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xtreamLogin();
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.change_login, "field 'changeLogin' and method 'changeLogin'");
    target.changeLogin = Utils.castView(view, R.id.change_login, "field 'changeLogin'", TextView.class);
    viewChangeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogin();
      }
    });
    target.statementCheck = Utils.findRequiredViewAsType(source, R.id.statement_check, "field 'statementCheck'", AppCompatCheckBox.class);
    target.statement = Utils.findRequiredViewAsType(source, R.id.statement, "field 'statement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginXtreamActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_anyName = null;
    target.etServer = null;
    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.pb = null;
    target.changeLogin = null;
    target.statementCheck = null;
    target.statement = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewChangeLogin.setOnClickListener(null);
    viewChangeLogin = null;
  }
}
