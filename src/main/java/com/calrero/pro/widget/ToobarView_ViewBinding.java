/*
 * Fills and clears ToobarView's three StrokeTextView fields by id. The one-argument constructor
 * searches the target itself, and each lookup throws if its id is missing or the view is not a
 * StrokeTextView.
 */
package com.calrero.pro.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class ToobarView_ViewBinding implements Unbinder {
  private ToobarView target;

  @UiThread
  public ToobarView_ViewBinding(ToobarView target) {
    this(target, target);
  }

  @UiThread
  public ToobarView_ViewBinding(ToobarView target, View source) {
    this.target = target;

    target.liveItem = Utils.findRequiredViewAsType(source, R.id.live_item, "field 'liveItem'", StrokeTextView.class);
    target.vodFilm = Utils.findRequiredViewAsType(source, R.id.vod_film, "field 'vodFilm'", StrokeTextView.class);
    target.vodSeries = Utils.findRequiredViewAsType(source, R.id.vod_series, "field 'vodSeries'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToobarView target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveItem = null;
    target.vodFilm = null;
    target.vodSeries = null;
  }
}
