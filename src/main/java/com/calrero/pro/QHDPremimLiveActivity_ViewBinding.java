/*
 * Binds the views of QHDPremimLiveActivity for ButterKnife. The constructor looks up eight layout
 * views by id and writes them into the activity's fields, and unbind sets those fields back to
 * null. The fields are only filled once construction has finished. A binding can be unbound only
 * once, because the first call sets target to null.
 */
package com.calrero.pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrero.pro.widget.LangSetView;
import com.calrero.pro.widget.LiveInfoView;
import com.calrero.pro.widget.MediaControllerView;
import com.calrero.pro.widget.PremimLiveMenuView;
import com.calrero.pro.widget.ScreenSetView;
import com.calrero.pro.widget.VideoLoadingView;

public class QHDPremimLiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private QHDPremimLiveActivity target;

    @UiThread
    public QHDPremimLiveActivity_ViewBinding(QHDPremimLiveActivity target) {
        // With no explicit root, the window's decor view is searched, so the whole activity layout
        // is in scope.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QHDPremimLiveActivity_ViewBinding(QHDPremimLiveActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the requested class, and
        // the quoted text names the field in that message.
        target.leftMenuView = Utils.findRequiredViewAsType(source, R.id.leftMenu, "field 'leftMenuView'", PremimLiveMenuView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'videoView'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", VideoLoadingView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_Menu, "field 'rightMenu'", LiveInfoView.class);
        target.playSetting = Utils.findRequiredViewAsType(source, R.id.play_setting, "field 'playSetting'", ScreenSetView.class);
        target.langSetView = Utils.findRequiredViewAsType(source, R.id.lang_setting, "field 'langSetView'", LangSetView.class);
        target.chanNumber = Utils.findRequiredViewAsType(source, R.id.channel_num, "field 'chanNumber'", TextView.class);
        target.mediaControllerView = Utils.findRequiredViewAsType(source, R.id.controller_view, "field 'mediaControllerView'", MediaControllerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QHDPremimLiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above. The field resets
        // drop the activity's references to the view tree.
        this.target = null;
        target.leftMenuView = null;
        target.videoView = null;
        target.loadingView = null;
        target.rightMenu = null;
        target.playSetting = null;
        target.langSetView = null;
        target.chanNumber = null;
        target.mediaControllerView = null;
    }
}
