/*
 * Abstract base that builds its check boxes and highlight rows from parallel id arrays given by
 * the subclass, then handles clicks and focus for all of them. Subclasses set position and call
 * setChecked in their constructors to show the stored choice, and they store new choices in
 * onChoose.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A settings panel of check boxes, one to a row, laid out as ModeSetView's: the checked box shows
 * cb_bg_f, the focused box's row is highlighted, and focus moves position but not the check. A
 * click checks the box and hands its index to onChoose.
 */
abstract class CheckSetView extends FrameLayout implements Container, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Parallel lists: box i belongs to row i, so both lists use the same index.
     */
    private final List<ImageButton> boxes = new ArrayList<>();
    private final List<View> rows = new ArrayList<>();
    /**
     * The index of the box last checked or focused; -1 for none.
     */
    protected int position;

    CheckSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int layoutId, int[] boxIds, int[] rowIds) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        // rowIds must be at least as long as boxIds, or the indexing throws.
        for (int i = 0; i < boxIds.length; i++) {
            ImageButton box = findViewById(boxIds[i]);
            box.setOnClickListener(this);
            box.setOnFocusChangeListener(this);
            boxes.add(box);
            rows.add(findViewById(rowIds[i]));
        }
    }

    /**
     * Called when the box at index is clicked, after it is checked.
     */
    protected abstract void onChoose(int index);

    /**
     * Clears every box except the one at checked; -1 or an out-of-range index leaves none checked.
     */
    protected void setChecked(int checked) {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setImageResource(i == checked ? R.drawable.cb_bg_f : R.drawable.cb_bg_n);
        }
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for a view that is not one of the boxes, and that -1 then reaches
        // setChecked and onChoose.
        position = boxes.indexOf(v);
        setChecked(position);
        onChoose(position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus also updates position, so getFocus later returns to the last focused box even if
        // it was never clicked.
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
        // Falls back to the first box when position is -1 or past the end of the list.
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
}
