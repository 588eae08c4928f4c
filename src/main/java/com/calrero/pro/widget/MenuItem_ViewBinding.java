/*
 * Assigns MenuItem's icon, label and divider fields from views found by id under a source view,
 * and nulls them again on unbind.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class MenuItem_ViewBinding implements Unbinder {
  private MenuItem target;

  @UiThread
  public MenuItem_ViewBinding(MenuItem target) {
    // The item is its own search root because MenuItem inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public MenuItem_ViewBinding(MenuItem target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must contain
    // all three ids.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.divView = Utils.findRequiredView(source, R.id.div_bottom, "field 'divView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing.
    this.target = null;

    target.ivMenu = null;
    target.tvMenu = null;
    target.divView = null;
  }
}
