/*
 * One selectable row with a title and a checkbox image. It inflates audio_select_layout into
 * itself, binds the row, title and checkbox through ButterKnife, and forwards clicks on either the
 * row or the checkbox to one OnItemClickListener, passing both views. Focus on the row paints the
 * item_chan_shape background, which is removed on blur. The caller sets curAudio and then a tag,
 * and setAudioTag compares the two to mark the row as checked.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;

public class AudioSelectView extends FrameLayout
        implements View.OnFocusChangeListener, View.OnClickListener {
    @BindView(R.id.audio_root_v)
    RelativeLayout audio_root_v;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_box)
    ImageButton select_box;

    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to 1 and is only compared in setAudioTag.
     */
    private int curAudio = 1;

    public AudioSelectView(Context context) {
        this(context, null);
    }

    public AudioSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.audio_select_layout, this);

        // Must follow inflate, because binding looks up the three ids in the inflated layout and
        // fails if any is missing.
        ButterKnife.bind(this);

        audio_root_v.setOnFocusChangeListener(this);
        audio_root_v.setOnClickListener(this);
        select_box.setOnClickListener(this);
    }

    public int getCurAudio() {
        return curAudio;
    }

    public ImageButton getSelect_box() {
        return select_box;
    }

    @Override
    public void onClick(View v) {
        // Both branches send the same pair of views, so a listener cannot tell whether the row or
        // the checkbox was clicked.
        switch (v.getId()) {
            case R.id.audio_root_v:
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(audio_root_v, select_box);
                break;

            case R.id.select_box:
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(audio_root_v, select_box);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            audio_root_v.setBackgroundResource(R.drawable.item_chan_shape);
        else
            ViewCompat.setBackground(audio_root_v, null);
    }

    /**
     * Only ever sets the checked image and uses curAudio as it stands, so setCurAudio has to run
     * first. With curAudio 2, tag 2 shows cb_bg_f and tag 3 changes nothing.
     */
    public void setAudioTag(int tag) {
        audio_root_v.setTag(tag);
        if ((audio_root_v.getTag() != null) && (curAudio == (int) audio_root_v.getTag()))
            select_box.setImageResource(R.drawable.cb_bg_f);
    }

    public void setCurAudio(int curAudio) {
        this.curAudio = curAudio;
    }

    /**
     * Makes the row focusable first, since requestFocus has no effect on a view that cannot take
     * focus.
     */
    public void setFocus() {
        audio_root_v.setFocusable(true);
        audio_root_v.requestFocus();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTitle(String title) {
        // Skips the update when the field is null, for example after the binding has been cleared.
        if (this.title != null)
            this.title.setText(title);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ImageButton selectBox);
    }
}
