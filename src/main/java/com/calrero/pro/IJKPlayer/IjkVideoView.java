/*
 * Holds at most one player at a time and exposes it through MediaPlayerControl. Two fields track
 * the state: currentState records what the player has reached, and targetState records what the
 * caller last asked for. Calls to start and seekTo made before preparation only store that intent;
 * the internal prepared listener applies it later. Both the surface callbacks and openVideo attach
 * the surface to the player, so the link is made by whichever of the two appears second. onMeasure
 * sizes the render view from the video dimensions read at preparation.
 */
package com.calrero.pro.IJKPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;

import com.calrero.pro.R;
import com.calrero.pro.Utils.L;
import com.calrero.pro.widget.MediaControllerView;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * The players' IJK video view: a FrameLayout holding the surface the IJK player renders to and a
 * loading spinner. setVideoPath opens the stream and starts preparing; start() before the end of
 * preparation plays as soon as it is prepared. Prepared and error events reach the listeners set
 * with setOnPreparedListener/setOnErrorListener, also when they are set after setVideoPath.
 * Hardware decoding (the default-preference pref_key_using_media_codec, which the players write
 * before building the view) renders to a SurfaceView, software decoding to a TextureView.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    /**
     * currentState becomes PREPARING only in openVideo, PREPARED in preparedListener, and IDLE in
     * release. ERROR comes from a failed open or a player error.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /** setAspectRatio modes: fit inside, fixed height, fill (stretch), fixed width. */
    private static final int AR_FIT = 0;
    /**
     * The value 2 has no name here. setAspectRatio(2), like any unknown value, falls through to
     * fit inside.
     */
    private static final int AR_FIXED_HEIGHT = 1;
    private static final int AR_FILL = 3;
    private static final int AR_FIXED_WIDTH = 4;

    private final View renderView;
    private final ProgressBar loadingView;
    private Surface surface;
    private SurfaceHolder surfaceHolder;

    private Uri uri;
    private final Map<String, String> mHeaders = new HashMap<>();
    private IMediaPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Holds a seek position in ms that waits for preparation. The value 0 means nothing is
     * pending, so a deferred seek to 0 is never replayed.
     */
    private int seekWhenPrepared;
    private int aspectRatio = AR_FIT;
    private int videoWidth;
    private int videoHeight;

    /**
     * Runs on the main looper, so the deferred error report reaches listeners on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private MediaControllerView mediaControllerView;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The preference is read once, in the constructor. Changing it affects only views built
        // afterwards.
        boolean usingMediaCodec = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(context.getString(R.string.pref_key_using_media_codec), false);
        renderView = usingMediaCodec ? createSurfaceView(context) : createTextureView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // The spinner is added after the render view, so it draws on top of the video and stays
        // centred.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private View createSurfaceView(Context context) {
        SurfaceView view = new SurfaceView(context);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The holder is kept so that a player opened later can attach to it in openVideo.
                surfaceHolder = holder;
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                // The display is detached so the player stops drawing into a surface that is being
                // destroyed.
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        return view;
    }

    private View createTextureView(Context context) {
        TextureView view = new TextureView(context);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // This Surface wraps the texture and is released again in
                // onSurfaceTextureDestroyed.
                surface = new Surface(texture);
                if (mediaPlayer != null) mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) mediaPlayer.setSurface(null);
                if (surface != null) surface.release();
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself once this
                // callback ends.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        return view;
    }

    /**
     * Opens path and starts preparing it. With noLoading the spinner stays hidden while it
     * prepares.
     */
    public void setVideoPath(String path, boolean noLoading) {
        uri = Uri.parse(path);
        // Clears any seek that was still pending from the previous stream.
        seekWhenPrepared = 0;
        loadingView.setVisibility(noLoading ? GONE : VISIBLE);
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (uri == null) return;
        // Passing false drops the old player but keeps targetState. That way a start() requested
        // before the new path plays as soon as the new stream is prepared.
        release(false);
        final IMediaPlayer player = new AndroidMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnInfoListener(infoListener);
        if (surfaceHolder != null) player.setDisplay(surfaceHolder);
        if (surface != null) player.setSurface(surface);
        try {
            player.setDataSource(getContext(), uri, mHeaders);
            player.prepareAsync();
            // The state moves to PREPARING only if setDataSource and prepareAsync both returned
            // without throwing.
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            L.e(e, "ijk can't open " + uri);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Reported from the message queue, so a listener set right after setVideoPath hears it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The report is skipped if another openVideo or a release has replaced the
                    // player before this runnable ran.
                    if (mediaPlayer == player) {
                        errorListener.onError(player, 1, 0);
                    }
                }
            });
        }
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            loadingView.setVisibility(GONE);
            // The caller's listener runs before the deferred seek and start, so it sees a prepared
            // player that has not yet started.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // isInPlaybackState is now true, so this seek goes straight to the player and clears
            // seekWhenPrepared.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
            if (mediaControllerView != null) {
                // The controller is re-attached so it can read the duration, which is only
                // available once the player is prepared.
                mediaControllerView.setMediaPlayer(IjkVideoView.this);
            }
            requestLayout();
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            L.e("ijk error what: " + what + ", extra: " + extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // If the caller's listener returns true, it takes over the error and the spinner is
            // left as it was. Otherwise the spinner is hidden.
            if (onErrorListener != null && onErrorListener.onError(mp, what, extra)) {
                return true;
            }
            loadingView.setVisibility(GONE);
            return true;
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // COMPLETED still counts as a playback state, so a later start() calls straight into
            // the player.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The spinner is shown when buffering starts. It is hidden when buffering ends or when
            // the first frame renders.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                loadingView.setVisibility(VISIBLE);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END
                    || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                loadingView.setVisibility(GONE);
            }
            return true;
        }
    };

    private boolean isInPlaybackState() {
        // True only for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED with a live player.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // This is set even when the player is not ready yet. preparedListener then sees PLAYING
        // and calls start().
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing a player that is prepared but not playing leaves currentState unchanged, while
        // targetState still becomes PAUSED.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Before preparation the position is only stored; preparedListener replays it.
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        // Returns 0 until the player is prepared. The long duration from the player is narrowed to
        // int milliseconds.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // Always 0, so a controller that draws buffering progress shows none.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer == null ? 0 : mediaPlayer.getAudioSessionId();
    }

    /**
     * Releases the player. clearTargetState also forgets a pending start.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            IMediaPlayer player = mediaPlayer;
            // The field is cleared before reset and release, so a pending error runnable for this
            // player sees it was replaced and stays quiet.
            mediaPlayer = null;
            player.reset();
            player.release();
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public ITrackInfo[] getTrackInfo() {
        return mediaPlayer == null ? new ITrackInfo[0] : mediaPlayer.getTrackInfo();
    }

    public void selectTrack(int index) {
        if (mediaPlayer != null) {
            mediaPlayer.selectTrack(index);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * The bar that drives this view; null detaches it.
     */
    public void setMediaControllerView(MediaControllerView mediaControllerView) {
        this.mediaControllerView = mediaControllerView;
        if (mediaControllerView != null) {
            mediaControllerView.setMediaPlayer(this);
        }
    }

    /**
     * The request headers the stream is opened with.
     */
    public Map<String, String> getmHeaders() {
        // This is the live map, not a copy. Headers must be put before setVideoPath, because
        // openVideo hands the map to setDataSource.
        return mHeaders;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Sizes the surface by the aspect mode once the video size is known; until then it fills the
     * view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Until preparation both video sizes are 0, so this early return keeps the fill-the-view
        // measure and avoids dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return;
        int w = width;
        int h = height;
        switch (aspectRatio) {
            case AR_FILL:
                break;
            case AR_FIXED_WIDTH:
                // The width is kept and the height follows the video. For example, a 1920-wide
                // view and a 640x480 video give h = 1920*480/640 = 1440. The long cast keeps the
                // product from overflowing int.
                h = (int) ((long) width * videoHeight / videoWidth);
                break;
            case AR_FIXED_HEIGHT:
                w = (int) ((long) height * videoWidth / videoHeight);
                break;
            case AR_FIT:
            default:
                // Compares videoWidth/videoHeight with width/height by cross-multiplying. For
                // example, a 1000x1000 view with a 1920x1080 video gives 1,920,000 > 1,080,000, so
                // the video is wider and h = 1000*1080/1920 = 562.
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    h = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    w = (int) ((long) height * videoWidth / videoHeight);
                }
                break;
        }
        // Only the render view gets the new size. The layout keeps its own size and centres the
        // surface by its Gravity.CENTER.
        renderView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
