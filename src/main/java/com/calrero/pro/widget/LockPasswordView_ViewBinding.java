/*
 * Fills LockPasswordView's three view fields by looking each id up under source, and nulls them
 * again in unbind(). It sets no listeners; LockPasswordView wires its own after binding.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds LockPasswordView's field, hint and OK button by id.
 */
public class LockPasswordView_ViewBinding implements Unbinder {
  private LockPasswordView target;

  @UiThread
  public LockPasswordView_ViewBinding(LockPasswordView target) {
    // Looks the ids up under the target itself, which already holds the inflated layout when
    // ButterKnife.bind(this) runs.
    this(target, target);
  }

  @UiThread
  public LockPasswordView_ViewBinding(LockPasswordView target, View source) {
    this.target = target;

    // Each id must exist and have the stated type, or findRequiredViewAsType throws with the field
    // name in its message.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.passwordHint = Utils.findRequiredViewAsType(source, R.id.password_hint, "field 'passwordHint'", TextView.class);
    target.passwordOk = Utils.findRequiredViewAsType(source, R.id.password_ok, "field 'passwordOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPasswordView target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.passwordHint = null;
    target.passwordOk = null;
  }
}
