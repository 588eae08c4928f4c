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
 * The decoder choice of the settings screen, stored as SP "decode_type": 1 hardware (MediaCodec),
 * 2 software. The players read it before they build the IJK player; 0 (never chosen) shows no
 * box checked.
 */
public class DecodeSetView extends FrameLayout implements Container, View.OnClickListener, View.OnFocusChangeListener {

    private final List<ImageButton> boxes = new ArrayList<>();
    private final List<View> rows = new ArrayList<>();
    /**
     * 0 the hardware row, 1 the software row, -1 until one is chosen or focused.
     */
    private int position;

    public DecodeSetView(Context context) {
        this(context, null);
    }

    public DecodeSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecodeSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.decode_set_layout, this);
        int[] boxIds = {R.id.decode_hard, R.id.decode_soft};
        int[] rowIds = {R.id.decode_hard_root, R.id.decode_soft_root};
        for (int i = 0; i < boxIds.length; i++) {
            ImageButton box = findViewById(boxIds[i]);
            box.setOnClickListener(this);
            box.setOnFocusChangeListener(this);
            boxes.add(box);
            rows.add(findViewById(rowIds[i]));
        }
        int type = SP.get("decode_type", 0);
        position = type == 1 || type == 2 ? type - 1 : -1;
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
        SP.put("decode_type", position + 1);
        setChecked(position);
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
        ImageButton box = boxes.get(position >= 0 ? position : 0);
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
}
