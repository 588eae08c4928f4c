package com.calrero.pro;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.calrero.pro.widget.AudioSelectView;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Audio track picker; the TrackGroup captured at creation supplies the language used to rebuild
 * the player.
 */
class LiveChannelActivity$16 implements AudioSelectView.OnItemClickListener {
    final LiveChannelActivity this$0;
    final TrackGroup val$group;

    LiveChannelActivity$16(LiveChannelActivity this$0, TrackGroup trackGroup) {
        this.this$0 = this$0;
        this.val$group = trackGroup;
    }

    public void onItemClick(View view, ImageButton imageButton) {
        // The clicked view's tag must hold an Integer track index, or the cast throws.
        int which = ((Integer) view.getTag()).intValue();
        // Picking the track already in use changes nothing.
        if (which != this.this$0.AudioStream) {
            // Every button is reset to the unchecked image, then only the clicked one is marked.
            for (ImageButton ib : this.this$0.audio_imageButtons) {
                ib.setImageResource(R.drawable.cb_bg_n);
            }
            if (which != this.this$0.AudioStream) {
                // The player is rebuilt 500 ms later, while AudioStream and curExoAudio below are
                // updated at once, so the UI reflects the choice before playback restarts.
                this.this$0.videoView.postDelayed(new Runnable() {
                    public void run() {
                        LiveChannelActivity$16.this.this$0.releasePlayer();
                        // Only the group's first format supplies the language; the current
                        // subtitle choice is kept.
                        LiveChannelActivity$16.this.this$0.initializePlayer(LiveChannelActivity$16.this.val$group.getFormat(0).language, LiveChannelActivity$16.this.this$0.curExoSubtitles);
                        // The old media source is released before a new one is built from the same
                        // url.
                        if (LiveChannelActivity$16.this.this$0.videoSource != null) {
                            LiveChannelActivity$16.this.this$0.videoSource.releaseSource(null);
                            LiveChannelActivity$16.this.this$0.videoSource = null;
                        }
                        LiveChannelActivity$16.this.this$0.videoSource = LiveChannelActivity$16.this.this$0.buildMediaSource(Uri.parse(LiveChannelActivity$16.this.this$0.url), null);
                        LiveChannelActivity$16.this.this$0.player.prepare(LiveChannelActivity$16.this.this$0.videoSource);
                        LiveChannelActivity$16.this.this$0.player.setPlayWhenReady(true);
                    }
                }, 500);
                this.this$0.curExoAudio = this.val$group.getFormat(0).language;
                imageButton.setImageResource(R.drawable.cb_bg_f);
                this.this$0.AudioStream = which;
            }
        }
    }
}
