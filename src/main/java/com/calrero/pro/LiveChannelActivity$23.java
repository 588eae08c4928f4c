package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for a captured list of Chan items; the check uses getCodeType() rather than
 * getCode().
 */
class LiveChannelActivity$23 implements ChannelsView.OnAction {
    final LiveChannelActivity this$0;
    final List val$channels;

    LiveChannelActivity$23(LiveChannelActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    /**
     * Ignored when position is beyond the list or the code type is empty.
     */
    public void onItemClick(int position) {
        final String codeType = this.this$0.getCodeType();
        if (this.val$channels.size() > position && !TextUtils.isEmpty(codeType)) {
            // Locked items go through the password dialog; only onEnter plays them.
            if (((Chan) this.val$channels.get(position)).isLock) {
                final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new LockPasswordView.Action() {
                    public void onEnter() {
                        dialog.dismiss();
                        LiveChannelActivity$23.this.this$0.hideLeftMenu();
                        LiveChannelActivity$23.this.this$0.clearChannel();
                        LiveChannelActivity$23.this.this$0.currentChan = (Chan) LiveChannelActivity$23.this.val$channels.get(position);
                        // Open count rises by one and is saved, e.g. 7 becomes 8, before playChan.
                        LiveChannelActivity$23.this.this$0.currentChan.openTimes = Integer.valueOf(LiveChannelActivity$23.this.this$0.currentChan.openTimes.intValue() + 1);
                        DBManager.saveChannel(LiveChannelActivity$23.this.this$0.currentChan);
                        // An "xtream" code type passes 600 to playChan, any other non-empty type
                        // 200.
                        LiveChannelActivity$23.this.this$0.playChan(codeType.equals("xtream") ? 600L : 200L);
                        LiveChannelActivity$23.this.this$0.showEPGView();
                    }
                });
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChan = (Chan) this.val$channels.get(position);
            this.this$0.currentChan.openTimes = Integer.valueOf(this.this$0.currentChan.openTimes.intValue() + 1);
            DBManager.saveChannel(this.this$0.currentChan);
            this.this$0.playChan(codeType.equals("xtream") ? 600L : 200L);
            this.this$0.showEPGView();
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
