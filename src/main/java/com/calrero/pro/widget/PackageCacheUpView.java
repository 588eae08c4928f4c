/*
 * Shows a list of items, one of several item types, as a three-column grid inside a frame, and
 * tracks one focused position (mFocusPos) that drives both the highlight and the delete icon. Each
 * of the five list setters builds a new adapter over its list and installs its own click,
 * selection, key and long-click listeners on the single grid. All of those listeners feed position
 * changes into mFocusPos and redraw through the debounced updateView. OK presses go through
 * onOkClick, which delays the click so repeated presses can cancel it or become a long click.
 * Results reach the caller only through the OnAction callback.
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
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimRadBean.B_rad;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;

import java.util.List;

public class PackageCacheUpView extends FrameLayout {

    /**
     * The one grid reused by every setter; each setter replaces its adapter and all four
     * listeners, so only the most recent setter's behaviour is active.
     */
    GridView gridView;
    private BaseAdapter mAdapter;
    /**
     * Index of the focused item in the current list; -1 means none yet, and getCircleFocus turns
     * -1 into 0 before selecting.
     */
    private int mFocusPos = -1;
    /**
     * The item lists below are stored by their setters; each setter clears some of the others, and
     * the down-key wrap checks which of them are non-null to find the list length.
     */
    private List<Channel> channels;
    private List<Cat> cats;
    private List<B_iptv> bIptvs;
    private List<Chan> chans;
    private List<B_rad> bRads;
    /**
     * Delete-icon mode: 1 shows the icon on the focused item only, 0 hides it on every item; no
     * other value is assigned here.
     */
    private int showUninstallView = 0;
    private OnAction onAction;

    private List<ChanSUB> chanSUBs;

    /**
     * Holds the pending single-click action scheduled by onOkClick so a following quick press can
     * cancel it.
     */
    private DelayTask okTask = new DelayTask();
    /**
     * Counts consecutive quick OK presses; reset to 0 on a press that schedules a click, so
     * counting restarts after each pause.
     */
    private int okClickTimes = 0;

    /**
     * Supplies the 500 ms repeat check used by onOkClick.
     */
    private CheckUtil checkUtil = new CheckUtil();

    public PackageCacheUpView(Context context) {
        this(context, null);
    }

    public PackageCacheUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the grid exists before any setter runs.
     */
    public PackageCacheUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The grid is created in code rather than inflated, which is why later methods can use
     * gridView without a null check.
     */
    public void initView() {
        gridView = new GridView(getContext());
        gridView.setSelector(R.drawable.transparent_bg);
        // Three columns means one press of the down key moves three positions, which matters for
        // the last-item wrap in the key listeners.
        gridView.setNumColumns(3);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(gridView);

        // Redraw on focus change because convert only paints the highlight while
        // gridView.hasFocus() is true; without this, leaving the grid would leave a stale
        // highlight.
        gridView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("liveChannelView onFocusChange");
                updateView();
            }
        });

    }

    /**
     * Linear scan comparing getName() with equals; returns the first matching index or -1. A null
     * list throws, and so does an item with a null name.
     */
    private int getChannelsPosition(List<Channel> lc, String name){
        for (int position = 0; position < lc.size(); position++){
            if (lc.get(position).getName().equals(name)){
                return position;
            }
        }
        return -1;
    }

    /**
     * Restores focus to the channel whose name is saved under "channelName"; "-1" is the default
     * meaning nothing saved. It reads the channels field directly, so it must run after
     * setChannel, and it leaves mFocusPos unchanged when the name is missing or not found.
     */
    public void checkPosition(){
        String channelName  = SP.get("channelName", "-1");
        L.i("channelName : " + channelName);


        if (!channelName.equals("-1")){
            int position = getChannelsPosition(channels, channelName);
            L.i("channelName position: "+ position);
            if (position != -1) {
                mFocusPos = position;
            }
        }


    }

    /**
     * Selects and focuses mFocusPos, or position 0 when nothing was focused yet; the final
     * updateView repaints so the highlight appears with the new focus.
     */
    public void getCircleFocus(){
        L.i("current channel position");
        if (mFocusPos == -1) {
            mFocusPos = 0;
        }

        gridView.setSelection(mFocusPos);
        gridView.requestFocus();
        updateView();

    }



    /**
     * Channel mode: stores the list and clears chans only. Unlike the other setters it does not
     * call getCircleFocus, so the caller decides when the grid takes focus.
     */
    public void setChannel(List<Channel> channels) {
        this.channels = channels;
        chans = null;
        mAdapter = new CommonAdapter<Channel>(getContext(), R.layout.item_cache_channel, channels) {
            // Two-digit label from a zero-based index, e.g. 0 gives "01", 8 gives "09", 9 gives
            // "10"; the label is hidden right after it is set.
            private String getNumText(int position) {
                if (position < 9) {
                    return "0" + (position + 1);
                } else {
                    return String.valueOf(position + 1);
                }

            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Channel channel) {
                String img = channel.getLogo();
                if (!TextUtils.isEmpty(img)) {

                    // Logos without an image extension are stored encrypted
                    if (!img.contains(".jpg") && !img.contains(".png")) {
                        // The decrypted string is what Glide loads; logos that already contain
                        // ".jpg" or ".png" are loaded unchanged.
                        img = AesUtils.DecryptString(img, Config.AES_KEY, Config.AES_KEY);
                    }

                    // The placeholder image shows until the logo loads; no load is started for an
                    // empty logo.
                    Glide.with(PackageCacheUpView.this.getContext()).load(img).apply(new RequestOptions().placeholder(R.drawable.default_tv_icon)).into(holder.iv(R.id.favorite_icon));
                }
                holder.setText(R.id.tv_name, channel.name);
                // List.indexOf returns the first equal element, so two equal channels get the same
                // number, and only the first of them can match mFocusPos.
                holder.setText(R.id.tv_num, getNumText(data.indexOf(channel)));
                holder.tv(R.id.tv_num).setVisibility(GONE);

                // Highlight only the focused index and only while the grid holds focus.
                if (mFocusPos == data.indexOf(channel) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                // When the mode is 1 but this item is not focused, neither branch runs and the
                // icon's visibility is left as it is.
                if (showUninstallView == 1 && mFocusPos == channels.indexOf(channel)) {
                    if (deleteIcon.getVisibility() == GONE)
                        deleteIcon.setVisibility(VISIBLE);
                } else if (showUninstallView == 0) {
                    if (deleteIcon.getVisibility() == VISIBLE)
                        deleteIcon.setVisibility(GONE);
                }
            }
        };

        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Focus is requested before the selection update so the delayed repaint sees
                // hasFocus() true and draws the highlight.
                gridView.requestFocus();
                onItemSelected(position);

                if (onAction != null) {
                    onAction.onItemClick(position);
                }
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moving the selection always leaves delete-icon mode in this setter, so the icon
                // never follows the cursor to another item.
                showUninstallView = 0;
                PackageCacheUpView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only ACTION_DOWN events are examined; key-up and every other key return false, so the
        // grid's default navigation still runs.
        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode( ) == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode( ) == KeyEvent.KEYCODE_ENTER) {
                        //当点击OK键（确定键）时触发
                        if (onAction != null) {
                            // A negative position means nothing is selected; the event then falls
                            // through to the default handling instead of being consumed.
                            if (gridView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(gridView.getSelectedItemPosition());

                                return true;
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        //当点击DPAD DOWN 键（向下键）时触发
                        if (mFocusPos == channels.size() - 1) {
                            // Down on the last item wraps to the first, e.g. with 7 channels focus
                            // at index 6 jumps to 0. Other items in the last row fall through to
                            // the grid's default handling.
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the grid does not also report an item
                // click for it.
                return true;
            }
        });

    }

    /**
     * Same flow as setChannel, but for Chan items: it clears channels, and the thumbnail URL is
     * loaded without any decryption step.
     */
    public void setChans(List<Chan> chans) {
        this.chans = chans;
        channels = null;
        mAdapter = new CommonAdapter<Chan>(getContext(), R.layout.item_cache_channel, chans) {
            private String getNumText(int position) {
                if (position < 9) {
                    return "0" + (position + 1);
                } else {
                    return String.valueOf(position + 1);
                }

            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Chan chan) {
                if (!TextUtils.isEmpty(chan.channelThumbnail)) {
                    Glide.with(PackageCacheUpView.this.getContext()).load(chan.channelThumbnail).apply(new RequestOptions().placeholder(R.drawable.default_tv_icon)).into(holder.iv(R.id.favorite_icon));
                }
                holder.setText(R.id.tv_name, chan.channelTitle);
                holder.setText(R.id.tv_num, getNumText(data.indexOf(chan)));
                holder.tv(R.id.tv_num).setVisibility(GONE);

                if (mFocusPos == data.indexOf(chan) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                // Same rule as in channel mode: the icon is shown only on the focused item while
                // the mode is 1.
                if (showUninstallView == 1 && mFocusPos == chans.indexOf(chan)) {
                    if (deleteIcon.getVisibility() == GONE)
                        deleteIcon.setVisibility(VISIBLE);
                } else if (showUninstallView == 0) {
                    if (deleteIcon.getVisibility() == VISIBLE)
                        deleteIcon.setVisibility(GONE);
                }
            }
        };

        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                gridView.requestFocus();
                onItemSelected(position);

                if (onAction != null) {
                    onAction.onItemClick(position);
                }
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As in channel mode, any selection change leaves delete-icon mode.
                showUninstallView = 0;
                PackageCacheUpView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode( ) == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode( ) == KeyEvent.KEYCODE_ENTER) {
                        //当点击OK键（确定键）时触发
                        if (onAction != null) {
                            if (gridView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(gridView.getSelectedItemPosition());

                                return true;
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        //当点击DPAD DOWN 键（向下键）时触发
                        if (channels != null && mFocusPos == channels.size() - 1) {
                            // The wrap checks channels first, then chans; setChans has just set
                            // channels to null, so the chans check decides here.
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });

    }

    /**
     * Repaints only when the position actually changes, so repeated selection events for the same
     * item cost nothing.
     */
    private void onItemSelected(int position) {
        if (mFocusPos != position) {
            mFocusPos = position;
            updateView();
        }
    }

    // A quick series of OK presses cancels the pending click; the 15th press counts as a long click
    private void onOkClick(final int position) {
        // A press arriving while isDoubleAction(500) reports true counts as a repeat; any other
        // press resets the count and schedules the click.
        if (checkUtil.isDoubleAction(500)) {
            okClickTimes++;
            L.d("Channel view on click times " + okClickTimes);
            // The first repeat cancels the click scheduled by the previous press, so a double
            // press produces no click.
            if (okClickTimes == 1) {
                okTask.cancel();
            }
            // Uses equality, so the long click fires once on exactly the 15th repeat; presses 16
            // and beyond do nothing until a pause resets the count.
            if (okClickTimes == 15) {
                onAction.onItemLongClick(position);
            }

        } else {
            okClickTimes = 0;
            // The click fires 550 ms after the press, slightly longer than the 500 ms repeat
            // window, so a second press can still cancel it. The runnable calls onAction without a
            // null check.
            okTask.cancelAndDelayRun(new Runnable() {
                @Override
                public void run() {
                    onAction.onItemClick(position);
                }
            }, 550);
        }
    }


    /**
     * Shared so that removeCallbacks in updateView can find and drop an already-posted refresh.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Debounced repaint: each call removes the pending refresh and posts a new one 50 ms ahead, so
     * a burst of focus and selection events causes a single notifyDataSetChanged. It does nothing
     * before the first setter has created an adapter.
     */
    public void updateView() {
        if (mAdapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }


    /**
     * Cat mode: clears channels and chans, shows only the category name with no image, and ends by
     * focusing the grid through getCircleFocus.
     */
    public void setPackages(List<Cat> packages) {
        this.cats = packages;
        channels = null;
        chans = null;
        mAdapter = new CommonAdapter<Cat>(getContext(), R.layout.item_cache_channel, cats) {
            private String getNumText(int position) {
                if (position < 9) {
                    return "0" + (position + 1);
                } else {
                    return String.valueOf(position + 1);
                }

            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Cat cats) {
                // Cat items show only categoryName; the number label and icon image are not set.
                holder.setText(R.id.tv_name, cats.categoryName);
                holder.tv(R.id.tv_num).setVisibility(GONE);

                if (mFocusPos == data.indexOf(cats) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                // Here the focus check uses data.indexOf, the adapter's list, rather than a field.
                if (showUninstallView == 1 && mFocusPos == data.indexOf(cats)) {
                    if (deleteIcon.getVisibility() == GONE)
                        deleteIcon.setVisibility(VISIBLE);
                } else if (showUninstallView == 0) {
                    if (deleteIcon.getVisibility() == VISIBLE)
                        deleteIcon.setVisibility(GONE);
                }

            }
        };

        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                gridView.requestFocus();
                onItemSelected(position);

                if (onAction != null) {

                    onAction.onItemClick(position);
                }
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the channel modes, selection changes here do not reset showUninstallView,
                // so the icon state survives moving the cursor until setHideUninstallIcon is
                // called.
                PackageCacheUpView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode( ) == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode( ) == KeyEvent.KEYCODE_ENTER) {
                        //当点击OK键（确定键）时触发
                        if (onAction != null) {
                            if (gridView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(gridView.getSelectedItemPosition());

                                return true;
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        //当点击DPAD DOWN 键（向下键）时触发
                        if (channels != null && mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });

        // Takes focus right away, at position 0 if nothing was focused, so the grid can be used by
        // remote keys at once.
        getCircleFocus();

    }

    /**
     * Leaves delete-icon mode and repaints, hiding the icon on every visible item.
     */
    public void setHideUninstallIcon() {
        showUninstallView = 0;
        updateView();
    }

    /**
     * Only stores the index; nothing is redrawn or selected until getCircleFocus or updateView
     * runs.
     */
    public void setPosition(int position) {
        mFocusPos = position;
    }

    /**
     * Callback for the owner; a long click is reported both for a real long press and for the 15th
     * quick OK press.
     */
    public interface OnAction {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /**
     * Until this is set, OK and Enter presses fall through unhandled and item clicks do nothing
     * beyond moving focus.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Puts the given item into delete-icon mode and makes it the focused index before repainting.
     */
    public void setUninstallIcon(int position) {
        showUninstallView = 1;
        mFocusPos = position;
        updateView();
    }

    /**
     * Returns 1 while the delete icon is showing and 0 otherwise, so the owner can tell which
     * action an OK press should take.
     */
    public int getUninstallIconState() {
        return showUninstallView;
    }

    /**
     * Stores the list and clears cats, channels and chans before building an adapter that shows
     * only each item's name.
     */
    public void setPremimPackages(List<B_iptv> packages) {
        this.bIptvs = packages;
        cats = null;
        channels = null;
        chans = null;
        // The call result is unused, but it throws NullPointerException on a null list before any
        // adapter is built.
        packages.toString();
        mAdapter = new CommonAdapter<B_iptv>(getContext(), R.layout.item_cache_channel, bIptvs) {
            private String getNumText(int position) {
                if (position < 9) {
                    return "0" + (position + 1);
                } else {
                    return String.valueOf(position + 1);
                }

            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull B_iptv iptvChannels) {
                holder.setText(R.id.tv_name, iptvChannels.getName());
                holder.tv(R.id.tv_num).setVisibility(GONE);

                if (mFocusPos == data.indexOf(iptvChannels) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                if (showUninstallView == 1 && mFocusPos == data.indexOf(iptvChannels)) {
                    if (deleteIcon.getVisibility() == GONE)
                        deleteIcon.setVisibility(VISIBLE);
                } else if (showUninstallView == 0) {
                    if (deleteIcon.getVisibility() == VISIBLE)
                        deleteIcon.setVisibility(GONE);
                }



            }
        };

        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                gridView.requestFocus();
                onItemSelected(position);

                if (onAction != null) {

                    onAction.onItemClick(position);
                }
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PackageCacheUpView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode( ) == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode( ) == KeyEvent.KEYCODE_ENTER) {
                        //当点击OK键（确定键）时触发
                        if (onAction != null) {
                            if (gridView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(gridView.getSelectedItemPosition());

                                return true;
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        //当点击DPAD DOWN 键（向下键）时触发
                        if (channels != null && mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        // This check uses the method parameter captured by the listener, so it
                        // still works when the fields have been cleared, e.g. with 5 items focus
                        // at index 4 wraps to 0.
                        if (packages != null && mFocusPos == packages.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });

        // As with the other list setters, the grid takes focus at once.
        getCircleFocus();
    }


    /**
     * Clears every other list field and shows each item by name only.
     */
    public void setPremimRadio(List<B_rad> packages) {
        this.bRads = packages;
        bIptvs = null;
        chans = null;
        cats = null;
        channels = null;


        // The adapter uses the bRads field, which is the same list as the captured packages
        // parameter used in the down-key wrap.
        mAdapter = new CommonAdapter<B_rad>(getContext(), R.layout.item_cache_channel, bRads) {
            private String getNumText(int position) {
                if (position < 9) {
                    return "0" + (position + 1);
                } else {
                    return String.valueOf(position + 1);
                }

            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull B_rad bRads) {
                holder.setText(R.id.tv_name, bRads.getName());
                holder.tv(R.id.tv_num).setVisibility(GONE);

                if (mFocusPos == data.indexOf(bRads) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                if (showUninstallView == 1 && mFocusPos == data.indexOf(bRads)) {
                    if (deleteIcon.getVisibility() == GONE)
                        deleteIcon.setVisibility(VISIBLE);
                } else if (showUninstallView == 0) {
                    if (deleteIcon.getVisibility() == VISIBLE)
                        deleteIcon.setVisibility(GONE);
                }

            }
        };

        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                gridView.requestFocus();
                onItemSelected(position);

                if (onAction != null) {

                    onAction.onItemClick(position);
                }
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PackageCacheUpView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode( ) == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode( ) == KeyEvent.KEYCODE_ENTER) {
                        //当点击OK键（确定键）时触发
                        if (onAction != null) {
                            if (gridView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(gridView.getSelectedItemPosition());

                                return true;
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        //当点击DPAD DOWN 键（向下键）时触发
                        if (channels != null && mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                        if (packages != null && mFocusPos == packages.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });

        // Grabs focus once everything is installed, starting at mFocusPos or position 0.
        getCircleFocus();
    }

}
