package com.calrero.pro;

import android.view.View;
import android.widget.ImageButton;

import com.calrero.pro.widget.AudioSelectView;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Iterator;

/**
 * Audio track picker. A tap on the already active stream does nothing.
 */
class QHDPremimLiveActivity$21 implements AudioSelectView.OnItemClickListener {
    final QHDPremimLiveActivity this$0;
    final TrackGroup val$group;

    QHDPremimLiveActivity$21(QHDPremimLiveActivity this$0, TrackGroup trackGroup) {
        this.this$0 = this$0;
        this.val$group = trackGroup;
    }

    public void onItemClick(View view, ImageButton imageButton) {
        // The view's tag must hold an Integer index, or the cast fails.
        int index = ((Integer) view.getTag()).intValue();
        if (index != this.this$0.AudioStream) {
            Iterator it = this.this$0.audio_imageButtons.iterator();
            while (it.hasNext()) {
                ((ImageButton) it.next()).setImageResource(R.drawable.cb_bg_n);
            }
            if (index != this.this$0.AudioStream) {
                // The player restart is delayed 500 ms on the video view. The active index is
                // updated straight away, so a second tap on the same entry within that time is
                // ignored.
                this.this$0.videoView.postDelayed(new QHDPremimLiveActivity$21$1(this), 500);
                this.this$0.curExoAudio = this.val$group.getFormat(0).language;
                imageButton.setImageResource(R.drawable.cb_bg_f);
                this.this$0.AudioStream = index;
            }
        }
    }
}
