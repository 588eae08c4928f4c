/*
 * Binds eleven of VodSeriesView's fields by id under source and a debounced click on iv_menu that
 * calls onHeadClick. It binds neither backDrop nor tv_rating, and its click area is the menu icon
 * rather than a head layout. unbind nulls the target first, so a repeat call throws, then clears
 * fields and the listener.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds VodSeriesView's fields and its menu icon's click handler to views found under source.
 */
public class VodSeriesView_ViewBinding implements Unbinder {
  private VodSeriesView target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View onHeadClickView;

  @UiThread
  public VodSeriesView_ViewBinding(VodSeriesView target) {
    this(target, target);
  }

  @UiThread
  public VodSeriesView_ViewBinding(final VodSeriesView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id, and a throw here leaves every later field unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.lead = Utils.findRequiredViewAsType(source, R.id.tv_lead, "field 'lead'", TextView.class);
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'releaseDate'", TextView.class);
    target.seriesLoge = Utils.findRequiredViewAsType(source, R.id.series_logo, "field 'seriesLoge'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvDesc'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", GridView.class);
    target.gvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'gvItem'", GridView.class);
    target.favoriteTv = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'favoriteTv'", ImageView.class);
    target.lockButton = Utils.findRequiredViewAsType(source, R.id.lock_button, "field 'lockButton'", ImageView.class);
    target.sTV = Utils.findRequiredViewAsType(source, R.id.info_scroll, "field 'sTV'", ScrollView.class);
    // The click area is the icon iv_menu; VodSeriesSUBView's counterpart uses the whole
    // ll_head_layout.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onHeadClick'");
    onHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodSeriesView target = this.target;
    // One-shot: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDirector = null;
    target.lead = null;
    target.releaseDate = null;
    target.seriesLoge = null;
    target.tvDesc = null;
    target.rvMenu = null;
    target.gvItem = null;
    target.favoriteTv = null;
    target.lockButton = null;
    target.sTV = null;

    // After this iv_menu no longer calls into the view.
    onHeadClickView.setOnClickListener(null);
    onHeadClickView = null;
  }
}
