package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for a captured list of ChanSUB items; here showEPGView runs before playChanSUB.
 */
class LiveChannelActivity$24 implements ChannelsView.OnAction {
    final LiveChannelActivity this$0;
    final List val$channels;

    LiveChannelActivity$24(LiveChannelActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    /**
     * Ignored when position is beyond the list or getCode() is empty.
     */
    public void onItemClick(int position) {
        String code = this.this$0.getCode();
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            // Locked items play only after onEnter from the password dialog.
            if (((ChanSUB) this.val$channels.get(position)).isLock) {
                final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new LockPasswordView.Action() {
                    public void onEnter() {
                        dialog.dismiss();
                        LiveChannelActivity$24.this.this$0.clearChannel();
                        LiveChannelActivity$24.this.this$0.hideLeftMenu();
                        LiveChannelActivity$24.this.this$0.currentChanSub = (ChanSUB) LiveChannelActivity$24.this.val$channels.get(position);
                        // Open count rises by one and is saved, e.g. 1 becomes 2.
                        LiveChannelActivity$24.this.this$0.currentChanSub.openTimes = Integer.valueOf(LiveChannelActivity$24.this.this$0.currentChanSub.openTimes.intValue() + 1);
                        DBManager.saveChannel(LiveChannelActivity$24.this.this$0.currentChanSub);
                        LiveChannelActivity$24.this.this$0.showEPGView();
                        LiveChannelActivity$24.this.this$0.playChanSUB();
                    }
                });
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChanSub = (ChanSUB) this.val$channels.get(position);
            this.this$0.currentChanSub.openTimes = Integer.valueOf(this.this$0.currentChanSub.openTimes.intValue() + 1);
            DBManager.saveChannel(this.this$0.currentChanSub);
            this.this$0.showEPGView();
            this.this$0.playChanSUB();
        }
    }

    public void onItemLongClick(int position) {
    }

    public void onItemSelected(int position) {
    }

    /**
     * Left and right events switch the menu tab to 1 and 0.
     */
    public void onLeftEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(1);
    }

    public void onRightEvent() {
        this.this$0.leftMenuView.setTabLayoutPositon(0);
    }
}
