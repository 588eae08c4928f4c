/*
 * Connects a HomeView's fields to the views inflated from home_view and disconnects them later.
 * The constructor finds each view by id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if an id is missing or its view has the wrong type, so the
 * layout must contain all nine ids. unbind nulls the same nine fields and the stored target. A
 * second unbind call throws IllegalStateException.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class HomeView_ViewBinding implements Unbinder {
  private HomeView target;

  @UiThread
  public HomeView_ViewBinding(HomeView target) {
    // Uses the HomeView itself as the search root, which works because HomeView inflates home_view
    // into itself before binding.
    this(target, target);
  }

  @UiThread
  public HomeView_ViewBinding(HomeView target, View source) {
    this.target = target;

    // The quoted names only feed the error message that findRequiredViewAsType builds when a
    // lookup fails.
    target.videoBG = Utils.findRequiredViewAsType(source, R.id.video_bgd, "field 'videoBG'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'videoView'", VideoItemView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adView'", VideoView.class);
    target.liveView = Utils.findRequiredViewAsType(source, R.id.live_item, "field 'liveView'", CardItemView.class);
    target.vodView = Utils.findRequiredViewAsType(source, R.id.vod_item, "field 'vodView'", CardItemView.class);
    target.favoriteView = Utils.findRequiredViewAsType(source, R.id.favorite_item, "field 'favoriteView'", CardItemView.class);
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_item, "field 'appView'", CardItemView.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.game_item, "field 'gameView'", CardItemView.class);
    target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_item, "field 'settingView'", CardItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeView target = this.target;
    // target doubles as a bound/unbound flag; clearing it before the fields makes any later unbind
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoBG = null;
    target.videoView = null;
    target.adView = null;
    target.liveView = null;
    target.vodView = null;
    target.favoriteView = null;
    target.appView = null;
    target.gameView = null;
    target.settingView = null;
  }
}
