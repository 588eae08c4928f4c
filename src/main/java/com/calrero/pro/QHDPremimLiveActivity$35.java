package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Channel-list callbacks for ChanSUB items; unlike the Chan variant this reads getCode and plays
 * with playChanSUB, which takes no delay.
 */
class QHDPremimLiveActivity$35 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity host;
    final List val$channelList;

    QHDPremimLiveActivity$35(QHDPremimLiveActivity host, List list) {
        this.host = host;
        this.val$channelList = list;
    }

    @Override
    public void onItemClick(final int position) {
        String type = this.host.getCode();
        // Out-of-range positions and an empty code both ignore the click.
        if (this.val$channelList.size() <= position) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Locked items defer all selection work to the password action created below.
        if (((ChanSUB) this.val$channelList.get(position)).isLock) {
            final Dialog dialog = new Dialog(this.host, R.style.DialogTheme);
            LockPasswordView lockPasswordView = new LockPasswordView(this.host);
            dialog.setContentView(lockPasswordView);
            dialog.show();
            lockPasswordView.setAction(new QHDPremimLiveActivity$35$1(this, dialog, position));
            return;
        }
        this.host.hideLeftMenu();
        this.host.clearChannel();
        this.host.currentChanSub = (ChanSUB) this.val$channelList.get(position);
        // The open count is incremented and saved before playback.
        this.host.currentChanSub.openTimes = Integer.valueOf(this.host.currentChanSub.openTimes.intValue() + 1);
        DBManager.saveChannel(this.host.currentChanSub);
        this.host.showEPGView();
        this.host.playChanSUB();
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onLeftEvent() {
        this.host.leftMenuView.setTabLayoutPositon(1);
    }

    @Override
    public void onRightEvent() {
        this.host.leftMenuView.setTabLayoutPositon(0);
    }

    @Override
    public void onItemSelected(int position) {
    }
}
