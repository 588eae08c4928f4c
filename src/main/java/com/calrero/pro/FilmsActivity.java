/*
 * Shows a film catalogue whose category tabs, grid and search results come from the local database
 * or, for some login types, from paged network downloads. It reads the login entry stored as JSON
 * under "login server type select" and routes by its type code to the matching loader. Each tab
 * selection refills the grid and rebinds a click handler that opens FilmDetailActivity with the
 * chosen item as the "vod channel parcelable" extra. The two Disposable fields, the
 * pageNum/pageCount pair and the static AnimationDrawable are shared across these flows. Loading
 * starts on the first window focus after onCreate, not in onCreate itself.
 */
package com.calrero.pro;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.CatIUD;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PackageFilm;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimMovBean.B_mov;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChanX;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.DB.VodChans;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.TitleBarView;
import com.calrero.pro.widget.VodChannelsView;
import com.calrero.pro.widget.VodGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Every handler here dereferences titleBarView. Nothing may run before ButterKnife.bind in
 * onCreate, which is why init waits for onWindowFocusChanged.
 */
public class FilmsActivity extends BaseActivity {

    /**
     * This bound view hosts the tab strip, the search result list and the VOD grid with its
     * refresh layout and loading overlay. All UI updates in this class go through it.
     */
    @BindView(R.id.film_layout_vod)
    TitleBarView titleBarView;

    /**
     * Set in onCreate and cleared by the first focus gain, so init runs once per creation even
     * though window focus changes many times.
     */
    private boolean isCreate = false;
    /**
     * Holds the latest local query or search pipeline. Each new search or package load reassigns
     * it, and onDestroy disposes only the reference held at that moment.
     */
    private Disposable subscription;
    /**
     * Holds the latest network download. It is disposed on tab switches for the paged and "xtream"
     * codes, and again in onDestroy.
     */
    private Disposable mSubscription;
    /**
     * This static field is shared by every instance. showLoading fetches it lazily from the
     * download icon's background, and hideLoading and errorLoading null it, so the next
     * showLoading reads the background again.
     */
    private static AnimationDrawable animationDrawable;

    /**
     * pageNum is the next 1-based page to request. For example, after page 1 succeeds with
     * totalpage "3", pageNum becomes 2 and pages 2 and 3 may still load.
     */
    int pageNum = 1;
    /**
     * pageCount is the server's totalpage. Loading more is allowed while pageNum <= pageCount;
     * after page 3 of 3, pageNum is 4 and load-more only shows a toast.
     */
    int pageCount = 1;

    /**
     * This shared error handler for the local pipelines only logs. A failed query therefore leaves
     * the tabs and search list exactly as they were.
     */
    Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.i(throwable.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_films);
        ButterKnife.bind(this);

