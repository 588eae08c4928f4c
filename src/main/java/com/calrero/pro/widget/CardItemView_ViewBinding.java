/*
 * ButterKnife binding that fills CardItemView's annotated fields from its view tree when
 * constructed and clears them on unbind.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds CardItemView's content layout, icon and name by id.
 */
public class CardItemView_ViewBinding implements Unbinder {
  private CardItemView target;

  @UiThread
  public CardItemView_ViewBinding(CardItemView target) {
    // The card is both the target and the root searched for the views.
    this(target, target);
  }

  @UiThread
  public CardItemView_ViewBinding(CardItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'cardIcon'", ImageView.class);
    target.cardNick = Utils.findRequiredViewAsType(source, R.id.card_nick, "field 'cardNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardItemView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
    target.cardIcon = null;
    target.cardNick = null;
  }
}
