/*
 * Builds a second-level menu panel for radio channels: it inflates its layout, binds the child
 * views, and moves D-pad and back key focus between a header row (title, refresh button, search
 * field), the channel list, the search results and the cache panel. setChans or setChansPremim
 * fill the channel list and take the title from the first item. Header actions go to the
 * LeftMenuViewClick callback, so nothing is reported until setLeftMenuViewClick has been called.
 * Other classes reach the child views through the getters.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.PremimRadBean.C_rad;
import com.calrero.pro.R;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.L;

import java.util.List;

/**
 * 封装设置二级菜单布局
 */
public class RadioMenuView extends FrameLayout {
    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.refresh_epg)
    TextView refreshEpg;
    @BindView(R.id.search_layout)
    SearchXtreamView searchLayout;
    @BindView(R.id.chan_list)
    ChannelsView channelsView;
    @BindView(R.id.search_channels)
    ChannelsView searchView;
    @BindView(R.id.cache_item)
    LiveCacheView liveCacheView;
    @BindView(R.id.loading_view)
    VideoLoadingView loadingView;
    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.play_img)
    ImageView play_img;

    /**
     * Receives search text, refresh and back events; while it is null, those events are dropped
     * without effect.
     */
    private LeftMenuViewClick leftMenuViewClick;

    private DelayTask visibleTask = new DelayTask();
    public RadioMenuView(@NonNull Context context) {
        this(context, null);
    }

    public RadioMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides the search result list and empties the search text; used when focus leaves the search
     * field to the left and on back while results are showing.
     */
    private void clearSearch() {
        searchView.setVisibility(GONE);
        searchLayout.setContent("");
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife.bind, which looks up the
     * child views by id, and setStyle and setListener both use bound fields that are null until
     * then.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.radio_menu_layout, this);
        ButterKnife.bind(this);
        audioView.setStyle(AudioView.ShowStyle.STYLE_HOLLOW_LUMP, AudioView.ShowStyle.STYLE_WAVE);
        setListener();
        initRefreshView();
    }

    /**
     * With the refresh button visible, the header navigation in dispatchKeyEvent takes its
     * refreshEpg branches instead of jumping straight between title and search.
     */
    private void initRefreshView() {
        refreshEpg.setVisibility(View.VISIBLE);
    }
    /**
     * 处理需要处理的按键
     */
    private boolean isHandleKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }
    private void onKeyEvent(KeyEvent event) {
    }

    /**
     * Forwards search input to the callback, and gives the title, search field and refresh button
     * a highlight background, so a header item shows the highlight only while it holds focus.
     */
    private void setListener() {
        searchLayout.setOnSearchInput(new SearchXtreamView.OnSearchInput() {
            @Override
            public void input(String content) {
                if (leftMenuViewClick != null) {
                    leftMenuViewClick.onSearchInput(content);
                }
            }
        });
        titleLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleLayout.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(titleLayout, null);
                }
            }
        });
        // The listener sits on the inner input view but restyles the whole searchLayout container,
        // so the search box frame follows the field's focus.
        searchLayout.getSearchLayout().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == searchLayout.getSearchLayout() && hasFocus) {
                    searchLayout.setBackgroundResource(R.drawable.search_shape_select_nomal);
                } else {
                    searchLayout.setBackgroundResource(R.drawable.search_shape_select);
                }
            }
        });
        refreshEpg.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    refreshEpg.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(refreshEpg, null);
                }
            }
        });
    }

    /**
     * The header shows the name of the channel's category, looked up in the database by its catId.
     */
    private void setTitle(Chan chan) {
        Cat cat = DBManager.loadCatByCatId(chan.catId, 600);
        titleLayout.setText(cat.categoryName);
    }

    /**
     * Premium radio items carry their country directly, so the title shows that instead of a
     * category.
     */
    private void setTitle(C_rad radChan) {
        titleLayout.setText(radChan.getCountry());
    }

    public void clearEpgData() {
        liveCacheView.clearEpgDatas();
    }
    /**
     * Only ACTION_DOWN is examined; key-up events and unmatched down events go to FrameLayout's
     * default dispatch. A branch that moves focus itself returns true, so the default focus search
     * does not move it a second time. The header items form a row ordered title, refresh, search
     * field.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        onKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("current leftMenuView left" + searchLayout.getSearchLayout().isFocused());
                // Leaving the search field to the left also discards the search, then steps to
                // refresh if it is visible, else to the title. The event is consumed even when
                // neither is visible, so focus stays in the field.
                if (searchLayout.getSearchLayout().isFocused()) {
                    clearSearch();
                    if (refreshEpg.getVisibility() == VISIBLE) {
                        // setFocusable(true) comes first because requestFocus does nothing on a
                        // view that is not focusable.
                        refreshEpg.setFocusable(true);
                        refreshEpg.requestFocus();
                        return true;
                    } else if (titleLayout.getVisibility() == VISIBLE) {
                        titleLayout.setFocusable(true);
                        titleLayout.requestFocus();
                        return true;
                    }
                    return true;
                } else if (refreshEpg.isFocused()) {
                    titleLayout.setFocusable(true);
                    titleLayout.requestFocus();
                    return true;
                } else if (liveCacheView.hasFocus()) {
                    // At position 0 or below, left jumps back to the channel list. Otherwise setRV
                    // is called and the event still falls through to the default handling.
                    int rvId = liveCacheView.getRvFocusedPos();
                    L.i("current epg rv id:" + rvId);
                    if (rvId <= 0) {
                        channelsView.getCircleFocus();
                        return true;
                    } else {
                        liveCacheView.setRV();
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("current leftMenuView left" + titleLayout.isFocused());
                // Right from the title skips to the search field when refresh is hidden; the event
                // is consumed even if neither target is visible.
                if (titleLayout.isFocused()) {
                    if (refreshEpg.getVisibility() == VISIBLE) {
                        refreshEpg.setFocusable(true);
                        refreshEpg.requestFocus();
                    } else if (searchLayout.getVisibility() == VISIBLE) {
                        searchLayout.getSearchLayout().setFocusable(true);
                        searchLayout.getSearchLayout().requestFocus();
                    }
                    return true;
                } else if (refreshEpg.isFocused()) {
                    searchLayout.getSearchLayout().setFocusable(true);
                    searchLayout.getSearchLayout().requestFocus();
                    return true;
                } else if (channelsView.hasFocus()) {
                    liveCacheView.getFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // down is left to the default handling
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from the first search result returns to the search field; further down the
                // list, up moves within the list by default.
                if (searchView.hasFocus() && searchView.getPosition() == 0) {
                    searchLayout.getSearchLayout().setFocusable(true);
                    searchLayout.getSearchLayout().requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back closes visible results and returns to the search field; only when no
                // results are showing does back reach the default handling.
                if (searchView.getVisibility() == VISIBLE) {
                    clearSearch();
                    searchLayout.getSearchLayout().setFocusable(true);
                    searchLayout.getSearchLayout().requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public AudioView getAudioView() {
        return audioView;
    }

    public ChannelsView getChannelsView() {
        return channelsView;
    }

    public VideoLoadingView getLoadingView() {
        return loadingView;
    }

    public ImageView getPlay_img() {
        return play_img;
    }

    public TextView getRefreshEpg() {
        return refreshEpg;
    }

    public SearchXtreamView getSearchLayout() {
        return searchLayout;
    }

    /**
     * The back icon and a click on the title both report onBackClick.
     */
    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        if (leftMenuViewClick != null) {
            leftMenuViewClick.onBackClick();
        }
    }
    @OnClick(R.id.title_layout)
    public void onClickBack() {
        if (leftMenuViewClick != null) {
            leftMenuViewClick.onBackClick();
        }
    }

    @OnClick(R.id.refresh_epg)
    public void onClickRefresh() {
        if (leftMenuViewClick != null) {
            leftMenuViewClick.onRefreshClick();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A null or empty list is ignored, leaving the previous list and title in place. Otherwise the
     * title comes from the first channel, the list is replaced, and the position is reset to 0
     * before getCircleFocus.
     */
    public void setChans(List<Chan> chans) {
        if (chans != null && chans.size() > 0) {
            setTitle(chans.get(0));
            channelsView.setChans(chans);
            channelsView.setPosition(0);
            channelsView.getCircleFocus();
        }
    }

    /**
     * Same flow as setChans for premium radio items; the title comes from the first item's
     * country.
     */
    public void setChansPremim(List<C_rad> chans) {
        if (chans != null && chans.size() > 0) {
            setTitle(chans.get(0));
            channelsView.setPremimRadio(chans);
            channelsView.setPosition(0);
            channelsView.getCircleFocus();
        }
    }

    /**
     * 设置回调
     */
    public void setLeftMenuViewClick(LeftMenuViewClick leftMenuViewClick) {
        this.leftMenuViewClick = leftMenuViewClick;
    }

    /**
     * 回调接口
     */
    public interface LeftMenuViewClick {
        /**
         * 设置搜索数据内容回调通知
         * @param searchInput 搜索框输入文字内容
         */
        void onSearchInput(String searchInput);

        /**
         * 刷新界面EPG数据
         */
        void onRefreshClick();

        /**
         * 点击返回图标
         */
        void onBackClick();
    }
}
