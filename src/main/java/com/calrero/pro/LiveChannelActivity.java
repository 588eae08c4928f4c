/*
 * Runs a full-screen live TV player that chooses one of three channel models (Channel, Chan,
 * ChanSUB) from the login entry saved as JSON under "login server type select". It restores the
 * channel whose name was saved under "last_channel", or else plays the first channel found. Menu
 * lists come from DBManager through RxJava chains that query on an io thread and update views on
 * the main thread. Every start passes through playN, which uses ExoPlayer except for ".avi" paths,
 * and IjkVideoView takes over when ExoPlayer reports an error or unsupported tracks.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.EpgProgrammeInfo;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.Package;
import com.calrero.pro.IJKPlayer.IjkVideoView;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.NetSpeed;
import com.calrero.pro.Utils.NetUtil;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.base.MyApplication;
import com.calrero.pro.widget.AudioSelectView;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LangSetView;
import com.calrero.pro.widget.LeftMenuView;
import com.calrero.pro.widget.LiveInfoView;
import com.calrero.pro.widget.LockPasswordView;
import com.calrero.pro.widget.ScreenSetView;
import com.calrero.pro.widget.VideoLoadingView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class LiveChannelActivity extends BaseActivity {

    /**
     * Process-wide cookie store that accepts cookies only from the server that set them. onCreate
     * installs it as the default CookieHandler unless it already is, so every instance of this
     * activity shares one store.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * True only between onResume and onPause. While it is false, playN returns without starting
     * anything, so a channel chosen while the activity is in the background is started by the URL
     * rebuild in onResume.
     */
    private boolean isResume = false;


    /**
     * Host for the video surface. exoPlayerVideo and ijkPlayerVideo call removeAllViews before
     * adding a newly built view, so it holds one player view at a time.
     */
    @BindView(R.id.play_view)
    FrameLayout videoView;

    @BindView(R.id.leftMenu)
    LeftMenuView leftMenuView;

    @BindView(R.id.right_Menu)
    LiveInfoView rightMenu;

    /**
     * Shows the digits typed on the remote. setNumText makes it visible and hides it three seconds
     * after the last digit.
     */
    @BindView(R.id.channel_num)
    TextView channel_num;

    @BindView(R.id.play_setting)
    ScreenSetView play_setting;

    @BindView(R.id.loading_view)
    VideoLoadingView loadingView;

    @BindView(R.id.lang_setting)
    LangSetView langSetView;

    /**
     * The channel being played, as one of three models. The click and first-channel paths null the
     * other two before setting one. The replay handler, the favorite and lock clicks and onResume
     * test them in different orders, so keeping only one set keeps those paths in agreement.
     */
    Channel currentChannel;
    Chan currentChan;
    ChanSUB currentChanSub;
    /**
     * URL of the current stream, written by playChannelQHD, playChanSUB, playChan and onResume.
     * playN and the ExoPlayer audio switch in checkAudio both read it, so it must be set before
     * either runs.
     */
    String url;
    private IjkVideoView ijkVideoView;
    /**
     * Track groups last checked for device support. initializePlayer resets it to null, so the
     * first onTracksChanged of each new player always runs the check.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private DefaultTrackSelector trackSelector;

    private PlayerView exoPlayerView;
    MediaSource videoSource;
    SimpleExoPlayer player;
    private EventLogger eventLogger;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Written by initializePlayer and read by buildMediaSource, so a player must be initialized
     * before a media source is built. It is DRM_UNSUPPORTED unless the launch intent carries the
     * DRM extras.
     */
    DrmSessionManager drmSessionManager;

    private AdsLoader adsLoader;
    /**
     * Disposable of the most recent Rx chain started here. Each loader overwrites it, and
     * onDestroy disposes the one stored last.
     */
    private Disposable subscription;
    /**
     * Intent extra keys. When DRM_SCHEME_EXTRA is present, initializePlayer also needs
     * DRM_LICENSE_URL_EXTRA and a scheme that Util.getDrmUuid can resolve; otherwise
     * Assertions.checkNotNull throws.
     */
    private static final String DRM_SCHEME_EXTRA = "drm_scheme";
    private static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";

    /**
     * State for remote digit entry. numVisibleTask hides channel_num.
     * numCheck.isDoubleAction(2000) decides whether a digit extends numCache or starts it. numTask
     * jumps to the typed number 2001 ms later. numCache holds up to three digits.
     */
    private DelayTask numVisibleTask = new DelayTask();
    private CheckUtil numCheck = new CheckUtil();
    private DelayTask numTask = new DelayTask();
    private String numCache = "";
    /**
     * Set in onCreate and cleared by the first onWindowFocusChanged that has focus. This makes
     * init run once per activity instance, even though focus changes many times.
     */
    private boolean isCreate = false;


    /**
     * Select boxes of the audio options currently in langSetView. They are kept so a click can
     * reset every box before marking the chosen one, and the list is rebuilt each time checkAudio
     * fills an empty track list.
     */
    ArrayList<ImageButton> imageButtons;//控制切换的声音
    private ArrayList<ImageButton> subtitles_imageButtons; //控制切换Exo内嵌字幕
    /**
     * Index of the selected audio option. For ExoPlayer it is a track group index within the audio
     * renderer; for IJK it is an index into getTrackInfo. checkAudio compares a clicked option's
     * index with it so that reselecting the current track does nothing.
     */
    int AudioStream = 1; // IJK,Exo 切换音频的地方
    private int SubtitlesStream; // IJK  切换字幕的地方
    /**
     * Language of the ExoPlayer audio track chosen in checkAudio. curExoSubtitles is passed as the
     * preferred text language whenever the player is rebuilt for an audio switch.
     */
    String curExoAudio = "";
    String curExoSubtitles = "";
    /**
     * Whether the right menu offers the language option. clearChannel sets it to true, and
     * checkAudio then sets it to whether any audio track views exist.
     */
    private boolean showLang = true;


    /**
     * Main-thread message loop with three codes. Code 1 restarts the current channel after
     * playback ends, code 2 refreshes the network speed every 800 ms while the right menu is
     * visible, and code 3 asks the ExoPlayer to retry. delayShowLeftMenu also posts through this
     * handler.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //播放结束后重新播放
                    if (NetUtil.isNetworkAvailable()) {
                        if (currentChannel != null) {
                            // A Channel URL needs the login code substituted, so replay is skipped
                            // when getCode is empty. A Chan replays with 600 for an xtream login
                            // and 200 otherwise, the same values the click handlers pass.
                            String code = getCode();
                            if (!TextUtils.isEmpty(code))
                                playChannelQHD(currentChannel, code);
                        } else if (currentChanSub != null) {
                            playChanSUB();
                        } else if (currentChan != null) {
                            if (getCodeType().equals("xtream")) {
                                playChan(600);
                            } else {
                                playChan(200);
                            }
                        }
                    } else {
                        loadingView.setVideoNetError();
                    }
                    break;
                case 2: //网速显示
                    // The speed poll reschedules itself only while the right menu is visible and
                    // stops once the menu is hidden. rightMenuVisibily removes any pending code 2
                    // before sending a new one, so opening the menu twice does not start two
                    // polls.
                    if (rightMenu.getVisibility() == View.VISIBLE) {
                        String netSpeed = NetSpeed.getNetSpeed(getApplicationInfo().uid);
                        rightMenu.setTvSpeed(netSpeed);
                        myHandler.sendEmptyMessageDelayed(2, 800);
                    } else {
                        myHandler.removeMessages(2);
                    }
                    break;
                case 3:  //重试播放
                    if (player != null) {
                        player.retry();
                    }
                    break;
            }
            return false;
        }
    });


    private void playN() {
        L.i("视频播放的url: " + url);
        if (TextUtils.isEmpty(url))
            return;
        if (!isResume) return;
        String lastChan = url.substring(url.lastIndexOf("/") + 1);
        // Before an .avi start, connectNum goes back to zero so the new stream gets the full
        // connectCount retries.
        if (lastChan.contains(".avi")) {
            //使用ijk解析 .avi格式
            connectNum = 0;
            ijkPlayerVideo();
        } else {
            exoPlayerVideo();
        }
    }

    /**
     * Shows the typed digits and restarts the three-second hide timer, so the number stays visible
     * until three seconds after the last key.
     */
    private void setNumText(String s) {
        channel_num.setText(s);
        channel_num.setVisibility(View.VISIBLE);
        numVisibleTask.cancelAndDelayRun(new Runnable() {
            @Override
            public void run() {
                channel_num.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Starts the first playback after window focus. With no saved login entry, or an entry without
     * a type, nothing plays. An xtream login resolves the last Chan (type 4). Any other type needs
     * a non-empty code and is routed by checkEnterCode. Listeners are installed first so the menus
     * respond as soon as data arrives.
     */
    private void init() {
        String aCountType = SP.get("login server type select", "");
        setClickListener();
        String channelTag = SP.get("last_channel");
        if (!TextUtils.isEmpty(aCountType)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(aCountType, type);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) {
                    getPlayChannel(channelTag, 4);
                } else {
                    if (!TextUtils.isEmpty(entry.getCode())) {
                        checkEnterCode(entry, channelTag);
                    }
                }
            }
        }
    }

    /**
     * Wires the callbacks of the left menu, the right menu and the screen settings. Each callback
     * acts on whichever current channel field is non-null when it fires.
     */
    private void setClickListener() {
        leftMenuView.setLeftMenuViewClick(new LeftMenuView.LeftMenuViewClick() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRefreshClick() {
                startActivity(new Intent(LiveChannelActivity.this, RequestEpgActivity.class));
            }

            @Override
            public void onSearchInput(String text) {
                L.i("current search content " + text);
                // Text of one character or less hides the search results instead of querying, so a
                // search needs at least two characters. An xtream login searches Chan rows; other
                // logins are routed by checkEnterCodeSearch.
                if (text.length() <= 1) {
                    if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                        leftMenuView.getSearchView().setVisibility(View.GONE);
                    }
                    return;
                }
                String aCountType = SP.get("login server type select", "");
                if (!TextUtils.isEmpty(aCountType)) {
                    Type type = new TypeToken<LXtreamLoginEntry>() {
                    }.getType();
                    LXtreamLoginEntry entry = new Gson().fromJson(aCountType, type);
                    if (entry != null && entry.getType() != null) {
                        if (entry.getType().equals("xtream")) {
                            initSearchChanView(text);
                        } else {
                            if (!TextUtils.isEmpty(entry.getCode())) {
                                checkEnterCodeSearch(entry, text);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabSelect(ChannelCallback channelCallback, String type) {
                L.i("current tab select type :" + type);
                // Maps the tab's type to a list loader. "001" or "004" (matched with contains)
                // mean a Package whose id selects Channel rows. The listed code types mean a Cat
                // whose categoryId selects ChanSUB rows. "xtream" means a Cat whose categoryId
                // selects Chan rows. The casts rely on LeftMenuView reporting the type that
                // matches the object it passes.
                if (type.contains("001") || type.contains("004")) {
                    Package pak = (Package) channelCallback;
                    addChannelsData(pak.id);
                } else if (type.equals("003") || type.equals("008")
                        || type.equals("005") || type.equals("009")
                        || type.equals("010") || type.equals("007") || type.equals("002")) {
                    Cat pak = (Cat) channelCallback;
                    addChanSUBsData(pak.categoryId);
                } else if (type.equals("xtream")) {
                    Cat pak = (Cat) channelCallback;
                    addChansData(pak.categoryId);
                }
            }

        });
        rightMenu.setOnItemClick(new LiveInfoView.OnItemClick() {
            @Override
            public void replayClick() {

            }

            @Override
            public void settingClick() {
                // Opens the screen setting view only if it is hidden, and closes both menus.
                // checkAudio runs here so the audio options already exist when the language view
                // is opened.
                if (play_setting.getVisibility() == View.GONE) {
                    setPlaySettingVisibily();
                    rightMenu.setVisibility(View.GONE);
                    leftMenuView.setVisibility(View.GONE);
                    checkAudio();
                }
            }

            @Override
            public void langSettingClick() {
                // The language view opens only when hidden, and both menus close so it is the only
                // overlay on screen.
                if (langSetView.getVisibility() == View.GONE) {
                    setLangSettingVisibily();
                    rightMenu.setVisibility(View.GONE);
                    leftMenuView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFavoriteClick() {
                // Toggles favorite on the first non-null model, in the order Chan, Channel,
                // ChanSUB. The right menu is updated with the old value negated, then the model is
                // flipped and saved. A toast appears only when the item has just become a
                // favorite. With no current channel, nothing happens.
                if (currentChan != null) {
                    rightMenu.setFavorite(!currentChan.isFavorite);
                    currentChan.setIsFavorite(!currentChan.isFavorite);
                    DBManager.saveChannel(currentChan);
                    if (currentChan.isFavorite)
                        Toast.makeText(LiveChannelActivity.this, R.string.add_favorite_su, Toast.LENGTH_SHORT).show();
                } else if (currentChannel != null) {
                    rightMenu.setFavorite(!currentChannel.isFavorite);
                    currentChannel.setIsFavorite(!currentChannel.isFavorite);
                    DBManager.saveChannel(currentChannel);
                    if (currentChannel.isFavorite)
                        Toast.makeText(LiveChannelActivity.this, R.string.add_favorite_su, Toast.LENGTH_SHORT).show();
                } else if (currentChanSub != null) {
                    rightMenu.setFavorite(!currentChanSub.isFavorite);
                    currentChanSub.setIsFavorite(!currentChanSub.isFavorite);
                    DBManager.saveChannel(currentChanSub);
                    if (currentChanSub.isFavorite)
                        Toast.makeText(LiveChannelActivity.this, R.string.add_favorite_su, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLockClick() {
                // Locking needs no password, but unlocking a locked item opens a LockPasswordView
                // dialog. Only the dialog's onEnter callback clears the lock and saves it.
                // Example: with isLock true the dialog opens and the method returns; after onEnter
                // the right menu gets !true, which is false. An unlocked item is flipped directly,
                // and a toast confirms the new lock.
                if (currentChan != null) {
                    if (currentChan.isLock) {
                        final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                        LockPasswordView password = new LockPasswordView(LiveChannelActivity.this);
                        dialog.setContentView(password);
                        dialog.show();
                        password.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                rightMenu.setLock(!currentChan.isLock);
                                currentChan.setIsLock(false);
                                DBManager.saveChannel(currentChan);
                            }
                        });
                        return;
                    }
                    rightMenu.setLock(!currentChan.isLock);
                    currentChan.setIsLock(!currentChan.isLock);
                    DBManager.saveChannel(currentChan);
                    if (currentChan.isLock)
                        Toast.makeText(LiveChannelActivity.this, R.string.add_lock_su, Toast.LENGTH_LONG).show();

                } else if (currentChannel != null) {
                    // Same password-gated unlock and direct lock as for a Chan, applied to the
                    // Channel model.
                    if (currentChannel.isLock) {
                        final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                        LockPasswordView password = new LockPasswordView(LiveChannelActivity.this);
                        dialog.setContentView(password);
                        dialog.show();
                        password.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                rightMenu.setLock(!currentChannel.isLock);
                                currentChannel.setIsLock(false);
                                DBManager.saveChannel(currentChannel);
                            }
                        });
                        return;
                    }
                    rightMenu.setLock(!currentChannel.isLock);
                    currentChannel.setIsLock(!currentChannel.isLock);
                    DBManager.saveChannel(currentChannel);
                    if (currentChannel.isLock)
                        Toast.makeText(LiveChannelActivity.this, R.string.add_lock_su, Toast.LENGTH_LONG).show();

                } else if (currentChanSub != null) {
                    // Same lock flow again, applied to the ChanSUB model.
                    if (currentChanSub.isLock) {
                        final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                        LockPasswordView password = new LockPasswordView(LiveChannelActivity.this);
                        dialog.setContentView(password);
                        dialog.show();
                        password.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                rightMenu.setLock(!currentChanSub.isLock);
                                currentChanSub.setIsLock(false);
                                DBManager.saveChannel(currentChanSub);
                            }
                        });
                        return;
                    }
                    rightMenu.setLock(!currentChanSub.isLock);
                    currentChanSub.setIsLock(!currentChanSub.isLock);
                    DBManager.saveChannel(currentChanSub);
                    if (currentChanSub.isLock)
                        Toast.makeText(LiveChannelActivity.this, R.string.add_lock_su, Toast.LENGTH_LONG).show();
                }
            }
        });

        // The setting view reports an index from 0 to 3. changeLayout applies it to whichever
        // player view exists, and the view is then hidden. setScreen applies the saved
        // "screen_size" index whenever a player view is created.
        play_setting.setOnitemClick(new ScreenSetView.OnItemClick() {
            @Override
            public void OnClick(int type) {
                L.i("current click screen positon :" + type);
                changeLayout(type);
                play_setting.setHide();
            }
        });
    }


    /**
     * Name of the channel recorded by onPlayerError for source errors; it is only compared and
     * logged there.
     */
    String failedChannelName = "";
    /**
     * Shared error sink for every Rx chain here. It only logs, so a failed database query, or
     * get(0) on an empty list, leaves the menu and playback as they were.
     */
    Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.i(throwable.toString());
        }
    };
    /**
     * IJK retry counter, checked against connectCount. Each IJK error increments it, and while it
     * is at most 5 a new attempt is scheduled three seconds later. So the first attempt plus five
     * retries are tried; the error after the fifth retry shows the error view and resets the
     * counter. Every caller that starts a fresh IJK attempt sets it back to zero.
     */
    private int connectNum = 0;
    private final int connectCount = 5; //视频源连接次数

    /**
     * Plays the channel named channelTag for a type code: 0 and 1 look up a Channel, 4 a Chan, 3 a
     * ChanSUB, and any other code returns at once. If the name is empty or not in the database,
     * the matching first-item loader (loadQHDFirstChannel, loadIUDFirstChan or loadSUBFirstChan)
     * plays and opens the left menu itself, so this method returns early. Otherwise it plays the
     * channel and opens the menu.
     */
    private void getPlayChannel(String channelTag, int type) {
        switch (type) {
            case 0:
            case 1:
                if (TextUtils.isEmpty(channelTag) || DBManager.getChannel(channelTag) == null) {
                    //如果没有视频源，就开启默认第一项
                    loadQHDFirstChannel();
                    return;
                }
                currentChannel = DBManager.getChannel(channelTag);
                playChannelQHD(currentChannel, getCode());
                break;
            case 4:
                if (TextUtils.isEmpty(channelTag) || DBManager.getChan(channelTag) == null) {
                    //如果没有视频源，就开启默认第一项
                    loadIUDFirstChan(600);
                    return;
                }
                currentChan = DBManager.getChan(channelTag);
                // Type 4 is reached only for an xtream login, so the xtream value 600 is passed.
                playChan(600);
                break;
            case 3:
                if (TextUtils.isEmpty(channelTag) || DBManager.getChanSUB(channelTag) == null) {
                    //如果没有视频源，就开启默认第一项
                    loadSUBFirstChan(200);
                    return;
                }
                currentChanSub = DBManager.getChanSUB(channelTag);
                playChanSUB();
                break;
            default:
                return;
        }
        showLeftMenu();
    }

    /**
     * Cached menu tab lists. Each loader stores its result in one and nulls the other, so only the
     * list for the current login kind is kept. A non-empty cache is reused without querying.
     */
    private List<Package> packageData = null;
    private List<Cat> catData = null;

    /**
     * Fills the left menu with Package tabs and focuses the one given by categoryId. On the first
     * call the packages come from DBManager.getQhdAllPackages("1") on an io thread; later calls
     * reuse packageData.
     */
    private void getChannelsData(String type, long categoryId) {

        if (packageData != null && packageData.size() > 0) {
            leftMenuView.setPackagez(packageData, type, categoryId);
            return;
        }
        //QHD使用子线程获取数据
        subscription = Observable.just("1")
                .flatMap(new Function<String, Observable<List<Package>>>() {
                    @Override
                    public Observable<List<Package>> apply(String s) throws Exception {
                        return Observable.just(DBManager.getQhdAllPackages(s));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Package>>() {
                    @Override
                    public void accept(@NonNull List<Package> packages) throws Exception {
                        L.i("current packages size :" + packages.size());
                        packageData = packages;
                        catData = null;
                        leftMenuView.setPackagez(packageData, type, categoryId);
                    }
                }, errorConsumer);
    }

    /**
     * Same caching pattern for the Cat tabs of a code login. The cats come from
     * DBManager.getCats(200) and are shown under the login's type code, with catId focused.
     */
    private void getChanSUBData(long catId, String type) {
        if (catData != null && catData.size() > 0) {
            leftMenuView.setPackages(catData, type, catId);
            return;
        }
        //使用子线程获取数据
        subscription = Observable.just(200L)
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long s) throws Exception {
                        List<Cat> cats = DBManager.getCats(s);
                        L.i("current sub packages size :" + cats.size());
                        return Observable.just(cats);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(@NonNull List<Cat> packages) throws Exception {
                        catData = packages;
                        packageData = null;
                        leftMenuView.setPackages(catData, type, catId);
                    }
                }, errorConsumer);
    }

    /**
     * Xtream variant. Cats are read with getCats(600) and shown under the "xtream" type, which
     * onTabSelect routes to addChansData.
     */
    private void getXtreamChanData(LXtreamLoginEntry entry, String channelTag, long catId) {
        //初始化左侧导航栏数据内容
        if (catData != null && catData.size() > 0) {
            leftMenuView.setPackages(catData, "xtream", catId);
            return;
        }
        //使用子线程获取数据
        subscription = Observable.just(600L)
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long s) throws Exception {
                        return Observable.just(DBManager.getCats(s));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(@NonNull List<Cat> packages) throws Exception {
                        catData = packages;
                        packageData = null;
                        leftMenuView.setPackages(catData, "xtream", catId);
                    }
                }, errorConsumer);

    }

    /**
     * Loads the Channel list for a Package tab. 12111045L is the id that getPlayChannelFavorite
     * gives its synthetic Favorite package, so that tab lists favorite channels instead of a
     * package's rows.
     */
    private void addChannelsData(Long id) {
        if (id == 12111045L) {
            addFavoriteSUB();
        } else {
            subscription = Observable.just(id)
                    .flatMap(new Function<Long, Observable<List<Channel>>>() {
                        @Override
                        public Observable<List<Channel>> apply(Long aLong) throws Exception {
                            return Observable.just(DBManager.getQhdChannels(aLong));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Channel>>() {
                        @Override
                        public void accept(@NonNull List<Channel> channels) throws Exception {
                            //初始化频道列表的数据和监听事件
                            int initPosition = channels.indexOf(currentChannel);
                            // indexOf gives -1 when the current channel is not in this package,
                            // and the list is focused on that position. dealItemClick then rebinds
                            // item clicks to this exact list, so click positions index the list on
                            // screen.
                            leftMenuView.getChannelsView().setPosition(initPosition);
                            leftMenuView.getChannelsView().setChannel(channels);
                            leftMenuView.getChannelsView().getCircleFocus();
                            dealItemClick(channels);
                        }
                    }, errorConsumer);
        }

    }

    /**
     * 201812101633L is the categoryId of the Favorite Cat built in getPlayChannelFavorite for code
     * logins, so that tab loads favorite ChanSUB rows.
     */
    private void addChanSUBsData(Long catId) {
        if (catId == 201812101633L) {
            addSUBFavoriteData();
        } else {
            subscription = Observable.just(catId)
                    .flatMap(new Function<Long, Observable<List<ChanSUB>>>() {
                        @Override
                        public Observable<List<ChanSUB>> apply(Long aLong) throws Exception {
                            return Observable.just(DBManager.getChanSUBs(aLong));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ChanSUB>>() {
                        @Override
                        public void accept(@NonNull List<ChanSUB> channelSUBs) throws Exception {
                            //初始化频道列表的数据和监听事件
                            int initPosition = channelSUBs.indexOf(currentChanSub);
                            L.i("current chan positon:" + initPosition);
                            leftMenuView.getChannelsView().setChanSUBs(channelSUBs);
                            leftMenuView.getChannelsView().setPosition(initPosition);
                            leftMenuView.getChannelsView().getCircleFocus();

                            dealChanSUBItemClick(channelSUBs);
                        }
                    }, errorConsumer);
        }

    }

    private void addChansData(Long id) {
        // 201812111415L is the categoryId of the Favorite Cat built for xtream logins, so that tab
        // loads favorite Chan rows.
        if (id == 201812111415L) {
            addFavoritesChanData();
        } else {
            L.i("current chan add");
            subscription = Observable.just(id)
                    .flatMap(new Function<Long, Observable<List<Chan>>>() {
                        @Override
                        public Observable<List<Chan>> apply(Long aLong) throws Exception {
                            return Observable.just(DBManager.getChans(aLong));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Chan>>() {
                        @Override
                        public void accept(@NonNull List<Chan> channels) throws Exception {
                            //初始化频道列表的数据和监听事件
                            int initPosition = channels.indexOf(currentChan);
                            leftMenuView.getChannelsView().setChans(channels);
                            leftMenuView.getChannelsView().setPosition(initPosition);
                            leftMenuView.getChannelsView().getCircleFocus();
                            dealChanItemClick(channels);
                        }
                    }, errorConsumer);
        }

    }

    /**
     * Binds clicks on the main channel list to a Channel list. A click acts only when the position
     * is inside the list and a login code exists. For a locked channel, the same steps wait for
     * the password dialog's onEnter. The steps are: hide the menu, call clearChannel, select the
     * channel, add one to openTimes and save, then play and show the EPG panel. Left and right
     * keys switch the tab layout to positions 1 and 0.
     */
    private void dealItemClick(final List<Channel> channels) {
        //点击频道事件
        leftMenuView.getChannelsView()
                .setOnAction(new ChannelsView.OnAction() {
                    public void onItemClick(int position) {
                        final String code = getCode();
                        if (channels.size() > position && !TextUtils.isEmpty(code)) {
                            if (channels.get(position).isLock) {
                                final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                                LockPasswordView lockPasswordView = new LockPasswordView(LiveChannelActivity.this);
                                dialog.setContentView(lockPasswordView);
                                dialog.show();
                                lockPasswordView.setAction(new LockPasswordView.Action() {
                                    public void onEnter() {
                                        dialog.dismiss();
                                        hideLeftMenu();
                                        // clearChannel must come before the assignment, because it
                                        // nulls all three current fields and removes the previous
                                        // stream's track options.
                                        clearChannel();
                                        currentChannel = channels.get(position);
                                        // openTimes is incremented and saved before playback
                                        // starts, so the count includes opens whose stream later
                                        // fails.
                                        currentChannel.openTimes = Integer.valueOf(currentChannel.openTimes.intValue() + 1);
                                        DBManager.saveChannel(currentChannel);
                                        playChannelQHD(currentChannel, code);
                                        showEPGView();
                                    }
                                });
                                return;
                            }
                            hideLeftMenu();
                            clearChannel();
                            currentChannel = channels.get(position);
                            currentChannel.openTimes = Integer.valueOf(currentChannel.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChannel);
                            playChannelQHD(channels.get(position), code);
                            showEPGView();
                        }
                    }

                    public void onItemLongClick(int position) {
                    }

                    public void onItemSelected(int position) {
                    }

                    public void onLeftEvent() {
                        leftMenuView.setTabLayoutPosition(1);
                    }

                    public void onRightEvent() {
                        leftMenuView.setTabLayoutPosition(0);
                    }
                });
    }

    /**
     * Search-result variant of dealItemClick. An open search box is closed first, then the same
     * lock check and playback steps run; left and right keys do nothing in the results list.
     */
    private void dealClick(final List<Channel> channels) {
        leftMenuView.getSearchView()
                .setOnAction(new ChannelsView.OnAction() {
                    public void onItemClick(int position) {
                        // An open search box is hidden and emptied first.
                        if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                            leftMenuView.getSearchView().setVisibility(View.GONE);
                            leftMenuView.getSearchLayout().setContent("");
                        }
                        final String code = getCode();
                        if (channels.size() > position && !TextUtils.isEmpty(code)) {
                            if (channels.get(position).isLock) {
                                final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                                LockPasswordView lockPasswordView = new LockPasswordView(LiveChannelActivity.this);
                                dialog.setContentView(lockPasswordView);
                                dialog.show();
                                lockPasswordView.setAction(new LockPasswordView.Action() {
                                    public void onEnter() {
                                        dialog.dismiss();
                                        hideLeftMenu();
                                        clearChannel();
                                        currentChannel = channels.get(position);
                                        currentChannel.openTimes = Integer.valueOf(currentChannel.openTimes.intValue() + 1);
                                        DBManager.saveChannel(currentChannel);
                                        playChannelQHD(currentChannel, code);
                                        showEPGView();
                                    }
                                });
                                return;
                            }
                            hideLeftMenu();
                            clearChannel();
                            currentChannel = channels.get(position);
                            currentChannel.openTimes = Integer.valueOf(currentChannel.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChannel);
                            playChannelQHD(channels.get(position), code);
                            showEPGView();
                        }
                    }

                    public void onItemLongClick(int position) {
                    }

                    public void onItemSelected(int position) {
                    }

                    public void onLeftEvent() {
                    }

                    public void onRightEvent() {
                    }
                });
    }

    /**
     * Loads the Channel rows that DBManager.getFaovriteChannels(true) returns for the Favorite
     * package tab, and binds their clicks like any package list.
     */
    private void addFavoriteSUB() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(DBManager.getFaovriteChannels(aBoolean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(@NonNull List<Channel> channels) throws Exception {
                        //初始化频道列表的数据和监听事件
                        L.i("favorite data size : " + channels.size());
                        int position = channels.indexOf(currentChannel);
                        leftMenuView.getChannelsView().setPosition(position);
                        leftMenuView.getChannelsView().setChannel(channels);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealItemClick(channels);
                    }
                }, errorConsumer);

    }


    /**
     * Chan list variant. A click needs a non-empty login type instead of a code, and playChan gets
     * 600 for an xtream login and 200 otherwise.
     */
    private void dealChanItemClick(final List<Chan> channels) {
        //点击频道事件
        leftMenuView.getChannelsView()
                .setOnAction(new ChannelsView.OnAction() {
                    public void onItemClick(int position) {
                        final String codeType = getCodeType();
                        if (channels.size() > position && !TextUtils.isEmpty(codeType)) {
                            if (channels.get(position).isLock) {
                                final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                                LockPasswordView lockPasswordView = new LockPasswordView(LiveChannelActivity.this);
                                dialog.setContentView(lockPasswordView);
                                dialog.show();
                                lockPasswordView.setAction(new LockPasswordView.Action() {
                                    public void onEnter() {
                                        dialog.dismiss();
                                        hideLeftMenu();
                                        clearChannel();
                                        currentChan = channels.get(position);
                                        currentChan.openTimes = Integer.valueOf(currentChan.openTimes.intValue() + 1);
                                        DBManager.saveChannel(currentChan);
                                        playChan(codeType.equals("xtream") ? 600L : 200L);
                                        showEPGView();
                                    }
                                });
                                return;
                            }
                            hideLeftMenu();
                            clearChannel();
                            currentChan = channels.get(position);
                            currentChan.openTimes = Integer.valueOf(currentChan.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChan);
                            playChan(codeType.equals("xtream") ? 600L : 200L);
                            showEPGView();
                        }
                    }

                    public void onItemLongClick(int position) {
                    }

                    public void onItemSelected(int position) {
                    }

                    public void onLeftEvent() {
                        leftMenuView.setTabLayoutPosition(1);
                    }

                    public void onRightEvent() {
                        leftMenuView.setTabLayoutPosition(0);
                    }
                });
    }

    /**
     * Search-result variant for Chan rows, with the same type check and playChan values as
     * dealChanItemClick.
     */
    private void dealChanClick(final List<Chan> channels) {
        leftMenuView.getSearchView()
                .setOnAction(new ChannelsView.OnAction() {
                    public void onItemClick(int position) {
                        // An open search box is hidden and emptied first.
                        if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                            leftMenuView.getSearchView().setVisibility(View.GONE);
                            leftMenuView.getSearchLayout().setContent("");
                        }
                        final String codeType = getCodeType();
                        if (channels.size() > position && !TextUtils.isEmpty(codeType)) {
                            if (channels.get(position).isLock) {
                                final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                                LockPasswordView lockPasswordView = new LockPasswordView(LiveChannelActivity.this);
                                dialog.setContentView(lockPasswordView);
                                dialog.show();
                                lockPasswordView.setAction(new LockPasswordView.Action() {
                                    public void onEnter() {
                                        dialog.dismiss();
                                        hideLeftMenu();
                                        clearChannel();
                                        currentChan = channels.get(position);
                                        currentChan.openTimes = Integer.valueOf(currentChan.openTimes.intValue() + 1);
                                        DBManager.saveChannel(currentChan);
                                        playChan(codeType.equals("xtream") ? 600L : 200L);
                                        showEPGView();
                                    }
                                });
                                return;
                            }
                            hideLeftMenu();
                            clearChannel();
                            currentChan = channels.get(position);
                            currentChan.openTimes = Integer.valueOf(currentChan.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChan);
                            playChan(codeType.equals("xtream") ? 600L : 200L);
                            showEPGView();
                        }
                    }

                    public void onItemLongClick(int position) {
                    }

                    public void onItemSelected(int position) {
                    }

                    public void onLeftEvent() {
                    }

                    public void onRightEvent() {
                    }
                });
    }

    /**
     * Loads favorite Chan rows for the xtream Favorite tab and focuses the current Chan, or
     * position -1 when the current Chan is not a favorite.
     */
    private void addFavoritesChanData() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<Chan>>>() {
                    @Override
                    public Observable<List<Chan>> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(DBManager.getFavoriteChans());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Chan>>() {
                    @Override
                    public void accept(@NonNull List<Chan> channels) throws Exception {
                        //初始化频道列表的数据和监听事件
                        int position = channels.indexOf(currentChan);
                        leftMenuView.getChannelsView().setChans(channels);
                        leftMenuView.getChannelsView().setPosition(position);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealChanItemClick(channels);
                    }
                }, errorConsumer);

    }

    /**
     * Loads favorite ChanSUB rows for the Favorite tab of a code login; here the list is set
     * before the position.
     */
    private void addSUBFavoriteData() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<ChanSUB>>>() {
                    @Override
                    public Observable<List<ChanSUB>> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(DBManager.getFavoriteChanSUBs());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChanSUB>>() {
                    @Override
                    public void accept(@NonNull List<ChanSUB> channelSUBS) throws Exception {
                        //初始化频道列表的数据和监听事件
                        leftMenuView.getChannelsView().setChanSUBs(channelSUBS);
                        int position = channelSUBS.indexOf(currentChanSub);
                        leftMenuView.getChannelsView().setPosition(position);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealChanSUBItemClick(channelSUBS);
                    }
                }, errorConsumer);

    }

    /**
     * Search-result variant for ChanSUB rows. A click plays the row after the optional password
     * step, and the search box is closed and cleared first.
     */
    private void dealSUBClick(final List<ChanSUB> channelSUBS) {
        leftMenuView.getSearchView()
                .setOnAction(new ChannelsView.OnAction() {
                    public void onItemClick(int position) {
                        // An open search box is closed and its text cleared before any playback
                        // starts.
                        if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                            leftMenuView.getSearchView().setVisibility(View.GONE);
                            leftMenuView.getSearchLayout().setContent("");
                        }
                        String code = getCode();
                        if (channelSUBS.size() > position && !TextUtils.isEmpty(code)) {
                            if (channelSUBS.get(position).isLock) {
                                final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                                LockPasswordView lockPasswordView = new LockPasswordView(LiveChannelActivity.this);
                                dialog.setContentView(lockPasswordView);
                                dialog.show();
                                lockPasswordView.setAction(new LockPasswordView.Action() {
                                    public void onEnter() {
                                        dialog.dismiss();
                                        clearChannel();
                                        hideLeftMenu();
                                        currentChanSub = channelSUBS.get(position);
                                        currentChanSub.openTimes = Integer.valueOf(currentChanSub.openTimes.intValue() + 1);
                                        DBManager.saveChannel(currentChanSub);
                                        playChanSUB();
                                    }
                                });
                                return;
                            }
                            hideLeftMenu();
                            clearChannel();
                            currentChanSub = channelSUBS.get(position);
                            currentChanSub.openTimes = Integer.valueOf(currentChanSub.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChanSub);
                            playChanSUB();
                        }
                    }

                    public void onItemLongClick(int position) {
                    }

                    public void onItemSelected(int position) {
                    }

                    public void onLeftEvent() {
                        L.i("current left click now");
                        leftMenuView.setTabLayoutPosition(1);
                    }

                    public void onRightEvent() {
                        L.i("current right click now");
                        leftMenuView.setTabLayoutPosition(0);
                    }
                });
    }

    /**
     * Main list click handler for ChanSUB rows. It needs a non-empty login code. showEPGView runs
     * before playChanSUB, which then fills the right menu with this row's title, flags and EPG.
     */
    private void dealChanSUBItemClick(final List<ChanSUB> channelSUBS) {
        //点击频道事件
        leftMenuView.getChannelsView()
                .setOnAction(new ChannelsView.OnAction() {
                    public void onItemClick(int position) {
                        String code = getCode();
                        if (channelSUBS.size() > position && !TextUtils.isEmpty(code)) {
                            if (channelSUBS.get(position).isLock) {
                                final Dialog dialog = new Dialog(LiveChannelActivity.this, R.style.DialogTheme);
                                LockPasswordView lockPasswordView = new LockPasswordView(LiveChannelActivity.this);
                                dialog.setContentView(lockPasswordView);
                                dialog.show();
                                lockPasswordView.setAction(new LockPasswordView.Action() {
                                    public void onEnter() {
                                        dialog.dismiss();
                                        clearChannel();
                                        hideLeftMenu();
                                        currentChanSub = channelSUBS.get(position);
                                        currentChanSub.openTimes = Integer.valueOf(currentChanSub.openTimes.intValue() + 1);
                                        DBManager.saveChannel(currentChanSub);
                                        showEPGView();
                                        playChanSUB();
                                    }
                                });
                                return;
                            }
                            hideLeftMenu();
                            clearChannel();
                            currentChanSub = channelSUBS.get(position);
                            currentChanSub.openTimes = Integer.valueOf(currentChanSub.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChanSub);
                            showEPGView();
                            playChanSUB();
                        }
                    }

                    public void onItemLongClick(int position) {
                    }

                    public void onItemSelected(int position) {
                    }

                    public void onLeftEvent() {
                        leftMenuView.setTabLayoutPosition(1);
                    }

                    public void onRightEvent() {
                        leftMenuView.setTabLayoutPosition(0);
                    }
                });
    }

    /**
     * Runs DBManager.searchChanSUBs off the main thread, shows the results in the search view
     * (making it visible if needed) and binds their clicks. The matching rule is in DBManager.
     */
    private void initSearchChanSUBView(String text) {
        subscription = Observable.just(text)
                .flatMap(new Function<String, Observable<List<ChanSUB>>>() {
                    @Override
                    public Observable<List<ChanSUB>> apply(String keyword) throws Exception {
                        return Observable.just(DBManager.searchChanSUBs(keyword));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChanSUB>>() {
                    @Override
                    public void accept(@NonNull List<ChanSUB> channelSUBS) throws Exception {
                        L.i("current search content " + channelSUBS.size());
                        leftMenuView.getSearchView().setChanSUBs(channelSUBS);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealSUBClick(channelSUBS);
                    }
                }, errorConsumer);
    }

    /**
     * Same search flow for Chan rows, with clicks bound by dealChanClick.
     */
    private void initSearchChanView(String text) {
        subscription = Observable.just(text)
                .flatMap(new Function<String, Observable<List<Chan>>>() {
                    @Override
                    public Observable<List<Chan>> apply(String keyword) throws Exception {
                        return Observable.just(DBManager.searchChans(keyword));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Chan>>() {
                    @Override
                    public void accept(@NonNull List<Chan> channels) throws Exception {
                        leftMenuView.getSearchView().setChans(channels);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealChanClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Same search flow for Channel rows, with clicks bound by dealClick.
     */
    private void initSearchChannelView(String text) {
        subscription = Observable.just(text)
                .flatMap(new Function<String, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> apply(String keyword) throws Exception {
                        return Observable.just(DBManager.searchChannels(keyword));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(@NonNull List<Channel> channels) throws Exception {
                        leftMenuView.getSearchView().setChannel(channels);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Plays the first Chan when no last channel is found. getCats emits each Cat, and
     * throttleFirst passes only the first Cat emitted in a ten-second window. Because fromIterable
     * emits them all at once, only the first Cat reaches the next step, and that Cat's first Chan
     * is played. With no cats nothing is emitted; a Cat with no Chans makes get(0) throw, which
     * errorConsumer only logs.
     */
    private void loadIUDFirstChan(final long catType) {
        subscription = Observable.just(catType)
                .flatMap(new Function<Long, Observable<Cat>>() {
                    @Override
                    public Observable<Cat> apply(Long aLong) throws Exception {
                        return Observable.fromIterable(DBManager.getCats(aLong));
                    }
                })
                .throttleFirst(10L, TimeUnit.SECONDS)
                .flatMap(new Function<Cat, Observable<Chan>>() {
                    @Override
                    public Observable<Chan> apply(Cat cat) throws Exception {
                        return Observable.just(DBManager.getChans(cat.categoryId.longValue()).get(0));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Chan>() {
                    @Override
                    public void accept(@NonNull Chan chan) throws Exception {
                        // The other two models are nulled so the replay, favorite and resume code
                        // treat this as a Chan playback.
                        currentChan = chan;
                        currentChannel = null;
                        currentChanSub = null;
                        playChan(catType);
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * Channel variant. The first Package from getQhdFirstPackages("1") gives the first Channel
     * through getChannels. An empty channel list ends in errorConsumer the same way.
     */
    private void loadQHDFirstChannel() {
        subscription = Observable.just("1")
                .flatMap(new Function<String, Observable<Package>>() {
                    @Override
                    public Observable<Package> apply(String s) throws Exception {
                        return Observable.just(DBManager.getQhdFirstPackages("1"));
                    }
                })
                .flatMap(new Function<Package, Observable<Channel>>() {
                    @Override
                    public Observable<Channel> apply(Package pak) throws Exception {
                        return Observable.just(DBManager.getChannels(pak.getId().longValue()).get(0));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Channel>() {
                    @Override
                    public void accept(@NonNull Channel channel) throws Exception {
                        L.i("qhdFirstChannel :" + channel.name);
                        currentChannel = channel;
                        currentChan = null;
                        currentChanSub = null;
                        playChannelQHD(channel, getCode());
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * ChanSUB variant of loadIUDFirstChan, with the same throttleFirst behaviour and the same
     * empty-list outcome.
     */
    private void loadSUBFirstChan(long catType) {
        subscription = Observable.just(catType)
                .flatMap(new Function<Long, Observable<Cat>>() {
                    @Override
                    public Observable<Cat> apply(Long aLong) throws Exception {
                        return Observable.fromIterable(DBManager.getCats(aLong));
                    }
                })
                .throttleFirst(10L, TimeUnit.SECONDS)
                .flatMap(new Function<Cat, Observable<ChanSUB>>() {
                    @Override
                    public Observable<ChanSUB> apply(Cat cat) throws Exception {
                        return Observable.just(DBManager.getChanSUBs(cat.categoryId.longValue()).get(0));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChanSUB>() {
                    @Override
                    public void accept(@NonNull ChanSUB chanSUB) throws Exception {
                        currentChanSub = chanSUB;
                        currentChan = null;
                        currentChannel = null;
                        playChanSUB();
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * Rebuilds and shows the left menu: the tabs are cleared and then refilled for the login kind.
     * For xtream, the Chan named by "last_channel" must exist, or the menu stays empty. When
     * intent_type_favorite equals "favorite_acitivity", only a Favorite tab is shown, and code
     * logins go through checkEnterCodeFavorite. Otherwise code logins go through
     * checkEnterCodeShow.
     */
    private void showLeftMenu() {
        leftMenuView.clearTabs();
        leftMenuView.setVisible();
        String intent_type = getIntent().getStringExtra("intent_type_favorite");
        String aCountType = SP.get("login server type select", "");
        String channelTag = SP.get("last_channel");
        L.i("current show leftmenu" + channelTag);
        if (!TextUtils.isEmpty(aCountType)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(aCountType, type);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) {
                    Chan chan = DBManager.getChan(channelTag);
                    if (chan != null) {
                        //当前频道名称对应的cat 是谁
                        if (!TextUtils.isEmpty(intent_type) && intent_type.equals("favorite_acitivity")) {
                            getPlayChannelFavorite(channelTag, 4);
                        } else {
                            getXtreamChanData(entry, channelTag, chan.catId);
                        }
                    }
                } else { //编码用户登录
                    if (!TextUtils.isEmpty(intent_type) && intent_type.equals("favorite_acitivity")) {
                        checkEnterCodeFavorite(entry, channelTag);
                        return;
                    }
                    if (!TextUtils.isEmpty(entry.getCode())) {
                        checkEnterCodeShow(entry, channelTag);
                    }
                }
            }
        }
    }

    final void hideLeftMenu() {
        if (leftMenuView.getVisibility() == View.VISIBLE) {
            leftMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the left menu three seconds later through myHandler.
     */
    private void delayShowLeftMenu() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLeftMenu();
            }
        }, 3000);
    }

    /**
     * Forgets the current channel and removes the audio and subtitle options, so checkAudio
     * rebuilds them for the next stream. showLang returns to true until that rebuild.
     */
    final void clearChannel() {
        currentChanSub = null;
        currentChan = null;
        currentChannel = null;
        langSetView.removeSubtitlesView();
        langSetView.removeTrackView();
        showLang = true;
    }


    /**
     * Maps a code login type to the int used by getPlayChannelFavorite: "001" to 0, "004" to 1,
     * "002" to 2, "003" to 3, "005" to 5, "007" to 6, "009" to 7, "010" to 8 and "008" to 9. Any
     * other type shows nothing.
     */
    private void checkEnterCodeFavorite(LXtreamLoginEntry entry, String channelTag) {
        if (entry != null && entry.getType() != null) {
            int type;
            if (entry.getType().equals("001")) {
                type = 0;
            } else if (entry.getType().equals("004")) {
                type = 1;
            } else if (entry.getType().equals("003")) {
                type = 3;
            } else if (entry.getType().equals("005")) {
                type = 5;
            } else if (entry.getType().equals("007")) {
                type = 6;
            } else if (entry.getType().equals("009")) {
                type = 7;
            } else if (entry.getType().equals("010")) {
                type = 8;
            } else if (entry.getType().equals("002")) {
                type = 2;
            } else if (entry.getType().equals("008")) {
                type = 9;
            } else {
                return;
            }
            getPlayChannelFavorite(channelTag, type);
        }

    }

    /**
     * Shows a single synthetic Favorite tab. Types 2, 3 and 5 to 9 get a Cat with categoryId
     * 201812101633L under their type code. Example: 6 becomes "007", and onTabSelect then sends
     * "007" with that id to addChanSUBsData, which loads favorite ChanSUB rows. Type 4 gets the
     * xtream Favorite Cat, and types 0 and 1 get a Package with id 12111045L under "001".
     */
    private void getPlayChannelFavorite(String channelTag, int type) {
        List<Cat> catz;
        long catId;
        String serverType = "";
        switch (type) {
            case 3:
            case 2:
            case 5:
            case 7:
            case 8:
            case 9:
            case 6:
                Cat cat = new Cat(0L, "Favorite", "Favorite", 201812101633L, false, false);
                catz = new ArrayList<>();
                catz.add(cat);
                if (type == 3) {
                    serverType = "003";
                } else if (type == 2) {
                    serverType = "002";
                } else if (type == 5) {
                    serverType = "005";
                } else if (type == 6) {
                    serverType = "007";
                } else if (type == 7) {
                    serverType = "009";
                } else if (type == 8) {
                    serverType = "010";
                } else if (type == 9) {
                    serverType = "008";
                }
                catId = cat.categoryId;
                leftMenuView.setPackages(catz, serverType, catId);
                break;
            case 4:
                Cat cats = new Cat(0L, "Favorite", "Favorite", 201812111415L, false, false);
                catz = new ArrayList<>();
                catz.add(cats);
                catId = cats.categoryId;
                leftMenuView.setPackages(catz, "xtream", catId);
                break;
            case 1:
            case 0:
                Package pakagee = new Package(12111045L, "Favorite", "", "", false, false, 12L);
                List<Package> packages = new ArrayList<>();
                packages.add(pakagee);
                catId = pakagee.id;
                leftMenuView.setPackagez(packages, "001", catId);
                break;
        }
    }

    /**
     * Searches Channel rows for "001" and "004" logins and ChanSUB rows for the other listed
     * types; any other type does nothing.
     */
    private void checkEnterCodeSearch(LXtreamLoginEntry entry, String s) {
        if (entry.getType().equals("001")
                || entry.getType().equals("004")) {
            initSearchChannelView(s);
        } else if (entry.getType().equals("003") || entry.getType().equals("008")
                || entry.getType().equals("005") || entry.getType().equals("009")
                || entry.getType().equals("010") || entry.getType().equals("007")
                || entry.getType().equals("002")) {
            initSearchChanSUBView(s);
        }
    }

    /**
     * Fills the left menu for a code login from the last channel name. A missing current item is
     * loaded by that name; if the database has none, the menu stays empty. Otherwise the item's
     * Package or Cat id is passed so its tab can be focused. An empty name does nothing.
     */
    private void checkEnterCodeShow(LXtreamLoginEntry entry, String channelTag) {
        if (!TextUtils.isEmpty(channelTag)) {
            //如果是qhd的用户 第一次登录时需要初始化播放数据源
            if (entry.getType().equals("001")) {
                if (currentChannel == null) {
                    currentChannel = DBManager.getChannel(channelTag);
                    if (currentChannel == null)
                        return;
                }
                getChannelsData("001", currentChannel.packId);
            } else if (entry.getType().equals("004")) {
                if (currentChannel == null) {
                    currentChannel = DBManager.getChannel(channelTag);
                    if (currentChannel == null)
                        return;
                }
                getChannelsData("004", currentChannel.packId);
            } else if (entry.getType().equals("003") || entry.getType().equals("008")
                    || entry.getType().equals("005") || entry.getType().equals("009")
                    || entry.getType().equals("010") || entry.getType().equals("007")
                    || entry.getType().equals("002")) {
                if (currentChanSub == null) {
                    currentChanSub = DBManager.getChanSUB(channelTag);
                    if (currentChanSub == null)
                        return;
                }
                getChanSUBData(currentChanSub.catId, entry.getType());
            }
        }
    }


    /**
     * Maps a code login type to getPlayChannel: "001" to 0, "004" to 1, and the other listed types
     * to 3. Unknown types play nothing.
     */
    private void checkEnterCode(LXtreamLoginEntry entry, String channelTag) {
        if (entry != null && entry.getType() != null) {
            if (entry.getType().equals("001")) {
                getPlayChannel(channelTag, 0);
            } else if (entry.getType().equals("004")) {
                getPlayChannel(channelTag, 1);
            } else if (entry.getType().equals("003") || entry.getType().equals("008")
                    || entry.getType().equals("005") || entry.getType().equals("009")
                    || entry.getType().equals("010") || entry.getType().equals("007")
                    || entry.getType().equals("002")) {
                getPlayChannel(channelTag, 3);
            }
        }
    }

    /**
     * Parses the saved login entry on each call. It returns the entry's URL for an xtream login
     * and its code otherwise, or "" when no entry or type is saved. Replay and the list click
     * handlers skip playback on an empty result.
     */
    final String getCode() {
        String code = "";
        String aCountType = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(aCountType)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(aCountType, type);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) {
                    code = entry.getUrl();
                } else {
                    code = entry.getCode();
                }
            }
        }
        return code;
    }

    /**
     * Returns the saved login type, or "" when none is saved. Callers compare it with "xtream" to
     * choose 600 or 200.
     */
    final String getCodeType() {
        String type = "";
        String aCountType = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(aCountType)) {
            Type types = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(aCountType, types);
            if (entry != null && entry.getType() != null) {
                type = entry.getType();
            }
        }
        return type;
    }


    final void playChannelQHD(final Channel channel, String code) {
        SP.put("last_channel", channel.name);

        url = channel.getCh().replaceAll("xx(.*)", code);
        playN();
    }


    /**
     * Needs currentChanSub to be set. It saves the title as "last_channel" and starts playback. It
     * then fills the right menu with the title, the favorite and lock flags, and the EPG rows that
     * DBManager.getEpgData returns for the title.
     */
    final void playChanSUB() {
        L.i("current playing chan :" + currentChanSub.channelTitle + " --" + currentChanSub.channelUrl);
        SP.put("last_channel", currentChanSub.channelTitle);
        url = currentChanSub.channelUrl;
        playN();
        //设置右上角Epg 信息
        rightMenu.setEpgTitle(currentChanSub.channelTitle);
        rightMenu.setFavorite(currentChanSub.isFavorite);
        rightMenu.setLock(currentChanSub.isLock);
        // 从数据库查询EPG信息  并且更新右上角的EPG信息内容
        List<EpgProgrammeInfo> epgInfo = getSUBEpgInfo(currentChanSub.channelTitle);
        L.e(" 查询SUB " + currentChanSub.channelTitle + " 的EPG信息：" + epgInfo);
        rightMenu.setEPGSUBData(currentChanSub, epgInfo);
    }

    private List<EpgProgrammeInfo> getSUBEpgInfo(String channelName) {
        return DBManager.getEpgData(channelName);
    }

    /**
     * Same steps as playChanSUB, applied to currentChan, which must be set.
     */
    final void playChan(long catId) {
        L.i("current pid:" + catId);
        SP.put("last_channel", currentChan.channelTitle);
        url = currentChan.channelUrl;
        playN();
        //设置右上角Epg 信息
        rightMenu.setEpgTitle(currentChan.channelTitle);
        rightMenu.setFavorite(currentChan.isFavorite);
        rightMenu.setLock(currentChan.isLock);
        // 从数据库查询EPG信息  并且更新右上角的EPG信息内容
        List<EpgProgrammeInfo> epgInfo = getSUBEpgInfo(currentChan.channelTitle);
        L.e(" 查询 " + currentChan.channelTitle + " 的EPG信息：" + epgInfo);
        rightMenu.setEPGData(currentChan, epgInfo);
    }

    /**
     * Opens the right menu for the current item. Only a Channel needs its data pushed here, since
     * playChan and playChanSUB already fill the menu. With no current item it does nothing.
     */
    final void showEPGView() {
        if (currentChannel != null) {
            rightMenu.setData(currentChannel);
        } else if (currentChanSub == null && currentChan == null) {
            return;
        }
        rightMenuVisibily();
    }

    /**
     * Starts ExoPlayer playback of url, releasing any IJK view and its track options first. The
     * PlayerView is built once and reused until onPause or ijkPlayerVideo drops it, while a new
     * player with empty language preferences is made on every call. initializePlayer must run
     * before buildMediaSource because it sets drmSessionManager. The old media source is released
     * before a new one is prepared.
     */
    private void exoPlayerVideo() {
        L.i("*************live 使用exo解码*************");
        if (ijkVideoView != null) {
            ijkVideoView.release(true);
            ijkVideoView = null;
            //取消解析出来的音轨
            langSetView.removeTrackView();
            langSetView.removeSubtitlesView();
        }
        if (exoPlayerView == null) {
            exoPlayerView = new PlayerView(this);
            exoPlayerView.setUseController(false);
            videoView.removeAllViews();
            videoView.addView(exoPlayerView);
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            if (loadingView.getVisibility() == View.GONE) {
                loadingView.setVisibility(View.VISIBLE);
            }
            setScreen();
        }
        releasePlayer();
        initializePlayer("", "");
        if (videoSource != null) {
            videoSource.releaseSource(null);
            videoSource = null;
        }
        videoSource = buildMediaSource(Uri.parse(url), null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }


    /**
     * True when any of the three current fields is set; up and down keys move the list only then.
     */
    private boolean isHasChannel() {
        return currentChannel != null || currentChan != null || currentChanSub != null;
    }

    private boolean isViewNotVisiable() {
        //当左右菜单和播放设置都没有显示的时候
        return leftMenuView.getVisibility() != View.VISIBLE &&
                rightMenu.getVisibility() != View.VISIBLE &&
                play_setting.getVisibility() != View.VISIBLE;
    }

    /**
     * True when the left menu, the screen setting view and the language view are all hidden. The
     * right menu is not checked, so channel keys and swipes still work while it is open.
     */
    private boolean isLeftViewNotVisiable() {
        //当左边菜单栏、播放设置和语言设置都没有显示的时候
        return leftMenuView.getVisibility() != View.VISIBLE &&
                play_setting.getVisibility() != View.VISIBLE &&
                langSetView.getVisibility() != View.VISIBLE;
    }

    /**
     * Starts IJK playback of url, releasing any ExoPlayer in use first. The saved "decode_type" is
     * read, with 0 counting as 1, and written to the media codec preference as true only for type
     * 1. A new IjkVideoView is built when none exists or the type changed since lastType. The
     * shared loading view is hidden.
     */
    private void ijkPlayerVideo() {
        L.i("*************live 使用ijk解码*************");
        if (exoPlayerView != null) {
            exoPlayerView = null;
            releasePlayer();
            //取消解析出来的音轨
            langSetView.removeTrackView();
            langSetView.removeSubtitlesView();
        }
        int type = SP.get("decode_type", 0);
        SharedPreferences ijk_setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String mediaCodecKey = getApplicationContext().getString(R.string.pref_key_using_media_codec);
        if (type == 0) {
            type = 1;
        }
        ijk_setting.edit().putBoolean(mediaCodecKey, type == 1).apply();
        L.i("************* ijkVideoView *************" +
                "解码方式:" + (type == 1 ? "硬解码" : "软解码")
                + "type = " + type);
        if (ijkVideoView == null || lastType != type) { //当切换了不同的解码方式时，需要重新新建并使用此IjkVideoView
            if (ijkVideoView != null) {
                ijkVideoView.release(true);
                ijkVideoView = null;
            }
            ijkVideoView = new IjkVideoView(this);
            ijkVideoView.setAspectRatio(1);
            videoView.removeAllViews();
            videoView.addView(ijkVideoView);
            setScreen();
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        lastType = type;
        ijkVideoView.setVideoPath(url, false);
        ijkVideoView.start();
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            // Returns true while retrying, so the error counts as handled. After the last retry it
            // hides the view's own loading, shows the error view, resets connectNum and returns
            // false.
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                L.e("ijk 播放异常 what: " + i + " ,extra: " + i1);
                connectNum++;
                L.e("ijk 播放异常 connectNum: " + connectNum + " ,connectCount: " + connectCount);
                if (connectNum <= connectCount) {
                    GToast.show(getString(R.string.play_error_hint, connectNum, connectCount));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ijkPlayerVideo();
                        }
                    }, 3000);
                    return true;
                }
                ijkVideoView.hideLoading();
                ijkVideoView.setMediaControllerView(null);
                connectNum = 0;
                loadingView.setVideoError();
                return false;
            }
        });
    }

    /**
     * Decode type of the current IjkVideoView, -1 before any view has been built.
     */
    private int lastType = -1;

    /**
     * Releases the ExoPlayer and drops trackSelector with it, so checkAudio skips the ExoPlayer
     * branch until a new player exists. With no player, it does nothing.
     */
    final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Keeps one ImaAdsLoader for the activity and binds it to the current player on every request,
     * because a new player is built for each stream.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        // 单例模式 创建Google AdsLoader
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(/* context= */ this).build();
        }
        adsLoader.setPlayer(player);
        return adsLoader;
    }

    /**
     * 根据视频资源uri创建对象MediaSource（用于加载资源）
     * <p>
     * 按视频流类型（DASH、SS、HLS、OTHER）创建对应的媒体源：
     * 1. DashMediaSource
     * 2. SsMediaSource
     * 3. HlsMediaSource
     * 4. ProgressiveMediaSource
     *
     * @param uri               资源地址
     * @param overrideExtension 资源文件名后缀
     * @return （MediaSource）
     */
    @SuppressWarnings("deprecation")
    final MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // Util.inferContentType picks the type from the URI; for example, a ".m3u8" path gives HLS
        // and a ".mpd" path gives DASH. Unrecognised URIs are OTHER and load progressively,
        // without the DRM manager. Any other value throws IllegalStateException to the caller.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                L.i("当前视频流类型： DASH");
                return new DashMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                L.i("当前视频流类型： SS");
                return new SsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                L.i("当前视频流类型： HLS");
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                L.i("当前视频流类型： other");
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("当前视频流类型(不支持的类型)： " + type);
        }
    }

    /**
     * The application builds the data source factory. onCreate keeps one for buildMediaSource, and
     * initializePlayer builds another for the player's media source factory.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return ((MyApplication) getApplication()).buildDataSourceFactory();
    }


    /**
     * Builds a new SimpleExoPlayer and attaches it to exoPlayerView if one exists. The preferred
     * audio and text languages are empty from exoPlayerVideo, or a track's language from the audio
     * switch. Ads come through getAdsLoader, the DRM manager from the launch intent, plus the
     * event listener and the logger. Callers release the old player first.
     */
    final void initializePlayer(String audio, String subtitels) {
        Intent intent = getIntent();
        DataSource.Factory dataSourceFactory = buildDataSourceFactory();
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                // 添加广告
                .setAdsLoaderProvider(new DefaultMediaSourceFactory.AdsLoaderProvider() {
                    @Override
                    public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
                        return LiveChannelActivity.this.getAdsLoader(adsConfiguration);
                    }
                })
                // 设置广告展示的view
                .setAdViewProvider(exoPlayerView);

        // 设置首选音轨、字幕语言
        trackSelector = new DefaultTrackSelector(/* context= */ this);
        trackSelector.setParameters(
                trackSelector.getParameters()
                        .buildUpon()
                        .setPreferredTextLanguage(subtitels)
                        .setPreferredAudioLanguage(audio)
        );
        // Cleared together with the new track selector, so onTracksChanged checks the new player's
        // tracks.
        lastSeenTrackGroupArray = null;
        eventLogger = new EventLogger(trackSelector);

        // 配置DRM
        DrmSessionManager drmSessionManager;
        if (Util.SDK_INT >= 18 && intent.hasExtra(DRM_SCHEME_EXTRA)) {
            String drmScheme = Assertions.checkNotNull(intent.getStringExtra(DRM_SCHEME_EXTRA));
            String drmLicenseUrl = Assertions.checkNotNull(intent.getStringExtra(DRM_LICENSE_URL_EXTRA));
            UUID uuid = Assertions.checkNotNull(Util.getDrmUuid(drmScheme));
            DefaultHttpDataSourceFactory licenseDataSourceFactory = new DefaultHttpDataSourceFactory();
            HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmLicenseUrl, licenseDataSourceFactory);
            drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(drmCallback);
        } else {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // 赋值到全局变量中
        this.drmSessionManager = drmSessionManager;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

        // 创建 SimpleExoPlayer 实例
        player = new SimpleExoPlayer.Builder(/* context= */ this, renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .build();
        player.addListener(new playerEventlistener());
        player.addAnalyticsListener(eventLogger);
        if (exoPlayerView != null) {
            exoPlayerView.setPlayer(player);
        }
    }

    /**
     * Reacts to player events: unsupported tracks and errors switch to IJK, buffering shows the
     * loading view, and the end of a stream posts a replay. The other callbacks only log.
     */
    private class playerEventlistener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            // ExoPlayer 时间轴变化回调
            L.e("播放监听：onTimelineChanged timeline: " + timeline + " ,reason: " + reason + " ,manifest: " + manifest);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            L.e("播放监听：onTracksChanged trackGroups: " + trackGroups + " ,trackSelections: " + trackSelections);
            // trackGroups is compared by reference, so a repeated callback with the same array is
            // not checked again. If the device cannot play the video or the audio tracks, playback
            // switches to IJK with a fresh retry count.
            if (trackGroups != lastSeenTrackGroupArray) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        L.i("播放失败了,媒体包括视频轨道，但此设备无法播放");
                        connectNum = 0;
                        ijkPlayerVideo();
                    }
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        L.i("播放失败了,媒体包括音频轨道，但此设备无法播放");
                        connectNum = 0;
                        ijkPlayerVideo();
                    }
                }
                lastSeenTrackGroupArray = trackGroups;
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            L.e("播放监听 onLoadingChanged isLoading：" + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            L.e("播放监听 onPlayerStateChanged playWhenReady : " + playWhenReady + "playbackState: " + playbackState);
            // BUFFERING shows the loading view. ENDED with a current channel posts message 1, so
            // myHandler restarts it. READY hides the loading view, and IDLE changes nothing.
            if (playbackState == Player.STATE_BUFFERING) {  //播放状态属性
                loadingView.setLoading();
                if (loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setLoading();
                }
            } else if (playbackState != Player.STATE_IDLE) {
                if (playbackState == Player.STATE_ENDED) {
                    if (currentChan != null || currentChannel != null || currentChanSub != null)
                        myHandler.sendEmptyMessage(1);
                } else if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            L.e("播放监听 onRepeatModeChanged repeatMode: " + repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            L.e("播放监听 shuffleModeEnabled: " + shuffleModeEnabled);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Every error ends in a switch to IJK with connectNum reset. For renderer errors
            // caused by decoder setup, errorString names the decoder problem and is only logged.
            // Source errors record the failed channel's name.
            L.e("播放监听 onPlayerError ExoPlaybackException type: " + error.type + " , " + error);
            String errorString = null;
            // 判断异常来源是否来自解码器
            if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = error.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = "Unable to query device decoders";
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder,
                                decoderInitializationException.codecInfo.name);
                    }
                }
            } else if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                L.e("播放失败了 temp :" + failedChannelName);
                if (currentChannel != null && !currentChannel.name.equals(failedChannelName)) {
                    failedChannelName = currentChannel.name;
                } else if (currentChan != null && !currentChan.channelTitle.equals(failedChannelName)) {
                    failedChannelName = currentChan.channelTitle;
                } else if (currentChanSub != null && currentChanSub.channelTitle.equals(failedChannelName)) {
                    failedChannelName = currentChanSub.channelTitle;
                }
            }
            connectNum = 0;
            //使用IJK解码
            ijkPlayerVideo();
            if (errorString != null) {
                L.i("current error :" + errorString);
            }
            if (error != null) {
                L.i("onPlayerError" + error.getMessage());
            }

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            L.e("播放监听 onPositionDiscontinuity reason: " + reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            L.e("播放监听 onPlaybackParametersChanged playbackParameters.speed: " + playbackParameters.speed);
        }

        @Override
        public void onSeekProcessed() {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init is not called here. It waits for the first window focus, which comes after onResume
        // has set isResume, so playN is allowed to start playback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channel);
        ButterKnife.bind(this);

        mediaDataSourceFactory = buildDataSourceFactory();
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        mGestureDetector = new GestureDetector(this, mPlayerGestureListener);
        isCreate = true;
    }

    @Override
    protected void onDestroy() {
        // Disposes the last stored Rx subscription so its main-thread consumer does not run after
        // destruction.
        super.onDestroy();
        if (subscription != null)
            subscription.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ENTER or DPAD_CENTER opens the left menu, and MENU opens the right menu, only when all
        // four overlays are hidden. DPAD up and down move the channel list when no left-side
        // overlay is open and a channel is set. Digits are handled only when no left-side overlay
        // is open; otherwise they fall through to the default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (leftMenuView.getVisibility() == View.GONE && rightMenu.getVisibility() == View.GONE
                        && play_setting.getVisibility() == View.GONE && langSetView.getVisibility() == View.GONE) {
                    showLeftMenu();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                L.i("current right click");
                if (leftMenuView.getVisibility() == View.GONE && rightMenu.getVisibility() == View.GONE
                        && play_setting.getVisibility() == View.GONE && langSetView.getVisibility() == View.GONE) {
                    showEPGView();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("current left click");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("current right click");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (isLeftViewNotVisiable() && isHasChannel()) {
                    leftMenuView.getChannelsView().onKeyUp();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isLeftViewNotVisiable() && isHasChannel()) {
                    leftMenuView.getChannelsView().onKeyDown();
                }
            } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                if (!isLeftViewNotVisiable()) {
                } else {
                    // When numCheck.isDoubleAction(2000) is false, the digit starts a new number
                    // and a jump is scheduled 2001 ms later; a lone 0 only resets numCheck.
                    // Otherwise the digit is appended and the timer restarted, and a third digit
                    // jumps at once. Example: 1, 2, 3 shows 1, 12, 123 and calls onNumberDown(123)
                    // without waiting; a fourth digit is swallowed.
                    if (!numCheck.isDoubleAction(2000)) {
                        if (keyCode == KeyEvent.KEYCODE_0) {
                            numCheck.reset();
                        } else {
                            numCache = String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                            setNumText(numCache);
                            numTask.cancelAndDelayRun(new Runnable() {
                                @Override
                                public void run() {
                                    leftMenuView.getChannelsView().onNumberDown(Integer.parseInt(numCache));
                                }
                            }, 2001);
                        }
                    } else {
                        if (numCache.length() >= 2) {
                            if (numCache.length() == 2) {
                                numCache = numCache + String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                                setNumText(numCache);
                                numTask.cancel();
                                leftMenuView.getChannelsView().onNumberDown(Integer.parseInt(numCache));
                            }
                            return true;
                        } else {
                            numCache = numCache + String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                            setNumText(numCache);
                            numTask.cancelAndDelayRun(new Runnable() {
                                @Override
                                public void run() {
                                    leftMenuView.getChannelsView().onNumberDown(Integer.parseInt(numCache));
                                }
                            }, 2001);
                        }
                    }
                    return true;
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Touch state: isMove records that a scroll happened, and touchTask and okTask are cancelled
     * on every scroll.
     */
    private GestureDetector mGestureDetector;
    private long touchTime = 0;
    private DelayTask touchTask = new DelayTask();
    private boolean isMove = false;
    private DelayTask okTask = new DelayTask();
    private int okClickTimes = 0;


    /**
     * Gesture handling for the video area. A vertical swipe starting below 40% of the screen
     * height moves the channel list, and a tap opens or closes overlays.
     */
    private GestureDetector.OnGestureListener mPlayerGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            L.i("current single onDown");
            // Each new touch re-arms the one-shot swipe check and refreshes the screen height used
            // by onScroll.
            isDownTouch = true;
            lastTouchY = 0;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            return super.onDown(e);
        }

        private int screenHeight = 0;
        private boolean isDownTouch;
        private boolean isVolume;
        private boolean isLandscape;
        private boolean isRecoverFromDanmaku;
        private int currentBrightness = -1;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            int threshold = ViewConfiguration.get(getApplicationContext()).getScaledPagingTouchSlop();

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            isMove = true;
            touchTask.cancel();
            okTask.cancel();
            float x = e1.getX();
            float touch_x = e2.getX();

            float touch_y = e1.getY();

            // Only the first scroll event of a gesture acts, since isDownTouch is cleared at the
            // end. A swipe counts as vertical when |distanceY| exceeds |distanceX|. change is the
            // start y minus the current y, positive when the finger moves up, which moves the list
            // up. Example: on a 1080-pixel screen a swipe from y 600 acts (600/1080 ≈ 0.56 > 0.4),
            // but one from y 300 does not.
            if (isDownTouch) {
                isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);
                isVolume = x > getResources().getDisplayMetrics().widthPixels * 0.5f;
                float change = lastTouchY == 0 ? touch_y - e2.getY() : lastTouchY - e2.getY();
                L.i("current touch e1:" + e1.getY() + "-e2:" + e2.getY());
                if (change > 0) {  // value > 0 ?  表示手指向上滑动  : 手指向下滑动
                    if (isLeftViewNotVisiable() && !isLandscape) {
                        if (e1.getY() / screenHeight > 0.4) {
                            leftMenuView.getChannelsView().onKeyUp();
                        }
                    }
                } else {
                    if (isLeftViewNotVisiable() && !isLandscape) {
                        if (e1.getY() / screenHeight > 0.4) {
                            leftMenuView.getChannelsView().onKeyDown();
                        }
                    }
                }
                isDownTouch = false;
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            L.i("current single tap");

            // A tap closes the first open overlay in the order left menu, right menu, screen
            // settings; closing the settings brings back the right menu. With none of those open,
            // a tap on the left 70% of the width opens the left menu and one further right opens
            // the right menu. On a 1920-pixel width the split is at x 1344.
            if (leftMenuView.getVisibility() == View.VISIBLE) {
                leftMenuView.setVisibility(View.GONE);
            } else if (rightMenu.getVisibility() == View.VISIBLE) {
                rightMenu.setVisibility(View.GONE);
            } else if (play_setting.getVisibility() == View.VISIBLE) {
                play_setting.setVisibility(View.GONE);
                rightMenuVisibily();
                return super.onSingleTapConfirmed(e);
            } else {
                float threshold = getResources().getDisplayMetrics().widthPixels * 0.7f;
                if (e.getX() < threshold) {
                    //放置左侧菜单的手势
                    L.i("current single tap left");
                    if (leftMenuView.getVisibility() == View.GONE) {
                        showLeftMenu();
                    }
                } else {
                    L.i("current single tap right");
                    //放置右侧菜单的手势
                    rightMenuVisibily();
                }
            }

            return super.onSingleTapConfirmed(e);
        }

        // Last y used for the swipe delta. It is reset to 0 on each onDown, so the delta is
        // measured from the start of the gesture.
        float lastTouchY = 0;

        // Double taps trigger no action here.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    };

    /**
     * Builds the audio options if the language view has none, then posts the show so it runs after
     * the current event. The right menu opens with the language option only when showLang is true,
     * and the speed poll restarts after any pending message 2 is removed.
     */
    public void rightMenuVisibily(){
        String s = langSetView.getTrackViewCount() + " showLang : " + showLang;
        if (langSetView.getTrackViewCount() == 0){
            checkAudio();
        }
        rightMenu.post(new Runnable() {
            @Override
            public void run() {
                rightMenu.setVisibile(showLang);
                myHandler.removeMessages(2);
                myHandler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector; its result is ignored, and the default
        // handling decides the return value.
        boolean flag = mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isCreate makes this a one-time start: later focus changes, such as closing a dialog, do
        // not call init again.
        if (hasFocus && isCreate) {
            isCreate = false;
            init();
        }
    }

    /**
     * Applies the saved "screen_size" index, 0 by default, to the player view that has just been
     * created.
     */
    private void setScreen() {
        int position = SP.get("screen_size", 0);
        changeLayout(position);
    }

    /**
     * If an IJK view exists it gets the index; otherwise the ExoPlayer view does. With neither
     * view, nothing changes.
     */
    public void changeLayout(int type) {
        if (ijkVideoView != null) {
            changeIjkSizeMode(ijkVideoView, type);
        } else if (exoPlayerView != null) {
            L.i("current change layou :" + exoPlayerView + "--" + type);
            changeExoSizeMode(exoPlayerView, type);
        }
    }

    /**
     * Indices 0 to 3 map to FIT, FILL, FIXED_WIDTH and FIXED_HEIGHT; other values keep the current
     * mode.
     */
    private void changeExoSizeMode(PlayerView playerView, int type) {
        switch (type) {
            case 0:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                break;
            case 1:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
            case 2:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                break;
            case 3:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                break;
            default:
                break;
        }
    }

    /**
     * The same indices are passed on as IjkVideoView's own aspect ratio codes; other values keep
     * the current ratio.
     */
    private void changeIjkSizeMode(IjkVideoView ijkVideoView, int type) {
        switch (type) {
            case 0:
                ijkVideoView.setAspectRatio(0);
                break;
            case 1:
                ijkVideoView.setAspectRatio(3);
                break;
            case 2:
                ijkVideoView.setAspectRatio(4);
                break;
            case 3:
                ijkVideoView.setAspectRatio(1);
                break;
        }
    }

    public void setPlaySettingVisibily() {
        play_setting.setVisibile();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases any ExoPlayer still held when the activity stops; onResume later starts
        // playback again through playN.
        releasePlayer();
    }

    @Override
    protected void onPause() {
        // Both players are released and exoPlayerView is dropped, so the next ExoPlayer start
        // builds a new view. Setting isResume to false stops playN until onResume.
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.release(true);
            ijkVideoView = null;
        }
        if (exoPlayerView != null) {
            exoPlayerView = null;
            releasePlayer();
        }
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // The URL is rebuilt from the current item in the order Chan, Channel, ChanSUB. On the
        // first resume nothing is set yet, so url stays null and playN returns, leaving the start
        // to init.
        if (currentChan != null) {
            url = currentChan.channelUrl;
        } else if (currentChannel != null) {
            // On resume a Channel's ch string gets the code substituted, as in playChannelQHD.
            url = currentChannel.getCh().replaceAll("xx(.*)", getCode());
        } else if (currentChanSub != null) {
            url = currentChanSub.channelUrl;
        }
        playN();
    }

    @Override
    public void onBackPressed() {
        // Back closes one overlay at a time in the order left menu, right menu, screen settings,
        // language view. Closing either settings view reopens the right menu. With nothing open,
        // it finishes the activity.
        if (leftMenuView.getVisibility() == View.VISIBLE) {
            leftMenuView.setVisibility(View.GONE);
        } else if (rightMenu.getVisibility() == View.VISIBLE) {
            rightMenu.setVisibility(View.GONE);
        } else if (play_setting.getVisibility() == View.VISIBLE) {
            play_setting.setVisibility(View.GONE);
            rightMenuVisibily();
        } else if (langSetView.getVisibility() == View.VISIBLE) {
            langSetView.setVisibility(View.GONE);
            rightMenuVisibily();
        } else {
            finish();
        }
    }

    public void setLangSettingVisibily() {
        langSetView.setVisibile();
    }

    /**
     * Builds the audio options in langSetView only when it has none, which holds after
     * clearChannel or a player switch. The ExoPlayer branch needs a live player and view. The IJK
     * branch needs the video to be playing, so an earlier call finds no tracks. showLang ends up
     * true only if at least one option exists.
     */
    private void checkAudio() {
        if (trackSelector != null || ijkVideoView != null) {
            if (trackSelector != null && exoPlayerView != null && player != null) {
                if (langSetView.getTrackViewCount() == 0) {
                    // 获取MappedTrackInfo对象
                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                    imageButtons = new ArrayList<>();
                    if (mappedTrackInfo != null) {
                        // Both loops only look at audio renderers.
                        int type = C.TRACK_TYPE_AUDIO;
                        // 设备支持音轨 并且音轨数不为零时默认选第一条
                        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                            // AudioStream becomes 0 when any audio renderer has track groups, so
                            // the first group is shown as selected.
                            if (type == mappedTrackInfo.getRendererType(rendererIndex)) {
                                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                                if (type == C.TRACK_TYPE_AUDIO && trackGroups.length > 0) {
                                    AudioStream = 0;
                                }
                            }
                        }
                        // 遍历音轨，添加切换音轨的选项
                        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                            if (type == mappedTrackInfo.getRendererType(rendererIndex)) {
                                for (int trackGroupIndex = 0; trackGroupIndex < trackGroups.length; trackGroupIndex++) {

                                    // Each audio track group becomes one option, tagged with its
                                    // group index and titled with the language of its first
                                    // format, which may be null.
                                    final TrackGroup trackGroup = trackGroups.get(trackGroupIndex);
                                    trackGroup.getFormat(0).toString();
                                    AudioSelectView ase = new AudioSelectView(this);
                                    ase.setCurAudio(AudioStream);
                                    ase.setAudioTag(trackGroupIndex);
                                    String title;
                                    title = trackGroup.getFormat(0).language;

                                    ase.setTitle(title);
                                    ase.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                                        public void onItemClick(View view, ImageButton imageButton) {
                                            int which = ((Integer) view.getTag()).intValue();
                                            // A click on a different option clears every box. 500
                                            // ms later the player is rebuilt with that group's
                                            // language as the preferred audio language, keeping
                                            // the current subtitle preference, and the same url is
                                            // prepared again. AudioStream and the checked box
                                            // change at once.
                                            if (which != AudioStream) {
                                                for (ImageButton ib : imageButtons) {
                                                    ib.setImageResource(R.drawable.cb_bg_n);
                                                }
                                                if (which != AudioStream) {
                                                    videoView.postDelayed(new Runnable() {
                                                        public void run() {
                                                            releasePlayer();
                                                            initializePlayer(trackGroup.getFormat(0).language, curExoSubtitles);
                                                            if (videoSource != null) {
                                                                videoSource.releaseSource(null);
                                                                videoSource = null;
                                                            }
                                                            videoSource = buildMediaSource(Uri.parse(url), null);
                                                            player.prepare(videoSource);
                                                            player.setPlayWhenReady(true);
                                                        }
                                                    }, 500);
                                                    curExoAudio = trackGroup.getFormat(0).language;
                                                    imageButton.setImageResource(R.drawable.cb_bg_f);
                                                    AudioStream = which;
                                                }
                                            }
                                        }
                                    });
                                    langSetView.addTrackView(ase);
                                    imageButtons.add(ase.getSelect_box());
                                }
                            }
                        }
                    }
                }

            }
            // IJK lists every track in one array. AudioStream starts at the index of the first
            // audio track, and each audio track becomes an option tagged with its array index.
            if (ijkVideoView != null && ijkVideoView.isPlaying()) {
                // 获取播放的所有 音轨、字幕轨道
                ITrackInfo[] ijkTrackInfos = ijkVideoView.getTrackInfo();
                if (langSetView.getTrackViewCount() == 0) {
                    imageButtons = new ArrayList<>();

                    for (int i = 0; i < ijkTrackInfos.length; i++) {
                        if (ijkTrackInfos[i].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                            AudioStream = i; // 记录查询到的默认音轨
                            break;
                        }
                    }
                    for (int i = 0; i < ijkTrackInfos.length; i++) {
                        if (ijkTrackInfos[i].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                            AudioSelectView ase = new AudioSelectView(this);
                            ase.setCurAudio(AudioStream);
                            ase.setAudioTag(i);
                            String title = ijkTrackInfos[i].getLanguage();
                            ase.setTitle(title);

                            ase.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                                @Override
                                public void onItemClick(final View view, ImageButton select_box) {
                                    // Choosing another track pauses playback, then 500 ms later
                                    // selects the track by its index and starts again. Reselecting
                                    // the current track does nothing.
                                    final int trackIndex = (int) view.getTag();
                                    if (trackIndex == AudioStream) {//判断当前是处于切换的轨道，是则直接返回
                                        return;
                                    }
                                    for (ImageButton button : imageButtons) {
                                        button.setImageResource(R.drawable.cb_bg_n);
                                    }
                                    if (trackIndex != AudioStream) {
                                        ijkVideoView.pause();
                                        videoView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ijkVideoView.selectTrack(trackIndex);
                                                ijkVideoView.start();
                                            }
                                        }, 500);
                                        AudioStream = trackIndex;
                                        select_box.setImageResource(R.drawable.cb_bg_f);
                                    }
                                }
                            });
                            langSetView.addTrackView(ase);
                            imageButtons.add(ase.getSelect_box());
                        }
                    }
                }
            }
        }
        if (langSetView.getTrackViewCount() == 0){
            showLang = false;
        }else{
            showLang = true;
        }
    }


}
