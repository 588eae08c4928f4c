/*
 * Fills VideoItemView's seven view fields from the layout by id and clears them on unbind. Six of
 * the lookups also check the view's class, while videoStroke is fetched as a plain View, so a view
 * of any type with that id fits.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

public class VideoItemView_ViewBinding implements Unbinder {
  private VideoItemView target;

  @UiThread
  public VideoItemView_ViewBinding(VideoItemView target) {
    // The card serves as both the target and the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public VideoItemView_ViewBinding(VideoItemView target, View source) {
    this.target = target;

    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.vide_item_layout, "field 'videoItemView'", FlexLayout.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", FrameLayout.class);
    target.chanName = Utils.findRequiredViewAsType(source, R.id.chan_name, "field 'chanName'", TextView.class);
    target.vlView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'vlView'", VideoLoadingView.class);
    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.big_icon, "field 'bigIcon'", ImageView.class);
    target.chanNum = Utils.findRequiredViewAsType(source, R.id.channel_num, "field 'chanNum'", TextView.class);
    target.videoStroke = Utils.findRequiredView(source, R.id.video_view_focus, "field 'videoStroke'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemView target = this.target;
    // Guards against a second unbind; the first call nulls target and every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.playView = null;
    target.chanName = null;
    target.vlView = null;
    target.bigIcon = null;
    target.chanNum = null;
    target.videoStroke = null;
  }
}
