/*
 * Shows a series detail screen for remote-control navigation: poster, title, cast, release date
 * and description, favorite and lock buttons, a grid of season labels and a grid of episode
 * numbers. setData fills the header from the first episode of the first season, then
 * setDataVodChannel wires both grids, so that moving or clicking in the season grid swaps the
 * episode list shown below it. Choosing an episode, by click or DPAD_CENTER, hands its VodChannel
 * to the host's Action, as do the favorite, lock and back buttons. rvFocusedPos and gvPosition are
 * shared by the key handling and both adapters, which read them to decide which cell is
 * highlighted. setSeason must run before setData to pick the starting season; setPositions is
 * meant for after setData, once the episode grid has an adapter.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.ScreenUtil;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.adapter.CommonViewHolder;
import com.calrero.pro.adapter.ViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Series detail view with a season menu and an episode grid.
 */

public class VodSeriesView extends FrameLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_lead)
    TextView lead;
    @BindView(R.id.tv_release_date)
    TextView releaseDate;
    @BindView(R.id.series_logo)
    ImageView seriesLoge;
    @BindView(R.id.tv_info)
    TextView tvDesc;
    @BindView(R.id.rv_menu)
    GridView rvMenu;
    @BindView(R.id.gv_item)
    GridView gvItem;
    @BindView(R.id.favorite_button)
    ImageView favoriteTv;
    @BindView(R.id.lock_button)
    ImageView lockButton;
    @BindView(R.id.info_scroll)
    ScrollView sTV;

    /**
     * Used in the DPAD_CENTER log line to build a flat index: rvFocusedPos 1 and selected episode
     * position 3 log 1 * 20 + 3 = 23.
     */
    private static final int PAGE_COUNT = 20;
    /**
     * Host callbacks; every use is null-checked, so before setAction is called, clicks and
     * DPAD_CENTER do nothing beyond the view's own handling.
     */
    private Action mAction;
    private GvAdapter gvAdapter;
    /**
     * Zero-based index of the season whose episodes fill the episode grid; RgvAdapter compares
     * each row with it to pick the highlighted season.
     */
    private int rvFocusedPos = 0;
    /**
     * Zero-based index of the selected episode, with -1 meaning none; getFocus turns -1 into 0,
     * and GvAdapter compares each cell with it to pick the highlighted background.
     */
    private int gvPosition = -1;
    private Disposable subscription;

    public VodSeriesView(Context context) {
        this(context, null);
    }

    public VodSeriesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodSeriesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e(throwable, "");
            }
        };
        initView();
    }

    private void addDividerLine(int width) {
        //分割线垂直布局
        View divider = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(1.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setPadding(width, 0, 0, 0);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_chan_bound));
        this.addView(divider);
    }

    /**
     * True for gvPosition from -1 through 5; dispatchKeyEvent uses it to decide whether DPAD_UP in
     * the episode grid jumps up to the season grid.
     */
    private boolean getGVPositions() {
        return gvPosition <= 5;
    }

    /**
     * ButterKnife.bind must follow inflate, because the bound views are looked up in the hierarchy
     * that inflate just added to this FrameLayout.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vod_series_layout, this);
        ButterKnife.bind(this);

        favoriteTv.setOnFocusChangeListener(focusListener);
        sTV.setOnFocusChangeListener(focusListener);
        lockButton.setOnFocusChangeListener(focusListener);
        tvTitle.setOnFocusChangeListener(focusListener);
    }

    /**
     * Swaps backgrounds as focus moves: the favorite, lock and title views toggle between the
     * focused and normal play-button shapes.
     */
    View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hast) {
            if (hast) {
                if (view == favoriteTv) {
                    favoriteTv.setBackgroundResource(R.drawable.play_button_focuse_shape);

                } else if (view == lockButton) {
                    lockButton.setBackgroundResource(R.drawable.play_button_focuse_shape);

                } else if (view == sTV) {
                    // The scroll view is what takes focus, so the description text inside it gets
                    // the highlight colour instead, and loses its background when focus leaves.
                    tvDesc.setBackgroundResource(R.color.item_chan_bound_tran);

                } else if (view == tvTitle) {
                    tvTitle.setBackgroundResource(R.drawable.play_button_focuse_shape);
                }
            } else {
                if (view == favoriteTv) {
                    favoriteTv.setBackgroundResource(R.drawable.play_button_normal_shape);

                } else if (view == lockButton) {
                    lockButton.setBackgroundResource(R.drawable.play_button_normal_shape);

                } else if (view == sTV) {
                    ViewCompat.setBackground(tvDesc, null);

                } else {
                    if (view == tvTitle) {
                        tvTitle.setBackgroundResource(R.drawable.play_button_normal_shape);
                    }
                }
            }
        }
    };

    /**
     * Replaces the episode list with the chosen season's channels; does nothing until
     * setDataVodChannel has created gvAdapter.
     */
    private void onGroupChange(List<VodChannel> channels, int group) {
        if (gvAdapter != null) {
            gvAdapter.updateData(channels, group);

        }
    }

    /**
     * Builds both grids from the list of seasons, each a list of episodes; the episode grid starts
     * on season rvFocusedPos and focus ends in it through getFocus.
     */
    private void setDataVodChannel(final List<List<VodChannel>> groupedChannels) {

        // The last two arguments of RgvAdapter are stored but not used for drawing; highlighting
        // comes from rvFocusedPos and the grid's focus.
        final RgvAdapter groupAdapter = new RgvAdapter(rvMenu, groupedChannels, 0);
        rvMenu.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                return false;
            }
        });

        // A click on a season records it, redraws the labels so the highlight moves, and loads
        // that season's episodes.
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos = position;
                groupAdapter.notifyDataSetChanged();
                onGroupChange(groupedChannels.get(rvFocusedPos), rvFocusedPos);
            }
        });


        // Selection changes from D-pad movement switch the season too, so the episode grid follows
        // the cursor without a click.
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView on gridView select position " + position);
                rvFocusedPos = position;
                groupAdapter.notifyDataSetChanged();
                onGroupChange(groupedChannels.get(rvFocusedPos), rvFocusedPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });

        // Redrawing on focus change lets the current season flip between the focused style and the
        // unfocused colour.
        rvMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                groupAdapter.notifyDataSetChanged();
            }
        });

        rvMenu.setAdapter(groupAdapter);
        // The episode grid starts with the group at rvFocusedPos. If setSeason left rvFocusedPos
        // outside the list, the first group is used.
        if (rvFocusedPos < 0 || rvFocusedPos >= groupedChannels.size()) {
            rvFocusedPos = 0;
        }
        gvAdapter = new VodSeriesView.GvAdapter(gvItem, groupedChannels.get(rvFocusedPos), 0);
        // Handles DPAD_CENTER on key down by passing the selected episode of the current season to
        // Action.onItemChoose; other keys return false so the grid handles them.
        gvItem.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                        L.d("onItemChoose " + (rvFocusedPos * PAGE_COUNT + gvItem.getSelectedItemPosition()));
                        if (mAction != null) {
                            List<VodChannel> channels = gvAdapter.getDatas();
                            mAction.onItemChoose(channels.get(gvItem.getSelectedItemPosition()));
                        }
                        // The key is consumed even when mAction is null, so DPAD_CENTER never
                        // reaches the grid's own click handling.
                        return true;
                    }
                }
                return false;
            }
        });

        // A touch or click on an episode records its index, pulls focus into the grid, schedules a
        // redraw for the highlight, then reports the episode to the host.
        gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView item Click ");
                gvPosition = position;
                getFocus();
                updateView();
                if (mAction != null) {
                    List<VodChannel> channels = gvAdapter.getDatas();
                    mAction.onItemChoose(channels.get(position));
                }
            }
        });
        // Selection moves only update gvPosition and redraw; nothing is reported to the host until
        // a click or DPAD_CENTER.
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView on gridView select position " + position);
                gvPosition = position;
                updateView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");

            }
        });

        // Redraws so the selected cell switches between the focused and unfocused backgrounds.
        gvItem.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                updateView();
            }
        });

        gvItem.setAdapter(gvAdapter);
        // Sends focus into the episode grid; with gvPosition still -1, getFocus selects the first
        // episode.
        getFocus();
    }

    /**
     * Takes a one-based season number: setSeason(1) sets rvFocusedPos to 0. It only affects which
     * season setDataVodChannel shows first, so it must precede setData.
     */
    public void setSeason(int season) {
        rvFocusedPos = season - 1;
    }

    /**
     * Takes a one-based episode number: setPositions(3) selects index 2 and focuses it.
     * setPositions(0) gives -1, which getFocus turns into the first episode.
     */
    public void setPositions(int position) {
        L.i("vodseriesView setPosition :" + position);
        gvPosition = position - 1;

        getFocus();
    }

    /**
     * Returns without changing anything when data is null or empty, the first season is null or
     * empty, its first episode is null, or that episode has no logo; in those cases neither the
     * header, the buttons nor the grids are set up. mPackage is dereferenced, so it must not be
     * null.
     */
    public void setData(final List<List<VodChannel>> data, final com.calrero.pro.DB.Package mPackage) {
        if (data == null || data.size() <= 0) {
            return;
        }

        VodChannel vc = null;

        List<VodChannel> vcList = data.get(0);
        if (vcList == null || vcList.size() <= 0) {
            return;
        }

        vc = vcList.get(0);
        if (vc == null) {
            return;
        }


        // The header is filled from the first episode of the first season, not from the episode
        // that is later selected.
        String logo = vc.getLogo();
        if (TextUtils.isEmpty(logo)) {
            return;
        }
        // A logo string containing neither ".jpg" nor ".png" is passed through
        // AesUtils.DecryptString before Glide loads it.
        if (!logo.contains(".jpg") && !logo.contains(".png")) {
            logo = AesUtils.DecryptString(logo, Config.AES_KEY, Config.AES_KEY);
        }

        Glide.with(getContext()).load(logo).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                .into(seriesLoge);

        tvTitle.setText(StringUtils.getTitleDate(mPackage.getName()));
        // Only the director label is set; no value from the channel is appended to it, unlike the
        // lead, release date and introduction lines below.
        tvDirector.setText(getContext().getString(R.string.director));
        lead.setText(getContext().getString(R.string.lead) + StringUtils.getTitleDate(vc.actors));
        releaseDate.setText(getContext().getString(R.string.release_date) + StringUtils.getTitleDate(vc.datee));
        tvDesc.setText(getContext().getString(R.string.introduction) + StringUtils.getTitleDate(vc.desct));

        favoriteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onFavorite();
                }
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onLock();
                }
            }
        });

        // Initial icon states come from the package; later changes are pushed by the host through
        // setFavoriteState and setLockIcon.
        setFavoriteState(mPackage.isFavorite);
        setLockIcon(mPackage.isLock);

        // Runs last, so the grids are built and focus lands in the episode grid only after the
        // header is filled.
        setDataVodChannel(data);

    }

    /**
     * Moves focus among the buttons, season grid and episode grid on key down; any case not
     * handled below falls through to the default focus search in super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                L.i("vodSeriesView up");
                int position = rvMenu.getSelectedItemPosition();
                // DPAD_UP from the episode grid jumps to the season grid only while gvPosition is
                // 5 or less; from a higher index the grid moves up within itself.
                if (gvItem.isFocused() && getGVPositions()) {
                    if (rvFocusedPos == -1) {
                        rvFocusedPos = 0;
                    }
                    rvMenu.setSelection(rvFocusedPos);
                    rvMenu.setFocusable(true);
                    rvMenu.requestFocus();
                    // Clearing the episode selection means the next getFocus lands on the first
                    // episode.
                    gvPosition = -1;

                    return true;
                }
                // From the top row of the season grid (position below the column count), DPAD_UP
                // moves to the favorite button.
                if (rvMenu.isFocused() && position < rvMenu.getNumColumns()) {
                    favoriteTv.setFocusable(true);
                    favoriteTv.requestFocus();

                    return true;
                }
                if (tvDesc.isFocused()) {
                    tvTitle.setFocusable(true);
                    tvTitle.requestFocus();

                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                L.i("vodSeriesView down");
                int itemCount = rvMenu.getCount();
                int itemNum = rvMenu.getNumColumns();
                int row = itemCount % itemNum;
                L.e("itemCount：" + itemCount + " ,itemNum: " + itemNum);
                L.e("itemCount%itemNum = " + row);
                L.e("itemCount/itemNum = " + itemCount / itemNum);
                // Finds the start of the last row of seasons. With 7 seasons in 3 columns: 7 % 3 =
                // 1, so showRowNum is 7 / 3 = 2 and bottomSelection is 6. With 6 seasons: the
                // remainder is 0 and 6 / 3 = 2, so showRowNum is 1 and bottomSelection is 3, the
                // first cell of the last row.
                int showRowNum = (row == 0 && (itemCount / itemNum) > 0) ? (itemCount / itemNum) - 1 : itemCount / itemNum;
                int bottomSelection = itemNum * showRowNum;
                int position = rvMenu.getSelectedItemPosition();
                // DPAD_DOWN from the last row of seasons drops into the episode grid.
                if (rvMenu.isFocused() && position >= bottomSelection) {
                    getFocus();
                    return true;
                }
                // DPAD_DOWN from either header button goes to the current season in the season
                // grid, and resets the episode selection as DPAD_UP does.
                if (favoriteTv.isFocused() || lockButton.isFocused()) {
                    if (rvFocusedPos == -1) {
                        rvFocusedPos = 0;
                    }
                    rvMenu.setSelection(rvFocusedPos);
                    rvMenu.setFocusable(true);
                    rvMenu.requestFocus();
                    gvPosition = -1;
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // LEFT and RIGHT move focus between the favorite and lock buttons.
                if (lockButton.isFocused()) {
                    favoriteTv.setFocusable(true);
                    favoriteTv.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (favoriteTv.isFocused()) {
                    lockButton.setFocusable(true);
                    lockButton.requestFocus();
                    return true;
                }
            }

        }


        // Key up events and all other keys keep the standard dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Selects gvPosition in the episode grid and focuses it, treating -1 as the first episode.
     */
    public void getFocus() {

        L.i("vodSeriesView getFocus :" + gvPosition);
        if (gvPosition == -1) {
            gvPosition = 0;
        }
        gvItem.setSelection(gvPosition);
        gvItem.setFocusable(true);
        gvItem.requestFocus();
    }

    /**
     * The selected state and the drawable both follow isFavorite, so the selector background and
     * the icon stay in step.
     */
    public void setFavoriteState(boolean isFavorite) {
        if (!isFavorite) {
            favoriteTv.setSelected(false);
            favoriteTv.setImageResource(R.drawable.favorite);

        } else {
            favoriteTv.setSelected(true);
            favoriteTv.setImageResource(R.drawable.ic_channel_favorite);

        }
    }


    /**
     * When hasFocus is true the button is marked selected and shows the lock drawable; otherwise
     * it shows the plain lock icon.
     */
    public void setLockIcon(boolean hasFocus) {
        if (hasFocus) {
            lockButton.setSelected(true);
            lockButton.setImageResource(R.drawable.ic_channel_lock);

        } else {
            lockButton.setSelected(false);
            lockButton.setImageResource(R.drawable.lock);
        }
    }

    /**
     * The back control is bound by ButterKnife and reports through Action.onBackClick.
     */
    @OnClick(R.id.iv_menu)
    public void onHeadClick() {
        if (mAction != null) {
            mAction.onBackClick();
        }
    }

    public void setAction(Action action) {
        mAction = action;
    }

    /**
     * Posted by updateView; gvAdapter is non-null whenever this is posted, because updateView
     * checks it first.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            gvAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Debounces episode-grid redraws: each call cancels any pending run and reschedules it 50 ms
     * later, so a burst of focus and selection events gives one notifyDataSetChanged.
     */
    public void updateView() {
        if (gvAdapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    public int getGvPosition() {
        return gvPosition;
    }

    /**
     * Returns the current season index only while the season grid itself is focused, otherwise -1.
     */
    public int getRvFocusedPos() {
        if (rvMenu.isFocused()) {
            return rvFocusedPos;
        }
        return -1;
    }

    /**
     * Callbacks the host implements to handle back, episode choice, lock and favorite actions.
     */
    public interface Action {
        void onBackClick();

        void onItemChoose(VodChannel info);

        void onLock();

        void onFavorite();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * RecyclerView adapter that labels each group as a season and reports clicks through
     * OnItemClickListener, using the position stored as the item view's tag.
     */
    private class RvAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private OnItemClickListener mOnItemClickListener;
        private List<List<VodChannel>> allData;

        private String getRange(int position) {
            int next = position + 1;
            int start = position * PAGE_COUNT + 1;
            int end = next == getItemCount() ? 0 : next * PAGE_COUNT;
            return start + " - " + end;
        }

        public RvAdapter(List<List<VodChannel>> allData) {
            this.allData = allData;
        }

        @Override
        public int getItemCount() {
            return allData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommonViewHolder) {
                ViewHolder commonViewHolder = ((CommonViewHolder) holder);
                int sequence = position + 1;

                // Season labels are zero-padded to two digits: position 0 shows "S01" and position
                // 11 shows "S12".
                commonViewHolder.setText(R.id.tv_range, "S" + (sequence >= 10 ? sequence : "0" + sequence));

                L.i("vodSeriesView rvFocusePosition : " + rvFocusedPos + " position :" + position + " hasFocus: " + rvMenu.hasFocus());

                if (rvFocusedPos == position && rvMenu.hasFocus()) {
                    ((TextView) commonViewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                    commonViewHolder.view(R.id.tv_range).setBackgroundResource(R.drawable.item_rv_bg_s);

                } else {
                    if (rvFocusedPos == position && !rvMenu.hasFocus()) {
                        ((TextView) commonViewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.item_chan_bound));

                    } else {
                        ((TextView) commonViewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                    }
                    ViewCompat.setBackground(commonViewHolder.view(R.id.tv_range), null);

                }
                // The tag is read back in onClick to recover the clicked position.
                commonViewHolder.getConvertView().setTag(position);
            }
        }

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            mOnItemClickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new CommonViewHolder(getContext(), parent, R.layout.item_rv);
            viewHolder.getConvertView().setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }
    }

    /**
     * Adapter for the season menu.
     */
    public class RgvAdapter extends BaseAdapter {


        /**
         * One entry per season, each holding that season's episodes; getCount and the labels
         * follow its size.
         */
        List<List<VodChannel>> groups;
        private GridView seasonItem;
        private int page;


        /**
         * Stores the grid it serves so getView can check whether the season grid has focus.
         */
        public RgvAdapter(GridView mSeasonItem, List<List<VodChannel>> groupedChannels, int groupPosition) {
            groups = groupedChannels;
            page = groupPosition;
            seasonItem = mSeasonItem;
        }

        private String getString(int position) {
            if (position < 10) {
                return "0" + position;
            }
            return String.valueOf(position);
        }

        private void updateData(List<List<VodChannel>> channels, int page) {
            this.groups = channels;
            this.page = page;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        public List<List<VodChannel>> getDatas() {
            return groups;
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds the label view from item_rv on each call, sets its text and highlight from
         * rvFocusedPos and the grid's focus, and returns the tv_range text view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_rv, gvItem, false);

            TextView tvSeries = (TextView) (itemView != null ? itemView.findViewById(R.id.tv_range) : convertView);

            if (groups != null && groups.get(position) != null && groups.get(position).size() > 0
                    && groups.get(position).get(0) != null) {
                // Seasons are numbered from one and padded: position 0 shows "S01", position 9
                // shows "S10". A season that is empty or starts with a null episode gets no text.
                int seasonPosition = position + 1;
                tvSeries.setText("S" + (seasonPosition >= 10 ? seasonPosition : "0" + seasonPosition));
            }

            // Three styles: the current season in a focused grid gets the selected background with
            // white text; the current season while focus is elsewhere gets no background and the
            // login_button colour; every other season is white text with no background.
            if (position == rvFocusedPos && seasonItem.hasFocus()) {
                L.i("vodSeriesView item hasFocus");

                tvSeries.setBackgroundResource(R.drawable.item_rv_bg_s);
                tvSeries.setTextColor(getResources().getColor(R.color.white));

            } else if (position == rvFocusedPos && !seasonItem.hasFocus()) {
                ViewCompat.setBackground(tvSeries, null);
                tvSeries.setTextColor(getResources().getColor(R.color.login_button));

            } else {
                ViewCompat.setBackground(tvSeries, null);
                tvSeries.setTextColor(getResources().getColor(R.color.white));
            }

            return tvSeries;

        }

    }

    /**
     * Adapter for the episode grid.
     */
    public class GvAdapter extends BaseAdapter {

        /**
         * Episodes of the season currently shown; replaced through updateData when the season
         * changes.
         */
        List<VodChannel> channels;
        private GridView gvItem;
        private int page;

        private String getString(int position) {
            if (position < 10) {
                return "0" + position;
            }
            return String.valueOf(position);
        }

        /**
         * The stored grid is used to inflate cells and to test focus when choosing a background.
         */
        public GvAdapter(GridView mGvChannel, List<VodChannel> groupChannels, int groupPosition) {
            channels = groupChannels;
            page = groupPosition;
            gvItem = mGvChannel;
        }

        /**
         * Called by onGroupChange; swapping the list and notifying redraws the grid with the new
         * season's episodes.
         */
        private void updateData(List<VodChannel> channels, int page) {
            this.channels = channels;
            this.page = page;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        public List<VodChannel> getDatas() {
            return channels;
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given one, so every field of the cell must be set on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_series, gvItem, false);
            }
            TextView tvSeries = (TextView) convertView;
            // Episodes are numbered from one: position 0 shows "1", position 11 shows "12".
            int gPosition = position + 1;
            tvSeries.setText(String.valueOf(gPosition));

            // Only the selected episode in a focused grid gets the selected background; every
            // other case, including the selected one when focus is elsewhere, gets the normal
            // background.
            if (position == gvPosition && gvItem.hasFocus()) {
                tvSeries.setBackgroundResource(R.drawable.tv_series_bg_s);
            } else if (position == gvPosition && !gvItem.hasFocus()) {
                tvSeries.setBackgroundResource(R.drawable.tv_series_bg_n);

            } else {
                tvSeries.setBackgroundResource(R.drawable.tv_series_bg_n);
            }
            return tvSeries;
        }

    }
}
