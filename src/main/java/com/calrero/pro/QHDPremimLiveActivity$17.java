package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for the C_iptv list. Closes an open search box first, then either plays the
 * channel or asks for the password.
 */
class QHDPremimLiveActivity$17 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity this$0;
    final List val$channels;

    QHDPremimLiveActivity$17(QHDPremimLiveActivity this$0, List list) {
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
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        String code = this.this$0.getCode();
        // An empty code or an out-of-range position makes the click a silent no-op.
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            Dialog dialog;
            // The unboxed isLock is read here, so a null lock state throws here, unlike in the
            // handler that treats null as locked.
            if (((C_iptv) this.val$channels.get(position)).isLock) {
                dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new QHDPremimLiveActivity$17$1(this, dialog, position, code));
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentCiptv = (C_iptv) this.val$channels.get(position);
            DBMgr.saveChannel(this.this$0.currentCiptv);
            this.this$0.playChannelQHDPremim((C_iptv) this.val$channels.get(position), code);
            this.this$0.showEPGView();
        }
    }

    public void onItemLongClick(int position) {
    }
}
