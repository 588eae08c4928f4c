package com.calrero.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LockPasswordView;

import java.util.List;

/**
 * Channel-list callbacks for Chan items; the list is captured once, so a click position is
 * resolved against that snapshot.
 */
class QHDPremimLiveActivity$34 implements ChannelsView.OnAction {
    final QHDPremimLiveActivity host;
    final List val$channelList;

    QHDPremimLiveActivity$34(QHDPremimLiveActivity host, List list) {
        this.host = host;
        this.val$channelList = list;
    }

    @Override
    public void onItemClick(final int position) {
        final String type = this.host.getCodeType();
        // A position at or past the end of the list is dropped rather than risking an index error.
        if (this.val$channelList.size() <= position) {
            return;
        }
        // Nothing plays until a code type is known; an empty or null type ignores the click.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Locked channels open a password dialog and play only from its onEnter callback; this
        // method returns without touching the current channel.
        if (((Chan) this.val$channelList.get(position)).isLock) {
            final Dialog dialog = new Dialog(this.host, R.style.DialogTheme);
            LockPasswordView lockPasswordView = new LockPasswordView(this.host);
            dialog.setContentView(lockPasswordView);
            dialog.show();
            lockPasswordView.setAction(new LockPasswordView.Action() {
                @Override
                public void onEnter() {
                    dialog.dismiss();
                    QHDPremimLiveActivity$34.this.host.hideLeftMenu();
                    QHDPremimLiveActivity$34.this.host.clearChannel();
                    QHDPremimLiveActivity$34.this.host.currentChan = (Chan) QHDPremimLiveActivity$34.this.val$channelList.get(position);
                    // The open count is bumped and saved so the stored channel record reflects how
                    // often it was opened.
                    QHDPremimLiveActivity$34.this.host.currentChan.openTimes = Integer.valueOf(QHDPremimLiveActivity$34.this.host.currentChan.openTimes.intValue() + 1);
                    DBManager.saveChannel(QHDPremimLiveActivity$34.this.host.currentChan);
                    QHDPremimLiveActivity host = QHDPremimLiveActivity$34.this.host;
                    long j = 200;
                    // The playChan delay is 600 for the "xtream" type and 200 for every other
                    // type.
                    if (type.equals("xtream")) {
                        j = 600;
                    }
                    host.playChan(j);
                    QHDPremimLiveActivity$34.this.host.showEPGView();
                }
            });
            return;
        }
        this.host.hideLeftMenu();
        this.host.clearChannel();
        this.host.currentChan = (Chan) this.val$channelList.get(position);
        // Same sequence as the unlocked-dialog path: clear, select, count, save, then play with
        // the type's delay.
        this.host.currentChan.openTimes = Integer.valueOf(this.host.currentChan.openTimes.intValue() + 1);
        DBManager.saveChannel(this.host.currentChan);
        QHDPremimLiveActivity host = this.host;
        long j = 200;
        if (type.equals("xtream")) {
            j = 600;
        }
        host.playChan(j);
        this.host.showEPGView();
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onLeftEvent() {
        // Left and right events switch the menu tab to 1 and 0 respectively.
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
