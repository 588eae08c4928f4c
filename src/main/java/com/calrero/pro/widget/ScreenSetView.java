package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-size picker of the players: index 0 fit, 1 fill, 2 fixed width, 3 fixed height, the
 * modes the players' changeLayout takes. A click saves the index under "screen_size", which the
 * players read when they set up a video view, and reports it. Like LangSetView it hides itself
 * 6 s after the last key or touch.
 */
public class ScreenSetView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.screen_fit)
    ImageButton screenFit;
    @BindView(R.id.screen_fill)
    ImageButton screenFill;
    @BindView(R.id.screen_fixed_width)
    ImageButton screenFixedWidth;
    @BindView(R.id.screen_fixed_height)
    ImageButton screenFixedHeight;

    @BindView(R.id.fit_root_v)
    RelativeLayout fitRoot;
    @BindView(R.id.fill_root_v)
    RelativeLayout fillRoot;
    @BindView(R.id.fixed_width_root_v)
    RelativeLayout fixedWidthRoot;
    @BindView(R.id.fixed_height_root_v)
    RelativeLayout fixedHeightRoot;

    /**
     * boxes and rows share the index order of the modes.
     */
    private List<ImageButton> boxes = new ArrayList<>();
    private List<RelativeLayout> rows = new ArrayList<>();
    private int position;
    private OnItemClick onItemClick;
    private DelayTask visibleTask = new DelayTask();

    public ScreenSetView(Context context) {
        this(context, null);
    }

    public ScreenSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.screen_set_layout, this);
        ButterKnife.bind(this);
        boxes.add(screenFit);
        boxes.add(screenFill);
        boxes.add(screenFixedWidth);
        boxes.add(screenFixedHeight);
        rows.add(fitRoot);
        rows.add(fillRoot);
        rows.add(fixedWidthRoot);
        rows.add(fixedHeightRoot);
        for (ImageButton box : boxes) {
            box.setOnClickListener(this);
            box.setOnFocusChangeListener(this);
        }
        position = SP.get("screen_size", 0);
        setChecked();
    }

    private void setChecked() {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setImageResource(i == position ? R.drawable.cb_bg_f : R.drawable.cb_bg_n);
        }
    }

    @Override
    public void onClick(View v) {
        int index = boxes.indexOf(v);
        if (index < 0) return;
        position = index;
        setChecked();
        SP.put("screen_size", position);
        if (onItemClick != null) {
            onItemClick.OnClick(position);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int index = boxes.indexOf(v);
        if (index < 0) return;
        if (hasFocus) {
            rows.get(index).setBackgroundResource(R.drawable.item_chan_shape);
        } else {
            ViewCompat.setBackground(rows.get(index), null);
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
        visibleTask.cancel();
        setVisibility(GONE);
    }

    /**
     * Shows the panel with the focus on the chosen mode and starts the hide timer.
     */
    public void setVisibile() {
        setVisibility(VISIBLE);
        delayHide();
        ImageButton box = boxes.get(position >= 0 && position < boxes.size() ? position : 0);
        box.setFocusable(true);
        box.requestFocus();
    }

    public void setOnitemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        delayHide();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        delayHide();
        return super.dispatchKeyEvent(event);
    }

    public interface OnItemClick {
        void OnClick(int position);
    }
}
