/*
 * onCreate either plays the downloaded animation and waits for it to end or fail, or skips
 * straight on; every path ends in goOn, which picks the next screen and finishes this one.
 */
package com.calrero.pro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;

import java.io.File;

/**
 * The launcher. It plays the splash animation that LXtreamActivity downloads to AppUtil.getADPath()
 * when that file exists, then goes to RequestNewChannelActivity with a saved login, else to the
 * choice of login method.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        File anim = new File(AppUtil.getADPath(this));
        // Without the file no video is played and navigation happens at once.
        if (!anim.exists()) {
            goOn();
            return;
        }
        VideoView videoView = (VideoView) findViewById(R.id.splash_video);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                goOn();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and navigation still happens.
                goOn();
                return true;
            }
        });
        videoView.setVideoPath(anim.getPath());
        videoView.start();
    }

    private void goOn() {
        // Stops a second start of the next screen if goOn is called again after finish.
        if (isFinishing()) {
            return;
        }
        // An empty saved server type means no login was saved, which sends the user to
        // LoginTypeLXtreamActivity.
        if (TextUtils.isEmpty(SP.get("login server type select", ""))) {
            startActivity(new Intent(this, LoginTypeLXtreamActivity.class));
        } else {
            startActivity(new Intent(this, RequestNewChannelActivity.class));
        }
        finish();
    }

    /**
     * The day stamp the screens store with the data they fetched and compare with equals, e.g.
     * "2024-01-31" (device locale).
     */
    public static String getTime() {
        // Delegates so both classes produce the same day stamp.
        return RequestNewChannelActivity.getTime();
    }
}
