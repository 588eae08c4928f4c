/*
 * Binds each event to a row showing its time range, its name, and one clickable logo image for
 * each channel that has a logo. convert formats the start (in seconds) and the duration (in
 * minutes) through formatTime, then rebuilds the channel strip with views from makeNewImgV. Each
 * logo's click handler reports its channel to the listener registered through
 * setOnLiveChanClickListener. The listener is read at click time, so one set after binding still
 * gets the clicks.
 */
package com.calrero.pro.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrero.pro.DB.EventChannels;
import com.calrero.pro.DB.EventData;
import com.calrero.pro.R;
import com.google.android.exoplayer2.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EventAdapter extends BaseQuickAdapter<EventData, BaseViewHolder> {
    private OnLiveChanClickListener onLiveChanClickListener;

    public EventAdapter() {
        super(R.layout.event_item);
    }

    /**
     * Builds a Date from epoch milliseconds; setting the time zone afterwards changes only how the
     * calendar reports its fields, not the instant that is returned.
     */
    public static Date convertTimestampToDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp); // 注意这里是毫秒，如果是秒需要乘以1000
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }

    /**
     * Creates a square image view whose size, padding and margins come from dimension resources,
     * and makes it focusable so key navigation can reach it.
     */
    private ImageView makeNewImgV(final EventChannels channel) {
        ImageView imgV = new ImageView(getContext());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(Math.round(getContext().getResources().getDimension(R.dimen.event_img_wh)),
                Math.round(getContext().getResources().getDimension(R.dimen.event_img_wh)));
        imgV.setLayoutParams(layoutParams);
        imgV.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgV.setBackground(getContext().getResources().getDrawable(R.drawable.item_event_bg));
        imgV.setFocusable(true);

        imgV.setPadding(Math.round(getContext().getResources().getDimension(R.dimen.event_img_padding)),
                Math.round(getContext().getResources().getDimension(R.dimen.event_img_padding)), Math.round(getContext().getResources().getDimension(R.dimen.event_img_padding)),
                Math.round(getContext().getResources().getDimension(R.dimen.event_img_padding)));

        // The params set above are TableRow.LayoutParams, which extend LinearLayout.LayoutParams,
        // so this cast succeeds and the margins go on the same object.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgV.getLayoutParams();

        int margin = Math.round(getContext().getResources().getDimension(R.dimen.event_img_margin));
        lp.setMargins(margin, margin, margin, margin);

        imgV.setLayoutParams(lp);
        // Each view captures its own channel, so every logo reports the channel it shows; the
        // listener field is checked on every click.
        imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLiveChanClickListener != null) {
                    onLiveChanClickListener.onLiveChanClick(channel);
                }
            }
        });
        return imgV;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EventData item) {
        TextView eventTime = (TextView) holder.findView(R.id.event_time);
        TextView eventName = (TextView) holder.findView(R.id.event_name);
        LinearLayout chalLayout = (LinearLayout) holder.findView(R.id.event_chal_root_v);
        // The start is in seconds and the duration is a string of minutes. For example, start
        // 1700000000 and duration "90" become 1700000000000 ms and 5400000 ms. A non-numeric
        // duration makes parseLong throw.
        eventTime.setText(formatTime(item.getStart() * 1000L, (Long.parseLong(item.getDuration()) * 60 * 1000)));
        eventName.setText(item.getEventName());
        // getChannels must not return null, because it is dereferenced here before the loop.
        Log.d("channels", String.valueOf(item.getChannels().size()));
        Log.d("channels", item.getChannels().toString());
        // Logo views from an earlier bind are removed first, so a recycled row shows only this
        // event's channels.
        chalLayout.removeAllViews();
        for (int i = 0; i < item.getChannels().size(); i++) {
            EventChannels channels = item.getChannels().get(i);
            // Null entries and channels with an empty logo add no view, so the strip can hold
            // fewer images than there are channels.
            if (channels != null) {
                if (!TextUtils.isEmpty(channels.getLogo())) {
                    Log.d("add", channels.toString());
                    ImageView img = makeNewImgV(channels);
                    // The replay_error drawable shows while the image loads and stays if the load
                    // fails.
                    Glide.with(getContext()).load(channels.getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.replay_error).error(R.drawable.replay_error)).into(img);
                    chalLayout.addView(img);
                }
            }
        }
    }

    /**
     * Returns text like "PM 02:30-04:00", made of a period marker taken from the start, then the
     * start and end times on a 12-hour clock. For example, start 14:30 with 90 minutes gives start
     * "02:30", end 16:00 formatted as "04:00", and HOUR_OF_DAY 14 gives "PM".
     */
    public String formatTime(long timeStampMs, long durMs) {
        // 创建 SimpleDateFormat 对象
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", Locale.getDefault());
        // A second formatter for the end time; both formatters use the default locale and time
        // zone.
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm", Locale.getDefault());
        // 将时间戳 (毫秒) 转换为 Date 对象
        Date date = convertTimestampToDate(timeStampMs);
        // The end is the start plus the duration; only the start decides the marker, so an event
        // that crosses noon or midnight shows one marker for both times.
        Date dateDur = convertTimestampToDate(timeStampMs + durMs);
        String time = sdf.format(date);
        String dTime = sdf2.format(dateDur);
        // "hh" is a 12-hour value, so AM/PM is decided from the 24-hour field
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        String period;
        if (startCalendar.get(Calendar.HOUR_OF_DAY) < 12) {
            period = "AM";
        } else {
            period = "PM";
        }
        // 将 Date 对象格式化为指定的时间格式字符串
        return String.format(Locale.getDefault(), "%s %s-%s", period, time, dTime);
    }

    public void setOnLiveChanClickListener(OnLiveChanClickListener onLiveChanClickListener) {
        this.onLiveChanClickListener = onLiveChanClickListener;
    }

    /**
     * Receives the channel whose logo image was clicked.
     */
    public interface OnLiveChanClickListener {
        void onLiveChanClick(EventChannels channels);
    }
}
