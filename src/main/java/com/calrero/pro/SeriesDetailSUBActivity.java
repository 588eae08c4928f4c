/*
 * Shows one series for the account type held in the current login entry, and lets the user play
 * episodes, favorite or lock the series. init reads the series object from the Intent and the
 * account's type and code, then takes one of three routes. Codes "003", "002", "008", "009",
 * "010", "005" and "007" use local Cat data, "xtream" makes a get_series_info network request, and
 * "011" and "001" use a stored B_ser row. Favorite and lock changes are saved to the store that
 * route uses, and unlocking needs the password dialog.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.PremimSerBean.C_ser;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.DB.SeriesEpisodes;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.LockPasswordView;
import com.calrero.pro.widget.VodSeriesSUBView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SeriesDetailSUBActivity extends BaseActivity {
    @BindView(R.id.sub_series_view)
    VodSeriesSUBView vmv;

    /**
     * Account type taken from AccountUtil's login entry, not from the Intent. It selects every
     * branch below and is passed on to the player.
     */
    private String codeType = null;
    /**
     * Its concrete class follows codeType (Cat, VodChanIUD or B_ser), and each branch casts it to
     * match.
     */
    private ChannelCallback cc = null;
    private Disposable mDisposable;

    private Consumer<Throwable> emptyAction = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.e(throwable, "");
        }
    };

    /**
     * Account code from the same login entry. It is placed into the "001" play string and the
     * "011" URL.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series_detail_sub);

        ButterKnife.bind(this);

        init();
    }

    /**
     * When locked, shows a password dialog that only the lock view's onEnter or the back key can
     * close; back also finishes the activity.
     */
    private void checkLock(Boolean isLock) {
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
                    // Acting only on ACTION_DOWN runs dismiss and finish once per press. Other
                    // keys return false and go to the dialog.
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

    private void init() {

        Intent i = getIntent();
        cc = i.getParcelableExtra("vod channel parcelable");


        // Both values are read once here, so later changes to the login entry are not seen by this
        // screen.
        codeType = AccountUtil.getXtreamEntryLXtream().getType();

        code = AccountUtil.getXtreamEntryLXtream().getCode();
        L.e("SeriesDetailSUBActivity codeType: " + codeType);
        vmv.setAction(new VodSeriesSUBView.Action() {
            @Override
            public void onItemChoose(VodChan vodChannel) {
                Intent i = new Intent(SeriesDetailSUBActivity.this, PlayerActivity.class);
                // Used for items given as VodChan: the name and URL come straight from the item,
                // with no URL building.
                i.putExtra("current channel name", vodChannel.channelTitle);
                i.putExtra("current url to player", vodChannel.channelUrl);

                i.putExtra("current type to player", codeType);
                startActivity(i);
            }

            // Builds the play URL for the clicked episode. For any type other than "001" or "011",
            // or when "001" has no cached server info, urlStr stays empty and the player is still
            // started with it.
            @Override
            public void onItemClick(C_ser vodChannel) {
                Intent i = new Intent(SeriesDetailSUBActivity.this, PlayerActivity.class);
                i.putExtra("current channel name", vodChannel.getName());
                String urlStr = "";

                if (codeType.equals("001")) {

                    // Server info cached as JSON in SP. Only the first QhdBeanData entry of its
                    // data list is used.
                    String mString = SP.get("premim_vod_ser_info");


                    JsonRootBean<List<QhdBeanData>> jsonRootBean = null;

                    if (!TextUtils.isEmpty(mString)) {
                        Gson gson = new Gson();

                        jsonRootBean = gson.fromJson(mString,
                                new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                                }.getType());
                    }

                    String encryptPlay = "";
                    if (jsonRootBean != null) {
                        // The plain text joins the episode id, the account code, a random integer
                        // N, a fixed literal and the entry's ip with dashes. N is Math.random() *
                        // 9000 + 1000 truncated, so from 1000 to 9999, and the encrypted value
                        // differs on each click. The entry's sk and si are the other two arguments
                        // to encryptPlay.
                        encryptPlay = AesUtils.encryptPlay(vodChannel.getId() + "-" + code + "-" + (int) (Math.random() * 9000.0D + 1000.0D) + "-qhdtvandrod-" + ((QhdBeanData) ((List) jsonRootBean.getData()).get(0)).getIp(), ((QhdBeanData) ((List) jsonRootBean.getData()).get(0)).getSk(), ((QhdBeanData) ((List) jsonRootBean.getData()).get(0)).getSi());


                        // The final URL is the entry's sh value followed by the encrypted string.
                        urlStr = ((QhdBeanData) ((List) jsonRootBean.getData()).get(0)).getSh() + encryptPlay;
                    }

                } else if (codeType.equals("011")) {
                    // The regex swaps the span from an x right after a slash up to the last x in
                    // ch for the account code, and the VOD base URL is put in front. For example,
                    // "a/x1x/2" becomes "a/" + code + "/2". Since the match runs to the last x, at
                    // most one replacement happens.
                    urlStr = DBMgr.getVodUrl() + vodChannel.getCh().replaceAll("(?<=/)x(.*)(?<=x)", code);
                }
                i.putExtra("current url to player", urlStr);
                i.putExtra("current type to player", codeType);
                startActivity(i);
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onFavorite() {
                // Cat route: the stored series Cat is found by the Intent Cat's seriesid and its
                // parentId as a string, then flipped, saved and shown.
                if (codeType.equals("003") || codeType.equals("002") || codeType.equals("008") || codeType.equals("009") || codeType.equals("010") || codeType.equals("005") || codeType.equals("007")) {
                    final Cat vodChan = (Cat) cc;
                    Cat cat = DBManager.getSeriesCat(vodChan.seriesid, String.valueOf(vodChan.parentId));
                    cat.isFavorite = !cat.isFavorite;
                    DBManager.saveCat(cat);

                    vmv.setFavoriteState(cat.isFavorite);

                } else if (codeType.equals("xtream")) {
                    // The xtream route updates the view before saving; both steps use the flipped
                    // value.
                    VodChanIUD vodChan = xtreamSeries();
                    vodChan.isFavorite = !vodChan.isFavorite;

                    vmv.setFavoriteState(vodChan.isFavorite);
                    DBManager.saveVodChanIUD(vodChan);

                } else if (codeType.equals("011") || codeType.equals("001")) {
                    B_ser bser = DBMgr.getBser(((B_ser) cc).getId());
                    // The chained assignment flips the stored flag and keeps the new value for the
                    // view.
                    Boolean b = bser.isFavorite = !bser.isFavorite;
                    vmv.setFavoriteState(b);
                    DBMgr.saveBser(bser);
                }

            }

            // In every route, locking is immediate and returns early. Unlocking shows the password
            // dialog, and only onEnter flips, saves and redraws. These dialogs have no key
            // listener, so back closes them without leaving the screen.
            @Override
            public void onLock() {
                if (codeType.equals("003") || codeType.equals("002") || codeType.equals("008") || codeType.equals("009") || codeType.equals("010") || codeType.equals("005") || codeType.equals("007")) {
                    final Cat vodChan = (Cat) cc;
                    final Cat cat = DBManager.getSeriesCat(vodChan.seriesid, String.valueOf(vodChan.parentId));
                    if (!cat.isLock) {
                        cat.isLock = !cat.isLock;
                        DBManager.saveCat(cat);
                        vmv.setLockIcon(cat.isLock);
                        return;
                    }
                    Dialog d = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
                    LockPasswordView lpv = new LockPasswordView(SeriesDetailSUBActivity.this);
                    d.setCanceledOnTouchOutside(false);
                    d.setContentView(lpv);
                    d.show();
                    lpv.setAction(new LockPasswordView.Action() {
                        @Override
                        public void onEnter() {
                            d.dismiss();
                            cat.isLock = !cat.isLock;
                            DBManager.saveCat(cat);
                            vmv.setLockIcon(cat.isLock);

                        }
                    });

                } else if (codeType.equals("xtream")) {
                    final VodChanIUD iud = xtreamSeries();

                    if (!iud.isLock) {
                        iud.isLock = !iud.isLock;
                        vmv.setLockIcon(iud.isLock);
                        DBManager.saveVodChanIUD(iud);

                        return;
                    }

                    Dialog d = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
                    LockPasswordView lpv = new LockPasswordView(SeriesDetailSUBActivity.this);

                    d.setCanceledOnTouchOutside(false);
                    d.setContentView(lpv);
                    d.show();

                    lpv.setAction(new LockPasswordView.Action() {
                        @Override
                        public void onEnter() {
                            d.dismiss();
                            iud.isLock = !iud.isLock;
                            vmv.setLockIcon(iud.isLock);
                            DBManager.saveVodChanIUD(iud);
                        }
                    });
                } else if (codeType.equals("011") || codeType.equals("001")) {
                    final B_ser bser = DBMgr.getBser(((B_ser) cc).getId());

                    if (!bser.isLock) {
                        bser.isLock = !bser.isLock;
                        vmv.setLockIcon(bser.isLock);
                        DBMgr.saveBser(bser);

                        return;
                    }

                    Dialog d = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
                    LockPasswordView lpv = new LockPasswordView(SeriesDetailSUBActivity.this);

                    d.setCanceledOnTouchOutside(false);
                    d.setContentView(lpv);
                    d.show();

                    lpv.setAction(new LockPasswordView.Action() {
                        @Override
                        public void onEnter() {
                            d.dismiss();
                            bser.isLock = !bser.isLock;
                            vmv.setLockIcon(bser.isLock);
                            DBMgr.saveBser(bser);
                        }
                    });
                }


            }
        });

        // The lock check differs by route. Cat uses the flag on the Intent's Cat, xtream uses the
        // stored row or the passed entry, and "001"/"011" use the stored B_ser.
        if (codeType.equals("003") || codeType.equals("002") || codeType.equals("008") || codeType.equals("009") || codeType.equals("010") || codeType.equals("005") || codeType.equals("007")) {
            getSeriesChann();
        } else if (codeType.equals("xtream")) {
            VodChanIUD vodChan = xtreamSeries();
            // The lock check and icon states come from the local row before the network request
            // starts, so the dialog can appear before any episodes arrive.
            checkLock(vodChan.isLock);

            vmv.setFavoriteState(vodChan.isFavorite);
            vmv.setLockIcon(vodChan.isLock);
            getSeriesDataX(vodChan.getChannelId(), vodChan);
        } else if (codeType.equals("011") || codeType.equals("001")) {

            getPremimSeries();
        }
    }

    /** The stored row of the Xtream series; one not stored shows as the entry it was opened with. */
    private VodChanIUD xtreamSeries() {
        // The lookup is by channelTitle, so series with the same title share one stored row.
        VodChanIUD stored = DBManager.getVodChanIUD(((VodChanIUD) cc).channelTitle);
        return stored != null ? stored : (VodChanIUD) cc;
    }

    /**
     * Shows the Intent's Cat after converting it with PackageUtil.CatToVodChan; no query or
     * network call is made.
     */
    private void getSeriesChann() {
        final Cat vodChan = (Cat) cc;

        checkLock(vodChan.isLock);
        L.e("查询 series 数据 catId: " + vodChan.categoryId + " ,parentId = " + vodChan.parentId + " ,channelTitle = " + vodChan.categoryName);
        showSeries(PackageUtil.CatToVodChan(vodChan));
    }

    private void getPremimSeries() {
        B_ser aPackage = ((B_ser) cc);
        // Reads the stored row by id rather than using the Intent object, so the lock flag and
        // data reflect saved changes.
        final B_ser aBser = DBMgr.getBser(aPackage.getId());
        checkLock(aBser.isLock);
        L.e("查询 series 数据 catId: " + aBser.toString());
        showSeries(aBser);
    }

    /**
     * Does nothing when there is no login entry or its URL is empty, leaving the view without
     * episodes. Otherwise it requests series info with the entry's credentials and the series id,
     * then passes the result and the entry to the view. Errors are only logged.
     */
    private void getSeriesDataX(Long channelId, final VodChanIUD vodChan) {
        final LXtreamLoginEntry xt = AccountUtil.getXtreamEntryLXtream();
        if (xt == null || TextUtils.isEmpty(xt.getUrl())) {
            return;
        }

        mDisposable = ApiManager.getSeriesInfoX(xt.getUrl(), xt.getUserName(), xt.getUserPwd(), "get_series_info", channelId).subscribe(new Consumer<SeriesEpisodes>() {
            @Override
            public void accept(SeriesEpisodes seriesEpisodes) throws Exception {
                L.i("current senson size :" + seriesEpisodes);

                showSeries(vodChan, seriesEpisodes, xt);
            }
        }, emptyAction);

    }

    /**
     * Each showSeries overload forwards its arguments unchanged to the matching setData of
     * VodSeriesSUBView.
     */
    private void showSeries(VodChanIUD vodChan, SeriesEpisodes seriesEpisodes,
                            LXtreamLoginEntry xt) {
        vmv.setData(vodChan, seriesEpisodes, xt);
    }

    private void showSeries(VodChan vodChan) {
        vmv.setData(vodChan);
    }

    private void showSeries(B_ser bser) {
        vmv.setData(bser);
    }

    private void showSeries(final VodChan vodChan, String seriesId,
                            final SeriesEpisodes seriesEpisodes, final LXtreamLoginEntry xt) {
        vmv.setData(vodChan, seriesId,
                seriesEpisodes, xt);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless the xtream route started a request. Disposing it drops a response that would
        // arrive after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


}
