package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * C_iptv click handler with tab switching on left and right events; it does not touch the search
 * view.
 */
class QHDPremimLiveActivity$32 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity this$0;
    final List val$channels;

    QHDPremimLiveActivity$32(QHDPremimLiveActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    public void onLeftEvent() {
        // Left selects tab 1 and right selects tab 0.
        this.this$0.leftMenuView.setTabLayoutPositon(1);
    }

    public void onRightEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(0);
    }

    public void onItemSelected(int position) {
    }

    public void onItemClick(int position) {
        String code = this.this$0.getCode();
        // Clicks past the list end or with an empty code are ignored.
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            Dialog dialog;
            // A channel with no lock state is treated as locked
            if (((C_iptv) this.val$channels.get(position)).isLock == null || ((C_iptv) this.val$channels.get(position)).isLock) {
                dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new QHDPremimLiveActivity$32$1(this, dialog, position, code));
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentCiptv = (C_iptv) this.val$channels.get(position);
            DBMgr.saveChannel(this.this$0.currentCiptv);
            // The same list entry is fetched again here, so it is the same object just stored as
            // currentCiptv.
            this.this$0.playChannelQHDPremim((C_iptv) this.val$channels.get(position), code);
            this.this$0.showEPGView();
        }
    }

    public void onItemLongClick(int position) {
    }
}
