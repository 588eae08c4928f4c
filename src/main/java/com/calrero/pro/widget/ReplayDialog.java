/*
 * Full-screen dialog that shows replay programmes in a horizontal carousel, with details of the
 * item at its centre. onCreate inflates the layout, sorts the list by begin time and passes it to
 * initRecyclerView. There, every centre change updates currentPosition and fills the date, time
 * range, description and title views. A click reports the centred item through OnReplayCallBack,
 * left and right keys scroll one step, and show stretches the window into immersive full screen.
 */
package com.calrero.pro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.calrero.pro.DB.ReplayBean;
import com.calrero.pro.R;
import com.calrero.pro.adapter.ReplayAdapter;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReplayDialog extends Dialog {
    RecyclerView replayList;
    TextView replayDuration;
    TextView replayDesc;
    TextView progTitle;
    TextView replayToday;
    /**
     * Adapter index of the carousel's centre item. The centre listener keeps it current, and the
     * click and key handlers read it. It starts at 0.
     */
    public int currentPosition = 0;
    ReplayAdapter replayAdapter;
    private Context context;
    private List<ReplayBean> replayBeans;
    private OnReplayCallBack onReplayCallBack;

    /**
     * Keeps a reference to the given list, which onCreate sorts in place, so the caller's list
     * order changes too.
     */
    public ReplayDialog(@NonNull Context context, int themeResId, List<ReplayBean> replayBeans) {
        super(context, themeResId);
        this.context = context;
        this.replayBeans = replayBeans;
    }

    /**
     * Sets up a zooming carousel with at most 2 visible items on each side and gives the adapter
     * its data. setList is called through the replayAdapter field, which onCreate sets to the same
     * object passed as adapter.
     */
    private void initRecyclerView(RecyclerView view, CarouselLayoutManager carouselLayoutManager, ReplayAdapter adapter) {
        carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        carouselLayoutManager.setMaxVisibleItems(2);
        carouselLayoutManager.setItemPrefetchEnabled(true);
        view.setLayoutManager(carouselLayoutManager);
        view.setHasFixedSize(true);
        view.setAdapter(adapter);
        replayAdapter.setList(replayBeans);
        carouselLayoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {
                // Invalid positions are ignored, so the details keep showing the last valid item.
                if (CarouselLayoutManager.INVALID_POSITION != adapterPosition) {
                    currentPosition = adapterPosition;
                    final ReplayBean value = adapter.getItem(adapterPosition);
                    if (value != null) {
                        try {
                            String s = "onCenterItemChanged currentPosition = " + value;
                            // Begin times are epoch seconds and are scaled to milliseconds for
                            // Date. A non-numeric value throws NumberFormatException; it is
                            // caught, and the fields already filled stay set.
                            replayToday.setText(simpleDateFormat.format(new Date(Long.parseLong(value.getBegintime()) * 1000L)));
                            replayDuration.setText(showProgDur(Long.parseLong(value.getBegintime()), Long.parseLong(value.getEndtime())));
                            replayDesc.setText(value.getDesc());
                            progTitle.setText(value.getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new ReplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reports the centred item rather than the clicked position, so a click on a side
                // item still plays the centre one.
                ReplayBean value = adapter.getItem(currentPosition);
                if (value != null) {
                    if (onReplayCallBack != null) {
                        onReplayCallBack.onReplayCb(value);
                    }
                }
            }
        });
        adapter.setOnItemKeyListener(new ReplayAdapter.OnItemKeyListener() {
            @Override
            public void onItemKey(View view, int position, int key) {
                switch (key) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        String s = "KEYCODE_ENTER currentPosition = " + currentPosition;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Scrolls one step right. The centre listener updates currentPosition once
                        // the scroll settles on a new centre.
                        if (currentPosition < adapter.getItemCount()) {
                            replayList.smoothScrollToPosition(currentPosition + 1);
                            replayList.requestFocus();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (currentPosition > 0) {
                            replayList.smoothScrollToPosition(currentPosition - 1);
                        }
                        replayList.requestFocus();
                        break;
                }
            }
        });
    }

    /**
     * Formats the begin date as full weekday name, day of month and full month name, using the
     * default locale and time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, d MMMM");

    /**
     * Builds "HH:mm-HH:mm(N mn)" in the device time zone from epoch seconds. Example: begin 3600
     * and end 5400 give N = 1800 / 60 = 30. Integer division truncates, so 89 seconds give 1.
     */
    private String showProgDur(long begin, long end) {
        Date beginTime = new Date(begin * 1000L);
        Date endTime = new Date(end * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return String.format("%s-%s(%s)", sdf.format(beginTime), sdf.format(endTime), String.format("%d mn", (int) ((end - begin) / 60)));
    }

    /**
     * List.sort is a default method that first appeared in API 24, which the annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replay);

        replayList = findViewById(R.id.replay_list);
        replayAdapter = new ReplayAdapter(replayList);
        replayDuration = findViewById(R.id.replay_duration);
        replayDesc = findViewById(R.id.replay_desc);
        progTitle = findViewById(R.id.prog_title);
        replayToday = findViewById(R.id.replay_today);
        // Orders the items by ascending begin time, so carousel index 0 is the earliest programme.
        replayBeans.sort(new Comparator<ReplayBean>() {
            @Override
            public int compare(ReplayBean o1, ReplayBean o2) {
                return (int) (Long.parseLong(o1.getBegintime()) - Long.parseLong(o2.getBegintime()));
            }
        });
        initRecyclerView(replayList, new CarouselLayoutManager(RecyclerView.HORIZONTAL, false), replayAdapter);
    }

    public void setOnReplayCallBack(OnReplayCallBack onReplayCallBack) {
        this.onReplayCallBack = onReplayCallBack;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // immersive full screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Pushes the edited attributes back; changing the params object alone does not resize the
        // window.
        getWindow().setAttributes(params);
    }

    public interface OnReplayCallBack {
        void onReplayCb(ReplayBean bean);
    }

}
