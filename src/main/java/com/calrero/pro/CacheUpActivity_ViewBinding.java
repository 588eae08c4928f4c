/*
 * Connects CacheUpActivity's cacheUpMenuView field to the view with id cache_up_view when
 * ButterKnife.bind runs, and sets the field back to null in unbind. The one-argument constructor
 * searches the activity's decor view, and unbind may run only once.
 */
package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.CacheUpMenuView;

public class CacheUpActivity_ViewBinding implements Unbinder {
  private CacheUpActivity target;

  @UiThread
  public CacheUpActivity_ViewBinding(CacheUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheUpActivity_ViewBinding(CacheUpActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a CacheUpMenuView.
    target.cacheUpMenuView = Utils.findRequiredViewAsType(source, R.id.cache_up_view, "field 'cacheUpMenuView'", CacheUpMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheUpMenuView = null;
  }
}
