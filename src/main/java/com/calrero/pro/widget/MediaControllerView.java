package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

/**
 * The playback bar of the film and replay players: a seek bar with the position and duration, and
 * back, play/pause, forward, screen and audio buttons whose clicks go to OnButtonClick. It drives
 * an ExoPlayer given with setMediaPlayer(player, durationMs) or the IJK view that attaches itself.
 * With an OnSeekProgress set, a seek of the ExoPlayer is handed to it instead (the owner restarts
 * the stream at that point or seeks within it), and the position counts on from there.
 */
public class MediaControllerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /** One back or forward step, in ms. */
    private static final int SEEK_STEP = 10 * 1000;

    @BindView(R.id.mc_seek_bar)
    SeekBar seekBar;
    @BindView(R.id.mc_current_time)
    TextView currentTime;
    @BindView(R.id.mc_total_time)
    TextView totalTime;
    @BindView(R.id.mc_play)
    TextView playButton;
    @BindView(R.id.mc_back)
    TextView backButton;
    @BindView(R.id.mc_forward)
    TextView forwardButton;
    @BindView(R.id.mc_setting)
    TextView settingButton;
    @BindView(R.id.mc_lang)
    TextView langButton;

    private MediaController.MediaPlayerControl player;
    /** The duration given with the ExoPlayer, in ms; 0 takes the player's own. */
    private long duration;
    /** Where OnSeekProgress last restarted the stream, in ms; 0 after a seek within it. */
    private long offset;
    private boolean tracking;
    private OnButtonClick onButtonClick;
    private OnSeekProgress onSeekProgress;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 1000);
            }
        }
    };

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.media_controller_layout, this);
        ButterKnife.bind(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        langButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Drives an ExoPlayer. durationMs is the length of the programme when the stream doesn't tell
     * it (0 takes the player's duration).
     */
    public void setMediaPlayer(final SimpleExoPlayer exoPlayer, long durationMs) {
        duration = durationMs;
        offset = 0;
        player = new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                exoPlayer.setPlayWhenReady(true);
            }

            @Override
            public void pause() {
                exoPlayer.setPlayWhenReady(false);
            }

            @Override
            public int getDuration() {
                if (duration > 0) return (int) duration;
                long d = exoPlayer.getDuration();
                return d == C.TIME_UNSET ? 0 : (int) d;
            }

            @Override
            public int getCurrentPosition() {
                return (int) (offset + exoPlayer.getCurrentPosition());
            }

            @Override
            public void seekTo(int pos) {
                if (onSeekProgress != null) {
                    onSeekProgress.onSeek(pos);
                    // A restarted stream counts from 0, a seek within it from pos.
                    offset = pos - exoPlayer.getCurrentPosition();
                } else {
                    exoPlayer.seekTo(pos);
                }
            }

            @Override
            public boolean isPlaying() {
                return exoPlayer.getPlayWhenReady();
            }

            @Override
            public int getBufferPercentage() {
                return exoPlayer.getBufferedPercentage();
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
                return exoPlayer.getAudioSessionId();
            }
        };
        updateProgress();
    }

    /**
     * Drives another player, such as the IJK video view, which hands itself on here.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        duration = 0;
        offset = 0;
        updateProgress();
    }

    /**
     * The position shown, in ms.
     */
    public int getCurProgress() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public SeekBar getSb() {
        return seekBar;
    }

    /**
     * Focuses 0 play, 1 back, 2 forward, 3 screen, 4 the seek bar, 5 audio.
     */
    public void getFocuse(int which) {
        View[] views = {playButton, backButton, forwardButton, settingButton, seekBar, langButton};
        if (which >= 0 && which < views.length) {
            views[which].setFocusable(true);
            views[which].requestFocus();
        }
    }

    public void startOrPause() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayButton();
    }

    /** One step back. */
    public void seekLeftD() {
        seekBy(-SEEK_STEP);
    }

    /** One step forward. */
    public void setRightD() {
        seekBy(SEEK_STEP);
    }

    private void seekBy(int step) {
        if (player == null) return;
        long target = (long) player.getCurrentPosition() + step;
        int max = player.getDuration();
        if (max > 0 && target > max) target = max;
        if (target < 0) target = 0;
        player.seekTo((int) target);
        updateProgress();
    }

    private void updatePlayButton() {
        playButton.setText(player != null && player.isPlaying() ? R.string.pause : R.string.play);
    }

    private void updateProgress() {
        if (player == null || tracking) return;
        int max = player.getDuration();
        int position = player.getCurrentPosition();
        seekBar.setMax(Math.max(max, 0));
        seekBar.setProgress(position);
        currentTime.setText(formatTime(position));
        totalTime.setText(formatTime(max));
        updatePlayButton();
    }

    private static String formatTime(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    @Override
    public void onClick(View v) {
        if (onButtonClick == null) return;
        if (v == playButton) {
            onButtonClick.onPlayClick();
        } else if (v == backButton) {
            onButtonClick.onbackClick();
        } else if (v == forwardButton) {
            onButtonClick.onForwardClick();
        } else if (v == settingButton) {
            onButtonClick.onSettingClick();
        } else if (v == langButton) {
            onButtonClick.onLangSetClick();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        currentTime.setText(formatTime(progress));
        // A D-pad step on the bar seeks at once; a drag seeks when it ends.
        if (!tracking && player != null) {
            player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(progressTask);
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            post(progressTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public void setSeekProgress(OnSeekProgress onSeekProgress) {
        this.onSeekProgress = onSeekProgress;
    }

    public interface OnButtonClick {
        void onSettingClick();

        void onPlayClick();

        void onbackClick();

        void onForwardClick();

        void onLangSetClick();
    }

    public interface OnSeekProgress {
        /** The position chosen, in ms. */
        void onSeek(int progress);
    }
}
