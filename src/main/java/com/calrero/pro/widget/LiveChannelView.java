/*
 * A live-channel browser: a left panel lists packages or categories, and picking one loads that
 * group's channels into a second panel added to the live_layout container. The saved login server
 * type from SP decides which queries run. "0" and "1" use packages and Channel rows, "2" and "3"
 * use categories and ChanSUB rows, and "600" uses categories and Chan rows. Each DB read runs on
 * the io scheduler and delivers its result on the main thread, and the latest Disposable is kept
 * so it can be cancelled when the selection changes or the view leaves the window. The active
 * channel list is also kept so that onListUp, onListDown and onNumClick can step through it and
 * report picks to the OnChannelClick listener.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LoginTypeEntry;
import com.calrero.pro.DB.Package;
import com.calrero.pro.R;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * A LinearLayout that inflates channel_layout into itself, so the bound views below are
 * descendants of this view.
 */
public class LiveChannelView extends LinearLayout {

    /**
     * Set by ButterKnife.bind in init, so it is null until the constructor has run.
     */
    @BindView(R.id.left_channel_view)
    LeftLiveChannelView leftLiveChannelView;
    /**
     * Holds the left panel and the channel panel. dispatchKeyEvent casts child 0 to
     * LeftLiveChannelView and child 1 to ChannelsView, so the layout must keep the left panel as
     * the first child here.
     */
    @BindView(R.id.live_layout)
    LinearLayout liveChannelView;

    /**
     * Once a channel panel is built, at most one of these three lists is non-null. Each add*View
     * method sets one and nulls the other two, so onListUp, onListDown and onNumClick use the list
     * from the last panel shown.
     */
    private List<Channel> mChannels = null;
    private List<Chan> mChans = null;
    private List<ChanSUB> mChanSUBs = null;

    /**
     * Holds only the most recently started pipeline; each new load overwrites the reference.
     */
    private Disposable subscription;
    /**
     * Index in the active list of the last picked channel, or -1 before any pick. onListDown from
     * -1 gives (-1 + 1) % n = 0, the first item.
     */
    private int currentPosition = -1;

    public LiveChannelView(Context context) {
        this(context, null);
    }

