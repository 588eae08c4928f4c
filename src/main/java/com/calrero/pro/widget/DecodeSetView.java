/*
 * Two-row CheckSetView whose constructor maps the stored decoder type to a row and whose clicks
 * write the choice back.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calrero.pro.R;
import com.calrero.pro.Utils.SP;

/**
 * The decoder choice of the settings screen, stored as SP "decode_type": 1 hardware (MediaCodec),
 * 2 software. The players read it before they build the IJK player; 0 (never chosen) is the live
 * players' hardware default and shows hardware checked. Position 0 is the hardware row, 1 the
 * software row.
 */
public class DecodeSetView extends CheckSetView {

    public DecodeSetView(Context context) {
        this(context, null);
    }

    public DecodeSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecodeSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.decode_set_layout,
                new int[]{R.id.decode_hard, R.id.decode_soft},
                new int[]{R.id.decode_hard_root, R.id.decode_soft_root});
        int type = SP.get("decode_type", 0);
        // Only a stored 2 selects the software row; 0, 1 or any other value shows hardware.
        position = type == 2 ? 1 : 0;
        setChecked(position);
    }

    @Override
    protected void onChoose(int index) {
        // Rows map back as index + 1: row 0 stores 1 and row 1 stores 2, so 0 is never written
        // here.
        SP.put("decode_type", index + 1);
    }
}
