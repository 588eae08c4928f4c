/*
 * Runs the full-screen live TV player, where the login entry kept as JSON under 'login server type
 * select' decides which of four channel kinds (Channel, ChanSUB, Chan or C_iptv) is listed and
 * played. Channel lists, categories and searches are read from DBManager or DBMgr on an RxJava io
 * thread and applied on the main thread to the left menu, whose click handlers clear every
 * current-channel field, store the chosen one, build url and reach playN. playN sends file names
 * containing '.avi' to IjkVideoView and everything else to ExoPlayer, which falls back to
 * IjkVideoView on any player error or unsupported track. The right menu carries EPG data, favorite
 * and lock toggles, audio rows and a replay list whose picks run through playPlayback. Loading
 * starts once from the first window focus, onResume rebuilds url from the current field and plays
 * it, and onPause and onStop release the players.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.EpgProgrammeInfo;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.JsonRootListBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.Package;
import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.DB.ReplayBean;
import com.calrero.pro.IJKPlayer.IjkVideoView;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.EXVAL;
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
import com.calrero.pro.widget.LiveInfoView;
import com.calrero.pro.widget.LockPasswordView;
import com.calrero.pro.widget.MediaControllerView;
import com.calrero.pro.widget.PremimLiveMenuView;
import com.calrero.pro.widget.ReplayDialog;
import com.calrero.pro.widget.ScreenSetView;
import com.calrero.pro.widget.VideoLoadingView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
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
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Readers of the four current-channel fields test them in a fixed order and act on the first
 * non-null one, and that order differs between methods: the replay message tests Channel, C_iptv,
 * ChanSUB, Chan, while onResume, onFavoriteClick and onLockClick test Chan, Channel, ChanSUB,
 * C_iptv, and showEPGView tests Channel, ChanSUB, Chan, C_iptv.
 */
public class QHDPremimLiveActivity extends BaseActivity {

    /**
     * Host for the active player view; exoPlayerVideo and ijkPlayerVideo each call removeAllViews
     * before adding theirs, so it holds one player child at a time.
     */
    @BindView(R.id.play_view)
    FrameLayout videoView;
    @BindView(R.id.leftMenu)
    PremimLiveMenuView leftMenuView;
    /**
     * Buffering and error indicator: the ExoPlayer listener shows it while buffering and hides it
     * when ready, ijkPlayerVideo hides it, and a missing network or the final ijk error switch it
     * to an error state.
     */
    @BindView(R.id.loading_view)
    VideoLoadingView loadingView;
    /**
     * Shows the digits typed with number keys; setNumText restarts a 3000 ms hide timer on each
     * digit, so the label disappears 3 s after the last one.
     */
    @BindView(R.id.channel_num)
    TextView chanNumber;
    @BindView(R.id.right_Menu)
    LiveInfoView rightMenu;
    @BindView(R.id.play_setting)
    ScreenSetView playSetting;
    @BindView(R.id.lang_setting)
    LangSetView langSetView;

    /**
     * Seek and pause controls for replay; taps and the center key open it only while isPlayBack is
     * true, and initializePlayer or ijkPlayerVideo attach it to the player when replayBean is set.
     */
    @BindView(R.id.controller_view)
    MediaControllerView mediaControllerView;


    /**
     * Created anew by every initializePlayer call and set to null by releasePlayer, which
     * ijkPlayerVideo, onPause (when ExoPlayer was in use) and onStop call; code that uses it after
     * a release has to call initializePlayer first.
     */
    SimpleExoPlayer player;
    /**
     * Rebuilt with each player and set to null with it; checkAudio treats a non-null value as a
     * sign that ExoPlayer tracks can be listed.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Compared by reference in onTracksChanged so the support check runs once per new track set;
     * initializePlayer resets it to null, so the first report from a new player is always checked.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private EventLogger eventLogger;
    /**
     * Non-null only while the ExoPlayer path is in use; ijkPlayerVideo and onPause set it to null,
     * which makes the next exoPlayerVideo build a fresh PlayerView and replace the child of
     * videoView.
     */
    private PlayerView exoPlayerView;
    /**
     * Written by initializePlayer and read by buildMediaSource for DASH, SmoothStreaming and HLS,
     * so initializePlayer has to run before buildMediaSource.
     */
    DrmSessionManager drmSessionManager;
    /**
     * Non-null only while IjkVideoView is in use; exoPlayerVideo and onPause release it with
     * release(true) and set it to null.
     */
    private IjkVideoView ijkVideoView;

    /**
     * Built on the first request and reused; getAdsLoader points it at the current player each
     * time because player is replaced on every initializePlayer.
     */
    private AdsLoader adsLoader;
    /**
     * Stream address for the current channel or replay item, written by the play methods, onResume
     * and the replay callback, and read by playN, playPlayback, both players and the audio-track
     * switch, which restarts the same address.
     */
    String url;
    /**
     * Last source prepared on ExoPlayer; exoPlayerVideo and the audio switch release it before
     * building the next one from url.
     */
    MediaSource videoSource;


    /**
     * Holds only the most recent RxJava subscription: each load overwrites it, so onDestroy
     * disposes only the last one.
     */
    private Disposable subscription;

    private GestureDetector mGestureDetector;

    /**
     * True from onResume until onPause; playN and playPlayback start a player only while it is
     * set, so a channel chosen while paused is played when onResume rebuilds url and calls playN.
     */
    private boolean isResume = false;
    /**
     * JVM-wide cookie store that accepts cookies only from the server that set them; onCreate
     * installs it as the CookieHandler default.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Its isDoubleAction(2000L) result in onKeyDown decides whether a digit key starts a new
     * channel number or extends numCache.
     */
    private CheckUtil numCheck = new CheckUtil();
    private DelayTask numVisibleTask = new DelayTask();
    /**
     * Delays the jump to a typed channel number by 2001 ms; a second digit cancels and reschedules
     * it, and a third digit cancels it and jumps at once.
     */
    private DelayTask numTask = new DelayTask();
    /**
     * Digits typed so far, at most three; Integer.parseInt turns them into the number passed to
     * onNumberDown.
     */
    private String numCache = "";

    /**
     * Set in onCreate and cleared by the first focused onWindowFocusChanged, so init runs once per
     * activity instance even when focus is lost and regained.
     */
    private boolean isCreate = false;

    /**
     * Check boxes of the audio rows built by checkAudio; a click on another row first resets every
     * one of them to the unchecked image.
     */
    ArrayList<ImageButton> audio_imageButtons;

    /**
     * Index of the selected audio row, an ExoPlayer track group index or an IjkVideoView track
     * index. checkAudio sets it to 0 for ExoPlayer when an audio renderer has groups, or to the
     * first audio track index for ijk; the initial 1 remains when neither happens.
     */
    int AudioStream = 1;
    /**
     * Language of the audio row last picked for ExoPlayer; curExoSubtitles is passed as the
     * preferred text language whenever the player is rebuilt for an audio change.
     */
    String curExoAudio = "";
    String curExoSubtitles = "";
    /**
     * Passed to the right menu by rightMenuVisibily; checkAudio sets it to whether any audio rows
     * exist, and clearChannel resets it to true for the next channel.
     */
    private boolean showLang = true;

    /**
     * Message 1 replays the current channel, message 2 refreshes the network speed shown in the
     * right menu, and message 3 retries ExoPlayer. onDestroy clears this handler and sets it to
     * null.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 is sent when ExoPlayer reaches STATE_ENDED; without a network it
                    // only switches the loading view to its net error and nothing is retried.
                    if (NetUtil.isNetworkAvailable()) {
                        if (currentChannel != null) {
                            // A Channel replay needs a non-empty code, while a C_iptv replay goes
                            // ahead with whatever getCode returns.
                            String code = getCode();
                            if (!TextUtils.isEmpty(code)) {
                                playChannelQHD(currentChannel, code);
                            }
                        } else if (currentCiptv != null) {
                            String code = getCode();
                            playChannelQHDPremim(currentCiptv, code);
                        } else if (currentChanSub != null) {
                            playChanSUB();
                        } else if (currentChan != null) {
                            // The pid only reaches L.i inside playChan, so 600 and 200 lead to the
                            // same playback.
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
                case 2:
                    if (rightMenu.getVisibility() == View.VISIBLE) {
                        // Self-repeating refresh: each message reposts itself 800 ms later while
                        // the right menu is visible and stops once it is hidden; rightMenuVisibily
                        // removes pending copies before starting it, so only one loop runs.
                        String speed = NetSpeed.getNetSpeed(getApplicationInfo().uid);
                        rightMenu.setTvSpeed(speed);
                        myHandler.sendEmptyMessageDelayed(2, 800);
                    } else {
                        myHandler.removeMessages(2);
                    }
                    break;
                case 3:
                    // Asks the existing ExoPlayer to retry its current source; nothing happens
                    // when the player has already been released.
                    if (player != null)
                        player.retry();
                    break;
            }
            return false;
        }
    });
    /**
     * True while a replay item plays: playPlayback sets it and playN clears it. While set, taps
     * and the center key open the media controller instead of the left menu, and back returns to
     * the live C_iptv channel.
     */
    private boolean isPlayBack = false;
    private ReplayDialog replayDialog;
    /**
     * Replay item being played; initializePlayer derives the controller duration from its begin
     * and end times, and ijkPlayerVideo wires the controller only when it is set.
     */
    private ReplayBean replayBean;

    /**
     * Cached menu lists: once non-empty, getChanPremimData, getChannelsData, getChanSUBData and
     * getXtreamChanData pass them to the menu instead of querying again. A fresh load sets another
     * list to null (catData after the B_iptv and Package loads, packageData after the category
     * loads), and biptvs is never cleared.
     */
    private List<B_iptv> biptvs = null;
    private List<Package> packageData = null;
    private List<Cat> catData = null;

    /**
     * Decode type the current IjkVideoView was built with; -1 matches no type, so the first ijk
     * start always creates a view, and a changed decode_type forces a new one.
     */
    private int lastType = -1;

    /**
     * Consecutive IjkVideoView errors, reset to 0 before each fresh ijk start and after the final
     * failure. With connectCount at 5, errors 1 to 5 each schedule a retry 3 s later and error 6
     * shows the error screen.
     */
    private int connectNum = 0;

    private final int connectCount = 5;

    /**
     * Name of a channel seen in an ExoPlayer source error; only onPlayerError reads and writes it.
     */
    String errorChannelName = "";

