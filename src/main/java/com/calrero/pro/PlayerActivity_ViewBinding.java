package com.calrero.pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.widget.LangSetView;
import com.calrero.pro.widget.MediaControllerView;
import com.calrero.pro.widget.ScreenSetView;
import com.calrero.pro.widget.VideoLoadingView;
import com.github.mmin18.widget.FlexLayout;

/**
 * ButterKnife binding for PlayerActivity. It assigns eight fields: the video container, the
 * loading view, the media controller, the title text, the back icon, the header layout and the
 * screen and language setting views. Clicks on the title and on the back icon are routed to
 * onTitleClick and onBackClick through debouncing listeners. unbind reverses this and throws if it
 * is called again.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View viewTitlePlay;

  private View viewBackIcon;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Uses the decor view as the root, so the views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // play_view is bound as a plain FrameLayout, so the field gives only container access.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'videoView'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", VideoLoadingView.class);
    target.mediaControllerView = Utils.findRequiredViewAsType(source, R.id.controller_view, "field 'mediaControllerView'", MediaControllerView.class);
    // The title view serves as both the playName field and a click target. It is found once and
    // then cast so both share one instance.
    view = Utils.findRequiredView(source, R.id.tv_title_play, "field 'playName' and method 'onTitleClick'");
    target.playName = Utils.castView(view, R.id.tv_title_play, "field 'playName'", TextView.class);
    viewTitlePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    // The back icon follows the same find, cast and attach-listener order as the title.
    view = Utils.findRequiredView(source, R.id.back_icon_play, "field 'backIcon' and method 'onBackClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon_play, "field 'backIcon'", ImageView.class);
    viewBackIcon = view;
    // Debouncing drops back-icon clicks that come in quick succession, so onBackClick does not run
    // twice for one rapid double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The header and the two setting panels are typed lookups only and get no listeners here.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", FlexLayout.class);
    target.screenSetView = Utils.findRequiredViewAsType(source, R.id.screen_setting, "field 'screenSetView'", ScreenSetView.class);
    target.langSetView = Utils.findRequiredViewAsType(source, R.id.lang_setting, "field 'langSetView'", LangSetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // The target is nulled before the fields, so a repeated call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.loadingView = null;
    target.mediaControllerView = null;
    target.playName = null;
    target.backIcon = null;
    target.headLayout = null;
    target.screenSetView = null;
    target.langSetView = null;

    // Detaching the listeners stops later clicks from reaching the player after it has been
    // unbound.
    viewTitlePlay.setOnClickListener(null);
    viewTitlePlay = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
