package com.calrero.pro;

import android.net.Uri;

/**
 * Restarts the player with the selected audio language: the old player and source are released
 * first, so the new source is never prepared on a released player.
 */
class QHDPremimLiveActivity$21$1 implements Runnable {
    final QHDPremimLiveActivity$21 this$1;

    QHDPremimLiveActivity$21$1(QHDPremimLiveActivity$21 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        this.this$1.this$0.releasePlayer();
        // Only the first format of the track group supplies the language.
        this.this$1.this$0.initializePlayer(this.this$1.val$group.getFormat(0).language, this.this$1.this$0.curExoSubtitles);
        if (this.this$1.this$0.videoSource != null) {
            // The old source is released and cleared before a new one is built from the current
            // url.
            this.this$1.this$0.videoSource.releaseSource(null);
            this.this$1.this$0.videoSource = null;
        }
        this.this$1.this$0.videoSource = this.this$1.this$0.buildMediaSource(Uri.parse(this.this$1.this$0.url), null);
        this.this$1.this$0.player.prepare(this.this$1.this$0.videoSource);
        this.this$1.this$0.player.setPlayWhenReady(true);
    }
}
