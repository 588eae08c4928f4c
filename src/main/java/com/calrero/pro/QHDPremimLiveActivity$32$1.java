package com.calrero.pro;

import android.app.Dialog;

import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.widget.LockPasswordView;

/**
 * Password callback for the C_iptv list that treats a missing lock state as locked.
 */
class QHDPremimLiveActivity$32$1 implements LockPasswordView.Action {
    final QHDPremimLiveActivity$32 this$1;
    final String val$code;
    final Dialog val$dialog;
    final int val$position;

    QHDPremimLiveActivity$32$1(QHDPremimLiveActivity$32 this$1, Dialog dialog, int i, String str) {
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
        // No open count is raised for C_iptv entries; the entry is only saved.
        DBMgr.saveChannel(this.this$1.this$0.currentCiptv);
        this.this$1.this$0.playChannelQHDPremim(this.this$1.this$0.currentCiptv, this.val$code);
        this.this$1.this$0.showEPGView();
    }
}
