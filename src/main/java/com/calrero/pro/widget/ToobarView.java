/*
 * Three-item tab strip that inflates toolbar_layout, binds liveItem, vodFilm and vodSeries, and
 * keeps the chosen tab in position. A click reports the tab's index to the registered
 * OnToolbarViewClickListener, stores it and restyles the items. Focus changes then read position
 * to choose between the focused, selected and plain looks applied by focusTv, tvSelect and
 * unFocuse. dispatchKeyEvent handles D-pad left/right itself, with the direction mirrored when
 * CountryUitl.isAr is true. Hosts can also drive the state through setSelect, setPosition and
 * setFocuse.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.L;
import com.github.mmin18.widget.FlexLayout;

public class ToobarView extends FrameLayout {

    /**
     * Index of the chosen tab: 0 is liveItem, 1 is vodFilm and 2 is vodSeries. It stays -1 until a
     * click, setSelect or setPosition sets it, and it is read on focus loss to pick the selected
     * look over the plain one.
     */
    private int position = -1;

    @BindView(R.id.live_item)
    StrokeTextView liveItem;

    @BindView(R.id.vod_film)
    StrokeTextView vodFilm;

    @BindView(R.id.vod_series)
    StrokeTextView vodSeries;
    /**
     * The only receiver of tab clicks; while it is null, clicks do nothing at all, not even update
     * position or styling.
     */
    private OnToolbarViewClickListener toolbarViewClickListener;

    public ToobarView(@NonNull Context context) {
        this(context, null);
    }

    public ToobarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before setListener, because attaching the listeners reads the fields that
     * ButterKnife.bind fills.
     */
    public ToobarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListener();
    }


    /**
     * Focused look: text colour item_chan_bound_tran, a radius-8 zero-offset glow in
     * item_chan_bound, and stroke on.
     */
    private void focusTv(StrokeTextView tv) {
        tv.setTextColor(getContext().getResources().getColor(R.color.item_chan_bound_tran));
        tv.setShadowLayer(8, 0, 0, getContext().getResources().getColor(R.color.item_chan_bound));
        tv.setStroke();
    }

    /**
     * Top-left offset that centres layout inside this view, using integer division: a 1920x1080
     * view and a 400x200 layout give (760, 440). Both views measure 0 before their first layout
     * pass.
     */
    private PointF getCenterPosition(FlexLayout layout) {
        int w = getWidth();
        int h = getHeight();

        PointF point = new PointF();
        point.x = w / 2 - (layout.getWidth() / 2);
        point.y = h / 2 - (layout.getHeight() / 2);
        return point;
    }

    /**
     * Places the layout at the right side, one ninth of the width away from the edge.
     *
     * @param layout the layout to place
     * @return the position for the layout
     */
    private PointF getRightPosition(FlexLayout layout) {
        PointF point = new PointF();
        // Example: with a width of 1800 and a layout width of 300, x is 1800 - 200 - 300 = 1300,
        // so the layout's right edge sits 200 from this view's edge; y keeps the layout's current
        // value.
        point.x = getWidth() - getWidth() / 9 - layout.getWidth();
        point.y = layout.getY();
        return point;
    }

    private void initView() {
        // Passing this as root attaches the inflated children directly to this FrameLayout; bind
        // then looks up the three ids and throws if any is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.toolbar_layout, this);
        ButterKnife.bind(this);
    }

    private void searchFocuse(FlexLayout layout) {
        // setFocusable(true) comes first, because requestFocus does nothing on a view that is not
        // focusable.
        layout.setFocusable(true);
        layout.requestFocus();
    }

    private void setListener() {

        // One listener serves all three items, telling them apart by reference.
        final OnClickListener listerner = new OnClickListener() {
            @Override
            public void onClick(View view) {
                L.i("toolbar onclick");
                if (toolbarViewClickListener != null) {
                    if (view == liveItem) {
                        // Here the callback runs before position changes, so getPosition() inside
                        // it still returns the old index; the other two branches update position
                        // first.
                        toolbarViewClickListener.onItemClick(0);
                        position = 0;

                        // The clicked item gets the focused look, not the selected one; it
                        // switches to the selected look only once it loses focus.
                        unFocuse(vodFilm);
                        unFocuse(vodSeries);
                        focusTv(liveItem);

                    } else if (view == vodFilm) {
                        position = 1;
                        unFocuse(liveItem);
                        unFocuse(vodSeries);
                        toolbarViewClickListener.onItemClick(1);
                        focusTv(vodFilm);
                    } else if (view == vodSeries) {
                        position = 2;
                        unFocuse(liveItem);
                        unFocuse(vodFilm);
                        toolbarViewClickListener.onItemClick(2);
                        focusTv(vodSeries);
                    }
                }
            }
        };
        final OnFocusChangeListener focuse = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus always shows the focused look, whether or not the item is the
                // chosen tab.
                if (b) {
                    if (liveItem == view) {
                        L.i("home hasfocus position :" + position);
                        focusTv(liveItem);
                    } else if (vodFilm == view) {
                        focusTv(vodFilm);
                    } else if (vodSeries == view) {
                        focusTv(vodSeries);
                    }
                } else {
                    // The selected item keeps its selected look when it loses focus
                    if (liveItem == view) {
                        if (position == 0) {
                            tvSelect(liveItem);
                        } else {
                            unFocuse(liveItem);
                        }
                    } else if (vodFilm == view) {
                        if (position == 1) {
                            tvSelect(vodFilm);
                        } else {
                            unFocuse(vodFilm);
                        }
                    } else if (vodSeries == view) {
                        if (position == 2) {
                            tvSelect(vodSeries);
                        } else {
                            unFocuse(vodSeries);
                        }
                    }
                }


            }
        };

        liveItem.setOnClickListener(listerner);
        vodFilm.setOnClickListener(listerner);
        vodSeries.setOnClickListener(listerner);
        liveItem.setOnFocusChangeListener(focuse);
        vodFilm.setOnFocusChangeListener(focuse);
        vodSeries.setOnFocusChangeListener(focuse);
    }

    private void tvFocuse(StrokeTextView tv) {
        // Same order as searchFocuse: make the view focusable before requesting focus.
        tv.setFocusable(true);
        tv.requestFocus();
    }

    /**
     * Selected look: glow removed and setUnStroke applied with item_chan_bound.
     */
    private void tvSelect(StrokeTextView tv) {
        tv.setShadowLayer(0, 0, 0, getContext().getResources().getColor(R.color.tranlate));
        tv.setUnStroke(getContext().getResources().getColor(R.color.item_chan_bound));
    }

    /**
     * Plain look: setUnStroke applied with white and glow removed.
     */
    private void unFocuse(StrokeTextView tv) {
        tv.setUnStroke(getContext().getResources().getColor(R.color.white));
        tv.setShadowLayer(0, 0, 0, getContext().getResources().getColor(R.color.tranlate));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of DPAD_LEFT and DPAD_RIGHT is intercepted; key-up events and all
        // other keys take the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("toolbar KEYCODE_DPAD_LEFT");
                // With isAr true, LEFT walks vodSeries to vodFilm to liveItem, and from liveItem
                // the event is passed on so focus can leave the strip.
                if (CountryUitl.isAr(getContext())) {

                    if (liveItem.isFocused()) {
                        return super.dispatchKeyEvent(event);
                    }
                    if (vodFilm.isFocused()) {
                        tvFocuse(liveItem);
                        return true;
                    }
                    if (vodSeries.isFocused()) {
                        tvFocuse(vodFilm);
                        return true;
                    }
                } else {

                    // Otherwise LEFT walks liveItem to vodFilm to vodSeries; from vodSeries it
                    // falls through to return true, so focus stays put.
                    if (liveItem.isFocused()) {
                        tvFocuse(vodFilm);
                        return true;
                    }
                    if (vodFilm.isFocused()) {
                        tvFocuse(vodSeries);
                        return true;
                    }
                }
                // The key is consumed whenever no move or hand-off above applied, for example when
                // no item is focused.
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("toolbar KEYCODE_DPAD_RIGHT");
                // With isAr true, RIGHT walks liveItem to vodFilm to vodSeries and passes the
                // event on from vodSeries.
                if (CountryUitl.isAr(getContext())) {

                    if (liveItem.isFocused()) {
                        tvFocuse(vodFilm);
                        return true;
                    }
                    if (vodFilm.isFocused()) {
                        tvFocuse(vodSeries);
                        return true;
                    }
                    if (vodSeries.isFocused()) {
                        return super.dispatchKeyEvent(event);
                    }

                } else {

                    // Otherwise RIGHT passes the event on from liveItem, and moves vodSeries to
                    // vodFilm to liveItem.
                    if (liveItem.isFocused()) {
                        return super.dispatchKeyEvent(event);
                    }

                    if (vodFilm.isFocused()) {
                        tvFocuse(liveItem);
                        return true;
                    }
                    if (vodSeries.isFocused()) {
                        tvFocuse(vodFilm);
                        return true;
                    }
                }
                return true;
            }
        }


        return super.dispatchKeyEvent(event);
    }

    public int getPosition() {
        return position;
    }

    public void getfocus() {
        // Gives liveItem the selected look only; position and focus stay unchanged.
        tvSelect(liveItem);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Moves focus only, and the focus listener then restyles the item. Values other than 0 to 2
     * are ignored.
     */
    public void setFocuse(int position) {
        switch (position) {
            case 0:
                tvFocuse(liveItem);
                break;
            case 1:
                tvFocuse(vodFilm);
                break;
            case 2:
                tvFocuse(vodSeries);
                break;
        }
    }

    public void setOnToolbarListener(OnToolbarViewClickListener toolbarViewClickListener) {
        this.toolbarViewClickListener = toolbarViewClickListener;
    }

    public void setPosition(int position) {
        // Stores the index without restyling anything; it takes effect the next time an item loses
        // focus.
        this.position = position;
    }

    public void setSelect(int position) {
        // Stores position and gives that item the selected look, but leaves the other items' looks
        // as they are. An out-of-range value is stored with no restyle.
        this.position = position;
        switch (position) {
            case 0:
                tvSelect(liveItem);
                break;
            case 1:
                tvSelect(vodFilm);
                break;
            case 2:
                tvSelect(vodSeries);
                break;
        }
    }

    /**
     * Receives 0, 1 or 2 for liveItem, vodFilm or vodSeries.
     */
    public interface OnToolbarViewClickListener {
        void onItemClick(int position);
    }

}
