/*
 * Keeps the player's screen-size choice as an index in the "screen_size" preference. The index is
 * restored when the view is built and again on every show, and each new choice is saved before it
 * goes to the listener. CheckSetView supplies the layout and the check-and-choose flow that ends
 * in onChoose; this class adds only storage and auto-hide. Every key or touch passing through the
 * panel restarts one shared DelayTask, so the panel goes GONE 6000 ms after the last input, while
 * setHide cancels the task and hides at once.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.calrero.pro.R;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.SP;

/**
 * Screen-size picker of the players: index 0 fit, 1 fill, 2 fixed width, 3 fixed height, the
 * modes the players' changeLayout takes. A click saves the index under "screen_size", which the
 * players read when they set up a video view, and reports it. Like LangSetView it hides itself
 * 6 s after the last key or touch.
 */
public class ScreenSetView extends CheckSetView {

    /**
     * Set by setOnitemClick and may stay null; then a choice is only saved.
     */
    private OnItemClick onItemClick;
    /**
     * One task serves every hide request, so each cancelAndDelayRun replaces the pending hide
     * instead of adding another.
     */
    private DelayTask visibleTask = new DelayTask();

    public ScreenSetView(Context context) {
        this(context, null);
    }

    public ScreenSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The two arrays match by index: entry i of the first is the check for mode i and entry i
        // of the second is its row, so their order must follow the meanings 0 to 3.
        super(context, attrs, defStyleAttr, R.layout.screen_set_layout,
                new int[]{R.id.screen_fit, R.id.screen_fill, R.id.screen_fixed_width, R.id.screen_fixed_height},
                new int[]{R.id.fit_root_v, R.id.fill_root_v, R.id.fixed_width_root_v, R.id.fixed_height_root_v});
        // Falls back to 0 (fit) when nothing is saved yet.
        position = SP.get("screen_size", 0);
        setChecked(position);
    }

    @Override
    protected void onChoose(int index) {
        // Saved before the listener runs, so a listener that reads "screen_size" already sees the
        // new index.
        SP.put("screen_size", index);
        if (onItemClick != null) {
            onItemClick.OnClick(index);
        }
    }

    private void delayHide() {
        visibleTask.cancelAndDelayRun(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 6000L);
    }

    public void setHide() {
        // Cancelling first stops a timer that is still pending from firing after an explicit hide.
        visibleTask.cancel();
        setVisibility(GONE);
    }

    /**
     * Shows the panel with the focus on the chosen mode and starts the hide timer.
     */
    public void setVisibile() {
        setVisibility(VISIBLE);
        delayHide();
        // Reloaded from storage before getFocus, so the focus lands on the saved mode even if the
        // stored value changed while the panel was hidden.
        position = SP.get("screen_size", 0);
        getFocus();
    }

    public void setOnitemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch restarts the 6 s countdown and is still intercepted or passed on exactly as the
        // parent decides.
        delayHide();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key, including one that closes or moves within the panel, restarts the countdown
        // before normal dispatch.
        delayHide();
        return super.dispatchKeyEvent(event);
    }

    public interface OnItemClick {
        void OnClick(int position);
    }
}
