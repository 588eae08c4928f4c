/*
 * Builds a title bar from title_bar_layout: a title text, a search box, a scrollable tab strip, a
 * grid and a search result list. init inflates the layout, binds the fields and wires the focus
 * and search listeners. A single TitleBarViewClick set by the host receives back clicks, search
 * input and tab choices. setPackages and setPremimPackages rebuild the tabs from a list of
 * ChannelCallback items, then select the tab matching a category after a delay, which fires the
 * tab listener and reports that item. dispatchKeyEvent moves focus between the parts on D-pad keys
 * and closes the search list on Back.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.CatIUD;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.PremimMovBean.B_mov;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.R;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TitleBarView extends FrameLayout {

    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.search_layout)
    SearchXtreamView searchLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.film_grid_layout)
    VodGridView vodGridView;
    @BindView(R.id.search_view_list)
    VodChannelsView searchList;
    /**
     * Host callback. Every use checks it for null, so clicks, input and tab choices that happen
     * before setLeftMenuViewClick are dropped.
     */
    private TitleBarViewClick leftMenuViewClick;


    public TitleBarView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init runs exactly once per instance whichever
     * constructor is used.
     */
    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides the result list and empties the search box. It is called on Left from the search box
     * and on Back while results are visible.
     */
    private void clearSearch() {
        searchList.setVisibility(View.GONE);
        searchLayout.setContent("");
    }

    /**
     * Maps a position to a child: 0 is the title, 1 the search box, 2 the tab strip and 3 the
     * grid; any other value does nothing. Each branch makes the view focusable first, since
     * requestFocus does not move focus to a view that is not focusable.
     */
    private void getFocus(int pos) {
        if (pos == 0) {
            titleLayout.setFocusable(true);
            titleLayout.requestFocus();
        } else if (pos == 1) {
            searchLayout.getSearchLayout().setFocusable(true);
            searchLayout.getSearchLayout().requestFocus();
        } else if (pos == 2) {
            tabLayout.setFocusable(true);
            tabLayout.requestFocus();
        } else if (pos == 3) {
            vodGridView.setFocusable(true);
            vodGridView.requestFocus();
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        // Binding must follow inflation because the ids are looked up among the children just
        // added. setListener then relies on the bound fields, so it must come last.
        ButterKnife.bind(this);
        // Lets the strip scroll sideways instead of squeezing every tab into its width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setListener();
    }

    private void setListener() {
        // Passes each search text straight to the host; nothing is stored here.
        searchLayout.setOnSearchInput(new SearchXtreamView.OnSearchInput() {
            @Override
            public void input(String content) {
                if (leftMenuViewClick != null) {
                    leftMenuViewClick.onSearchInput(content);
                }
            }
        });
        searchLayout.getSearchLayout().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps between two drawables so the box looks different while its inner search
                // view holds focus.
                searchLayout.setBackgroundResource(hasFocus ? R.drawable.search_shape_select_nomal : R.drawable.search_shape_select);
            }
        });

        // The title is highlighted only while it has focus; when it loses focus the background is
        // removed entirely.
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
    }

    /**
     * Only ACTION_DOWN events are examined. Returning true consumes the key, so super never runs
     * its default focus handling for it. Any other key, or a state not matched here, falls through
     * to super.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("current film Activity left");
                // Left leaves the search box only when it holds focus; the search is also cleared,
                // so no stale results stay visible.
                if (searchLayout.hasFocus()) {
                    clearSearch();
                    getFocus(0);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("current film Activity right" + titleLayout.isFocused());
                // Right from the focused title jumps to the search box instead of relying on
                // default focus search.
                if (titleLayout.isFocused()) {
                    getFocus(1);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                L.i("current film Activity up");
                if (tabLayout.hasFocus()) {
                    getFocus(0);
                    return true;
                } else if (searchList.hasFocus()) {
                    // Up leaves the result list only when its focus position is 0, sending focus
                    // back to the search box. Otherwise the list handles Up itself.
                    if (searchList.getmFocusPos() == 0) {
                        getFocus(1);
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                L.i("current film Activity down");
                if (tabLayout.hasFocus()) {
                    // Down from the tab strip goes through the grid's own getFocus method rather
                    // than getFocus(3).
                    vodGridView.getFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back first closes an open result list and returns focus to the search box. Back
                // reaches super only when the list is not visible.
                if (searchList.getVisibility() == View.VISIBLE) {
                    //退出搜索
                    clearSearch();
                    getFocus(1);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public VodChannelsView getSearchList() {
        return searchList;
    }

    public VodGridView getVodView() {
        return vodGridView;
    }

    /**
     * The title text and the back icon both end in onBackClick.
     */
    @OnClick(R.id.title_layout)
    public void onClickBack() {
        if (leftMenuViewClick != null) {
            leftMenuViewClick.onBackClick();
        }
    }

    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        if (leftMenuViewClick != null) {
            leftMenuViewClick.onBackClick();
        }
    }

    public void setLeftMenuViewClick(TitleBarViewClick leftMenuViewClick) {
        this.leftMenuViewClick = leftMenuViewClick;
    }


    /**
     * Replaces all tabs with one per item and reports the chosen item with type through
     * onTabSelect. An empty or null list leaves the strip with no tabs and no listener. For
     * example, if the item at index 2 has id 7 and categoryId is 7, tab 2 is selected 200 ms later
     * and the host receives that item.
     */
    public void setPackages(final List<ChannelCallback> packages, final String type,
                            long categoryId) {
        this.tabLayout.clearOnTabSelectedListeners();
        this.tabLayout.removeAllTabs();
        if (packages != null && packages.size() > 0) {
            // Defaults to 0 when no item matches. If several items match, the last one wins.
            int curPosition = 0;
            for (int i = 0; i < packages.size(); i++) {
                ChannelCallback channelCallback = packages.get(i);
                // Each supported type supplies its own id field and name. An item of any other
                // type gets no tab.
                if (channelCallback instanceof com.calrero.pro.DB.Package) {
                    com.calrero.pro.DB.Package packageTab = (com.calrero.pro.DB.Package) channelCallback;
                    if (packageTab.id == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(
                            this.tabLayout.newTab().setText(StringUtils.getTitleDate(packageTab.name)));
                } else if (channelCallback instanceof Cat) {
                    Cat categoryTab = (Cat) channelCallback;
                    if (categoryTab.categoryId == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(this.tabLayout.newTab()
                            .setText(StringUtils.getTitleDate(categoryTab.categoryName)));
                } else if (channelCallback instanceof CatIUD) {
                    CatIUD categoryTab = (CatIUD) channelCallback;
                    if (categoryTab.categoryId == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(this.tabLayout.newTab()
                            .setText(StringUtils.getTitleDate(categoryTab.categoryName)));
                }else if (channelCallback instanceof B_mov) {
                    B_mov categoryTab = (B_mov) channelCallback;
                    if (categoryTab.getId() == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(this.tabLayout.newTab()
                            .setText(StringUtils.getTitleDate(categoryTab.getName())));
                }
            }
            // Earlier listeners are cleared at the start of each call, so only this listener,
            // holding the current list, fires on later selections.
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    L.i("current onTabSelected" + tab.getPosition());
                    int position = tab.getPosition();
                    // Checks the bounds so that a tab position with no list entry is ignored.
                    if (packages.size() > position) {
                        ChannelCallback channelCallback = packages.get(position);
                        if (leftMenuViewClick != null) {
                            leftMenuViewClick.onTabSelect(channelCallback, type);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    L.i("current onTabUnselected" + tab.getPosition());
                }

                // The first tab added to an empty strip is selected at once, before the listener
                // exists. When curPosition is 0, the delayed select therefore hits an already
                // selected tab and arrives here, so this method reports the item just as
                // onTabSelected does.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    L.i(
                            "current onTabReselected: " + packages.size() + " > " + tab.getPosition());
                    int position = tab.getPosition();
                    if (packages.size() > position) {
                        ChannelCallback channelCallback = packages.get(position);
                        if (leftMenuViewClick != null) {
                            leftMenuViewClick.onTabSelect(channelCallback, type);
                        }
                    }
                }
            });


            // The Runnable needs a final copy. The null check skips the selection if no tab exists
            // at that index when the Runnable runs.
            final int finalCurPosition = curPosition;
            // Runs on the view's message queue 200 ms after this call returns, not during it.
            this.tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout.getTabAt(finalCurPosition) != null) {
                        tabLayout.getTabAt(finalCurPosition).select();
                    }
                }
            }, 200);
        }
    }

    /**
     * Works like setPackages, except that B_ser items are accepted in place of B_mov and are
     * matched by getId.
     */
    public void setPremimPackages(final List<ChannelCallback> packages, final String type,
                            long categoryId) {
        this.tabLayout.clearOnTabSelectedListeners();
        this.tabLayout.removeAllTabs();
        if (packages != null && packages.size() > 0) {
            int curPosition = 0;
            for (int i = 0; i < packages.size(); i++) {
                ChannelCallback channelCallback = packages.get(i);
                if (channelCallback instanceof com.calrero.pro.DB.Package) {
                    com.calrero.pro.DB.Package packageTab = (com.calrero.pro.DB.Package) channelCallback;
                    if (packageTab.id == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(
                            this.tabLayout.newTab().setText(StringUtils.getTitleDate(packageTab.name)));
                } else if (channelCallback instanceof Cat) {
                    Cat categoryTab = (Cat) channelCallback;
                    if (categoryTab.categoryId == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(this.tabLayout.newTab()
                            .setText(StringUtils.getTitleDate(categoryTab.categoryName)));
                } else if (channelCallback instanceof CatIUD) {
                    CatIUD categoryTab = (CatIUD) channelCallback;
                    if (categoryTab.categoryId == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(this.tabLayout.newTab()
                            .setText(StringUtils.getTitleDate(categoryTab.categoryName)));
                }else if (channelCallback instanceof B_ser) {
                    B_ser categoryTab = (B_ser) channelCallback;
                    if (categoryTab.getId() == categoryId) {
                        curPosition = i;
                    }
                    this.tabLayout.addTab(this.tabLayout.newTab()
                            .setText(StringUtils.getTitleDate(categoryTab.getName())));
                }
            }
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    L.i("current onTabSelected" + tab.getPosition());
                    int position = tab.getPosition();
                    if (packages.size() > position) {
                        ChannelCallback channelCallback = packages.get(position);
                        if (leftMenuViewClick != null) {
                            leftMenuViewClick.onTabSelect(channelCallback, type);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    L.i("current onTabUnselected" + tab.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    L.i(
                            "current onTabReselected: " + packages.size() + " > " + tab.getPosition());
                    int position = tab.getPosition();
                    if (packages.size() > position) {
                        ChannelCallback channelCallback = packages.get(position);
                        if (leftMenuViewClick != null) {
                            leftMenuViewClick.onTabSelect(channelCallback, type);
                        }
                    }
                }
            });


            // Same delayed selection as in setPackages. With curPosition 0 it again arrives
            // through onTabReselected.
            final int finalCurPosition = curPosition;
            this.tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout.getTabAt(finalCurPosition) != null) {
                        tabLayout.getTabAt(finalCurPosition).select();
                    }
                }
            }, 200);
        }
    }


    public void setSearchContent(String content) {
        searchLayout.setContent("");
    }

    public void setTitle(String title) {
        // The text is passed through StringUtils.getTitleDate before it is shown.
        titleLayout.setText(StringUtils.getTitleDate(title));
    }

    /**
     * Implemented by the host. onTabSelect receives the list item behind the chosen tab together
     * with the type string given to setPackages or setPremimPackages.
     */
    public interface TitleBarViewClick {

        void onBackClick();

        void onTabSelect(ChannelCallback t, String type);

        void onSearchInput(String content);
    }
}
