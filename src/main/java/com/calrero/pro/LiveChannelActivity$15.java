package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for a captured list of Channel items, played through playChannelQHD with the code
 * read at click time.
 */
class LiveChannelActivity$15 implements ChannelsView.OnAction {
    final LiveChannelActivity this$0;
    final List val$channels;

    LiveChannelActivity$15(LiveChannelActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    /**
     * Clicks past the end of the list or made while getCode() is empty are ignored.
     */
    public void onItemClick(int position) {
        // 0 is View.VISIBLE; an open search box is hidden and emptied first.
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        // Declared final so the password callback can pass the same code to playChannelQHD after
        // the dialog closes.
        final String code = this.this$0.getCode();
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            // Locked channels wait for the password dialog's onEnter; without that callback
            // nothing is played and the open count is not changed.
            if (((Channel) this.val$channels.get(position)).isLock) {
                final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new LockPasswordView.Action() {
                    public void onEnter() {
                        dialog.dismiss();
                        LiveChannelActivity$15.this.this$0.hideLeftMenu();
                        LiveChannelActivity$15.this.this$0.clearChannel();
                        LiveChannelActivity$15.this.this$0.currentChannel = (Channel) LiveChannelActivity$15.this.val$channels.get(position);
                        // Open count goes up by one per play, e.g. 2 becomes 3, and is saved
                        // before the stream starts.
                        LiveChannelActivity$15.this.this$0.currentChannel.openTimes = Integer.valueOf(LiveChannelActivity$15.this.this$0.currentChannel.openTimes.intValue() + 1);
                        DBManager.saveChannel(LiveChannelActivity$15.this.this$0.currentChannel);
                        LiveChannelActivity$15.this.this$0.playChannelQHD(LiveChannelActivity$15.this.this$0.currentChannel, code);
                        LiveChannelActivity$15.this.this$0.showEPGView();
                    }
                });
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChannel = (Channel) this.val$channels.get(position);
            this.this$0.currentChannel.openTimes = Integer.valueOf(this.this$0.currentChannel.openTimes.intValue() + 1);
            DBManager.saveChannel(this.this$0.currentChannel);
            this.this$0.playChannelQHD((Channel) this.val$channels.get(position), code);
            this.this$0.showEPGView();
        }
    }

    public void onItemLongClick(int position) {
    }

    public void onItemSelected(int position) {
    }

    /**
     * Tab switching is not handled for this list.
     */
    public void onLeftEvent() {
    }

    public void onRightEvent() {
    }
}