        // Arms the one-time init call in onWindowFocusChanged.
        isCreate = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg = "requestCode = " + requestCode + " resultCode = " + resultCode;
        // Request code 2 is the one checkEnterCode uses to start RequestNewVodActivity for the
        // "011"/"001" types. On return, premium tabs are loaded for the saved entry's type
        // whatever the resultCode is.
        if (requestCode == 2) {
            getPremimPackageData(AccountUtil.getLXtreamEntry().getType(), 0);
        }
    }

    /**
     * Parses the saved login entry and picks the first loader. "xtream" loads CatIUD tabs, and any
     * other type needs a non-empty code before checkEnterCode dispatches it. An empty preference,
     * an unparsable result or a null type loads nothing.
     */
    private void init() {
        titleBarView.setTitle(getString(R.string.vod_film));

        setClickListener();

        String type = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(type)) {
            Type resultType = new TypeToken<LXtreamLoginEntry>() {}.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(type, resultType);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) {
                    getXtreamVodChanData(entry, 0);
                } else {
                    if (!TextUtils.isEmpty(entry.getCode())) {
                        checkEnterCode(entry);
                    }
                }
            }
        }
    }

    /**
     * Installs the single title-bar callback that handles back, search input and tab selection. It
     * is called once, from init.
     */
    private void setClickListener() {
        titleBarView.setLeftMenuViewClick(new TitleBarView.TitleBarViewClick() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearchInput(String content) {
                // Input of zero or one character hides the result list and runs no query, so
                // searching starts at the second character.
                if (content.length() <= 1) {
                    if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                        titleBarView.getSearchList().setVisibility(View.GONE);
                    }
                    return;
                }
                L.i("current search content :" + content);
                // The login entry is re-read and re-parsed on every input change. Routing mirrors
                // init: "xtream" searches IUD rows, and other types search only when a code is
                // set.
                String type = SP.get("login server type select", "");
                if (!TextUtils.isEmpty(type)) {
                    Type resultType = new TypeToken<LXtreamLoginEntry>() {}.getType();
                    LXtreamLoginEntry entry = new Gson().fromJson(type, resultType);
                    if (entry != null && entry.getType() != null) {
                        if (entry.getType().equals("xtream")) {
                            initSearchVodChanView(content, "xtream");
                        } else {
                            if (!TextUtils.isEmpty(entry.getCode())) {
                                checkEnterVodSearch(entry.getType(), content);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabSelect(ChannelCallback callback, String type) {
                // The concrete callback class depends on the type code: Package for "004", Cat for
                // the seven paged codes, CatIUD for "xtream" and B_mov for "011"/"001". A
                // mismatched pair throws ClassCastException at the cast.
                if (type.equals("004")) {
                    com.calrero.pro.DB.Package p = (com.calrero.pro.DB.Package) callback;
                    addVodChannelsData(p.id, type);
                } else if (type.equals("003")
                    || type.equals("002")
                    || type.equals("008")
                    || type.equals("005")
                    || type.equals("007")
                    || type.equals("010")
                    || type.equals("009")) {
                    // Cancels the previous category's page download and clears the grid, so a late
                    // response for the old category cannot fill the new one.
                    if(mSubscription != null) mSubscription.dispose();

                    titleBarView.getVodView().clearAdapter();

                    Cat c = (Cat) callback;
                    addVodChanSUBsData(c.categoryId, type);
                } else if (type.equals("xtream")) {
                    // Hiding the loader here matters because a disposed download never reaches its
                    // consumer, which is where hideLoading would otherwise run.
                    if(mSubscription != null) {
                        mSubscription.dispose();
                        hideLoading();
                    }
                    CatIUD cat = (CatIUD) callback;
                    addVodChansData(cat.categoryId, type);
                } else if (type.equals("011")
                    || type.equals("001")) {
                    //Film premium
                    B_mov premiumCategory = (B_mov) callback;
                    addPremimVodData(premiumCategory.getId(), type);
                }
            }
        });
    }

    /**
     * Returns true when the focused grid's selection is in its last row. Example: 10 items in 4
     * columns gives r=2 and v=2, so r becomes 2 and last=8, and selections 8–9 qualify. With 8
     * items, r=0 and v=2, so r becomes 1 and last=4. Any exception, such as division by zero
     * columns, yields false.
     */
    private boolean isDown() {
        try {
            int count = titleBarView.getVodView().getGridView().getCount();
            int numColumns = titleBarView.getVodView().getGridView().getNumColumns();
            int r = count % numColumns;
            int v = count/numColumns;
            r = (r == 0 && v > 0) ? v - 1 : v;
            int last = r * numColumns;
            int selection = titleBarView.getVodView().getGridView().getSelectedItemPosition();
            L.e("判断是否在最后一行：" + selection + " >= " + last);
            return titleBarView.getVodView().getGridView().isFocused() && selection >= last;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads tabs for non-"xtream" types. "004" reads packages and the seven paged codes read Cat
     * rows. "011"/"001" first open RequestNewVodActivity, and the tabs load only when it returns
     * through onActivityResult. Unlisted codes do nothing.
     */
    private void checkEnterCode(LXtreamLoginEntry entry) {
        if (entry.getType().equals("004")) {
            getPackageData("004", 0);
        } else if (entry.getType().equals("003") || entry.getType().equals("002")
            || entry.getType().equals("008")
            || entry.getType().equals("005")
            || entry.getType().equals("009")
            || entry.getType().equals("010")
            || entry.getType().equals("007") ) {
            getCatSUBData(entry.getType());
        } else if (entry.getType().equals("011")
            || entry.getType().equals("001")) {
            Intent intent = new Intent(this, RequestNewVodActivity.class);
            intent.putExtra("vod_update", 2);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Routes a search by type code with the same grouping as checkEnterCode. Unlisted codes show
     * no results.
     */
    private void checkEnterVodSearch(String type, String content) {
        if (type.equals("004")) {
            initSearchVodChannelView(content, "004");
        } else if (type.equals("003") || type.equals("008")
            || type.equals("002") || type.equals("005")
            || type.equals("007") || type.equals("010")
            || type.equals("009")) {
            initSearchVodChanSUBView(type, content);
        } else if (type.equals("011")
            || type.equals("001")) {
            initSearchVodPremimView(content, type);
        }
    }

    /**
     * With no subscribeOn, this pipeline runs its database reads synchronously on the calling UI
     * thread. It fans out over the package films and queries matching channels per package. The
     * subscriber runs once per package and each run rebinds the click action to that package's
     * list.
     */
    private void initSearchVodChannelView(String content, String type) {
        subscription = Observable.just("1").flatMap(new Function<String, Observable<List<PackageFilm>>>() {
            @Override
            public Observable<List<PackageFilm>> apply(String s) throws Exception {
                // The query receives the emitted "1", not this method's type parameter.
                return Observable.just(DBManager.getPackagesFilmByType(s));
            }
        }).flatMap(new Function<List<PackageFilm>, Observable<PackageFilm>>() {
            @Override
            public Observable<PackageFilm> apply(List<PackageFilm> packageFilms) throws Exception {
                return Observable.fromIterable(packageFilms);
            }
        }).flatMap(new Function<PackageFilm, Observable<List<VodChannel>>>() {
            @Override
            public Observable<List<VodChannel>> apply(PackageFilm packageFilm) throws Exception {
                return Observable.just(DBManager.getVodChannelsLikes(packageFilm.getId().longValue(), content));
            }
        }).subscribe(new Consumer<List<VodChannel>>() {
            @Override
            public void accept(List<VodChannel> vodChannels) throws Exception {
                // Each emission hands the list its own package's matches. The click handler bound
                // just below indexes that same list, so positions map to what the latest emission
                // supplied.
                titleBarView.getSearchList().setVodChannel(vodChannels);

                if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                    titleBarView.getSearchList().setVisibility(View.VISIBLE);
                }

                titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int position) {
                        dealVodChannelItemClick(vodChannels, position, type);
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }
                });
            }
        }, errorConsumer);
    }

    /**
     * Fans out over the premium categories, but the per-item query depends only on content. Every
     * category therefore emits the same match list, and the list and click action are set once per
     * category.
     */
    private void initSearchVodPremimView(String content, String type) {
        subscription = Observable.just("1").flatMap(new Function<String, Observable<List<B_mov>>>() {
            @Override
            public Observable<List<B_mov>> apply(String s) throws Exception {
                return Observable.just(DBMgr.getPackagesFilmByType(s));
            }
        }).flatMap(new Function<List<B_mov>, Observable<B_mov>>() {
            @Override
            public Observable<B_mov> apply(List<B_mov> packageFilms) throws Exception {
                return Observable.fromIterable(packageFilms);
            }
        }).flatMap(new Function<B_mov, Observable<List<C_movie>>>() {
            @Override
            public Observable<List<C_movie>> apply(B_mov premiumCategory) throws Exception {
                return Observable.just(DBMgr.getVodChannelsLikes(content));
            }
        }).subscribe(new Consumer<List<C_movie>>() {
            @Override
            public void accept(List<C_movie> c_movies) throws Exception {
                titleBarView.getSearchList().setPremimVodChannel(c_movies);

                if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                    titleBarView.getSearchList().setVisibility(View.VISIBLE);
                }

                titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int position) {
                        dealVodPremimItemClick(c_movies, position, type);
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }
                });
            }
        }, errorConsumer);
    }

    /**
     * This is the only search that moves its query to the io scheduler and delivers on the main
     * thread. It searches IUD rows under the "movie" category for the typed content.
     */
    private void initSearchVodChanView(String content, String type) {
        subscription = Observable.just("movie")
                .flatMap(new Function<String, Observable<List<VodChanIUD>>>() {
            @Override
            public Observable<List<VodChanIUD>> apply(String cat) throws Exception {
                return Observable.just(DBManager.getVodChanIUDLike(cat, content));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChanIUD>>() {
                    @Override
                    public void accept(List<VodChanIUD> vodChanIUDS) throws Exception {
                        titleBarView.getSearchList().setVodChanIUD(vodChanIUDS);

                        if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }

                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                dealIUDVodSearchClick(vodChanIUDS, position, type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                }, errorConsumer);
    }

    /**
     * Runs synchronously on the calling thread because it applies no schedulers. It searches the
     * paged sub-category rows under "movie" for the typed content.
     */
    private void initSearchVodChanSUBView(String type, final String content) {
        subscription = Observable.just("movie")
                .flatMap(new Function<String, Observable<List<VodChan>>>() {
                    @Override
                    public Observable<List<VodChan>> apply(String cat) throws Exception {
                        return Observable.just(DBManager.getSUBSearchContent(cat, content));
                    }
                }).subscribe(new Consumer<List<VodChan>>() {
                    @Override
                    public void accept(List<VodChan> vodChans) throws Exception {
                        titleBarView.getSearchList().setVodChans(vodChans);

                        if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }

                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                dealSUBVODClick(type, vodChans, position);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                }, errorConsumer);
    }

    /**
     * Ignores positions outside the list. Otherwise it hides the search list and clears the input
     * before launching, so returning from the detail screen shows the grid. Only "001" and "004"
     * set FilmDetailActivity and the VodChannel extra.
     */
    final void dealVodChannelItemClick(List<VodChannel> vodChannels, int position, String type) {
        if (vodChannels.size() > position) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }

            Intent intent = new Intent();
            intent.putExtra("vod type", type);
            if (type.equals("001") || type.equals("004")) {
                VodChannel vodChannel = vodChannels.get(position);

                intent.setClass(this, FilmDetailActivity.class);
                intent.putExtra("vod channel parcelable", vodChannel);
            }
            startActivity(intent);
        }
    }

    /**
     * Works like dealVodChannelItemClick for premium results. Only "011" and "001" attach the
     * C_movie as the parcelable extra for FilmDetailActivity.
     */
    final void dealVodPremimItemClick(List<C_movie> vodChannels, int position, String type) {
        if (vodChannels.size() > position) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }

            Intent intent = new Intent();
            intent.putExtra("vod type", type);
            if (type.equals("011") || type.equals("001")) {
                C_movie c_movie = vodChannels.get(position);

                intent.setClass(this, FilmDetailActivity.class);
                intent.putExtra("vod channel parcelable", c_movie);
            }
            startActivity(intent);
        }
    }

    /**
     * Unlike the other click handlers, this one always targets FilmDetailActivity with the VodChan
     * extra, whatever the type code.
     */
    final void dealSUBVODClick(String type, List<VodChan> vodChans, int position) {
        if (vodChans.size() > position) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }

            Intent intent = new Intent();
            intent.putExtra("vod type", type);
            VodChan vodChan = vodChans.get(position);

            intent.setClass(this, FilmDetailActivity.class);
            intent.putExtra("vod channel parcelable", vodChan);
            startActivity(intent);
        }
    }

    /**
     * Handles a click on an IUD search result. Only "002" and "xtream" set the detail class and
     * the VodChanIUD extra.
     */
    final void dealIUDVodSearchClick(List<VodChanIUD> iudData, int position, String vodType) {
        if (iudData.size() > position) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }

            Intent intent = new Intent();
            intent.putExtra("vod type", vodType);
            if (vodType.equals("002") || vodType.equals("xtream")) {
                VodChanIUD vodChan = iudData.get(position);

                intent.setClass(this, FilmDetailActivity.class);
                intent.putExtra("vod channel parcelable", vodChan);
            }

            startActivity(intent);
        }
    }

    /**
     * On the io scheduler it converts each PackageFilm to a Package with PackageUtil and then sets
     * the tabs on the main thread. The inner parameter named type shadows the method's parameter,
     * so the query uses the emitted "1" while setPackages receives the outer type.
     */
    private void getPackageData(String type, int position) {
        subscription = Observable.just("1").flatMap(new Function<String, Observable<List<ChannelCallback>>>() {
            @Override
            public Observable<List<ChannelCallback>> apply(String type) throws Exception {
                List<PackageFilm> packageFilms = DBManager.getPackagesFilmByType(type);

                List<ChannelCallback> channelCallbacks = new ArrayList<>();
                for (int i = 0; i < packageFilms.size(); i ++) {
                    channelCallbacks.add(PackageUtil.FilmsToPackage(packageFilms.get(i)));
                }

                return Observable.just(channelCallbacks);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                        titleBarView.setPackages(channelCallbacks, type, 0L);
                    }
                }, errorConsumer);
    }

    /**
     * The stored "live_mode" picks the source list, defaulting to "live_all". "live_all" and
     * "live_sport" read the full list and "live_child" reads the child list. Any other value
     * leaves the list empty, so setPackages gets an empty list. The query argument is again the
     * emitted "1".
     */
    private void getPremimPackageData(String type, int position) {
        subscription = Observable.just("1").flatMap(new Function<String, Observable<List<ChannelCallback>>>() {
            @Override
            public Observable<List<ChannelCallback>> apply(String type) throws Exception {
                List<B_mov> packageFilms = new ArrayList<>();
                String current = SP.get("live_mode", "live_all");
                if (current.equals("live_all")
                    || current.equals("live_sport")) {
                    packageFilms = DBMgr.Ins().getPackagesFilmByType(type);
                } else if (current.equals("live_child")) {
                    packageFilms = DBMgr.Ins().getChildPackagesFilmByType(type);
                }

                List<ChannelCallback> channelCallbacks = new ArrayList<>();
                for (int i = 0; i < packageFilms.size(); i ++) {
                    // B_mov rows are already ChannelCallback instances, so they are copied over
                    // without conversion.
                    channelCallbacks.add(packageFilms.get(i));
                }

                return Observable.just(channelCallbacks);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                        titleBarView.setPackages(channelCallbacks, type, 0L);
                    }
                }, errorConsumer);
    }

    /**
     * Reads the Cat rows for the fixed id 202 on the io scheduler. An empty result skips
     * setPackages, which leaves whatever tabs were already shown.
     */
    private void getCatSUBData(String type) {
        subscription = Observable.just(202L).flatMap(new Function<Long, Observable<List<ChannelCallback>>>() {
            @Override
            public Observable<List<ChannelCallback>> apply(Long categoryId) throws Exception {
                List<Cat> cats = DBManager.getCats(categoryId);

                return Observable.just(new ArrayList<ChannelCallback>(cats));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                        if (channelCallbacks != null && channelCallbacks.size() > 0) {
                            titleBarView.setPackages(channelCallbacks, type, 0L);
                        }
                    }
                }, errorConsumer);
    }

    /**
     * Same shape as getCatSUBData, using the fixed id 602 and CatIUD rows. The tabs are always
     * tagged "xtream", regardless of the entry argument.
     */
    private void getXtreamVodChanData(LXtreamLoginEntry entry, int position) {
        subscription = Observable.just(602L).flatMap(new Function<Long, Observable<List<ChannelCallback>>>() {
            @Override
            public Observable<List<ChannelCallback>> apply(Long categoryId) throws Exception {
                List<CatIUD> cats = DBManager.getCatIUDs(categoryId);

                return Observable.just(new ArrayList<ChannelCallback>(cats));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                        if (channelCallbacks != null && channelCallbacks.size() > 0) {
                            titleBarView.setPackages(channelCallbacks, "xtream", 0L);
                        }
                    }
                }, errorConsumer);
    }

    /**
     * Reads the package's channels synchronously on the UI thread, because it is called from the
     * tab callback. It then binds a grid click handler that opens details only for "001" and
     * "004".
     */
    private void addVodChannelsData(Long packageId, String type) {
        final List<VodChannel> vodChannels = DBManager.getVodChannels(packageId);

        titleBarView.getVodView().setVodChannels(vodChannels, type);

        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(final int position, final String vodType, final ChannelCallback data) {
                L.i("current film item click " + position);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if (vodType.equals("001")
                    || vodType.equals("004")) {
                    VodChannel cp = (VodChannel) data;

                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", cp);
                }

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onItemChange(int position) {
            }
        });
    }

    private void addPremimVodData(Long packageId, String type) {
        // The rows are copied in reverse, so [a, b, c] is shown as [c, b, a].
        final List<C_movie> vodChannels = DBMgr.getVodChannels(packageId);

        List<C_movie> results = new ArrayList<>();

        for (int i = vodChannels.size() - 1;i >= 0; i --) {
            results.add(vodChannels.get(i));
        }

        titleBarView.getVodView().setPremimVod(results, type);

        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(final int position, final String vodType, final ChannelCallback data) {
                L.i("current film item click " + position);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if (vodType.equals("011")
                    || vodType.equals("001")) {
                    C_movie cp = (C_movie) data;

                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", cp);
                }

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onItemChange(int position) {
            }
        });
    }

    /**
     * Starts a paged category from scratch. It resets the page state to 1/1 in both the fields and
     * SP, syncs the local store with a null list, and hands the grid null before requesting page
     * 1. The load-more listener installed below replaces the one from the previous tab and keeps
     * fetching while pageNum <= pageCount.
     */
    private void addVodChanSUBsData(final Long categoryId, final String type) {
        L.e("查询 Filmas 数据 categoryId：" + categoryId + " ,type: " + type);
        L.e("上次下载 Filmas 数据的时间：" + SP.get("vod_categoryId_" + categoryId) + " == " + SplashActivity.getTime());

        pageNum = 1;
        pageCount = 1;
        SP.put("vod_categoryId_" + categoryId + "_pageNum", pageNum);
        SP.put("vod_categoryId_" + categoryId + "_pageCount", pageCount);

        DBManager.syncVodChans(null, categoryId, true);
        addVodView(null, type);

        getHttpVodListData(categoryId, type);

        titleBarView.getVodView().getXRefreshView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.e("Films XRefreshView 上拉加载：" + pageNum + " <= " + pageCount);
                // Once pageNum has passed pageCount, it only stops the load-more animation and
                // shows the no-data toast.
                if (pageNum <= pageCount) {
                    getHttpVodListData(categoryId, type);
                } else {
                    GToast.show(R.string.no_vod_data);
                    titleBarView.getVodView().getXRefreshView().finishLoadMore();
                }
            }
        });
    }

    /**
     * Uses the stored rows only when SP holds a timestamp equal to SplashActivity.getTime() and
     * the rows are non-empty; any other case downloads again. Load-more is switched off because
     * the whole category arrives in one response.
     */
    private void addVodChansData(Long packageId, final String type) {
        List<VodChanIUD> vodChanIUDS = DBManager.getVodChanIUD(packageId);

        String pre = SP.get("vod_categoryId_" + packageId);
        String current = SplashActivity.getTime();
        titleBarView.getVodView().getXRefreshView().setEnableLoadMore(false);
        titleBarView.getVodView().getXRefreshView().setEnableAutoLoadMore(false);

        L.e("上次下载数据的时间：" + pre + " == " + current);
        if (TextUtils.isEmpty(pre) || !pre.equals(current) || vodChanIUDS == null || vodChanIUDS.size() == 0) {
            titleBarView.getVodView().setVodChanIUDs(null, type);

            showLoading();
            final Long id = packageId;
            // Clears the grid and shows the loader before the download starts. The success and
            // failure handlers both call hideLoading.
            mSubscription = ApiManager.getNewVodChanX("" + id)
                    .subscribe(new Consumer<List<VodChanX>>() {
                        @Override
                        public void accept(List<VodChanX> vodChanXES) throws Exception {
                            L.e("下载 " + String.valueOf(id) + " 目录下的电影：" + vodChanXES.size());
                            hideLoading();

                            if (vodChanXES != null && vodChanXES.size() > 0) {
                                // Stamps the category with the current time, so a later visit with
                                // the same getTime value reads the database instead of
                                // downloading.
                                SP.put("vod_categoryId_" + String.valueOf(id), SplashActivity.getTime());

                                // The converted rows get the entry's base URL and credentials, and
                                // the Xtream service is recreated for that URL before the rows are
                                // shown and saved under "movie" for this id.
                                String imgBaseUri = AccountUtil.getLXtreamEntry().getUrl();
                                ApiManager.createXtreamService(imgBaseUri);
                                List<VodChanIUD> vodChanIUDS = PackageUtil.VodChanXList2VodChanIUDList(vodChanXES, imgBaseUri
                                        , AccountUtil.getLXtreamEntry().getUserName(), AccountUtil.getLXtreamEntry().getUserPwd());
                                titleBarView.getVodView().setVodChanIUDs(vodChanIUDS, type);

                                DBManager.syncVodChansIUDAllNew(vodChanIUDS, "movie", id);
                            } else {
                                GToast.show(R.string.no_vod_data);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            L.e("下载 " + String.valueOf(id) + " 目录下的电影异常：" + throwable);
                            hideLoading();
                            GToast.show(R.string.download_failed_2);
                        }
                    });
        } else {
            titleBarView.getVodView().setVodChanIUDs(vodChanIUDS, type);
        }

        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(final int position, final String vodType, final ChannelCallback data) {
                L.i("current film item click " + position);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if (vodType.equals("002")
                    || vodType.equals("xtream")) {
                    VodChanIUD cp = (VodChanIUD) data;

                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", cp);
                }

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onItemChange(int position) {
            }
        });
    }

    /**
     * Requests the current pageNum using the entry's code, "movie" and the category. Only page 1
     * shows the full-screen loader, while later pages rely on the refresh layout's load-more
     * indicator.
     */
    private void getHttpVodListData(final Long categoryId, final String type) {
        if (pageNum == 1) {
            showLoading();
        }

        mSubscription = ApiManager.getAllVodChansSUB(AccountUtil.getLXtreamEntry().getCode(), "movie", categoryId, pageNum)
                .subscribe(new Consumer<VodChans>() {
                    @Override
                    public void accept(VodChans data) throws Exception {
                        titleBarView.getVodView().getXRefreshView().finishLoadMore();
                        // A non-numeric totalpage throws here. RxJava passes an exception from
                        // this consumer on to the error consumer below.
                        pageCount = Integer.parseInt(data.totalpage);
                        L.e("Films 下载 " + String.valueOf(categoryId) + " 目录下的电视剧 page：" + pageNum + " <= " + pageCount + " ,size: " + (data.channels == null ? 0 : data.channels.size()));
                        // On a non-empty page it stamps the time, shows the rows, saves them,
                        // persists the page state and then advances pageNum. An empty page leaves
                        // pageNum unchanged and only hides the loader and shows a toast.
                        if (data.channels != null && data.channels.size() > 0) {
                            SP.put("vod_categoryId_" + String.valueOf(categoryId), SplashActivity.getTime());
                            addVodView(data.channels, type);

                            DBManager.syncVodChans(data.channels);
                            SP.put("vod_categoryId_" + String.valueOf(categoryId) + "_pageNum", pageNum);
                            SP.put("vod_categoryId_" + String.valueOf(categoryId) + "_pageCount", pageCount);
                            pageNum ++;
                        } else {
                            hideLoading();
                            GToast.show(R.string.no_vod_data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e("Films 下载 " + String.valueOf(categoryId) + " 目录下的电视剧异常：" + throwable);
                        titleBarView.getVodView().getXRefreshView().finishLoadMore(false);
                        // A failure on page 1 goes to errorLoading, which offers a retry when the
                        // grid is empty. A failure on a later page only hides the loader. pageNum
                        // is never advanced on failure, so a retry asks for the same page.
                        if (pageNum == 1) {
                            errorLoading(categoryId, type);
                        } else {
                            hideLoading();
                        }
                        GToast.show(R.string.download_failed_2);
                    }
                });
    }

    /**
     * The loader is hidden only for non-empty data, so the null call from addVodChanSUBsData keeps
     * it visible until page 1 arrives. Each call rebinds the grid's action handler.
     */
    private void addVodView(List<VodChan> data, String type) {
        if (data != null && data.size() > 0) {
            hideLoading();
        }
        titleBarView.getVodView().setVodChans(data, type);

        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(final int position, final String vodType, final ChannelCallback data) {
                L.i("FilmsActivity onItemClick position: " + position);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if (vodType.equals("003")
                    ||vodType.equals("002")
                    || vodType.equals("008")
                    || vodType.equals("005")
                    ||vodType.equals("009")
                    ||vodType.equals("010")
                    ||vodType.equals("007")){
                    VodChan cp = (VodChan) data;
                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", cp);
                }

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                L.e("FilmsActivity onItemLongClick position = " + position);
            }

            @Override
            public void onItemChange(int position) {
                L.e("FilmsActivity onItemChange position = " + position + " ,是否在最后一行：" + isDown());
                // Moving the selection into the last row while pages remain triggers the refresh
                // layout's auto load-more, which reaches the OnLoadMoreListener and fetches the
                // next page.
                if (pageNum <= pageCount) {
                    if (isDown()) {
                        titleBarView.getVodView().getXRefreshView().autoLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Restores the saved page state for a category. With cached rows it advances past the saved
     * page; for example, a saved 2 of 5 becomes 3. Without rows it resets to 1/1 and fetches page
     * 1. A saved pageNum already above pageCount changes nothing.
     */
    private void setViewData(Long categoryId, String type, List<VodChan> data) {
        pageNum = SP.get("vod_categoryId_" + categoryId + "_pageNum", 1);
        pageCount = SP.get("vod_categoryId_" + categoryId + "_pageCount", 1);
        L.e("Films 上次下载电视剧page：" + pageNum + " <= " + pageCount);
        addVodView(data, type);
        if (pageNum <= pageCount) {
            if (data != null && data.size() != 0) {
                pageNum ++;
            } else {
                pageNum = 1;
                pageCount = 1;
                getHttpVodListData(categoryId, type);
            }
        }
        L.e("2 Films 上次下载电视剧page：" + pageNum + " <= " + pageCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both pipelines stops pending results from reaching views that are being torn
        // down. hideLoading also clears the static drawable.
        if(subscription != null) subscription.dispose();
        if(mSubscription != null) mSubscription.dispose();
        hideLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs init only on the first focus gain after onCreate; later focus changes do nothing.
        if (hasFocus && isCreate) {
            isCreate = false;
            init();
        }
    }

    /**
     * Switches the overlay to its spinning state by showing the icon and hiding the error hint and
     * retry button. The cast throws ClassCastException if the icon's background is another
     * drawable type, and a null background is skipped.
     */
    protected void showLoading() {
        titleBarView.getVodView().getXLayoutLoading().setVisibility(View.VISIBLE);
        titleBarView.getVodView().getXIvDownLoad().setVisibility(View.VISIBLE);
        titleBarView.getVodView().getXTvLoadingErrorHint().setVisibility(View.GONE);
        titleBarView.getVodView().getXBtnLoadingErrorHint().setVisibility(View.GONE);

        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable)titleBarView.getVodView().getXIvDownLoad().getBackground();
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Nulling the static field after stopping means the next showLoading reads the icon's
     * background again.
     */
    protected void hideLoading() {
        titleBarView.getVodView().getXLayoutLoading().setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * If the grid already shows items, the failure only hides the loader. Otherwise it shows the
     * error hint, moves focus to the retry button, and retries the same category and type with the
     * unchanged pageNum of 1.
     */
    private void errorLoading(final Long categoryId, final String type) {
        if (titleBarView.getVodView().getGridViewAdapter() != null
                && titleBarView.getVodView().getGridViewAdapter().getCount() > 0) {
            hideLoading();
        } else {
            titleBarView.getVodView().getXLayoutLoading().setVisibility(View.VISIBLE);
            titleBarView.getVodView().getXIvDownLoad().setVisibility(View.GONE);
            titleBarView.getVodView().getXTvLoadingErrorHint().setVisibility(View.VISIBLE);
            titleBarView.getVodView().getXBtnLoadingErrorHint().setVisibility(View.VISIBLE);

            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable = null;
            }

            titleBarView.getVodView().getXBtnLoadingErrorHint().setFocusable(true);
            titleBarView.getVodView().getXBtnLoadingErrorHint().requestFocus();
            titleBarView.getVodView().getXBtnLoadingErrorHint().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getHttpVodListData(categoryId, type);
                        }
                    }
            );
        }
    }
}
