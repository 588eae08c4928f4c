/*
 * Looks up each bound child of a HomePage by id and assigns it to the matching field.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind later
 * sets the same fields back to null.
 */
package com.calrero.pro.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class HomePage_ViewBinding implements Unbinder {
  private HomePage target;

  @UiThread
  public HomePage_ViewBinding(HomePage target) {
    // Searches inside the HomePage itself, which works because init inflates the layout into it
    // before binding.
    this(target, target);
  }

  @UiThread
  public HomePage_ViewBinding(HomePage target, View source) {
    this.target = target;

    // The RecyclerView is bound here along with the eight cards.
    target.home_rv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'home_rv'", RecyclerView.class);
    target.liveView = Utils.findRequiredViewAsType(source, R.id.live_item, "field 'liveView'", CardItemView.class);
    target.vodSeries = Utils.findRequiredViewAsType(source, R.id.vod_series_item, "field 'vodSeries'", CardItemView.class);
    target.vodFilms = Utils.findRequiredViewAsType(source, R.id.vod_film_item, "field 'vodFilms'", CardItemView.class);
    target.eventView = Utils.findRequiredViewAsType(source, R.id.event_item, "field 'eventView'", CardItemView.class);
    target.regularView = Utils.findRequiredViewAsType(source, R.id.regular_item, "field 'regularView'", CardItemView.class);
    target.favoriteView = Utils.findRequiredViewAsType(source, R.id.favorite_item, "field 'favoriteView'", CardItemView.class);
    target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_item, "field 'settingView'", CardItemView.class);
    target.radioView = Utils.findRequiredViewAsType(source, R.id.rad_item, "field 'radioView'", CardItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage target = this.target;
    // A second call fails at once because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_rv = null;
    target.liveView = null;
    target.vodSeries = null;
    target.vodFilms = null;
    target.eventView = null;
    target.regularView = null;
    target.favoriteView = null;
    target.settingView = null;
    target.radioView = null;
  }
}
