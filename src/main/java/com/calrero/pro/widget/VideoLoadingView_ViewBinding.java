/*
 * Binds VideoLoadingView's speed TextView and state ImageView by id, throwing if either is missing
 * or has another class, and nulls both on unbind.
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

public class VideoLoadingView_ViewBinding implements Unbinder {
  private VideoLoadingView target;

  @UiThread
  public VideoLoadingView_ViewBinding(VideoLoadingView target) {
    this(target, target);
  }

  @UiThread
  public VideoLoadingView_ViewBinding(VideoLoadingView target, View source) {
    this.target = target;

    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.videoState = Utils.findRequiredViewAsType(source, R.id.video_state, "field 'videoState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLoadingView target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeed = null;
    target.videoState = null;
  }
}
