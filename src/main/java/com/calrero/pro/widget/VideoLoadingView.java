/*
 * Overlay for a video that shows a download-speed text and a state image. setSpeed turns a
 * bytes-per-second count into a B/s, KB/s or MB/s label through formatSpeed. setLoading hides the
 * state image, while setVideoError and setVideoNetError make the whole view visible with an error
 * image.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;

import java.util.Locale;

public  class VideoLoadingView extends FrameLayout {

    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.video_state)
    ImageView videoState;


    public VideoLoadingView(Context context) {
        this(context,null);
    }

    public VideoLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.video_loading_layout,this);
        ButterKnife.bind(this);
    }


    public void hideSpeed(){
        tvSpeed.setVisibility(View.GONE);
    }

    public void setLoading(){
        // Hides only the state image; this view's own visibility and the speed text are unchanged.
        if (videoState.getVisibility() == View.VISIBLE){
            videoState.setVisibility(GONE);
        }
    }

    /**
     * Shows the loading speed for the bytes received in one second.
     * @param speed bytes received per second
     */
    public void setSpeed(long speed){
        // Passing 1000 ms makes the computed rate equal to speed itself.
        tvSpeed.setText( formatSpeed(speed,1000));
        tvSpeed.setVisibility(View.VISIBLE);
    }
    public void setVideoError(){
        setVisibility(View.VISIBLE);
        // Both branches set the image, but only a GONE image is made visible, so an INVISIBLE one
        // stays hidden.
        if (videoState.getVisibility() == View.GONE){
            videoState.setImageResource(R.drawable.video_error_bg);
            videoState.setVisibility(View.VISIBLE);
        }else {
            videoState.setImageResource(R.drawable.video_error_bg);
        }

    }

    public void setVideoNetError(){
        setVisibility(View.VISIBLE);
        if (videoState.getVisibility() == View.GONE){
            videoState.setImageResource(R.drawable.network_error_bg);
            videoState.setVisibility(View.VISIBLE);
        }else {
            videoState.setImageResource(R.drawable.network_error_bg);
        }
    }

    private static String formatSpeed(long bytes, long timeInMillis) {
        // Both a non-positive time and a non-positive byte count give "0 B/s".
        if (timeInMillis <= 0) {
            return "0 B/s";
        }
        if(bytes<=0){
            return "0 B/s";
        }
        // Rate in bytes per second, scaled in decimal steps of 1000: 1,500,000 gives "1.50 MB/s",
        // 2,500 gives "2.5 KB/s" and 999 gives "999 B/s".
        float rateFloat = (bytes * 1000.f / timeInMillis);
        if (rateFloat >= 1000 * 1000) {
            float rateMB = rateFloat / 1000 / 1000;
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            return String.format(Locale.US, "%.2f MB/s", rateMB);
        } else if (rateFloat >= 1000) {
            float rateKB = rateFloat / 1000;
            return String.format(Locale.US, "%.1f KB/s", rateKB);
        } else {
            // The cast drops any fraction of a byte.
            long rate = (long) (rateFloat);
            return String.format(Locale.US, "%d B/s", rate);
        }
    }
}
