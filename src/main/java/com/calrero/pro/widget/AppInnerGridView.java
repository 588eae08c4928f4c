/*
 * Shows AppEntry icons in a seven-column GridView meant for D-pad or remote use and reports clicks
 * and long clicks to an OnItemClickListener. setDatas builds the adapter and wires the selection,
 * click, key and focus listeners. Each of these updates the shared position or uninstall mode and
 * calls updateView, which merges refreshes into one notifyDataSetChanged after 50 ms. The
 * adapter's convert then redraws every cell from position, showUninstallView and grid focus,
 * covering the highlight, the delete icon and the shake animation. OK-key presses go through
 * onOkClick, which tells a single press from a held key.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calrero.pro.R;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.L;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;

import java.util.List;

public class AppInnerGridView extends FrameLayout {

    private GridView gridView;
    private OnItemClickListener onItemClickListener;
    private BaseAdapter mAdapter;
    /**
     * Index of the selected cell, -1 until set; getFocus turns -1 into 0.
     */
    private int position = -1;
    /**
     * Uninstall mode: 1 shows the delete icon on the selected cell, 0 hides the icons, and any
     * selection change resets it to 0.
     */
    private int showUninstallView = 0;
    /**
     * Counts OK presses that isDoubleAction reports as repeats within the current burst.
     */
    private int okClickTimes = 0;
    private DelayTask okTask = new DelayTask();
    private CheckUtil checkUtil = new CheckUtil();

    public AppInnerGridView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AppInnerGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppInnerGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        gridView = new GridView(context);
        gridView.setFocusableInTouchMode(true);
        gridView.setSelector(R.drawable.transparent_bg);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Integer arithmetic: a 1080 px tall screen gives 1080 / 7 = 154, then 154 / 6 = 25 px
        // between rows.
        gridView.setVerticalSpacing(dm.heightPixels / 7 / 6);
        gridView.setNumColumns(7);
        // Four fifths of the screen width, divided before multiplying: 1920 px gives 384 * 4 =
        // 1536 px.
        gridView.setLayoutParams(new ViewGroup.LayoutParams((int) ((dm.widthPixels / 5) * 4), ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(gridView);
    }

    private void onItemSelecte(int pos) {
        position = pos;
        updateView();
    }

    /**
     * The first press of a burst, not a repeat, resets the count and hands okTask an open delayed
     * by 550 ms. The next repeat makes the count 1 and cancels that open. The 13th repeat fires
     * the long click once, and later repeats do nothing until a non-repeat press resets the count.
     */
    private void onOkClick(int pos) {
        // Repeated OK presses in quick succession act as a long click; a single press opens the item
        if (checkUtil.isDoubleAction(500)) {
            okClickTimes++;
            if (okClickTimes == 1)
                okTask.cancel();
            if (okClickTimes == 13) {
                onItemClickListener.OnItemLongClick(pos);
            }
        } else {
            okClickTimes = 0;
            okTask.cancelAndDelayRun(new Runnable() {
                @Override
                public void run() {
                    // Uses the pos argument, so a later selection change does not change which
                    // item is opened.
                    onItemClickListener.OnItemClick(pos);
                }
            }, 550);
        }
    }

    /**
     * Selects and focuses the remembered cell, defaulting to the first cell when nothing has been
     * chosen yet.
     */
    public void getFocus() {
        if (position == -1)
            position = 0;
        setPosition(position);
    }

    public int getPosition() {
        return position;
    }

    public int getShowUninstallView() {
        return showUninstallView;
    }

    /**
     * Changes the mode without refreshing, so cells show it only after the next updateView.
     */
    public void setArge(int state) {
        showUninstallView = state;
    }

    public void setDatas(final List<AppEntry> m, final int arg) {
        // Rebuilt on each call, replacing the previous adapter and listeners.
        mAdapter = new CommonAdapter<AppEntry>(getContext(), R.layout.item_app_icon_inner, m) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull AppEntry entry) {
                GridView parent = gridView;
                ImageView imageView = holder.iv(R.id.app_button);
                imageView.setImageDrawable(entry.getRes());
                holder.tv(R.id.app_name).setText(entry.getName());
                // indexOf compares with equals, which AppEntry does not override, so the entry is
                // found by reference. The last entry is drawn with CENTER_INSIDE and all others
                // with FIT_CENTER.
                imageView.setScaleType(m.indexOf(entry) == m.size() - 1 ?
                        ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_CENTER);

                RelativeLayout layout = holder.rl(R.id.app_layout_item);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Cells are square, one fifth of the screen height: 1080 px gives 216 x 216.
                params.width = dm.heightPixels / 5;
                params.height = dm.heightPixels / 5;
                layout.setLayoutParams(params);

                LinearLayout layoutAppSub = holder.ll(R.id.app_sub_layout);
                // The highlight needs both a matching position and grid focus, which is why focus
                // changes also call updateView.
                if (position == m.indexOf(entry) && parent.hasFocus())
                    layoutAppSub.setBackground(getResources()
                            .getDrawable(R.drawable.app_icon_shape_selecte));
                else
                    ViewCompat.setBackground(layoutAppSub, null);

                ImageView showUninstall = holder.iv(R.id.delete_icon);
                if (showUninstallView == 1 && position == m.indexOf(entry)) {
                    // Checking for GONE first means the icon appears and the shake starts only on
                    // the first refresh in uninstall mode, not on every refresh. While the mode is
                    // 1, other cells are left as they are.
                    if (showUninstall.getVisibility() == View.GONE) {
                        showUninstall.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                        layout.startAnimation(animation);
                    }
                } else if (showUninstallView == 0 && showUninstall.getVisibility() == View.VISIBLE)
                    showUninstall.setVisibility(View.GONE);
            }
        };

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moving the selection leaves uninstall mode before the refresh.
                showUninstallView = 0;
                onItemSelecte(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("onItem click : " + position);
                // Taking focus on touch lets the highlight show, and the listener is called
                // directly, without onOkClick's delay.
                gridView.requestFocus();
                onItemSelecte(position);
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("onItem long click : " + position);
                if (onItemClickListener != null)
                    onItemClickListener.OnItemLongClick(position);
                // Returning true consumes the event, so no normal click follows the long click.
                return true;
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Without a listener or a selected cell this returns false, so GridView
                    // handles the key itself. Returning true otherwise keeps GridView from also
                    // performing its own click.
                    if (onItemClickListener != null && gridView.getSelectedItemPosition() >= 0) {
                        onOkClick(gridView.getSelectedItemPosition());
                        return true;
                    }
                }
                return false;
            }
        });

        gridView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateView();
            }
        });

        gridView.setAdapter(mAdapter);
        // Restores the previous selection, or the first cell, once the adapter is set.
        getFocus();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Does not call updateView itself; refreshes come from the selection and focus listeners.
     */
    public void setPosition(int position) {
        this.position = position;
        gridView.setSelection(position);
        gridView.requestFocus();
    }

    /**
     * Enters uninstall mode on the given cell and refreshes; a later selection change clears the
     * mode again.
     */
    public void showUninstall(int position) {
        showUninstallView = 1;
        onItemSelecte(position);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Removing the pending runnable before posting again merges bursts: a selection change and a
     * focus change 20 ms apart give a single notifyDataSetChanged, 50 ms after the last one.
     * Before setDatas this does nothing.
     */
    public void updateView() {
        if (mAdapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnItemLongClick(int position);
    }
}
