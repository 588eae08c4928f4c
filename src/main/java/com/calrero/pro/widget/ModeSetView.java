/*
 * A three-option picker for all, sports or children channels that saves the chosen live mode in
 * SP. For sports or children it can also replace the saved last channel with one that fits the
 * mode. The buttons in boxes, their row containers in boxesB and position share the indices 0 to
 * 2. Clicks redraw the check marks, save the mode and then call the OnItemClick listener; focus
 * changes only move the highlighted background.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.R;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;

import java.util.ArrayList;
import java.util.List;

public class ModeSetView extends FrameLayout implements Container, View.OnClickListener, View.OnFocusChangeListener {


    @BindView(R.id.all_channels)
    ImageButton all_channels;
    @BindView(R.id.sports_channel)
    ImageButton sports_channel;
    @BindView(R.id.children_channel)
    ImageButton children_channel;

    @BindView(R.id.all_root_v)
    RelativeLayout all_root_v;
    @BindView(R.id.sports_root_v)
    RelativeLayout sports_root_v;
    @BindView(R.id.children_root_v)
    RelativeLayout children_root_v;

    /**
     * Index of the last button clicked or focused, -1 before any; focus changes update it too, so
     * it can differ from the checked button.
     */
    private int position = -1;

    /**
     * Order must match boxesB and the 0/1/2 values of position.
     */
    private List<ImageButton> boxes = new ArrayList<>();
    private List<RelativeLayout> boxesB = new ArrayList<>();

    private OnItemClick onClick;

    public ModeSetView(Context context) {
        this(context, null);
    }

    public ModeSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mode_set_layout, this);
        ButterKnife.bind(this);
        boxes.add(all_channels);
        boxes.add(sports_channel);
        boxes.add(children_channel);

        boxesB.add(all_root_v);
        boxesB.add(sports_root_v);
        boxesB.add(children_root_v);

        all_channels.setOnClickListener(this);
        sports_channel.setOnClickListener(this);
        children_channel.setOnClickListener(this);

        all_channels.setOnFocusChangeListener(this);
        sports_channel.setOnFocusChangeListener(this);
        children_channel.setOnFocusChangeListener(this);

        // A stored value other than the three known modes leaves every button unchecked and
        // position at -1.
        String s = SP.get("live_mode", "live_all");
        if (s.equals("live_all")) {
            setChecked(all_channels);
        } else if (s.equals("live_sport")) {
            setChecked(sports_channel);
        } else if (s.equals("live_child")) {
            setChecked(children_channel);
        }

    }

    @Override
    public void getFocus() {
        L.i("FontSize getfocus position " + position);
        // Position -1 requests no focus at all.
        switch (position) {
            case 0:
                all_channels.setFocusable(true);
                all_channels.requestFocus();
                break;
            case 1:
                sports_channel.setFocusable(true);
                sports_channel.requestFocus();
                break;

            case 2:
                children_channel.setFocusable(true);
                children_channel.requestFocus();
                break;

        }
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

    @Override
    public void onClick(View v) {

        // Read before any change, so the checks below test the channel that was last saved.
        int lastChanId = SP.get("last_channel", -1);
        if (v == all_channels) {
            position = 0;
            setChecked();
            SP.put("live_mode", "live_all");

        } else if (v == sports_channel) {
            position = 1;
            setChecked();
            SP.put("live_mode", "live_sport");

            C_iptv channel = DBMgr.getChannel(lastChanId);
            if (channel != null) {
                B_iptv iptvChannel = DBMgr.getPackage(channel.getParent());
                // The saved channel stays when the channel or its package has the sport flag 1;
                // otherwise the first channel of the first sport package replaces it, if both
                // exist.
                if (channel.getSport().equals(1) || iptvChannel.getSport().equals(1)) {
                } else if (!DBMgr.getSportPackages().isEmpty()) {
                    // Otherwise falls back to the first channel of the first sport package, when
                    // one exists.
                    B_iptv temp = DBMgr.getSportPackages().get(0);
                    if (!DBMgr.getSportChannels(temp.getId()).isEmpty()) {
                        SP.put("last_channel", "" + DBMgr.getSportChannels(temp.getId()).get(0).getId());
                    }
                }
            } else if (!DBMgr.getSportPackages().isEmpty()) {
                // With no saved channel found, the same first sport channel is stored, when one
                // exists.
                B_iptv temp = DBMgr.getSportPackages().get(0);
                if (!DBMgr.getSportChannels(temp.getId()).isEmpty()) {
                    SP.put("last_channel", "" + DBMgr.getSportChannels(temp.getId()).get(0).getId());
                }
            }

        } else if (v == children_channel) {
            position = 2;
            setChecked();
            SP.put("live_mode", "live_child");

            C_iptv channel = DBMgr.getChannel(lastChanId);
            if (channel != null) {
                B_iptv iptvChannel = DBMgr.getPackage(channel.getParent());
                // Same rule as the sports branch, using the kids flag and the child packages and
                // channels.
                if (channel.getKids().equals(1) || iptvChannel.getKids().equals(1)) {
                } else if (!DBMgr.getChildPackages().isEmpty()) {
                    B_iptv temp = DBMgr.getChildPackages().get(0);
                    if (!DBMgr.getChildChannels(temp.getId()).isEmpty()) {
                        SP.put("last_channel", "" + DBMgr.getChildChannels(temp.getId()).get(0).getId());
                    }
                }
            } else if (!DBMgr.getChildPackages().isEmpty()) {
                B_iptv temp = DBMgr.getChildPackages().get(0);
                if (!DBMgr.getChildChannels(temp.getId()).isEmpty()) {
                    SP.put("last_channel", "" + DBMgr.getChildChannels(temp.getId()).get(0).getId());
                }
            }


        }
        // Called after any click, even from a view not matched above, in which case it gets the
        // current position.
        if (onClick != null) {
            onClick.OnClick(position);
        }


    }

    /**
     * Highlights only the row at position, and only while flag is true; every other row, and all
     * of them when flag is false, loses its background.
     */
    private void setBackgrounds(boolean flag) {
        for (int i = 0; i < boxesB.size(); i++) {
            if (i == position && flag) {
                boxesB.get(i).setBackgroundResource(R.drawable.item_chan_shape);
            } else {
                ViewCompat.setBackground(boxesB.get(i), null);
            }
        }

    }

    private void setChecked() {
        L.i("check id :" + position);
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setImageResource(i == position ? R.drawable.cb_bg_f : R.drawable.cb_bg_n);
        }
    }

    /**
     * Matches by reference; a view outside boxes unchecks all three and leaves position unchanged.
     */
    private void setChecked(ImageView img) {

        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i) == img) {
                boxes.get(i).setImageResource(R.drawable.cb_bg_f);
                position = i;
            } else {
                boxes.get(i).setImageResource(R.drawable.cb_bg_n);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        L.i("FontSetView onFocusChange " + hasFocus);
        if (v == all_channels) {
            position = 0;
        } else if (v == sports_channel) {
            position = 1;
        } else if (v == children_channel) {
            position = 2;
        } else {
            return;
        }
        // Losing focus still sets position to that button, then clears every background.
        setBackgrounds(hasFocus);

    }

    public void setOnitemClick(OnItemClick onitemClick) {

        onClick = onitemClick;
    }

    public interface OnItemClick {
        void OnClick(int p);
    }
}
