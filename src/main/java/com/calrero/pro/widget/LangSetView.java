/*
 * Hosts audio-track and subtitle option rows in two LinearLayouts and hides itself after a period
 * of inactivity. setVisibile shows the panel, schedules a GONE through a DelayTask with a 6000 ms
 * delay and focuses the first available option. Each D-pad, center or back key and each
 * intercepted touch schedules that hide again, while the events still reach the children
 * unchanged. Callers fill and clear the two containers through the add, remove and count methods.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.DelayTask;

public class LangSetView extends FrameLayout {
    @BindView(R.id.audio_selection_view)
    LinearLayout trackSelectionView;
    @BindView(R.id.subtitles_selection_view)
    LinearLayout subtitlesSelectionView;

    /**
     * One DelayTask instance is reused for every scheduling of the hide, so every call goes
     * through the same object.
     */
    private DelayTask visibleTask = new DelayTask();

    public LangSetView(Context context) {
        this(context, null);
    }

    public LangSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LangSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Passes visibleTask a runnable that sets this view to GONE, with a 6000 ms delay. It is
     * called on show, on each handled key and on each intercepted touch.
     */
    private void delayHide() {
        visibleTask.cancelAndDelayRun(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        },6000L);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lang_layout_layout, this);
        ButterKnife.bind(this);
    }
    /**
     * Returns true only for the four D-pad directions, center and back; any other key leaves the
     * hide schedule alone.
     */
    private boolean isHandleKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Checks the key code only, so both the down and up events of one press reach delayHide.
     */
    private void onKeyEvent(KeyEvent event) {
        if (isHandleKeyCode(event.getKeyCode())) {
            delayHide();
        }
    }

    /**
     * Prefers the audio container and falls back to subtitles only when audio has no children. If
     * both are empty, nothing gets focus. The first child of the chosen container is cast to
     * AudioSelectView, so every option row added there must be of that type.
     */
    public void getFocus() {
        LinearLayout view = null;
        if (getTrackViewCount() > 0) {
            view = trackSelectionView;
        } else {
            if (getSubtitlesSelectionViewCount() <= 0) return;
            view = subtitlesSelectionView;
        }
        AudioSelectView view1 = (AudioSelectView) view.getChildAt(0);
        view1.setFocus();
    }

    public void addTrackView(View child) {
        trackSelectionView.addView(child);
    }

    public void removeTrackView() {
        trackSelectionView.removeAllViews();
    }

    public int getTrackViewCount() {
        return trackSelectionView.getChildCount();
    }

    public void addSubtitlesView(View child) {
        subtitlesSelectionView.addView(child);
    }

    public void removeSubtitlesView() {
        subtitlesSelectionView.removeAllViews();
    }

    public int getSubtitlesSelectionViewCount() {
        return subtitlesSelectionView.getChildCount();
    }

    public void setHide() {
        setVisibility(GONE);
    }

    /**
     * The panel is made visible before focus is requested, and the hide timer starts at the same
     * moment.
     */
    public void setVisibile() {
        setVisibility(VISIBLE);
        delayHide();
        getFocus();
    }

    /**
     * Only restarts the hide timer; interception is left to the default behavior, so touches still
     * reach the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        delayHide();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Restarts the hide timer as a side effect, then passes the event on unchanged, so key
        // handling by the children is not affected.
        onKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }


}
