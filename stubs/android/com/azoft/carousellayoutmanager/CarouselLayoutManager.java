// Stand-in for azoft's CarouselLayoutManager (com.azoft.carousellayoutmanager), which no registry here
// serves. A RecyclerView.LayoutManager that lines items up along one axis around a centre item:
// the centre item sits in the middle of the list, up to maxVisibleItems items on each side of it.
// Scrolling moves the items; when scrolling stops the nearest item is brought to the centre.
// Listeners hear the adapter position of the centre item whenever it changes.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int INVALID_POSITION = RecyclerView.NO_POSITION;

    private final int orientation;
    private final boolean circleLayout;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    // Size of one item along the layout axis, and how far the row has scrolled, in pixels:
    // the item at layout position p sits at the centre when scrollOffset == p * itemSize.
    private int itemSize;
    private int scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int centerItem = INVALID_POSITION;
    private RecyclerView recyclerView;

    /** @param orientation RecyclerView.HORIZONTAL or RecyclerView.VERTICAL
     *  @param circleLayout true to wrap round, the last item followed by the first */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // This stub takes any orientation unchecked; the library's constructor throws
        // IllegalArgumentException for anything but HORIZONTAL or VERTICAL.
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /** The number of items shown on each side of the centre item. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        // This stub accepts a negative count; the library throws IllegalArgumentException when
        // maxVisibleItems is below zero.
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // This stub takes any position here; the library's scrollToPosition throws
        // IllegalArgumentException for a negative one.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        int count = getItemCount();
        if (itemSize == 0 || count == 0) {
            scrollToPosition(position);
            return;
        }
        int target = position;
        if (circleLayout) {
            // The nearest copy of the adapter position along the endless row.
            target = position + count * Math.round(((float) scrollOffset / itemSize - position) / count);
        }
        smoothScrollBy(view, target * itemSize - scrollOffset);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Brings the nearest item to the centre once a drag or fling ends.
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && itemSize > 0) {
            int distance = Math.round((float) scrollOffset / itemSize) * itemSize - scrollOffset;
            if (distance != 0) {
                smoothScrollBy(recyclerView, distance);
            }
        }
    }

    private void smoothScrollBy(RecyclerView view, int distance) {
        if (orientation == RecyclerView.HORIZONTAL) {
            view.smoothScrollBy(distance, 0);
        } else {
            view.smoothScrollBy(0, distance);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int count = getItemCount();
        if (count == 0 || itemSize == 0 || delta == 0) {
            return 0;
        }
        int next = scrollOffset + delta;
        if (!circleLayout) {
            next = Math.max(0, Math.min((count - 1) * itemSize, next));
        }
        int consumed = next - scrollOffset;
        scrollOffset = next;
        fill(recycler);
        // Views that left the visible range go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            notifyCenterItem(INVALID_POSITION);
            return;
        }
        measureItemSize(recycler, count);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        if (!circleLayout) {
            scrollOffset = Math.max(0, Math.min((count - 1) * itemSize, scrollOffset));
        }
        int center = Math.round((float) scrollOffset / itemSize);
        // A wrapped row shows each adapter item at most once.
        int side = circleLayout ? Math.min(maxVisibleItems, (count - 1) / 2) : maxVisibleItems;
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // Outer items first, so the centre item is drawn on top.
        for (int distance = side; distance >= 0; distance--) {
            layoutItem(recycler, center - distance, count, centerX, centerY);
            if (distance > 0) {
                layoutItem(recycler, center + distance, count, centerX, centerY);
            }
        }
        notifyCenterItem(adapterPosition(center, count));
    }

    // Measures the centre item (the first one before any layout) for the item size, and keeps
    // the same item at the centre when that size changes.
    private void measureItemSize(RecyclerView.Recycler recycler, int count) {
        int position = centerItem == INVALID_POSITION || centerItem >= count ? 0 : centerItem;
        View child = recycler.getViewForPosition(position);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int size = Math.max(1, orientation == RecyclerView.HORIZONTAL ? widthOf(child) : heightOf(child));
        detachAndScrapView(child, recycler);
        if (itemSize > 0 && size != itemSize) {
            scrollOffset = Math.round((float) scrollOffset / itemSize * size);
        }
        itemSize = size;
    }

    private void layoutItem(RecyclerView.Recycler recycler, int layoutPosition, int count, int centerX, int centerY) {
        if (!circleLayout && (layoutPosition < 0 || layoutPosition >= count)) {
            return;
        }
        View child = recycler.getViewForPosition(adapterPosition(layoutPosition, count));
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int width = widthOf(child);
        int height = heightOf(child);
        int shift = layoutPosition * itemSize - scrollOffset;
        int left = centerX - width / 2;
        int top = centerY - height / 2;
        if (orientation == RecyclerView.HORIZONTAL) {
            left += shift;
        } else {
            top += shift;
        }
        layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        if (postLayoutListener != null) {
            postLayoutListener.transformChild(child, (float) shift / itemSize, orientation);
        }
    }

    // Measured sizes with decorations and margins.
    private int widthOf(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int heightOf(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private static int adapterPosition(int layoutPosition, int count) {
        return ((layoutPosition % count) + count) % count;
    }

    private void notifyCenterItem(int position) {
        if (position == centerItem) {
            return;
        }
        centerItem = position;
        for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) {
            listener.onCenterItemChanged(position);
        }
    }

    public interface OnCenterItemSelectionListener {
        /** @param adapterPosition the centre item, or INVALID_POSITION when there is none */
        void onCenterItemChanged(int adapterPosition);
    }

    /** Changes a child after it is laid out, from its distance to the centre. */
    public interface PostLayoutListener {
        /**
         * @param offsetFromCenter the child's distance from the centre, in items (negative
         *                         before the centre)
         * @param orientation      the manager's orientation
         */
        void transformChild(View child, float offsetFromCenter, int orientation);
    }
}
