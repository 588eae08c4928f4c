/*
 * Binds thirteen of VodSeriesSUBView's fields by id under source and a debounced click on
 * ll_head_layout that calls onHeadLayoutClick. Compared with VodSeriesView_ViewBinding it also
 * binds backDrop (film_bg_im) and tv_rating, and its click target is the whole head layout, not
 * the menu icon. unbind clears the target first, so a repeat call throws, then nulls the fields
 * and removes the listener.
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
 * Binds VodSeriesSUBView's fields and its head layout's click handler to views found under source.
 */
public class VodSeriesSUBView_ViewBinding implements Unbinder {
  private VodSeriesSUBView target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View onHeadLayoutClickView;

  @UiThread
  public VodSeriesSUBView_ViewBinding(VodSeriesSUBView target) {
    this(target, target);
  }

  @UiThread
  public VodSeriesSUBView_ViewBinding(final VodSeriesSUBView target, View source) {
    this.target = target;

    View view;
    target.backDrop = Utils.findRequiredViewAsType(source, R.id.film_bg_im, "field 'backDrop'", ImageView.class);
    // favorite_button is an ImageView stored as favoriteTv; the lookup checks the type, not the
    // name.
    target.favoriteTv = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'favoriteTv'", ImageView.class);
    // gvItem and rvMenu are both GridViews, and sTV is the ScrollView info_scroll.
    target.gvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'gvItem'", GridView.class);
    target.lead = Utils.findRequiredViewAsType(source, R.id.tv_lead, "field 'lead'", TextView.class);
    target.lockButton = Utils.findRequiredViewAsType(source, R.id.lock_button, "field 'lockButton'", ImageView.class);
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'releaseDate'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", GridView.class);
    target.sTV = Utils.findRequiredViewAsType(source, R.id.info_scroll, "field 'sTV'", ScrollView.class);
    // Bound by the id series_logo; the field keeps its own spelling.
    target.seriesLoge = Utils.findRequiredViewAsType(source, R.id.series_logo, "field 'seriesLoge'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvDesc'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_layout, "method 'onHeadLayoutClick'");
    onHeadLayoutClickView = view;
    // Debounced, so a double press calls onHeadLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodSeriesSUBView target = this.target;
    // Same one-shot rule: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backDrop = null;
    target.favoriteTv = null;
    target.gvItem = null;
    target.lead = null;
    target.lockButton = null;
    target.releaseDate = null;
    target.rvMenu = null;
    target.sTV = null;
    target.seriesLoge = null;
    target.tvDesc = null;
    target.tvDirector = null;
    target.tvTitle = null;
    target.tv_rating = null;

    // After this the head layout no longer calls into the view.
    onHeadLayoutClickView.setOnClickListener(null);
    onHeadLayoutClickView = null;
  }
}
