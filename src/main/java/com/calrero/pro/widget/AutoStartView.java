/*
 * Compound view for a single on/off setting. It inflates its layout, shows the stored SP state as
 * a box image, toggles the stored value on click, and highlights its row while the box has focus.
 * As a Container it only supports taking focus; the other hooks do nothing.
 */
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

/**
 * The auto-start switch of the settings screen: one box, stored as SP "auto_start" 1 (on) or 0
 * (off), which BootReceiver reads when the box starts.
 */
public class AutoStartView extends FrameLayout implements Container, View.OnClickListener, View.OnFocusChangeListener {

    private ImageButton box;
    private View root;

    public AutoStartView(Context context) {
        this(context, null);
    }

    public AutoStartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.auto_start_layout, this);
        box = findViewById(R.id.auto_start_box);
        root = findViewById(R.id.auto_start_root);
        box.setOnClickListener(this);
        box.setOnFocusChangeListener(this);
        // Any stored value other than 1, including the default 0, shows as off.
        setChecked(SP.get("auto_start", 0) == 1);
    }

    private void setChecked(boolean on) {
        box.setImageResource(on ? R.drawable.cb_bg_f : R.drawable.cb_bg_n);
    }

    public ImageButton getBox() {
        return box;
    }

    @Override
    public void onClick(View v) {
        // The new state comes from storage rather than from the image, so a click flips the saved
        // value, not the shown one.
        boolean on = SP.get("auto_start", 0) != 1;
        SP.put("auto_start", on ? 1 : 0);
        setChecked(on);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            root.setBackgroundResource(R.drawable.item_chan_shape);
        } else {
            ViewCompat.setBackground(root, null);
        }
    }

    @Override
    public void getFocus() {
        // Made focusable first, because requestFocus fails on a view that cannot take focus.
        box.setFocusable(true);
        box.requestFocus();
    }

    @Override
    public void resumeFocus() {
        getFocus();
    }

    @Override
    public int getSelection() {
        // There is only one item, so the selection is always 0.
        return 0;
    }

    @Override
    public void hideIndicator() {

    }

    @Override
    public void updateView() {

    }
}
