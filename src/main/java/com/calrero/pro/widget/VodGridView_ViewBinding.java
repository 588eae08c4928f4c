/*
 * Fills six view fields of VodGridView from the layout and clears them again on unbind. gv gets
 * the GridView with id gv_SeriesList; the others get a SmartRefreshLayout, a loading LinearLayout,
 * an ImageView, and an error-hint TextView and Button. Each lookup throws if its id is missing or
 * the view has another class.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VodGridView_ViewBinding implements Unbinder {
  private VodGridView target;

  @UiThread
  public VodGridView_ViewBinding(VodGridView target) {
    // With one argument, the target is also the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public VodGridView_ViewBinding(VodGridView target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_SeriesList, "field 'gv'", GridView.class);
    target.sRfl_vodList = Utils.findRequiredViewAsType(source, R.id.sRfl_vodList, "field 'sRfl_vodList'", SmartRefreshLayout.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LinearLayout.class);
    target.iv_downLoad = Utils.findRequiredViewAsType(source, R.id.iv_downLoad, "field 'iv_downLoad'", ImageView.class);
    target.tv_loadingErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_loadingErrorHint, "field 'tv_loadingErrorHint'", TextView.class);
    target.btn_loadingErrorHint = Utils.findRequiredViewAsType(source, R.id.btn_loadingErrorHint, "field 'btn_loadingErrorHint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodGridView target = this.target;
    // Fails on a repeated unbind; after the first call the target's six fields no longer point at
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.sRfl_vodList = null;
    target.layout_loading = null;
    target.iv_downLoad = null;
    target.tv_loadingErrorHint = null;
    target.btn_loadingErrorHint = null;
  }
}
