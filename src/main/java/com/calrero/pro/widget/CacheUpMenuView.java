/*
 * Compound catch-up screen that inflates its layout and forwards channel lists to the ChannelsView
 * and day-grouped EPG lists to the LiveCacheView. It reports the back, search and refresh actions
 * to one LeftMenuViewClick owner. clearEpgData hides the programme side, and setting new data
 * shows it again. dispatchKeyEvent moves focus between the two halves before the children see the
 * key.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Epg;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimLiveBean.Vbb;
import com.calrero.pro.R;

import java.util.List;

/**
 * The catch-up screen: the channels of a group on the left (with a back button, a search field
 * and an EPG refresh button above them) and the chosen channel's past programmes, by day, on the
 * right. RIGHT moves from the channels to the programmes, LEFT on the first day back again.
 */
public class CacheUpMenuView extends FrameLayout {

    private ChannelsView channelsView;
    private LiveCacheView liveCacheView;
    private SearchXtreamView searchLayout;
    /**
     * May stay null; every forwarding callback checks it, so events that come before
     * setLeftMenuViewClick are dropped.
     */
    private LeftMenuViewClick leftMenuViewClick;

    public CacheUpMenuView(Context context) {
        this(context, null);
    }

    public CacheUpMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CacheUpMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.cache_up_menu_layout, this);
        channelsView = findViewById(R.id.cache_chan_list);
        liveCacheView = findViewById(R.id.live_cache_view);
        searchLayout = findViewById(R.id.cache_search_layout);
        // The search text is passed on unchanged.
        searchLayout.setOnSearchInput(new SearchXtreamView.OnSearchInput() {
            @Override
            public void input(String content) {
                if (leftMenuViewClick != null) leftMenuViewClick.onSearchInput(content);
            }
        });
        findViewById(R.id.cache_back_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftMenuViewClick != null) leftMenuViewClick.onBackClick();
            }
        });
        findViewById(R.id.cache_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftMenuViewClick != null) leftMenuViewClick.onRefreshClick();
            }
        });
    }

    /**
     * The three setters hand different channel types to the same list.
     */
    public void setChans(List<Chan> chans) {
        channelsView.setChans(chans);
    }

    public void setChansSUB(List<ChanSUB> chans) {
        channelsView.setChanSUBs(chans);
    }

    public void setChansPremim(List<C_iptv> chans) {
        channelsView.setPremimChannel(chans);
    }

    /**
     * Hides the programmes until the next channel's arrive.
     */
    public void clearEpgData() {
        // INVISIBLE rather than GONE keeps the right half's space, so the channel list does not
        // resize, and dispatchKeyEvent refuses RIGHT while the programmes are hidden.
        liveCacheView.setVisibility(INVISIBLE);
    }

    /**
     * The view is made visible before the data is set, so the programmes show again after
     * clearEpgData.
     */
    public void setLiveCacheViewData(List<List<Epg>> data) {
        liveCacheView.setVisibility(VISIBLE);
        liveCacheView.setEPGData(data);
    }

    public void setPremimLiveCacheViewData(List<List<Vbb>> data) {
        liveCacheView.setVisibility(VISIBLE);
        liveCacheView.setEPGPremimData(data);
    }

    public ChannelsView getChannelsView() {
        return channelsView;
    }

    public LiveCacheView getLiveCacheView() {
        return liveCacheView;
    }

    public void setLeftMenuViewClick(LeftMenuViewClick leftMenuViewClick) {
        this.leftMenuViewClick = leftMenuViewClick;
    }

    /**
     * The channel list and the day grid keep LEFT and RIGHT for themselves, so the moves between
     * the two halves are taken here first.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted; key-up events always go to the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // RIGHT moves to the programmes only when the channels have focus and the cache view
            // is shown with gvItem holding items. In every other case the channel list handles
            // RIGHT itself.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && channelsView.hasFocus()
                    && liveCacheView.getVisibility() == VISIBLE && liveCacheView.gvItem.getCount() > 0) {
                liveCacheView.getFocus();
                // Returning true consumes the key, so the children never see it.
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && liveCacheView.hasFocus()
                    && liveCacheView.rvMenu.getSelectedItemPosition() <= 0) {
                // Reached when LEFT is pressed in the programmes while rvMenu is at position 0 or
                // has nothing selected (-1). Otherwise LEFT is dispatched normally.
                channelsView.getFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Implemented by the owner to handle the header's refresh, search and back actions.
     */
    public interface LeftMenuViewClick {
        void onRefreshClick();

        void onSearchInput(String s);

        void onBackClick();
    }
}
