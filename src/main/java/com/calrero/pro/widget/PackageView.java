/*
 * Builds its ListView in code and gives it a CommonAdapter over whichever list was set last. Each
 * row shows its name through StringUtils.getTitleDate and gets a background that depends on
 * mFocusPos and on whether the list has focus. mFocusPos is the one piece of shared state:
 * selection, click and setPosition write it, and each change redraws the rows with
 * notifyDataSetChanged so the highlight follows. The getters return the list set last, and null
 * for the other kind.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.Package;
import com.calrero.pro.R;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The package or category column of LiveChannelView: a list of names, whichever of setPackage and
 * setCatData came last. Moving the selection reports onItemChange, OK or a tap onItemClick, a long
 * press onItemLongClick. Position -1 means no row is chosen (the search box has the focus).
 */
public class PackageView extends FrameLayout {
    /**
     * Created in initView rather than inflated, so the adapter and listeners are set on it
     * directly.
     */
    ListView listView;
    private CommonAdapter<ChannelCallback> adapter;
    private List<Package> packages;
    private List<Cat> cats;
    /**
     * Index of the chosen row in the current list. It is -1 until a row is selected or set, and it
     * is not reset when a new list is set.
     */
    private int mFocusPos = -1;
    private OnAction onAction;

    public PackageView(Context context) {
        this(context, null);
    }

    public PackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        listView = new ListView(getContext());
        // A transparent selector leaves the highlight entirely to the backgrounds the adapter sets
        // on each row.
        listView.setSelector(R.drawable.transparent_bg);
        listView.setDivider(null);
        addView(listView);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real change redraws and reports, so a repeated selection of the same row
                // doesn't call onItemChange again.
                if (mFocusPos != position) {
                    mFocusPos = position;
                    updateView();
                    if (onAction != null) onAction.onItemChange(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click always reports, even on the row that is already chosen.
                mFocusPos = position;
                updateView();
                if (onAction != null) onAction.onItemClick(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // OK and Enter act only when a row is selected; with no selection (a negative
                // position) the key passes on. This path reports onItemClick without writing
                // mFocusPos, which the selection listener already set for the selected row.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || keyCode == KeyEvent.KEYCODE_ENTER) && listView.getSelectedItemPosition() >= 0) {
                    if (onAction != null) onAction.onItemClick(listView.getSelectedItemPosition());
                    return true;
                }
                return false;
            }
        });
        listView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focus change switches the chosen row between the focused and the unfocused
                // background.
                updateView();
            }
        });
    }

    private void setItems(List<? extends ChannelCallback> items) {
        // The items are copied into a new ArrayList, so changes the caller makes to its list reach
        // the adapter only when a list is set again.
        adapter = new CommonAdapter<ChannelCallback>(getContext(), R.layout.item_epg_layout, new ArrayList<ChannelCallback>(items)) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull ChannelCallback item) {
                // Anything that isn't a Package is cast to Cat; setItems only ever receives one
                // kind or the other.
                String name = item instanceof Package ? ((Package) item).getName() : ((Cat) item).getCategoryName();
                ((TextView) holder.getConvertView()).setText(StringUtils.getTitleDate(name));
                int index = data.indexOf(item);
                // There are three cases: the chosen row while the list has focus gets
                // item_xtream_bg_s, the chosen row without focus gets item_chan_shape, and every
                // other row gets no background. The background is set or cleared every time
                // because row views are reused.
                if (index == mFocusPos && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else if (index == mFocusPos) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_chan_shape);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    public void setPackage(List<Package> packages) {
        this.packages = packages;
        this.cats = null;
        // A null list becomes an empty one so the adapter always has data; getPackages still
        // returns null in that case.
        setItems(packages == null ? new ArrayList<Package>() : packages);
    }

    public void setCatData(List<Cat> cats) {
        this.cats = cats;
        this.packages = null;
        setItems(cats == null ? new ArrayList<Cat>() : cats);
    }

    public List<Package> getPackages() {
        return packages;
    }

    public List<Cat> getCats() {
        return cats;
    }

    public int getPosition() {
        return mFocusPos;
    }

    /**
     * Only stores the position; getFocus or resumeFocus shows it.
     */
    public void setPosition(int position) {
        // No redraw happens here.
        mFocusPos = position;
    }

    /**
     * Focuses the list on the chosen row (or on the list alone when none is chosen).
     */
    public void getFocus() {
        listView.setFocusable(true);
        listView.requestFocus();
        // setSelection moves the list to the chosen row, and the redraw then gives that row the
        // focused background.
        if (mFocusPos >= 0) listView.setSelection(mFocusPos);
        updateView();
    }

    /**
     * Brings the focus back to the chosen row after the channel column had it.
     */
    public void resumeFocus() {
        getFocus();
    }

    private void updateView() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    public interface OnAction {
        void onItemChange(int position);

        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
