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
 * Click handler for a list of ChanSUB items; the list is captured at creation, so later changes to
 * the activity's lists do not reach it.
 */
class LiveChannelActivity$12 implements ChannelsView.OnAction {
    final LiveChannelActivity this$0;
    final List val$channels;

    LiveChannelActivity$12(LiveChannelActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    /**
     * Does nothing when position is past the end of the captured list or getCode() is empty, so a
     * click before a code exists is ignored.
     */
    public void onItemClick(int position) {
        // 0 is View.VISIBLE; an open search box is closed and its text cleared before any playback
        // starts.
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        String code = this.this$0.getCode();
        if (this.val$channels.size() > position && !TextUtils.isEmpty(code)) {
            // A locked channel opens a password dialog and returns; playback only happens from
            // onEnter, so a dismissed dialog leaves the current channel untouched.
            if (((ChanSUB) this.val$channels.get(position)).isLock) {
                final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new LockPasswordView.Action() {
                    public void onEnter() {
                        dialog.dismiss();
                        // Here clearChannel runs before hideLeftMenu, the reverse of the unlocked
                        // path below.
                        LiveChannelActivity$12.this.this$0.clearChannel();
                        LiveChannelActivity$12.this.this$0.hideLeftMenu();
                        LiveChannelActivity$12.this.this$0.currentChanSub = (ChanSUB) LiveChannelActivity$12.this.val$channels.get(position);
                        // Increments the open count and persists it, e.g. openTimes 4 becomes 5
                        // and is saved before playback; openTimes must be non-null or unboxing
                        // throws.
                        LiveChannelActivity$12.this.this$0.currentChanSub.openTimes = Integer.valueOf(LiveChannelActivity$12.this.this$0.currentChanSub.openTimes.intValue() + 1);
                        DBManager.saveChannel(LiveChannelActivity$12.this.this$0.currentChanSub);
                        LiveChannelActivity$12.this.this$0.playChanSUB();
                    }
                });
                return;
            }
            this.this$0.hideLeftMenu();
            this.this$0.clearChannel();
            this.this$0.currentChanSub = (ChanSUB) this.val$channels.get(position);
            this.this$0.currentChanSub.openTimes = Integer.valueOf(this.this$0.currentChanSub.openTimes.intValue() + 1);
            DBManager.saveChannel(this.this$0.currentChanSub);
            this.this$0.playChanSUB();
        }
    }

    public void onItemLongClick(int position) {
    }

    public void onItemSelected(int position) {
    }

    /**
     * The left and right events switch the menu tab to 1 and 0 respectively.
     */
    public void onLeftEvent() {
        L.i("current left click now");
        this.this$0.leftMenuView.setTabLayoutPositon(1);
    }

    public void onRightEvent() {
        L.i("current right click now");
        this.this$0.leftMenuView.setTabLayoutPositon(0);
    }
}
