/*
 * Shows one of several channel lists in a single ListView as numbered rows with a logo, a name and
 * favourite/lock badges, and highlights the row at a tracked focus index while the list has focus.
 * Each setter stores its list, nulls some of the other lists, builds a new adapter that binds rows
 * for that item type, and installs click, selection, key and long-click listeners. These listeners
 * keep mFocusPos in step and forward events to the OnAction callback. Remote-control input also
 * arrives through dispatchKeyEvent for left/right and through public methods that step or jump the
 * position and report it through onItemClick. Row redraws go through updateView, which merges
 * calls made within 50 ms. An OK press becomes a click only after a 550 ms delay, and a burst of
 * rapid repeats turns into a long click on the 15th press.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimRadBean.C_rad;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;

import java.util.List;

/**
 * The view is built entirely in code: initView adds the only child, a ListView, and one of the
 * set* methods must run before rows, highlight redraws or list listeners exist.
 */
public class ChannelsView extends FrameLayout {
    ListView listView;
    private BaseAdapter mAdapter;

    /**
     * Item lists, one per data source. Each setter stores its own list and nulls some of the
     * others, and the key handlers check the lists in a fixed order, so the list that handlers act
     * on is the first non-empty one in that order.
     */
    private List<Channel> channels;
    private List<Chan> chans;
    private List<ChanSUB> chanSUBs;
    private List<C_iptv> cIptvs;
    private List<C_rad> cRads;
    /**
     * Index of the focused row, or -1 for none. Row binding compares it with each item's index to
     * draw the highlight, and the key handlers use it as the current channel. No setter resets it,
     * so it carries over when a new list is installed.
     */
    private int mFocusPos = -1;

    /**
     * Receiver for every forwarded event; each use checks it for null except inside the delayed OK
     * task, which is only scheduled after such a check.
     */
    private OnAction onAction;

    /**
     * Holds the pending delayed click from onOkClick, so a later press can cancel or replace it.
     */
    private DelayTask okTask = new DelayTask();
    /**
     * Number of rapid OK repeats in the current burst; reset to 0 by any OK press that is not a
     * rapid repeat.
     */
    private int okClickTimes = 0;

    /**
     * Used only by onOkClick to decide whether an OK press is a rapid repeat of the one before.
     */
    private CheckUtil checkUtil = new CheckUtil();

    /**
     * Both shorter constructors delegate to the three-argument one, so initView runs once for
     * every construction path.
     */
    public ChannelsView(Context context) {
        this(context,null);
    }

    public ChannelsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChannelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Linear search returning the index of the first channel whose name equals channelName
     * exactly, or -1 when none does or the list is empty.
     */
    private int getChannelsPosition(List<Channel> channels, String channelName){
        for (int i = 0; i < channels.size();i++){
            Channel channel = channels.get(i);
            if (channel.getName().equals(channelName)){
                return i;
            }
        }
        return -1;
    }


    /**
     * Schedules a redraw only when the index actually changes, so repeated selection events for
     * the same row cost nothing.
     */
    private void onItemSelected(int position) {
        if (mFocusPos != position){
            mFocusPos = position;
            updateView();
        }
    }

    /**
     * Called only when onAction is set and the list has a selected row. A rapid repeat increments
     * the counter; the first repeat cancels the delayed click already scheduled, and the 15th
     * fires onItemLongClick once. Presses 16 and later only count. A press that is not a rapid
     * repeat starts a new burst and schedules onItemClick 550 ms later through okTask.
     */
    private void onOkClick(final int position) {
        // Repeated OK presses within 500 ms are counted; the 15th acts as a long click
        if(checkUtil.isDoubleAction(500)){
            okClickTimes++;
            L.d("Channel view on click times " + okClickTimes);

            if (okClickTimes == 1){
                okTask.cancel();
            }

            if (okClickTimes == 15){
                onAction.onItemLongClick(position);
            }
            return;
        }

        // A slow press ends any earlier burst, so the next rapid repeat counts from 1 again.
        okClickTimes = 0;
        okTask.cancelAndDelayRun(new Runnable() {
            @Override
            public void run() {
                onAction.onItemClick(position);
            }
        }, 550);
    }

    /**
     * Restores mFocusPos from the stored channel name. It acts only on the Channel list, and only
     * when a name other than the "-1" default is stored. If the name is not in the list, the old
     * position is kept. For example, a stored name found at index 7 sets mFocusPos to 7.
     */
    public void checkPosition(){
        //将正在播放的频道重新赋值
        String name = SP.get("channelName", "-1");
        L.i("channelName : " + name);
        if (!name.equals("-1") && channels != null){
            int newPosition = getChannelsPosition(channels,name);
            L.i("channelName position: " + newPosition);
            if (newPosition != -1){
                mFocusPos = newPosition;
            }
        }
    }




