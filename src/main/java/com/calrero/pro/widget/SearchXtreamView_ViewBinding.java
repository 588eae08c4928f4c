/*
 * Finds search_input under a source view, stores it in the target's field and clears it again on
 * unbind; the one-argument constructor uses the target itself as source.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds SearchXtreamView's text field by id.
 */
public class SearchXtreamView_ViewBinding implements Unbinder {
  private SearchXtreamView target;

  @UiThread
  public SearchXtreamView_ViewBinding(SearchXtreamView target) {
    this(target, target);
  }

  @UiThread
  public SearchXtreamView_ViewBinding(SearchXtreamView target, View source) {
    this.target = target;

    // Throws if the id is missing or is not an EditText, naming the field in the message.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchXtreamView target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
  }
}
