package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Channel click handler that switches tabs on left and right events and does not close the search
 * view.
 */
class QHDPremimLiveActivity$33 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity this$0;
    final List val$channels;

    QHDPremimLiveActivity$33(QHDPremimLiveActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    public void onLeftEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(1);
    }

    public void onRightEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(0);
    }

    public void onItemSelected(int position) {
    }

    public void onItemClick(int position) {
        String code = this.this$0.getCode();
        // Needs an in-range position and a non-empty code.
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            Dialog dialog;
            // Unboxed lock flag; a locked channel shows the password dialog and returns.
            if (((Channel) this.val$channels.get(position)).isLock) {
                dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new QHDPremimLiveActivity$33$1(this, dialog, position, code));
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChannel = (Channel) this.val$channels.get(position);
            // The open count is raised and saved each time the channel is started.
            this.this$0.currentChannel.openTimes = this.this$0.currentChannel.openTimes + 1;
            DBManager.saveChannel(this.this$0.currentChannel);
            this.this$0.playChannelQHD((Channel) this.val$channels.get(position), code);
            this.this$0.showEPGView();
        }
    }

    public void onItemLongClick(int position) {
    }
}
