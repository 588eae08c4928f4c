/*
 * Binds replay entries to rows that show a logo and an HH:mm start time, and passes key presses
 * and clicks on each row's root view to listeners set by the caller. setSelection moves focus to a
 * given position through the RecyclerView passed to the constructor, scrolling first when that row
 * has no view yet.
 */
package com.calrero.pro.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrero.pro.DB.ReplayBean;
import com.calrero.pro.R;
import com.google.android.exoplayer2.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReplayAdapter extends BaseQuickAdapter<ReplayBean, BaseViewHolder> {

    private OnItemKeyListener onItemKeyListener;
    private OnItemClickListener onItemClickListener;

    /**
     * One formatter is shared by all binds; it uses the default locale and time zone.
     */
    private SimpleDateFormat simpleDateFormat;
    private RecyclerView rv;

    public ReplayAdapter(RecyclerView rv) {
        super(R.layout.replay_item);
        this.rv = rv;
        simpleDateFormat = new SimpleDateFormat("HH:mm");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReplayBean item) {
        ImageView replayImgV = (ImageView) holder.getView(R.id.replay_img_v);
        TextView startTime = (TextView) holder.getView(R.id.replay_start_time);
        try {
            // begintime is a string of seconds since the epoch. For example, "3600" becomes
            // 3600000 ms, which shows as "01:00" in UTC. If parsing fails, the exception is
            // printed and the text keeps whatever the recycled row showed before.
            long byTimer = Long.parseLong(item.getBegintime());
            startTime.setText(simpleDateFormat.format(new Date(byTimer * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When there is no logo, no load starts, so a recycled row keeps its previous image.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(getContext()).load(item.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.replay_error).error(R.drawable.replay_error)).into(replayImgV);
        }
        // Listeners are attached again on every bind so they refer to the current item; the
        // position is looked up at event time through getItemPosition rather than captured at bind
        // time.
        holder.getView(R.id.replay_item_root_v).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only actions other than key up, such as key down, are reported. Returning false
                // in every case leaves the key to default handling, such as focus movement.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                }
                if (onItemKeyListener != null) {
                    onItemKeyListener.onItemKey(v, getItemPosition(item), keyCode);
                }
                return false;
            }
        });
        holder.getView(R.id.replay_item_root_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getItemPosition(item));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemKeyListener(OnItemKeyListener onItemKeyListener) {
        this.onItemKeyListener = onItemKeyListener;
    }

    /**
     * Receives the view, the adapter position and the key code of a key event on a row.
     */
    public interface OnItemKeyListener {
        void onItemKey(View v, int pos, int keyCode);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * 定位到指定索引
     */
    public void setSelection(final int position) {
        Log.d("ReplayAdapter", "setSelection");
        // Out-of-range positions are ignored, and on an empty list that means every position.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // A view holder exists only for rows that are laid out now. Otherwise the list scrolls,
        // and the lookup is tried once more on the next pass of the message queue.
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            // Focus goes to the row's root view, which is the same view that carries the key and
            // click listeners.
            viewHolder.itemView.findViewById(R.id.replay_item_root_v).requestFocus();
        } else {
            // 如果需要滚动到该位置，使用 scrollToPosition 方法
            rv.scrollToPosition(position);
            // 等待滚动完成后再获取 ViewHolder
            rv.post(new Runnable() {
                @Override
                public void run() {
                    // If the row is still not laid out at this point, focus stays where it was.
                    RecyclerView.ViewHolder newViewHolder = rv.findViewHolderForAdapterPosition(position);
                    if (newViewHolder != null) {
                        newViewHolder.itemView.findViewById(R.id.replay_item_root_v).requestFocus();
                    }
                }
            });
        }
    }
}
