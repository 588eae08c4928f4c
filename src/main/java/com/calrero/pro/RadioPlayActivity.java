/*
 * Plays a radio stream picked from a channel list, first through ExoPlayer and, when ExoPlayer
 * reports an error or tracks the device cannot play, through an IjkVideoView, while feeding the
 * playing audio session into a Visualizer whose FFT data drives the audio view. onCreate binds the
 * views, loads the channel list when the account entry type matches, and requests audio recording
 * and audio-settings permissions. A channel click stores the stream link in url and calls
 * exoPlayerVideo, which rebuilds the player and its media source. The ExoPlayer listener, the
 * Handler messages and the IJK error listener then move control between restarting ExoPlayer,
 * falling back to IJK, and retrying IJK up to a fixed count. Both engines end in initVisualizer
 * once their audio session is ready, and the isInit flag guards it.
 */
package com.calrero.pro;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.PremimRadBean.C_rad;
import com.calrero.pro.IJKPlayer.IjkVideoView;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AudioVisualConverter;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.NetUtil;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.base.MyApplication;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.RadioMenuView;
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
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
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

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class RadioPlayActivity extends BaseActivity {
    private static final String TAG = "RadioPlayActivity";
    /**
     * Intent extra keys read in initializePlayer; when the scheme extra is present on API 18 or
     * later, the license URL extra must be present too, because Assertions.checkNotNull throws on
     * a missing value.
     */
    private static final String DRM_SCHEME_EXTRA = "drm_scheme";
    private static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";
    @BindView(R.id.radio_view)
    RadioMenuView radioMenuView;
    @BindView(R.id.play_view)
    FrameLayout videoView;
    /**
     * Stream link of the last clicked channel; both exoPlayerVideo and ijkPlayerVideo read it, and
     * only the channel click handler assigns it.
     */
    private String url;
    private Visualizer visualizer;
    private AudioVisualConverter audioVisualConverter;
    /**
     * Requested in onCreate; the Visualizer constructor in initVisualizer depends on audio
     * recording access, and its catch block shows a microphone-permission toast when construction
     * fails.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    /**
     * Guard for initVisualizer, cleared on every code path that starts a new stream so the next
     * ready or prepared event builds a fresh Visualizer.
     */
    private boolean isInit = false;
    private boolean isResume = false;

    private Disposable mDisposition;
    private IjkVideoView ijkVideoView;
    /**
     * True while an IJK retry is scheduled; onPause removes the callback but keeps this flag, so
     * onResume can schedule the retry again.
     */
    private boolean ijkRetryPending = false;
    private final Runnable ijkRetry = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before replaying, because ijkPlayerVideo may set it again
            // through its error listener if the retry fails too.
            ijkRetryPending = false;
            ijkPlayerVideo();
        }
    };
    /**
     * Messages are handled on this Handler's looper; returning false lets Handler.handleMessage
     * run as well after the callback.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x001:                                                 //播放异常
                    // Cleared so the restarted player's STATE_READY builds a Visualizer for its
                    // new audio session.
                    isInit = false;
                    if (NetUtil.isNetworkAvailable()){
                        exoPlayerVideo();
                    }else {
                        // Without a network the restart is skipped and the loading view shows a
                        // network error, so an ended stream does not loop through restarts while
                        // offline.
                        radioMenuView.getLoadingView().setVideoNetError();
                    }
                    break;
                case 0x003:
                    // Retries only when a player currently exists; releasePlayer leaves this field
                    // null.
                    if (player != null) {
                        player.retry();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private SimpleExoPlayer player;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    /**
     * Set by initializePlayer and read by buildMediaSource for DASH, SmoothStreaming and HLS
     * sources, so initializePlayer must run before buildMediaSource.
     */
    DrmSessionManager drmSessionManager;
    private PlayerView exoPlayerView;
    private MediaSource videoSource;
    /**
     * Reset to null on every player build so the first onTracksChanged of each stream always
     * checks track support.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private EventLogger eventLogger;
    private AdsLoader adsLoader;

    /**
     * Decode type the current IjkVideoView was built with; when the stored setting differs,
     * ijkPlayerVideo rebuilds the view.
     */
    private int lastType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_play);
        // Binding must come before checkCodeType and initListener, which both use radioMenuView.
        ButterKnife.bind(this);
        checkCodeType();
        initListener();
        // Kept for buildMediaSource, which runs only after a channel click and so always after
        // this assignment.
        mediaDataSourceFactory = buildDataSourceFactory();
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    /**
     * IJK errors retry while connectNum is at most connectCount: errors 1 to 5 each schedule a
     * retry, and the 6th shows the error and resets the count to 0; ExoPlayer failures also reset
     * it to 0 before switching to IJK.
     */
    private final int connectCount = 5;
    private int connectNum = 0;
    private void checkCodeType() {
        String type = AccountUtil.getLXtreamEntry().getType();
        // Only this account entry type loads the channel list; for any other type the list stays
        // empty and nothing can start playback.
        if (type.equals("011")) {
            initDataPremim(type);
        }
    }

     private void initListener() {
        // Only the back action does anything: it closes the activity, which triggers the onPause
        // and onDestroy cleanup.
        radioMenuView.setLeftMenuViewClick(new RadioMenuView.LeftMenuViewClick() {
            @Override
            public void onBackClick() {
                RadioPlayActivity.this.finish();;
            }

            @Override
            public void onRefreshClick() {

            }

            @Override
            public void onSearchInput(String inputStr) {

            }
        });
     }

    private void initDataPremim(String type) {
        // The parent id comes from the launching Intent under this key; with an empty or missing
        // id, or no rows for it in the database, no channels are shown.
        String dataId = this.getIntent().getStringExtra("cache up data from sp");
        if (!TextUtils.isEmpty(dataId)){
            List<C_rad> radioList = DBMgr.loadRadioDataByParentId(dataId);
            if (radioList !=null && radioList.size()>0){
                radioMenuView.setChansPremim(radioList);
                radioMenuView.clearEpgData();
                // The listener captures radioList, so each click position indexes the same list
                // that was given to setChansPremim.
                radioMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
                    @Override
                    public void onLeftEvent() {

                    }

                    @Override
                    public void onRightEvent() {

                    }

                    @Override
                    public void onItemClick(int position) {
                        radioMenuView.clearEpgData();
                        // Any pending work from the previous channel is disposed before the new
                        // channel is shown.
                        if (mDisposition !=null){
                            mDisposition.dispose();
                        }
                        radioList.get(position).toString();
                        radioMenuView.getRefreshEpg().setText(radioList.get(position).getName());
                        // Glide shows the default channel icon until the logo loads, or keeps it
                        // if the logo cannot be loaded.
                        Glide.with(RadioPlayActivity.this).load(radioList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.default_chan_icon)).into(radioMenuView.getPlay_img());
                        // Cleared so the new stream's audio session gets its own Visualizer when
                        // it becomes ready.
                        isInit = false;
                        url = radioList.get(position).getLink();
                        // Every click goes through ExoPlayer first, even when the previous channel
                        // had fallen back to IJK.
                        exoPlayerVideo();
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }

                    @Override
                    public void onItemSelected(int position) {
                        // Moving focus only clears the EPG area and pending work; playback changes
                        // only on click.
                        if (mDisposition !=null){
                            mDisposition.dispose();
                        }
                        radioMenuView.clearEpgData();
                    }
                });
            }
        }
    }


    /**
     * 使用exo解码
     */
    private void exoPlayerVideo() {
        L.i("*************live 使用exo解码*************");
        // The IJK view is released first so only one engine plays and holds the frame.
        if (ijkVideoView != null) {
            ijkVideoView.release(true);
            ijkVideoView = null;
        }

        // The PlayerView is created only when absent, which is the first time and after onPause
        // has dropped it; removeAllViews ensures it is the only child of the frame.
        if (exoPlayerView == null) {
            exoPlayerView = new PlayerView(this);
            exoPlayerView.setUseController(false);
            videoView.removeAllViews();
            videoView.addView(exoPlayerView);

            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // The loading view replaces the audio view until the listener sees STATE_READY.
            if (radioMenuView.getLoadingView().getVisibility() == View.GONE) {
                radioMenuView.getLoadingView().setVisibility(View.VISIBLE);
                radioMenuView.getAudioView().setVisibility(View.GONE);
            }
            setScreen();
        }
        // The old player is released before initializePlayer replaces the field, so no earlier
        // instance keeps decoding.
        releasePlayer();
        initializePlayer();
        if (videoSource != null) {
            videoSource.releaseSource(null);
            videoSource = null;
        }
        // buildMediaSource reads the drmSessionManager that initializePlayer just set, so this
        // must follow it.
        videoSource = buildMediaSource(Uri.parse(url), null);
        // With playWhenReady true, playback starts as soon as the player reaches STATE_READY.
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }

    /**
     * 使用IJK解码
     */
    private void ijkPlayerVideo() {
        L.i("************ 使用ijk解码*************");
        isInit = false;
        // The decode type is read from SP with default 0; 1 selects hardware decoding, and any
        // other value selects software decoding.
        int decodeType = SP.get("decode_type", 0);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String key = getApplicationContext().getString(R.string.pref_key_using_media_codec);
        // The choice is written to the default shared preferences as a boolean before the view is
        // built or given a path.
        prefs.edit().putBoolean(key, decodeType == 1).apply();
        L.i("************* ijkVideoView *************解码方式:"+ (decodeType==1?"硬解码":"软解码")+ "type = "+decodeType);
        // The view is rebuilt when absent or when the decode type has changed since the last
        // build; for example lastType 0 with a stored 1 releases the old view and builds a new
        // one.
        if (ijkVideoView == null || lastType != decodeType) {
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
        // The loading view is hidden here because IJK shows its own loading state.
        if (radioMenuView.getLoadingView().getVisibility() == View.VISIBLE) {
            radioMenuView.getLoadingView().setVisibility(View.GONE);
        }
        // Recorded after the rebuild check so the next call compares against the type this view
        // was built with.
        lastType = decodeType;

        ijkVideoView.setVideoPath(url, false);

        ijkVideoView.start();

        int audioSessionId = ijkVideoView.getAudioSessionId();
        String audioId = ""+audioSessionId;

        // Each failure increments connectNum; with connectNum 2, the toast shows 2 of 5 and a
        // retry runs 3 seconds later through ijkRetry.
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                L.e("ijk 播放异常 what: " + what + " ,extra: " + extra);
                connectNum++;
                L.e( "ijk 播放异常 connectNum: " + connectNum + " ,connectCount: " + connectCount);
                if (connectNum <= connectCount) {
                    GToast.show(getString(R.string.play_error_hint, connectNum, connectCount));
                    ijkRetryPending = true;
                    myHandler.postDelayed(ijkRetry, 3000);
                    return true;
                } else {
                    ijkVideoView.hideLoading();
                    ijkVideoView.setMediaControllerView(null);
                    connectNum = 0;
                    radioMenuView.getLoadingView().setVideoError();
                }
                return false;
            }
        });
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {                 //取到音频id,初始化频谱
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The audio session id is read once IJK is prepared, since the Visualizer must
                // attach to the session that is actually playing.
                int audioSessionId = mp.getAudioSessionId();
                initVisualizer(audioSessionId);
            }
        });

    }


    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // Util.inferContentType works from the URI path extension or the override; for example a
        // path ending in .m3u8 selects HLS, and .mpd selects DASH.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                L.i( "当前视频流类型： DASH");
                return new DashMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                L.i( "当前视频流类型： SS");
                return new SsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));

            case C.TYPE_HLS:
                L.i( "当前视频流类型： HLS");
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));

            // Progressive sources are built without the DRM manager, unlike the three adaptive
            // types above.
            case C.TYPE_OTHER:
                L.i( "当前视频流类型： other");
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                // Any other content type throws, and the exception leaves exoPlayerVideo uncaught.
                throw new IllegalStateException("当前视频流类型(不支持的类型)： " + type);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scheduled retry is removed so IJK does not restart while the activity is paused;
        // ijkRetryPending stays set for onResume.
        myHandler.removeCallbacks(ijkRetry);
        if(ijkVideoView!=null){
            ijkVideoView.release(true);
            ijkVideoView = null;
        }
        // Dropping the PlayerView reference makes the next exoPlayerVideo build a new view before
        // the player is rebuilt.
        if (exoPlayerView !=null){
            exoPlayerView = null;
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a pending IJK retry is rescheduled here; otherwise playback starts again through
        // exoPlayerVideo.
        if (ijkRetryPending) {
            myHandler.postDelayed(ijkRetry, 3000);
        }
    }

    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        // One IMA loader is built lazily and reused; each request points it at the current player,
        // which changes on every rebuild.
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(/* context= */ this).build();
        }
        adsLoader.setPlayer(player);
        return adsLoader;
    }


    /**
     * 获取EXO播放器
     */
    private void initializePlayer() {
        // Builds a fresh track selector, event logger, DRM manager and SimpleExoPlayer on each
        // call, then attaches the listener and binds the player to the PlayerView when one exists.
        Intent intent = getIntent();
        DataSource.Factory dataSourceFactory = buildDataSourceFactory();
        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider(this::getAdsLoader)
                        .setAdViewProvider(exoPlayerView);

        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(/* context= */ this);
        trackSelector = new DefaultTrackSelector(/* context= */ this);
        lastSeenTrackGroupArray = null;

        eventLogger = new EventLogger(trackSelector);
        DrmSessionManager drmSessionManager;
        // DRM is set up only on API 18 or later and only when the Intent names a scheme;
        // Util.getDrmUuid maps a scheme name or UUID string, and an unknown name yields null,
        // which checkNotNull rejects.
        if (Util.SDK_INT >= 18 && intent.hasExtra(DRM_SCHEME_EXTRA)) {
            String drmSchemeExtra = Assertions.checkNotNull(intent.getStringExtra(DRM_SCHEME_EXTRA));
            String drmLicenseUrl = Assertions.checkNotNull(intent.getStringExtra(DRM_LICENSE_URL_EXTRA));
            UUID drmSchemeUuid = Assertions.checkNotNull(Util.getDrmUuid(drmSchemeExtra));
            DefaultHttpDataSourceFactory licenseDataSourceFactory =
                    new DefaultHttpDataSourceFactory();
            HttpMediaDrmCallback drmCallback =
                    new HttpMediaDrmCallback(drmLicenseUrl, licenseDataSourceFactory);
            drmSessionManager =
                    new DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                            .build(drmCallback);
        } else {
            // Without a scheme, DRM is disabled for the adaptive sources built in
            // buildMediaSource.
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        this.drmSessionManager = drmSessionManager;
        player =
                new SimpleExoPlayer.Builder(/* context= */ this, renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .build();
        // Each new player gets its own listener instance; it reads the current player,
        // trackSelector and lastSeenTrackGroupArray fields.
        player.addListener(new playerEventlistener());
        player.addAnalyticsListener(eventLogger);
        if (exoPlayerView != null) {
            exoPlayerView.setPlayer(player);
        }
    }

    /**
     * Turns ExoPlayer state and track events into loading and audio view changes, Visualizer
     * setup, restarts and the IJK fallback; the remaining callbacks only log.
     */
    private class playerEventlistener implements Player.EventListener {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            L.e("播放监听 onLoadingChanged isLoading：" + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            L.e("播放监听 onPlayerStateChanged playWhenReady : " + playWhenReady + "playbackState: " + playbackState);
            switch (playbackState) {
                case Player.STATE_READY:
                    if (radioMenuView.getLoadingView().getVisibility() == View.VISIBLE) {
                        radioMenuView.getLoadingView().setVisibility(View.GONE);
                        radioMenuView.getAudioView().setVisibility(View.VISIBLE);
                    }
                    // STATE_READY can fire more than once per stream, and the isInit guard in
                    // initVisualizer makes the repeated calls return early.
                    initVisualizer(player.getAudioSessionId());
                    break;
                case Player.STATE_BUFFERING:
                    // Each buffering event sets the loading state, and the view is made visible if
                    // it had been hidden after the last ready state.
                    radioMenuView.getLoadingView().setLoading();
                    if (radioMenuView.getLoadingView().getVisibility() == View.GONE) {
                        radioMenuView.getLoadingView().setVisibility(View.VISIBLE);
                        radioMenuView.getLoadingView().setLoading();
                    }
                    break;

                case Player.STATE_IDLE:
                    break;

                case Player.STATE_ENDED:
                    // The restart is posted to the Handler, so exoPlayerVideo releases and
                    // rebuilds the player after this callback returns rather than inside it.
                    myHandler.sendEmptyMessage(0x001);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            L.e("播放监听：onTracksChanged trackGroups: " + trackGroups + " ,trackSelections: " + trackSelections);
            // Reference comparison: support is checked only once for each new track group array.
            if (trackGroups != lastSeenTrackGroupArray) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    // A video or audio track that no renderer can play releases ExoPlayer and
                    // falls back to IJK with the retry count reset.
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        L.i( "播放失败了,媒体包括视频轨道，但此设备无法播放");
                        releasePlayer();
                        connectNum = 0;
                        ijkPlayerVideo();
                    }
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        L.i( "播放失败了,媒体包括音频轨道，但此设备无法播放");
                        releasePlayer();
                        connectNum = 0;
                        ijkPlayerVideo();
                    }
                }
                // Recorded after the checks so the same groups are not checked again.
                lastSeenTrackGroupArray = trackGroups;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            L.e("播放监听 onPlayerError ExoPlaybackException type: " + error.type + " , " + error);
            String temp = null;
            // For decoder initialization failures, a message is built for a failed decoder query,
            // a missing secure decoder, a missing decoder for the MIME type, or a decoder that
            // failed to instantiate; it is only logged.
            if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = error.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    MediaCodecInfo mediaCodecInfo = decoderInitializationException.codecInfo;
                    if (mediaCodecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            temp = ("Unable to query device decoders");
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            temp = (getString(
                                    R.string.error_no_secure_decoder, decoderInitializationException.mimeType));
                        } else {
                            temp = (getString(R.string.error_no_decoder, decoderInitializationException.mimeType));
                        }
                    } else {
                        temp = (
                                getString(
                                        R.string.error_instantiating_decoder, mediaCodecInfo.name));
                    }
                }
            } else if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                L.e("播放失败了 temp :");
            }
            // Every ExoPlayer error, whatever its type, resets the IJK retry count and switches to
            // IJK.
            connectNum = 0;
            ijkPlayerVideo();

            String errorString = temp;
            if (errorString != null) {
                L.i("current error :" + errorString);
            }
            if (error != null) {
                L.i("onPlayerError" + error.getMessage());
            }
        }

        @Override
        public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
            L.e("播放监听 onRepeatModeChanged repeatMode: " + repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            L.e("播放监听 shuffleModeEnabled: " + shuffleModeEnabled);
        }

        @Override
        public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
            L.e("播放监听 onPositionDiscontinuity reason: " + reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            L.e("播放监听 onPlaybackParametersChanged playbackParameters.speed: " + playbackParameters.speed);
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, @Player.TimelineChangeReason int reason) {
            L.e("播放监听：onTimelineChanged timeline: " + timeline + " ,reason: " + reason + " ,manifest: " + manifest);
        }
    }



    //  音频频谱数据回调
    private Visualizer.OnDataCaptureListener dataCaptureListener = new Visualizer.OnDataCaptureListener() {
        @Override
        public void onFftDataCapture(final Visualizer visualizer, final byte[] bytes, int samplingRate) {

            // The FFT bytes are posted to the audio view so setWaveData runs on the UI thread.
            radioMenuView.getAudioView().post(new Runnable() {
                @Override
                public void run() {
                    radioMenuView.getAudioView().setWaveData(bytes);
                }
            });
        }

        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        }
    };

    private DataSource.Factory buildDataSourceFactory() {
        // The factory comes from the application, and each call to this method asks the
        // application for one.
        return ((MyApplication) getApplication()).buildDataSourceFactory();
    }

        /**
         * Runs once per player start: isInit is cleared on item click, on restart or IJK fallback,
         * and on failure, so STATE_READY firing repeatedly does not rebuild the Visualizer each time.
         */
        private void initVisualizer(int audioSessionId) {
        if (isInit) {
            return;
        }
        // The guard is set before the try, and the catch clears it again so a later ready or
        // prepared event can retry.
        isInit = true;
        audioVisualConverter = new AudioVisualConverter();
        try {
            String idInfo = "mediaPlayerId: " + audioSessionId;
            // Any Visualizer from an earlier session is released before a new one attaches to this
            // session id.
            if (visualizer != null){
                visualizer.release();           //音频频谱器释放
            }
            visualizer = new Visualizer(audioSessionId);
            // Element 1 of the capture size range is the largest capture size, so the FFT uses the
            // finest resolution available.
            int captureSize = Visualizer.getCaptureSizeRange()[1];
            // Multiplying before dividing keeps integer precision: a max rate of 20000 millihertz
            // gives 15000, about 15 captures per second.
            int captureRate = Visualizer.getMaxCaptureRate() * 3 / 4;
            String sizeInfo = "精度: " + captureSize;
            String rateInfo = "刷新频率: " + captureRate;
            visualizer.setCaptureSize(captureSize);
            visualizer.setDataCaptureListener(
                    dataCaptureListener, captureRate, true, true);
            // Normalized scaling keeps FFT magnitudes independent of the playback volume.
            visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            visualizer.setEnabled(true);
        } catch (Exception e) {
            String errorInfo = "initVisualizer: " + e;
            Toast.makeText(this, getString(R.string.please_give_microphone_permission), Toast.LENGTH_SHORT).show();
            isInit = false;
        }
    }

    /**
     * 将每个字符的编码减去 shift
     */
    public static String status(String text, int shift) {
        // Each character code is lowered by shift and cast back to a char, so "d" with shift 3
        // gives "a"; codes below shift wrap within 16 bits, and an empty text returns an empty
        // string.
        String result = "";
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            result = result + (char) (chars[index] - shift);
        }
        return result;
    }

    public void changeLayout(int type) {
        // Size changes apply only to the IJK view; while ExoPlayer plays, this does nothing.
        if (ijkVideoView != null) {
            changeIjkSizeMode(ijkVideoView, type);
        }
    }

    /*
     * 描述<br/>画面大小切换
     */
    private void changeIjkSizeMode(IjkVideoView ijkVideoView, int changeSizeStatus) {
        // Layout choices 0 to 3 map to IJK aspect ratio codes 0, 3, 4 and 1; any other value
        // leaves the ratio unchanged.
        switch (changeSizeStatus) {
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

    /**
     * 设置画面比例
     */
    private void setScreen() {
        // The stored screen size defaults to 0 when unset.
        int num = SP.get("screen_size", 0);
        changeLayout(num);
    }

    /**
     * Release the player and its associated resources
     */
    private void releasePlayer() {
        // The null check makes repeated calls harmless, and clearing the selector and logger with
        // the player leaves no references to a released instance.
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Visualizer and ads loader live across player rebuilds and pauses, so they are
        // released only here; the player and IJK view are released in onPause.
        if (mDisposition != null){
            mDisposition.dispose();
        }
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        if (adsLoader != null) {
            // The loader is detached from any player before release.
            adsLoader.setPlayer(null);
            adsLoader.release();
            adsLoader = null;
        }
    }
}
