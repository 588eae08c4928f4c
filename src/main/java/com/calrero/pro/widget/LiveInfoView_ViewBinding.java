/*
 * Connects a LiveInfoView to its inflated views through ButterKnife's Utils. The constructor looks
 * up each id under source, casts it to the field's type and stores it on the target. For the five
 * clickable rows it also installs a DebouncingOnClickListener that calls the matching method on
 * the target. The binding keeps the target and those five views until unbind(). unbind() works
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.calrero.pro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrero.pro.R;

/**
 * Binds LiveInfoView's panel views by id and wires its five buttons to their @OnClick methods;
 * unbind() drops the references and the click listeners.
 */
public class LiveInfoView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled; it is set to null by unbind(), which is how a repeated
     * unbind is detected.
     */
    private LiveInfoView target;
    /**
     * Each clicked view is kept only so unbind() can remove its listener.
     */
    private View viewFavoriteAdd;
    private View viewLockAdd;
    private View viewSetAdd;
    private View viewReplayAdd;
    private View viewLangAdd;

    @UiThread
    public LiveInfoView_ViewBinding(LiveInfoView target) {
        // With no separate source, ids are looked up under the target view itself, so the target
        // must already contain the inflated panel layout.
        this(target, target);
    }

    @UiThread
    public LiveInfoView_ViewBinding(final LiveInfoView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with this description in its message, so
        // every id here must exist in source's layout. The description names both the field and
        // the click method bound to the id.
        view = Utils.findRequiredView(source, R.id.favorite_add, "field 'favoriteAdd' and method 'favoriteAdd'");
        target.favoriteAdd = Utils.castView(view, R.id.favorite_add, "field 'favoriteAdd'", LinearLayout.class);
        this.viewFavoriteAdd = view;
        // DebouncingOnClickListener passes a click on to doClick and drops further clicks until
        // its reset post has run on the main thread, so a quick double tap calls favoriteAdd()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.favoriteAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_add, "field 'lockAdd' and method 'lockAdd'");
        target.lockAdd = Utils.castView(view, R.id.lock_add, "field 'lockAdd'", LinearLayout.class);
        this.viewLockAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockAdd();
            }
        });
        // The field and the click method have different names here: a click on setAdd calls
        // setting().
        view = Utils.findRequiredView(source, R.id.set_add, "field 'setAdd' and method 'setting'");
        target.setAdd = Utils.castView(view, R.id.set_add, "field 'setAdd'", LinearLayout.class);
        this.viewSetAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        // The view with id replay_root_v fills the replayAdd field.
        view = Utils.findRequiredView(source, R.id.replay_root_v, "field 'replayAdd' and method 'replayAdd'");
        target.replayAdd = Utils.castView(view, R.id.replay_root_v, "field 'replayAdd'", LinearLayout.class);
        this.viewReplayAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.replayAdd();
            }
        });
        // A click on langAdd goes to langSetting().
        view = Utils.findRequiredView(source, R.id.lang_add, "field 'langAdd' and method 'langSetting'");
        target.langAdd = Utils.castView(view, R.id.lang_add, "field 'langAdd'", LinearLayout.class);
        this.viewLangAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.langSetting();
            }
        });
        // The remaining views are looked up and cast in one step and get no listener, so this
        // binding keeps no reference to them.
        target.addFavorites = Utils.findRequiredViewAsType(source, R.id.favorite_adds, "field 'addFavorites'", ImageView.class);
        target.addLocks = Utils.findRequiredViewAsType(source, R.id.lock_adds, "field 'addLocks'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCurrentName = Utils.findRequiredViewAsType(source, R.id.tv_current_name, "field 'tvCurrentName'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvNextName = Utils.findRequiredViewAsType(source, R.id.tv_next_name, "field 'tvNextName'", TextView.class);
        target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speeds, "field 'tvSpeed'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any field, so a second unbind() call fails at the check above
        // instead of touching the view again.
        LiveInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the panel views.
        target.favoriteAdd = null;
        target.lockAdd = null;
        target.setAdd = null;
        target.replayAdd = null;
        target.langAdd = null;
        target.addFavorites = null;
        target.addLocks = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvCurrentName = null;
        target.tvCurrentTime = null;
        target.tvNextName = null;
        target.tvNextTime = null;
        target.tvSpeed = null;
        target.ivLogo = null;

        // Listeners are removed through the views kept on this binding, because the target's
        // fields were just nulled. Each anonymous listener holds the target, so a listener left in
        // place would keep the target reachable from its view.
        this.viewFavoriteAdd.setOnClickListener(null);
        this.viewFavoriteAdd = null;
        this.viewLockAdd.setOnClickListener(null);
        this.viewLockAdd = null;
        this.viewSetAdd.setOnClickListener(null);
        this.viewSetAdd = null;
        this.viewReplayAdd.setOnClickListener(null);
        this.viewReplayAdd = null;
        this.viewLangAdd.setOnClickListener(null);
        this.viewLangAdd = null;
    }
}