    public LiveChannelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance.
     */
    public LiveChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children directly to this view;
        // ButterKnife.bind must come after, because the ids only exist once inflated.
        LayoutInflater.from(getContext()).inflate(R.layout.channel_layout, this);
        ButterKnife.bind(this);
        // Gives the left panel the fixed menu_width and full height, which leaves the rest of the
        // row to the channel panel.
        leftLiveChannelView.setLayoutParams(new LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.menu_width), ViewGroup.LayoutParams.MATCH_PARENT));

        // The listener is wired once; each event calls getData again, so a changed login type
        // takes effect on the next event.
        setLeftListener();
    }

    /**
     * Public entry that fills the left panel for the current login type. An empty or unrecognised
     * type leaves the view unchanged.
     */
    public void checkVideoType() {
        String type = getData();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("0") || type.equals("1")) {
                initPackageView();
            } else if (type.equals("2")) {
                initIudCatView();
            } else if (type.equals("3")) {
                initCatView();
            } else if (type.equals("600")) {
                initXtreamCatView();
            }
        }
    }

    // Video type of the saved login server if active; servers with a non-zero id are reported as "600".
    private String getData() {
        // Falls back to "" when nothing is stored, which makes getData return "".
        String data = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            // The stored value is parsed as a single LoginTypeEntry, so the loop below runs once.
            List<LoginTypeEntry> request = Collections.singletonList(gson.fromJson(data, LoginTypeEntry.class));
            // The one saved entry decides the type when both its state and login state are 0;
            // otherwise it falls through to "".
            for (int i = 0; i < request.size(); i++) {
                LoginTypeEntry serverEntry = request.get(i);
                if (serverEntry.getState() == 0 && serverEntry.getLoginState() == 0) {
                    // With id 0, the type comes from the text before the first "@" in the entry's
                    // type string, via getVideoType.
                    if (serverEntry.getId() == 0) {
                        return getVideoType(serverEntry.getType());
                    } else {
                        return "600";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the part before the first "@" only when there are at least two parts. For example,
     * "3@xyz" gives "3", while "3" gives "". "3@" also gives "", because String.split drops
     * trailing empty strings and leaves one part.
     */
    public String getVideoType(String data) {

        if (!TextUtils.isEmpty(data)) {
            String[] temp = data.split("@");
            if (temp.length >= 2) {
                return temp[0];
            }
        }

        return "";
    }

    /**
     * Same parsing as getVideoType(String), applied to the value stored under "video login type
     * code".
     */
    public String getVideoType() {
        String data = SP.get("video login type code");

        if (!TextUtils.isEmpty(data)) {
            String[] temp = data.split("@");
            if (temp.length >= 2) {
                return temp[0];
            }
        }

        return "";
    }

    /**
     * Routes left-panel events to the loader that matches the current login type.
     */
    private void setLeftListener() {
        leftLiveChannelView.setLeftViewListener(new LeftLiveChannelView.LeftViewListener() {
            @Override
            public void onSearchEnter(String charSequence) {
                String type = getData();
                if (!TextUtils.isEmpty(type)) {
                    L.i("current search :" + charSequence);
                    if (type.equals("0") || type.equals("1")) {
                        // A search needs at least two characters; shorter input is ignored and the
                        // current panel stays.
                        if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 1) {
                            initSearchChannelView(charSequence);
                        }
                    } else if (type.equals("2") || type.equals("3")) {
                        if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 1) {
                            initSearchChanSUBView(charSequence);
                        }
                    } else if (type.equals("600")) {
                        if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 1) {
                            initSearchChanView(charSequence);
                        }
                    }

                }
            }

            @Override
            public void onSearchFocus() {
                // Focusing the search box drops the channel panel and cancels any load still in
                // flight.
                onItemChangeDealBeforView();
            }

            @Override
            public void onItemChange(int position) {
                L.i("onItemSelect :" + position);
                onItemChangeDealBeforView();
                String type = getData();
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("0") || type.equals("1")) {
                        initCurrentChannelView(position);
                    } else if (type.equals("2") || type.equals("3")) {
                        initCurrentChanSUBView(position);
                    } else if (type.equals("600")) {
                        initCurrentChanView(position);
                    }
                }
            }

            @Override
            public void onItemClick(int position) {
                onItemChangeDealBeforView();
                String type = getData();
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("0") || type.equals("1")) {
                        initCurrentChannelView(position);
                    } else if (type.equals("2") || type.equals("3")) {
                        initCurrentChanSUBView(position);
                    } else if (type.equals("600")) {
                        initCurrentChanView(position);
                    }
                }
            }
        });
    }

    /**
     * Keeps child 0 (the left panel) and removes everything after it. Removal runs from the end,
     * so earlier indexes do not shift; with 3 children it removes index 2, then index 1. Disposing
     * afterwards stops a pending load from adding a panel once the clear is done.
     */
    private void onItemChangeDealBeforView() {
        int childCount = liveChannelView.getChildCount();
        if (childCount >= 2) {
            for (int i = childCount - 1; i > 0; i--) {
                liveChannelView.removeViewAt(i);
            }
        }

        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Loads packages on the io thread, then on the main thread fills the left panel, moves it to
     * the package that holds the last watched channel, and gives it focus.
     */
    private void initPackageView() {
        subscription = Observable.just("1")
                .flatMap(new Function<String, Observable<List<Package>>>() {
                    @Override
                    public Observable<List<Package>> apply(String s) throws Exception {
                        return Observable.just(DBManager.getQhdAllPackages(s));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Package>>() {
                    @Override
                    public void accept(List<Package> packages) throws Exception {
                        leftLiveChannelView.setData(packages);
                        int location = locationPackage(packages);
                        leftLiveChannelView.pkgView.setPosition(location);
                        leftLiveChannelView.pkgView.getFocus();
                    }
                }, errorLogger);
    }

    private void initIudCatView() {
        // The result goes through locationCatIUD, which finds the last channel as a Chan and
        // matches its catId against the category ids.
        subscription = Observable.just(Long.valueOf(300L))
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getCats(aLong));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(List<Cat> categories) throws Exception {
                        leftLiveChannelView.setCatData(categories);
                        int location = locationCatIUD(categories);
                        leftLiveChannelView.pkgView.setPosition(location);
                        leftLiveChannelView.pkgView.getFocus();
                    }
                }, errorLogger);
    }

    private void initCatView() {
        // Same flow as initIudCatView, but the start position comes from the last channel looked
        // up as a ChanSUB.
        subscription = Observable.just(Long.valueOf(200L))
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getCats(aLong));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(List<Cat> categories) throws Exception {
                        leftLiveChannelView.setCatData(categories);
                        int location = locationCatSUB(categories);
                        leftLiveChannelView.pkgView.setPosition(location);
                        leftLiveChannelView.pkgView.getFocus();
                    }
                }, errorLogger);
    }

    /**
     * Public, so the "600" category list can be reloaded from outside, not only through
     * checkVideoType.
     */
    public void initXtreamCatView() {
        subscription = Observable.just(Long.valueOf(600L))
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getCats(aLong));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(List<Cat> categories) throws Exception {
                        leftLiveChannelView.setCatData(categories);
                        int location = locationCatIUD(categories);
                        leftLiveChannelView.pkgView.setPosition(location);
                        leftLiveChannelView.pkgView.getFocus();
                    }
                }, errorLogger);
    }

    private void initCurrentChannelView(int position) {
        List<Package> lists = leftLiveChannelView.getPackages();
        // A null list, or a position at or past the end, loads nothing and leaves the panel area
        // empty after the caller's clear.
        if (lists != null && lists.size() > position) {
            addChannelsData(lists.get(position).getId());
        }
    }

    /**
     * Appends a new channel panel without clearing; the onItemChange and onItemClick paths clear
     * before calling this.
     */
    private void addChannelsData(Long packId) {
        subscription = Observable.just(packId)
                .flatMap(new Function<Long, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getQhdChannels(aLong));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(List<Channel> channels) throws Exception {
                        addChannelView(channels, false);
                    }
                }, errorLogger);
    }

    /**
     * Maps the selected category row to its category id and loads ChanSUB rows for it.
     */
    private void initCurrentChanSUBView(int position) {
        List<Cat> lists = leftLiveChannelView.getCats();
        if (lists != null && lists.size() > position) {
            addChanSUBsData(lists.get(position).getCategoryId());
        }
    }

    private void addChanSUBsData(Long catId) {
        subscription = Observable.just(catId)
                .flatMap(new Function<Long, Observable<List<ChanSUB>>>() {
                    @Override
                    public Observable<List<ChanSUB>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getChanSUBs(aLong));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChanSUB>>() {
                    @Override
                    public void accept(List<ChanSUB> chanSUBList) throws Exception {
                        addChanViewSUB(chanSUBList, false);
                    }
                }, errorLogger);
    }

    /**
     * Maps the selected category row to its category id and loads Chan rows for it.
     */
    private void initCurrentChanView(int position) {
        List<Cat> lists = leftLiveChannelView.getCats();
        if (lists != null && lists.size() > position) {
            addChansData(lists.get(position).getCategoryId());
        }
    }

    private void addChansData(Long catId) {
        subscription = Observable.just(catId)
                .flatMap(new Function<Long, Observable<List<Chan>>>() {
                    @Override
                    public Observable<List<Chan>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getChans(aLong));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Chan>>() {
                    @Override
                    public void accept(List<Chan> chans) throws Exception {
                        addChanView(chans, false);
                    }
                }, errorLogger);
    }

    /**
     * The old panel stays on screen until results arrive, then it is cleared just before the new
     * one is added. Passing true skips restoring the last channel's position and focus.
     */
    private void initSearchChannelView(String text) {
        subscription = Observable.just(text)
                .flatMap(new Function<String, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> apply(String s) throws Exception {
                        return Observable.just(DBManager.searchChannels(s));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(List<Channel> channels) throws Exception {
                        onItemChangeDealBeforView();
                        addChannelView(channels, true);
                    }
                }, errorLogger);
    }

    /**
     * ChanSUB search; it clears and replaces the panel the same way as initSearchChannelView.
     */
    private void initSearchChanSUBView(String text) {
        subscription = Observable.just(text)
                .flatMap(new Function<String, Observable<List<ChanSUB>>>() {
                    @Override
                    public Observable<List<ChanSUB>> apply(String s) throws Exception {
                        return Observable.just(DBManager.searchChanSUBs(s));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChanSUB>>() {
                    @Override
                    public void accept(List<ChanSUB> chanSUBList) throws Exception {
                        onItemChangeDealBeforView();
                        addChanViewSUB(chanSUBList, true);
                    }
                }, errorLogger);
    }

    /**
     * Chan search; it clears and replaces the panel the same way as initSearchChannelView.
     */
    private void initSearchChanView(String text) {
        subscription = Observable.just(text)
                .flatMap(new Function<String, Observable<List<Chan>>>() {
                    @Override
                    public Observable<List<Chan>> apply(String s) throws Exception {
                        return Observable.just(DBManager.searchChans(s));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Chan>>() {
                    @Override
                    public void accept(List<Chan> chans) throws Exception {
                        onItemChangeDealBeforView();
                        addChanView(chans, true);
                    }
                }, errorLogger);
    }

    /**
     * Returns the index of the package that holds the last watched channel. For example, if that
     * channel's packId is 12 and the package ids are [5, 12, 9], the result is 1. It returns -1
     * when no title is saved, the title is not in the DB, or no package matches.
     */
    private int locationPackage(List<Package> lists) {
        String title = SP.get("last_channel");
        if (!TextUtils.isEmpty(title)) {
            Channel channel = DBManager.getChannel(title);
            if (channel != null) {
                long packId = DBManager.getChannel(title).getPackId();
                for (int i = 0; i < lists.size(); i++) {
                    if (packId == lists.get(i).getId().longValue()) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Same search as locationPackage, but it looks the title up as a Chan and compares its catId
     * with each category id.
     */
    private int locationCatIUD(List<Cat> lists) {
        String title = SP.get("last_channel");
        if (!TextUtils.isEmpty(title)) {
            Chan chan = DBManager.getChan(title);
            if (chan != null) {
                long catId = DBManager.getChan(title).getCatId();
                for (int i = 0; i < lists.size(); i++) {
                    if (catId == lists.get(i).getCategoryId().longValue()) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Same search as locationPackage, but it looks the title up as a ChanSUB and compares its
     * catId with each category id.
     */
    private int locationCatSUB(List<Cat> lists) {
        String title = SP.get("last_channel");
        if (!TextUtils.isEmpty(title)) {
            ChanSUB chanSUB = DBManager.getChanSUB(title);
            if (chanSUB != null) {
                long catId = DBManager.getChanSUB(title).getCatId();
                for (int i = 0; i < lists.size(); i++) {
                    if (catId == lists.get(i).getCategoryId().longValue()) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Shared error handler for every pipeline. It only logs, so a failed load leaves the panels as
     * they were. Being a field initializer, it is set before the constructor body runs, so it
     * exists before any subscribe.
     */
    Consumer<Throwable> errorLogger = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.i(throwable.toString());
        }
    };

    /**
     * Builds a fresh ChannelsView for each call and appends it after the left panel. The list is
     * captured final, so click positions index the same list this panel shows.
     */
    private void addChanView(final List<Chan> chans, boolean isSearch) {
        mChans = chans;
        mChannels = null;
        mChanSUBs = null;
        ChannelsView channelsView = new ChannelsView(getContext());
        channelsView.setChans(chans);

        int location = locationChan(chans);
        // Preselects and focuses the last watched channel only for normal browsing; search results
        // open without a preselected row.
        if (location != -1 && !isSearch) {
            channelsView.setPosition(location);
            channelsView.getCircleFocus();
        }

        liveChannelView.addView(channelsView);

        channelsView.setOnAction(new ChannelsView.OnAction() {
            @Override
            public void onItemClick(int position) {
                // Recording the clicked index lets onListUp and onListDown continue from this
                // channel.
                currentPosition = position;
                if (channelClick != null) {
                    channelClick.onClick(chans.get(position));
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // A long click reports the channel but does not change currentPosition.
                if (channelClick != null) {
                    channelClick.onLongClick(chans.get(position));
                }
            }

            @Override
            public void onLeftEvent() {
            }

            @Override
            public void onRightEvent() {
            }

            @Override
            public void onItemSelected(int position) {

            }
        });
    }

    /**
     * Channel, Chan and ChanSUB are all passed to these methods, so each must be a
     * ChannelCallback.
     */
    public interface OnChannelClick {
        void onClick(ChannelCallback channel);

        void onLongClick(ChannelCallback channel);
    }

    /**
     * Null until setOnChannelClick is called; onListUp, onListDown and onNumClick return early
     * while it is null.
     */
    private OnChannelClick channelClick;

    public void setOnChannelClick(OnChannelClick channelClick) {
        this.channelClick = channelClick;
    }


    /**
     * Returns the first Chan whose title equals the saved last channel exactly, or -1 if there is
     * none.
     */
    private int locationChan(List<Chan> lists) {
        String title = SP.get("last_channel");
        if (!TextUtils.isEmpty(title)) {
            for (int i = 0; i < lists.size(); i++) {
                if (title.equals(lists.get(i).getChannelTitle())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * The ChanSUB version of addChanView: it sets mChanSUBs, nulls the other two lists, and wires
     * the same click reporting.
     */
    private void addChanViewSUB(final List<ChanSUB> chans, boolean isSearch) {
        mChanSUBs = chans;
        mChans = null;
        mChannels = null;
        ChannelsView channelsView = new ChannelsView(getContext());
        channelsView.setChanSUBs(chans);

        int location = locationChanSUB(chans);
        if (location != -1 && !isSearch) {
            channelsView.setPosition(location);
            channelsView.getCircleFocus();
        }

        liveChannelView.addView(channelsView);

        channelsView.setOnAction(new ChannelsView.OnAction() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                if (channelClick != null) {
                    channelClick.onClick(chans.get(position));
                }
            }

            @Override
            public void onItemLongClick(int position) {
                if (channelClick != null) {
                    channelClick.onLongClick(chans.get(position));
                }
            }

            @Override
            public void onLeftEvent() {
            }

            @Override
            public void onRightEvent() {
            }

            @Override
            public void onItemSelected(int position) {

            }
        });
    }

    /**
     * Returns the first ChanSUB whose title equals the saved last channel exactly, or -1 if there
     * is none.
     */
    private int locationChanSUB(List<ChanSUB> lists) {
        String title = SP.get("last_channel");
        if (!TextUtils.isEmpty(title)) {
            for (int i = 0; i < lists.size(); i++) {
                if (title.equals(lists.get(i).getChannelTitle())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * The Channel version of addChanView; it serves package-based login types "0" and "1".
     */
    private void addChannelView(final List<Channel> channels, boolean isSearch) {
        mChannels = channels;
        mChans = null;
        mChanSUBs = null;
        ChannelsView channelsView = new ChannelsView(getContext());
        channelsView.setChannel(channels);

        int location = locationChannel(channels);
        if (location != -1 && !isSearch) {
            channelsView.setPosition(location);
            channelsView.getCircleFocus();
        }

        liveChannelView.addView(channelsView);

        channelsView.setOnAction(new ChannelsView.OnAction() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                if (channelClick != null) {
                    channelClick.onClick(channels.get(position));
                }
            }

            @Override
            public void onItemLongClick(int position) {
                if (channelClick != null) {
                    channelClick.onLongClick(channels.get(position));
                }
            }

            @Override
            public void onLeftEvent() {
            }

            @Override
            public void onRightEvent() {
            }

            @Override
            public void onItemSelected(int position) {

            }
        });
    }

    private int locationChannel(List<Channel> lists) {
        String title = SP.get("last_channel");
        if (!TextUtils.isEmpty(title)) {
            for (int i = 0; i < lists.size(); i++) {
                // Channel rows are matched through their public name field rather than a title
                // getter.
                if (title.equals(lists.get(i).name)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public LinearLayout getParentView() {
        return liveChannelView;
    }

    /**
     * Moves focus between the left panel and the channel panel on left and right presses. Which
     * direction moves toward which panel depends on CountryUitl.isAr.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("liveChannelView left");
                // When CountryUitl.isAr is true, LEFT moves from the channel list back to the left
                // panel. Otherwise, LEFT moves from the left panel into the channel list. The
                // RIGHT branch below mirrors this.
                if (CountryUitl.isAr(getContext())) {
                    int count = liveChannelView.getChildCount();
                    if (leftLiveChannelView.searchET.isFocused()) {
                        // The search box still gets the key through super, so its cursor can move,
                        // but the event is consumed by the return below.
                        super.dispatchKeyEvent(event);
                    } else {
                        if (count > 1 && ((ChannelsView) liveChannelView.getChildAt(1)).listView.isFocused()) {
                            LeftLiveChannelView leftLiveChannelViewTemp = (LeftLiveChannelView) liveChannelView.getChildAt(0);

                            // A package-list position of -1 means no row is selected, so focus
                            // goes to the search box instead.
                            if (leftLiveChannelViewTemp.pkgView.getPosition() == -1) {
                                leftLiveChannelViewTemp.getSearchFocus();
                            } else {
                                leftLiveChannelViewTemp.pkgView.resumeFocus();
                            }
                        }
                    }
                    return true;
                } else {
                    if (leftLiveChannelView.pkgView.listView.isFocused() || leftLiveChannelView.searchET.isFocused()) {
                        int count = liveChannelView.getChildCount();
                        L.i("liveChannelView isFocused count " + count);
                        if (count > 1) {
                            ChannelsView channelsViewTemp = (ChannelsView) liveChannelView.getChildAt(1);

                            // An empty channel panel gets no focus, yet the key is still consumed,
                            // so focus stays in the left panel rather than leaving the view.
                            if (channelsViewTemp.hasData()) {
                                channelsViewTemp.getCircleFocus();
                            }
                        }
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("liveChannelView right");
                if (!CountryUitl.isAr(getContext())) {
                    int count = liveChannelView.getChildCount();
                    if (leftLiveChannelView.searchET.isFocused()) {
                        super.dispatchKeyEvent(event);
                    } else {
                        if (count > 1 && ((ChannelsView) liveChannelView.getChildAt(1)).listView.isFocused()) {
                            LeftLiveChannelView leftLiveChannelViewTemp = (LeftLiveChannelView) liveChannelView.getChildAt(0);

                            if (leftLiveChannelViewTemp.pkgView.getPosition() == -1) {
                                leftLiveChannelViewTemp.getSearchFocus();
                            } else {
                                leftLiveChannelViewTemp.pkgView.resumeFocus();
                            }
                        }
                    }
                    return true;
                } else {
                    if (leftLiveChannelView.pkgView.listView.isFocused() || leftLiveChannelView.searchET.isFocused()) {
                        int count = liveChannelView.getChildCount();
                        L.i("liveChannelView isFocused count " + count);
                        if (count > 1) {
                            ChannelsView channelsViewTemp = (ChannelsView) liveChannelView.getChildAt(1);

                            if (channelsViewTemp.hasData()) {
                                channelsViewTemp.getCircleFocus();
                            }
                        }
                        return true;
                    }
                }
            }
        }

        // Key-up events, other keys, and left or right presses that match no branch above go to
        // normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Uses the same rule as the key handling: search box when no package row is selected,
     * otherwise the package list.
     */
    public void getLeftViewFocus() {
        if (leftLiveChannelView.pkgView.getPosition() == -1) {
            leftLiveChannelView.resumeSearchFocus();
        } else {
            leftLiveChannelView.pkgView.getFocus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels a load still in flight so its result never touches views that have left the
        // window.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Steps back one entry with wrap-around and plays it. For example, with size 5 and current 0,
     * (0 - 1 + 5) % 5 = 4, the last entry. Adding the size first keeps the value non-negative,
     * because Java's % keeps the sign of the left operand.
     */
    public void onListUp() {
        if (mChannels != null && mChannels.size() > 0) {
            if (channelClick == null) return;
            currentPosition = (currentPosition - 1 + mChannels.size()) % mChannels.size();
            channelClick.onClick(mChannels.get(currentPosition));
        } else if (mChans != null && mChans.size() > 0) {
            if (channelClick == null) return;
            currentPosition = (currentPosition - 1 + mChans.size()) % mChans.size();
            channelClick.onClick(mChans.get(currentPosition));
        } else if (mChanSUBs != null && mChanSUBs.size() > 0) {
            if (channelClick == null) return;
            currentPosition = (currentPosition - 1 + mChanSUBs.size()) % mChanSUBs.size();
            channelClick.onClick(mChanSUBs.get(currentPosition));
        }
    }


    /**
     * Steps forward one entry with wrap-around. For example, with size 5 and current 4, (4 + 1) %
     * 5 = 0.
     */
    public void onListDown() {
        if (mChannels != null && mChannels.size() > 0) {
            if (channelClick == null) return;
            currentPosition = (currentPosition + 1) % mChannels.size();
            channelClick.onClick(mChannels.get(currentPosition));
        } else if (mChans != null && mChans.size() > 0) {
            if (channelClick == null) return;
            currentPosition = (currentPosition + 1) % mChans.size();
            channelClick.onClick(mChans.get(currentPosition));
        } else if (mChanSUBs != null && mChanSUBs.size() > 0) {
            if (channelClick == null) return;
            currentPosition = (currentPosition + 1) % mChanSUBs.size();
            channelClick.onClick(mChanSUBs.get(currentPosition));
        }
    }

    /**
     * num is 1-based: num 3 plays index 2 and becomes currentPosition. Only the active list is
     * non-null, so a num larger than its size does nothing.
     */
    public void onNumClick(int num) {
        if (mChannels != null && mChannels.size() > 0 && mChannels.size() >= num) {
            if (channelClick == null) return;
            currentPosition = num - 1;
            channelClick.onClick(mChannels.get(num - 1));
        } else if (mChans != null && mChans.size() > 0 && mChans.size() >= num) {
            if (channelClick == null) return;
            currentPosition = num - 1;
            channelClick.onClick(mChans.get(num - 1));
        } else if (mChanSUBs != null && mChanSUBs.size() > 0 && mChanSUBs.size() >= num) {
            if (channelClick == null) return;
            currentPosition = num - 1;
            channelClick.onClick(mChanSUBs.get(num - 1));
        }
    }

    /**
     * Refreshes the channel panel at index 1 in place; nothing happens while only the left panel
     * is shown.
     */
    public void updateRightList() {
        int count = liveChannelView.getChildCount();
        L.i("liveChannelView isFocused count " + count);
        if (count > 1) {
            ((ChannelsView) liveChannelView.getChildAt(1)).updateView();
        }
    }
}
