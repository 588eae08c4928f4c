package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for a captured list of Channel items, without search-box handling.
 */
class LiveChannelActivity$22 implements ChannelsView.OnAction {
    final LiveChannelActivity this$0;
    final List val$channels;

    LiveChannelActivity$22(LiveChannelActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    /**
     * Ignored when position is beyond the list or getCode() is empty.
     */
    public void onItemClick(int position) {
        // Final so the password callback plays with the code read at click time.
        final String code = this.this$0.getCode();
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            // A locked channel plays only after onEnter from the password dialog; closing the
            // dialog keeps the current channel.
            if (((Channel) this.val$channels.get(position)).isLock) {
                final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new LockPasswordView.Action() {
                    public void onEnter() {
                        dialog.dismiss();
                        LiveChannelActivity$22.this.this$0.hideLeftMenu();
                        LiveChannelActivity$22.this.this$0.clearChannel();
                        LiveChannelActivity$22.this.this$0.currentChannel = (Channel) LiveChannelActivity$22.this.val$channels.get(position);
                        // Open count rises by one and is saved, e.g. 0 becomes 1; a null openTimes
                        // throws on unboxing.
                        LiveChannelActivity$22.this.this$0.currentChannel.openTimes = Integer.valueOf(LiveChannelActivity$22.this.this$0.currentChannel.openTimes.intValue() + 1);
                        DBManager.saveChannel(LiveChannelActivity$22.this.this$0.currentChannel);
                        LiveChannelActivity$22.this.this$0.playChannelQHD(LiveChannelActivity$22.this.this$0.currentChannel, code);
                        LiveChannelActivity$22.this.this$0.showEPGView();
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
     * Left and right events switch the menu tab to 1 and 0.
     */
    public void onLeftEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(1);
    }

    public void onRightEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(0);
    }
}
