/*
 * Side menu with category tabs, a channel list, a search field with its own result list, and title
 * and refresh buttons. It hides itself when left inactive. Handled keys, touch intercepts, some
 * scroll states and setVisible all call delayHide, which replaces the pending message 3 on the
 * handler; when that message arrives the view turns GONE. D-pad left and right move focus along
 * the chain title, refresh and search field. setPackages and setPackagez build one tab per list
 * item and report tab choices to LeftMenuViewClick. After 100 ms they select the tab whose item
 * DBManager returns for the given id.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.Package;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.Utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class LeftMenuView extends FrameLayout {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.chan_list)
    ChannelsView channelsView;

    @BindView(R.id.search_layout)
    SearchXtreamView searchLayout;

    @BindView(R.id.search_channels)
    ChannelsView searchView;
    @BindView(R.id.title_layout)
    TextView titleLayout;

    @BindView(R.id.refresh_epg)
    TextView refreshEpg;

    /**
     * Optional; every callback checks it for null, so clicks and tab choices before
     * setLeftMenuViewClick are dropped.
     */
    LeftMenuViewClick leftMenuViewClick;
    /**
     * Message 3 is the hide message queued by delayHide; other message codes are ignored here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 3) {
                setVisibility(View.GONE);
            }

            return false;
        }
    });


    public LeftMenuView(@NonNull Context context) {
        this(context, null);
    }

    public LeftMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void clearSearch() {
        // Hides the result list and empties the search field; the channel list is left as it is.
        searchView.setVisibility(GONE);
        searchLayout.setContent("");
    }

    private void delayHide() {
        // Any pending message 3 is removed before a new one is sent, so each call restarts the
        // countdown instead of adding a second hide.
        Utils.removeMsg(handler, 3);
        Utils.sendMsg(handler, 3, 10 * 1000L);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.left_menu_layout, this);
        ButterKnife.bind(this);
        // Scrollable mode lets any number of category tabs fit, since the count comes from the
        // list passed to setPackages or setPackagez.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setListener();
        initRefreshView();

        // The hide timer restarts only when scrolling becomes idle or starts under touch; a fling
        // state does not restart it.
        if( channelsView.getLv() != null) {
            channelsView.getLv().setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    String s = String.valueOf(scrollState);
                    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {

                        delayHide();
                    }
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    private void initRefreshView() {
        LXtreamLoginEntry lXtreamEntry = AccountUtil.getLXtreamEntry();
        // The refresh button is shown only if a login entry exists and its type equals one of the
        // eight strings listed. A null entry or any other type hides it. This is checked once,
        // during init.
        if ((lXtreamEntry != null && lXtreamEntry.getType().equals("003"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("002"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("008"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("xtream"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("005"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("009"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("010"))
                || (lXtreamEntry != null && lXtreamEntry.getType().equals("007"))) {

            refreshEpg.setVisibility(VISIBLE);
        } else {
            refreshEpg.setVisibility(GONE);
        }
    }

    private boolean isHandleKeyCode(int keyCode) {
        // Six keys count as activity: the four D-pad directions, center and back. Other keys leave
        // the hide timer running.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return false;
        }
    }


    private void onKeyEvent(KeyEvent event) {
        // Runs for both ACTION_DOWN and ACTION_UP, so one press restarts the timer twice.
        if (isHandleKeyCode(event.getKeyCode())) {
            delayHide();
        }

    }


    private void setListener() {
        searchLayout.setOnSearchInput(new SearchXtreamView.OnSearchInput() {
            @Override
            public void input(String content) {

                if (leftMenuViewClick != null) {
                    leftMenuViewClick.onSearchInput(content);
                }
            }
        });


        // A focused title gets the highlight drawable, and the background is removed when focus
        // leaves. The refresh button below works the same way.
        titleLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleLayout.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground((View) titleLayout, null);
                }
            }
        });

        // The search field's container switches between two shaped drawables as the field gains
        // and loses focus.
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
                    ViewCompat.setBackground((View) refreshEpg, null);
                }
            }
        });
    }

    public void clearTabs() {
        // Removes every tab selection listener, including all those added by earlier setPackages
        // or setPackagez calls; the tabs themselves stay.
        tabLayout.clearOnTabSelectedListeners();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Called before any branch, so a key consumed below still restarts the hide timer.
        onKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Left from the search field closes the results and moves focus to refresh if visible,
            // else to the title. Left from refresh goes to the title. Both consume the key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("current leftMenuView left" + searchLayout.getSearchLayout().isFocused());
                if (searchLayout.getSearchLayout().isFocused()) {
                    clearSearch();
                    if (refreshEpg.getVisibility() == VISIBLE) {
                        refreshEpg.setFocusable(true);
                        refreshEpg.requestFocus();
                    } else if (titleLayout.getVisibility() == VISIBLE) {
                        titleLayout.setFocusable(true);
                        titleLayout.requestFocus();
                    }
                    return true;
                } else if (refreshEpg.isFocused()) {
                    titleLayout.setFocusable(true);
                    titleLayout.requestFocus();
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("current leftMenuView left" + titleLayout.isFocused());
                // Right from the title goes to refresh if visible, else to the search field if its
                // container is visible. Right from refresh goes to the search field.
                if (titleLayout.isFocused()) {

                    if (refreshEpg.getVisibility()==VISIBLE) {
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
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                L.i("current leftMenuView up" + tabLayout.isFocused());
                // Up from the tabs moves focus to the title but does not return, so
                // super.dispatchKeyEvent still gets the key.
                if (tabLayout.hasFocus()) {
                    titleLayout.setFocusable(true);
                    titleLayout.requestFocus();
                } else if (searchView.hasFocus() && searchView.getPosition() == 0) {
                    searchLayout.getSearchLayout().setFocusable(true);
                    searchLayout.getSearchLayout().requestFocus();
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back while results show closes them and puts focus on the search field.
                // Otherwise back passes through to super.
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

    public ChannelsView getChannelsView() {
        return channelsView;
    }

    public SearchXtreamView getSearchLayout() {
        return searchLayout;
    }

    public ChannelsView getSearchView() {
        return searchView;
    }

    /**
     * Both the exit icon and the back icon report onBackClick.
     */
    @OnClick(R.id.exit_icon)
    public void onClickBack() {
        if (leftMenuViewClick != null) {
            leftMenuViewClick.onBackClick();
        }
    }

    @OnClick(R.id.left_back_icon)
    public void onClickBackIcon() {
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
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending hide messages are dropped, so no message reaches a detached view; the handler
        // is kept, so delayHide schedules the hide again after reattach.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        delayHide();
        return super.onInterceptTouchEvent(ev);
    }

    public void setChanSUB(List<ChanSUB> chanSUBs) {
        channelsView.setChanSUBs(chanSUBs);

    }

    public void setLeftMenuViewClick(LeftMenuViewClick leftMenuViewClick) {
        this.leftMenuViewClick = leftMenuViewClick;
    }

    /**
     * A null or empty list returns at once and changes neither tabs nor listeners. Tabs are
     * rebuilt only when the count differs, so a list of the same size keeps the existing tabs and
     * their titles.
     */
    public void setPackages(final List<Cat> packages, final String type, final long id) {


        if (packages == null || packages.size() <= 0) {
            return;
        }
        if (tabLayout.getTabCount() != packages.size()) {//避免重复往tab里面添加
            tabLayout.removeAllTabs();
            for (Cat pkg : packages) {
                tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getTitleDate(pkg.categoryName)));
            }
        }
       // Each call adds one more listener; only clearTabs removes them.
       tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.i("current onTabSelected" + tab.getPosition());
                int position = tab.getPosition();
                // The bounds check skips tabs beyond the list passed in. Each element is cast to
                // ChannelCallback, and the list's type string is passed along with it.
                if (packages.size() > position) {
                    ChannelCallback pkg = (ChannelCallback) packages.get(position);
                    if (leftMenuViewClick != null) {
                        leftMenuViewClick.onTabSelect(pkg, type);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                L.i("current onTabUnselected" + tab.getPosition());
            }

            // Reselecting the current tab reports onTabSelect as well, so choosing it again
            // triggers the same callback as a fresh selection.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                L.i("current onTabReselected" + tab.getPosition());
                int position = tab.getPosition();
                if (packages.size() > position) {
                    ChannelCallback pkg = (ChannelCallback) packages.get(position);
                    if (leftMenuViewClick != null) {
                        leftMenuViewClick.onTabSelect(pkg, type);
                    }
                }
            }
        });

        // The selection runs on the UI thread 100 ms after this call returns, after the listener
        // above is already attached.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // For these two fixed ids the first tab is selected without a database lookup.
                if (id == 201812101633L || id == 201812111415L) {

                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab == null) {
                        return;
                    }
                    tab.select();

                } else {
                    String classify;
                    // The type picks the classify key for DBManager.getCat. Seven numeric type
                    // strings map to "200", "xtream" maps to "600", and anything else maps to "".
                    if (type.equals("003") || type.equals("008") || type.equals("005")
                            || type.equals("009") || type.equals("010") || type.equals("007") || type.equals("002")) {
                        classify = "200";
                    } else if (type.equals("xtream")) {
                        classify = "600";
                    } else {
                        classify = "";
                    }
                    Cat pkg = DBManager.getCat(id, classify);
                    // indexOf relies on Cat equality. If the looked-up Cat is not in the list, the
                    // index is -1, getTabAt returns null, and nothing is selected.
                    final int index = packages.indexOf(pkg);
                    L.i("current set select " + index + "--" + id);
                    TabLayout.Tab tab = tabLayout.getTabAt(index);
                    if (tab == null) {
                        return;
                    }

                    tab.select();
                }
            }
        }, 100);

    }

    /**
     * Same flow as setPackages but for Package lists: titles come from pkg.name, and the lookup
     * uses DBManager.getPackage with no classify key.
     */
    public void setPackagez(final List<Package> packages, final String type, final long id) {

        if (packages == null || packages.size() <= 0) {
            return;
        }

        if (tabLayout.getTabCount() != packages.size()) {//避免重复往tab里面添加
            tabLayout.removeAllTabs();
            for (Package pkg : packages) {
                tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getTitleDate(pkg.name)));
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.i("current onTabSelected" + tab.getPosition());
                int position = tab.getPosition();
                if (packages.size() > position) {
                    ChannelCallback pkg = (ChannelCallback) packages.get(position);
                    if (leftMenuViewClick != null) {
                        leftMenuViewClick.onTabSelect(pkg, type);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                L.i("current onTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                L.i("current onTabReselected" + tab.getPosition());
                int position = tab.getPosition();
                if (packages.size() > position) {
                    ChannelCallback pkg = (ChannelCallback) packages.get(position);
                    if (leftMenuViewClick != null) {
                        leftMenuViewClick.onTabSelect(pkg, type);
                    }
                }
            }
        });

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // For this fixed id the first tab is selected without a database lookup.
                if(id == 12111045L){
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab == null) {
                        return;
                    }

                    tab.select();
                }else {
                    Package pkg = DBManager.getPackage(id);
                    // If the Package is not found in the list, the index is -1 and no tab is
                    // selected.
                    final int index = packages.indexOf(pkg);
                    L.i("current set select " + index + "--" + id);
                    TabLayout.Tab tab = tabLayout.getTabAt(index);
                    if (tab == null) {
                        return;
                    }

                    tab.select();
                }

            }
        }, 100);

    }

    public void setTabLayoutFocus() {
        tabLayout.requestFocus();

    }

    /**
     * Flag 0 moves to the next tab and flag 1 to the previous one, wrapping at both ends; any
     * other flag does nothing. With 5 tabs, flag 0 from tab 4 gives 0 and flag 1 from tab 0 gives
     * 4. With no tab selected the position is -1: flag 0 gives 0, and flag 1 gives -2, which wraps
     * to count - 1. With no tabs at all, getTabAt returns null and the method returns.
     */
    public void setTabLayoutPosition(int flag) {
        int index = tabLayout.getSelectedTabPosition();
        int count = tabLayout.getTabCount();
        if (flag == 0) {
            index++;
            if (index >= count) {
                index = 0;
            }
            if (tabLayout.getTabAt(index) == null) {
                return;
            }
        } else if (flag == 1) {
            index--;
            if (index < 0) {
                index = count - 1;
            }
            if (tabLayout.getTabAt(index) == null) {
                return;
            }
        } else {
            return;
        }
        tabLayout.getTabAt(index).select();

    }


    /**
     * Showing the menu also restarts the hide timer. Any earlier search results are cleared so the
     * menu opens on the channel list.
     */
    public void setVisible() {
        setVisibility(VISIBLE);
        delayHide();
        //如果有搜索结果,隐藏搜索结果，清空输入框
        if (searchView.getVisibility() == VISIBLE) {
            searchView.setVisibility(GONE);
            searchLayout.setContent("");
        }
    }

    /**
     * onTabSelect receives the chosen Cat or Package as a ChannelCallback, together with the type
     * string given to setPackages or setPackagez.
     */
    public interface LeftMenuViewClick {
        void onSearchInput(String word);

        void onTabSelect(ChannelCallback pkg, String type);

        void onBackClick();

        void onRefreshClick();
    }
}