    /**
     * Left and right presses are taken here before the ListView sees them, but only when onAction
     * is set; without a receiver, and for key-up events, the keys go on to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (onAction != null) {
                    onAction.onLeftEvent();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (onAction != null) {
                    onAction.onRightEvent();
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Moves the list to mFocusPos and gives it focus, then redraws so the highlight appears, since
     * rows are highlighted only while the list has focus. Nothing happens while mFocusPos is -1.
     */
    public void getCircleFocus() {
        L.i("current channel position33" + mFocusPos);
        if (mFocusPos>-1){
            listView.setSelection(mFocusPos);
            listView.requestFocus();
            updateView();
        }
    }

    /**
     * Unlike getCircleFocus, this forces index 0 when nothing is focused and calls no redraw
     * itself; the focus-change listener set in initView requests the redraw when focus arrives.
     */
    public void getFocus() {
        if (mFocusPos < 0) mFocusPos = 0; //默认第一项有焦点

        listView.setSelection(mFocusPos);
        listView.requestFocus();

    }

    public ListView getLv() {
        return listView;
    }

    /**
     * May return -1 when no row has been focused yet.
     */
    public int getPosition() {
        return mFocusPos;
    }

    /**
     * Returns true when any of the Channel, Chan, C_iptv or ChanSUB lists is non-null and
     * non-empty; the C_rad list is not checked.
     */
    public boolean hasData(){
        if (channels != null && channels.size() >0 ){
            return true;
        }

        if (chans != null && chans.size() > 0){
            return true;
        }

        if (cIptvs != null && cIptvs.size() > 0){
            return true;
        }

        if (chanSUBs != null && chanSUBs.size() > 0){
            return true;
        }

        return false;
    }

