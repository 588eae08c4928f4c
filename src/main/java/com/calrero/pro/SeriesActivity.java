/*
 * Shows the series catalogue screen: a row of category tabs and a grid of series inside
 * titleBarView, plus a search drop-down. Setup waits for the first window focus, then reads the
 * saved login entry from SP and picks a loading path by its type. Those paths are local-database
 * tabs for package codes, a request screen followed by premium tabs, or Xtream categories whose
 * series are downloaded and cached in the database. Tab selections, search input and item clicks
 * all arrive through listeners on titleBarView. Clicks build an Intent carrying the "vod type"
 * code and, for the codes each handler accepts, a detail activity with the chosen item as a
 * parcelable extra. RxJava streams keep their disposables in two fields and share a static loading
 * animation that showLoading starts and hideLoading clears.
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
import com.calrero.pro.DB.PackageSeries;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.SeriesChanX;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SeriesActivity extends BaseActivity {
    /**
     * Disposable of the most recently started database or HTTP stream; each new load overwrites
     * it, and onDestroy disposes whatever it holds last.
     */
    private Disposable subscription;
    private DBMgr dbMgr;
    /**
     * True from onCreate until the first window focus, so init runs once per activity instance
     * rather than on every focus regain.
     */
    private boolean isCreate = false;
    /**
     * 1-based page that getHttpVodListData requests next; it advances only after a page arrives
     * with channels, and pageNum == 1 decides whether a failure shows the full error layout.
     */
    int pageNum = 1;
    /**
     * Total pages as parsed from the server's totalpage field; here it is only logged and saved to
     * SP.
     */
    int pageCount = 1;
    /**
     * Static, so it is shared by every instance of this activity; showLoading fills it from the
     * loading image's background and hideLoading stops and clears it.
     */
    private static AnimationDrawable animationDrawable;
    /**
     * Holds only the Xtream series download, so a new tab selection can cancel it without touching
     * the stream held in subscription.
     */
    private Disposable mSubscription;
    /**
     * Bound by ButterKnife in onCreate; every UI call in this class goes through it, so it must
     * not be used before bind runs.
     */
    @BindView(R.id.series_layout_vod)
    TitleBarView titleBarView;

    /**
     * Only binds views and takes the DBMgr singleton; all data loading is deferred to the first
     * window focus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        ButterKnife.bind(this);
        isCreate = true;
        dbMgr = DBMgr.Ins();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both checks are needed: later focus changes, such as returning from a detail screen,
        // find isCreate false and do nothing.
        if (hasFocus && isCreate) {
            isCreate = false;
            init();
        }
    }

    /**
     * Reads the login entry saved as JSON under "login server type select" and dispatches on its
     * type: "xtream" loads Xtream categories, and any other type with a non-empty code goes
     * through checkEnterCode. Empty JSON, a null entry or a null type loads nothing, but the title
     * bar listeners are still installed below.
     */
    private void init() {
        titleBarView.setTitle(getString(R.string.vod_series));
        String json = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry lxEntry = new Gson().fromJson(json, type);
            if (null != lxEntry) {
                if (null != lxEntry.getType()) {
                    // The null check above is what keeps this equals call from throwing on an
                    // entry saved without a type.
                    if (lxEntry.getType().equals("xtream")) {
                        getXtreamSeriesChanData(lxEntry, 0);
                    } else if (!TextUtils.isEmpty(lxEntry.getCode())) {
                        checkEnterCode(lxEntry);
                    }
                }
            }
        }
        setClickListener();
    }
    /**
     * Installs the single TitleBarViewClick that routes back presses, search text and tab
     * selections; the tab type string decides both the cast of the callback and which loader runs.
     */
    private void setClickListener() {
        titleBarView.setLeftMenuViewClick(new TitleBarView.TitleBarViewClick() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearchInput(String s) {
                // Searching starts at two characters; with one or none the result drop-down is
                // hidden instead. The login entry is parsed again on every change, so the search
                // path follows the type saved at that moment.
                if (s.length() > 1) {
                    L.i("current series search :" + s);
                    String json = SP.get("login server type select", "");
                    if (!TextUtils.isEmpty(json)) {
                        Type type = new TypeToken<LXtreamLoginEntry>() {
                        }.getType();
                        LXtreamLoginEntry lxEntry = new Gson().fromJson(json, type);
                        if (null != lxEntry) {
                            if (null != lxEntry.getType()) {
                                if (lxEntry.getType().equals("xtream")) {
                                    initSearchSeriesIUDView(s, "xtream");
                                } else if (!TextUtils.isEmpty(lxEntry.getCode())) {
                                    checkEnterVodSearch(lxEntry.getType(), s);
                                }
                            }
                        }
                    }
                } else {
                    if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                        titleBarView.getSearchList().setVisibility(View.GONE);
                    }
                }
            }

            // The cast must match the code: a Package for "004", a Cat for the seven category
            // codes, a CatIUD for "xtream" and a B_ser for "011" and "001". Any other object
            // throws ClassCastException, and unknown codes are ignored.
            @Override
            public void onTabSelect(ChannelCallback callback, String type) {
                L.e("当前选中的 title 类型：" + type);
                if (type.equals("004")) {
                    com.calrero.pro.DB.Package channel = (com.calrero.pro.DB.Package) callback;
                    addSeriesPackageData(channel.id, type);
                } else if (type.equals("003") || type.equals("008") || type.equals("009") ||
                        type.equals("010") || type.equals("005") || type.equals("007") || type.equals("002")) {
                    Cat bean = (Cat) callback;
                    addVodChanSUBsData(bean.categoryId, type);
                } else if(type.equals("xtream")){
                    // Cancels a still-running Xtream download from the previous tab and clears its
                    // spinner, so its result can no longer reach the grid of the newly selected
                    // category.
                    if (null != mSubscription) {
                        mSubscription.dispose();
                        hideLoading();
                    }
                    CatIUD bean = (CatIUD) callback;
                    addVodChansDataXtream(bean.categoryId, type);
                } else if (type.equals("011") || type.equals("001")) {
                    B_ser bean = (B_ser) callback;
                    addSeriesPremimPackageData(bean.getId(), type);
                }
            }
        });
    }
    /**
     * Shared error sink for the database streams; it only logs, so a failed query leaves the
     * current UI as it is.
     */
    Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.i(throwable.toString());
        }
    };
    /**
     * Collects matches across the package series under parent "101". The parent query is filtered
     * again to drop ids 103, 104 and 105, each remaining entry is searched through
     * getPackageSeriesLike, and every non-empty result list is appended to packages.
     */
    private void initSearchSeriesView(final String search, final String type) {
        // Filled by the subscriber and read in doFinally; it is local to this call, so overlapping
        // searches each keep their own list.
        final List<PackageSeries> packages = new ArrayList<>();
        subscription = Observable.just("101").flatMap(new Function<String, Observable<List<PackageSeries>>>() {
            @Override
            public Observable<List<PackageSeries>> apply(String s) throws Exception {
                return Observable.just(DBManager.getPackageSeriesByParentId(s, "103", "104", "105"));
            }
        }).flatMap(new Function<List<PackageSeries>, Observable<List<PackageSeries>>>() {
            @Override
            public Observable<List<PackageSeries>> apply(List<PackageSeries> packageSeries) throws Exception {
                List<PackageSeries> finalList = new ArrayList<>();
                for (int i = 0; i < packageSeries.size(); i++) {
                    PackageSeries bean = packageSeries.get(i);
                    long id = bean.getId();
                    // Example: a parent result with ids 103, 106 and 107 leaves only 106 and 107
                    // to be searched.
                    if (id != 105 && id != 104 && id != 103) {
                        finalList.add(bean);
                    }
                }
                return Observable.just(finalList);
            }
        }).flatMap(new Function<List<PackageSeries>, Observable<PackageSeries>>() {
            @Override
            public Observable<PackageSeries> apply(List<PackageSeries> packageSeries) throws Exception {
                return Observable.fromIterable(packageSeries);
            }
        }).flatMap(new Function<PackageSeries, Observable<List<PackageSeries>>>() {
            @Override
            public Observable<List<PackageSeries>> apply(PackageSeries packageSeries) throws Exception {
                return Observable.just(DBManager.getPackageSeriesLike(packageSeries.getId(), search));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        titleBarView.getSearchList().setVodPackage(PackageUtil.ListToPackage(packages));
                        if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                // packages is converted again at click time, and the clicked
                                // position indexes that converted list.
                                dealSearchItemClick(PackageUtil.ListToPackage(packages), position, type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                }).subscribe(new Consumer<List<PackageSeries>>() {
                    @Override
                    public void accept(List<PackageSeries> packageSeries) throws Exception {
                        L.i("current search series :" + packageSeries.size());
                        if (packageSeries.size() > 0) {
                            packages.addAll(packageSeries);
                        }
                    }
                }, errorHandler);
    }

    /**
     * Searches categories under id 201 with getSearchCats and shows the single result list as soon
     * as it arrives. A click hides the drop-down, clears the search text and opens the chosen Cat.
     */
    private void initSearchSeriesSUBView(final String search, final String type) {
        subscription = Observable.just(201L).flatMap(new Function<Long, Observable<List<Cat>>>() {
            @Override
            public Observable<List<Cat>> apply(Long categoryId) throws Exception {
                return Observable.just(DBManager.getSearchCats(categoryId, search));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(List<Cat> cats) throws Exception {
                        titleBarView.getSearchList().setVodCat(cats);

                        if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealSUBSeriesClick(cats, position, type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                }, errorHandler);
    }

    /**
     * Xtream search: matches VodChanIUD rows under the category name "series" and hands the
     * clicked one to dealIUDSeriesClick.
     */
    private void initSearchSeriesIUDView(final String search, final String type) {
        subscription = Observable.just("series").flatMap(new Function<String, Observable<List<VodChanIUD>>>() {
            @Override
            public Observable<List<VodChanIUD>> apply(String categoryName) throws Exception {
                return Observable.just(DBManager.getVodChanIUDLike(categoryName, search));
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
                                if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealIUDSeriesClick(vodChanIUDS, position, type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                }, errorHandler);
    }

    /**
     * Same gather-then-show pattern as initSearchSeriesView, but for B_ser records from DBMgr.
     * Parent 101 is queried, 105 and 1385 are dropped, each remaining entry is searched, and the
     * results are merged in packages before doFinally shows them.
     */
    private void initPremimSearchSeriesView(final String search, final String type) {
        final List<B_ser> packages = new ArrayList<>();
        subscription = Observable.just(101L).flatMap(new Function<Long, Observable<List<B_ser>>>() {
            @Override
            public Observable<List<B_ser>> apply(Long id) throws Exception {
                return Observable.just(DBMgr.getPackageSeriesByParentId(id, Long.valueOf(105L),Long.valueOf(1385L)));
            }
        }).flatMap(new Function<List<B_ser>, Observable<List<B_ser>>>() {
            @Override
            public Observable<List<B_ser>> apply(List<B_ser> uids) throws Exception {
                List<B_ser> finalList = new ArrayList<>();
                for (int i = 0; i < uids.size(); i++) {
                    if ((uids.get(i).getId() != 105L) && (uids.get(i).getId() != 1385L)) {
                        finalList.add(uids.get(i));
                    }
                }
                return Observable.just(finalList);
            }
        }).flatMap(new Function<List<B_ser>, Observable<B_ser>>() {
            @Override
            public Observable<B_ser> apply(List<B_ser> p_ser) throws Exception {
                return Observable.fromIterable(p_ser);
            }
        }).flatMap(new Function<B_ser, Observable<List<B_ser>>>() {
            @Override
            public Observable<List<B_ser>> apply(B_ser p_ser) throws Exception {
                return Observable.just(DBMgr.getPackageSeriesLike(p_ser.getId(), search));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        titleBarView.getSearchList().setPremimVodPackage(packages);
                        if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealPremimSearchItemClick(packages, position, type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                }).subscribe(new Consumer<List<B_ser>>() {
                    @Override
                    public void accept(List<B_ser> packageSeries) throws Exception {
                        L.i("current search series :" + packageSeries.size());
                        if (packageSeries.size() > 0) {
                            packages.addAll(packageSeries);
                        }
                    }
                }, errorHandler);
    }

    /**
     * The size check returns silently when the index is past the end, for example three results
     * and position 3. Only codes "001" and "004" add the SeriesDetailActivity target and the
     * Package extra.
     */
    final void dealSearchItemClick(List<com.calrero.pro.DB.Package> details, int position, String type) {
        if (!(details.size() > position)) return;
        Intent intent = new Intent();
        intent.putExtra("vod type", type);
        if (type.equals("001") || type.equals("004")) {
            com.calrero.pro.DB.Package detail = details.get(position);
            intent.setClass(this, SeriesDetailActivity.class);
            intent.putExtra("vod channel parcelable", detail);
        }
        startActivity(intent);
    }

    /**
     * Premium counterpart: for codes "011" or "001" the chosen B_ser goes to
     * SeriesDetailSUBActivity, after the same range check.
     */
    final void dealPremimSearchItemClick(List<B_ser> details, int position, String type) {
        if (!(details.size() > position)) return;
        Intent intent = new Intent();
        intent.putExtra("vod type", type);
        if (type.equals("011") || type.equals("001")) {
            B_ser detail = details.get(position);
            intent.setClass(this, SeriesDetailSUBActivity.class);
            intent.putExtra("vod channel parcelable", detail);
        }
        startActivity(intent);
    }

    /**
     * Once the position is in range, the chosen Cat goes to SeriesDetailSUBActivity whatever the
     * code is.
     */
    final void dealSUBSeriesClick(List<Cat> vodChans, int position, String type) {
        if (!(vodChans.size() > position)) return;
        Intent intent = new Intent();
        intent.putExtra("vod type", type);
        Cat vodChan = vodChans.get(position);
        intent.setClass(this, SeriesDetailSUBActivity.class);
        intent.putExtra("vod channel parcelable", vodChan);
        startActivity(intent);
    }

    /**
     * Sends the chosen VodChanIUD to SeriesDetailSUBActivity; the position comes from a click on
     * the list built from this same vodChans.
     */
    final void dealIUDSeriesClick(List<VodChanIUD> vodChans, int position, String type) {
        Intent intent = new Intent();
        intent.putExtra("vod type", type);
        VodChanIUD vodChan = vodChans.get(position);
        intent.setClass(this, SeriesDetailSUBActivity.class);
        intent.putExtra("vod channel parcelable", vodChan);
        startActivity(intent);
    }

    /**
     * Chooses how the tabs are filled for non-Xtream logins. "004" loads package tabs, and the
     * seven category codes load series categories from the database. "011" or "001" first open
     * RequestNewVodActivity with vod_update = 1, and onActivityResult loads the premium tabs when
     * it returns with request code 1.
     */
    private void checkEnterCode(LXtreamLoginEntry lxEntry) {
        if (lxEntry.getType().equals("004")) {
            getPackageData("004", 0);
        } else if (lxEntry.getType().equals("003") || lxEntry.getType().equals("008") || lxEntry.getType().equals("009") ||
                lxEntry.getType().equals("010") || lxEntry.getType().equals("005") || lxEntry.getType().equals("007") ||
                lxEntry.getType().equals("002")) {
            getCatSUBData(lxEntry.getCode(), lxEntry.getType());
        } else if (lxEntry.getType().equals("011") || lxEntry.getType().equals("001")) {
            Intent intent = new Intent(this, RequestNewVodActivity.class);
            intent.putExtra("vod_update", 1);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tip = "requestCode = " + requestCode + " resultCode = " + resultCode;
        // Request code 1 comes only from checkEnterCode. The premium tabs are loaded whatever
        // resultCode is, using the type of the currently saved login entry.
        if (requestCode == 1) {
            getPremimPackageData(AccountUtil.getLXtreamEntry().getType(), 0);
        }
    }

    /**
     * Routes a search by login type using the same code groups as checkEnterCode; types outside
     * them start no search.
     */
    private void checkEnterVodSearch(String type, String search) {
        if (type.equals("004")) {
            initSearchSeriesView(search, "004");
        } else if (type.equals("003") || type.equals("008") || type.equals("009") ||
                type.equals("010") || type.equals("005") || type.equals("007") || type.equals("002")) {
            initSearchSeriesSUBView(search, type);
        } else if (type.equals("011") || type.equals("001")) {
            initPremimSearchSeriesView(search, type);
        }
    }

    /**
     * 按照电视剧目录获取下面的电视剧
     */
    private void addSeriesPackageData(Long categoryId, String type) {
        // Reads the series of this package synchronously on the calling thread and converts them
        // to Package objects for the grid. The click handler's own type parameter, reported by the
        // grid, shadows the one passed here.
        List<com.calrero.pro.DB.Package> packages = PackageUtil.ListToPackage(DBManager.getPackagesSeries(categoryId));
        titleBarView.getVodView().setPackage(packages, type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemChange(int position) {
            }

            @Override
            public void onItemClick(int position, String type, ChannelCallback callback) {
                L.i("SeriesActivity addSeriesPackageData current film item click " + position);
                Intent intent = new Intent();
                intent.putExtra("vod type", type);
                // For "001" and "004" the callback must be a Package; it is sent to
                // SeriesDetailActivity.
                if (type.equals("001") || type.equals("004")) {
                    com.calrero.pro.DB.Package detail = (com.calrero.pro.DB.Package)callback;
                    intent.setClass(SeriesActivity.this, SeriesDetailActivity.class);
                    intent.putExtra("vod channel parcelable", detail);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }
    /**
     * 按照电视剧目录获取下面的电视剧
     */
    private void addSeriesPremimPackageData(Long categoryId, String type) {
        // Premium counterpart: the B_ser children of the chosen category are loaded synchronously,
        // and clicks on "011" or "001" items go to SeriesDetailSUBActivity.
        List<B_ser> packages = DBMgr.getPackageSeriesByParentId(categoryId);
        titleBarView.getVodView().setPremimPackage(packages, type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemChange(int position) {
            }
            @Override
            public void onItemClick(int position, String type, ChannelCallback callback) {
                L.i("SeriesActivity addSeriesPackageData current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type", type);
                if (type.equals("011") || type.equals("001")) {
                    B_ser detail = (B_ser)callback;
                    intent.setClass(SeriesActivity.this, SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable", detail);
                }
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * 获取套餐对应下的 cat 示例：电影；体育；体育； 恐怖电影；科幻电影；喜剧电影
     */
    private void addVodChanSUBsData(final Long packageID, final String type) {
        L.e("查询 Serice 数据 categoryId：" + packageID +" ,type: "+type);
        // Load-more and auto-load are switched off for category grids; the query below returns one
        // complete list.
        titleBarView.getVodView().getXRefreshView().setEnableLoadMore(false);
        titleBarView.getVodView().getXRefreshView().setEnableAutoLoadMore(false);
        subscription = Observable.just(packageID).flatMap(new Function<Long, Observable<List<Cat>>>() {
            @Override
            public Observable<List<Cat>> apply(Long categoryId) throws Exception {
                // Runs on the io scheduler; the result is delivered on the main thread, where
                // setViewData updates the grid.
                return Observable.just(DBManager.getCats2(categoryId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(List<Cat> cats) throws Exception {
                        L.e("查询 Serice 数据结果 cats.size()：" + cats.size());
                        setViewData(packageID, type, cats);
                    }
                }, errorHandler);
    }

    /**
     * The spinner is hidden only when there is at least one Cat; a null or empty list still
     * reaches setCatData but leaves any loading layout visible.
     */
    private void addVodView(List<Cat> vodChans, String type) {
        if (vodChans != null && vodChans.size() > 0) {
            hideLoading();
        }
        titleBarView.getVodView().setCatData(vodChans, type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemChange(int position) {
                // Only logs the position and whether the focused selection is in the last grid
                // row; no further page is requested here.
                L.e("SeriesActivity onItemChange position = " + position + " ,是否在最后一行：" + isDown());
                L.e("SeriesActivity onItemChange pageNum: " + pageNum + " < " + pageCount);
            }

            @Override
            public void onItemClick(int position, String type, ChannelCallback callback) {
                L.e("SeriesActivity onItemClick position = " + position + " ,type = " + type);
                Intent intent = new Intent();
                intent.putExtra("vod type", type);
                // The callback is cast to Cat only for these seven codes, the same ones
                // onTabSelect routes to addVodChanSUBsData.
                if (type.equals("003") || type.equals("002") || type.equals("008") || type.equals("005") ||
                        type.equals("009") || type.equals("010")  || type.equals("007")) {
                    Cat detail = (Cat)callback;
                    intent.setClass(SeriesActivity.this, SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable", detail);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                L.e("SeriesActivity addVodView onItemLongClick position = " + position);
            }
        });
    }
    /**
     * 获取是否到底部
     */
    private boolean isDown() {
        // Finds the first index of the last row and checks that the focused grid's selection is at
        // or past it. Example: 10 items in 4 columns gives space 2 and 2 full rows, so the last
        // row starts at 8. With 8 items space is 0, the row count drops to 1, and the last row
        // starts at 4. Any exception, such as a zero column count in the modulo, yields false.
        try {
            int itemNumber = titleBarView.getVodView().getGridView().getCount();
            int countNumColumns = titleBarView.getVodView().getGridView().getNumColumns();
            int space = itemNumber % countNumColumns;
            int curRowCount = itemNumber / countNumColumns;

            if (space == 0 && curRowCount > 0) {
                curRowCount = curRowCount - 1;//最后一行全满的情况
            }
            int bottomIndexEnd = curRowCount * countNumColumns;

            int index = titleBarView.getVodView().getGridView().getSelectedItemPosition();
            L.e("判断是否在最后一行：" + index + " >= " + bottomIndexEnd);
            boolean hasFocus = titleBarView.getVodView().getGridView().isFocused();
            if (hasFocus && (index >= bottomIndexEnd)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Switches the loading layout into its error state, with the spinner hidden and stopped and
     * the hint and retry button shown. The retry button takes focus so a key press reaches it, and
     * clicking it repeats getHttpVodListData for the same category at the current pageNum.
     */
    private void errorLoading(final Long categoryId, final String type) {
        titleBarView.getVodView().getXLayoutLoading().setVisibility(View.VISIBLE);
        titleBarView.getVodView().getXIvDownLoad().setVisibility(View.GONE);
        titleBarView.getVodView().getXTvLoadingErrorHint().setVisibility(View.VISIBLE);
        titleBarView.getVodView().getXBtnLoadingErrorHint().setVisibility(View.VISIBLE);
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        titleBarView.getVodView().getXBtnLoadingErrorHint().setFocusable(true);
        titleBarView.getVodView().getXBtnLoadingErrorHint().requestFocus();
        titleBarView.getVodView().getXBtnLoadingErrorHint().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View packageSeries) {
                getHttpVodListData(categoryId, type);
            }
        });
    }

    private void setViewData(Long categoryId, String type, List<Cat> vodChans) {
        addVodView(vodChans, type);
    }
    private void getHttpVodListData(final Long categoryId, final String type) {
        // The full loading layout appears only for the first page; later pages load without it.
        if (pageNum == 1) showLoading();
        // The request sends the login code, "series", 0 and pageNum; categoryId is used for the
        // logs, the SP keys and the database sync below.
        subscription = ApiManager.getAllVodChansSUB(AccountUtil.getLXtreamEntry().getCode(), "series", 0L, pageNum).subscribe(new Consumer<VodChans>() {
            @Override
            public void accept(VodChans vodChans) throws Exception {
                titleBarView.getVodView().getXRefreshView().finishLoadMore();
                // If totalpage is not numeric, parseInt throws inside this consumer and RxJava
                // routes the exception to the error consumer below.
                pageCount = Integer.parseInt(vodChans.totalpage);
                L.e("下载 " + String.valueOf(categoryId) + " 目录下的电视剧 page：" + pageNum + " <= " + pageCount + " ,size: " + vodChans.channels.size());
                List<VodChan> vodChanses = vodChans.channels;
                if (vodChanses != null && vodChanses.size() > 0) {
                    //存储当前下载时间
                    SP.put("vod_categoryId_" + String.valueOf(categoryId), SplashActivity.getTime());
                    List<Cat> cats = PackageUtil.VodChanTocats(vodChans.channels);
                    addVodView(cats, type);
                    // Syncs the converted Cats into the database under categoryId, then records in
                    // SP the page just stored and the total page count.
                    DBManager.syncCat(cats, categoryId);
                    SP.put("vod_categoryId_" + String.valueOf(categoryId) + "_pageNum", pageNum);
                    SP.put("vod_categoryId_" + String.valueOf(categoryId) + "_pageCount", pageCount);
                    // Advanced only after a non-empty page, so a failed or empty response makes
                    // the next call ask for the same page again.
                    pageNum++;
                } else {
                    // An empty page stops the spinner and shows the no-data toast without writing
                    // SP or the database.
                    hideLoading();
                    GToast.show(R.string.no_vod_data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("下载 " + String.valueOf(categoryId) + " 目录下的电视剧异常：" + throwable);
                titleBarView.getVodView().getXRefreshView().finishLoadMore(false);
                // Only a failure on the first page replaces the grid area with the retry layout;
                // later pages just drop the spinner before the toast.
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
     * 加载获取电视剧目录数据
     */
    private void getCatSUBData(String code,String type) {
        // The tabs come straight from DBManager.getSeriesCats, read synchronously on the calling
        // thread, with tab index 0 selected.
        Cat cat = new Cat(0L, "Series",  "null", 201L,false,false);
        List<ChannelCallback> Packages = new ArrayList<>();
        List<Cat> cats = DBManager.getSeriesCats();
        cats.toString();
        Packages.addAll(cats);
        titleBarView.setPackages(Packages, type, 0L);
    }

    private void getPackageData(final String type, final int index) {
        // No schedulers are set, so the query, the filter and the sort all run synchronously on
        // the calling thread before setPackages selects the tab at index.
        subscription = Observable.just("101").flatMap(new Function<String, Observable<List<PackageSeries>>>() {
            @Override
            public Observable<List<PackageSeries>> apply(String s) throws Exception {
                return Observable.just(DBManager.getPackageSeriesByParentId(s, "103", "104", "105"));
            }
        }).flatMap(new Function<List<PackageSeries>, Observable<List<PackageSeries>>>() {
            @Override
            public Observable<List<PackageSeries>> apply(List<PackageSeries> packageSeries) throws Exception {
                List<PackageSeries> finalList = new ArrayList<>();
                for (int i = 0; i < packageSeries.size(); i++) {
                    PackageSeries bean = packageSeries.get(i);
                    long id = bean.getId();
                    if ((id != 105) && (id != 104) && (id != 103)) {
                        finalList.add(bean);
                    }
                }
                return Observable.just(finalList);
            }
        }).subscribe(new Consumer<List<PackageSeries>>() {
            @Override
            public void accept(List<PackageSeries> packageSeries) throws Exception {
                List<com.calrero.pro.DB.Package> packages = PackageUtil.ListToPackage(packageSeries);
                // Orders tabs by ascending id; for example, ids 110, 106 and 108 become 106, 108
                // and 110.
                Collections.sort(packages, new Comparator<com.calrero.pro.DB.Package>() {
                    @Override
                    public int compare(com.calrero.pro.DB.Package o1, com.calrero.pro.DB.Package o2) {
                        if (o1.id> o2.id) return 1;
                        return -1;
                    }
                });
                ArrayList<ChannelCallback> Packages = new ArrayList<>(packages);
                titleBarView.setPackages(Packages, type, index);
            }
        }, errorHandler);
    }

    private void getPremimPackageData(final String type, final int index) {
        // Premium tab load: children of 101 with 105 and 1385 removed, kept in the order returned,
        // and passed to setPremimPackages with the requested tab index.
        subscription = Observable.just(101L).flatMap(new Function<Long, Observable<List<B_ser>>>() {
            @Override
            public Observable<List<B_ser>> apply(Long id) throws Exception {
                return Observable.just(DBMgr.getPackageSeriesByParentId(id, Long.valueOf(105L),Long.valueOf(1385L)));
            }
        }).subscribe(new Consumer<List<B_ser>>() {
            @Override
            public void accept(List<B_ser> uids) throws Exception {
                uids.toString();
                List<B_ser> finalList = new ArrayList<>();
                for (int i = 0; i < uids.size(); i++) {
                    if ((uids.get(i).getId() != 105L) && (uids.get(i).getId() != 1385L)) {
                        finalList.add(uids.get(i));
                    }
                }
                ArrayList<ChannelCallback> packages = new ArrayList<ChannelCallback>(finalList);
                titleBarView.setPremimPackages(packages, type, index);
            }
        }, errorHandler);
    }

    private void getXtreamSeriesChanData(final LXtreamLoginEntry lxEntry, final int index) {
        // Loads the Xtream category rows stored under id 601 on the io scheduler and widens them
        // to ChannelCallback for the tab bar. A null or empty result leaves the tabs untouched.
        subscription = Observable.just(601L).flatMap(new Function<Long, Observable<List<ChannelCallback>>>() {
            @Override
            public Observable<List<ChannelCallback>> apply(Long categoryId) throws Exception {
                List<CatIUD> cats = DBManager.getCatIUDs(categoryId);
                return Observable.just(new ArrayList<ChannelCallback>(cats));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(List<ChannelCallback> cats) throws Exception {
                        if (cats != null && cats.size() > 0) {
                            titleBarView.setPackages(cats, "xtream", 0L);
                        }
                    }
                }, errorHandler);
    }

    private void addVodChansDataXtream(final Long categoryId, final String type) {
        // The cached series of this category are read first; together with the saved download time
        // they decide whether a download is needed.
        List<VodChanIUD> vodChans = DBManager.getVodChanIUD(categoryId);
        String lastDownloadTime = SP.get("vod_categoryId_" + categoryId);
        String currentTime = SplashActivity.getTime();
        L.e("上次下载电视剧数据的时间：" + lastDownloadTime + " == " + currentTime);
        titleBarView.getVodView().getXRefreshView().setEnableLoadMore(false);
        titleBarView.getVodView().getXRefreshView().setEnableAutoLoadMore(false);
        // Downloads when no time was ever saved, when the saved time differs from
        // SplashActivity.getTime(), or when the cache is empty. Example: a saved time equal to the
        // current one with 12 cached rows shows those rows without a request, while the same time
        // with 0 rows still downloads.
        if (TextUtils.isEmpty(lastDownloadTime) || (!lastDownloadTime.equals(currentTime)) || (vodChans == null || vodChans.size() == 0)) {
            // Clears the grid before the download, so the previous category's series are not shown
            // under the new tab.
            titleBarView.getVodView().setVodChanIUDs(null, type);
            showLoading();
            // Kept in mSubscription so onTabSelect can dispose it when another Xtream category is
            // chosen.
            mSubscription = ApiManager.getNewSeriesChanX(categoryId + "").subscribe(new Consumer<List<SeriesChanX>>() {
                @Override
                public void accept(List<SeriesChanX> vodChans) throws Exception {
                    L.e("下载 " + String.valueOf(categoryId) + " 目录下的电视剧：" + vodChans.size());
                    hideLoading();
                    // The download time is saved only for a non-empty list, so an empty answer
                    // leaves the cache as it was and the next selection downloads again.
                    if (vodChans != null && vodChans.size() > 0) {
                        //存储当前下载时间
                        SP.put("vod_categoryId_" + String.valueOf(categoryId), SplashActivity.getTime());
                        // The service is rebuilt from the saved login URL. That URL, the user name
                        // and the password are passed to the conversion before the result is
                        // displayed and synced to the database under "series".
                        String url = AccountUtil.getLXtreamEntry().getUrl();
                        ApiManager.createXtreamService(url);
                        List<VodChanIUD> vodChanIUDS = PackageUtil.SeriesChanXList2VodChanIUDList(vodChans, url, AccountUtil.getLXtreamEntry().getUserName(), AccountUtil.getLXtreamEntry().getUserPwd());
                        titleBarView.getVodView().setVodChanIUDs(vodChanIUDS, type);
                        DBManager.syncVodChansIUDAllNew(vodChanIUDS,"series",categoryId);
                    } else {
                        // The grid stays cleared from the setVodChanIUDs(null) call above, and
                        // only the no-data toast appears.
                        GToast.show(R.string.no_vod_data);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    L.e("下载 " + String.valueOf(categoryId) + " 目录下的电视剧异常：" + throwable);
                    // On failure the grid also stays cleared and only a toast appears; this path
                    // does not use the retry layout.
                    hideLoading();
                    GToast.show( R.string.download_failed_2);
                }
            });
        } else {
            titleBarView.getVodView().setVodChanIUDs(vodChans, type);
        }
        // The click listener is attached immediately in both branches; items clicked with type
        // "002" or "xtream" must be VodChanIUD objects.
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemChange(int i) {

            }

            @Override
            public void onItemClick(int position, String s,ChannelCallback callback) {
                L.i("SeriesActivity addVodChansDataXtream current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type", s);
                if (s.equals("002") || s.equals("xtream")) {
                    VodChanIUD detail = (VodChanIUD)callback;
                    intent.setClass(SeriesActivity.this, SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable", detail);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int i) {

            }
        });
    }

    /**
     * Shows the loading layout with the animated image and hides both error views. The drawable is
     * read from the image background only when the static field is empty, so repeated calls reuse
     * and restart the same animation.
     */
    protected void showLoading() {
        titleBarView.getVodView().getXLayoutLoading().setVisibility(View.VISIBLE);
        titleBarView.getVodView().getXIvDownLoad().setVisibility(View.VISIBLE);
        titleBarView.getVodView().getXTvLoadingErrorHint().setVisibility(View.GONE);
        titleBarView.getVodView().getXBtnLoadingErrorHint().setVisibility(View.GONE);
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) titleBarView.getVodView().getXIvDownLoad().getBackground();
        }
        if (null != animationDrawable) {
            animationDrawable.start();
        }
    }

    /**
     * Clearing the field after stopping makes the next showLoading read the background again;
     * errorLoading clears it the same way.
     */
    protected void hideLoading() {
        titleBarView.getVodView().getXLayoutLoading().setVisibility(View.GONE);
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * Each disposable field holds only the last stream started into it, and that stream is what
     * gets disposed. hideLoading then stops the shared static animation and drops its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
        if (null != mSubscription) {
            mSubscription.dispose();
        }
        hideLoading();
    }
}
