/*
 * Fills MediaControllerView's eight view fields by looking each id up under source and casting it,
 * and nulls them again in unbind(). No listeners are set here. MediaControllerView registers
 * itself as the click and seek bar listener only after ButterKnife.bind returns, so these fields
 * must be filled first.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds MediaControllerView's seek bar, times and buttons by id.
 */
public class MediaControllerView_ViewBinding implements Unbinder {
  private MediaControllerView target;

  @UiThread
  public MediaControllerView_ViewBinding(MediaControllerView target) {
    // The ids are searched for under the target itself, which holds the inflated
    // media_controller_layout.
    this(target, target);
  }

  @UiThread
  public MediaControllerView_ViewBinding(MediaControllerView target, View source) {
    this.target = target;

    // Each id must exist and have the stated type, or findRequiredViewAsType throws with the field
    // name in its message.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.mc_seek_bar, "field 'seekBar'", SeekBar.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.mc_current_time, "field 'currentTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.mc_total_time, "field 'totalTime'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.mc_play, "field 'playButton'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.mc_back, "field 'backButton'", TextView.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.mc_forward, "field 'forwardButton'", TextView.class);
    target.settingButton = Utils.findRequiredViewAsType(source, R.id.mc_setting, "field 'settingButton'", TextView.class);
    target.langButton = Utils.findRequiredViewAsType(source, R.id.mc_lang, "field 'langButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaControllerView target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.currentTime = null;
    target.totalTime = null;
    target.playButton = null;
    target.backButton = null;
    target.forwardButton = null;
    target.settingButton = null;
    target.langButton = null;
  }
}
