package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Password callback for a locked C_iptv channel; the code captured at click time is passed to
 * playback, not read again.
 */
class QHDPremimLiveActivity$17$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$17 this$1;
    final String val$code;
    final Dialog val$dialog;
    final int val$position;

    QHDPremimLiveActivity$17$1(QHDPremimLiveActivity$17 this$1, Dialog dialog, int i, String str) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
        this.val$position = i;
        this.val$code = str;
    }

    public void onEnter() {
        this.val$dialog.dismiss();
        this.this$1.this$0.hideLeftMenu();
        this.this$1.this$0.clearChannel();
        this.this$1.this$0.currentCiptv = (C_iptv) this.this$1.val$channels.get(this.val$position);
        // C_iptv entries are saved through DBMgr and have no open count raised, unlike Chan and
        // Channel.
        DBMgr.saveChannel(this.this$1.this$0.currentCiptv);
        this.this$1.this$0.playChannelQHDPremim(this.this$1.this$0.currentCiptv, this.val$code);
        this.this$1.this$0.showEPGView();
    }
}
