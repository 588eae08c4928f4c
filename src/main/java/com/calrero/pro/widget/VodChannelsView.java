/*
 * Shows one list at a time (live channels, sub-channels, categories, packages or premium movies
 * and series) in a single ListView hosted by this FrameLayout, with remote-control focus handling.
 * Each public setter stores its list, builds a fresh CommonAdapter whose convert method draws the
 * favourite and lock icons, the title, an optional two-digit number and a highlight, and then
 * replaces all four ListView listeners. The shared field mFocusPos is the highlighted row:
 * selection, clicks, setPosition and checkPosition write it, and the adapters read it when rows
 * are redrawn. Redraws go through updateView, which folds bursts of requests into one
 * notifyDataSetChanged. OK-key presses pass through onOkClick, which reports a single press after
 * a short delay, or a long press once the key has repeated 15 times.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.Html;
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
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.Package;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.R;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;

import java.util.List;

/**
 * The highlight is drawn by each adapter's convert method rather than by the ListView selector, so
 * every setter must keep using mFocusPos and listView.hasFocus() together or rows will light up
 * wrongly.
 */
public class VodChannelsView extends FrameLayout {
    /**
     * Created once in initView and reused by every setter; each setter swaps only its adapter and
     * listeners, never the ListView itself.
     */
    ListView listView;

    /**
     * Holds the adapter built by the most recent setter; updateView and the runnable refresh this
     * one, and while it is null updateView does nothing.
     */
    private BaseAdapter mAdapter;
    /**
     * Set by setChannel and set to null by setChanSUBs, setChans, setVodChanIUD and setVodChans;
     * some key handlers read it at key time to decide whether to wrap.
     */
    private List<Channel> channels;
    /**
     * Set by setChans and set to null by setChannel and most of the VOD setters; several key
     * handlers use its size at key time for wrapping, whatever list is showing.
     */
    private List<Chan> chans;
    private List<ChanSUB> chanSUBs;
    private List<VodChan> vodChanSUBs;
    private List<VodChanIUD> vodChanIUDs;
    private List<Cat> catDatas;
    private List<Package> packages;
    private List<B_ser> bSers;
    private List<C_movie> cMovies;
    private List<VodChannel> vodChannels;

    /**
     * Supplies the isDoubleAction(500) test that onOkClick uses to tell a fresh OK press from a
     * repeat.
     */
    private CheckUtil checkUtil = new CheckUtil();
    private OnAction onAction;
    /**
     * Index of the highlighted row in whatever list is current; -1 means none, so no row matches
     * data.indexOf and nothing is highlighted. It is not reset when a setter installs a new list.
     */
    private int mFocusPos = -1;
    /**
     * Holds the delayed single-click runnable from onOkClick, so a later repeat can cancel it
     * before it runs.
     */
    private DelayTask okTask = new DelayTask();
    /**
     * Counts OK presses that arrive as repeats; set back to 0 on each fresh press and compared
     * with 1 and 15 in onOkClick.
     */
    private int okClickTimes = 0;

