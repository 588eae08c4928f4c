package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.widget.DaysRemainingView;

/**
 * ButterKnife binding for LoginListLXtreamActivity. It assigns drv_listUser and routes clicks on
 * layout_addUser to addUser through a debouncing listener. unbind clears the field and the
 * listener, and it throws if it is called twice.
 */
public class LoginListLXtreamActivity_ViewBinding implements Unbinder {
  private LoginListLXtreamActivity target;

  /**
   * Kept so that unbind can detach the click listener, because this view is not stored in any
   * field of the activity.
   */
  private View viewAddUser;

  @UiThread
  public LoginListLXtreamActivity_ViewBinding(LoginListLXtreamActivity target) {
    // Searches the activity's whole decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginListLXtreamActivity_ViewBinding(final LoginListLXtreamActivity target, View source) {
    this.target = target;

    View view;
    target.drv_listUser = Utils.findRequiredViewAsType(source, R.id.drv_listUser, "field 'drv_listUser'", DaysRemainingView.class);
    view = Utils.findRequiredView(source, R.id.layout_addUser, "method 'addUser'");
    viewAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginListLXtreamActivity target = this.target;
    // A second unbind call fails here, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drv_listUser = null;

    viewAddUser.setOnClickListener(null);
    viewAddUser = null;
  }
}
