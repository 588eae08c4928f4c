/*
 * Shows the user's favourite live channels, films and series on one screen with three tabs, and
 * picks the data source from the stored login entry. Selecting a tab calls a get* method that
 * records the tab index in position, reads the entry from AccountUtil, and routes it by type. The
 * "xtream" type goes straight to its own loaders; other types go through a checkEnterCode* switch
 * on type codes to the matching init* loader. Each loader queries DBManager or DBMgr on an io
 * thread with RxJava, then on the main thread passes the list to a builder that replaces the
 * content of contentLayout with a new VodGridView or ChannelsFavoriteView. Grid clicks open a
 * detail screen with the item as a Parcelable extra, and live-list clicks either start a player
 * or, in removal mode, unfavourite the item, save it and reload the list.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PackageFilm;
import com.calrero.pro.DB.PackageSeries;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.ChannelsFavoriteView;
import com.calrero.pro.widget.RemoveDialogView;
import com.calrero.pro.widget.VodGridView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity{

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until that call and initView
     * must run after it.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.title_layout)
    TextView titleTV;

    /**
     * Index of the tab last requested: 0 live, 1 films, 2 series. It starts at -1, so the
     * resumeData calls made during the first onCreate and onResume load nothing, and the first
     * load comes from the delayed tab selection in initView.
     */
    private int position = -1;
    /**
     * Holds only the subscription from the most recent loader that assigns it. Each assignment
     * replaces the earlier reference, and onDestroy disposes whatever it holds at that moment.
     */
    private Disposable mDisposable;
    /**
     * Shared onError handler for every loader. It logs the throwable through L.e with an empty
     * message, so a failing query leaves the current content in place instead of crashing. Loaders
     * that use doFinally still build their view from whatever was collected before the error.
     */
    private Consumer<Throwable> emptyAction = new Consumer<Throwable>(){
        @Override
        public void accept(Throwable e){
            L.e(e,"");
        }
    };

    /**
     * The back icon and the title both close the screen the same way.
     */
    @OnClick(R.id.icon_back_layout)
    public void onBackIconClick(){
        finish();
    }

    @OnClick(R.id.title_layout)
    public void onTitleClick(){
        finish();
    }

    /**
     * Builds a grid from VodChan items and routes clicks by the vodType string that VodGridView
     * reports. The seven numeric codes and "vod cat type" both open SeriesDetailSUBActivity with a
     * Cat.
     */
    private void addDatooSeriesView(List<VodChan> packageFilms,final String type){
        VodGridView view = new VodGridView(this);
        view.setVodChans(packageFilms,type);
        // Each builder clears contentLayout before adding its view, so the container holds one
        // child at most; onKeyDown relies on that child being at index 0.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                // Each cast below assumes the callback's runtime class matches the vodType
                // reported with it. A mismatch throws ClassCastException inside the click handler.
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                if (vodType.equals("package")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intent.setClass(FavoriteActivity.this,SeriesDetailActivity.class);
                    intent.putExtra("vod channel parcelable",packageS);
                } else if (vodType.equals("vod Channel")){
                    VodChannel vodChannel = (VodChannel) callback;
                    intent.setClass(FavoriteActivity.this,FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable",vodChannel);
                } else if (vodType.equals("003") || vodType
                        .equals("002") || vodType.equals("008") || vodType.equals("009") || vodType
                        .equals("010") || vodType.equals("005") || vodType.equals("007")){
                    Cat cat = (Cat) callback;
                    intent.setClass(FavoriteActivity.this,SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable",cat);
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD vodChanIUD = (VodChanIUD) callback;
                    intent.setClass(FavoriteActivity.this,FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable",vodChanIUD);
                } else if(vodType.equals("vod cat type")){
                    Cat cat = (Cat) callback;
                    intent.setClass(FavoriteActivity.this,SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable",cat);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
    }

    /**
     * Live favourites list for the "xtream" login, built from Chan rows. A long click calls
     * setUninstallIcon, after which getUninstallIconState reports 1 and the next click asks to
     * remove the item instead of playing it.
     */
    private void addIUDFavoriteLiveView(final List<Chan> chans){
        final ChannelsFavoriteView favoriteView = new ChannelsFavoriteView(this);
        favoriteView.setChans(chans);
        favoriteView.setOnAction(new ChannelsFavoriteView.OnAction(){
            @Override
            public void onItemClick(int position){
                int uninstallIconState = favoriteView.getUninstallIconState();
                // State 0 plays the channel and state 1 opens the removal dialog; any other state
                // value makes the click do nothing.
                if (uninstallIconState == 0){
                    Chan chan = chans.get(position);
                    // The channel title is stored under "last_channel" in SP before
                    // LiveChannelActivity starts. The stream URL travels as an extra, and
                    // "intent_type_favorite" marks the favourites screen as the caller.
                    SP.put("last_channel",chan.channelTitle);
                    Intent play = new Intent(FavoriteActivity.this,LiveChannelActivity.class);
                    play.putExtra("current url to player",chan.channelUrl);
                    play.putExtra("intent_type_favorite","favorite_acitivity");
                    startActivity(play);
                } else if (uninstallIconState == 1){
                    RemoveDialogView dialog = new RemoveDialogView(
                            FavoriteActivity.this);
                    dialog.setTitle(getString(R.string.remove_from_favorites));
                    dialog.setOnDialogClickListener(new RemoveDialogView.OnClickListener(){
                        @Override
                        public void onTrueClick(){
                            // Confirmation looks the item up again by position in the same list
                            // captured when the view was built.
                            Chan chan = chans.get(position);
                            chan.isFavorite = false;
                            DBManager.saveChannel(chan);
                            // After the flag is cleared and saved, the whole tab is reloaded
                            // through initIUDFavoriteLive, which builds a fresh view, so the
                            // removed channel disappears.
                            initIUDFavoriteLive();
                        }

                        @Override
                        public void onCancleClick(){
                            // Cancelling only leaves removal mode; nothing is saved.
                            favoriteView.setHideUninstallIcon();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onItemLongClick(int position){
                favoriteView.setUninstallIcon(position);
            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(favoriteView);
    }

    /**
     * Grid for "xtream" movie or series favourites. Called from initIUDFavoriteFilm as (list,
     * "movie" or "series", "xtream"), so code holds the content kind and type is the vodType given
     * to the grid. For an "xtream" click, a code of "movie" opens FilmDetailActivity and a code of
     * "series" opens SeriesDetailSUBActivity, each with a VodChanIUD.
     */
    private void addIUDFavoriteView(List<VodChanIUD> chanIUDS,final String code,final String
            type){
        VodGridView view = new VodGridView(this);
        view.setVodChanIUDs(chanIUDS,type);
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                // The target class and extra are collected first and applied once below. A vodType
                // that matches no branch leaves both null.
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("package")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("vod Channel")){
                    VodChannel vodChannel = (VodChannel) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChannel;
                } else if (vodType.equals("vod Chan")){
                    VodChan vodChan = (VodChan) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChan;
                } else if (vodType.equals("xtream")){
                    // When code is neither "movie" nor "series", an "xtream" click sets no target
                    // class.
                    if (code.equals("movie")){
                        VodChanIUD fragment = (VodChanIUD) callback;
                        intentClass = FilmDetailActivity.class;
                        extras = fragment;
                    } else if (code.equals("series")){
                        VodChanIUD fragment = (VodChanIUD) callback;
                        intentClass = SeriesDetailSUBActivity.class;
                        extras = fragment;
                    }
                } else if (vodType.equals("series iud Chan")){
                    VodChanIUD chanIUD = (VodChanIUD) callback;
                    intentClass = SeriesDetailSUBActivity.class;
                    extras = chanIUD;
                }
                // The target class and the "vod channel parcelable" extra are set only when a
                // branch matched; otherwise the intent carries just "vod type".
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
    }

    /**
     * Live favourites from DBMgr, holding C_iptv items. Unlike the Chan and ChanSUB lists, a click
     * passes no URL extra to the player, only the channel id stored under "last_channel".
     */
    private void addPremimFavoriteView(final List<C_iptv> channels){
        final ChannelsFavoriteView favoriteView = new ChannelsFavoriteView(this);
        favoriteView.setPremimChannel(channels);
        favoriteView.setOnAction(new ChannelsFavoriteView.OnAction(){
            @Override
            public void onItemClick(int position){
                int uninstallIconState = favoriteView.getUninstallIconState();
                if (uninstallIconState == 0){
                    // The empty-string prefix turns the id into text; for example, an id of 42 is
                    // stored as "42".
                    String id = "" + channels.get(position).getId();
                    SP.put("last_channel",id);
                    Intent play = new Intent(FavoriteActivity.this,QHDPremimLiveActivity.class);
                    play.putExtra("intent_type_favorite","favorite_acitivity");
                    startActivity(play);
                } else if (uninstallIconState == 1){
                    RemoveDialogView dialog = new RemoveDialogView(
                            FavoriteActivity.this);
                    dialog.setTitle(getString(R.string.remove_from_favorites));
                    dialog.setOnDialogClickListener(new RemoveDialogView.OnClickListener(){
                        @Override
                        public void onTrueClick(){
                            C_iptv c_iptv = channels.get(position);
                            c_iptv.isFavorite = false;
                            // The item is saved through DBMgr, the same store
                            // initPremimFavoriteLive reads from, so the reload leaves it out.
                            DBMgr.saveChannel(c_iptv);
                            initPremimFavoriteLive();
                        }

                        @Override
                        public void onCancleClick(){
                            favoriteView.setHideUninstallIcon();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onItemLongClick(int position){
                favoriteView.setUninstallIcon(position);
            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(favoriteView);

    }

    /**
     * Live favourites for login code "004", built from Channel rows. A click stores the channel
     * name under "last_channel" and starts LiveChannelActivity without a URL extra.
     */
    private void addQhdFavoriteView(final List<Channel> channels){
        final ChannelsFavoriteView favoriteView = new ChannelsFavoriteView(this);
        favoriteView.setChannel(channels);
        favoriteView.setOnAction(new ChannelsFavoriteView.OnAction(){
            @Override
            public void onItemClick(int position){
                int uninstallIconState = favoriteView.getUninstallIconState();
                if (uninstallIconState == 0){
                    SP.put("last_channel",channels.get(position).name);
                    Intent play = new Intent(FavoriteActivity.this,LiveChannelActivity.class);
                    play.putExtra("intent_type_favorite","favorite_acitivity");
                    startActivity(play);
                } else if (uninstallIconState == 1){
                    RemoveDialogView dialog = new RemoveDialogView(
                            FavoriteActivity.this);
                    dialog.setTitle(getString(R.string.remove_from_favorites));
                    dialog.setOnDialogClickListener(new RemoveDialogView.OnClickListener(){
                        @Override
                        public void onTrueClick(){
                            // Removal clears isFavorite, saves the row through DBManager and
                            // reloads the list through initFavoriteLive.
                            Channel channel = channels.get(position);
                            channel.isFavorite = false;
                            DBManager.saveChannel(channel);
                            initFavoriteLive();
                        }

                        @Override
                        public void onCancleClick(){
                            favoriteView.setHideUninstallIcon();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onItemLongClick(int position){
                favoriteView.setUninstallIcon(position);
            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(favoriteView);
    }

    /**
     * Live favourites for the sub codes, built from ChanSUB rows. It follows the same play and
     * remove flow as the "xtream" list, using channelTitle and channelUrl, and after a removal it
     * reloads through initSubFavoriteLive.
     */
    private void addSUBFavoriteView(final List<ChanSUB> chans){
        final ChannelsFavoriteView favoriteView = new ChannelsFavoriteView(this);
        favoriteView.setChanSUBs(chans);
        favoriteView.setOnAction(new ChannelsFavoriteView.OnAction(){
            @Override
            public void onItemClick(int position){
                int uninstallIconState = favoriteView.getUninstallIconState();
                if (uninstallIconState == 0){
                    ChanSUB chanSUB = chans.get(position);
                    SP.put("last_channel",chanSUB.channelTitle);
                    L.i("LXtream " +
                            "addQhdFavoriteView last_channel: " + chanSUB.channelTitle);
                    Intent play = new Intent(FavoriteActivity.this,LiveChannelActivity.class);
                    play.putExtra("current url to player",chanSUB.channelUrl);
                    play.putExtra("intent_type_favorite","favorite_acitivity");
                    startActivity(play);
                } else if (uninstallIconState == 1){
                    RemoveDialogView dialog = new RemoveDialogView(
                            FavoriteActivity.this);
                    dialog.setTitle(getString(R.string.remove_from_favorites));
                    dialog.setOnDialogClickListener(new RemoveDialogView.OnClickListener(){
                        @Override
                        public void onTrueClick(){
                            ChanSUB chan = chans.get(position);
                            chan.isFavorite = false;
                            DBManager.saveChannel(chan);
                            initSubFavoriteLive();
                        }

                        @Override
                        public void onCancleClick(){
                            favoriteView.setHideUninstallIcon();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onItemLongClick(int position){
                favoriteView.setUninstallIcon(position);
            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(favoriteView);
    }

    /**
     * Film grid for the sub codes. Here the seven numeric codes open FilmDetailActivity with a
     * VodChan, whereas in addSubSeriesView the same codes open SeriesDetailSUBActivity with a Cat.
     */
    private void addSubFavoriteFilmView(List<VodChan> packageFilms,final String type){
        // Calling size() requires a non-null list. This runs inside a subscriber, so a throw here
        // reaches emptyAction instead of building the view.
        L.i("sub favorite film size :" + packageFilms.size());
        final VodGridView view = new VodGridView(this);
        view.setVodChans(packageFilms,type);
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("package")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("vod Channel")){
                    VodChannel videoChannel = (VodChannel) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                } else if (vodType.equals("003") || vodType
                        .equals("002") || vodType.equals("008") || vodType.equals("005") || vodType
                        .equals("009") || vodType.equals("010") || vodType.equals("007")){
                    VodChan vodChan = (VodChan) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChan;
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD vodChanIUD = (VodChanIUD) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChanIUD;
                }
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
    }

    /**
     * Series grid for the sub codes, built from Cat items; the code passed in is handed to the
     * grid as its type.
     */
    private void addSubSeriesView(List<Cat> cats,final String code){
        VodGridView view = new VodGridView(this);
        view.setCatData(cats,code);
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("package")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("vod Channel")){
                    VodChannel vodChannel = (VodChannel) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChannel;
                } else if (vodType.equals("003") || vodType
                        .equals("002") || vodType.equals("008") || vodType.equals("005") || vodType
                        .equals("009") || vodType.equals("010") || vodType.equals("007")){
                    Cat cat = (Cat) callback;
                    intentClass = SeriesDetailSUBActivity.class;
                    extras = cat;
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD vodChanIUD = (VodChanIUD) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChanIUD;
                } else if (vodType.equals("vod cat type")){
                    Cat cat = (Cat) callback;
                    intentClass = SeriesDetailSUBActivity.class;
                    extras = cat;
                }
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
    }

    /**
     * Maps the login type code to a live loader: "004" loads Channel rows, the seven sub codes
     * load ChanSUB rows, and "011" or "001" loads DBMgr channels. Any other code loads nothing, so
     * the previous tab's view stays on screen.
     */
    private void checkEnterCode(String code){
        if (code.equals("004")){
            initFavoriteLive();
        } else if (code.equals("003") || code.equals("008") || code.equals("005")
                || code.equals("009") || code.equals("010") || code.equals("007")
                || code.equals("002")){
            initSubFavoriteLive();
        } else if (code.equals("011") || code.equals("001")){
            initPremimFavoriteLive();
        }
    }

    /**
     * Same code split as checkEnterCode, for films. The sub and premim branches forward the code
     * so that it becomes the grid's type.
     */
    private void checkEnterCodeFilms(String code){
        if (code.equals("004")){
            initFavoriteFilms("004");
        } else if (code.equals("003") || code.equals("002") || code.equals("008")
                || code.equals("005") || code.equals("009") || code.equals("010")
                || code.equals("007")){
            initSubFavoriteFilm(code);
        } else if (code.equals("011") || code.equals("001")){
            initPremimFavoriteFilms(code);
        }
    }

    /**
     * Same code split for series; "004" goes to the PackageSeries loader and the sub codes go to
     * the Cat loader.
     */
    private void checkEnterCodeSeries(String code){
        if (code.equals("004")){
            initFavoriteSeries("004");
        } else if (code.equals("003") || code.equals("002") || code.equals("008")
                || code.equals("009") || code.equals("010") || code.equals("005")
                || code.equals("007")){
            initSUBFavoriteSeries(code);
        } else if (code.equals("011") || code.equals("001")){
            initPremimFavoriteSeries(code);
        }
    }

    /**
     * position is set before the entry is checked, so onResume retries the film tab even when
     * nothing was loaded.
     */
    private void getFavoriteFilms(){
        position = 1;
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        // A missing entry or type returns without touching contentLayout, leaving the earlier view
        // visible.
        if (entry==null || entry.getType() == null)
            return;
        if (entry.getType().equals("xtream")){
            // Xtream films are queried as VodChanIUD rows of kind "movie".
            initIUDFavoriteFilm("movie","xtream");
        } else {
            // The check is on a non-empty getCode(), but the dispatch uses getType(). For example,
            // a type of "003" with any non-empty code leads to initSubFavoriteFilm("003").
            if (!TextUtils.isEmpty(entry.getCode())){
                checkEnterCodeFilms(entry.getType());
            }
        }
    }

    private void getFavoriteSeries(){
        position = 2;
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        if (entry==null || entry.getType() == null)
            return;
        if (entry.getType().equals("xtream")){
            // Xtream series reuse the film loader with kind "series"; addIUDFavoriteView then
            // sends clicks to SeriesDetailSUBActivity.
            initIUDFavoriteFilm("series","xtream");
        } else {
            if (!TextUtils.isEmpty(entry.getCode())){
                checkEnterCodeSeries(entry.getType());
            }
        }
    }

    /**
     * Sets position 0, which resumeData does not act on.
     */
    private void getLiveChannels(){
        position = 0;
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        if (entry==null || entry.getType() == null)
            return;
        if (entry.getType().equals("xtream")){
            initIUDFavoriteLive();
        } else {
            if (!TextUtils.isEmpty(entry.getCode())){
                checkEnterCode(entry.getType());
            }
        }
    }

    /**
     * Emits "1" as the type for getPackagesFilmByType and flattens the result into one PackageFilm
     * per emission. For each PackageFilm it queries the favourite VodChannels and appends them to
     * packageFilms. For example, two packages with 3 and 0 favourites give a grid of 3 items. This
     * subscription is not kept in mDisposable.
     */
    private void initFavoriteFilms(final String code){
        // A raw List so it can be filled with VodChannel and passed to initFilmView. Only the
        // subscriber on the main thread adds to it.
        final List packageFilms = new ArrayList<>();
        Observable.just("1").flatMap(new Function<String, Observable<PackageFilm>>(){
            @Override
            public Observable<PackageFilm> apply(String s) throws Exception{
                return Observable.fromIterable(DBManager.getPackagesFilmByType(s));
            }
        }).flatMap(new Function<PackageFilm, Observable<List<VodChannel>>>(){
            @Override
            public Observable<List<VodChannel>> apply(PackageFilm
                                                                    packageFilm) throws Exception{
                return Observable.just(DBManager.getVodFavoriteChannels(packageFilm.getId(),true));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new
                Action(){
            @Override
            public void run() throws Exception{
                initFilmView(packageFilms,code);
            }
        }).subscribe(new Consumer<List<VodChannel>>(){
            @Override
            public void accept(List<VodChannel> videoChannels) throws Exception{
                // Null or empty per-package results are skipped, so packages without favourites
                // add nothing.
                if (videoChannels != null && videoChannels.size() > 0){
                    packageFilms.addAll(videoChannels);
                }
            }
        },emptyAction);
    }

    /**
     * The Channel live loader, used for login code "004" and after a removal from that list.
     */
    private void initFavoriteLive(){
        mDisposable = Observable.just(true).flatMap(new Function<Boolean, Observable<List
                <Channel>>>(){
            @Override
            public Observable<List<Channel>> apply(Boolean aBoolean) throws Exception{
                // true is passed as the favourite flag. RxJava's Observable.just rejects null, so
                // a null query result becomes an error routed to emptyAction and the view is not
                // rebuilt.
                return Observable.just(DBManager.getFaovriteChannels(aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<Channel>>(){
            @Override
            public void accept(List<Channel> channels) throws Exception{
                // An empty list still builds an empty view, which replaces the previous tab's
                // content.
                L.i("favorite data size : " + channels.size());
                addQhdFavoriteView(channels);
            }
        },emptyAction);
    }

    /**
     * Loads favourite PackageSeries rows for code "004" and passes them to showSeriesView. The
     * subscription is not stored.
     */
    private void initFavoriteSeries(final String code){
        Observable.just(true).flatMap(new Function<Boolean, Observable<List<PackageSeries>>>(){
            @Override
            public Observable<List<PackageSeries>> apply(Boolean aBoolean) throws Exception{
                return Observable.just(DBManager.getFavoritePackagesSeries(aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<PackageSeries>>(){
            @Override
            public void accept(List<PackageSeries> packages) throws Exception{
                showSeriesView(packages,code);
            }
        },emptyAction);
    }

    /**
     * Film grid from VodChannel items. Codes "004" and "001" open FilmDetailActivity with a
     * VodChannel; initFavoriteFilms passes "004".
     */
    private void initFilmView(List<VodChannel> channels,final String code){
        final VodGridView view = new VodGridView(this);
        view.setVodChannels(channels,code);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("package")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("004") || vodType.equals("001")){
                    VodChannel videoChannel = (VodChannel) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                } else if (vodType.equals("vod Chan")){
                    VodChan vodChan = (VodChan) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChan;
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD videoChannel = (VodChanIUD) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                }
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * type is the content kind used both as the query argument and as addIUDFavoriteView's code;
     * vodType becomes the grid's type. For example, ("series", "xtream") queries series rows and
     * makes clicks open SeriesDetailSUBActivity.
     */
    private void initIUDFavoriteFilm(final String type,String vodType){
        mDisposable = Observable.just(true).flatMap(new Function<Boolean,
                Observable<List<VodChanIUD>>>(){
            @Override
            public Observable<List<VodChanIUD>> apply(Boolean aBoolean) throws
                    Exception{
                return Observable.just(DBManager.getVodChanIUDByType(type));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChanIUD>>(){
                    @Override
                    public void accept(List<VodChanIUD> vodChanIUDS) throws Exception{
                        addIUDFavoriteView(vodChanIUDS,type,vodType);
                    }
                },emptyAction);
    }

    /**
     * Its Disposable is not kept, so onDestroy does not cancel it.
     */
    private void initIUDFavoriteLive(){
        // Reads the favourite Chan rows off the main thread and builds the list on it. It serves
        // the first load of the "xtream" live tab and each reload after a removal.
        Observable.just(true).flatMap(new Function<Boolean, Observable<List<Chan>>>(){
            @Override
            public Observable<List<Chan>> apply(Boolean aBoolean) throws Exception{
                return Observable.just(DBManager.getFavoriteChans());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                  Consumer<List<Chan>>(){
                      @Override
                      public void accept(List<Chan> lxtreams) throws Exception{
                          addIUDFavoriteLiveView(lxtreams);
                      }
                  },emptyAction);
    }

    /**
     * Loads favourite C_movie rows from DBMgr for codes "011" and "001". Like initFavoriteFilms,
     * it collects the items into films and builds the grid in doFinally, so an error still shows
     * an empty or partial grid.
     */
    private void initPremimFavoriteFilms(final String code){
        final List<C_movie> films = new ArrayList<>();
        Observable.just(true).flatMap(new Function<Boolean, Observable<List<C_movie>>>(){
            @Override
            public Observable<List<C_movie>> apply(Boolean aBoolean) throws Exception{
                return Observable.just(DBMgr.getVodFavoriteChannels(aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new
                Action(){
            @Override
            public void run() throws Exception{
                initPremimFilmView(films,code);
            }
        }).subscribe(new Consumer<List<C_movie>>(){
            @Override
            public void accept(List<C_movie> premimVodBeans) throws Exception{
                // A null or empty result adds nothing, and the view is still built from the empty
                // list.
                if (premimVodBeans != null && premimVodBeans.size() > 0){
                    films.addAll(premimVodBeans);
                }
            }
        },emptyAction);

    }

    /**
     * Loader for DBMgr live channels. It is used for codes "011" and "001" and reruns after a
     * removal from that list.
     */
    private void initPremimFavoriteLive(){
        mDisposable = Observable.just(true).flatMap(new Function<Boolean, Observable<List
                <C_iptv>>>(){
            @Override
            public Observable<List<C_iptv>> apply(Boolean aBoolean)
                    throws Exception{
                return Observable.just(DBMgr.getFavoriteChannels(aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<C_iptv>>(){
            @Override
            public void accept(List<C_iptv> channels) throws Exception{
                L.i("favorite data size : " + channels.size());
                addPremimFavoriteView(channels);
            }
        },emptyAction);
    }

    /**
     * Loads favourite B_ser rows from DBMgr and passes them to showPremimSeriesView with the login
     * code.
     */
    private void initPremimFavoriteSeries(final String code){
        Observable.just(true).flatMap(new Function<Boolean, Observable<List<B_ser>>>(){
            @Override
            public Observable<List<B_ser>> apply(Boolean aBoolean) throws
                    Exception{
                return Observable.just(DBMgr.getFavoritePackagesSeries(aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<B_ser>>(){
            @Override
            public void accept(List<B_ser> packages) throws Exception{
                showPremimSeriesView(packages,code);
            }
        },emptyAction);
    }

    /**
     * Film grid from C_movie items. Codes "011" and "001" open FilmDetailActivity with the
     * C_movie, while "004" expects a VodChannel callback.
     */
    private void initPremimFilmView(List<C_movie> channels,final String code){
        final VodGridView view = new VodGridView(this);
        view.setPremimVod(channels,code);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("package")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("004")){
                    VodChannel videoChannel = (VodChannel) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                } else if (vodType.equals("vod Chan")){
                    VodChan vodChan = (VodChan) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChan;
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD vodChanIUD = (VodChanIUD) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChanIUD;
                } else if (vodType.equals("011") || vodType.equals("001")){
                    C_movie movieItem = (C_movie) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = movieItem;
                }
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * Loads favourite Cat rows for the sub codes and shows them in addSubSeriesView.
     */
    private void initSUBFavoriteSeries(final String code){
        mDisposable = Observable.just(true).flatMap(new Function<Boolean, Observable<List<Cat>>>(){
            @Override
            public Observable<List<Cat>> apply(Boolean aBoolean) throws Exception{
                return Observable.just(DBManager.getFavoriteSeries(aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<Cat>>(){
            @Override
            public void accept(List<Cat> cats) throws Exception{
                addSubSeriesView(cats,code);
            }
        },emptyAction);
    }

    /**
     * Queries favourite VodChan rows of kind "series" regardless of the emitted flag; type is only
     * forwarded to addDatooSeriesView as the grid's type.
     */
    private void initSUBFavoriteSeriesDatoo(final String type){
        Observable.just(true).flatMap(new Function<Boolean, Observable<List<VodChan>>>(){
            @Override
            public Observable<List<VodChan>> apply(Boolean aBoolean) throws Exception{
                return Observable.just(DBManager.getFavoriteVodChan(true,"series"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<VodChan>>(){
            @Override
            public void accept(List<VodChan> vodChans) throws Exception{
                L.i("current datoo series :" + vodChans.size());
                addDatooSeriesView(vodChans,type);
            }
        },emptyAction);
    }

    /**
     * "movie" is emitted as the query kind, so the parameter named aBoolean holds that string
     * here.
     */
    private void initSubFavoriteFilm(final String code){
        mDisposable = Observable.just("movie").flatMap(new Function<String,
                Observable<List<VodChan>>>(){
            @Override
            public Observable<List<VodChan>> apply(String aBoolean) throws
                    Exception{
                return Observable.just(DBManager.getFavoriteVodChan(true,aBoolean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChan>>(){
                    @Override
                    public void accept(List<VodChan> vodChans) throws Exception{
                        addSubFavoriteFilmView(vodChans,code);
                    }
                },emptyAction);
    }

    /**
     * Loads favourite ChanSUB rows for the sub codes and reruns after a removal from that list.
     */
    private void initSubFavoriteLive(){
        mDisposable = Observable.just(true).flatMap(new Function<Boolean, Observable<List
                <ChanSUB>>>(){
            @Override
            public Observable<List<ChanSUB>> apply(Boolean aBoolean) throws
                    Exception{
                return Observable.just(DBManager.getFavoriteChanSUBs());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<List<ChanSUB>>(){
            @Override
            public void accept(List<ChanSUB> chanSUBS) throws Exception{
                addSUBFavoriteView(chanSUBS);
            }
        },emptyAction);
    }

    /**
     * Adds the three tabs in the order live, film, series; their indexes 0 to 2 are the values
     * onTabSelecte and position use.
     */
    private void initView(){
        titleTV.setText(R.string.favorite);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        String[] tabs = new String[]{getString(R.string.live_channels),getString(R.string.vod_film)
                ,getString(R.string.vod_series)};
        for (String tab : tabs){
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Reselecting a tab reloads it too, so tapping the current tab refreshes its content.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab){
                onTabSelecte(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab){

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab){
                int position = tab.getPosition();
                onTabSelecte(position);
            }
        });
        // TabLayout selects the first tab it is given while no listener is set, so that first
        // selection loads nothing. Selecting tab 0 200 ms later fires onTabReselected, which loads
        // the live tab. The null check covers a layout with no tabs.
        tabLayout.postDelayed(new Runnable(){
            @Override
            public void run(){
                if (tabLayout.getTabAt(0) != null){
                    tabLayout.getTabAt(0).select();
                }
            }
        },200);
        // The title shows a highlight background while focused, which marks D-pad focus on it, and
        // drops the background when focus leaves.
        titleTV.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v,boolean hasFocus){
                if (hasFocus){
                    v.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(v,null);
                }
            }
        });
    }

    /**
     * Indexes outside 0 to 2 load nothing.
     */
    private void onTabSelecte(int position){
        if (position == 0){
            getLiveChannels();
        } else if (position == 1){
            getFavoriteFilms();
        } else if (position == 2){
            getFavoriteSeries();
        }
    }

    // Live channels are not reloaded here
    private void resumeData(int position){
        if (position == 1){
            getFavoriteFilms();
        } else if (position == 2){
            getFavoriteSeries();
        }
    }

    /**
     * Series grid from B_ser items. Codes "011" and "001" open SeriesDetailSUBActivity with the
     * B_ser, while "004" expects a Package callback.
     */
    private void showPremimSeriesView(List<B_ser> packages,final String code){
        VodGridView view = new VodGridView(this);
        view.setPremimPackage(packages,code);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("004")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("vod Chan")){
                    VodChan videoChannel = (VodChan) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD videoChannel = (VodChanIUD) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                } else if (vodType.equals("011") || vodType.equals("001")){
                    B_ser seriesItem = (B_ser) callback;
                    intentClass = SeriesDetailSUBActivity.class;
                    extras = seriesItem;
                }
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * PackageUtil.ListToPackage converts the PackageSeries rows into the form setPackage accepts.
     * Codes "004" and "001" then open SeriesDetailActivity with a Package.
     */
    private void showSeriesView(List<PackageSeries> packages,final String code){
        VodGridView view = new VodGridView(this);
        view.setPackage(PackageUtil.ListToPackage(packages),code);
        view.setOnAction(new VodGridView.OnAction(){
            @Override
            public void onItemClick(int position,String vodType,ChannelCallback callback){
                Intent intent = new Intent();
                intent.putExtra("vod type",vodType);
                Class intentClass = null;
                Parcelable extras = null;
                if (vodType.equals("004") || vodType.equals("001")){
                    com.calrero.pro.DB.Package packageS = (com.calrero.pro.DB.Package) callback;
                    intentClass = SeriesDetailActivity.class;
                    extras = packageS;
                } else if (vodType.equals("vod Chan")){
                    VodChan vodChan = (VodChan) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = vodChan;
                } else if (vodType.equals("vod iud Chan")){
                    VodChanIUD videoChannel = (VodChanIUD) callback;
                    intentClass = FilmDetailActivity.class;
                    extras = videoChannel;
                }
                if (intentClass != null){
                    intent.setClass(FavoriteActivity.this,intentClass);
                    intent.putExtra("vod channel parcelable",extras);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position){

            }

            @Override
            public void onItemChange(int position){

            }
        });
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * ButterKnife must bind before initView, because initView uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        initView();
        // position is still -1 at this point, so this call loads nothing and the delayed tab
        // selection does the first load.
        resumeData(position);
    }

    /**
     * Reads "video login type code" from SP and returns the part before the first "@" when
     * splitting gives at least two parts. For example, "003@abc" gives "003", while "003" without
     * an "@" gives one part and so returns "". A null or empty value also returns "".
     */
    public String getVideoType(){
        String typeCode = SP.get("video login type code");
        String type = "";
        if (!TextUtils.isEmpty(typeCode)){
            String[] codes = typeCode.split("@");
            if (codes.length >= 2){
                type = codes[0];
            }
        }
        return type;
    }

    /**
     * D-pad navigation for remote controls: down from the title moves to the tabs, down from the
     * tabs focuses the first item of the current list or grid, and up from the tabs returns to the
     * title. Returning true consumes the key; any other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                if (titleTV.isFocused()){
                    tabLayout.setFocusable(true);
                    tabLayout.requestFocus();
                    return true;
                } else if (tabLayout.hasFocus() && contentLayout.getChildCount() > 0){
                    View view = contentLayout.getChildAt(0);
                    // Position 0 is set before focus is requested, so focus lands on the first
                    // item rather than the last one focused.
                    if (view instanceof VodGridView){
                        ((VodGridView) view).setPosition(0);
                        ((VodGridView) view).getFocus();
                        return true;
                    } else if (view instanceof ChannelsFavoriteView){
                        ((ChannelsFavoriteView) view).setPosition(0);
                        ((ChannelsFavoriteView) view).getCircleFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                if (tabLayout.hasFocus()){
                    titleTV.setFocusable(true);
                    titleTV.requestFocus();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Reloads the film or series tab when the screen comes back to the front, for example after
     * returning from a detail screen. This also runs once after onCreate, while position is still
     * -1.
     */
    @Override
    protected void onResume(){
        super.onResume();
        resumeData(position);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Disposes only the subscription held in mDisposable; loaders that do not assign it keep
        // running until they finish.
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }
}