    /**
     * The transparent selector and null divider leave the look of the focused row to the
     * background set in each adapter's convert.
     */
    public void initView() {
        listView = new ListView(getContext());
        listView.setSelector(R.drawable.transparent_bg);
        listView.setDivider(null);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(listView);

        // Row highlighting depends on listView.hasFocus(), so every gain or loss of focus must
        // redraw the rows.
        listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("liveChannelView onFocusChange");
                updateView();
            }
        }
        );
    }

    /**
     * Steps to the next channel with wrap-around in the first non-empty list, in the order
     * Channel, ChanSUB, Chan, C_iptv. With 5 items, position 4 becomes (4 + 1) % 5 = 0, and -1
     * becomes 0. Without onAction the position is left unchanged.
     */
    public void onKeyDown() {
        if (channels != null && channels.size() > 0) {
            if (onAction == null) return;
            mFocusPos = (mFocusPos + 1) % channels.size();
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (chanSUBs != null && chanSUBs.size() > 0) {
            if (onAction == null) return;
            mFocusPos = (mFocusPos + 1) % chanSUBs.size();
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (chans != null && chans.size() > 0) {
            if (onAction == null) return;
            mFocusPos = (mFocusPos + 1) % chans.size();
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (cIptvs != null && cIptvs.size() > 0) {
            if (onAction == null) return;
            mFocusPos = (mFocusPos + 1) % cIptvs.size();
            onAction.onItemClick(mFocusPos);
            return;
        }

    }

    /**
     * Steps to the previous channel with wrap-around; adding the size before the modulo keeps the
     * result non-negative. With 5 items, position 0 becomes (0 - 1 + 5) % 5 = 4. Unlike onKeyDown,
     * the position changes before the onAction check, so it moves even when no receiver is set.
     */
    public void onKeyUp() {
        if (channels != null && channels.size() > 0) {
            mFocusPos = (mFocusPos - 1 + channels.size()) % channels.size();
            if (onAction == null) return;
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (chanSUBs != null && chanSUBs.size() > 0) {
            mFocusPos = (mFocusPos - 1 + chanSUBs.size()) % chanSUBs.size();
            if (onAction == null) return;
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (chans != null && chans.size() > 0) {
            mFocusPos = (mFocusPos - 1 + chans.size()) % chans.size();
            if (onAction == null) return;
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (cIptvs != null && cIptvs.size() > 0) {
            mFocusPos = (mFocusPos - 1 + cIptvs.size()) % cIptvs.size();
            if (onAction == null) return;
            onAction.onItemClick(mFocusPos);
        }

    }

    /**
     * Jumps to a channel by its 1-based number, so num 3 selects index 2. A list is used only if
     * it has at least num items; otherwise the check moves on to the next list in the same order
     * as onKeyDown.
     */
    public void onNumberDown(int num) {
        if (channels != null && channels.size() > 0 && channels.size() >= num) {
            if (onAction == null) return;
            mFocusPos = num - 1;
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (chanSUBs != null && chanSUBs.size() > 0 && chanSUBs.size() >= num) {
            if (onAction == null) return;
            mFocusPos = num - 1;
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (chans != null && chans.size() > 0 && chans.size() >= num) {
            if (onAction == null) return;
            mFocusPos = num - 1;
            onAction.onItemClick(mFocusPos);
            return;
        }

        if (cIptvs != null && cIptvs.size() > 0 && cIptvs.size() >= num) {
            if (onAction == null) return;
            mFocusPos = num - 1;
            onAction.onItemClick(mFocusPos);
        }

    }

    /**
     * Posted by updateView; it rebinds every visible row so the highlight follows mFocusPos.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Removing the pending callback before posting merges any number of calls within 50 ms into
     * one notifyDataSetChanged. Before any setter has built an adapter this does nothing.
     */
    public void updateView() {
        if (mAdapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    /**
     * Installs the ChanSUB list. The parameter is named chans and shadows the field of that name
     * inside this method and its listeners. The field chans is set to null here.
     */
    public void setChanSUBs(final List<ChanSUB> chans) {
        this.chanSUBs = chans;
        this.channels = null;
        this.cIptvs = null;
        this.chans = null;

        mAdapter = new CommonAdapter<ChanSUB>(getContext(), R.layout.item_channel, chans) {
            // Two-digit row number from a 0-based index: index 0 gives "01", index 8 gives "09",
            // index 9 gives "10".
            private String getNumText(int index) {
                if (index < 9) {
                    return "0" + (index + 1);
                } else {
                    return String.valueOf(index + 1);
                }
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull ChanSUB ch) {
                // The badge frame is shown only when at least one badge applies, and inside it
                // each badge is shown or hidden on its own.
                if (ch.isFavorite || ch.isLock) {
                    holder.setVisibility(ch.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(ch.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // The placeholder icon shows until Glide has loaded the thumbnail, and it stays if
                // the load fails.
                Glide.with(getContext())
                        .load(ch.channelThumbnail)
                        .apply(new RequestOptions().placeholder(R.drawable.default_chan_icon))
                        .into((ImageView) holder.view(R.id.chan_icon));

                // The number shown comes from the item's position in the adapter data, not from
                // any field of the item.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(ch.channelTitle))
                        .setText(R.id.tv_num, getNumText(data.indexOf(ch)));


                L.i("mFocus : " + mFocusPos + "  data index : " + data.indexOf(ch) + "  hasfocus ：" + listView.hasFocus());
                // Highlights a row only when it is the focused index and the list holds focus;
                // otherwise the background is cleared, so the old row loses the highlight when
                // focus moves.
                if (mFocusPos == data.indexOf(ch) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        L.i("current chnnelsView setAdapter");
        listView.setAdapter(mAdapter);
        // Focus is requested before the index is recorded, so the redraw that onItemSelected
        // schedules sees hasFocus() as true and draws the highlight.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null)
                    onAction.onItemClick(position);
            }
        });

        // Keeps mFocusPos in step with the selection that the ListView moves with the D-pad, then
        // forwards it.
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelsView.this.onItemSelected(position);
                if (onAction != null)
                    onAction.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // OK or Enter is consumed only when there is a receiver and a selected row, and is routed
        // through the repeat counting in onOkClick. Down on the last row wraps to the first row.
        // Every other key returns false, so the ListView handles it normally.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && listView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(listView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // chans here is the ChanSUB parameter. With 12 rows and the focus at 11,
                        // Down sets position 0, selects row 0 and consumes the key.
                        if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        if (ChannelsView.this.chans != null && mFocusPos == ChannelsView.this.chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }


                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    }
                }
                return false;
            }
        });
        // Returns true even without a receiver, so a long press never also produces a normal item
        // click.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onAction != null) {
                    onAction.onItemLongClick(i);
                }
                return true;
            }
        });

    }


    /**
     * Installs the Channel list. This setter clears the Chan and C_iptv lists but not the ChanSUB
     * list, so both can stay non-null and the key handlers then use the Channel list first.
     */
    public void setChannel(final List<Channel> channels) {

        this.channels = channels;
        this.chans = null;
        this.cIptvs = null;

        mAdapter = new CommonAdapter<Channel>(getContext(), R.layout.item_channel, channels) {
            // Same numbering as the other adapters: index 4 gives "05" and index 11 gives "12".
            private String getNumText(int index) {
                if (index < 9) {
                    return "0" + (index + 1);
                } else {
                    return String.valueOf(index + 1);
                }
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Channel ch) {
                if (ch.isFavorite || ch.isLock) {
                    holder.setVisibility(ch.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(ch.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // A logo containing ".jpg" or ".png" is used as a URL directly; any other value is
                // first run through AesUtils.DecryptString with Config.AES_KEY, and the result is
                // loaded.
                String logo = ch.logo;
                if (!logo.contains(".jpg") && !logo.contains(".png"))
                    logo = AesUtils.DecryptString(logo, Config.AES_KEY, Config.AES_KEY);

                Glide.with(getContext())
                        .load(logo)
                        .apply(new RequestOptions().placeholder(R.drawable.default_chan_icon))
                        .into((ImageView) holder.view(R.id.chan_icon));

                holder.setText(R.id.tv_name, StringUtils.getTitleDate(ch.name))
                        .setText(R.id.tv_num, getNumText(data.indexOf(ch)));

                // Same highlight rule as the other adapters: the focused index while the list has
                // focus.
                if (mFocusPos == data.indexOf(ch) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        listView.setAdapter(mAdapter);
        // Same click flow as the other lists: take focus, record the index, then forward.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null)
                    onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelsView.this.onItemSelected(position);
                if (onAction != null)
                    onAction.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same key handling as the ChanSUB list; the wrap check here uses the Channel list passed
        // to setChannel.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && listView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(listView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // channels is the parameter of setChannel. For a list of 30, Down at index
                        // 29 wraps to index 0.
                        if (mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    }
                }
                return false;
            }
        });
        // Consumes every long press, with or without a receiver.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onAction != null) {
                    onAction.onItemLongClick(i);
                }
                return true;
            }
        });
    }


    /**
     * Installs the Chan list and clears the ChanSUB, Channel and C_iptv lists, so after this call
     * only onKeyUp, onKeyDown and onNumberDown reach the Chan branch.
     */
    public void setChans(final List<Chan> chans) {
        this.chans = chans;
        this.chanSUBs = null;
        this.channels = null;
        this.cIptvs = null;

        mAdapter = new CommonAdapter<Chan>(getContext(), R.layout.item_channel, chans) {
            private String getNumText(int index) {
                if (index < 9) {
                    return "0" + (index + 1);
                } else {
                    return String.valueOf(index + 1);
                }
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Chan ch) {

                // Same badge rule as the ChanSUB rows.
                if (ch.isFavorite || ch.isLock) {
                    holder.setVisibility(ch.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(ch.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // Chan rows use the channelThumbnail field as the image source, with the default
                // icon as placeholder.
                Glide.with(getContext())
                        .load(ch.channelThumbnail)
                        .apply(new RequestOptions().placeholder(R.drawable.default_chan_icon))
                        .into((ImageView) holder.view(R.id.chan_icon));

                holder.setText(R.id.tv_name, StringUtils.getTitleDate(ch.channelTitle))
                        .setText(R.id.tv_num, getNumText(data.indexOf(ch)));

                // The focused row gets the highlight background only while the list holds focus.
                if (mFocusPos == data.indexOf(ch) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null)
                    onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelsView.this.onItemSelected(position);
                if (onAction != null)
                    onAction.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // OK or Enter goes through onOkClick; Down on the last Chan row wraps to the first.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && listView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(listView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // chans here is the parameter, which is also the field just assigned, so
                        // the check uses the installed list.
                        if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    }
                }
                return false;
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onAction != null) {
                    onAction.onItemLongClick(i);
                }
                return true;
            }
        });

    }

    /**
     * Only stores the index; nothing is redrawn until updateView or getCircleFocus runs.
     */
    public void setPosition(int position) {
        this.mFocusPos = position;
    }

    /**
     * Installs the C_iptv list and clears the others except the C_rad list. Its rows also show a
     * replay icon.
     */
    public void setPremimChannel(final List<C_iptv> channels) {
        this.cIptvs = channels;
        this.chanSUBs = null;
        this.chans = null;
        this.channels = null;

        mAdapter = new CommonAdapter<C_iptv>(getContext(), R.layout.item_channel, channels) {
            private String getNumText(int index) {
                if (index < 9) {
                    return "0" + (index + 1);
                } else {
                    return String.valueOf(index + 1);
                }
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull C_iptv ch) {

                // The replay icon appears only when getVbb() returns a non-empty string;
                // TextUtils.isEmpty treats null as empty.
                if (!TextUtils.isEmpty(ch.getVbb())) {
                    holder.getView(R.id.iv_replay).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.iv_replay).setVisibility(View.GONE);
                }

                // isFavorite and isLock are boxed here, so a null in either one hides the badges.
                if (ch.isFavorite != null && ch.isLock != null && (ch.isFavorite || ch.isLock)) {
                    // These unboxings are safe from nulls because the condition above has already
                    // checked both values.
                    holder.setVisibility(ch.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(ch.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                String logo;

                // When DBMgr.getVodLogoUrl() returns non-null, the image URL is
                // DBMgr.getLiveLogoUrl() followed by the item's logo path; otherwise the logo
                // value is used as is.
                if (DBMgr.getVodLogoUrl() != null)
                    logo = DBMgr.getLiveLogoUrl() + ch.getLogo();
                else
                    logo = ch.getLogo();

                Glide.with(getContext())
                        .load(logo)
                        .apply(new RequestOptions().placeholder(R.drawable.default_chan_icon))
                        .into((ImageView) holder.view(R.id.chan_icon));

                holder.setText(R.id.tv_name, StringUtils.getTitleDate(ch.getName()))
                        .setText(R.id.tv_num, getNumText(data.indexOf(ch)));

                // Same highlight rule: the focused index while the list has focus.
                if (mFocusPos == data.indexOf(ch) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        listView.setAdapter(mAdapter);
        // Same click flow: take focus, record the index, then forward.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null)
                    onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelsView.this.onItemSelected(position);
                if (onAction != null)
                    onAction.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // OK or Enter goes through onOkClick; Down on the last row wraps to the first.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && listView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(listView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // channels is the C_iptv parameter, so the wrap uses the installed list's
                        // size.
                        if (mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    }
                }
                return false;
            }
        });
        // Long presses are always consumed.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onAction != null) {
                    onAction.onItemLongClick(i);
                }
                return true;
            }
        });

    }

    /**
     * Installs the C_rad list, the only setter that assigns cRads. hasData and the key-step
     * methods do not look at this list.
     */
    public void setPremimRadio(final List<C_rad> channels) {
        this.cRads = channels;
        this.chanSUBs = null;

        this.cIptvs = null;
        this.chans = null;
        this.channels = null;

        // The adapter is built on the field just assigned from the parameter, so both refer to the
        // same list.
        mAdapter = new CommonAdapter<C_rad>(getContext(), R.layout.item_channel, cRads) {
            private String getNumText(int index) {
                if (index < 9) {
                    return "0" + (index + 1);
                } else {
                    return String.valueOf(index + 1);
                }
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull C_rad ch) {

                // Radio rows never show the favourite/lock frame, whatever the item holds.
                holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);

                // The radio logo value is passed to Glide unchanged, with the default icon as
                // placeholder.
                String logo = ch.getLogo();

                Glide.with(getContext())
                        .load(logo)
                        .apply(new RequestOptions().placeholder(R.drawable.default_chan_icon))
                        .into((ImageView) holder.view(R.id.chan_icon));

                holder.setText(R.id.tv_name, StringUtils.getTitleDate(ch.getName()))
                        .setText(R.id.tv_num, getNumText(data.indexOf(ch)));

                // Same highlight rule as the other adapters.
                if (mFocusPos == data.indexOf(ch) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        listView.setAdapter(mAdapter);
        // Same click flow: take focus, record the index, then forward.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null)
                    onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelsView.this.onItemSelected(position);
                if (onAction != null)
                    onAction.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // OK or Enter goes through onOkClick; Down on the last radio row wraps to the first.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && listView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(listView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // channels is the C_rad parameter of setPremimRadio. For 8 stations, Down
                        // at index 7 moves to index 0.
                        if (mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    }
                }
                return false;
            }
        });
        // Long presses are always consumed.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onAction != null) {
                    onAction.onItemLongClick(i);
                }
                return true;
            }
        });

    }



    /**
     * Stored without a null check; a null receiver makes the event paths above skip their
     * forwarding.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Receiver of this view's events. onLeftEvent and onRightEvent come from dispatchKeyEvent.
     * onItemClick comes from touch clicks, the delayed OK press and the step and number methods.
     * onItemLongClick comes from a long press or the 15th rapid OK press. onItemSelected comes
     * from selection changes in the ListView.
     */
    public interface OnAction {
        void onLeftEvent();

        void onRightEvent();

        void onItemClick(int position);

        void onItemLongClick(int position);

        void onItemSelected(int position);
    }
}
