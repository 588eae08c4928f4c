/*
 * Finds the three LeftLiveChannelView fields by id and assigns them, then clears them again on
 * unbind. The target holds one reference, which unbind sets to null.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

public class LeftLiveChannelView_ViewBinding implements Unbinder {
  private LeftLiveChannelView target;

  @UiThread
  public LeftLiveChannelView_ViewBinding(LeftLiveChannelView target) {
    // Uses the view itself as the source, so the ids are looked up among the children it inflated.
    this(target, target);
  }

  @UiThread
  public LeftLiveChannelView_ViewBinding(LeftLiveChannelView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.pkgView = Utils.findRequiredViewAsType(source, R.id.pkg_view, "field 'pkgView'", PackageView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchET'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FlexLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftLiveChannelView target = this.target;
    // Unbinding a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkgView = null;
    target.searchET = null;
    target.searchLayout = null;
  }
}
