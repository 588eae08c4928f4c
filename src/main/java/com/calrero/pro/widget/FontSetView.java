package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calrero.pro.R;
import com.calrero.pro.Utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * The font size choice of the settings screen: 0 small, 1 normal (the default), 2 large, stored
 * as SP "font_size". A click stores the choice and tells the OnItemClick listener, which has the
 * screens apply it.
 */
public class FontSetView extends FrameLayout implements Container, View.OnClickListener, View.OnFocusChangeListener {

    private final List<ImageButton> boxes = new ArrayList<>();
    private final List<View> rows = new ArrayList<>();
    private int position;
    private OnItemClick onClick;

    public FontSetView(Context context) {
        this(context, null);
    }

    public FontSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.font_set_layout, this);
        int[] boxIds = {R.id.font_small, R.id.font_normal, R.id.font_large};
        int[] rowIds = {R.id.font_small_root, R.id.font_normal_root, R.id.font_large_root};
        for (int i = 0; i < boxIds.length; i++) {
            ImageButton box = findViewById(boxIds[i]);
            box.setOnClickListener(this);
            box.setOnFocusChangeListener(this);
            boxes.add(box);
            rows.add(findViewById(rowIds[i]));
        }
        position = SP.get("font_size", 1);
        setChecked(position);
    }

    private void setChecked(int checked) {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setImageResource(i == checked ? R.drawable.cb_bg_f : R.drawable.cb_bg_n);
        }
    }

    @Override
    public void onClick(View v) {
        position = boxes.indexOf(v);
        SP.put("font_size", position);
        setChecked(position);
        if (onClick != null) {
            onClick.OnClick(position);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        position = boxes.indexOf(v);
        for (int i = 0; i < rows.size(); i++) {
            if (i == position && hasFocus) {
                rows.get(i).setBackgroundResource(R.drawable.item_chan_shape);
            } else {
                ViewCompat.setBackground(rows.get(i), null);
            }
        }
    }

    @Override
    public void getFocus() {
        ImageButton box = boxes.get(position >= 0 && position < boxes.size() ? position : 0);
        box.setFocusable(true);
        box.requestFocus();
    }

    @Override
    public void resumeFocus() {

    }

    @Override
    public int getSelection() {
        return position;
    }

    @Override
    public void hideIndicator() {

    }

    @Override
    public void updateView() {

    }

    public void setOnitemClick(OnItemClick onitemClick) {
        onClick = onitemClick;
    }

    public interface OnItemClick {
        void OnClick(int p);
    }
}
