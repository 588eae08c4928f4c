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
 * Click handler for the Channel list; plays through playChannelQHD with the code read at click
 * time.
 */
class QHDPremimLiveActivity$20 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity this$0;
    final List val$channels;

    QHDPremimLiveActivity$20(QHDPremimLiveActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    public void onLeftEvent() {
    }

    public void onRightEvent() {
    }

    public void onItemSelected(int position) {
    }

    public void onItemClick(int position) {
        // 0 is View.VISIBLE; the search view is hidden and its text cleared.
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        String code = this.this$0.getCode();
        // Both a valid index and a non-empty code are required; otherwise nothing happens.
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            Dialog dialog;
            // Locked channels stop here until the password callback runs.
            if (((Channel) this.val$channels.get(position)).isLock) {
                dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView view = new LockPasswordView(this.this$0);
                dialog.setContentView(view);
                dialog.show();
                view.setAction(new QHDPremimLiveActivity$20$1(this, dialog, position, code));
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChannel = (Channel) this.val$channels.get(position);
            this.this$0.currentChannel.openTimes=this.this$0.currentChannel.openTimes + 1;
            DBManager.saveChannel(this.this$0.currentChannel);
            this.this$0.playChannelQHD((Channel) this.val$channels.get(position),code);
            this.this$0.showEPGView();
        }
    }

    public void onItemLongClick(int position) {
    }
}
