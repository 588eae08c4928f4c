package com.calrero.pro.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView base adapter; data must not be null, since the count and binding read it directly.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected int layoutId;
    protected List<T> data;
    private Context mContext;

    public RecyclerViewAdapter(Context context, int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
        this.mContext = context;
    }

    public abstract void convert(CommonViewHolder holder, T t);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes null so a new holder is always inflated; RecyclerView does its own recycling.
        return CommonViewHolder.get(mContext, null, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
