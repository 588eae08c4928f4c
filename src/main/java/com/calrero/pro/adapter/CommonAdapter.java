/*
 * Base for ListView-style adapters over a list of T. getView gets a recycled or new
 * CommonViewHolder for layoutId, passes it and the row's item to the subclass's convert, and
 * returns the holder's root view. The list is replaced as a whole through setData or updateData,
 * and both notify the attached view.
 */
package com.calrero.pro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * 数据源
     */
    protected List<T> data = new ArrayList<>();
    /**
     * 布局id
     */
    protected final int layoutId;
    private Context mContext;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.data = data;
        this.layoutId = layoutId;
        this.mContext = context;
    }

    public abstract void convert(@NonNull CommonViewHolder holder, @NonNull T t);

    @Override
    public int getCount() {
        // A null list counts as empty, so the view gets 0 rows instead of a NullPointerException.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public T getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be in range, because
        // List.get throws for an out-of-bounds index.
        return data != null && data.size() > 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on convertView when the list hands back a recycled row, so each
        // row view inflates its layout only once.
        CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent, layoutId);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does the same as setData; the list is kept by reference, so later edits to it appear only
     * after another notify.
     */
    public void updateData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
