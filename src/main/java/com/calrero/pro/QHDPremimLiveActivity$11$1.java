package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Runs once the lock-password view reports entry for a locked channel. Repeats the unlocked click
 * path, then closes the dialog before switching, so the password dialog never stays over playback.
 */
class QHDPremimLiveActivity$11$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$11 this$1;
    final Dialog val$dialog;
    final int val$position;
    final String val$type;

    QHDPremimLiveActivity$11$1(QHDPremimLiveActivity$11 this$1, Dialog dialog, int i, String str) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
        this.val$position = i;
        this.val$type = str;
    }

    public void onEnter() {
        this.val$dialog.dismiss();
        this.this$1.this$0.hideLeftMenu();
        this.this$1.this$0.clearChannel();
        // The list captured by the outer listener is read again here; a change to that list after
        // the dialog opened selects whatever now sits at this position.
        this.this$1.this$0.currentChan = (Chan) this.this$1.val$channels.get(this.val$position);
        this.this$1.this$0.currentChan.openTimes=this.this$1.this$0.currentChan.openTimes + 1;
        DBManager.saveChannel(this.this$1.this$0.currentChan);
        if (this.val$type.equals("xtream")) {
            // An "xtream" code plays with 600, any other code with 200; the unlocked path uses the
            // same split.
            this.this$1.this$0.playChan(600);
        } else {
            this.this$1.this$0.playChan(200);
        }
        this.this$1.this$0.showEPGView();
    }
}
