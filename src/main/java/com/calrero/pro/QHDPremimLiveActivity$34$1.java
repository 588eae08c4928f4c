package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Password callback for a locked Chan. The code it tests is captured at click time, so a later
 * change to the code does not reach it.
 */
class QHDPremimLiveActivity$34$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$34 this$1;
    final String val$code;
    final Dialog val$dialog;
    final int val$position;

    QHDPremimLiveActivity$34$1(QHDPremimLiveActivity$34 this$1, Dialog dialog, int i, String str) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
        this.val$position = i;
        this.val$code = str;
    }

    public void onEnter() {
        this.val$dialog.dismiss();
        this.this$1.this$0.hideLeftMenu();
        this.this$1.this$0.clearChannel();
        this.this$1.this$0.currentChan = (Chan) this.this$1.val$channels.get(this.val$position);
        this.this$1.this$0.currentChan.openTimes = this.this$1.this$0.currentChan.openTimes + 1;
        DBManager.saveChannel(this.this$1.this$0.currentChan);
        // An "xtream" code plays with 600, any other code with 200.
        if (this.val$code.equals("xtream")) {
            this.this$1.this$0.playChan(600);
        } else {
            this.this$1.this$0.playChan(200);
        }
        this.this$1.this$0.showEPGView();
    }
}
