/*
 * Connects LangSetView's two option containers to the views with ids audio_selection_view and
 * subtitles_selection_view and disconnects them later. The lookup throws if either id is missing
 * or is not a LinearLayout. unbind nulls both fields and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

public class LangSetView_ViewBinding implements Unbinder {
  private LangSetView target;

  @UiThread
  public LangSetView_ViewBinding(LangSetView target) {
    // Searches within the LangSetView itself, which holds the inflated lang_layout_layout content
    // by the time it is bound.
    this(target, target);
  }

  @UiThread
  public LangSetView_ViewBinding(LangSetView target, View source) {
    this.target = target;

    target.trackSelectionView = Utils.findRequiredViewAsType(source, R.id.audio_selection_view, "field 'trackSelectionView'", LinearLayout.class);
    target.subtitlesSelectionView = Utils.findRequiredViewAsType(source, R.id.subtitles_selection_view, "field 'subtitlesSelectionView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LangSetView target = this.target;
    // A null target means unbind has already run, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackSelectionView = null;
    target.subtitlesSelectionView = null;
  }
}
