/*
 * Binds and clears the series_view field of SeriesDetailActivity. The one-argument constructor
 * searches from the activity's decor view, and findRequiredViewAsType fails if the view is missing
 * or is not a VodSeriesView. unbind nulls both the field and the target, so a second call throws.
 */
package com.calrero.pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.VodSeriesView;

public class SeriesDetailActivity_ViewBinding implements Unbinder {
  private SeriesDetailActivity target;

  @UiThread
  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target, View source) {
    this.target = target;

    target.vmv = Utils.findRequiredViewAsType(source, R.id.series_view, "field 'vmv'", VodSeriesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vmv = null;
  }
}
