/*
 * Connects TitleBarView to the views of its inflated layout. The constructor looks up each
 * required id under source, casts the view to the field's type and stores it in the target. It
 * also installs click listeners on the title and the back icon that call onClickBack and
 * onClickBackIcon. unbind reverses all of this, and it may be called once.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.google.android.material.tabs.TabLayout;

public class TitleBarView_ViewBinding implements Unbinder {
  private TitleBarView target;

  /**
   * These views are kept only so that unbind can remove the click listeners installed here.
   */
  private View titleClickView;
  private View backIconClickView;

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public TitleBarView_ViewBinding(final TitleBarView target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the id is absent, so a layout without these views
    // breaks at bind time.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onClickBack'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TextView.class);
    titleClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", SearchXtreamView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vodGridView = Utils.findRequiredViewAsType(source, R.id.film_grid_layout, "field 'vodGridView'", VodGridView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_view_list, "field 'searchList'", VodChannelsView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    backIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarView target = this.target;
    // target is cleared first, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.searchLayout = null;
    target.tabLayout = null;
    target.vodGridView = null;
    target.searchList = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
  }
}
