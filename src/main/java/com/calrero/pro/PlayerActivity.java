/*
 * Plays a video URL from the launching intent, with ExoPlayer when the file name contains .avi or
 * .mkv and ijkplayer otherwise. onResume reads the extras and calls playVod, which reaches
 * exoPlayerVideo or ijkPlayerVideo through playN; ExoPlayer errors or unplayable tracks switch to
 * ijk, and ijk errors retry a few times. Both paths seek to progress stored per intent type, which
 * onPause writes back before releasing the player. The static url, player and videoSource fields
 * are shared by seeking and track switching, and initializePlayer must precede buildMediaSource.
 * Keys, taps and a delayed handler message show and hide the controller and settings panels.
 */
package com.calrero.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.IJKPlayer.IjkVideoView;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.NetUtil;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.base.MyApplication;
import com.calrero.pro.widget.AudioSelectView;
import com.calrero.pro.widget.LangSetView;
import com.calrero.pro.widget.MediaControllerView;
import com.calrero.pro.widget.ScreenSetView;
import com.calrero.pro.widget.VideoLoadingView;
import com.github.mmin18.widget.FlexLayout;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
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
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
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
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * 播放器页.
 */

public class PlayerActivity extends BaseActivity implements PlayerControlView.VisibilityListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that, so any code touching
     * them must run after onCreate.
     */
    @BindView(R.id.tv_title_play)
    TextView playName;
    @BindView(R.id.back_icon_play)
    ImageView backIcon;
    /**
     * Container for the one active player surface: exoPlayerVideo and ijkPlayerVideo both call
     * removeAllViews before adding their own view, and a tap on it shows the controls or toggles
     * playback.
     */
    @BindView(R.id.play_view)
    FrameLayout videoView;
    @BindView(R.id.controller_view)
    MediaControllerView mediaControllerView;
    @BindView(R.id.loading_view)
    VideoLoadingView loadingView;
    @BindView(R.id.head_layout)
    FlexLayout headLayout;


    @BindView(R.id.screen_setting)
    ScreenSetView screenSetView;
    @BindView(R.id.lang_setting)
    LangSetView langSetView;

    /**
     * Set in onResume and cleared in onPause; playN starts nothing while it is false, so playback
     * can only begin between those two callbacks.
     */
    private boolean isResume = false;

    /**
     * Optional intent extras read by initializePlayer; when the scheme extra is present the
     * license URL extra must be too, or Assertions.checkNotNull throws.
     */
    private static final String DRM_SCHEME_EXTRA = "drm_scheme";
    private static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";
    private final static DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Installed as the process-wide CookieHandler in onCreate; ACCEPT_ORIGINAL_SERVER keeps only
     * cookies whose domain matches the server that sent them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Index of the current audio entry. It starts at 1, and checkAudio resets it to 0 when an
     * ExoPlayer audio renderer has track groups, or to the array index of the first type-2 track
     * on the ijk path. A click on the entry whose tag equals it is ignored.
     */
    int AudioStream = 1;
    /**
     * Language codes last chosen in the language panel; each ExoPlayer rebuild passes both to
     * initializePlayer, so switching one keeps the other.
     */
    String curExoAudio = "";
    String curExoSubtitles = "";

    /**
     * Set once in onCreate and used by buildMediaSource for every source type.
     */
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Recreated by initializePlayer on each ExoPlayer start or track switch and null after
     * releasePlayer; seek and rebuild code calls it directly.
     */
    SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private PlayerView exoPlayerView;
    /**
     * Non-null only while the ijk path is active; exoPlayerVideo, onPause and a decode_type change
     * release it and set it to null.
     */
    private IjkVideoView ijkVideoView;
    private AdsLoader adsLoader;
    /**
     * Reset to null by initializePlayer so the first onTracksChanged of a new player always runs
     * its support checks.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private EventLogger eventLogger;
    /**
     * Set by every initializePlayer call and read by buildMediaSource for DASH, SS and HLS
     * sources.
     */
    DrmSessionManager drmSessionManager;


    /**
     * Filled by updateResumePosition just before the ExoPlayer is released.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * Selection boxes of the entries in the language panel; an item click resets all of them to
     * the unselected drawable before marking the clicked one.
     */
    ArrayList<ImageButton> audio_imageButtons;
    private ArrayList<ImageButton> subtitles_imageButtons;

    private int SubtitlesStream;
    /**
     * Delivers message 0 to hide the controller; cancelAndDelayHide keeps at most one such message
     * pending.
     */
    private MYHandler myHandler = new MYHandler(this);
    /**
     * decode_type value the current IjkVideoView was built for; -1 means none yet, so the first
     * ijkPlayerVideo always builds a view.
     */
    private int lastType = -1;

    /**
     * Retry counter for ijk errors and its limit; each new start through playN, and each switch
     * from a failing ExoPlayer, resets connectNum to 0.
     */
    private int connectNum = 0,connectCount = 5;
    /**
     * Static so the seek listener and the rebuild runnables read the URL currently playing, which
     * playVod sets after any decryption.
     */
    static String url;
    /**
     * The source last prepared on ExoPlayer; each rebuild releases it before a new one is built
     * from url.
     */
    MediaSource videoSource;

    /**
     * Removing the pending message first means repeated taps or keys only push the hide time
     * forward: two calls 2 s apart with 6000 ms hide the bar 8 s after the first.
     */
    private void cancelAndDelayHide(long delay) {
        myHandler.removeMessages(0);
        myHandler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Fills the language panel: ExoPlayer audio and text track groups, or ijk tracks, become
     * AudioSelectView entries whose click handler switches the stream. A list is built only while
     * the panel has no entries of that kind, and the panel is emptied when the decoder changes, so
     * each player gets one fresh list. The ExoPlayer branch needs trackSelector, exoPlayerView and
     * player all non-null; the ijk branch runs only while ijkVideoView is playing.
     */
    private void checkAudio() {
        //检查音轨
        if (trackSelector != null && exoPlayerView != null && player != null) {

            // getCurrentMappedTrackInfo is null until the player has selected tracks; the audio
            // list then stays empty and the next opening of the panel tries again.
            if (langSetView.getTrackViewCount() == 0) {

                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

                audio_imageButtons = new ArrayList<>();
                if (mappedTrackInfo != null) {
                    // This first pass only picks the starting selection: if any audio renderer has
                    // at least one group, entry 0 is marked current.
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(i)) {
                            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);
                            int length = rendererTrackGroups.length;
                            if (length > 0) {
                                AudioStream = 0;
                            }
                        }
                    }
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

                        TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);

                        if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(i)) {

                            int length = rendererTrackGroups.length;

                            // One entry per track group, titled with the language of its first
                            // format; the tag j is the group's index within its renderer.
                            for (int j = 0; j < length; j++) {
                                final TrackGroup group = rendererTrackGroups.get(j);
                                AudioSelectView audioSelectView = new AudioSelectView(this);
                                audioSelectView.setCurAudio(AudioStream);
                                audioSelectView.setAudioTag(j);
                                audioSelectView.setTitle(group.getFormat(0).language);
                                audioSelectView.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, ImageButton imageButton) {
                                        // The early return makes a click on the already current
                                        // entry do nothing, so the check further down is always
                                        // true when it is reached.
                                        int position = (int) v.getTag();
                                        if (position == AudioStream) return;
                                        for (ImageButton ib : audio_imageButtons) {
                                            ib.setImageResource(R.drawable.cb_bg_n);
                                        }
                                        if (position != AudioStream) {
                                            // The track is not switched inside the running player:
                                            // after 500 ms the player is released and rebuilt with
                                            // this group's language as the preferred audio
                                            // language and the current subtitle language kept, the
                                            // source is rebuilt from url, and playback resumes at
                                            // the controller's position. The fields below are
                                            // updated at once, before the rebuild runs.
                                            videoView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    releasePlayer();
                                                    initializePlayer(group.getFormat(0).language, curExoSubtitles);
                                                    int progress = mediaControllerView.getCurProgress();
                                                    if (videoSource != null) {
                                                        videoSource.releaseSource(null);
                                                        videoSource = null;
                                                    }
                                                    videoSource = buildMediaSource(Uri.parse(url), null);
                                                    player.prepare(videoSource);
                                                    player.setPlayWhenReady(true);
                                                    player.seekTo(progress);
                                                }
                                            }, 500);
                                            // Stored so a later subtitle switch rebuilds the
                                            // player with this audio language still preferred.
                                            curExoAudio = group.getFormat(0).language;
                                            imageButton.setImageResource(R.drawable.cb_bg_f);
                                            AudioStream = position;
                                        }
                                    }
                                });
                                langSetView.addTrackView(audioSelectView);
                                audio_imageButtons.add(audioSelectView.getSelect_box());
                            }
                        }
                    }
                }
            }
            //检查字幕
            if (langSetView.getSubtitlesSelectionViewCount() == 0) {
                // The subtitle list is built the same way from text renderers, independently of
                // the audio list, and only when the panel has no subtitle entries.
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                subtitles_imageButtons = new ArrayList<>();
                if (mappedTrackInfo != null) {
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        if (C.TRACK_TYPE_TEXT == mappedTrackInfo.getRendererType(i)) {
                            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);
                            int length = rendererTrackGroups.length;
                            if (length > 0) {
                                // As an int field it already starts at 0; this resets it when text
                                // groups exist after an earlier player left another index.
                                SubtitlesStream = 0;
                            }
                        }
                    }
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

                        TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);

                        if (C.TRACK_TYPE_TEXT == mappedTrackInfo.getRendererType(i)) {

                            int length = rendererTrackGroups.length;

                            for (int j = 0; j < length; j++) {
                                final TrackGroup a = rendererTrackGroups.get(j);
                                Log.d("rendererTrackGroups",a.getFormat(0).toString());
                                AudioSelectView audioSelectView = new AudioSelectView(this);
                                audioSelectView.setCurAudio(SubtitlesStream);
                                audioSelectView.setAudioTag(j);
                                audioSelectView.setTitle(a.getFormat(0).language);
                                audioSelectView.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, ImageButton imageButton) {
                                        int position = (int) v.getTag();
                                        if (position == SubtitlesStream) return;
                                        for (ImageButton ib : subtitles_imageButtons) {
                                            ib.setImageResource(R.drawable.cb_bg_n);
                                        }
                                        if (position != SubtitlesStream) {
                                            videoView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    releasePlayer();
                                                    // Mirrors the audio rebuild but keeps curExoAudio
                                                    // and sets this group's language as the preferred
                                                    // text language.
                                                    initializePlayer(curExoAudio, a.getFormat(0).language);
                                                    int progress = mediaControllerView.getCurProgress();
                                                    if (videoSource != null) {
                                                        videoSource.releaseSource(null);
                                                        videoSource = null;
                                                    }
                                                    videoSource = buildMediaSource(Uri.parse(url), null);
                                                    player.prepare(videoSource);
                                                    player.setPlayWhenReady(true);
                                                    player.seekTo(progress);
                                                }
                                            }, 500);

                                            curExoSubtitles = a.getFormat(0).language;
                                            imageButton.setImageResource(R.drawable.cb_bg_f);
                                            SubtitlesStream = position;
                                        }
                                    }
                                });
                                langSetView.addSubtitlesView(audioSelectView);
                                subtitles_imageButtons.add(audioSelectView.getSelect_box());
                            }
                        }
                    }
                }
            }
        }
        // On the ijk path getTrackInfo returns every track of the stream in one array; the tags
        // set below are indices into that whole array, which selectTrack takes directly.
        if (ijkVideoView != null && ijkVideoView.isPlaying()) {
            ITrackInfo[] ituse = ijkVideoView.getTrackInfo();
            if (langSetView.getTrackViewCount() == 0) {
                audio_imageButtons = new ArrayList<>();
                // The current entry is the first track of type 2; for types [1, 2, 2, 3]
                // AudioStream becomes 1 and entries are tagged 1 and 2.
                for (int i = 0; i < ituse.length; i++) {
                    if (ituse[i].getTrackType() == 2) {
                        AudioStream = i;
                        break;
                    }
                }
                for (int i = 0; i < ituse.length; i++) {
                    ITrackInfo iTrackInfo = ituse[i];
                    if (iTrackInfo.getTrackType() == 2) {
                        AudioSelectView audioSelectView = new AudioSelectView(this);
                        audioSelectView.setCurAudio(AudioStream);
                        audioSelectView.setAudioTag(i);
                        audioSelectView.setTitle(iTrackInfo.getLanguage());
                        audioSelectView.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, ImageButton imageButton) {
                                int position = (int) v.getTag();
                                if (position == AudioStream) return;
                                for (ImageButton ib : audio_imageButtons) {
                                    ib.setImageResource(R.drawable.cb_bg_n);
                                }
                                if (position != AudioStream) {
                                    // ijk switches inside the same player: it pauses, then after
                                    // 500 ms selects the track, seeks to the controller's progress
                                    // and starts again, without reopening the URL.
                                    ijkVideoView.pause();
                                    videoView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int progress = mediaControllerView.getCurProgress();
                                            ijkVideoView.selectTrack(position);
                                            ijkVideoView.seekTo(progress);
                                            ijkVideoView.start();
                                        }
                                    }, 500);

                                    imageButton.setImageResource(R.drawable.cb_bg_f);
                                    AudioStream = position;
                                }
                            }
                        });
                        langSetView.addTrackView(audioSelectView);
                        audio_imageButtons.add(audioSelectView.getSelect_box());
                    }
                }
            }
            //字幕处理
            if (langSetView.getSubtitlesSelectionViewCount() == 0) {
                subtitles_imageButtons = new ArrayList<>();
                for (int i = 0; i < ituse.length; i++) {
                    // Type-3 tracks fill the subtitle list, and SubtitlesStream becomes the array
                    // index of the first one.
                    if (ituse[i].getTrackType() == 3) {
                        SubtitlesStream = i;
                        break;
                    }
                }
                for (int i = 0; i < ituse.length; i++) {
                    ITrackInfo iTrackInfo = ituse[i];
                    if (iTrackInfo.getTrackType() == 3) {
                        AudioSelectView audioSelectView = new AudioSelectView(this);
                        audioSelectView.setCurAudio(SubtitlesStream);
                        audioSelectView.setAudioTag(i);
                        audioSelectView.setTitle(iTrackInfo.getLanguage());
                        audioSelectView.setOnItemClickListener(new AudioSelectView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, ImageButton imageButton) {
                                int position = (int) v.getTag();
                                if (position == SubtitlesStream) return;
                                for (ImageButton ib : subtitles_imageButtons) {
                                    ib.setImageResource(R.drawable.cb_bg_n);
                                }
                                if (position != SubtitlesStream) {
                                    ijkVideoView.pause();
                                    videoView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int progress = mediaControllerView.getCurProgress();
                                            ijkVideoView.selectTrack(position);
                                            ijkVideoView.seekTo(progress);
                                            ijkVideoView.start();
                                        }
                                    }, 500);

                                    imageButton.setImageResource(R.drawable.cb_bg_f);
                                    SubtitlesStream = position;
                                }

                            }
                        });
                        langSetView.addSubtitlesView(audioSelectView);
                        subtitles_imageButtons.add(audioSelectView.getSelect_box());
                    }
                }
            }

        }
        // Posted so focus is requested after the current pass has finished adding entries to the
        // panel.
        langSetView.post(new Runnable() {
            @Override
            public void run() {
                langSetView.getFocus();
            }
        });
    }


    /**
     * Maps screen-panel positions 0 to 3 to ExoPlayer resize modes; any other value leaves the
     * mode unchanged.
     */
    private void changeExoSizeMode(PlayerView exoPlayer, int mode) {
        switch (mode) {
            case 0:
                exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                break;
            case 1:
                exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
            case 2:
                exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                break;
            case 3:
                exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                break;
        }
    }

    /**
     * The same panel positions mapped to IjkVideoView.setAspectRatio arguments; position 3 gives
     * 1, the ratio ijkPlayerVideo sets on a new view.
     */
    private void changeIjkSizeMode(IjkVideoView ijkPlayer, int mode) {
        switch (mode) {
            case 0:
                ijkPlayer.setAspectRatio(0);
                break;
            case 1:
                ijkPlayer.setAspectRatio(3);
                break;
            case 2:
                ijkPlayer.setAspectRatio(4);
                break;
            case 3:
                ijkPlayer.setAspectRatio(1);
                break;
        }
    }
    /**
     * Builds the URL for a seek to progress seconds. Only a URL with exactly five &-separated
     * parts whose fourth part splits into exactly four colon-separated fields is rewritten; any
     * other URL comes back unchanged, which onSeek treats as a plain seek inside the current
     * source.
     */
    private String checkProgress (int progress,String url) {
        // Splits the offset into whole hours, remaining minutes and seconds: 3725 gives 1, 2 and
        // 5.
        String hour = String.valueOf(progress / 3600);
        String min = String.valueOf((progress - Integer.parseInt(hour) * 60 * 60) / 60);

        String sec = String.valueOf((progress % 60));
        String[] allElement = url.split("&");
        if(allElement.length == 5) {
            String proElement = allElement[3];
            if(proElement.contains(":")) {
                String[] proPacts = proElement.split(":");
                if(proPacts.length == 4) {
                    // Each piece gets its offset added, seconds and minutes carrying over. For
                    // example, 50 seconds plus 15 becomes 1 minute 5 seconds.
                    int seconds = Integer.parseInt(proPacts[3]) + Integer.parseInt(sec);
                    int minutes = Integer.parseInt(proPacts[2]) + Integer.parseInt(min) + seconds / 60;
                    // Hours take the carry from minutes. For a fourth part "a:10:50:58" and 3725
                    // s: seconds 58+5 = 63, minutes 50+2+1 = 53, hours 10+1+0 = 11, giving
                    // "a:11-53-3" with '-' between the fields and no zero padding.
                    proPacts[1] = String.valueOf(Integer.parseInt(proPacts[1]) + Integer.parseInt(hour) + minutes / 60);
                    proPacts[2] = String.valueOf(minutes % 60);
                    proPacts[3] = String.valueOf(seconds % 60);
                    proElement = proPacts[0]+":"+proPacts[1]+"-"+proPacts[2]+"-"+proPacts[3];
                }
            }
            // When the fourth part was not rewritten this yields the same string as the input, so
            // the caller's equals check still matches.
            url = allElement[0]+"&"+allElement[1]+"&"+allElement[2]+"&"+proElement+"&"+ allElement[4];
        }
        return url;
    }
    /**
     * Starts ExoPlayer on url: any ijk view is released and its language entries cleared, a
     * PlayerView is created once and then reused, the player is rebuilt with empty language
     * preferences, and a source is prepared. With the current_continue extra it then seeks to the
     * progress saved for the intent's type, using the same lookups as saveProgress.
     */
    private void exoPlayerVideo () {
        L.i("*************vod 使用exo解码*************");
        if (null != ijkVideoView) {
            ijkVideoView.release(true);
            ijkVideoView = null;
            // The language lists belong to the old player's tracks, so they are emptied for
            // checkAudio to rebuild.
            langSetView.removeTrackView();
            langSetView.removeSubtitlesView();
        }
        if (exoPlayerView == null) {
            exoPlayerView = new PlayerView(this);
            exoPlayerView.setUseController(false);
            videoView.removeAllViews();
            videoView.addView(exoPlayerView);
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            if (loadingView.getVisibility() == View.GONE)
                loadingView.setVisibility(View.VISIBLE);
            // Subtitles render as white text with transparent background, window and edge colors.
            exoPlayerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.WHITE,Color.TRANSPARENT,Color.TRANSPARENT,Color.TRANSPARENT,Color.WHITE,null));
        }
        // initializePlayer must run before buildMediaSource, because it sets the drmSessionManager
        // that the DASH, SS and HLS factories read.
        releasePlayer();
        initializePlayer("", "");
        if (videoSource != null) {
            videoSource.releaseSource(null);
            videoSource = null;
        }
        videoSource = buildMediaSource(Uri.parse(url), null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        Intent intent = getIntent();
        boolean isContinue = intent.getBooleanExtra("current_continue",false);
        String type = intent.getStringExtra("current type to player");
        // Types outside the listed branches start from the beginning; the returns are reached when
        // no saved progress exists and only end the method.
        if (isContinue) {
            if (type.equals("004")) {
                VodChannel vodChan = DBManager.getVodChannel(intent.getStringExtra("current url to player"));
                if (vodChan != null && vodChan.getProgress() != null) {
                    player.seekTo(vodChan.getProgress());
                } else {
                    return;
                }
            } else if (type.equals("003") || type.equals("002") || type.equals("008") || type.equals("005") || type.equals("009") || type.equals("010") || type.equals("007")){
                VodChan vodChan = DBManager.getVodChan(intent.getStringExtra("current channel name"));
                if (vodChan != null && vodChan.getProgress() != null) {
                    player.seekTo(vodChan.getProgress());
                } else {
                    return;
                }
            } else if (type.equals("011") || type.equals("001")){
                C_movie vodChan = DBMgr.getVodChannel(intent.getLongExtra("current_id",-1L));
                if (vodChan != null && vodChan.getProgress() != null) {
                    player.seekTo(vodChan.getProgress());
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Run by MYHandler for message 0; the head bar is hidden only together with a visible
     * controller.
     */
    private void hideBar() {
        if (mediaControllerView.getVisibility() == View.VISIBLE) {
            mediaControllerView.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts ijkplayer on url, tearing down any ExoPlayer first. decode_type from SP is copied
     * into the shared preference keyed by pref_key_using_media_codec, true only for value 1, and a
     * new IjkVideoView is created when none exists or the value changed since the last one was
     * built. Playback then starts, seeks to saved progress when current_continue is set, and the
     * retry listener is installed.
     */
    private void ijkPlayerVideo () {
        L.i("*************vod 使用ijk解码*************");
        // Clearing exoPlayerView first also stops changeLayout and checkAudio from treating
        // ExoPlayer as active.
        if (exoPlayerView != null) {
            exoPlayerView = null;
            releasePlayer();
            langSetView.removeTrackView();
            langSetView.removeSubtitlesView();
        }
        int type = SP.get("decode_type", 0);
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String PREF_KEY_USING_MEDIA_CODEC = getApplicationContext().getString(R.string.pref_key_using_media_codec);
        mSharedPrefs.edit().putBoolean(PREF_KEY_USING_MEDIA_CODEC, type == 1).apply();
        if (null == ijkVideoView || lastType != type) {
            if (null != ijkVideoView) {
                ijkVideoView.release(true);
                ijkVideoView = null;
            }
            ijkVideoView = new IjkVideoView(PlayerActivity.this);
            ijkVideoView.setAspectRatio(1);
            videoView.removeAllViews();
            videoView.addView(ijkVideoView);
            ijkVideoView.setMediaControllerView(mediaControllerView);
        }
        // The activity's loading view is hidden on the ijk path; exoPlayerVideo shows it, and
        // onPlayerStateChanged manages it only while ExoPlayer runs.
        if (loadingView.getVisibility() == View.VISIBLE)
            loadingView.setVisibility(View.GONE);
        lastType = type;
        ijkVideoView.setVideoPath(url, false);
        ijkVideoView.start();
        ijkVideoView.getmHeaders().toString();
        Intent intent = getIntent();
        boolean isContinue = intent.getBooleanExtra("current_continue",false);
        // Captured by the retry runnable, so every retry uses the intent type read when
        // ijkPlayerVideo ran.
        String type1 = intent.getStringExtra("current type to player");
        if (isContinue) {
            if (type1.equals("004")) {
                VodChannel vodChan = DBManager.getVodChannel(intent.getStringExtra("current url to player"));
                if (vodChan != null && vodChan.getProgress() != null) {
                    ijkVideoView.seekTo(vodChan.getProgress());
                }
            } else if (type1.equals("003") || type1.equals("002") || type1.equals("008") || type1.equals("005") || type1.equals("009") || type1.equals("010") || type1.equals("007")){
                VodChan vodChan = DBManager.getVodChan(intent.getStringExtra("current channel name"));
                if (vodChan != null && vodChan.getProgress() != null) {
                    ijkVideoView.seekTo(vodChan.getProgress());
                }
            } else if (type1.equals("011") || type1.equals("001")){
                C_movie vodChan = DBMgr.getVodChannel(intent.getLongExtra("current_id",-1L));
                if (vodChan != null && vodChan.getProgress() != null) {
                    ijkVideoView.seekTo(vodChan.getProgress());
                }
            }
        }
        // ijk errors trigger up to connectCount retries, spaced 3 s apart. Each retry opens the
        // stream again and seeks back to the saved progress; none runs once the screen has paused
        // (onResume opens the stream again). After the last retry, the error view is shown and
        // the counter resets.
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                L.e("ijk vod 播放异常 what: " + i + " ,extra: " +i1);
                connectNum++;
                // With connectCount 5, errors one to five in a row each schedule a retry and show
                // the count through play_error_hint; the sixth takes the else branch.
                if (connectNum <= connectCount) {
                    GToast.show(getString(R.string.play_error_hint, connectNum, connectCount));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ijkVideoView == null) return;
                            ijkVideoView.setVideoPath(url, false);
                            ijkVideoView.start();
                            if (type1.equals("004")) {
                                VodChannel vodChan = DBManager.getVodChannel(intent.getStringExtra("current url to player"));
                                if (vodChan != null && vodChan.getProgress() != null) {
                                    ijkVideoView.seekTo(vodChan.getProgress());
                                } else {
                                    return;
                                }
                            } else if (type1.equals("003") || type1.equals("002") || type1.equals("008") || type1.equals("005") || type1.equals("009") || type1.equals("010") || type1.equals("007")){
                                VodChan vodChan = DBManager.getVodChan(intent.getStringExtra("current channel name"));
                                if (vodChan != null && vodChan.getProgress() != null) {
                                    ijkVideoView.seekTo(vodChan.getProgress());
                                } else {
                                    return;
                                }
                            } else if (type1.equals("011") || type1.equals("001")){
                                C_movie vodChan = DBMgr.getVodChannel(intent.getLongExtra("current_id",-1L));
                                if (vodChan != null && vodChan.getProgress() != null) {
                                    ijkVideoView.seekTo(vodChan.getProgress());
                                } else {
                                    return;
                                }
                            }
                        }
                    }, 3000);
                    return true;
                } else {
                    loadingView.setVideoError();
                    ijkVideoView.hideLoading();
                    ijkVideoView.setMediaControllerView(null);
                    connectNum = 0;
                    return false;
                }
            }
        });
    }

    /**
     * Chooses the decoder from the text after the last '/' of url: ".../film.mkv?x=1" contains
     * ".mkv" and goes to ExoPlayer, while ".../film.mp4" goes to ijk. Nothing starts when url is
     * empty or the activity is not between onResume and onPause.
     */
    private void playN() {
        L.i("视频播放的url :" + url);
        if (TextUtils.isEmpty(url))
            return;
        connectNum = 0;
        if (isResume) {
            String videoName = url.substring(url.lastIndexOf("/") + 1);
            if (videoName.contains(".avi")||videoName.contains(".mkv")) {
                connectNum = 0;
                exoPlayerVideo();
            } else {
                ijkPlayerVideo();
            }
        }

    }

    /**
     * Without a network only the error view is shown, and url keeps its previous value.
     */
    private void playVod(String path, String type) {
        if (NetUtil.isNetworkAvailable()) {
            if (type.equals("004")) {
                LXtreamLoginEntry xtream = AccountUtil.getXtreamEntryLXtream();
                if (xtream != null) {
                    // For type 004 with an Xtream account present, the path is decrypted by
                    // AesUtils with Config.AES_KEY for both key arguments, and everything from the
                    // first "xx" to the end is replaced by the account's code, so "host/xxabc"
                    // becomes "host/" followed by the code. Without an account the path is used as
                    // given.
                    path = AesUtils.DecryptString(path, Config.AES_KEY, Config.AES_KEY).replaceAll("xx(.*)", xtream.getCode());
                }
            }
            url = path;
            playN();
        } else {
            setNetworkError();
        }
    }

    /**
     * Builds a new SimpleExoPlayer whose track selector prefers the given audio and text
     * languages, picks the DRM session manager from the intent, attaches the player to
     * exoPlayerView and hands it to the controller. The caller must release any previous player
     * first and prepare a source afterwards.
     */
    final void initializePlayer(String audio, String text) {
        Intent intent = getIntent();
        DataSource.Factory dataSourceFactory = buildDataSourceFactory(true);
        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider(this::getAdsLoader)
                        .setAdViewProvider(exoPlayerView);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

        trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(
                trackSelector.getParameters().buildUpon().setPreferredTextLanguage(text).setPreferredAudioLanguage(audio));
        lastSeenTrackGroupArray = null;
        eventLogger = new EventLogger(trackSelector);
        player =
                new SimpleExoPlayer.Builder(/* context= */ this, renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .build();
        player.addListener(new playerEventlistener());
        player.addAnalyticsListener(eventLogger);
        // DRM is configured only on API 18 or later when the drm_scheme extra is present; the
        // scheme name must map to a known UUID and a license URL extra must exist, or checkNotNull
        // throws. Otherwise sources get DRM_UNSUPPORTED.
        if (Util.SDK_INT >= 18 && intent.hasExtra(DRM_SCHEME_EXTRA)) {
            String drmScheme = Assertions.checkNotNull(intent.getStringExtra(DRM_SCHEME_EXTRA));
            String drmLicenseUrl = Assertions.checkNotNull(intent.getStringExtra(DRM_LICENSE_URL_EXTRA));
            UUID drmSchemeUuid = Assertions.checkNotNull(Util.getDrmUuid(drmScheme));
            DefaultHttpDataSourceFactory drmHttpDataSourceFactory = new DefaultHttpDataSourceFactory();
            HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmLicenseUrl,drmHttpDataSourceFactory);
            DrmSessionManager drmSessionManager =
                    new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmSchemeUuid,FrameworkMediaDrm.DEFAULT_PROVIDER).build(drmCallback);
            this.drmSessionManager = drmSessionManager;
        } else {
                this.drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // With a null old view, switchTargetView just attaches the player to exoPlayerView so
        // video renders there.
        if (exoPlayerView != null)
            PlayerView.switchTargetView(player, null, exoPlayerView);
        // duration comes from the intent in onResume and is multiplied by 60,000, so a value of 90
        // is passed as 5,400,000.
        mediaControllerView.setMediaPlayer(player,duration*60*1000);
    }

    /**
     * Listener added to each new ExoPlayer: it drives the loading view and switches to ijk when
     * ExoPlayer fails or reports tracks it cannot play; the other callbacks only log.
     */
    private class playerEventlistener implements Player.EventListener {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            L.e("播放监听 onLoadingChanged isLoading：" + isLoading);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            L.e("播放监听 onPlaybackParametersChanged playbackParameters.speed: " + playbackParameters.speed);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            L.e("播放监听 onPlayerError ExoPlaybackException type: " + error.type+" , "+error);
            String errorString = null;
            if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = error.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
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
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                    }
                }
            } else if(error.type == ExoPlaybackException.TYPE_SOURCE) {
                L.e("播放失败了");
            }
            // Whatever the error type, playback falls back to ijkplayer on the same url with a
            // fresh retry count; errorString only feeds the log below.
            connectNum = 0;
            ijkPlayerVideo();
            if (errorString != null) {
                L.i("current error :"+errorString);
            }
            if (error != null)
            L.i("onPlayerError" + error.getMessage());
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            L.e("播放监听 onPlayerStateChanged playWhenReady : " + playWhenReady + "playbackState: " + playbackState);
            // Buffering shows the loading view and READY hides it; IDLE and ENDED leave it as it
            // is.
            if (playbackState == ExoPlayer.STATE_BUFFERING) {
                //buffering
                loadingView.setLoading();
                if (loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setLoading();
                }
            } else if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
                if (loadingView.getVisibility() == View.VISIBLE)
                    loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            L.e("播放监听 onPositionDiscontinuity reason: " + reason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            L.e("播放监听 onRepeatModeChanged repeatMode: " + repeatMode);
        }

        @Override
        public void onSeekProcessed() {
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
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            L.e("播放监听：onTracksChanged trackGroups: " + trackGroups + " ,trackSelections: " + trackSelections);
            // The reference comparison runs the support tests once per new track group array;
            // initializePlayer clears lastSeenTrackGroupArray so a rebuilt player is checked
            // again.
            if (trackGroups != lastSeenTrackGroupArray) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    // Video or audio tracks that no renderer can play hand playback to ijk, just
                    // as an error would.
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        L.i("播放失败了,媒体包括视频轨道，但此设备无法播放");
                        connectNum = 0;
                        ijkPlayerVideo();
                    }
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        L.i("播放失败了,媒体包括音频轨道，但此设备无法播放");
                        connectNum = 0;
                        ijkPlayerVideo();
                    }
                }
                lastSeenTrackGroupArray = trackGroups;
            }
        }
    }

    /**
     * Returns the application's DataSource factory.
     *
     * @param useBandwidthMeter Not used.
     * @return The application's DataSource factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Each call asks MyApplication for a factory; onCreate keeps one in
        // mediaDataSourceFactory, and initializePlayer builds another for the player's own media
        // source factory.
        return ((MyApplication) getApplication())
                .buildDataSourceFactory();
    }

    /**
     * Ads loader provider for the media source factory: the IMA loader is built on first use and
     * reused, but pointed at the current player on each call because initializePlayer replaces the
     * player.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(this).build();
        }
        adsLoader.setPlayer(player);
        return adsLoader;
    }

    /**
     * Returns a {@link MediaSource} for the given {@link Uri}.
     *
     * @param uri                  The URI to play.
     * @param overrideExtension    If the URI does not have a recognized extension, this parameter can
     *                             be used to provide one. Else null.
     *
     * @return The new {@link MediaSource}.
     */
    @SuppressWarnings("unchecked")
    final MediaSource buildMediaSource(Uri uri , @Nullable String overrideExtension) {
        // The type comes from the URI's file extension, so ".m3u8" gives HLS, ".mpd" DASH and
        // ".ism" SS; a type outside the four cases throws IllegalStateException.
        int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            // DASH, SS and HLS sources use the drmSessionManager from the last initializePlayer
            // call.
            case C.TYPE_DASH:
                L.i("当前视频流类型： DASH");
                return new DashMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                L.i("当前视频流类型： SS");
                return new SsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                L.i("当前视频流类型： HLS");
                return new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                L.i("当前视频流类型： other");
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory()
                        .setTsExtractorFlags(8)
                        .setTsExtractorFlags(1)
                        .setMp3ExtractorFlags(1)
                        .setMp4ExtractorFlags(1)
                        .setFragmentedMp4ExtractorFlags(16);
                // Progressive sources, such as plain MP4 or MKV files, get no DRM session manager.
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            default:{
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        // Built before any playback, because buildMediaSource reads it.
        mediaDataSourceFactory = buildDataSourceFactory(true);

        // Replaces the process-wide cookie handler only when a different one is installed, so
        // later launches reuse the same manager.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        // The bar hides 10 s after creation unless a key or tap reschedules it.
        cancelAndDelayHide(10000);
        setListener();
        playName.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Log.d("onGlobalFocusChanged", "oldfocus: " + oldFocus +"newfocus"+newFocus);
            }
        });
    }

    @Override
    protected void onPause() {
        // Saves the controller's position for the current intent type, then releases whichever
        // player exists; clearing isResume makes playN refuse to start until onResume runs again.
        super.onPause();
        Log.d("onPause", "onPause");
        saveProgress(mediaControllerView.getCurProgress());
        EventBus.getDefault().unregister(this);
        if (null != ijkVideoView) {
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
    public void onBackPressed() {
        // Back closes one layer at a time: the controller, then the screen panel, then the
        // language panel, each settings panel reopening the controller; only when all are hidden
        // does the activity finish.
        if (mediaControllerView.getVisibility() == View.VISIBLE) {
            mediaControllerView.setVisibility(View.GONE);
        } else if (screenSetView.getVisibility() == View.VISIBLE) {
            screenSetView.setVisibility(View.GONE);
            setMediaVisibily();
        } else if (langSetView.getVisibility() == View.VISIBLE) {
            langSetView.setVisibility(View.GONE);
            setMediaVisibily();
        } else
            finish();
    }

    /**
     * Focuses controller item 0 each time it is shown; the numbering belongs to
     * MediaControllerView.
     */
    private void setMediaVisibily() {
        mediaControllerView.setVisibility(View.VISIBLE);
        mediaControllerView.getFocuse(0);
    }

    /**
     * Releases the player and its associated resources.
     */
    final void releasePlayer() {
        // Acts only when a player exists: its position is stored before release, and trackSelector
        // is nulled so checkAudio skips the ExoPlayer branch until a new player is built.
        if (player != null) {
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Called only with a non-null player. For a window that cannot seek the position is
     * C.TIME_UNSET; otherwise a negative position is clamped to 0.
     */
    private void updateResumePosition() {
        resumeWindow = player.getCurrentWindowIndex();
        resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    private void setListener () {
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap restarts the 6 s hide timer. A tap closes an open screen panel and
                // shows the controls, shows hidden controls, or toggles play and pause when they
                // are already visible.
                cancelAndDelayHide(6000);
                if (screenSetView.getVisibility() == View.VISIBLE) {
                    screenSetView.setVisibility(View.GONE);
                    setMediaVisibily();
                    headLayout.setVisibility(View.VISIBLE);
                } else {
                    if (mediaControllerView.getVisibility() == View.GONE) {
                        setMediaVisibily();
                        headLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        if (mediaControllerView.getVisibility() == View.VISIBLE) {
                            mediaControllerView.startOrPause();
                        }
                    }
                }
            }
        });
        mediaControllerView.setOnButtonClick(new MediaControllerView.OnButtonClick() {
            @Override
            public void onPlayClick() {
                mediaControllerView.startOrPause();
            }

            @Override
            public void onLangSetClick() {
                // Only acts when the panel is closed. setLangSettingVisibily shows the head bar,
                // but the next lines hide it again, so the language panel opens alone and
                // checkAudio then fills it.
                if (langSetView.getVisibility() == View.GONE) {
                    setLangSettingVisibily();
                    mediaControllerView.setVisibility(View.GONE);
                    headLayout.setVisibility(View.GONE);
                    checkAudio();
                }
            }

            @Override
            public void onSettingClick() {
                if (screenSetView.getVisibility() == View.GONE) {
                    setPlaySettingVisibily();
                    mediaControllerView.setVisibility(View.GONE);
                    headLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onForwardClick() {
                mediaControllerView.setRightD();
            }

            @Override
            public void onbackClick() {
                mediaControllerView.seekLeftD();
            }


        });
        // Panel positions go straight to changeLayout, which uses the same 0 to 3 numbering for
        // both players.
        screenSetView.setOnitemClick(new ScreenSetView.OnItemClick() {
            @Override
            public void OnClick(int position) {
                changeLayout(position);
            }
        });
        // The title is focusable for remote navigation, and its highlight background shows only
        // while it holds focus.
        playName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    playName.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(playName,null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Restarts playback from the intent on every resume, because onPause released the player;
        // the title and head bar are set only when a URL extra exists.
        super.onResume();
        isResume = true;
        Intent intent = getIntent();
        final String url = intent.getStringExtra("current url to player");
        final String type = intent.getStringExtra("current type to player");
        String channelName = intent.getStringExtra("current channel name");
        // Read before playVod, because initializePlayer passes duration to the controller.
        duration = intent.getLongExtra("current channel duration",0);
        L.i("current vod chan :" +channelName+url);
        if (!TextUtils.isEmpty(url)) {
            playName.setText(channelName);
            if (headLayout.getVisibility() == View.GONE)
                headLayout.setVisibility(View.VISIBLE);
            playVod(url,type);
        }
        mediaControllerView.setSeekProgress(new MediaControllerView.OnSeekProgress(){

            // A seek of a URL with a time field rewrites that field by the offset in seconds and
            // prepares a new source; any other URL seeks within its source. The URL is the one
            // playing (decrypted for type 004), not the intent's. player must be non-null here, so
            // this works only on the ExoPlayer path.
            @Override
            public void onSeek(int progress) {
                // The same value goes to player.seekTo, which takes milliseconds, while
                // checkProgress needs whole seconds: 3725400 becomes 3725.
                int progr = progress/1000;
                String seekUrl = checkProgress(progr,PlayerActivity.url);
                L.i("current seek :" +progress+"--"+seekUrl);
                if (seekUrl.equals(PlayerActivity.url)) {
                    player.seekTo(progress);
                    return;
                }
                if (videoSource != null) {
                    videoSource.releaseSource(null);
                    videoSource = null;
                }
                // A rewritten URL starts a fresh source, so its playback position comes from the
                // time field rather than from seekTo.
                videoSource = buildMediaSource(Uri.parse(seekUrl), null);
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
            }
        });
    }

    private void setNetworkError() {
        // Called by playVod when no network is available; no retry is scheduled.
        loadingView.setVideoNetError();
    }

    public void changeLayout(int mode) {
        // ijk takes precedence; the exo path nulls ijkVideoView and the ijk path nulls
        // exoPlayerView, so normally only one is set, and with neither nothing changes.
        if (null != ijkVideoView) {
            changeIjkSizeMode(ijkVideoView, mode);
        } else if (null != exoPlayerView) {
            changeExoSizeMode(exoPlayerView, mode);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        L.i("current key code: "+event.getKeyCode());
        // Each key press restarts the 6 s hide timer. Keys that return true here are consumed; all
        // others, including left and right, go to super for normal dispatch and focus movement.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelAndDelayHide(6000);
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (mediaControllerView.getVisibility() == View.GONE && screenSetView.getVisibility() == View.GONE && langSetView.getVisibility() == View.GONE) {
                    setMediaVisibily();
                    headLayout.setVisibility(View.VISIBLE);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // 左右键交给默认处理
            }else if(event.getKeyCode()==4){
                // Key code 4 is KEYCODE_BACK: a visible controller is hidden with the head bar and
                // the key consumed; otherwise the key goes on to onBackPressed.
                if(mediaControllerView.getVisibility()==View.VISIBLE){
                    mediaControllerView.setVisibility(View.GONE);
                    headLayout.setVisibility(View.GONE);
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                L.i("current playerActivtiy up"+mediaControllerView.hasFocus());
                // Up from the seek bar moves focus to the title, which is made focusable first;
                // down from the title returns focus to controller item 4.
                if (mediaControllerView.hasFocus() && mediaControllerView.getSb().isFocused()) {
                    playName.setFocusable(true);
                    playName.requestFocus();
                    return true;
                }
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                L.i("current playerActivtiy down"+playName.isFocused());
                if (playName.isFocused()) {
                    mediaControllerView.getFocuse(4);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (mediaControllerView.getVisibility() == View.GONE) {
                    setMediaVisibily();
                    headLayout.setVisibility(View.VISIBLE);
                }
                // Rewind seeks back and fast forward seeks ahead, the two swapped when
                // CountryUitl.isAr returns true; both first show hidden controls.
                if (!CountryUitl.isAr(this)) {
                    mediaControllerView.seekLeftD();
                } else {
                    mediaControllerView.setRightD();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                if (mediaControllerView.getVisibility() == View.GONE) {
                    setMediaVisibily();
                    headLayout.setVisibility(View.VISIBLE);
                }
                if (CountryUitl.isAr(this)) {
                    mediaControllerView.seekLeftD();
                } else {
                    mediaControllerView.setRightD();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                // Play/pause toggles playback, and the key is still passed on to super.
                mediaControllerView.startOrPause();
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onVisibilityChange(int visibility) {
        L.i("onVisibilityChange : "+visibility);
    }


    /**
     * Hides the bar for message 0, reaching the activity through a WeakReference and doing nothing
     * once that reference is cleared.
     */
    private class MYHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        MYHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerActivity activity = (PlayerActivity) activityRef.get();
            if (activity != null) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    activity.hideBar();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }


    /**
     * Set in onResume from the intent extra, default 0, and read by initializePlayer.
     */
    private long duration;
    /**
     * Writes progress into the stored record for the intent's type: 004 looks up a VodChannel by
     * the intent's URL extra, not the decrypted url; the 002/003/005/007/008/009/010 group a
     * VodChan by channel name; 011 and 001 a C_movie by id. Type xtream and unlisted types save
     * nothing, and a missing record is skipped.
     */
    public void saveProgress (int progress) {
        Intent intent =  getIntent();
        String type= intent.getStringExtra("current type to player");
        if (type.equals("xtream")) {

        }
        else if (type.equals("004")){
            VodChannel vodChannel = DBManager.getVodChannel(intent.getStringExtra("current url to player"));
            if (vodChannel != null) {
                vodChannel.setProgress(progress);
                DBManager.saveVodChannel(vodChannel);
                Log.d("onPause: ",vodChannel.toString());
            }
        }else if (type.equals("003")||type.equals("002")||type.equals("008")||type.equals("005")||type.equals("009")||type.equals("010")||type.equals("007")){
            VodChan vodChan = DBManager.getVodChan(intent.getStringExtra("current channel name"));
            if (vodChan != null) {
                vodChan.setProgress(progress);
                DBManager.saveVodChan(vodChan);
            }
        }else if (type.equals("011")||type.equals("001")){
            C_movie c_movie = DBMgr.getVodChannel(intent.getLongExtra("current_id",-1));
            if (c_movie != null) {
                c_movie.setProgress(progress);
                DBMgr.saveVodChannel(c_movie);
            }
        }
    }

    /**
     * Both the back icon and the title close the player; onPause then saves the progress.
     */
    @OnClick(R.id.back_icon_play)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_title_play)
    public void onTitleClick() {
        finish();
    }

    /**
     * Both panel openers also show the head bar; the callers in setListener hide it again right
     * after.
     */
    public void setPlaySettingVisibily() {
        screenSetView.setVisibile();
        headLayout.setVisibility(View.VISIBLE);
    }

    public void setLangSettingVisibily() {
        langSetView.setVisibile();
        headLayout.setVisibility(View.VISIBLE);
    }
}