    /**
     * Linear search that returns the index of the first channel whose getName() equals the given
     * name, or -1 when none match or the list is empty. The list must not be null. For names
     * ["A","B","B"] and "B" it returns 1.
     */
    private int getChannelsPosition(List<Channel> mChannellList, String mChannelName){

        for (int i=0; i<mChannellList.size(); i++){
            if (mChannellList.get(i).getName().equals(mChannelName)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Without a listener, taps still update the highlight but report nothing; the OK-key branches
     * then skip onOkClick and return false, so the key is not consumed.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Callbacks receive the row index in the list passed to the most recent setter, so the caller
     * must look the item up in that same list.
     */
    public interface OnAction {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public VodChannelsView(Context context) {
        this(context, null);
    }

    public VodChannelsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs once for every way of building the
     * view. Field initialisers such as runnable have already run by this point, so updateView is
     * usable from the start.
     */
    public VodChannelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Redraws only when the row really changes, so repeated selection events for the same row cost
     * nothing. For example, moving from row 2 to row 3 sets mFocusPos to 3 and schedules one
     * refresh; a second event for row 3 does nothing.
     */
    private void onItemSelected(int position) {
        if (mFocusPos != position) {
            mFocusPos = position;
            updateView();
        }

    }

    /**
     * Tells a single OK press from a held key. A fresh press (isDoubleAction false) resets the
     * count and hands okTask a runnable that reports onItemClick after 550 ms. Each following
     * repeat that isDoubleAction accepts within 500 ms raises the count. The first repeat cancels
     * the pending click, and the 15th reports onItemLongClick once. For example, one tap gives one
     * click 550 ms later; holding the key gives no click, and a long click on the 15th repeat.
     * Callers check onAction for null before calling this.
     */
    private  void onOkClick(final int position){
        if (checkUtil.isDoubleAction(500)) {
            okClickTimes++;
            L.d("Channel view on click times " + okClickTimes);
            if (okClickTimes == 1) {
                // Cancelling here, on the first repeat only, keeps a held key from also firing the
                // single click that the fresh press scheduled.
                okTask.cancel();
            }
            // Uses == rather than >=, so a key held past 15 repeats does not fire the long click
            // again; only a fresh press, which resets the count, arms it once more.
            if (okClickTimes == 15) {
                onAction.onItemLongClick(position);
            }
        }else {
            okClickTimes = 0;
            // The 550 ms delay is longer than the 500 ms repeat window, so a repeat has time to
            // arrive and cancel this runnable before it runs.
            okTask.cancelAndDelayRun(new Runnable() {
                @Override
                public void run() {
                    onAction.onItemClick(position);
                }
            }, 550);
        }
    }

    /**
     * Restores the highlight to the channel whose name was saved under "channelName" in SP, where
     * "-1" means nothing was saved. It searches only the channels field, so it needs setChannel to
     * have run first. It changes mFocusPos only, so call getCircleFocus or updateView afterwards
     * to select and redraw the row.
     */
    public void checkPosition(){
        String mChannelName = SP.get("channelName", "-1");
        L.i("channelName : " + mChannelName);
        if (!mChannelName.equals("-1")){
            int mChannelPosition = getChannelsPosition(channels, mChannelName);
            L.i("channelName position: " +  mChannelPosition);
            // If the saved name is no longer in the list, mFocusPos keeps its old value instead of
            // becoming -1.
            if (mChannelPosition != -1){
                mFocusPos = mChannelPosition;
            }
        }

    }

    /**
     * Moves the ListView selection to mFocusPos, takes focus, then schedules a redraw. The order
     * matters because convert highlights a row only while listView.hasFocus() is true, and the 50
     * ms delay in updateView lets the redraw see the new focus.
     */
    public void getCircleFocus(){
        L.i("current channel position");
        listView.setSelection(mFocusPos);
        listView.requestFocus();
        updateView();
    }

    public int getmFocusPos(){
        return mFocusPos;
    }

    /**
     * Counts only the channels, chans and chanSUBs lists; content set through the VOD, category,
     * package or premium setters does not make this return true.
     */
    public boolean hasData() {
        if (channels != null && channels.size() > 0) return true;
        if (chans != null && chans.size() > 0) return true;
        return chanSUBs != null && chanSUBs.size() > 0;
    }

    /**
     * Called once from the constructor. The transparent selector and null divider leave row
     * styling to convert, which draws its own highlight background.
     */
    public void initView() {
        listView = new ListView(getContext());
        listView.setSelector(R.drawable.transparent_bg);
        listView.setDivider(null);

        // Applies to this FrameLayout itself: full parent width, height wrapping the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        addView(listView);
        // Focus entering or leaving the list changes the result of hasFocus() in convert, so every
        // row must be redrawn to add or drop the highlight.
        listView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("liveChannelView onFocusChange");
                updateView();
            }
        });
    }

    /**
     * Shows sub-channels with titles and two-digit numbers but no logo. It builds its adapter and
     * replaces the click, selection, key and long-click listeners, so the previous list's handlers
     * stop running.
     */
    public void setChanSUBs(final List<ChanSUB> _chans) {
        // Clearing channels makes hasData and the key handlers stop using the live-channel list,
        // while chanSUBs becomes the list that hasData checks.
        channels = null;
        chanSUBs = _chans;
        mAdapter = new CommonAdapter<ChanSUB>(getContext(), R.layout.item_channel, _chans) {

            // Numbers are one-based and padded to two digits below ten: index 0 gives "01", index
            // 8 gives "09", index 9 gives "10", index 99 gives "100".
            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull ChanSUB chan) {
                // 是否收藏和锁
                if (chan.isFavorite || chan.isLock) {
                    // Rows are recycled, so each icon's visibility is set in both directions here;
                    // otherwise a reused row could keep a favourite or lock icon from an earlier
                    // item.
                    holder.setVisibility(chan.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(chan.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // The row number comes from the item's position in the adapter's data list. With
                // equal items, indexOf returns the first match, so such rows share that number and
                // that highlight test.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(chan.channelTitle))
                        .setText(R.id.tv_num, getNumText(data.indexOf(chan)));

                // A row is highlighted only when it is the focused row and the list itself has
                // focus, so the highlight disappears when focus moves to another view.
                if (mFocusPos == data.indexOf(chan) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    // Clearing the background here is needed for recycled rows, which would
                    // otherwise keep a highlight drawn for a different position.
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        // Setting a new adapter drops the previous list's rows, but mFocusPos is kept, so the same
        // index is highlighted in the new list if it exists there.
        listView.setAdapter(mAdapter);

        // Handles taps or clicks delivered to the ListView; these report onItemClick at once,
        // without the OK-key delay of onOkClick.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Focus is requested first because convert highlights only while the list has
                // focus; the redraw that onItemSelected schedules then shows the tapped row.
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        // Keeps mFocusPos in step with D-pad movement, which the ListView reports as selection
        // changes.
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Handles OK and wrap-around for the D-pad. Returning true consumes the key so the
        // ListView does not act on it; returning false leaves its default handling in place.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled. A held key produces repeated key-down events,
                // and these are what drive the repeat count in onOkClick.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Codes 23 and 66 are Android's KEYCODE_DPAD_CENTER and KEYCODE_ENTER; 20 and
                    // 19, tested below, are KEYCODE_DPAD_DOWN and KEYCODE_DPAD_UP.
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            // getSelectedItemPosition() returns -1 when no row is selected, for
                            // example in touch mode; the key then falls through unconsumed.
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // Wrapping reads the channels and chans fields as they are when the key
                        // arrives. This method has set channels to null and leaves chans as it
                        // was, so only a non-null chans can wrap here. With 5 items in chans and
                        // mFocusPos 4, Down selects row 0.
                        if (channels != null){
                            if (mFocusPos == channels.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                        // If chans is null, Down at the last row is not consumed and the ListView
                        // handles it by its default rule.
                        if (chans != null){
                            if (mFocusPos == chans.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 19){
                        // Up at row 0 jumps to the last index of the list tested; with 5 items it
                        // selects row 4 and consumes the key.
                        if (channels != null){
                            if (mFocusPos == 0){
                                setPosition(channels.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                        if (chans != null){
                            if (mFocusPos == 0){
                                setPosition(chans.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }
                }
                // Any other key, or an edge case not wrapped above, goes to the ListView's own
                // handling.
                return false;
            }
        });

        // Long press by touch reports at once and returns true, which consumes the long press.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows live channels with logo, title and two-digit number. Unlike the other setters, its key
     * handler wraps using the list passed in, so wrapping always matches the rows on screen.
     */
    public void setChannel(final List<Channel> _channels) {
        channels = _channels;
        // Clearing chans keeps the other setters' key handlers, which test chans first, from
        // wrapping on a stale list. chanSUBs is left as it was.
        chans = null;

        // Each call builds a new adapter and anonymous listeners; earlier adapters are dropped
        // once the ListView lets go of them.
        mAdapter = new CommonAdapter<Channel>(getContext(), R.layout.item_channel, _channels) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Channel channel) {
                // 是否收藏和锁
                if (channel.isFavorite || channel.isLock) {
                    holder.setVisibility(channel.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(channel.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // Glide loads the logo into the row's icon view, showing default_chan_icon until
                // the image arrives. When a row is reused, the new request for the same ImageView
                // replaces the old one, so a logo from a previous item is not left behind.
                Glide.with(VodChannelsView.this.getContext())
                        .load(channel.logo)
                        .apply(new RequestOptions().placeholder(R.drawable.default_chan_icon))
                        .into((ImageView) holder.view(R.id.chan_icon));

                // The title goes through StringUtils.getTitleDate, as in most setters; the number
                // uses the same padding rule, where index 9 gives "10".
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(channel.name))
                        .setText(R.id.tv_num, getNumText(data.indexOf(channel)));

                // Same highlight rule as the other adapters: the focused row, and only while the
                // list holds focus.
                if (mFocusPos == data.indexOf(channel) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        listView.setAdapter(mAdapter);

        // Tapping a channel first focuses and highlights it, then reports the index into
        // _channels.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Like the other key handlers, it consumes only OK with a selected row, and Down or Up at
        // an edge of the list.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // OK goes through onOkClick, so a short press reaches onItemClick 550 ms
                    // later, while a key held for 15 repeats reaches onItemLongClick.
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // Uses the captured _channels, so later changes to the channels field do
                        // not change which size is used. With 12 channels, Down on row 11 selects
                        // row 0.
                        if (mFocusPos == _channels.size() -1){
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }else if (event.getKeyCode() == 19){
                        // Up on row 0 selects _channels.size()-1, for example row 11 of 12, and
                        // consumes the key.
                        if (mFocusPos == 0){
                            setPosition(_channels.size()-1);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                // Keys that are not consumed reach the ListView, which moves the selection
                // normally between rows 1 and size-2.
                return false;
            }
        });

        // Long press by touch skips the 15-repeat rule of onOkClick and reports at once.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows channels with titles and two-digit numbers but no logo. chans becomes the list that
     * several key handlers use for wrapping.
     */
    public void setChans(final List<Chan> _chans) {
        // Clearing channels means the channels branch of this key handler is skipped and wrapping
        // uses _chans.
        channels = null;
        chans = _chans;
        // The adapter is given _chans directly; the same list is stored in chans, so the two
        // describe the same rows.
        mAdapter = new CommonAdapter<Chan>(getContext(), R.layout.item_channel, _chans) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Chan chan) {
                // 是否收藏和锁
                if (chan.isFavorite || chan.isLock) {
                    holder.setVisibility(chan.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(chan.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // Uses channelTitle, like setChanSUBs, with the same padding rule for numbers.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(chan.channelTitle))
                        .setText(R.id.tv_num, getNumText(data.indexOf(chan)));

                // Rows are compared by the adapter's indexOf, so the highlight depends on each
                // Chan's equals.
                if (mFocusPos == data.indexOf(chan) && listView.hasFocus()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(holder.getConvertView(), null);
                }
            }
        };

        listView.setAdapter(mAdapter);

        // Tap handling is identical to the other setters: focus, highlight, then report.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.requestFocus();
                onItemSelected(position);
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Its wrap tests check channels first and then the captured _chans; with channels cleared
        // above, _chans decides.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // This branch sees a non-null channels only if that field is set again
                        // without this handler being replaced.
                        if (channels != null){
                            if (mFocusPos == channels.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                        // With 3 items in _chans and mFocusPos 2, Down sets position 0, selects
                        // it, focuses the list and redraws.
                        if (_chans != null){
                            if (mFocusPos == _chans.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 19){
                        if (channels != null){
                            if (mFocusPos == 0){
                                setPosition(channels.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                        // Up on row 0 wraps to _chans.size()-1, for example row 2 of 3.
                        if (_chans != null){
                            if (mFocusPos == 0){
                                setPosition(_chans.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        // Long press by touch reports the row directly and consumes the event.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows premium movie entries by name only; the icon and number views are hidden. Wrapping
     * uses the captured _chans list.
     */
    public void setPremimVodChannel(final List<C_movie> _chans) {
        this.cMovies = _chans;
        // Clears vodChannels and chans but leaves channels and the other lists as they were.
        vodChannels = null;
        chans = null;
        // The adapter is built on cMovies, which was just set to _chans, so the adapter and the
        // key handler cover the same rows.
        mAdapter = new CommonAdapter<C_movie>(getContext(), R.layout.item_channel, cMovies) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull C_movie category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // The title comes from getName() through StringUtils.getTitleDate.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(category.getName()));
                // Rows come from the same item_channel layout as the numbered lists, so the icon
                // and number are hidden on every bind, including for recycled rows.
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                // The highlight is still driven by mFocusPos, even though no number is shown.
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // OK goes through onOkClick as in the other lists; Down and Up wrap using _chans.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // With 20 movies, Down on row 19 wraps to row 0 and consumes the key.
                        if (mFocusPos == _chans.size() -1){
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }else if (event.getKeyCode() == 19){
                        // Up on row 0 wraps to row 19 of 20; other rows move by ListView default.
                        if (mFocusPos == 0){
                            setPosition(_chans.size()-1);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows premium series entries by name only, with the same structure as setPremimVodChannel
     * but for B_ser items.
     */
    public void setPremimVodPackage(final List<B_ser> _chans) {
        this.bSers = _chans;
        // Clears packages and chans; channels and the other lists stay as they were.
        packages = null;
        chans = null;
        // The adapter is built on bSers, which holds the list passed in.
        mAdapter = new CommonAdapter<B_ser>(getContext(), R.layout.item_channel, bSers) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull B_ser category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // Names come from getName(); the icon and number are hidden for every row.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(category.getName()));
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                // The focused row gets the highlight background only while the list has focus.
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Key handling matches the movie list; wrapping is measured on the captured _chans.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // Down on the last series row wraps to row 0; for example, with 7 series,
                        // row 6 goes to row 0.
                        if (mFocusPos == _chans.size() -1){
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }else if (event.getKeyCode() == 19){
                        // Up on row 0 wraps to _chans.size()-1, which is row 6 for 7 series.
                        if (mFocusPos == 0){
                            setPosition(_chans.size()-1);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows VOD categories by categoryName, without icon or number. Unlike the other lists, it
     * wraps only downwards.
     */
    public void setVodCat(final List<Cat> _chans) {
        // Only chans is cleared; channels and the other lists keep their values.
        chans = null;
        catDatas = _chans;
        // The adapter reads catDatas, the same list the Down wrap measures.
        mAdapter = new CommonAdapter<Cat>(getContext(), R.layout.item_channel, catDatas) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Cat category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // categoryName passes through StringUtils.getTitleDate like the other titles.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(category.categoryName));
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // OK still uses onOkClick; Down wraps from the last category to the first; Up is never
        // consumed.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // With 4 categories, Down on row 3 sets position 0 and moves focus there.
                        if (mFocusPos == catDatas.size() -1){
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }else if (event.getKeyCode() == 19){
                        // no wrap-around upwards for categories
                        return false;
                    }
                }
                // Falling through leaves every unhandled key to the ListView.
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows VodChanIUD entries by channelTitle, without icon or number, storing them in
     * vodChanIUDs.
     */
    public void setVodChanIUD(final List<VodChanIUD> _chans) {
        // Clears channels only; chans keeps whatever value an earlier setter left.
        channels = null;
        vodChanIUDs = _chans;
        // The adapter is built on vodChanIUDs, but no key branch below reads that field.
        mAdapter = new CommonAdapter<VodChanIUD>(getContext(), R.layout.item_channel, vodChanIUDs) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull VodChanIUD category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // The title comes from channelTitle through StringUtils.getTitleDate.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(category.channelTitle));
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Wrapping here reads the channels and chans fields at key time, not the vodChanIUDs list.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // channels was set to null above, so this branch is skipped while this
                        // handler is installed.
                        if (channels != null){
                            if (mFocusPos == channels.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                        if (chans != null){
                            if (mFocusPos == chans.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 19){
                        if (channels != null){
                            if (mFocusPos == 0){
                                setPosition(channels.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                        // Up at row 0 wraps only when chans is non-null, and then to
                        // chans.size()-1.
                        if (chans != null){
                            if (mFocusPos == 0){
                                setPosition(chans.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows VodChannel entries by name, without icon or number; wrapping measures the vodChannels
     * field.
     */
    public void setVodChannel(final List<VodChannel> _chans) {
        // vodChannels is both the adapter's list and the size the key handler uses; chans is
        // cleared.
        vodChannels = _chans;
        chans = null;
        mAdapter = new CommonAdapter<VodChannel>(getContext(), R.layout.item_channel, vodChannels) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull VodChannel category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // The name passes through StringUtils.getTitleDate.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(category.name));
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // OK uses onOkClick; Down and Up wrap at the ends of vodChannels.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // Reads the vodChannels field at key time; setPremimVodChannel sets it to
                        // null. With 10 items, row 9 wraps to 0.
                        if (mFocusPos == vodChannels.size() -1){
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }else if (event.getKeyCode() == 19){
                        // Up on row 0 wraps to vodChannels.size()-1, for example row 9 of 10.
                        if (mFocusPos == 0){
                            setPosition(vodChannels.size()-1);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows VodChan entries and stores them in vodChanSUBs. Titles are treated as HTML, and
     * wrapping uses the captured _chans.
     */
    public void setVodChans(final List<VodChan> _chans) {
        // Clears channels, so only the _chans branch of the key handler can wrap.
        channels = null;
        vodChanSUBs = _chans;
        mAdapter = new CommonAdapter<VodChan>(getContext(), R.layout.item_channel, _chans) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull VodChan category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // Html.fromHtml parses channelTitle as HTML and toString keeps only its text, so
                // tags are dropped and entities such as &amp; become characters; getTitleDate is
                // not applied here.
                holder.setText(R.id.tv_name, Html.fromHtml(category.channelTitle).toString());
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same key handling as setChans: channels is checked first, then the captured _chans.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // channels is null while this handler is installed, so this test is
                        // skipped.
                        if (channels != null){
                            if (mFocusPos == channels.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                        if (_chans != null){
                            if (mFocusPos == _chans.size() -1){
                                setPosition(0);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 19){
                        if (channels != null){
                            if (mFocusPos == 0){
                                setPosition(channels.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                        // Up at row 0 wraps to the last VodChan, for example row 5 of 6.
                        if (_chans != null){
                            if (mFocusPos == 0){
                                setPosition(_chans.size()-1);
                                getCircleFocus();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Shows VOD packages by name, without icon or number; wrapping measures the packages field.
     */
    public void setVodPackage(final List<Package> _chans) {
        chans = null;
        // packages is both the adapter's list and the list the key handler measures; chans is
        // cleared.
        packages = _chans;
        mAdapter = new CommonAdapter<Package>(getContext(), R.layout.item_channel, _chans) {

            private String getNumText(int position) {
                return position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Package category) {
                // 是否收藏和锁
                if (category.isFavorite || category.isLock) {
                    holder.setVisibility(category.isFavorite ? View.VISIBLE : View.GONE, R.id.iv_favorite);
                    holder.setVisibility(category.isLock ? View.VISIBLE : View.GONE, R.id.iv_lock);
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.view(R.id.fl_favorite_lock).setVisibility(View.GONE);
                }

                // Package names go through StringUtils.getTitleDate.
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(category.name));
                holder.iv(R.id.chan_icon).setVisibility(View.GONE);
                holder.tv(R.id.tv_num).setVisibility(GONE);
                if (mFocusPos == data.indexOf(category) && listView.hasFocus()) {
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
                if (onAction != null) onAction.onItemClick(position);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VodChannelsView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // OK uses onOkClick; Down and Up wrap at the ends of packages.
        listView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
                        if (onAction != null) {
                            if (listView.getSelectedItemPosition() >= 0) {
                                L.d("channel view on ok click");
                                onOkClick(listView.getSelectedItemPosition());
                                return true;
                            }
                        }
                    }else if (event.getKeyCode() == 20){
                        // Reads the packages field at key time; setPremimVodPackage sets it to
                        // null. With 3 packages, row 2 wraps to 0.
                        if (mFocusPos == packages.size() -1){
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }
                    }else if (event.getKeyCode() == 19){
                        // Up on row 0 wraps to packages.size()-1, which is row 2 of 3.
                        if (mFocusPos == 0){
                            setPosition(packages.size()-1);
                            getCircleFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) onAction.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Sets the highlight index only: it neither selects, focuses nor redraws. The key handlers
     * follow it with getCircleFocus, which does all three.
     */
    public void setPosition(int position){
        mFocusPos = position;
    }

    /**
     * Debounces redraws. Each call drops any pending refresh and schedules one for 50 ms later, so
     * three calls within 50 ms give one notifyDataSetChanged.
     */
    public void updateView() {
        if (mAdapter != null) {
            // Removing the pending runnable first is what folds several requests into one refresh
            // instead of queueing one per call.
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    /**
     * A single shared instance, so removeCallbacks in updateView can find and drop the pending
     * refresh.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rebinds every visible row, so each convert call sees the current mFocusPos and focus
            // state.
            mAdapter.notifyDataSetChanged();
        }
    };
}
