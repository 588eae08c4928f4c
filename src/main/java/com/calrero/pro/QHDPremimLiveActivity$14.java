package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.Utils.L;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for sub channels; unlike the other lists, the left and right events switch the
 * menu tab.
 */
class QHDPremimLiveActivity$14 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity this$0;
    final List val$channels;

    QHDPremimLiveActivity$14(QHDPremimLiveActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    public void onLeftEvent() {
        L.i("current left click now");
        // Left selects tab 1 and right selects tab 0.
        this.this$0.leftMenuView.setTabLayoutPositon(1);
    }

    public void onRightEvent() {
        L.i("current right click now");
        this.this$0.leftMenuView.setTabLayoutPositon(0);
    }

    public void onItemSelected(int position) {
    }

    public void onItemClick(int position) {
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        // Uses getCode, not getCodeType, so this list depends on a different value being set.
        String code = this.this$0.getCode();
        // Nothing happens when the position is past the list end or the code is empty.
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            Dialog dialog;
            if (((ChanSUB) this.val$channels.get(position)).isLock) {
                dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new QHDPremimLiveActivity$14$1(this, dialog, position));
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChanSub = (ChanSUB) this.val$channels.get(position);
            // The open count is saved before playChanSUB, so it is stored even if playback then
            // fails.
            this.this$0.currentChanSub.openTimes = this.this$0.currentChanSub.openTimes + 1;
            DBManager.saveChannel(this.this$0.currentChanSub);
            this.this$0.playChanSUB();
        }
    }

    public void onItemLongClick(int position) {
    }
}
