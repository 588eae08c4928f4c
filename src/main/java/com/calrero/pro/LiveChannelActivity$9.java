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
 * Click handler for a captured list of Chan items, with search-box reset; tab events are not
 * handled.
 */
class LiveChannelActivity$9 implements ChannelsView.OnAction {
    final LiveChannelActivity this$0;
    final List val$channels;

    LiveChannelActivity$9(LiveChannelActivity this$0, List list) {
        this.this$0 = this$0;
        this.val$channels = list;
    }

    /**
     * Ignored when position is beyond the list or getCodeType() is empty.
     */
    public void onItemClick(int position) {
        // 0 is View.VISIBLE; an open search box is hidden and emptied first.
        if (this.this$0.leftMenuView.getSearchView().getVisibility() == 0) {
            this.this$0.leftMenuView.getSearchView().setVisibility(View.GONE);
            this.this$0.leftMenuView.getSearchLayout().setContent("");
        }
        final String codeType = this.this$0.getCodeType();
        if (this.val$channels.size() > position && !TextUtils.isEmpty(codeType)) {
            // A locked channel waits for the password dialog's onEnter; dismissing it keeps the
            // current channel.
            if (((Chan) this.val$channels.get(position)).isLock) {
                final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
                LockPasswordView lockPasswordView = new LockPasswordView(this.this$0);
                dialog.setContentView(lockPasswordView);
                dialog.show();
                lockPasswordView.setAction(new LockPasswordView.Action() {
                    public void onEnter() {
                        dialog.dismiss();
                        LiveChannelActivity$9.this.this$0.hideLeftMenu();
                        LiveChannelActivity$9.this.this$0.clearChannel();
                        LiveChannelActivity$9.this.this$0.currentChan = (Chan) LiveChannelActivity$9.this.val$channels.get(position);
                        // Open count rises by one and is saved, e.g. 3 becomes 4.
                        LiveChannelActivity$9.this.this$0.currentChan.openTimes = Integer.valueOf(LiveChannelActivity$9.this.this$0.currentChan.openTimes.intValue() + 1);
                        DBManager.saveChannel(LiveChannelActivity$9.this.this$0.currentChan);
                        // An "xtream" code type passes 600 to playChan, other types 200.
                        LiveChannelActivity$9.this.this$0.playChan(codeType.equals("xtream") ? 600L : 200L);
                        LiveChannelActivity$9.this.this$0.showEPGView();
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

    public void onLeftEvent() {
    }

    public void onRightEvent() {
    }
}
