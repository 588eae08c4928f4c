/*
 * Shows a list of favourite channels as a four-column GridView and reports OK presses, taps and
 * long presses to an OnAction listener. Each of the four setters binds a list of one item type,
 * builds a matching CommonAdapter and installs click, selection, key and long-click listeners that
 * all read the shared fields mFocusPos and showUninstallView. The adapter's convert draws the
 * highlight and delete icon from those fields, and updateView redraws after they change. Callers
 * bind data with a setter and set the listener with setOnAction. To move focus they call
 * setPosition or checkPosition, then getCircleFocus.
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
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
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

public class ChannelsFavoriteView extends FrameLayout {

    GridView gridView;
    /**
     * -1 means no cell is focused; convert compares this with each item's index to pick the
     * highlighted cell, and the DOWN key handlers compare it with the last index to decide when to
     * wrap.
     */
    private int mFocusPos = -1;                         //选中位置

    /**
     * Only the list passed to the most recent setter backs the adapter; each setter nulls some of
     * the other lists, and checkPosition searches this one.
     */
    private List<Channel> channels;
    private List<Chan> chans;
    private List<ChanSUB> chanSUBs;
    private List<C_iptv> cIptvs;
    private OnAction onAction;                          //频道的点击事件
    private BaseAdapter mAdapter;                       //列表适配器
    private int showUninstallView = 0;                  //0:关闭删除频道状态，1:开启删除频道按下OK之后状态;
    private DelayTask okTask = new DelayTask();         //Ok 单击延时事件
    /**
     * Counts presses that checkUtil reports as repeated; the next press it does not report as
     * repeated sets this back to 0.
     */
    private int okClickTimes = 0;                       //连按次数
    /**
     * Decides whether an OK press counts as repeated; onOkClick passes it 500.
     */
    private CheckUtil checkUtil = new CheckUtil();

    /**
     * Redraws the visible cells so convert reapplies the highlight and delete icon; updateView
     * posts it rather than running it directly.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Both methods receive the item position; onItemClick comes from a tap or a single OK press,
     * onItemLongClick from a long tap or the fifteenth repeated OK press.
     */
    public interface OnAction {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public ChannelsFavoriteView(@NonNull Context context) {
        this(context, null);
    }

    public ChannelsFavoriteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the GridView exists before any setter runs; no adapter is set
     * until a setter is called, and until then updateView does nothing.
     */
    public ChannelsFavoriteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Linear search returning the index of the first channel whose name equals channelName, or -1
     * when none matches or the list is empty.
     */
    private int getChannelsPosition(List<Channel> data, String channelName) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().equals(channelName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called from the selection and click listeners; it stores the position and schedules a redraw
     * only when the position actually changes.
     */
    private void onItemSelected(int position) {
        if (this.mFocusPos != position) {                 //防止向下键事件重复意译多次，做判断
            this.mFocusPos = position;
            updateView();
        }
    }

    /**
     * Turns OK key presses into a single click or, after a run of repeated presses, a long click.
     * A press that checkUtil does not count as repeated resets the counter and gives okTask a
     * runnable that reports onItemClick after 550. For example, press one schedules the click;
     * press two counts as repeat 1 and cancels it, so no click is sent; repeat 15 fires
     * onItemLongClick once, and later repeats do nothing until a non-repeated press starts over.
     */
    private void onOkClick(int position) {
        if (checkUtil.isDoubleAction(500)) {
            okClickTimes++;
            L.d("Channel view on click times "+okClickTimes);
            if (okClickTimes == 1) {
                okTask.cancel();          //连按时取消单击事件
            }
            // Testing for equality rather than >= makes the long click fire only once per run of
            // presses.
            if (okClickTimes == 15) {
                // onAction is not checked here; the key handlers call onOkClick only while
                // onAction is set.
                onAction.onItemLongClick(position);
            }
            return;
        }

        okClickTimes = 0;
        okTask.cancelAndDelayRun(new Runnable() {
            @Override
            public void run() {
                //表示不是连按
                onAction.onItemClick(position);
            }
        }, 550);
    }
    // 检查SharedPreference的保存位置，如果存在则定位焦点
    public void checkPosition() {
        // "-1" is the default when no name is saved, and in that case mFocusPos keeps its value.
        String channelName = SP.get("channelName", "-1");
        L.i("channelName : " + channelName);
        if (!channelName.equals("-1")) {
            // Searches the channels list set by setChannel; a name that is not found leaves
            // mFocusPos unchanged.
            int channelsPosition = getChannelsPosition(channels, channelName);
            L.i("channelName position: " + channelsPosition);
            if (channelsPosition != -1) {
                // Only the field changes here; getCircleFocus must follow to move the grid
                // selection and redraw.
                mFocusPos = channelsPosition;
            }
        }
    }

    /**
     * Applies mFocusPos to the grid by selecting that cell, taking focus and redrawing, since
     * convert draws the highlight only while the grid has focus. Callers set mFocusPos first with
     * setPosition or checkPosition.
     */
    public void getCircleFocus() {
        L.i("current channel position");
        gridView.setSelection(mFocusPos) ;
        gridView.requestFocus();
        updateView();
    }

    /**
     * Returns 1 after setUninstallIcon and 0 after setHideUninstallIcon or any selection change
     * reported by the grid.
     */
    public int getUninstallIconState() {
        return showUninstallView;
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // Runs from the constructor; creates the four-column grid and adds it as a child filling
        // this view's width.
        gridView = new GridView(getContext());
        // The transparent selector hides the grid's own focus drawing, so the visible highlight
        // comes from the backgrounds convert sets.
        gridView.setSelector(R.drawable.transparent_bg);
        gridView.setNumColumns(4);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(gridView);
        // Redraws on both focus gain and loss, because convert draws the highlight only while the
        // grid has focus.
        gridView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("liveChannelView onFocusChange");
                updateView();
            }
        });
    }

    /**
     * 设置数据源
     */
    public void setChanSUBs(List<ChanSUB> dataChns) {
        // This setter clears channels and chans. The DOWN wrap check below uses this setter's own
        // list.
        chanSUBs = dataChns;
        channels = null;
        chans = null;
        mAdapter = new CommonAdapter<ChanSUB>(getContext(), R.layout.item_favorite_channel, chanSUBs) {

            // Two-digit, one-based number: index 0 gives "01", 8 gives "09", 9 gives "10", and an
            // index of -1 from indexOf gives "00".
            private String getNumText(int i) {
                return i < 9 ? "0" + (i + 1) : String.valueOf((i + 1));
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull ChanSUB chanSUB) {
                String logo = chanSUB.channelThumbnail;
                // An empty logo skips the Glide load for this cell, so no placeholder is applied
                // either.
                if (!TextUtils.isEmpty(logo)) {
                    Glide.with(ChannelsFavoriteView.this.getContext()).load(logo).apply(new RequestOptions().placeholder(R.drawable.default_tv_icon))
                            .into(holder.iv(R.id.favorite_icon));
                }
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(chanSUB.channelTitle));

                // indexOf finds the first equal element, so duplicate items get the number and
                // highlight state of the first copy.
                holder.setText(R.id.tv_num, getNumText(data.indexOf(chanSUB)));
                // The number is filled in but the view is set GONE each time, so it is not shown.
                holder.tv(R.id.tv_num).setVisibility(View.GONE);
                // A cell is highlighted only when its index is the focused index and the grid
                // itself has focus; otherwise it gets the translucent background.
                if (mFocusPos == data.indexOf(chanSUB) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);

                // In delete mode only the focused cell gets the icon; with mode 0 any visible icon
                // is hidden, and in mode 1 the other cells' icons keep their visibility.
                if (showUninstallView == 1 && mFocusPos == dataChns.indexOf(chanSUB)) {
                    if (deleteIcon.getVisibility() == View.GONE) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                } else if (showUninstallView == 0 && deleteIcon.getVisibility() == View.VISIBLE) {
                    deleteIcon.setVisibility(View.GONE);
                }

            }
        };
        // Setting a new adapter replaces the grid's items; the listeners below are also replaced
        // on every setter call.
        gridView.setAdapter(mAdapter);             //跟数据源绑定
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Focus is requested first so the redraw from onItemSelected draws the highlight,
                // which needs grid focus.
                gridView.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    // Taps report the click at once, without the delay that onOkClick applies to
                    // OK keys.
                    onAction.onItemClick(position);
                }
            }
        });
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moving the selection leaves delete mode, as in the other setters.
                showUninstallView = 0;
                ChannelsFavoriteView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; key-up events return false and go to the grid.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // A negative selected position means nothing is selected, so the press is
                        // left to the grid.
                        if (onAction != null && gridView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(gridView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // DOWN on the last cell wraps focus to the first. The end is judged by
                        // this setter's own list.
                        if (dataChns != null && mFocusPos == dataChns.size() - 1) {
                            // With 8 items, for example, mFocusPos 7 wraps to 0; returning true
                            // stops the grid from handling DOWN itself.
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        } else if (chans != null && mFocusPos == chans.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }

                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    }
                }
                // Returning false leaves every other key, and DOWN away from the last cell, to the
                // grid's own navigation.
                return false;
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the grid does not also fire
                // onItemClick for it.
                return true;
            }
        });
    }

    /**
     * Binds a Channel list; this setter sets channels and nulls chans, leaving chanSUBs and cIptvs
     * as they were.
     */
    public void setChannel(final List<Channel> dataChns) {
        channels = dataChns;
        chans = null;
        mAdapter = new CommonAdapter<Channel>(getContext(), R.layout.item_favorite_channel, dataChns) {

            private String getNumText(int i) {
                return i < 9 ? "0" + (i + 1) : String.valueOf((i + 1));
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Channel channel) {
                String logo = channel.getLogo();
                if (!TextUtils.isEmpty(logo)) {
                    // A logo containing neither ".jpg" nor ".png" is decrypted with AesUtils,
                    // passing Config.AES_KEY twice; one containing ".png", for example, is loaded
                    // as it is.
                    if (!logo.contains(".jpg") && !logo.contains(".png")) {
                        logo = AesUtils.DecryptString(logo, Config.AES_KEY, Config.AES_KEY);
                    }
                    Glide.with(ChannelsFavoriteView.this.getContext()).load(logo).apply(new RequestOptions().placeholder(R.drawable.default_tv_icon))
                            .into(holder.iv(R.id.favorite_icon));
                }
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(channel.name));

                holder.setText(R.id.tv_num, getNumText(data.indexOf(channel)));
                holder.tv(R.id.tv_num).setVisibility(View.GONE);

                if (mFocusPos == data.indexOf(channel) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }

                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                if (showUninstallView == 1 && mFocusPos == dataChns.indexOf(channel)) {
                    if (deleteIcon.getVisibility() == View.GONE) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                } else if (showUninstallView == 0 && deleteIcon.getVisibility() == View.VISIBLE) {
                    deleteIcon.setVisibility(View.GONE);
                }
            }
        };
        gridView.setAdapter(mAdapter);             //跟数据源绑定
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
                showUninstallView = 0;
                ChannelsFavoriteView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && gridView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(gridView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // The end is the last index of this Channel list, so 12 items wrap when
                        // mFocusPos is 11.
                        if (mFocusPos == dataChns.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }

                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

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
     * Binds a Chan list; this setter sets chans and nulls channels and cIptvs, leaving chanSUBs as
     * it was.
     */
    public void setChans(List<Chan> dataChns) {
        chans = dataChns;
        channels = null;
        cIptvs = null;
        mAdapter = new CommonAdapter<Chan>(getContext(), R.layout.item_favorite_channel, dataChns) {
            private String getNumText(int i) {
                return i < 9 ? "0" + (i + 1) : String.valueOf((i + 1));
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull Chan chan) {
                String logo = chan.channelThumbnail;
                if (!TextUtils.isEmpty(logo)) {
                    Glide.with(ChannelsFavoriteView.this.getContext()).load(logo).apply(new RequestOptions().placeholder(R.drawable.default_tv_icon))
                            .into(holder.iv(R.id.favorite_icon));
                }
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(chan.channelTitle));
                holder.setText(R.id.tv_num, getNumText(data.indexOf(chan)));
                holder.tv(R.id.tv_num).setVisibility(View.GONE);

                if (mFocusPos == data.indexOf(chan) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }
                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                if (showUninstallView == 1 && mFocusPos == dataChns.indexOf(chan)) {
                    if (deleteIcon.getVisibility() == View.GONE) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                } else if (showUninstallView == 0 && deleteIcon.getVisibility() == View.VISIBLE) {
                    deleteIcon.setVisibility(View.GONE);
                }

            }
        };
        gridView.setAdapter(mAdapter);             //跟数据源绑定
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
                showUninstallView = 0;
                ChannelsFavoriteView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && gridView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(gridView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

                        if (channels != null && mFocusPos == channels.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        } else if (dataChns != null && mFocusPos == dataChns.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }

                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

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
     * Leaves delete mode and redraws so convert hides any visible delete icon.
     */
    public void setHideUninstallIcon() {
        showUninstallView = 0;
        updateView();
    }

    /**
     * Must be set before OK presses do anything: while it is null the key handlers leave OK to the
     * grid.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Only stores the index; nothing is redrawn until getCircleFocus or updateView runs.
     */
    public void setPosition(int position) {
        this.mFocusPos = position;
    }


    /**
     * Binds a C_iptv list; this setter sets cIptvs and nulls chans and chanSUBs, leaving channels
     * as it was.
     */
    public void setPremimChannel(final List<C_iptv> dataChns) {
        cIptvs = dataChns;
        chans = null;
        chanSUBs = null;
        mAdapter = new CommonAdapter<C_iptv>(getContext(), R.layout.item_favorite_channel, dataChns) {

            private String getNumText(int i) {
                return i < 9 ? "0" + (i + 1) : String.valueOf((i + 1));
            }

            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull C_iptv c_iptv) {
                // The logo URL is the base from DBMgr.getLiveLogoUrl followed by the item's own
                // logo value.
                String s =DBMgr.getLiveLogoUrl();
                String logoUrl = s + c_iptv.getLogo();
                if (!TextUtils.isEmpty(logoUrl)) {
                    Glide.with(ChannelsFavoriteView.this.getContext())
                            .load(logoUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.default_tv_icon))
                            .into(holder.iv(R.id.favorite_icon));
                }
                holder.setText(R.id.tv_name, StringUtils.getTitleDate(c_iptv.getName()));
                holder.setText(R.id.tv_num, getNumText(data.indexOf(c_iptv)));
                holder.tv(R.id.tv_num).setVisibility(View.GONE);
                if (mFocusPos == data.indexOf(c_iptv) && gridView.hasFocus()) {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.drawable.favorite_item_select);
                } else {
                    holder.fl(R.id.item_favorite_layout).setBackgroundResource(R.color.white_tranlate);
                }
                ImageView deleteIcon = holder.iv(R.id.delete_icon);
                if (showUninstallView == 1 && mFocusPos == dataChns.indexOf(c_iptv)) {
                    if (deleteIcon.getVisibility() == View.GONE) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                } else if (showUninstallView == 0 && deleteIcon.getVisibility() == View.VISIBLE) {
                    deleteIcon.setVisibility(View.GONE);
                }

            }
        };
        gridView.setAdapter(mAdapter);             //跟数据源绑定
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
                showUninstallView = 0;
                ChannelsFavoriteView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null && gridView.getSelectedItemPosition() >= 0) {
                            L.d("channel view on ok click");
                            onOkClick(gridView.getSelectedItemPosition());
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // The end is the last index of this C_iptv list, so 5 items wrap when
                        // mFocusPos is 4.
                        if (mFocusPos == dataChns.size() - 1) {
                            setPosition(0);
                            getCircleFocus();
                            return true;
                        }

                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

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
     * Enters delete mode on the given cell: sets the mode to 1 and makes that cell the focus, then
     * redraws so convert shows the icon there. The next selection change reported by the grid sets
     * the mode back to 0.
     */
    public void setUninstallIcon(int position) {
        showUninstallView = 1;
        this.mFocusPos = position;
        updateView();
    }
    /**
     * Coalesces redraws: removing the pending runnable before posting means several calls within
     * 50 ms give one notifyDataSetChanged. Nothing happens before a setter has created an adapter.
     */
    public void updateView() {
        if (mAdapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

}
