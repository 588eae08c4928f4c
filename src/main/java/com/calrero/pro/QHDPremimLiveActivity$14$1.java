package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Password callback for a locked sub channel. Here clearChannel runs before hideLeftMenu, the
 * reverse of the other callbacks, and no EPG view is shown.
 */
class QHDPremimLiveActivity$14$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$14 this$1;
    final Dialog val$dialog;
    final int val$position;

    QHDPremimLiveActivity$14$1(QHDPremimLiveActivity$14 this$1, Dialog dialog, int i) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
        this.val$position = i;
    }

    public void onEnter() {
        this.val$dialog.dismiss();
        this.this$1.this$0.clearChannel();
        this.this$1.this$0.hideLeftMenu();
        this.this$1.this$0.currentChanSub = (ChanSUB) this.this$1.val$channels.get(this.val$position);
        this.this$1.this$0.currentChanSub.openTimes = this.this$1.this$0.currentChanSub.openTimes + 1;
        DBManager.saveChannel(this.this$1.this$0.currentChanSub);
        this.this$1.this$0.playChanSUB();
    }
}
