/*
 * Fills fifteen of VodMovieView's view fields from ids under source and wires two debounced
 * clicks, on btnBack to backClick and on title_layout to titleClick. The clicked views are kept in
 * fields so unbind can take their listeners off. unbind then nulls every field, and because it
 * nulls the target first, a second call throws. Binding must run once the layout holding these ids
 * is in place, since every lookup is required.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

/**
 * Binds VodMovieView's fields and the click handlers of its back button and title to views found
 * under source.
 */
public class VodMovieView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind detectable.
   */
  private VodMovieView target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backClickView;
  private View titleClickView;

  @UiThread
  public VodMovieView_ViewBinding(VodMovieView target) {
    this(target, target);
  }

  @UiThread
  public VodMovieView_ViewBinding(final VodMovieView target, View source) {
    // The target parameter is final so the anonymous listeners below can call it.
    this.target = target;

    View view;
    // film_bg_im goes to filmImg while film_back_bg later goes to filmBg: two different views with
    // similar names.
    target.filmImg = Utils.findRequiredViewAsType(source, R.id.film_bg_im, "field 'filmImg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.director, "field 'tvDirector'", TextView.class);
    target.tvLead = Utils.findRequiredViewAsType(source, R.id.lead_vod, "field 'tvLead'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'tvIntroduction'", TextView.class);
    target.tvLang = Utils.findRequiredViewAsType(source, R.id.language, "field 'tvLang'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvSubtitle'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'favoriteButton'", ImageView.class);
    target.lockButton = Utils.findRequiredViewAsType(source, R.id.lock_button, "field 'lockButton'", ImageView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", ImageView.class);
    // Typed as the mmin18 FlexLayout, so the layout must use that class for film_back_bg or the
    // lookup throws.
    target.filmBg = Utils.findRequiredViewAsType(source, R.id.film_back_bg, "field 'filmBg'", FlexLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backClick'");
    backClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current frame, so a double press runs backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The whole title_layout, not just tvTitle, is the click area for titleClick.
    view = Utils.findRequiredView(source, R.id.title_layout, "method 'titleClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodMovieView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the child views go with the layout after unbind.
    target.filmImg = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvDirector = null;
    target.tvLead = null;
    target.tvDate = null;
    target.tv_rating = null;
    target.tvIntroduction = null;
    target.tvLang = null;
    target.tvSubtitle = null;
    target.playButton = null;
    target.favoriteButton = null;
    target.lockButton = null;
    target.continueButton = null;
    target.filmBg = null;

    // Taking the listeners off means the captured target can no longer be reached through these
    // views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
