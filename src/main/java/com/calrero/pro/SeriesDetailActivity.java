/*
 * Shows the episodes of a VOD series package passed in through the launching Intent, and lets the
 * user play, favorite or lock it. init reads the parcelable channel and its type string and wires
 * the VodSeriesView callbacks. For types "001" and "004" it loads channel lists through
 * getAllSeriesChannel, which queries DBManager on an IO thread and hands the lists to the view on
 * the main thread. A locked package gets a password dialog at once via checkLock, and favorite and
 * lock changes are written back to the stored PackageSeries row.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.Package;
import com.calrero.pro.DB.PackageSeries;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.Utils.L;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.LockPasswordView;
import com.calrero.pro.widget.VodSeriesView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeriesDetailActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate, so it is null until binding has run.
     */
    @BindView(R.id.series_view)
    VodSeriesView vmv;

    /**
     * Comes from the "vod type" extra. It decides which branches of init, onFavorite and onLock
     * act, and it is passed on to the player.
     */
    private String type = null;
    /**
     * Comes from the "vod channel parcelable" extra, and is cast to Package wherever type is "001"
     * or "004".
     */
    private ChannelCallback cc = null;
    private Disposable mDisposable;

    /**
     * Error handler shared by the Rx subscriptions. It only logs the throwable, so a failed query
     * is never shown to the user.
     */
    private Consumer<Throwable> emptyAction = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.e(throwable, "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series_detail);

        ButterKnife.bind(this);

        init();
    }

    /**
     * Does nothing when the package is unlocked. When locked, it shows a LockPasswordView in a
     * dialog that a touch outside cannot close. The view's onEnter callback dismisses the dialog
     * and keeps the screen open, while back closes the dialog and finishes the activity.
     */
    private void checkLock(boolean isLock
    ) {
        if (isLock) {
            Dialog d = new Dialog(this, R.style.DialogTheme);
            LockPasswordView lpv = new LockPasswordView(this);

            d.setCanceledOnTouchOutside(false);
            d.setContentView(lpv);
            d.show();

            lpv.setAction(new LockPasswordView.Action() {
                @Override
                public void onEnter() {
                    d.dismiss();
                }
            });

            d.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_DOWN runs dismiss and finish once per press. Returning
                    // true consumes the key, and false leaves every other key to the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        finish();


                        return true;
                    }

                    return false;
                }
            });
        }

    }


    /**
     * Collects channel lists for package it and passes them, with it, to vmv.setData. For type
     * "2", each PackageSeries under the package id adds its channel list, in the order the series
     * query returns them. For type "1", the package's own channels form a single reversed list.
     * For any other or null type nothing is queried and setData is never called.
     */
    private void getAllSeriesChannel(final Package it) {
        //得到所有SeriesCh
        final List<List<VodChannel>> channelLists = new ArrayList<>();

        Long parentId = it.getId();

        if (it.getType() != null && it.getType().equals("2")) {


            // The emitted strings carry no data: the chain only runs the queries off the main
            // thread while channelLists gathers the results.
            mDisposable = Observable.just(parentId).flatMap(new Function<Long, Observable<PackageSeries>>() {
                @Override
                public Observable<PackageSeries> apply(Long aLong) throws Exception {
                    List<PackageSeries> list = DBManager.getPackagesSeriesByParentId(aLong);

                    return Observable.fromIterable(list);
                }
            }).flatMap(new Function<PackageSeries, Observable<String>>() {
                @Override
                public Observable<String> apply(PackageSeries bean) throws Exception {
                    // Series whose channel list is null or empty are skipped, so channelLists may
                    // hold fewer lists than there are series, or none at all.
                    List<VodChannel> vcAll = DBManager.getVodChannels(bean.getId());

                    if (vcAll != null && vcAll.size() > 0) {
                        channelLists.add(vcAll);
                    }

                    return Observable.just("a");
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            vmv.setData(channelLists, it);
                        }
                    }).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                        }
                    }, emptyAction);
        } else if (it.getType() != null && it.getType().equals("1")) {
            Observable.just(parentId).flatMap(new Function<Long, Observable<String>>() {
                @Override
                public Observable<String> apply(Long s) throws Exception {
                    List<VodChannel> vcAll = DBManager.getVodChannels(s);

                    if (vcAll != null && vcAll.size() > 0) {
                        // Reversed in place, so a query returning channels 1, 2, 3 is shown as 3,
                        // 2, 1.
                        Collections.reverse(vcAll);
                        channelLists.add(vcAll);
                    }

                    return Observable.just("b");
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Here setData runs from onNext, so an error in the query leaves the
                            // view unfilled.
                            vmv.setData(channelLists, it);

                        }
                    }, emptyAction);
        }
    }

    /**
     * Must run after ButterKnife.bind, since it installs callbacks on vmv and may load data into
     * it. For "vod Channel" and "vod cat type" the view gets callbacks but no data is loaded here.
     */
    private void init() {
        Intent i = getIntent();
        cc = i.getParcelableExtra("vod channel parcelable");

        cc.toString();

        type = i.getStringExtra("vod type");

        vmv.setAction(new VodSeriesView.Action() {
            @Override
            public void onItemChoose(VodChannel vodChannel) {
                // The player receives the channel's name, its ch value as the URL, and this
                // screen's type string.
                Intent i = new Intent(SeriesDetailActivity.this, PlayerActivity.class);
                i.putExtra("current channel name", vodChannel.name);
                i.putExtra("current url to player", vodChannel.ch);

                i.putExtra("current type to player", type);
                startActivity(i);
            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onFavorite() {
                // Acts only on types "001" and "004". It reads the stored PackageSeries for the
                // package id, flips its favorite flag, saves it and mirrors it on the view.
                // Without a stored row nothing changes.
                if (type.equals("001") || type.equals("004")
                ) {
                    final Package aPackage = (Package) cc;

                    PackageSeries packageSeries = DBManager.getPackageSeries(aPackage.id);

                    if (packageSeries != null) {
                        L.i("current favorite:" + packageSeries.isFavorite);
                        packageSeries.isFavorite = !packageSeries.isFavorite;

                        DBManager.savePackageSeries(packageSeries);

                        vmv.setFavoriteState(packageSeries.isFavorite);
                    }
                }

            }

            @Override
            public void onLock() {
                // Locking needs no password, so an unlocked series is locked at once. Unlocking
                // first shows the password dialog, and only onEnter flips, saves and redraws the
                // icon. This dialog has no key listener, so back closes it without finishing the
                // screen.
                if (type.equals("001") || type.equals("004")) {
                    final Package aPackage = (Package) cc;

                    PackageSeries packageSeries = DBManager.getPackageSeries(aPackage.id);

                    if (packageSeries != null) {
                        L.i("current lock :" + packageSeries.isLock);
                        if (packageSeries.isLock) {
                            final Dialog d = new Dialog(SeriesDetailActivity.this, R.style.DialogTheme);
                            LockPasswordView lpv = new LockPasswordView(SeriesDetailActivity.this);

                            d.setCanceledOnTouchOutside(false);
                            d.setContentView(lpv);
                            d.show();

                            lpv.setAction(new LockPasswordView.Action() {
                                @Override
                                public void onEnter() {
                                    d.dismiss();

                                    packageSeries.isLock = !packageSeries.isLock;

                                    DBManager.savePackageSeries(packageSeries);

                                    vmv.setLockIcon(packageSeries.isLock);
                                }
                            });
                        } else {
                            packageSeries.isLock = !packageSeries.isLock;
                            DBManager.savePackageSeries(packageSeries);

                            vmv.setLockIcon(packageSeries.isLock);
                        }
                    }
                }
            }
        });

        if (type.equals("vod Channel")) {
        } else if (type.equals("vod cat type")) {
        } else if (type.equals("004") || type.equals("001")
        ) {
            Package aPackage = (Package) cc;

            // A stored PackageSeries takes precedence: it is converted back to a Package for the
            // channel query, and its lock flag decides the dialog. Otherwise the passed Package is
            // used as it is.
            PackageSeries packageSeries = DBManager.getPackageSeries(aPackage.id);

            Boolean aBoolean = null;

            if (packageSeries != null) {

                getAllSeriesChannel(PackageUtil.seriesToPackage(packageSeries));
                aBoolean = packageSeries.isLock;
            } else {
                getAllSeriesChannel(aPackage);
                aBoolean = aPackage.isLock;
            }


            // Runs right after the query starts, so the password dialog appears while channels
            // load in the background.
            checkLock(aBoolean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
