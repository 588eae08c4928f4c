package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Password-accepted action for a locked ChanSUB item; it runs the same selection steps as the
 * unlocked path in the outer class.
 */
class QHDPremimLiveActivity$35$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$35 outer;
    final Dialog val$dialog;
    final int val$position;

    QHDPremimLiveActivity$35$1(QHDPremimLiveActivity$35 outer, Dialog dialog, int position) {
        this.outer = outer;
        this.val$dialog = dialog;
        this.val$position = position;
    }

    @Override
    public void onEnter() {
        // The dialog is dismissed first so playback starts with the lock screen gone.
        this.val$dialog.dismiss();
        this.outer.host.clearChannel();
        this.outer.host.hideLeftMenu();
        this.outer.host.currentChanSub = (ChanSUB) this.outer.val$channelList.get(this.val$position);
        this.outer.host.currentChanSub.openTimes = Integer.valueOf(this.outer.host.currentChanSub.openTimes.intValue() + 1);
        DBManager.saveChannel(this.outer.host.currentChanSub);
        // Here the EPG view is shown before playChanSUB, matching the unlocked path.
        this.outer.host.showEPGView();
        this.outer.host.playChanSUB();
    }
}
