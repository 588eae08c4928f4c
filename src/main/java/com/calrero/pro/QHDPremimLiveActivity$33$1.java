package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Password callback for the Channel list with tab switching; the channel is played with the code
 * captured when the dialog opened.
 */
class QHDPremimLiveActivity$33$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$33 this$1;
    final String val$code;
    final Dialog val$dialog;
    final int val$position;

    QHDPremimLiveActivity$33$1(QHDPremimLiveActivity$33 this$1, Dialog dialog, int i, String str) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
        this.val$position = i;
        this.val$code = str;
    }

    public void onEnter() {
        this.val$dialog.dismiss();
        this.this$1.this$0.hideLeftMenu();
        this.this$1.this$0.clearChannel();
        this.this$1.this$0.currentChannel = (Channel) this.this$1.val$channels.get(this.val$position);
        // The raised open count is saved before playback starts.
        this.this$1.this$0.currentChannel.openTimes = this.this$1.this$0.currentChannel.openTimes + 1;
        DBManager.saveChannel(this.this$1.this$0.currentChannel);
        this.this$1.this$0.playChannelQHD(this.this$1.this$0.currentChannel, this.val$code);
        this.this$1.this$0.showEPGView();
    }
}