    /**
     * Shared error handler of the database chains: it passes the throwable text to L.i and does
     * nothing else, so a failed query leaves the menu and playback as they were.
     */
    Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.i(throwable.toString());
        }
    };

    /**
     * One field per channel kind: Chan for the xtream login, ChanSUB for the category codes,
     * Channel for type 004 and C_iptv for types 011 and 001.
     */
    Chan currentChan;
    ChanSUB currentChanSub;
    Channel currentChannel;
    C_iptv currentCiptv;

    /**
     * Intent extras read by initializePlayer; when drm_scheme is present on SDK 18 or newer,
     * drm_license_url must be present too or Assertions.checkNotNull throws.
     */
    private static final String DRM_SCHEME_EXTRA = "drm_scheme";
    private static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";

    /**
     * Obtained once in onCreate from the application and used by buildMediaSource;
     * initializePlayer builds a separate factory for the player's DefaultMediaSourceFactory.
     */
    private DataSource.Factory mediaDataSourceFactory;


    /**
     * Binds the views and installs the cookie handler and gesture detector but loads no channel;
     * isCreate defers init to the first focused onWindowFocusChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premim_live);
        ButterKnife.bind(this);

        mediaDataSourceFactory = buildDataSourceFactory();
        // CookieHandler is JVM-wide, so the default is replaced only when it is not already the
        // shared manager of this class.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        mGestureDetector = new GestureDetector(this, mPlayerGestureListener);
        isCreate = true;
        hideBar();
        // Only the play, back and forward buttons act; the settings and language clicks are
        // ignored here.
        mediaControllerView.setOnButtonClick(new MediaControllerView.OnButtonClick() {
            @Override
            public void onSettingClick() {
            }

            @Override
            public void onPlayClick() {
                mediaControllerView.startOrPause();
            }

            @Override
            public void onbackClick() {
                mediaControllerView.seekLeftD();
            }

            @Override
            public void onForwardClick() {
                mediaControllerView.setRightD();
            }

            @Override
            public void onLangSetClick() {

            }
        });
    }

    private int okClickTimes = 0;

    private DelayTask touchTask = new DelayTask();
    private boolean isMove = false;
    private long touchTime = 0;
    private DelayTask okTask = new DelayTask();
    /**
     * Touch gestures over the video: a single tap opens or closes panels by screen region, and the
     * first step of a vertical drag switches channels.
     */
    private GestureDetector.OnGestureListener mPlayerGestureListener = new GestureDetector.SimpleOnGestureListener() {
        private boolean isDownTouch;
        private boolean isRecoverFromDanmaku;
        private boolean isVolume;
        private boolean isLandscape;
        float downY = 0;

        // Closes the topmost open panel in the order left menu, right menu, screen-setting panel
        // (which reopens the right menu). With none open, a tap left of 70% of the width opens the
        // left menu, or the media controller during replay, and a tap further right opens the EPG
        // panel; at a width of 1920 the split is at 1344, so a tap at x 1400 shows the EPG.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            L.i("current single tap");
            if (leftMenuView.getVisibility() == View.VISIBLE) {
                leftMenuView.setVisibility(View.GONE);
            } else {
                if (rightMenu.getVisibility() == View.VISIBLE) {
                    rightMenu.setVisibility(View.GONE);
                } else {
                    if (playSetting.getVisibility() == View.VISIBLE) {
                        playSetting.setVisibility(View.GONE);
                        rightMenuVisibily();
                    } else {
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        float per = 0.7f;
                        float bar = per * screenWidth;
                        if (e.getX() < bar) {
                            L.i("current single tap left");
                            if (leftMenuView.getVisibility() == View.GONE) {
                                if (isPlayBack) {
                                    setMediaVisibily();
                                } else {
                                    showLeftMenu();
                                }
                            }
                        } else {
                            L.i("current single tap right");
                            showEPGView();
                        }
                    }
                }
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        int screenHeight = 0;

        private int currentBrightness = -1;

        // Arms isDownTouch so only the first onScroll of this gesture acts, resets downY and reads
        // the current screen height for the 40% test in onScroll.
        @Override
        public boolean onDown(MotionEvent e) {
            L.i("current single onDown");
            isDownTouch = true;
            downY = 0;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            return super.onDown(e);
        }


        // Only the first scroll event after onDown is handled. It counts when its step is more
        // vertical than horizontal, no left, setting or language panel is open, and the touch
        // began below 40% of the screen height; upward movement calls onKeyUp on the channel list,
        // downward or zero movement onKeyDown. With a height of 1080, a drag from y 300 (ratio
        // 0.28) is ignored and one from y 600 (0.56) switches.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            ViewConfiguration configuration = ViewConfiguration.get(getApplicationContext());
            int touchSlop = configuration.getScaledPagingTouchSlop();
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            isMove = true;
            touchTask.cancel();
            okTask.cancel();
            float mOldX = e1.getX();
            float mOldY = e1.getY();

            if (isDownTouch) {
                // distanceX and distanceY are the step since the previous scroll event, so the
                // direction is judged from the first step only.
                isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);
                isVolume = mOldX > getResources().getDisplayMetrics().widthPixels * 0.5f;
                float distance;
                // downY stays 0 in this listener, so the distance is always measured from the
                // gesture's start point e1.
                if (downY == 0)
                    distance = mOldY - e2.getY();
                else {
                    distance = downY - e2.getY();
                }
                L.i("current touch e1:" + e1.getY() + "-" + "e2:" + e2.getY());
                if (distance > 0) {
                    if (isLeftViewNotVisiable()) {
                        if (!isLandscape) {
                            float yRange = e1.getY() / screenHeight;
                            if (yRange > 0.4) {
                                leftMenuView.getChannelsView().onKeyUp();
                            }
                        }
                    }
                } else {
                    if (isLeftViewNotVisiable()) {
                        if (!isLandscape) {
                            float yRange = e1.getY() / screenHeight;
                            if (yRange > 0.4) {
                                leftMenuView.getChannelsView().onKeyDown();
                            }
                        }
                    }
                }
                isDownTouch = false;
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    /**
     * start by onWindowFocusChanged
     */
    private void init() {
        // Runs once, from the first focused onWindowFocusChanged. The stored login entry decides
        // the start: an xtream entry resumes the Chan named by last_channel through getPlayChannel
        // key 4, other types with a non-empty code go through checkEnterCode, and an empty entry,
        // a null type or an empty code start nothing.
        String select = SP.get("login server type select", "");
        // Menu listeners are set up before any channel is loaded, because the load paths below end
        // by opening the left menu.
        setClickListener();

        String lastID = SP.get("last_channel");
        if (!TextUtils.isEmpty(select)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(select, type);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) { // xtream
                    getPlayChannel(lastID, 4);
                } else {
                    if (!TextUtils.isEmpty(entry.getCode())) {
                        checkEnterCode(entry, lastID);
                    }
                }
            }
        }
    }

    /**
     * Wires the left menu, right menu and screen-setting panel; each handler reads the
     * current-channel fields when it is clicked, not when it is installed.
     */
    private void setClickListener() {
        leftMenuView.setLeftMenuViewClick(new PremimLiveMenuView.LeftMenuViewClick() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRefreshClick() {
                startActivity(new Intent(QHDPremimLiveActivity.this, RequestEpgActivity.class));
            }

            // Queries of zero or one character hide the result list and stop; longer ones search
            // the catalogue that matches the login type, Chans for xtream and otherwise through
            // checkEnterCodeSearch when the entry has a code. Each call starts a new search whose
            // subscription replaces the previous one.
            @Override
            public void onSearchInput(String key) {
                L.i("current search content " + key);
                if (key.length() <= 1) {
                    if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                        leftMenuView.getSearchView().setVisibility(View.GONE);
                    }
                    return;
                }
                String select = SP.get("login server type select", "");
                if (!TextUtils.isEmpty(select)) {
                    Type type = new TypeToken<LXtreamLoginEntry>() {
                    }.getType();
                    LXtreamLoginEntry entry = new Gson().fromJson(select, type);
                    if (entry != null && entry.getType() != null) {
                        if (entry.getType().equals("xtream")) {
                            initSearchChanView(key);
                        } else if (!TextUtils.isEmpty(entry.getCode())) {
                            checkEnterCodeSearch(entry, key);
                        }
                    }
                }
            }

            // The tab type string picks both the cast and the loader, so the callback object must
            // be of the matching class: '004' (matched with contains) is a Package, the category
            // codes a Cat, '011' or anything containing '001' a B_iptv, and 'xtream' a Cat of
            // Chans. A type containing '004' never reaches the later tests, and a type matching
            // none is ignored.
            @Override
            public void onTabSelect(ChannelCallback callback, String type) {
                L.i("current tab select type :" + type);
                if (type.contains("004")) {
                    Package pkg = (Package) callback;
                    addChannelsData(pkg.id);
                } else if (type.equals("003") || type.equals("008") || type.equals("005") || type.equals("009")
                        || type.equals("010") || type.equals("007") || type.equals("002")) {
                    Cat cat = (Cat) callback;
                    addChanSUBsData(cat.categoryId);
                } else if (type.equals("011") || type.contains("001")) {
                    B_iptv iptv = (B_iptv) callback;
                    iptv.toString();
                    addPremimChannelsData(iptv.getId());
                } else if (type.equals("xtream")) {
                    Cat cat = (Cat) callback;
                    addChansData(cat.categoryId);
                }
            }
        });
        rightMenu.setOnItemClick(new LiveInfoView.OnItemClick() {
            // Opens the language panel only when it is hidden, and closes both menus at the same
            // time.
            @Override
            public void langSettingClick() {
                if (langSetView.getVisibility() == View.GONE) {
                    setLangSettingVisibily();
                    rightMenu.setVisibility(View.GONE);
                    leftMenuView.setVisibility(View.GONE);
                }
            }

            // Toggles the favorite flag of the first non-null current field, updating the menu
            // icon, the entity and its stored row in that order; C_iptv rows are saved through
            // DBMgr, the others through DBManager. The toast appears only when the channel became
            // a favorite, and nothing happens when no channel is set.
            @Override
            public void onFavoriteClick() {
                if (currentChan != null) {
                    rightMenu.setFavorite(!currentChan.isFavorite);
                    currentChan.setIsFavorite(!currentChan.isFavorite);
                    DBManager.saveChannel(currentChan);
                    if (!currentChan.isFavorite) {
                        return;
                    }
                } else if (currentChannel != null) {
                    rightMenu.setFavorite(!currentChannel.isFavorite);
                    currentChannel.setIsFavorite(!currentChannel.isFavorite);
                    DBManager.saveChannel(currentChannel);
                    if (!currentChannel.isFavorite) {
                        return;
                    }
                } else if (currentChanSub != null) {
                    rightMenu.setFavorite(!currentChanSub.isFavorite);
                    currentChanSub.setIsFavorite(!currentChanSub.isFavorite);
                    DBManager.saveChannel(currentChanSub);
                    if (!currentChanSub.isFavorite) {
                        return;
                    }
                } else {
                    if (currentCiptv == null) {
                        return;
                    }
                    rightMenu.setFavorite(!currentCiptv.isFavorite);
                    currentCiptv.setIsFavorite(!currentCiptv.isFavorite);
                    DBMgr.saveChannel(currentCiptv);
                    if (!currentCiptv.isFavorite) {
                        return;
                    }
                }
                Toast.makeText(QHDPremimLiveActivity.this, R.string.add_favorite_su, Toast.LENGTH_SHORT).show();
            }

            // Locking happens at once, but unlocking a locked channel needs the password dialog,
            // whose onEnter clears the lock and saves it. The toast is shown only after locking,
            // not after unlocking or while the dialog is open.
            @Override
            public void onLockClick() {
                if (currentChan != null) {
                    if (currentChan.isLock) {
                        final Dialog dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView view = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(view);
                        dialog.show();
                        view.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // isLock is still true when this runs, so the icon is set to
                                // unlocked before the flag is cleared.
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
                    if (!currentChan.isLock) {
                        return;
                    }
                } else if (currentChannel != null) {
                    if (currentChannel.isLock) {
                        final Dialog dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView view = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(view);
                        dialog.show();
                        view.setAction(new LockPasswordView.Action() {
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
                    if (!currentChannel.isLock) {
                        return;
                    }
                } else if (currentChanSub != null) {
                    if (currentChanSub.isLock) {
                        final Dialog dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView view = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(view);
                        dialog.show();
                        view.setAction(new LockPasswordView.Action() {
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
                    if (!currentChanSub.isLock) {
                        return;
                    }
                } else {
                    if (currentCiptv == null) {
                        return;
                    }
                    if (currentCiptv.isLock) {
                        final Dialog dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView view = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(view);
                        dialog.show();
                        view.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                rightMenu.setLock(!currentCiptv.isLock);
                                currentCiptv.setIsLock(false);
                                DBMgr.saveChannel(currentCiptv);
                            }
                        });
                        return;
                    }
                    rightMenu.setLock(!currentCiptv.isLock);
                    currentCiptv.setIsLock(!currentCiptv.isLock);
                    DBMgr.saveChannel(currentCiptv);
                    if (!currentCiptv.isLock) {
                        return;
                    }
                }
                Toast.makeText(QHDPremimLiveActivity.this, R.string.add_lock_su, Toast.LENGTH_LONG).show();
            }

            // Loads the replay list for currentCiptv, so a C_iptv channel must be current. The
            // response body is decrypted with AesUtils.java_openssl_decrypt before Gson parses it
            // as a list of ReplayBean, and the right menu is hidden before the dialog opens.
            @Override
            public void replayClick() {
                LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
                subscription = ApiManager.getReplayVbb(DBManager.getUserInfo(entry.getCode()), currentCiptv.getVbb())
                        .subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody body) throws Exception {
                                if (rightMenu != null) {
                                    rightMenu.hide();
                                }
                                String json = AesUtils.java_openssl_decrypt(body.string());
                                Type type = new TypeToken<JsonRootListBean<ReplayBean>>() {
                                }.getType();
                                JsonRootListBean<ReplayBean> bean = new Gson().fromJson(json, type);
                                showReplayDialog(bean.getData());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                L.i("error:" + throwable);
                            }
                        });
            }

            // Opens the screen-setting panel only when it is hidden and closes both menus.
            @Override
            public void settingClick() {
                if (playSetting.getVisibility() == View.GONE) {
                    setPlaySettingVisibily();
                    rightMenu.setVisibility(View.GONE);
                    leftMenuView.setVisibility(View.GONE);
                }
            }
        });
        playSetting.setOnitemClick(new ScreenSetView.OnItemClick() {
            // Positions 0 to 3 map to the resize modes in changeLayout and other positions leave
            // the layout as it is; the choice reaches only the current player view, while new
            // views take screen_size through setScreen.
            @Override
            public void OnClick(int position) {
                L.i("current click screen positon :" + position);
                changeLayout(position);
                playSetting.setHide();
            }
        });
    }

    /**
     * Every touch goes to the gesture detector first; its result is ignored so the normal touch
     * handling of the activity still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Loads the Channels of one package for the left menu; 12111045 is the id of the Favorite
     * package built by getPlayChannelFavorite, so that tab loads favorites instead. The list is
     * read on an io thread and applied on the main thread, and dealItemClick binds clicks to this
     * exact list.
     */
    private void addChannelsData(Long packID) {
        if (packID == 12111045L) {
            addFavoriteSUB();
        } else {
            subscription = Observable.just(packID).flatMap(new Function<Long, Observable<List<Channel>>>() {
                @Override
                public Observable<List<Channel>> apply(Long id) throws Exception {
                    return Observable.just(DBManager.getQhdChannels(id));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Channel>>() {
                        @Override
                        public void accept(List<Channel> channels) throws Exception {
                            // indexOf gives -1 when currentChannel is not in this package, and
                            // that value is passed on as the list position.
                            int pi = channels.indexOf(currentChannel);
                            leftMenuView.getChannelsView().setPosition(pi);
                            leftMenuView.getChannelsView().setChannel(channels);
                            leftMenuView.getChannelsView().getCircleFocus();
                            dealItemClick(channels);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Favorite Channels for the 12111045 tab; getFaovriteChannels receives true, and the result is
     * handled exactly like a package's channel list.
     */
    private void addFavoriteSUB() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> apply(Boolean v) throws Exception {
                        return Observable.just(DBManager.getFaovriteChannels(v));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(List<Channel> channels) throws Exception {
                        L.i("favorite data size : " + channels.size());
                        int pi = channels.indexOf(currentChannel);
                        leftMenuView.getChannelsView().setPosition(pi);
                        leftMenuView.getChannelsView().setChannel(channels);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealItemClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Loads the C_iptv channels of one package, or favorites when the id equals
     * EXVAL.FAVORITE_KIND, the id given to the Favorite package in getPlayChannelFavorite key 11.
     */
    private void addPremimChannelsData(Long catID) {
        if (catID == EXVAL.FAVORITE_KIND) {
            addPremimFavorite();
        } else {
            subscription = Observable.just(catID).flatMap(new Function<Long, Observable<List<C_iptv>>>() {
                @Override
                public Observable<List<C_iptv>> apply(Long id) throws Exception {
                    List<C_iptv> channels = new ArrayList<>();
                    // live_mode defaults to live_all and picks all, sport or child channels; any
                    // other value leaves the list empty.
                    String live_select = SP.get("live_mode", "live_all");
                    if (live_select.equals("live_all")) {
                        channels = DBMgr.getChannels(id);
                    } else if (live_select.equals("live_sport")) {
                        channels = DBMgr.Ins().getSportChannels(id);
                    } else if (live_select.equals("live_child")) {
                        channels = DBMgr.Ins().getChildChannels(id);
                    }
                    return Observable.just(channels);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<C_iptv>>() {
                        @Override
                        public void accept(List<C_iptv> channels) throws Exception {
                            int pi = channels.indexOf(currentCiptv);
                            leftMenuView.getChannelsView().setPosition(pi);
                            leftMenuView.getChannelsView().setPremimChannel(channels);
                            leftMenuView.getChannelsView().getCircleFocus();
                            dealPremimItemClick(channels);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Favorite C_iptv channels, bound with dealPremimItemClick like a normal package.
     */
    private void addPremimFavorite() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<C_iptv>>>() {
                    @Override
                    public Observable<List<C_iptv>> apply(Boolean v) throws Exception {
                        return Observable.just(DBMgr.getFavoriteChannels(v));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<C_iptv>>() {
                    @Override
                    public void accept(List<C_iptv> channels) throws Exception {
                        L.i("favorite data size : " + channels.size());
                        int pi = channels.indexOf(currentCiptv);
                        leftMenuView.getChannelsView().setPosition(pi);
                        leftMenuView.getChannelsView().setPremimChannel(channels);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealPremimItemClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Loads the ChanSUBs of one category; 201812101633 is the id of the Favorite category built by
     * getPlayChannelFavorite for the category codes, so that id loads favorites. Here the list is
     * set before the position, the reverse of the Channel path.
     */
    private void addChanSUBsData(Long catID) {
        if (catID == 201812101633L) {
            addSUBFavoriteData();
        } else {
            subscription = Observable.just(catID).flatMap(new Function<Long, Observable<List<ChanSUB>>>() {
                @Override
                public Observable<List<ChanSUB>> apply(Long id) throws Exception {
                    return Observable.just(DBManager.getChanSUBs(id));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ChanSUB>>() {
                        @Override
                        public void accept(List<ChanSUB> channels) throws Exception {
                            int pi = channels.indexOf(currentChanSub);
                            L.i("current chan positon:" + pi);
                            leftMenuView.getChannelsView().setChanSUBs(channels);
                            leftMenuView.getChannelsView().setPosition(pi);
                            leftMenuView.getChannelsView().getCircleFocus();
                            dealChanSUBItemClick(channels);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Favorite ChanSUBs for the 201812101633 category, bound with dealChanSUBItemClick.
     */
    private void addSUBFavoriteData() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<ChanSUB>>>() {
                    @Override
                    public Observable<List<ChanSUB>> apply(Boolean v) throws Exception {
                        return Observable.just(DBManager.getFavoriteChanSUBs());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChanSUB>>() {
                    @Override
                    public void accept(List<ChanSUB> channels) throws Exception {
                        leftMenuView.getChannelsView().setChanSUBs(channels);
                        int pi = channels.indexOf(currentChanSub);
                        leftMenuView.getChannelsView().setPosition(pi);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealChanSUBItemClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Loads the Chans of one xtream category; 201812111415 is the id of the xtream Favorite
     * category from getPlayChannelFavorite key 4.
     */
    private void addChansData(Long catID) {
        if (catID == 201812111415L) {
            addFavoritesChanData();
        } else {
            L.i("current chan add");
            subscription = Observable.just(catID).flatMap(new Function<Long, Observable<List<Chan>>>() {
                @Override
                public Observable<List<Chan>> apply(Long id) throws Exception {
                    return Observable.just(DBManager.getChans(id));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Chan>>() {
                        @Override
                        public void accept(List<Chan> channels) throws Exception {
                            int pi = channels.indexOf(currentChan);
                            leftMenuView.getChannelsView().setChans(channels);
                            leftMenuView.getChannelsView().setPosition(pi);
                            leftMenuView.getChannelsView().getCircleFocus();
                            dealChanItemClick(channels);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Favorite Chans, bound with dealChanItemClick like a normal category.
     */
    private void addFavoritesChanData() {
        subscription = Observable.just(true)
                .flatMap(new Function<Boolean, Observable<List<Chan>>>() {
                    @Override
                    public Observable<List<Chan>> apply(Boolean v) throws Exception {
                        return Observable.just(DBManager.getFavoriteChans());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Chan>>() {
                    @Override
                    public void accept(List<Chan> channels) throws Exception {
                        int pi = channels.indexOf(currentChan);
                        leftMenuView.getChannelsView().setChans(channels);
                        leftMenuView.getChannelsView().setPosition(pi);
                        leftMenuView.getChannelsView().getCircleFocus();
                        dealChanItemClick(channels);
                    }
                }, errorConsumer);
    }


    /**
     * Disposes only the last stored subscription, then drops every pending message and runnable on
     * myHandler and sets it to null, so nothing may use myHandler after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null)
            subscription.dispose();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    /**
     * True when any channel kind is current; the up and down keys switch channels only then.
     */
    private boolean isHasChannel() {
        return currentChannel != null ||
                currentChan != null ||
                currentChanSub != null||
                currentCiptv != null;
    }

    /**
     * Called before a click assigns a new current channel, so the other kinds cannot keep driving
     * onResume, the favorite and lock toggles or the replay message. It also removes the audio and
     * subtitle rows, because checkAudio builds rows only when there are none, and resets showLang
     * so the right menu offers languages again.
     */
    final void clearChannel() {
        currentChanSub = null;
        currentChan = null;
        currentChannel = null;
        currentCiptv =null;
        langSetView.removeSubtitlesView();
        langSetView.removeTrackView();
        showLang = true;
    }

    /**
     * Searches Channels on an io thread, fills and shows the result list on the main thread and
     * binds clicks with dealClick.
     */
    private void initSearchChannelView(String key) {
        subscription = Observable.just(key).flatMap(new Function<String, Observable<List<Channel>>>() {
            @Override
            public Observable<List<Channel>> apply(String s) throws Exception {
                return Observable.just(DBManager.searchChannels(s));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(List<Channel> channels) throws Exception {
                        leftMenuView.getSearchView().setChannel(channels);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Click handling for Channel search results. A click needs a non-empty getCode and a position
     * inside the list; a locked channel runs the same steps only after the password dialog. Each
     * opening adds one to openTimes and saves the channel before it plays.
     */
    private void dealClick(List<Channel> channels) {
        leftMenuView.getSearchView().setOnAction(new ChannelsView.OnAction() {
            public void onLeftEvent() {
            }

            public void onRightEvent() {
            }

            public void onItemSelected(int position) {
            }

            public void onItemClick(int position) {
                // An open search view is hidden and its text cleared.
                if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                    leftMenuView.getSearchView().setVisibility(View.GONE);
                    leftMenuView.getSearchLayout().setContent("");
                }
                String code = getCode();
                // Clicks past the list end or without a code do nothing more, and the left menu
                // stays open.
                if (channels.size() > position && !TextUtils.isEmpty(code)) {
                    Dialog dialog;
                    if (channels.get(position).isLock) {
                        dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView view = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(view);
                        dialog.show();
                        view.setAction(new LockPasswordView.Action() {
                            public void onEnter() {
                                dialog.dismiss();
                                hideLeftMenu();
                                clearChannel();
                                currentChannel = channels.get(position);
                                currentChannel.openTimes=currentChannel.openTimes + 1;
                                DBManager.saveChannel(currentChannel);
                                playChannelQHD(currentChannel,code);
                                showEPGView();
                            }
                        });
                        return;
                    }
                    hideLeftMenu();
                    clearChannel();
                    currentChannel = channels.get(position);
                    currentChannel.openTimes=currentChannel.openTimes + 1;
                    DBManager.saveChannel(currentChannel);
                    playChannelQHD(channels.get(position),code);
                    showEPGView();
                }
            }

            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Searches C_iptv channels and binds clicks with dealPremimClick.
     */
    private void initSearchPremimChannelView(String key) {
        subscription = Observable.just(key).flatMap(new Function<String, Observable<List<C_iptv>>>() {
            @Override
            public Observable<List<C_iptv>> apply(String s) throws Exception {
                return Observable.just(DBMgr.searchChannels(s));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<C_iptv>>() {
                    @Override
                    public void accept(List<C_iptv> channels) throws Exception {
                        leftMenuView.getSearchView().setPremimChannel(channels);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealPremimClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Click handling for C_iptv search results; unlike the other kinds openTimes is not changed,
     * though the channel is still saved through DBMgr before it plays.
     */
    private void dealPremimClick(List<C_iptv> iptvDetails) {
        leftMenuView.getSearchView().setOnAction(new ChannelsView.OnAction() {
            public void onLeftEvent() {
            }

            public void onRightEvent() {
            }

            public void onItemSelected(int position) {
            }

            public void onItemClick(int position) {
                if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                    leftMenuView.getSearchView().setVisibility(View.GONE);
                    leftMenuView.getSearchLayout().setContent("");
                }
                String code = getCode();
                if (iptvDetails.size() > position && !TextUtils.isEmpty(code)) {
                    Dialog dialog;
                    if (iptvDetails.get(position).isLock) {
                        dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(lockPasswordView);
                        dialog.show();
                        lockPasswordView.setAction(new LockPasswordView.Action() {
                            public void onEnter() {
                                dialog.dismiss();
                                hideLeftMenu();
                                clearChannel();
                                currentCiptv = iptvDetails.get(position);
                                DBMgr.saveChannel(currentCiptv);
                                playChannelQHDPremim(currentCiptv, code);
                                showEPGView();
                            }
                        });
                        return;
                    }
                    hideLeftMenu();
                    clearChannel();
                    currentCiptv = iptvDetails.get(position);
                    DBMgr.saveChannel(currentCiptv);
                    playChannelQHDPremim(iptvDetails.get(position), code);
                    showEPGView();
                }
            }

            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Searches Chans and binds clicks with dealChanClick.
     */
    private void initSearchChanView(String key) {
        subscription = Observable.just(key).flatMap(new Function<String, Observable<List<Chan>>>() {
            @Override
            public Observable<List<Chan>> apply(String s) throws Exception {
                return Observable.just(DBManager.searchChans(s));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Chan>>() {
                    @Override
                    public void accept(List<Chan> channels) throws Exception {
                        leftMenuView.getSearchView().setChans(channels);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealChanClick(channels);
                    }
                }, errorConsumer);
    }

    /**
     * Click handling for Chan search results; the opening count is raised and saved before
     * playback, and the EPG panel is shown after it.
     */
    private void dealChanClick(List<Chan> channels) {
        /**
         * Click handler for the search list. A click past the list end or with an empty code type does
         * nothing at all.
         */
        leftMenuView.getSearchView().setOnAction(new ChannelsView.OnAction() {
            public void onLeftEvent() {
            }

            public void onRightEvent() {
            }

            public void onItemSelected(int position) {
            }

            public void onItemClick(int position) {
                if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                    leftMenuView.getSearchView().setVisibility(View.GONE);
                    leftMenuView.getSearchLayout().setContent("");
                }
                // The guard uses getCodeType, the entry type, instead of getCode, and the same
                // value picks pid 600 for xtream or 200 otherwise.
                String code = getCodeType();
                if (channels.size() > position && !TextUtils.isEmpty(code)) {
                    Dialog dialog;
                    if (channels.get(position).isLock) {
                        dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(lockPasswordView);
                        dialog.show();
                        lockPasswordView.setAction(new LockPasswordView.Action() {
                            public void onEnter() {
                                dialog.dismiss();
                                hideLeftMenu();
                                clearChannel();
                                currentChan = channels.get(position);
                                currentChan.openTimes=currentChan.openTimes + 1;
                                DBManager.saveChannel(currentChan);
                                if (code.equals("xtream")) {
                                    playChan(600);
                                } else {
                                    playChan(200);
                                }
                                showEPGView();
                            }
                        });
                        return;
                    }
                    hideLeftMenu();
                    clearChannel();
                    currentChan = channels.get(position);
                    currentChan.openTimes=currentChan.openTimes + 1;
                    DBManager.saveChannel(currentChan);
                    if (code.equals("xtream")) {
                        playChan(600);
                    } else {
                        playChan(200);
                    }
                    showEPGView();
                }
            }

            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Searches ChanSUBs and binds clicks with dealSUBClick.
     */
    private void initSearchChanSUBView(String key) {
        subscription = Observable.just(key).flatMap(new Function<String, Observable<List<ChanSUB>>>() {
            @Override
            public Observable<List<ChanSUB>> apply(String s) throws Exception {
                return Observable.just(DBManager.searchChanSUBs(s));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChanSUB>>() {
                    @Override
                    public void accept(List<ChanSUB> chanSUBS) throws Exception {
                        L.i("current search content " + chanSUBS.size());
                        leftMenuView.getSearchView().setChanSUBs(chanSUBS);
                        if (leftMenuView.getSearchView().getVisibility() == View.GONE) {
                            leftMenuView.getSearchView().setVisibility(View.VISIBLE);
                        }
                        dealSUBClick(chanSUBS);
                    }
                }, errorConsumer);
    }

    /**
     * Click handling for ChanSUB search results. Left and right events move the menu tabs to
     * positions 1 and 0, and unlike the other search handlers a click does not open the EPG panel
     * after playing.
     */
    private void dealSUBClick(List<ChanSUB> chanSUBS) {
        leftMenuView.getSearchView().setOnAction(new ChannelsView.OnAction() {
            public void onLeftEvent() {
                L.i("current left click now");
                leftMenuView.setTabLayoutPosition(1);
            }

            public void onRightEvent() {
                L.i("current right click now");
                leftMenuView.setTabLayoutPosition(0);
            }

            public void onItemSelected(int position) {
            }

            public void onItemClick(int position) {
                if (leftMenuView.getSearchView().getVisibility() == View.VISIBLE) {
                    leftMenuView.getSearchView().setVisibility(View.GONE);
                    leftMenuView.getSearchLayout().setContent("");
                }
                String code = getCode();
                if (chanSUBS.size() > position && !TextUtils.isEmpty(code)) {
                    Dialog dialog;
                    if (chanSUBS.get(position).isLock) {
                        dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(lockPasswordView);
                        dialog.show();
                        lockPasswordView.setAction(new LockPasswordView.Action() {
                            public void onEnter() {
                                dialog.dismiss();
                                clearChannel();
                                hideLeftMenu();
                                currentChanSub = chanSUBS.get(position);
                                currentChanSub.openTimes = currentChanSub.openTimes + 1;
                                DBManager.saveChannel(currentChanSub);
                                playChanSUB();
                            }
                        });
                        return;
                    }
                    hideLeftMenu();
                    clearChannel();
                    currentChanSub = chanSUBS.get(position);
                    currentChanSub.openTimes = currentChanSub.openTimes + 1;
                    DBManager.saveChannel(currentChanSub);
                    playChanSUB();
                }
            }

            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * EPG rows are matched by channel title and read on the calling thread, which is the main
     * thread for both callers.
     */
    private List<EpgProgrammeInfo> getSUBEpgInfo(String name) {
        return DBManager.getEpgData(name);
    }

    /**
     * Fills the left menu with the categories of kind 200, reusing catData when it is non-empty;
     * the query always uses 200, and kind is the current ChanSUB's catId passed to setPackages
     * alongside the list.
     */
    private void getChanSUBData(final long kind, final String type) {
        if (catData != null && catData.size() > 0)
            leftMenuView.setPackages(catData, type, kind);
        else {
            subscription = Observable.just(200L).flatMap(new Function<Long, Observable<List<Cat>>>() {
                @Override
                public Observable<List<Cat>> apply(Long s) throws Exception {
                    List<Cat> channels = DBManager.getCats(s);
                    L.i("current sub packages size :" + channels.size());
                    return Observable.just(channels);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Cat>>() {
                        @Override
                        public void accept(List<Cat> c) throws Exception {
                            catData = c;
                            packageData = null;
                            leftMenuView.setPackages(c, type, kind);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * 移动直播TV
     */
    private void getChanPremimData(final String kind, final long tag) {
        // Fills the left menu with B_iptv packages chosen by live_mode, reusing biptvs when
        // non-empty; the cache ignores live_mode, so the list loaded first stays in use for this
        // activity instance. An unknown live_mode yields an empty list, which fails the size
        // check, so the next call queries again.
        if (biptvs != null && biptvs.size() > 0)
            leftMenuView.setPremimPackage(biptvs, kind, tag);
        else {
            subscription = Observable.just("1").flatMap(new Function<String, Observable<List<B_iptv>>>() {
                @Override
                public Observable<List<B_iptv>> apply(String s) throws Exception {
                    List<B_iptv> channels = new ArrayList<>();
                    String live_select = SP.get("live_mode", "live_all");
                    if (live_select.equals("live_all")) {
                        channels = DBMgr.Ins().getAllPackages();
                        channels.toString();
                    } else if (live_select.equals("live_sport")) {
                        channels = DBMgr.Ins().getSportPackages();
                    } else if (live_select.equals("live_child")) {
                        channels = DBMgr.Ins().getChildPackages();
                    }
                    return Observable.just(channels);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<B_iptv>>() {
                        @Override
                        public void accept(List<B_iptv> c) throws Exception {
                            L.i("current packages size :" + c.size());
                            biptvs = c;
                            catData = null;
                            leftMenuView.setPremimPackage(c, kind, tag);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Fills the left menu with every Package, reusing packageData when non-empty and setting
     * catData to null after a fresh load.
     */
    private void getChannelsData(final String kind, final long tag) {
        if (packageData != null && packageData.size() > 0)
            leftMenuView.setPackagez(packageData, kind, tag);
        else {
            subscription = Observable.just("1").flatMap(new Function<String, Observable<List<Package>>>() {
                @Override
                public Observable<List<Package>> apply(String s) throws Exception {
                    List<Package> channels = DBManager.getQhdAllPackages(s);
                    return Observable.just(channels);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Package>>() {
                        @Override
                        public void accept(List<Package> p) throws Exception {
                            L.i("current packages size :" + p.size());
                            packageData = p;
                            catData = null;
                            leftMenuView.setPackagez(p, kind, tag);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Fills the left menu with the categories of kind 600 for xtream; catData is shared with
     * getChanSUBData, so a non-empty list from either load is what the other reuses.
     */
    private void getXtreamChanData(LXtreamLoginEntry entry, String lastID, final long tag) {
        if (catData != null && catData.size() > 0)
            leftMenuView.setPackages(catData, "xtream", tag);
        else {
            subscription = Observable.just(600L).flatMap(new Function<Long, Observable<List<Cat>>>() {
                @Override
                public Observable<List<Cat>> apply(Long id) throws Exception {
                    return Observable.just(DBManager.getCats(id.longValue()));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Cat>>() {
                        @Override
                        public void accept(List<Cat> c) throws Exception {
                            catData = c;
                            packageData = null;
                            leftMenuView.setPackages(c, "xtream", tag);
                        }
                    }, errorConsumer);
        }
    }

    /**
     * Credential for the play methods: the entry URL for an xtream login, the entry code for other
     * types, and an empty string when nothing is stored or the type is null. The JSON is parsed on
     * every call, so a changed login is seen at once.
     */
    final String getCode() {
        String id = "";
        String select = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(select)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(select, type);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) {
                    return entry.getUrl();
                } else {
                    id = entry.getCode();
                }
            }
        }
        return id;
    }

    /**
     * Entry type such as 'xtream', '004' or '011', or an empty string when nothing is stored; the
     * result is never null, so callers call equals on it directly.
     */
    final String getCodeType() {
        String id = "";
        String select = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(select)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(select, type);
            if (entry != null && entry.getType() != null) {
                return entry.getType();
            }
        }
        return id;
    }

    /**
     * sub xtream play
     */
    final void playChanSUB() {
        // Needs currentChanSub set. last_channel gets the title, which getPlayChannel and
        // checkEnterCodeShow later pass to getChanSUB, and the right menu is filled right after
        // playN from the same channel.
        L.i("current playing chan :" + currentChanSub.channelTitle + " --" + currentChanSub.channelUrl);
        SP.put("last_channel", currentChanSub.channelTitle);
        url = currentChanSub.channelUrl;
        playN();
        rightMenu.setEpgTitle(currentChanSub.channelTitle);
        rightMenu.setFavorite(currentChanSub.isFavorite);
        rightMenu.setLock(currentChanSub.isLock);

        List<EpgProgrammeInfo> epg = getSUBEpgInfo(currentChanSub.channelTitle);
        L.e(" 查询SUB " + currentChanSub.channelTitle + " 的EPG信息：" + epg);
        rightMenu.setEPGSUBData(currentChanSub, epg);
    }

    /**
     * xtream play
     */
    final void playChan(long pid) {
        // Needs currentChan set; pid only reaches L.i. last_channel gets the title, matching the
        // lookups by getChan in getPlayChannel and showLeftMenu.
        L.i("current pid:" + pid);
        SP.put("last_channel", currentChan.channelTitle);
        url = currentChan.channelUrl;
        playN();
        rightMenu.setEpgTitle(currentChan.channelTitle);
        rightMenu.setFavorite(currentChan.isFavorite);
        rightMenu.setLock(currentChan.isLock);

        List<EpgProgrammeInfo> epg = getSUBEpgInfo(currentChan.channelTitle);
        L.e(" 查询 " + currentChan.channelTitle + " 的EPG信息：" + epg);
        rightMenu.setEPGData(currentChan, epg);
    }

    /**
     * QHD TV play
     */
    final void playChannelQHD(Channel currentChannel, String code) {
        // last_channel gets the name, the value getChannel is later called with. The url is the ch
        // field decrypted with Config.AES_KEY, passed as both key arguments, followed by 'code='
        // and the code: if the decrypted text is X and the code is 77, url becomes X followed by
        // code=77.
        SP.put("last_channel", currentChannel.name);
        String ch = currentChannel.ch;
        String key = Config.AES_KEY;
        url = AesUtils.DecryptString(ch, key, key) + "code=" + code;
        playN();
    }

    /**
     * 移动直播tv play
     */
    final void playChannelQHDPremim(C_iptv currentCiptv, String code) {
        // last_channel gets the numeric id, which getPlayChannel key 11 and checkEnterCodeShow
        // parse with Long.parseLong. For type 011 the part of ch from an x after a slash to its
        // last x is replaced by the code, so ch '/live/xabcx/1.ts' with code 77 becomes
        // '/live/77/1.ts', appended to the live URL from DBMgr. Other types besides 011 and 001
        // keep the previous url.
        currentCiptv.toString();
        SP.put("last_channel", "" + currentCiptv.getId());
        String codeType = getCodeType();
        if (codeType.equals("011")) {
            url = DBMgr.Ins().getLiveUrl() + currentCiptv.getCh().replaceAll("(?<=/)x(.*)(?<=x)", code);
        } else if (codeType.equals("001")) {
            String qhdInfo = SP.get("premim_live_info");
            JsonRootBean<List<QhdBeanData>> qhdBeanData = null;
            if (!TextUtils.isEmpty(qhdInfo)) {
                Type type = new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType();
                qhdBeanData = new Gson().fromJson(qhdInfo, type);
            }
            if (qhdBeanData != null) {
                // mNumber is a random integer from 1000 to 9999, so every call yields a different
                // signed address. Only the first element of the stored data list is used, and an
                // empty premim_live_info leaves url unchanged.
                int mNumber = (int) (Math.random() * 9000 + 1000);
                // The plain string joins id, code, the random number, a fixed literal and the
                // stored ip with dashes before AesUtils.encryptPlay encrypts it with the stored sk
                // and si values; sh is the prefix of the result.
                String wI = currentCiptv.getId() + "-" + code + "-" + mNumber + "-qhdtvandrod-" + qhdBeanData.getData().get(0).getIp();
                String xiph = AesUtils.encryptPlay(wI, qhdBeanData.getData().get(0).getSk(), qhdBeanData.getData().get(0).getSi());
                url = qhdBeanData.getData().get(0).getSh() + xiph;
            }
        }
        if (rightMenu != null) {
            // setVbbVisibile follows whether the channel has a vbb value, the value replayClick
            // sends for the replay list.
            if (currentCiptv.getVbb() == null) {
                rightMenu.setVbbVisibile(false);
            } else {
                rightMenu.setVbbVisibile(true);
            }
        }
        // playN runs even when no branch set url, so the previous address is played again.
        playN();
    }

    /**
     * Starts live playback of url: it clears isPlayBack, does nothing for an empty url or while
     * paused, and picks the player from the text after the last slash. 'a.avi?t=1' contains '.avi'
     * and goes to IjkVideoView with connectNum reset, while 'live.m3u8' goes to ExoPlayer.
     */
    private void playN() {
        L.i("视频播放的url: " + url);
        isPlayBack = false;
        if (TextUtils.isEmpty(url))
            return;
        if (isResume) {
            // lastIndexOf returns -1 when url has no slash, so the whole url is then searched for
            // '.avi'.
            String filename = url.substring(url.lastIndexOf("/") + 1);
            if (filename.contains(".avi")) { // .avi后缀格式 使用ijk
                connectNum = 0;
                ijkPlayerVideo();
            } else {
                exoPlayerVideo();
            }
        }
    }

    /**
     * Same player choice as playN for a replay link, but isPlayBack is set first, so
     * initializePlayer and ijkPlayerVideo attach the media controller using replayBean.
     */
    private void playPlayback() {
        L.i("视频播放的url: " + url);
        isPlayBack = true;
        if (TextUtils.isEmpty(url))
            return;
        if (isResume) {
            String filename = url.substring(url.lastIndexOf("/") + 1);
            if (filename.contains(".avi")) { // .avi后缀格式 使用ijk
                connectNum = 0;
                ijkPlayerVideo();
            } else {
                exoPlayerVideo();
            }
        }
    }

    /**
     * Shows the digits and restarts the 3000 ms hide timer, so a following digit keeps the label
     * up.
     */
    private void setNumText(String number) {
        chanNumber.setText(number);
        chanNumber.setVisibility(View.VISIBLE);
        numVisibleTask.cancelAndDelayRun(new Runnable() {
            @Override
            public void run() {
                chanNumber.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    /**
     * Acts only on ACTION_DOWN. Center or Enter with every panel closed opens the left menu, or
     * the media controller during replay; Menu with every panel and the controller closed opens
     * the EPG panel. Up and Down switch channels through the channel list while no side panel or
     * controller is open and a channel is current, and still fall through to super; Left and Right
     * are only passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (leftMenuView.getVisibility() == View.GONE && rightMenu.getVisibility() == View.GONE
                        && playSetting.getVisibility() == View.GONE && langSetView.getVisibility() == View.GONE) {
                    if (isPlayBack){
                        setMediaVisibily();
                    }else {
                        showLeftMenu();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (leftMenuView.getVisibility() == View.GONE && rightMenu.getVisibility() == View.GONE
                        && playSetting.getVisibility() == View.GONE && langSetView.getVisibility() == View.GONE && mediaControllerView.getVisibility()==View.GONE) {
                    showEPGView();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("current left click");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("current right click");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (isLeftViewNotVisiable()) {
                    if (isHasChannel() && mediaControllerView.getVisibility() == View.GONE) {
                        leftMenuView.getChannelsView().onKeyUp();
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isLeftViewNotVisiable()) {
                    if (isHasChannel() && mediaControllerView.getVisibility() == View.GONE) {
                        leftMenuView.getChannelsView().onKeyDown();
                    }
                }
            } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                // Number entry, consumed whenever no side panel is open. A digit that
                // isDoubleAction reports as new starts numCache, a 0 as first digit is swallowed
                // and resets numCheck, and the jump runs 2001 ms later. A second digit appends and
                // reschedules, a third appends and jumps at once, and later ones are ignored: 1
                // then 2 jumps to 12 after the delay, while 1, 2, 3 jumps to 123 on the third key.
                if (isLeftViewNotVisiable()) {
                    if (!numCheck.isDoubleAction(2000L)) {
                        if (keyCode == KeyEvent.KEYCODE_0) {
                            numCheck.reset();
                            return true;
                        }
                        numCache = String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                        setNumText(numCache);
                        numTask.cancelAndDelayRun(new Runnable() {
                            @Override
                            public void run() {
                                leftMenuView.getChannelsView().onNumberDown(Integer.parseInt(numCache));
                            }
                        }, 2001);
                    } else {
                        if (numCache.length() >= 2) {
                            if (numCache.length() == 2) {
                                numCache = numCache + String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                                setNumText(numCache);
                                numTask.cancel();
                                leftMenuView.getChannelsView().onNumberDown(Integer.parseInt(numCache));
                            }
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
     * The right menu is not part of this check, so up, down and digit keys still act while it is
     * visible.
     */
    private boolean isLeftViewNotVisiable() {
        return leftMenuView.getVisibility() != View.VISIBLE && playSetting.getVisibility() != View.VISIBLE && langSetView.getVisibility() != View.VISIBLE;
    }


    /**
     * Releases ExoPlayer once the activity is stopped; IjkVideoView was already released in
     * onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    private void delayShowLeftMenu() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLeftMenu();
            }
        }, 3000);
    }

    final void hideLeftMenu() {
        if (leftMenuView.getVisibility() == View.VISIBLE)
            leftMenuView.setVisibility(View.GONE);
    }

    private void hideBar() {
        if (mediaControllerView.getVisibility() == View.VISIBLE) {
            mediaControllerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds url from the current channel and calls playN. On the first resume nothing is set,
     * url is still null and playN returns, leaving init to start playback. playN clears
     * isPlayBack, so resuming leaves replay mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (currentChan == null) {
            if (currentChannel == null) {
                if (currentChanSub == null){
                    if (currentCiptv!=null){
                        // Same construction as playChannelQHDPremim, repeated here without its
                        // last_channel write or vbb update.
                        if (getCodeType().equals("011")) {
                            url = DBMgr.Ins().getLiveUrl() + currentCiptv.getCh().replaceAll("(?<=/)x(.*)(?<=x)", getCode());
                        } else if (getCodeType().equals("001")) {
                            String qhdInfo = SP.get("premim_live_info");
                            JsonRootBean<List<QhdBeanData>> qhdBeanData = null;
                            if (!TextUtils.isEmpty(qhdInfo)) {
                                Type type = new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                                }.getType();
                                qhdBeanData = new Gson().fromJson(qhdInfo, type);
                            }
                            if (qhdBeanData != null) {
                                int mNumber = (int) (Math.random() * 9000 + 1000);
                                String wI = currentCiptv.getId() + "-" + getCode() + "-" + mNumber + "-qhdtvandrod-" + qhdBeanData.getData().get(0).getIp();
                                String xiph = AesUtils.encryptPlay(wI, qhdBeanData.getData().get(0).getSk(), qhdBeanData.getData().get(0).getSi());
                                url = qhdBeanData.getData().get(0).getSh() + xiph;
                            }
                        }
                    }

                }else {
                    url = currentChanSub.channelUrl;
                }
            } else {
                // The stored field is decrypted and the code appended, as in playChannelQHD.
                url = AesUtils.DecryptString(currentChannel.ch, Config.AES_KEY, Config.AES_KEY) + "code=" + getCode();
            }
        } else {
            url = currentChan.channelUrl;
        }
        playN();
    }

    /**
     * Releases IjkVideoView and, when ExoPlayer was in use, drops the PlayerView reference and
     * releases the player; clearing isResume keeps playN from starting anything until the next
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (ijkVideoView != null) {
            ijkVideoView.release(true);
            ijkVideoView = null;
        }
        // Because exoPlayerView becomes null here, the next exoPlayerVideo creates a new
        // PlayerView.
        if (exoPlayerView != null) {
            exoPlayerView = null;
            releasePlayer();
        }
        isResume = false;
    }

    /**
     * Applies the saved screen_size, 0 when unset, which changeLayout maps to fit mode for
     * ExoPlayer and aspect value 0 for ijk.
     */
    private void setScreen() {
        int type = SP.get("screen_size", 0);
        changeLayout(type);
    }

    /**
     * Shows the replay controls and gives focus to its item 0.
     */
    private void setMediaVisibily(){
        mediaControllerView.setVisibility(View.VISIBLE);
        mediaControllerView.getFocuse(0);
    }

    /**
     * Only Channel and C_iptv push new data to the right menu here; ChanSUB and Chan show whatever
     * playChanSUB or playChan last set. With no channel the panel stays closed.
     */
    final void showEPGView() {
        if (currentChannel != null) {
            rightMenu.setData(currentChannel);
        } else if (currentChanSub != null) {
        } else if (currentChan != null) {
        }else if (currentCiptv!=null){
            rightMenu.setPremimData(currentCiptv);
        }else {
            return;
        }
        rightMenuVisibily();
    }

    /**
     * init runs on the first focus gain after onCreate; isCreate blocks later focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isCreate) {
            isCreate = false;
            init();
        }
    }



    /**
     * Switches to ExoPlayer and plays url. Any IjkVideoView and its track rows are removed first,
     * and a PlayerView is built only when none exists, starting in fill mode before setScreen
     * applies the saved mode. The old player is released and a new one built with no preferred
     * languages before the media source, because buildMediaSource reads the drmSessionManager that
     * initializePlayer sets.
     */
    private void exoPlayerVideo() {
        L.i("*************live 使用exo解码*************");
        if (ijkVideoView != null) {
            ijkVideoView.release(true);
            ijkVideoView = null;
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
        // The previous player is released before a new one is built, so the old and new players
        // are not both alive.
        releasePlayer();
        initializePlayer("","");
        if (videoSource != null) {
            videoSource.releaseSource(null);
            videoSource = null;
        }
        L.i("视频播放的url: " + url);
        // buildMediaSource infers the type from the path, so a query string after '.m3u8' still
        // gives HLS.
        videoSource = buildMediaSource(Uri.parse(url), null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);

    }

    /**
     * Fallback when last_channel names no Channel: plays the first channel of the first package,
     * clears the other current fields and opens the menu. An empty channel list throws inside the
     * chain and ends in errorConsumer, so nothing plays.
     */
    private void loadQHDFirstChannel() {
        subscription = Observable.just("1").flatMap(new Function<String, Observable<Package>>() {
            @Override
            public Observable<Package> apply(String s) throws Exception {
                return Observable.just(DBManager.getQhdFirstPackages("1"));
            }
        })
                .flatMap(new Function<Package, Observable<Channel>>() {
                    @Override
                    public Observable<Channel> apply(Package pkg) throws Exception {
                        return Observable.just(DBManager.getChannels(pkg.getId()).get(0));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Channel>() {
                    @Override
                    public void accept(Channel channel) throws Exception {
                        L.i("qhdFirstChannel :" + channel.name);
                        currentChannel = channel;
                        currentChan = null;
                        currentChanSub = null;
                        currentCiptv = null;
                        playChannelQHD(channel, getCode());
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * Same fallback for C_iptv: the first channel of the first package from DBMgr.
     */
    private void loadPremimFirstChannel(){
        subscription = Observable.just("1").flatMap(new Function<String, Observable<B_iptv>>() {
            @Override
            public Observable<B_iptv> apply(String s) throws Exception {
                return Observable.just(DBMgr.getFirstPackages());
            }
        })
                .flatMap(new Function<B_iptv, Observable<C_iptv>>() {
                    @Override
                    public Observable<C_iptv> apply(B_iptv pkg) throws Exception {
                        C_iptv qhdFirstChannel = DBMgr.Ins().getChannels(pkg.getId()).get(0);
                        return Observable.just(qhdFirstChannel);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<C_iptv>() {
                    @Override
                    public void accept(C_iptv iptvDetail) throws Exception {
                        L.i("qhdFirstChannel :" + iptvDetail.getName());
                        currentCiptv = iptvDetail;
                        currentChan = null;
                        currentChanSub = null;
                        currentChannel = null;
                        playChannelQHDPremim(iptvDetail, getCode());
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * Emits every category of catId, but fromIterable emits them all at once and throttleFirst
     * lets only the first through within 10 s, so only the first category's first ChanSUB plays. A
     * category without channels ends in errorConsumer.
     */
    private void loadSUBFirstChan(long catId) {
        subscription = Observable.just(catId)
                .flatMap(new Function<Long, Observable<Cat>>() {
                    @Override
                    public Observable<Cat> apply(Long id) throws Exception {
                        return Observable.fromIterable(DBManager.getCats(id));
                    }
                })
                .throttleFirst(10, TimeUnit.SECONDS)
                .flatMap(new Function<Cat, Observable<ChanSUB>>() {
                    @Override
                    public Observable<ChanSUB> apply(Cat cat) throws Exception {
                        long id = cat.categoryId;
                        ChanSUB chanSUB = DBManager.getChanSUBs(id).get(0);
                        return Observable.just(chanSUB);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChanSUB>() {
                    @Override
                    public void accept(ChanSUB chanSUB) throws Exception {
                        currentChanSub = chanSUB;
                        currentChan = null;
                        currentChannel = null;
                        currentCiptv = null;
                        playChanSUB();
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * Same first-category choice for xtream Chans; catId is also passed to playChan as its pid.
     */
    private void loadIUDFirstChan(final long catId) {
        subscription = Observable.just(catId)
                .flatMap(new Function<Long, Observable<Cat>>() {
                    @Override
                    public Observable<Cat> apply(Long id) throws Exception {
                        return Observable.fromIterable(DBManager.getCats(id));
                    }
                })
                .throttleFirst(10, TimeUnit.SECONDS)
                .flatMap(new Function<Cat, Observable<Chan>>() {
                    @Override
                    public Observable<Chan> apply(Cat cat) throws Exception {
                        long id = cat.categoryId;
                        Chan chan = DBManager.getChans(id).get(0);
                        return Observable.just(chan);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Chan>() {
                    @Override
                    public void accept(Chan chan) throws Exception {
                        currentChan = chan;
                        currentChannel = null;
                        currentChanSub = null;
                        currentCiptv = null;
                        playChan(catId);
                        showLeftMenu();
                    }
                }, errorConsumer);
    }

    /**
     * During replay an existing dialog is shown again with its old list and data is ignored;
     * otherwise any old dialog is dismissed and a new one built from data. A pick stores the item
     * in replayBean before playPlayback, because initializePlayer and ijkPlayerVideo read it.
     */
    private void showReplayDialog(List<ReplayBean> data) {
        if (isPlayBack && replayDialog != null) {
            replayDialog.show();
            return;
        } else {
            if (replayDialog != null) {
                replayDialog.dismiss();
                replayDialog = null;
            }
            replayDialog = new ReplayDialog(this, R.style.MDialogTheme, data);
            replayDialog.show();
            replayDialog.setOnReplayCallBack(new ReplayDialog.OnReplayCallBack() {
                @Override
                public void onReplayCb(ReplayBean bean) {
                    String s = "onReplayCb: " + bean.getLink();
                    url = bean.getLink();
                    replayBean = bean;
                    playPlayback();
                    replayDialog.dismiss();
                }
            });
        }
    }


    /**
     * Clears and shows the left menu, then loads its tabs for the login type, with last_channel
     * choosing the current tab. The intent extra intent_type_favorite equal to
     * 'favorite_acitivity' replaces the normal tabs with a single Favorite tab.
     */
    private void showLeftMenu() {
        leftMenuView.clearTabs();
        leftMenuView.setVisible();
        Intent intent = getIntent();
        String type = intent.getStringExtra("intent_type_favorite");
        String select = SP.get("login server type select", "");
        String lastID = SP.get("last_channel");
        if (!TextUtils.isEmpty(select)) {
            Type t = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(select, t);
            if (entry != null && entry.getType() != null) {
                if (entry.getType().equals("xtream")) {
                    // getChan is looked up with the title stored by playChan; the xtream tabs load
                    // only when that Chan still exists, otherwise the menu stays empty.
                    Chan channel = DBManager.getChan(lastID);
                    if (channel != null) {
                        if (!TextUtils.isEmpty(type) && type.equals("favorite_acitivity")) {
                            getPlayChannelFavorite(lastID, 4, entry.getType());
                        } else {
                            getXtreamChanData(entry, lastID, channel.catId);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(type) && type.equals("favorite_acitivity")) {
                        checkEnterCodeFavorite(entry, lastID);
                    } else {
                        if (!TextUtils.isEmpty(entry.getCode())) {
                            checkEnterCodeShow(entry, lastID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the menu tabs for non-xtream types. When the matching current field is null it is
     * restored from lastID, and an unknown id or an empty lastID leaves the tabs empty. The tag
     * passed on is the channel's package, category or parent id.
     */
    private void checkEnterCodeShow(LXtreamLoginEntry entry, String lastID) {
        if (!TextUtils.isEmpty(lastID)) {
            if (entry.getType().equals("004")) {
                if (currentChannel == null) {
                    currentChannel = DBManager.getChannel(lastID);
                    if (currentChannel == null)
                        return;
                }
                getChannelsData("004", currentChannel.packId);
            } else if (entry.getType().equals("003") || entry.getType().equals("008") || entry.getType().equals("005")
                    || entry.getType().equals("009") || entry.getType().equals("010") || entry.getType().equals("007")
                    || entry.getType().equals("002")) {
                if (currentChanSub == null) {
                    currentChanSub = DBManager.getChanSUB(lastID);
                    if (currentChanSub == null)
                        return;
                }
                getChanSUBData(currentChanSub.catId, entry.getType());
            } else if (entry.getType().equals("011")||entry.getType().equals("001")) { //移动直播tv
                if (currentCiptv==null){
                    // lastID holds the numeric id that playChannelQHDPremim stored for C_iptv
                    // channels.
                    currentCiptv = DBMgr.Ins().getChannel(Long.parseLong(lastID));
                    if (currentCiptv==null)return;
                }
                currentCiptv.toString();
                getChanPremimData(entry.getType(), currentCiptv.getParent());
            }
        }
    }

    /**
     * Routes a search to the catalogue of the login type; other types search nothing.
     */
    private void checkEnterCodeSearch(LXtreamLoginEntry entry, String value) {
        if (entry.getType().equals("004")) {
            initSearchChannelView(value);
        } else if (entry.getType().equals("003") || entry.getType().equals("008") || entry.getType().equals("005")
                || entry.getType().equals("009") || entry.getType().equals("010") || entry.getType().equals("007")
                || entry.getType().equals("002")) {
            initSearchChanSUBView(value);
        }else if (entry.getType().equals("011") || entry.getType().equals("001")) {
            initSearchPremimChannelView(value);
        }
    }

    /**
     * Maps the login type to the key getPlayChannelFavorite understands: 004 to 1, the category
     * codes to 2, 3 and 5 to 9, and both 011 and 001 to 11. Unknown types show no tab.
     */
    private void checkEnterCodeFavorite(LXtreamLoginEntry entry, String lastID) {
        if (entry != null && entry.getType() != null) {
            int key = 0;
            if (entry.getType().equals("004")) {
                key = 1;
            } else if (entry.getType().equals("003")) {
                key = 3;
            } else if (entry.getType().equals("005")) {
                key = 5;
            } else if (entry.getType().equals("007")) {
                key = 6;
            } else if (entry.getType().equals("009")) {
                key = 7;
            } else if (entry.getType().equals("010")) {
                key = 8;
            } else if (entry.getType().equals("002")) {
                key = 2;
            } else if (entry.getType().equals("008")) {
                key = 9;
            } else if (entry.getType().equals("011")) {
                key = 11;
            }else if (entry.getType().equals("001")){
                key = 11;
            } else {
                return;
            }
            getPlayChannelFavorite(lastID, key, entry.getType());
        }
    }


    /**
     * Start-up routing for non-xtream logins: 004 resumes a Channel, the category codes a ChanSUB,
     * and 011 or 001 first open RequestNewChannelActivity, whose result in onActivityResult
     * resumes the C_iptv channel. Other types start nothing.
     */
    private void checkEnterCode(LXtreamLoginEntry entry, String lastID) {
        if (entry != null && entry.getType() != null) {
            if (entry.getType().equals("004")) {
                getPlayChannel(lastID, 1);
            } else if (entry.getType().equals("003") || entry.getType().equals("008") ||
                    entry.getType().equals("005") || entry.getType().equals("009") || entry.getType().equals("010")
                    || entry.getType().equals("007") || entry.getType().equals("002")) {
                getPlayChannel(lastID, 3);
            }else if (entry.getType().equals("011")||entry.getType().equals("001")){
                toRequestPage();
            }
        }
    }

    /**
     * Resumes the channel named by lastID for a key: 0 or 1 Channel, 3 ChanSUB, 4 Chan, 11 C_iptv.
     * A found channel plays at once and the left menu opens; an empty or unknown lastID starts the
     * asynchronous first-channel load, which opens the menu itself. Other keys do nothing.
     */
    private void getPlayChannel(String lastID, int key) {
        if (key == 0 || key == 1) {
            if (!TextUtils.isEmpty(lastID)) {
                if (DBManager.getChannel(lastID) != null) {
                    currentChannel = DBManager.getChannel(lastID);
                } else {
                    loadQHDFirstChannel();
                    return;
                }
            } else {
                loadQHDFirstChannel();
                return;
            }
            playChannelQHD(currentChannel, getCode());
        } else if (key == 3) {
            if (!TextUtils.isEmpty(lastID)) {
                if (DBManager.getChanSUB(lastID) != null) {
                    currentChanSub = DBManager.getChanSUB(lastID);
                } else {
                    loadSUBFirstChan(200);
                    return;
                }
            } else {
                loadSUBFirstChan(200);
                return;
            }
            playChanSUB();
        } else if (key == 4) {
            if (!TextUtils.isEmpty(lastID)) {
                if (DBManager.getChan(lastID) != null) {
                    currentChan = DBManager.getChan(lastID);
                } else {
                    loadIUDFirstChan(600);
                    return;
                }
            } else {
                loadIUDFirstChan(600);
                return;
            }
            playChan(600);
        } else if(key==11){
            if (!TextUtils.isEmpty(lastID)) {
                // A lastID that is not a number throws NumberFormatException, which is caught and
                // leads to the first-channel fallback below.
                try {
                    if (DBMgr.getChannel(Long.parseLong(lastID)) != null) {
                        currentCiptv = DBMgr.getChannel(Long.parseLong(lastID));
                        playChannelQHDPremim(currentCiptv, getCode());
                        // This branch opens the menu and returns, so the showLeftMenu at the end
                        // is not reached for key 11.
                        showLeftMenu();
                        return;
                    }
                    loadPremimFirstChannel();
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            loadPremimFirstChannel();
            return;
        } else {
            return;
        }
        showLeftMenu();

    }

    /**
     * Replaces the menu tabs with one synthetic Favorite entry whose id the matching loader
     * recognises: Package 12111045 for keys 0 and 1, Cat 201812101633 for the category keys, Cat
     * 201812111415 for xtream, and a B_iptv with EXVAL.FAVORITE_KIND for key 11. Each entry
     * carries the type string onTabSelect routes on; key 5 passes '005', which onTabSelect sends
     * to addChanSUBsData, where that id selects addSUBFavoriteData. Keys with no branch leave the
     * tabs cleared.
     */
    private void getPlayChannelFavorite(String lastID, int key, String type) {
        List<Cat> mlist;
        if (key == 0 || key == 1) {
            Package mPackage = new Package(12111045L, "Favorite", "", "", false,false,12L);
            List<Package> mPackages = new ArrayList<>();
            mPackages.add(mPackage);
            leftMenuView.setPackagez(mPackages,type, mPackage.id);
        } else if (key == 2) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "002", mCat.categoryId);
        } else if (key == 3) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "003", mCat.categoryId);
        } else if (key == 4) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812111415L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "xtream", mCat.categoryId);
        } else if (key == 5) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "005", mCat.categoryId);
        } else if (key == 6) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "007", mCat.categoryId);
        } else if (key == 7) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "009", mCat.categoryId);
        } else if (key == 8) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "010", mCat.categoryId);
        } else if (key == 9) {
            Cat mCat = new Cat(0L, "Favorite", "Favorite", 201812101633L,false,false);
            mlist = new ArrayList<>();
            mlist.add(mCat);
            leftMenuView.setPackages(mlist, "008", mCat.categoryId);
        } else if (key == 11) {
            B_iptv mPackage = new B_iptv(EXVAL.FAVORITE_KIND, "Favorite", "","1","0","0","0","0");
            List<B_iptv> mPackages = new ArrayList<>();
            mPackages.add(mPackage);
            leftMenuView.setPremimPackage(mPackages,type, mPackage.getId());
        }
    }

    /**
     * Request code 4 is what onActivityResult checks to resume the C_iptv channel.
     */
    private void toRequestPage() {
        Intent intent = new Intent(this, RequestNewChannelActivity.class);
        startActivityForResult(intent, 4);
    }

    /**
     * Click handling for the C_iptv package list; left and right move the tabs to 1 and 0. A click
     * needs a non-empty getCode and an index inside the list, and openTimes is not changed.
     */
    private void dealPremimItemClick(List<C_iptv> iptvDetails){
        leftMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
            public void onLeftEvent() {
                leftMenuView.setTabLayoutPosition(1);
            }

            public void onRightEvent() {
                leftMenuView.setTabLayoutPosition(0);
            }

            public void onItemSelected(int position) {
            }

            public void onItemClick(int position) {
                String code = getCode();
                if (iptvDetails.size() > position && !TextUtils.isEmpty(code)) {
                    Dialog dialog;
                    // A channel with no lock state is treated as locked
                    if (iptvDetails.get(position).isLock == null || iptvDetails.get(position).isLock) {
                        dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(lockPasswordView);
                        dialog.show();
                        lockPasswordView.setAction(new LockPasswordView.Action() {
                            public void onEnter() {
                                dialog.dismiss();
                                hideLeftMenu();
                                clearChannel();
                                currentCiptv = iptvDetails.get(position);
                                DBMgr.saveChannel(currentCiptv);
                                playChannelQHDPremim(currentCiptv, code);
                                showEPGView();
                            }
                        });
                        return;
                    }
                    hideLeftMenu();
                    clearChannel();
                    currentCiptv = iptvDetails.get(position);
                    DBMgr.saveChannel(currentCiptv);
                    playChannelQHDPremim(iptvDetails.get(position), code);
                    showEPGView();
                }
            }

            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Click handling for the ChanSUB category list; index and code are checked first and either
     * failure returns quietly. showEPGView adds no ChanSUB data itself, so the panel content comes
     * from playChanSUB right after it.
     */
    private void dealChanSUBItemClick(List<ChanSUB> chanSUBs) {
        leftMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
            @Override
            public void onItemClick(final int position) {
                String type = getCode();
                if (chanSUBs.size() <= position) {
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                if (chanSUBs.get(position).isLock) {
                    final Dialog dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                    LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                    dialog.setContentView(lockPasswordView);
                    dialog.show();
                    lockPasswordView.setAction(new LockPasswordView.Action() {
                        @Override
                        public void onEnter() {
                            dialog.dismiss();
                            clearChannel();
                            hideLeftMenu();
                            currentChanSub = chanSUBs.get(position);
                            // openTimes is unboxed, raised by one and boxed again, so the stored
                            // count grows by one per opening.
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
                currentChanSub = chanSUBs.get(position);
                currentChanSub.openTimes = Integer.valueOf(currentChanSub.openTimes.intValue() + 1);
                DBManager.saveChannel(currentChanSub);
                showEPGView();
                playChanSUB();
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onLeftEvent() {
                leftMenuView.setTabLayoutPosition(1);
            }

            @Override
            public void onRightEvent() {
                leftMenuView.setTabLayoutPosition(0);
            }

            @Override
            public void onItemSelected(int position) {
            }
        });
    }

    /**
     * Click handling for the Chan category list; the entry type from getCodeType is both the guard
     * and the pid choice, 600 for xtream and 200 otherwise.
     */
    private void dealChanItemClick(List<Chan> chans) {
        leftMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
            @Override
            public void onItemClick(final int position) {
                final String type = getCodeType();
                if (chans.size() <= position) {
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                if (chans.get(position).isLock) {
                    final Dialog dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                    LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                    dialog.setContentView(lockPasswordView);
                    dialog.show();
                    lockPasswordView.setAction(new LockPasswordView.Action() {
                        @Override
                        public void onEnter() {
                            dialog.dismiss();
                            hideLeftMenu();
                            clearChannel();
                            currentChan = chans.get(position);
                            currentChan.openTimes = Integer.valueOf(currentChan.openTimes.intValue() + 1);
                            DBManager.saveChannel(currentChan);
                            QHDPremimLiveActivity host = QHDPremimLiveActivity.this;
                            long j = 200;
                            if (type.equals("xtream")) {
                                j = 600;
                            }
                            host.playChan(j);
                            showEPGView();
                        }
                    });
                    return;
                }
                hideLeftMenu();
                clearChannel();
                currentChan = chans.get(position);
                currentChan.openTimes = Integer.valueOf(currentChan.openTimes.intValue() + 1);
                DBManager.saveChannel(currentChan);
                QHDPremimLiveActivity host = QHDPremimLiveActivity.this;
                long j = 200;
                if (type.equals("xtream")) {
                    j = 600;
                }
                host.playChan(j);
                showEPGView();
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onLeftEvent() {
                leftMenuView.setTabLayoutPosition(1);
            }

            @Override
            public void onRightEvent() {
                leftMenuView.setTabLayoutPosition(0);
            }

            @Override
            public void onItemSelected(int position) {
            }
        });
    }

    /**
     * Click handling for the Channel package list; locked channels play only after the password
     * dialog, and every opening raises openTimes and saves it before playChannelQHD.
     */
    private void dealItemClick(List<Channel> channels) {
        leftMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
            public void onLeftEvent() {
                leftMenuView.setTabLayoutPosition(1);
            }

            public void onRightEvent() {
                leftMenuView.setTabLayoutPosition(0);
            }

            public void onItemSelected(int position) {
            }

            public void onItemClick(int position) {
                String code = getCode();
                if (channels.size() > position && !TextUtils.isEmpty(code)) {
                    Dialog dialog;
                    if (channels.get(position).isLock) {
                        dialog = new Dialog(QHDPremimLiveActivity.this, R.style.DialogTheme);
                        LockPasswordView lockPasswordView = new LockPasswordView(QHDPremimLiveActivity.this);
                        dialog.setContentView(lockPasswordView);
                        dialog.show();
                        lockPasswordView.setAction(new LockPasswordView.Action() {
                            public void onEnter() {
                                dialog.dismiss();
                                hideLeftMenu();
                                clearChannel();
                                currentChannel = channels.get(position);
                                currentChannel.openTimes = currentChannel.openTimes + 1;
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
                    currentChannel.openTimes = currentChannel.openTimes + 1;
                    DBManager.saveChannel(currentChannel);
                    playChannelQHD(channels.get(position), code);
                    showEPGView();
                }
            }

            public void onItemLongClick(int position) {
            }
        });
    }

    private boolean isViewNotVisiable() {
        return leftMenuView.getVisibility() != View.VISIBLE && rightMenu.getVisibility() != View.VISIBLE && playSetting.getVisibility() != View.VISIBLE;
    }

    /**
     * Applies screen mode 0 to 3 to whichever player is active, IjkVideoView first; with neither
     * active nothing changes.
     */
    public void changeLayout(int newOrientation) {
        if (ijkVideoView != null) {
            changeIjkSizeMode(ijkVideoView, newOrientation);
        } else if (exoPlayerView != null) {
            L.i("current change layou :" + exoPlayerView + "--" + newOrientation);
            changeExoSizeMode(exoPlayerView, newOrientation);
        }
    }

    /**
     * 0 fits the whole video, 1 stretches it to fill, 2 and 3 keep the width or the height fixed;
     * other values are ignored.
     */
    private void changeExoSizeMode(PlayerView exoPlayerView, int newOrientation) {
        switch (newOrientation) {
            case 0:
                exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                break;
            case 1:
                exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
            case 2:
                exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                break;
            case 3:
                exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                break;
        }
    }

    /**
     * Same positions mapped to the integers IjkVideoView.setAspectRatio takes; the numbering
     * differs, so position 1 passes 3 and position 3 passes 1.
     */
    private void changeIjkSizeMode(IjkVideoView ijkVideoView, int newOrientation) {
        switch (newOrientation) {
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

    private DataSource.Factory buildDataSourceFactory() {
        return ((MyApplication) getApplication()).buildDataSourceFactory();
    }

    /**
     * Ads loader provider for DefaultMediaSourceFactory; the loader is built once and rebound on
     * each call, since player changes with every initializePlayer.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration mediaAdTagUri) {
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(/* context= */ this).build();
        }
        adsLoader.setPlayer(player);
        return adsLoader;
    }

    /**
     * Builds a new SimpleExoPlayer with lang and subtitles as preferred audio and text languages;
     * exoPlayerVideo passes empty strings. Callers release the old player first and prepare a
     * source afterwards, as exoPlayerVideo and the audio switch do.
     */
    final void initializePlayer(String lang,String subtitles) {
        Intent intent = getIntent();
        DataSource.Factory dataSourceFactory = buildDataSourceFactory();
        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider(this::getAdsLoader)
                        .setAdViewProvider(exoPlayerView);

        trackSelector = new DefaultTrackSelector(/* context= */ this);
        trackSelector.setParameters(
                trackSelector
                        .getParameters()
                        .buildUpon()
                        .setPreferredTextLanguage(subtitles)
                        .setPreferredAudioLanguage(lang));
        lastSeenTrackGroupArray = null;
        eventLogger = new EventLogger(trackSelector);

        DrmSessionManager drmSessionManager;
        // DRM is used only on SDK 18 or newer and when the launching intent carries drm_scheme;
        // otherwise sources get DRM_UNSUPPORTED.
        if (Util.SDK_INT >= 18 && intent.hasExtra(DRM_SCHEME_EXTRA)) {
            String drmScheme = Assertions.checkNotNull(intent.getStringExtra(DRM_SCHEME_EXTRA));
            String drmLicenseUrl = Assertions.checkNotNull(intent.getStringExtra(DRM_LICENSE_URL_EXTRA));
            UUID drmSchemeUuid = Assertions.checkNotNull(Util.getDrmUuid(drmScheme));
                DefaultHttpDataSourceFactory licenseDataSourceFactory = new DefaultHttpDataSourceFactory();
                HttpMediaDrmCallback drmCallback =
                        new HttpMediaDrmCallback(drmLicenseUrl, licenseDataSourceFactory);
                drmSessionManager =
                        new DefaultDrmSessionManager.Builder()
                                .setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                                .build(drmCallback);
        } else {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // Kept in the field because buildMediaSource reads it for DASH, SmoothStreaming and HLS.
        this.drmSessionManager = drmSessionManager;

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(/* context= */ this);
         player =
                new SimpleExoPlayer.Builder(/* context= */ this, renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .build();

        player.addListener(new playerEventlistener());
        player.addAnalyticsListener(eventLogger);
        if (exoPlayerView != null) {
            exoPlayerView.setPlayer(player);
        }
        // During replay the controller gets the item length, endtime minus begintime times 1000,
        // so times 1000 and 4600 give 3600000. Both times go through Integer.parseInt and must be
        // integer strings.
        if (isPlayBack) {
            if (replayBean != null) {
                int i = Integer.parseInt(replayBean.getEndtime()) - Integer.parseInt(replayBean.getBegintime());
                replayBean.toString();
                String.valueOf(i);
                mediaControllerView.setMediaPlayer(player, i * 1000L);
            }
        }
    }

    /**
     * Picks the source class from the URI path or overrideExtension: '.mpd' gives DASH, '.m3u8'
     * HLS, '.ism' SmoothStreaming and anything else a progressive source. Only the first three
     * receive drmSessionManager, so initializePlayer must have set it.
     */
    final MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        int type = Util.inferContentType(uri, overrideExtension);
        MediaSource mediaSource;

        switch (type) {
            case C.TYPE_DASH:
                L.i("当前视频流类型： DASH");
                mediaSource = new DashMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                L.i("当前视频流类型： SS");
                mediaSource = new SsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                L.i("当前视频流类型： HLS");
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                L.i("当前视频流类型： other");
                mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("当前视频流类型(不支持的类型)： " + type);
            }
        }
        return mediaSource;
    }

    /**
     * Listener added to each new ExoPlayer: it drives the loading view, asks myHandler for a
     * replay on STATE_ENDED and moves playback to IjkVideoView on errors or unsupported tracks.
     */
    private class playerEventlistener implements Player.EventListener {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            L.e("播放监听 onLoadingChanged isLoading：" + isLoading);
        }

        /**
         * STATE_ENDED replays only Chan, Channel and ChanSUB through message 1; a C_iptv stream
         * that ends stays stopped.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            L.e("播放监听 onPlayerStateChanged playWhenReady : " + playWhenReady + "playbackState: " + playbackState);
            if (playbackState == Player.STATE_BUFFERING) {
                loadingView.setLoading();
                if (loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setLoading();
                }
            } else if (playbackState == Player.STATE_READY) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
            } else if (playbackState == Player.STATE_ENDED) {
                if (currentChan != null || currentChannel != null || currentChanSub != null) {
                    myHandler.sendEmptyMessage(1);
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
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            L.e("播放监听：onTimelineChanged timeline: " + timeline + " ,reason: " + reason + " ,manifest: " + manifest);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            L.e("播放监听 onPlaybackParametersChanged playbackParameters.speed: " + playbackParameters.speed);
        }

        @Override
        public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
            L.e("播放监听 onPositionDiscontinuity reason: " + reason);
        }

        /**
         * Every error type ends in ijkPlayerVideo with connectNum reset, so IjkVideoView gets up
         * to five retries. errorString, built only for decoder start-up failures, is passed to L.i
         * and used nowhere else.
         */
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            L.e("播放监听 onPlayerError ExoPlaybackException type: " + e.type + " , " + e);
            String errorString = null;

            switch (e.type) {
                case ExoPlaybackException.TYPE_RENDERER:
                    Exception cause = e.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        // A null codecInfo means no decoder was found at all; otherwise a decoder
                        // was found but could not be created.
                        if (decoderInitializationException.codecInfo == null) {
                            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = "Unable to query device decoders";
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                errorString =
                                        getString(
                                                R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                            } else {
                                errorString =
                                        getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                            }
                        } else {
                            errorString =
                                    getString(
                                            R.string.error_instantiating_decoder,
                                            decoderInitializationException.codecInfo.name);
                        }
                    }
                    break;
                case ExoPlaybackException.TYPE_SOURCE:
                    // 播放失败了
                    L.e("播放失败了 temp :" + errorChannelName);
                    if (currentChannel != null && !currentChannel.name.equals(errorChannelName)) {
                        errorChannelName = currentChannel.name;
                    } else if (currentChan != null && !currentChan.channelTitle.equals(errorChannelName)) {
                        errorChannelName = currentChan.channelTitle;
                    } else if (currentChanSub != null && currentChanSub.channelTitle.equals(errorChannelName)) {
                        errorChannelName = currentChanSub.channelTitle;
                    }else if (currentCiptv != null && currentCiptv.getName().equals(errorChannelName)) {
                        errorChannelName = currentCiptv.getName();
                    }
                    break;
            }
            connectNum = 0;
            ijkPlayerVideo();
            if (errorString != null) {
                L.i("current error :" + errorString);
            }
            if (e != null) {
                L.i("onPlayerError" + e.getMessage());
            }
        }

        /**
         * Runs the support check once per new TrackGroupArray: when the device cannot play the
         * video or the audio tracks, playback moves to IjkVideoView. When both fail,
         * ijkPlayerVideo runs twice, and the second call finds the same decode type and reuses the
         * view the first one built.
         */
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            L.e("播放监听：onTracksChanged trackGroups: " + trackGroups + " ,trackSelections: " + trackSelections);
            if (trackGroups != lastSeenTrackGroupArray) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    // 判断线路是否可播放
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
        public void onSeekProcessed() {
        }
    }

    /**
     * ijk 解码
     */
    private void ijkPlayerVideo() {
        // Switches to IjkVideoView and plays url, and also serves as its own retry. ExoPlayer and
        // its track rows go first; decode_type 0 counts as 1, and type == 1 is written under
        // R.string.pref_key_using_media_codec in the default preferences before any view is built,
        // so 0 or 1 writes true and 2 writes false. A new view is built only when none exists or
        // the type changed.
        L.i("*************live 使用ijk解码*************");
        if (exoPlayerView != null) {
            exoPlayerView = null;
            releasePlayer();
            langSetView.removeTrackView();
            langSetView.removeSubtitlesView();
        }
        int type = SP.get("decode_type", 0);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String key = getApplicationContext().getString(R.string.pref_key_using_media_codec);
        if (type == 0) {
            type = 1;
        }
        sharedPreferences.edit().putBoolean(key, type == 1).apply();
        L.i("************* ijkVideoView *************解码方式:" + (type == 1 ? "硬解码" : "软解码") + "type = " + type);
        if (ijkVideoView == null || lastType != type) {
            if (ijkVideoView != null) {
                ijkVideoView.release(true);
                ijkVideoView = null;
            }
            ijkVideoView = new IjkVideoView(this);
            // Aspect ratio 1 is only the starting value; setScreen then applies the saved
            // screen_size.
            ijkVideoView.setAspectRatio(1);
            videoView.removeAllViews();
            videoView.addView(ijkVideoView);
            if (isPlayBack) {
                if (replayBean != null) {
                    ijkVideoView.setMediaControllerView(mediaControllerView);
                    setMediaVisibily();
                }
            }
            setScreen();
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        lastType = type;
        ijkVideoView.setVideoPath(url, false);
        ijkVideoView.start();
        // Each error raises connectNum; up to connectCount a toast shows the attempt,
        // ijkPlayerVideo runs again 3 s later and true is returned. Past the limit the view's
        // loading and controller are dropped, connectNum returns to 0, loadingView shows the error
        // and false is returned.
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                L.e("ijk 播放异常 what: " + i + " ,extra: " + i1);
                ++connectNum;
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
                } else {
                    ijkVideoView.hideLoading();
                    ijkVideoView.setMediaControllerView(null);
                    connectNum = 0;
                    loadingView.setVideoError();
                    return false;
                }
            }
        });
    }

    /**
     * Releases the exoplayer
     */
    final void releasePlayer() {
        // Does nothing when player is already null, so onPause, onStop and the player switches may
        // each call it; drmSessionManager, videoSource and exoPlayerView are left as they are.
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Request code 4 comes from toRequestPage; whatever the result code, the C_iptv channel in
     * last_channel is resumed through getPlayChannel key 11.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String res = "requestCode = " + requestCode + " resultCode = " + resultCode;
        if (requestCode == 4) {
            String lastID = SP.get("last_channel");
            getPlayChannel(lastID, 11);
        }
    }

    /**
     * Back closes one layer at a time: left menu, right menu, screen-setting panel and language
     * panel (each of the last two reopening the right menu), then the media controller. With all
     * closed, replay returns to the live C_iptv channel and live playback finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (leftMenuView.getVisibility() == View.VISIBLE) {
            leftMenuView.setVisibility(View.GONE);
        } else {
            if (rightMenu.getVisibility() == View.VISIBLE) {
                rightMenu.setVisibility(View.GONE);
            } else {
                if (playSetting.getVisibility() == View.VISIBLE) {
                    playSetting.setVisibility(View.GONE);
                    rightMenuVisibily();
                } else {
                    if (langSetView.getVisibility() == View.VISIBLE) {
                        langSetView.setVisibility(View.GONE);
                        rightMenuVisibily();
                    } else {
                        if (mediaControllerView.getVisibility() == View.VISIBLE) {
                            mediaControllerView.setVisibility(View.GONE);
                        } else {
                            if (isPlayBack){
                                // Replay is started only from the replay list of currentCiptv, so
                                // that channel is the one played live again.
                                playChannelQHDPremim(currentCiptv, getCode());
                            }else {
                                finish();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the audio rows first when there are none, so showLang is up to date, then posts the
     * show to the right menu's queue and restarts the single speed-refresh loop.
     */
    public void rightMenuVisibily() {
        String text = langSetView.getTrackViewCount() + " showLang : " + showLang;
        if (langSetView.getTrackViewCount()==0){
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

    /**
     * Builds the audio rows of the language panel once per stream, from ExoPlayer's mapped tracks
     * or from a playing IjkVideoView, then sets showLang to whether any row exists. An ExoPlayer
     * change rebuilds the player with the chosen group's language preferred, rather than picking
     * the group, and restarts url after 500 ms; an ijk change pauses, selects the track index 500
     * ms later and resumes.
     */
    private void checkAudio() {
        if (trackSelector != null || ijkVideoView != null) {
            if (trackSelector != null && exoPlayerView != null && player != null && langSetView.getTrackViewCount() == 0) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                audio_imageButtons = new ArrayList<>();
                if (mappedTrackInfo != null) {
                    // AudioStream becomes 0 when any audio renderer has track groups, marking the
                    // first group as the selected row.
                    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                        if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(rendererIndex)) {
                            TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
                            if (trackGroupArray.length > 0) {
                                AudioStream = 0;
                            }
                        }
                    }
                    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                        if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(rendererIndex)) {
                            // One row per audio track group, titled with the language of its first
                            // format and tagged with the group index that a click compares with
                            // AudioStream.
                            for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                                final TrackGroup trackGroup = trackGroups.get(groupIndex);
                                final Format format0 = trackGroup.getFormat(0);
                                format0.toString();
                                final AudioSelectView audioSelect = new AudioSelectView(this);
                                audioSelect.setCurAudio(AudioStream);
                                audioSelect.setAudioTag(groupIndex);
                                audioSelect.setTitle(format0.language);
                                audioSelect.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                                    public void onItemClick(View view, ImageButton imageButton) {
                                        int index = ((Integer) view.getTag()).intValue();
                                        if (index != AudioStream) {
                                            Iterator it = audio_imageButtons.iterator();
                                            while (it.hasNext()) {
                                                ((ImageButton) it.next()).setImageResource(R.drawable.cb_bg_n);
                                            }
                                            if (index != AudioStream) {
                                                videoView.postDelayed(new Runnable() {
                                                    public void run() {
                                                        releasePlayer();
                                                        // The group's language becomes the preferred audio
                                                        // language, and curExoSubtitles the preferred text
                                                        // language, of the new player.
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
                                                AudioStream = index;
                                            }
                                        }
                                    }
                                });
                                langSetView.addTrackView(audioSelect);
                                audio_imageButtons.add(audioSelect.getSelect_box());
                            }
                        }
                    }
                }
            }
            if (ijkVideoView!=null&&ijkVideoView.isPlaying()){
                ITrackInfo[] trackInfos = ijkVideoView.getTrackInfo();
                if (langSetView.getTrackViewCount()==0){
                    audio_imageButtons = new ArrayList<>();
                    for (int i = 0; i < trackInfos.length; i++) {
                        // Only tracks whose getTrackType() is 2 are listed; AudioStream starts at
                        // the index of the first of them, the same index selectTrack later
                        // receives.
                        if (trackInfos[i].getTrackType()==2){
                            AudioStream=i;
                            break;
                        }
                    }
                    for (int i = 0; i < trackInfos.length; i++) {
                        final ITrackInfo iTrackInfo = trackInfos[i];
                        if (iTrackInfo.getTrackType()==2){
                            final AudioSelectView audioSelect = new AudioSelectView(this);
                            audioSelect.setCurAudio(AudioStream);
                            audioSelect.setAudioTag(i);
                            audioSelect.setTitle(iTrackInfo.getLanguage());
                            audioSelect.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, ImageButton imageButton) {
                                    final int trackNumber = (int) view.getTag();
                                    if (trackNumber == AudioStream) {
                                        return;
                                    }
                                    for (ImageButton i : audio_imageButtons) {
                                        i.setImageResource(R.drawable.cb_bg_n);
                                    }
                                    if (trackNumber != AudioStream) {
                                        ijkVideoView.pause();
                                        videoView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ijkVideoView.selectTrack(trackNumber);
                                                ijkVideoView.start();
                                            }
                                        }, 500);
                                        imageButton.setImageResource(R.drawable.cb_bg_f);
                                        AudioStream=trackNumber;
                                    }
                                }
                            });
                            langSetView.addTrackView(audioSelect);
                            audio_imageButtons.add(audioSelect.getSelect_box());
                        }
                    }
                }
            }
        }
        // showLang is false when neither player gave any rows, for example before ExoPlayer has
        // mapped its tracks.
        if (langSetView.getTrackViewCount()==0){
            showLang=false;
        }else {
            showLang=true;
        }
    }

    /**
     * Every resource lookup, including the display metrics read by the gesture code, is scaled by
     * AdaptScreenUtils.adaptHeight against a design height of 720.
     */
    @Override
    public Resources getResources(){
        return AdaptScreenUtils.adaptHeight(super.getResources(), 720, false);
    }

    public void setPlaySettingVisibily() {
        playSetting.setVisibile();
    }

    public void setLangSettingVisibily() {
        langSetView.setVisibile();
    }


}
