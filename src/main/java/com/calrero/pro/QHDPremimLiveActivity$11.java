package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Click handler for the channel list. A click past the list end or with an empty code type does
 * nothing at all.
 */
class QHDPremimLiveActivity$11 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity this$0;
    final List val$channels;

    QHDPremimLiveActivity$11(QHDPremimLiveActivity this$0, List list) {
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
        // A value of 0 means View.VISIBLE; an open search box is closed and emptied before the
        // click is handled.
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        String code = this.this$0.getCodeType();
        // The size check keeps the get() below inside the list; only the upper bound is tested,
        // not a negative position.
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            Dialog dialog;
            // A locked channel hands the whole switch to the password callback and returns, so
            // nothing changes until the password is entered.
            if (((Chan) this.val$channels.get(position)).isLock) {
                dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new QHDPremimLiveActivity$11$1(this, dialog, position, code));
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChan = (Chan) this.val$channels.get(position);
            // The open count is raised in memory first, then saved, so the stored value includes
            // this opening.
            this.this$0.currentChan.openTimes=this.this$0.currentChan.openTimes + 1;
            DBManager.saveChannel(this.this$0.currentChan);
            if (code.equals("xtream")) {
                this.this$0.playChan(600);
            } else {
                this.this$0.playChan(200);
            }
            this.this$0.showEPGView();
        }
    }

    public void onItemLongClick(int position) {
    }
}
