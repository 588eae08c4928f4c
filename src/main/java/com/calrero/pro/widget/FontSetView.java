/*
 * Three-row CheckSetView whose row index is itself the stored font size, with an optional listener
 * that is told after each save.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calrero.pro.R;
import com.calrero.pro.Utils.SP;

/**
 * The font size choice of the settings screen: 0 small, 1 normal (the default), 2 large, stored
 * as SP "font_size". A click stores the choice and tells the OnItemClick listener, which has the
 * screens apply it.
 */
public class FontSetView extends CheckSetView {

    private OnItemClick onClick;

    public FontSetView(Context context) {
        this(context, null);
    }

    public FontSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.font_set_layout,
                new int[]{R.id.font_small, R.id.font_normal, R.id.font_large},
                new int[]{R.id.font_small_root, R.id.font_normal_root, R.id.font_large_root});
        // The stored value is used as the index unchanged; a value outside 0 to 2 checks no row,
        // and getFocus then starts at row 0.
        position = SP.get("font_size", 1);
        setChecked(position);
    }

    @Override
    protected void onChoose(int index) {
        // Saved before the listener runs, so a listener that reads SP sees the new size.
        SP.put("font_size", index);
        if (onClick != null) {
            onClick.OnClick(index);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnitemClick(OnItemClick onitemClick) {
        onClick = onitemClick;
    }

    public interface OnItemClick {
        void OnClick(int p);
    }
}
