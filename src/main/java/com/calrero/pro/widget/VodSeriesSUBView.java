/*
 * A FrameLayout that shows a TV series detail screen for remote-control use: title, artwork, info
 * text, favorite and lock buttons, a season menu grid (rvMenu) and an episode grid (gvItem). Data
 * enters through the public setData overloads. Some take episodes that are already loaded; others
 * start a request, through ApiManager for a VodChan or through DBMgr for a B_ser. Each path ends
 * in a setEpisodesData variant that installs a season adapter, an episode adapter and fresh
 * listeners on both grids. Two shared fields hold the selection, rvFocusedPos for the season and
 * gvPosition for the episode; the inner adapters read them to draw highlights, and
 * dispatchKeyEvent updates them as it moves focus. Choices reach the host only through Action, so
 * setAction must be called for clicks to report anything, and setSeason must run before the data
 * is set to open on a season other than the first.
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
import com.calrero.pro.R;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.PremimSerBean.C_ser;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.DB.SeriesEntry;
import com.calrero.pro.DB.SeriesEpisodes;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.Utils.ScreenUtil;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.adapter.CommonViewHolder;
import com.calrero.pro.adapter.ViewHolder;
import com.calrero.pro.base.MyApplication;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class VodSeriesSUBView extends FrameLayout {
    /**
     * Only used to build the flat index written to the debug log when an episode is chosen with
     * the center key: the season position times 20, plus the episode position.
     */
    private static final int PAGE_COUNT = 20;
    @BindView(R.id.film_bg_im)
    ImageView backDrop;
    @BindView(R.id.favorite_button)
    ImageView favoriteTv;
    @BindView(R.id.gv_item)
    GridView gvItem;
    @BindView(R.id.tv_lead)
    TextView lead;
    @BindView(R.id.lock_button)
    ImageView lockButton;
    @BindView(R.id.tv_release_date)
    TextView releaseDate;
    @BindView(R.id.rv_menu)
    GridView rvMenu;
    @BindView(R.id.info_scroll)
    ScrollView sTV;
    @BindView(R.id.series_logo)
    ImageView seriesLoge;
    @BindView(R.id.tv_info)
    TextView tvDesc;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    /**
     * Host callbacks. Every listener checks this for null, so until setAction is called, clicks
     * and the center key still move the selection but report nothing.
     */
    private Action mAction;

    /**
     * Episode-grid adapters, one per data source: VodChan groups, Xtream SeriesEntry lists and
     * C_ser rows from the local database. None is cleared when another is created, and the refresh
     * runnable notifies the first non-null one in the order gvAdapter, gvAdapterx,
     * premimXGvAdapter.
     */
    private GvAdapter gvAdapter;
    private XGvAdapter gvAdapterx;
    private PremimXGvAdapter premimXGvAdapter;
    /**
     * Draws focus feedback for the views handled by dispatchKeyEvent. The two buttons switch
     * between the focused and normal shapes. Focus on the scroll view tints the description text
     * inside it rather than the scroll view. The title gets the focused shape only while it holds
     * focus.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {


            if (hasFocus) {

                if (v == favoriteTv || v == lockButton)
                    v.setBackgroundResource(R.drawable.play_button_focuse_shape);
                else if (v == sTV) {
                    tvDesc.setBackgroundResource(R.color.item_chan_bound_tran);

                } else if (v == tvTitle) {
                    tvTitle.setBackgroundResource(R.drawable.play_button_focuse_shape);
                }
            } else {
                if (v == favoriteTv || v == lockButton) {
                    v.setBackgroundResource(R.drawable.play_button_normal_shape);
                } else if (v == sTV) {
                    ViewCompat.setBackground(tvDesc, null);
                } else if (v == tvTitle) {
                    ViewCompat.setBackground(tvTitle, null);
                }


            }
        }
    };
    /**
     * Holds the most recent request; each request method overwrites it.
     */
    private Disposable subscription;
    /**
     * Index of the season selected in rvMenu. The season adapters highlight this position, the
     * season listeners set it and setSeason presets it. Each setEpisodesData variant also reads it
     * to choose which season's episodes to show first, so it must be a valid index into the season
     * list at that moment.
     */
    private int rvFocusedPos = 0;

    public int getGvPosition() {
        return gvPosition;
    }

    /**
     * Reports the season index only while the season menu itself holds focus, and -1 otherwise, so
     * the caller can tell whether the menu is active.
     */
    public int getRvFocusedPos() {
        if (rvMenu.isFocused())
            return rvFocusedPos;
        else
            return -1;
    }

    /**
     * Index of the selected episode in gvItem, or -1 for none. The episode adapters highlight it
     * and getFocus turns -1 into 0. Moving up or down into the season menu resets it to -1, so the
     * next return to the episodes starts at the first one.
     */
    private int gvPosition = -1;
    /**
     * Refreshes the active episode adapter so that its getView redraws the highlight from
     * gvPosition and the grid's current focus. updateView posts it with a 50 ms delay; it does
     * nothing if no adapter exists yet.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            BaseAdapter adapter;
            if (gvAdapter != null) {
                adapter = gvAdapter;
            } else if (gvAdapterx != null) {
                adapter = gvAdapterx;
            } else if (premimXGvAdapter != null) {
                adapter = premimXGvAdapter;
            } else {
                return;
            }

            adapter.notifyDataSetChanged();
        }
    };

    public VodSeriesSUBView(Context context) {
        this(context, null);
    }

    public VodSeriesSUBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and binds its
     * views before any setData call.
     */
    public VodSeriesSUBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void addDividerLine(int padding) {
        View view = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(1), LinearLayout.LayoutParams.MATCH_PARENT);
        view.setPadding(padding, 0, 0, 0);
        view.setLayoutParams(lp);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_chan_bound));
        addView(view);
    }

    /**
     * True while the selected episode index is 5 or less, including -1. dispatchKeyEvent uses it
     * to decide whether DPAD_UP in the episode grid jumps to the season menu. For example,
     * gvPosition 3 gives true, while 6 gives false and the grid handles the key itself.
     */
    private boolean getGVPositions() {
        return gvPosition <= 5;
    }

    /**
     * Loads Xtream series info for the given channel. It needs a stored Xtream account; without
     * one nothing happens. Credentials come from SP first. Only when either value is empty does it
     * ask ApiManager for them, using the account code.
     */
    private void getSeriesByXtream(VodChan vodChan) {
        LXtreamLoginEntry account = AccountUtil.getXtreamEntryLXtream();
        if (account != null) {
            String password = SP.get("password_has", "");
            String user = SP.get("username_has", "");
            if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
                requestSeriesXtreamInfo(user, password, vodChan, account);
            } else {

                // Asks for the username and password that belong to the account code. A null
                // result leaves the screen unchanged, and an error is only logged.
                subscription = ApiManager.getPwdFromCodeDatoo(account.getCode())
                        .subscribe(new Consumer<PwdInfo>() {
                            @Override
                            public void accept(PwdInfo list) throws Exception {

                                if (list != null) {
                                    // Stores the pair before requesting, so that later calls go
                                    // straight to requestSeriesXtreamInfo.
                                    SP.put("password_has", list.getCodepass());
                                    SP.put("username_has", list.getCodename());
                                    requestSeriesXtreamInfo(list.getCodename(), list.getCodepass(), vodChan, account);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                L.i("" + throwable);
                            }
                        });


            }
        }
    }

    /**
     * ButterKnife.bind must follow the inflate because the bound fields are found in the inflated
     * hierarchy, and the focus listeners can only be attached once the fields are bound.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vod_series_layout, this);
        ButterKnife.bind(this);
        favoriteTv.setOnFocusChangeListener(focusListener);
        lockButton.setOnFocusChangeListener(focusListener);
        sTV.setOnFocusChangeListener(focusListener);
        tvTitle.setOnFocusChangeListener(focusListener);


    }

    /**
     * These three methods swap the episode grid to another season's list and redraw it. Each does
     * nothing if its adapter has not been created, so each relies on the setEpisodesData call that
     * installed the season listeners.
     */
    private void onGroupChange(List<VodChan> groups, int position) {
        if (gvAdapter != null)
            gvAdapter.updateData(groups, position);
    }

    private void onGroupChangeX(List<SeriesEntry> groups, int position) {
        if (gvAdapterx != null)
            gvAdapterx.updateData(groups, position);
    }

    private void onPremimGroupChangeX(List<C_ser> groups, int position) {
        if (premimXGvAdapter != null)
            premimXGvAdapter.updateData(groups, position);
    }

    /**
     * Builds the seasons of a local B_ser. The chain sets no scheduler, so the database lookups
     * and the UI updates run synchronously on the thread that called setData. Each inner C_ser
     * list in the result becomes one season in the menu.
     */
    private void requestSeriesPremimInfo(B_ser model) {
        subscription = Observable.just(model.getId())
                .flatMap(new Function<Long, Observable<List<B_ser>>>() {
                    @Override
                    public Observable<List<B_ser>> apply(Long id) throws Exception {
                        List<B_ser> result;

                        // A B_ser of type "1" is treated as a single season on its own. Any other
                        // type is a parent whose child B_ser rows are each a season.
                        if (model.getType().equals("1")) {
                            result = new ArrayList<>();
                            result.add(model);
                        } else
                            result = DBMgr.getPackageSeriesByParentIdAndTypeId(id);


                        return Observable.just(result);
                    }
                })
                .subscribe(new Consumer<List<B_ser>>() {
                    @Override
                    public void accept(List<B_ser> episodes) throws Exception {
                        String s = episodes.toString();
                        List<List<C_ser>> result = new ArrayList<>();

                        // One C_ser list per season, in the order the season rows came back, so
                        // index i of result matches index i of episodes.
                        for (int i = 0; i < episodes.size(); i++) {
                            result.add(DBMgr.getSeriesByParentId(episodes.get(i).getId()));
                        }

                        // The info text needs both a season row and an episode. If the first
                        // season is empty, the previous text stays in place.
                        if (episodes.size() > 0 && result.size() > 0 && result.get(0).size() > 0) {
                            B_ser b_ser = episodes.get(0);
                            C_ser c_ser = result.get(0).get(0);


                            setSeriesInfo(b_ser, c_ser);
                        }

                        // Runs whether or not info was shown; the season menu and episode grid are
                        // rebuilt from result.
                        setEpisodesData(result);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e("获取 Series 详情失败：" + throwable);

                    }
                });


    }

    /**
     * Requests get_series_info with the channel's catId as the series id. On success the episodes
     * are laid out first; then showSeriesInfo overwrites the info text with the series-level info
     * when the response has it. Errors are only logged.
     */
    private void requestSeriesXtreamInfo(String user, String password, VodChan vodChan, LXtreamLoginEntry entry) {
        subscription = ApiManager.getStreamDatooSeriesInfo(user, password, "get_series_info", vodChan.catId)

                .subscribe(new Consumer<SeriesEpisodes>() {
                    @Override
                    public void accept(SeriesEpisodes episodes) throws Exception {
                        // The password goes in as the url argument of the three-argument variant,
                        // which passes it to each SeriesEntry2VodChan conversion.
                        setEpisodesData(episodes, entry, password);
                        showSeriesInfo(episodes);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e("获取 Series 详情失败：" + throwable);

                    }
                });


    }

    /**
     * Groups a flat VodChan list into seasons by getSeries and orders each season by its numeric
     * getSets value. It then wires the season menu and the episode grid the same way as the
     * episode variants below. For example, series values 2, 1, 2 give keys 1 and 2, with groups of
     * one and two entries.
     */
    private void setData(List<VodChan> data) {
        L.i("current cat vodchan channels size :" + data.size());
        List<List<VodChan>> allData = new ArrayList<>();
        // The TreeMap only collects the distinct series values in ascending string order; its
        // values are all empty strings.
        Map<String, String> distinctSort = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (!TextUtils.isEmpty(o1) && !TextUtils.isEmpty(o2))
                    return o1.compareTo(o2);

                return -1;
            }
        });
        for (int j = 0; j < data.size(); j++) {
            distinctSort.put(data.get(j).getSeries(), "");
        }
        Iterator iterator = distinctSort.keySet().iterator();
        while (iterator.hasNext()) {
            List<VodChan> itemData = new ArrayList<>();
            String key = (String) iterator.next();
            // Each key scans the whole list, so an entry joins the group whose key equals its
            // series, and entries with an empty series join none.
            for (int i = 0; i < data.size(); i++) {
                VodChan entry = data.get(i);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(entry.getSeries())) {
                    if (key.equals(entry.getSeries())) {
                        itemData.add(entry);
                    }
                }
            }
            // Episodes are ordered by sets parsed as an int, with an empty value counted as 0. For
            // example, sets 10, 2 and empty sort as empty, 2, 10.
            Collections.sort(itemData, new Comparator<VodChan>() {
                @Override
                public int compare(VodChan o1, VodChan o2) {
                    int v1 = TextUtils.isEmpty(o1.getSets()) ? 0 : Integer.parseInt(o1.getSets());
                    int v2 = TextUtils.isEmpty(o2.getSets()) ? 0 : Integer.parseInt(o2.getSets());
                    return v1 > v2 ? 1 : -1;
                }
            });
            allData.add(itemData);

        }

        L.i("allData size: " + allData.size());
        // Moving the season selection by click or D-pad records it in rvFocusedPos, redraws the
        // menu highlight and swaps the episode grid to that group.
        RgvAdapter rgvAdapter = new RgvAdapter(rvMenu, allData, 0);
        rvMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChange(allData.get(rvFocusedPos), rvFocusedPos);
            }
        });
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChange(allData.get(rvFocusedPos), rvFocusedPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        rvMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                rgvAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setAdapter(rgvAdapter);

        // The first grid shows the group at rvFocusedPos, which is 0 unless setSeason ran earlier.
        gvAdapter = new GvAdapter(gvItem, allData.get(rvFocusedPos), 0);
        gvItem.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The center key is handled on key down and consumed, and reports the episode at
                // the grid's current selection. The logged index is flat: season 1 with episode 3
                // selected logs 1*20+3 = 23.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    L.d("onItemChoose " + (rvFocusedPos * PAGE_COUNT + gvItem.getSelectedItemPosition()));
                    if (mAction != null) {
                        List<VodChan> data1 = gvAdapter.getDatas();
                        mAction.onItemChoose(data1.get(gvItem.getSelectedItemPosition()));
                    }
                    return true;
                }
                return false;
            }
        });
        gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView item Click ");
                // A click selects the item, moves focus into the grid, schedules a redraw and then
                // reports the entry.
                gvPosition = position;
                getFocus();
                updateView();
                if (mAction != null) {
                    List<VodChan> data1 = gvAdapter.getDatas();
                    mAction.onItemChoose(data1.get(position));
                }
            }
        });
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                // D-pad movement only updates gvPosition and schedules a redraw; nothing is
                // reported until a click or the center key.
                gvPosition = position;
                updateView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        // Focus entering or leaving the grid changes which background getView draws, so a redraw
        // is scheduled.
        gvItem.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                updateView();
            }
        });
        gvItem.setAdapter(gvAdapter);
        // Ends with focus on the episode grid, at gvPosition or at the first item.
        getFocus();
    }

    /**
     * Lays out Xtream episodes grouped by season for the VodChanIUD path, and converts a chosen
     * SeriesEntry with the two-argument SeriesEntry2VodChan. The season menu uses RXGvAdapter and
     * the episode grid XGvAdapter. All grid listeners are replaced on each call.
     */
    private void setEpisodesData(SeriesEpisodes episodes, LXtreamLoginEntry account) {
        // A series with no episodes has no season to show.
        if (episodes.episodes == null || episodes.episodes.isEmpty())
            return;
        // Each map value is one season's episodes. The map keys are not read; the season label
        // comes from the first entry of each list.
        List<List<SeriesEntry>> params = new ArrayList<>();
        Set<Map.Entry<String, List<SeriesEntry>>> entrySet = episodes.episodes.entrySet();
        for (Map.Entry<String, List<SeriesEntry>> entry : entrySet) {
            params.add(entry.getValue());
        }

        // Seasons are ordered by comparing the first episode's season text with String.compareTo,
        // so each list needs at least one entry with a non-null season.
        Collections.sort(params, new Comparator<List<SeriesEntry>>() {
            @Override
            public int compare(List<SeriesEntry> o1, List<SeriesEntry> o2) {
                String season = o1.get(0).season;
                String season1 = o2.get(0).season;

                return season.compareTo(season1);
            }

        });


        // The info area shows the first episode of the first season after sorting.
        if (params.size() > 0 && params.get(0).size() > 0) {
            setSeriesInfo(params.get(0).get(0));
        }

        RXGvAdapter rgvAdapter = new RXGvAdapter(rvMenu, params, 0);
        // Returning false leaves the arrow keys to GridView's own navigation and to
        // dispatchKeyEvent.
        rvMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChangeX(params.get(rvFocusedPos), rvFocusedPos);
            }
        });
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChangeX(params.get(rvFocusedPos), rvFocusedPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        rvMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                rgvAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setAdapter(rgvAdapter);

        // XGvAdapter sorts the season list it receives in place, by episode number.
        gvAdapterx = new XGvAdapter(gvItem, params.get(rvFocusedPos), 0);
        gvItem.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    L.d("onItemChoose " + (rvFocusedPos * PAGE_COUNT + gvItem.getSelectedItemPosition()));
                    if (mAction != null) {
                        List<SeriesEntry> data1 = gvAdapterx.getDatas();
                        // The SeriesEntry is converted to a VodChan with the account before it is
                        // reported, so the host receives the same type as in the other VodChan
                        // paths.
                        mAction.onItemChoose(PackageUtil.SeriesEntry2VodChan(data1.get(gvItem.getSelectedItemPosition()), account));
                    }
                    return true;
                }
                return false;
            }
        });
        gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView item Click ");
                gvPosition = position;
                getFocus();
                updateView();
                if (mAction != null) {
                    List<SeriesEntry> data1 = gvAdapterx.getDatas();
                    mAction.onItemChoose(PackageUtil.SeriesEntry2VodChan(data1.get(position), account));
                }
            }
        });
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                gvPosition = position;
                updateView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        gvItem.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                updateView();
            }
        });
        gvItem.setAdapter(gvAdapterx);
        getFocus();
    }

    /**
     * Like the two-argument form, but url is passed through to SeriesEntry2VodChan. At the call
     * sites url is the datasources1 or password value.
     */
    private void setEpisodesData(SeriesEpisodes episodes, LXtreamLoginEntry account, String url) {
        // A series with no episodes has no season to show.
        if (episodes.episodes == null || episodes.episodes.isEmpty())
            return;
        List<List<SeriesEntry>> params = new ArrayList<>();
        Set<Map.Entry<String, List<SeriesEntry>>> entrySet = episodes.episodes.entrySet();
        for (Map.Entry<String, List<SeriesEntry>> entry : entrySet) {
            params.add(entry.getValue());
        }

        Collections.sort(params, new Comparator<List<SeriesEntry>>() {
            @Override
            public int compare(List<SeriesEntry> o1, List<SeriesEntry> o2) {
                String season = o1.get(0).season;
                String season1 = o2.get(0).season;

                return season.compareTo(season1);
            }

        });

        if (params.size() > 0 && params.get(0).size() > 0) {
            setSeriesInfo(params.get(0).get(0));
        }

        // Same wiring as the two-argument form; only the conversions on the center key and on
        // click differ.
        RXGvAdapter rgvAdapter = new RXGvAdapter(rvMenu, params, 0);
        rvMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChangeX(params.get(rvFocusedPos), rvFocusedPos);
            }
        });
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChangeX(params.get(rvFocusedPos), rvFocusedPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        rvMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                rgvAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setAdapter(rgvAdapter);

        gvAdapterx = new XGvAdapter(gvItem, params.get(rvFocusedPos), 0);
        gvItem.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    L.d("onItemChoose " + (rvFocusedPos * PAGE_COUNT + gvItem.getSelectedItemPosition()));
                    if (mAction != null) {
                        List<SeriesEntry> data1 = gvAdapterx.getDatas();
                        // url goes into the three-argument SeriesEntry2VodChan.
                        mAction.onItemChoose(PackageUtil.SeriesEntry2VodChan(data1.get(gvItem.getSelectedItemPosition()), account, url));
                    }
                    return true;
                }
                return false;
            }
        });
        gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView item Click ");
                gvPosition = position;
                getFocus();
                updateView();
                if (mAction != null) {
                    List<SeriesEntry> data1 = gvAdapterx.getDatas();
                    mAction.onItemChoose(PackageUtil.SeriesEntry2VodChan(data1.get(position), account, url));
                }
            }
        });
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                gvPosition = position;
                updateView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        gvItem.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                updateView();
            }
        });
        gvItem.setAdapter(gvAdapterx);
        getFocus();
    }

    /**
     * Lays out the local seasons built by requestSeriesPremimInfo. Unlike the Xtream variants it
     * neither sorts nor checks for emptiness, so the menu order is the order of the season rows.
     * It reads index rvFocusedPos, which must exist in data.
     */
    private void setEpisodesData(List<List<C_ser>> data) {
        List<List<C_ser>> params = data;

        PremimGvAdapter rgvAdapter = new PremimGvAdapter(rvMenu, params, 0);
        rvMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                // Switching season replaces the C_ser list behind the episode grid.
                onPremimGroupChangeX(params.get(rvFocusedPos), rvFocusedPos);
            }
        });
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                rvFocusedPos = position;
                rgvAdapter.notifyDataSetChanged();
                onPremimGroupChangeX(params.get(rvFocusedPos), rvFocusedPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        rvMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                rgvAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setAdapter(rgvAdapter);
        premimXGvAdapter = new PremimXGvAdapter(gvItem, params.get(rvFocusedPos), 0);
        gvItem.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    L.d("onItemChoose " + (rvFocusedPos * PAGE_COUNT + gvItem.getSelectedItemPosition()));
                    if (mAction != null) {
                        List<C_ser> data1 = premimXGvAdapter.getDatas();
                        // Local episodes are reported through onItemClick with the C_ser itself,
                        // not through onItemChoose.
                        mAction.onItemClick(data1.get(gvItem.getSelectedItemPosition()));
                    }
                    return true;
                }
                return false;
            }
        });
        gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesView item Click ");
                gvPosition = position;
                getFocus();
                updateView();
                if (mAction != null) {
                    List<C_ser> data1 = premimXGvAdapter.getDatas();
                    mAction.onItemClick(data1.get(position));
                }
            }
        });
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("vodSeriesSUBView on gridView select position " + position);
                gvPosition = position;
                updateView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        gvItem.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                updateView();
            }
        });
        gvItem.setAdapter(premimXGvAdapter);
        getFocus();
    }

    /**
     * An empty rating or the literal text "null" shows as 0. For example, "7.5" shows as the
     * rating label followed by 7.5, and null shows the label followed by 0.
     */
    private void setRating(String rating) {
        if (TextUtils.isEmpty(rating) || rating.equals("null"))
            rating = "0";
        tv_rating.setText(getContext().getString(R.string.rating) + rating);
    }

    /**
     * Fills the info area for a local series. Actor, rating and description come from the season
     * row and the release date from its first episode; the director line shows only its label.
     */
    private void setSeriesInfo(B_ser b_ser, C_ser c_ser) {
        tvDirector.setText(getContext().getString(R.string.director));
        lead.setText(getContext().getString(R.string.lead) + b_ser.getActor());
        tv_rating.setText(getContext().getString(R.string.rating) + b_ser.getRate());
        releaseDate.setText(getContext().getString(R.string.release_date) + c_ser.getDate());
        tvDesc.setText(getContext().getString(R.string.introduction) + b_ser.getDescription());
    }

    /**
     * Fills the info area from one episode's info, showing any null field as an empty value.
     * Rating and backdrop are left unchanged.
     */
    private void setSeriesInfo(SeriesEntry entry) {
        tvDirector.setText(getContext().getString(R.string.director) + (entry.info.director == null ? "" : StringUtils.getTitleDate(entry.info.director)));
        lead.setText(getContext().getString(R.string.lead) + (entry.info.cast == null ? "" : StringUtils.getTitleDate(entry.info.cast)));
        releaseDate.setText(getContext().getString(R.string.release_date) + (entry.info.releasedate == null ? "" : StringUtils.getTitleDate(entry.info.releasedate)));
        tvDesc.setText(getContext().getString(R.string.introduction) + (entry.info.plot == null ? "" : StringUtils.getTitleDate(entry.info.plot)));
    }

    /**
     * Applies the series-level info from the Xtream response: it loads the backdrop and overwrites
     * director, cast, release date, rating and plot. Without info, the episode-level text set
     * earlier stays.
     */
    private void showSeriesInfo(SeriesEpisodes episodes) {
        if (episodes.info != null) {
            Glide.with(MyApplication.getInstance()).load(episodes.info.getBackdrop()).into(backDrop);
            tvDirector.setText(getContext().getString(R.string.director) + StringUtils.getTitleDate(episodes.info.director));
            lead.setText(getContext().getString(R.string.lead) + StringUtils.getTitleDate(episodes.info.cast));
            releaseDate.setText(getContext().getString(R.string.release_date) + StringUtils.getTitleDate(episodes.info.releasedate));
            setRating(episodes.info.rating);
            tvDesc.setText(getContext().getString(R.string.introduction) + StringUtils.getTitleDate(episodes.info.plot));
        }
    }

    /**
     * Moves remote focus between the parts of the screen and consumes the key whenever it moves
     * focus itself. Up goes from the episodes to the season menu, then to the favorite button,
     * then to the info scroll, then to the title. Down goes from the buttons to the season menu
     * and from the menu's last row to the episodes. Left and right move between the two buttons;
     * other keys fall through to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {


                L.i("vodSeriesView up");
                int selectId = rvMenu.getSelectedItemPosition();
                // From an episode at index 5 or less, up returns to the season menu at the current
                // season and clears the episode selection.
                if (gvItem.isFocused() && getGVPositions()) {
                    L.i("vodSeriesView rvMenu requestFocus");
                    rvMenu.setSelection(rvFocusedPos);
                    rvMenu.setFocusable(true);
                    rvMenu.requestFocus();
                    gvPosition = -1;
                    return true;
                } else if (rvMenu.isFocused() && selectId < rvMenu.getNumColumns()) {
                    favoriteTv.setFocusable(true);
                    favoriteTv.requestFocus();
                    return true;
                } else if (sTV.isFocused()) {
                    tvTitle.setFocusable(true);
                    tvTitle.requestFocus();
                    return true;
                } else if (favoriteTv.isFocused() || lockButton.isFocused()) {
                    sTV.setFocusable(true);
                    sTV.requestFocus();
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                L.i("vodSeriesSubView down");


                // Finds the first index of the menu's last row, so that only that row passes focus
                // down to the episodes.
                int itemCount = rvMenu.getCount();
                int itemNum = rvMenu.getNumColumns();
                int mod = itemCount % itemNum;
                L.e("itemCount：" + itemCount + " ,itemNum: " + itemNum);
                int div = itemCount / itemNum;
                L.e("itemCount%itemNum = " + mod);
                L.e("itemCount/itemNum = " + div);

                // first index of the last row of the season menu
                if (mod == 0 && div > 0) {
                    div = div - 1;
                }
                // For 7 seasons in 3 columns: mod is 1, div is 2 and minX is 6. For 6 seasons: mod
                // is 0, div drops to 1 and minX is 3.
                int minX = (div) * itemNum;

                int selectId = rvMenu.getSelectedItemPosition();
                // getFocus uses gvPosition, which moving into the menu had reset to -1, so focus
                // lands on the first episode.
                if (rvMenu.isFocused() && selectId >= minX) {
                    getFocus();
                    return true;
                } else if (favoriteTv.isFocused() || lockButton.isFocused()) {
                    L.i("vodSeriesView rvMenu requestFocus2");
                    rvMenu.setSelection(rvFocusedPos);
                    rvMenu.setFocusable(true);
                    rvMenu.requestFocus();
                    gvPosition = -1;
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("vodSeriesView left:" + rvMenu.isFocused());
                // Left and right only move between the lock and favorite buttons; elsewhere the
                // key goes to normal dispatch.
                if (lockButton.isFocused()) {
                    favoriteTv.setFocusable(true);
                    favoriteTv.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("vodSeriesView right:" + rvMenu.isFocused());
                if (favoriteTv.isFocused()) {
                    lockButton.setFocusable(true);
                    lockButton.requestFocus();
                    return true;
                }
            }
        }
        // Handles every case not consumed above, including key-up events.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Selects gvPosition in the episode grid, treating -1 as 0, and requests focus there. The
     * grid's focus listener then calls updateView, so the highlight is redrawn.
     */
    public void getFocus() {
        L.i("vodSeriesView getFocus :" + gvPosition);
        if (gvPosition == -1)
            gvPosition = 0;
        gvItem.setSelection(gvPosition);
        gvItem.setFocusable(true);
        gvItem.requestFocus();

    }

    /**
     * A click on the header only forwards to onBack.
     */
    @OnClick(R.id.ll_head_layout)
    public void onHeadLayoutClick() {
        if (mAction != null) {
            mAction.onBack();
        }
    }

    public void setAction(Action action) {
        mAction = action;
    }

    /**
     * Shows a local series. It loads the seasons synchronously through requestSeriesPremimInfo,
     * then sets the title, the artwork and the button states. A null argument changes nothing.
     */
    public void setData(B_ser data) {
        if (data == null)
            return;
        String s = data.toString();
        requestSeriesPremimInfo(data);
        tvTitle.setText(StringUtils.getTitleDate(data.getName()));
        // Both image paths are appended to the VOD logo base from DBMgr; the thumb feeds the small
        // logo and the logo field feeds the backdrop.
        String imgUrl = DBMgr.getVodLogoUrl() + data.getThumb();
        String backDrop = DBMgr.getVodLogoUrl() + data.getLogo();
        Glide.with(MyApplication.getInstance()).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(seriesLoge);
        // The local backDrop string hides the field of the same name, hence this.backDrop as the
        // target.
        Glide.with(getContext()).load(backDrop).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(this.backDrop);
        setFavoriteState(data.getIsFavorite());
        setLockIcon(data.getIsLock());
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


    }

    /**
     * Shows an Xtream channel entry as a series. The episode request starts first and completes
     * asynchronously, while the title, thumbnail and button states are set at once.
     */
    public void setData(VodChan data) {
        if (data == null)
            return;

        // Episodes are fetched only for the account types in this list; other types show the title
        // and buttons with empty grids.
        String series = AccountUtil.getXtreamEntryLXtream().getType();
        if (!TextUtils.isEmpty(series) &&
                (series.equals("003") || series.equals("002")
                        || series.equals("008")
                        || series.equals("009")
                        || series.equals("010")
                        || series.equals("005")
                        || series.equals("007")))
            getSeriesByXtream(data);

        tvTitle.setText(StringUtils.getTitleDate(data.getChannelTitle()));
        Glide.with(MyApplication.getInstance()).load(data.getChannelThumbnails()).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(seriesLoge);
        setFavoriteState(data.getIsFavorite());
        setLockIcon(data.getIsLock());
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


    }


    /**
     * Returns early when episodes is null, leaving listeners and grids unchanged. Without
     * episodes.info the rating shows 0 and the backdrop its placeholder.
     */
    public void setData(VodChan data, String datasources1, SeriesEpisodes episodes, LXtreamLoginEntry entry) {
        if (episodes == null)
            return;

        // With null data, the title, artwork and buttons keep their earlier values, but the
        // listeners and grids are still set up.
        if (data != null) {
            tvTitle.setText(StringUtils.getTitleDate(data.getChannelTitle()));
            setFavoriteState(data.isFavorite);
            setLockIcon(data.isLock);
            setRating(episodes.info == null ? null : episodes.info.rating);
            Glide.with(getContext()).load(data.channelThumbnails).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(seriesLoge);
            Glide.with(getContext()).load(episodes.info == null ? null : episodes.info.getBackdrop()).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(backDrop);
        }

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
        // datasources1 becomes the url given to each converted episode.
        setEpisodesData(episodes, entry, datasources1);


    }

    /**
     * Like the VodChan overload that takes loaded episodes, but it uses the two-argument layout,
     * so converted episodes carry no url.
     */
    public void setData(VodChanIUD data, SeriesEpisodes episodes, LXtreamLoginEntry entry) {
        if (episodes == null)
            return;

        if (data != null) {
            tvTitle.setText(StringUtils.getTitleDate(data.getChannelTitle()));
            setFavoriteState(data.isFavorite);
            setLockIcon(data.isLock);
            setRating(episodes.info == null ? null : episodes.info.rating);
            Glide.with(getContext()).load(data.channelThumbnails).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(seriesLoge);
            Glide.with(getContext()).load(episodes.info == null ? null : episodes.info.getBackdrop()).apply(new RequestOptions().placeholder(R.drawable.default_vod_icon)).into(backDrop);
        }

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
        setEpisodesData(episodes, entry);


    }

    /**
     * Sets both the selected state and the icon, so the view shows the state either way it is
     * styled.
     */
    public void setFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            favoriteTv.setSelected(true);
            favoriteTv.setImageResource(R.drawable.ic_channel_favorite);
        } else {
            favoriteTv.setSelected(false);
            favoriteTv.setImageResource(R.drawable.favorite);
        }
    }

    /**
     * Same pattern as setFavoriteState, for the lock button.
     */
    public void setLockIcon(boolean isLock) {
        if (isLock) {
            lockButton.setSelected(true);
            lockButton.setImageResource(R.drawable.ic_channel_lock);
        } else {
            lockButton.setSelected(false);
            lockButton.setImageResource(R.drawable.lock);
        }
    }

    /**
     * Takes a one-based episode number, so 3 selects index 2. It also focuses the episode grid, so
     * call it after the grid has been filled.
     */
    public void setPositions(int position) {
        L.i("vodseriesView setPosition :" + position);
        gvPosition = position - 1;
        getFocus();
    }

    /**
     * Also one-based, so 2 preselects index 1. It only sets the field; it takes effect when a
     * setEpisodesData variant next builds the grids, and it triggers no redraw.
     */
    public void setSeason(int season) {
        rvFocusedPos = season - 1;
    }

    /**
     * Debounces redraws: removing any pending runnable before posting means that several calls
     * within 50 ms produce a single notifyDataSetChanged.
     */
    public void updateView() {
        if (gvAdapter == null && gvAdapterx == null && premimXGvAdapter == null)
            return;
        removeCallbacks(runnable);
        postDelayed(runnable, 50);

    }

    /**
     * Callbacks to the hosting screen, invoked only in response to user input.
     */
    public interface Action {

        void onBack();

        /**
         * Receives Xtream episodes, either a VodChan taken from the list or a SeriesEntry
         * converted with PackageUtil.
         */
        void onItemChoose(VodChan data);

        /**
         * Receives episodes of a local series as the C_ser row.
         */
        void onItemClick(C_ser data);

        void onFavorite();

        void onLock();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Season menu adapter for Xtream data: one cell per season list, labelled with that list's
     * first season value.
     */
    public class RXGvAdapter extends BaseAdapter {
        List<List<SeriesEntry>> seasonGroups;
        private int page;
        private GridView seasonItem;

        public RXGvAdapter(GridView seasonItem, List<List<SeriesEntry>> seasonGroups, int page) {
            this.seasonGroups = seasonGroups;
            this.page = page;
            this.seasonItem = seasonItem;
        }

        private String getString(int num) {
            if (num < 10) {
                return "0" + num;
            } else {
                return String.valueOf(num);
            }
        }

        private void updateData(List<List<SeriesEntry>> seasonGroups, int page) {
            this.seasonGroups = seasonGroups;
            this.page = page;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return seasonGroups.size();
        }

        public List<List<SeriesEntry>> getDatas() {
            return seasonGroups;
        }

        @Override
        public Object getItem(int position) {
            return seasonGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call rather than reusing convertView.
            View rootView = LayoutInflater.from(seasonItem.getContext()).inflate(R.layout.item_rv,
                    seasonItem,
                    false);
            TextView textView = rootView.findViewById(R.id.tv_range);


            // Single-character seasons get a leading zero: "2" becomes "S02", while "12" becomes
            // "S12".
            String sets = seasonGroups.get(position).get(0).season;
            if (sets.length() <= 1)
                sets = "0" + sets;
            sets = "S" + sets;

            textView.setText(sets);

            // Three states: the current season with the menu focused gets the highlight background
            // and white text; the current season without focus only changes its text color; every
            // other cell has plain white text. The menu listeners call notifyDataSetChanged, so
            // the cells are redrawn after each move.
            if (position == rvFocusedPos && seasonItem.hasFocus()) {

                textView.setBackgroundResource(R.drawable.item_rv_bg_s);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else if (position == rvFocusedPos && !seasonItem.hasFocus()) {
                ViewCompat.setBackground(textView, null);
                textView.setTextColor(getResources().getColor(R.color.login_button));
            } else {
                ViewCompat.setBackground(textView, null);
                textView.setTextColor(getResources().getColor(R.color.white));
            }


            return textView;
        }
    }

    /**
     * Season menu adapter for VodChan groups, labelled from the first entry's series value in the
     * same way as RXGvAdapter.
     */
    public class RgvAdapter extends BaseAdapter {
        List<List<VodChan>> seasonGroups;
        private int page;
        private GridView seasonItem;

        public RgvAdapter(GridView seasonItem, List<List<VodChan>> seasonGroups, int page) {
            this.seasonGroups = seasonGroups;
            this.page = page;
            this.seasonItem = seasonItem;
        }

        private void updateData(List<List<VodChan>> seasonGroups, int page) {
            this.seasonGroups = seasonGroups;
            this.page = page;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return seasonGroups.size();
        }

        public List<List<VodChan>> getDatas() {
            return seasonGroups;
        }

        @Override
        public Object getItem(int position) {
            return seasonGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses convertView, and treats the inflated root as the TextView itself.
            View rootView = convertView;
            if (rootView == null) {
                rootView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_rv, gvItem, false);

            }
            TextView textView = (TextView) rootView;
            if (seasonGroups != null
                    && seasonGroups.get(position) != null
                    && seasonGroups.get(position).size() > 0
                    && seasonGroups.get(position).get(0) != null) {
                // An empty group or a null first entry leaves whatever text a reused view already
                // had.
                String sets = seasonGroups.get(position).get(0).series;
                if (sets.length() <= 1)
                    sets = "0" + sets;
                sets = "S" + sets;

                textView.setText(sets);
            }

            if (position == rvFocusedPos && seasonItem.hasFocus()) {
                L.i("vodSeriesView item hasFocus");
                textView.setBackgroundResource(R.drawable.item_rv_bg_s);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else if (position == rvFocusedPos && !seasonItem.hasFocus()) {
                ViewCompat.setBackground(textView, null);
                textView.setTextColor(getResources().getColor(R.color.login_button));
            } else {
                ViewCompat.setBackground(textView, null);
                textView.setTextColor(getResources().getColor(R.color.white));
            }


            return textView;
        }
    }

    /**
     * Episode grid adapter for VodChan entries, labelled with each entry's sets value.
     */
    public class GvAdapter extends BaseAdapter {
        List<VodChan> channelEntries;
        private int page;
        private GridView gvItem;

        public GvAdapter(GridView gvItem, List<VodChan> data, int page) {
            this.channelEntries = data;
            this.page = page;
            this.gvItem = gvItem;
        }

        private String getString(int num) {
            if (num < 10) {
                return "0" + num;
            } else {
                return String.valueOf(num);
            }
        }

        private void updateData(List<VodChan> data, int page) {
            this.channelEntries = data;
            this.page = page;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return channelEntries.size();
        }

        public List<VodChan> getDatas() {
            return channelEntries;
        }

        @Override
        public Object getItem(int position) {
            return channelEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rootView = convertView;
            if (rootView == null) {
                rootView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_series, gvItem, false);

            }
            TextView textView = (TextView) rootView;
            textView.setText(channelEntries.get(position).getSets());

            // Only the item at gvPosition gets the selected background, and only while the grid
            // has focus; every other case, including the selected item without focus, gets the
            // normal one.
            if (position == gvPosition && gvItem.hasFocus()) {
                L.i("vodSeriesView item hasFocus");
                textView.setBackgroundResource(R.drawable.tv_series_bg_s);
            } else if (position == gvPosition && !gvItem.hasFocus()) {
                textView.setBackgroundResource(R.drawable.tv_series_bg_n);
            } else {
                textView.setBackgroundResource(R.drawable.tv_series_bg_n);
            }


            return rootView;
        }
    }

    /**
     * Episode grid adapter for Xtream entries, labelled with episodeNum and highlighted the same
     * way as GvAdapter.
     */
    public class XGvAdapter extends BaseAdapter {
        List<SeriesEntry> episodeEntries;
        private int page;
        private GridView gvItem;

        public XGvAdapter(GridView gvItem, List<SeriesEntry> data, int page) {
            // Collections.sort works on the list passed in, so the season list held in the
            // caller's params is reordered as well.
            this.episodeEntries = sortListDate(data);
            this.page = page;
            this.gvItem = gvItem;
        }

        private String getString(int num) {
            if (num < 10) {
                return "0" + num;
            } else {
                return String.valueOf(num);
            }
        }

        /**
         * Orders ascending by episodeNum parsed as an int; "10", "2", "1" end up as 1, 2, 10.
         */
        private List<SeriesEntry> sortListDate(List<SeriesEntry> entries) {

            if (entries != null && entries.size() > 0)
                Collections.sort(entries, new Comparator<SeriesEntry>() {
                    @Override
                    public int compare(SeriesEntry o1, SeriesEntry o2) {
                        int v1, v2;
                        try {
                            v1 = Integer.parseInt(o1.episodeNum);
                            v2 = Integer.parseInt(o2.episodeNum);

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return -1;
                        }

                        if (v1 > v2)
                            return 1;
                        else if (v1 == v2)
                            return 0;
                        return -1;
                    }
                });

            return entries;

        }


        private void updateData(List<SeriesEntry> data, int page) {
            this.episodeEntries = sortListDate(data);
            this.page = page;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return episodeEntries.size();
        }

        public List<SeriesEntry> getDatas() {
            return episodeEntries;
        }

        @Override
        public Object getItem(int position) {
            return episodeEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView rootView = (TextView) convertView;
            if (rootView == null) {
                rootView = (TextView) LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_series, gvItem, false);

            }
            rootView.setText(episodeEntries.get(position).episodeNum);

            if (position == gvPosition && gvItem.hasFocus()) {
                L.i("vodSeriesView item hasFocus");
                rootView.setBackgroundResource(R.drawable.tv_series_bg_s);
            } else if (position == gvPosition && !gvItem.hasFocus()) {
                rootView.setBackgroundResource(R.drawable.tv_series_bg_n);
            } else {
                rootView.setBackgroundResource(R.drawable.tv_series_bg_n);
            }


            return rootView;
        }


    }

    /**
     * Episode grid adapter for local C_ser rows; each cell shows its one-based position, so index
     * 0 shows 1.
     */
    public class PremimXGvAdapter extends BaseAdapter {
        List<C_ser> premimEntries;
        private int page;
        private GridView gvItem;

        public PremimXGvAdapter(GridView gvItem, List<C_ser> data, int page) {
            this.premimEntries = data;
            this.page = page;
            this.gvItem = gvItem;
        }

        private String getString(int num) {
            if (num < 10) {
                return "0" + num;
            } else {
                return String.valueOf(num);
            }
        }


        private void updateData(List<C_ser> data, int page) {
            this.premimEntries = data;
            this.page = page;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return premimEntries.size();
        }

        public List<C_ser> getDatas() {
            return premimEntries;
        }

        @Override
        public Object getItem(int position) {
            return premimEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView rootView = (TextView) convertView;
            if (rootView == null) {
                rootView = (TextView) LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_series, gvItem, false);

            }
            rootView.setText("" + (position + 1));

            if (position == gvPosition && gvItem.hasFocus()) {
                String s = premimEntries.get(position).toString();
                rootView.setBackgroundResource(R.drawable.tv_series_bg_s);
            } else if (position == gvPosition && !gvItem.hasFocus()) {
                rootView.setBackgroundResource(R.drawable.tv_series_bg_n);
            } else {
                rootView.setBackgroundResource(R.drawable.tv_series_bg_n);
            }


            return rootView;
        }


    }

    /**
     * Season menu adapter for local seasons; a season with no episodes is hidden.
     */
    public class PremimGvAdapter extends BaseAdapter {
        List<List<C_ser>> seasonGroups;
        private int page;
        private GridView seasonItem;

        public PremimGvAdapter(GridView seasonItem, List<List<C_ser>> seasonGroups, int page) {
            this.seasonGroups = seasonGroups;
            this.page = page;
            this.seasonItem = seasonItem;
        }

        private String getString(int num) {
            if (num < 10) {
                return "0" + num;
            } else {
                return String.valueOf(num);
            }
        }

        private void updateData(List<List<C_ser>> seasonGroups, int page) {
            this.seasonGroups = seasonGroups;
            this.page = page;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return seasonGroups.size();
        }

        public List<List<C_ser>> getDatas() {
            return seasonGroups;
        }

        @Override
        public Object getItem(int position) {
            return seasonGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rootView = LayoutInflater.from(seasonItem.getContext()).inflate(R.layout.item_rv,
                    seasonItem,
                    false);
            TextView textView = rootView.findViewById(R.id.tv_range);


            if (seasonGroups.get(position).size() > 0) {
                // The label is the last three characters of the parent B_ser's name, which DBMgr
                // looks up for each cell drawn. If none of the three is an s or S, the label
                // becomes S plus the one-based position, so index 1 shows S2. A name ending in S03
                // keeps S03.
                String sets = DBMgr.getBser(seasonGroups.get(position).get(0).getParent()).getName();

                sets = sets.substring(sets.length() - 3);

                if (!sets.contains("s") && !sets.contains("S"))

                    sets = "S" + (position + 1);


                textView.setText(sets);
                textView.setVisibility(View.VISIBLE);
            } else
                textView.setVisibility(View.GONE);


            // Same three highlight states as RXGvAdapter, driven by rvFocusedPos and the menu's
            // focus.
            if (position == rvFocusedPos && seasonItem.hasFocus()) {
                String s = seasonGroups.get(position).toString();


                textView.setBackgroundResource(R.drawable.item_rv_bg_s);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else if (position == rvFocusedPos && !seasonItem.hasFocus()) {
                ViewCompat.setBackground(textView, null);
                textView.setTextColor(getResources().getColor(R.color.login_button));
            } else {
                ViewCompat.setBackground(textView, null);
                textView.setTextColor(getResources().getColor(R.color.white));
            }


            return textView;
        }
    }

    private class RvAdapter extends RecyclerView.Adapter implements OnClickListener {
        private List<List<VodChan>> allData;
        private OnItemClickListener mOnItemClickListener;

        public RvAdapter(List<List<VodChan>> data) {
            this.allData = data;
        }

        private String getRange(int position) {
            int start = position * PAGE_COUNT + 1;
            int end = (position + 1) * PAGE_COUNT;
            if (position + 1 == getItemCount()) {
                end = 0;
            }
            return start + " - " + end;
        }

        @Override
        public int getItemCount() {
            return allData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommonViewHolder) {
                ViewHolder viewHolder = (CommonViewHolder) holder;
                String sets = allData.get(position).get(0).getSeries();
                if (sets.length() <= 1)
                    sets = "0" + sets;
                sets = "S" + sets;

                viewHolder.setText(R.id.tv_range, sets);
                L.i("vodSeriesView rvFocusePosition : " + rvFocusedPos + " position :" + position + " hasFocus: " + rvMenu.hasFocus());
                if (rvFocusedPos == position && rvMenu.hasFocus()) {

                    ((TextView) viewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                    viewHolder.view(R.id.tv_range).setBackgroundResource(R.drawable.item_rv_bg_s);
                } else if (rvFocusedPos == position && !rvMenu.hasFocus()) {
                    ((TextView) viewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.item_chan_bound));
                    ViewCompat.setBackground(viewHolder.view(R.id.tv_range), null);
                } else {
                    ((TextView) viewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                    ViewCompat.setBackground(viewHolder.view(R.id.tv_range), null);
                }

                viewHolder.getConvertView().setTag(position);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new CommonViewHolder(getContext(), parent, R.layout.item_rv);
            viewHolder.getConvertView().setOnClickListener(this);
            return viewHolder;
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            mOnItemClickListener = itemClickListener;
        }
    }

    private class XRvAdapter extends RecyclerView.Adapter implements OnClickListener {
        private List<List<SeriesEntry>> allData;
        private OnItemClickListener mOnItemClickListener;

        public XRvAdapter(List<List<SeriesEntry>> data) {
            this.allData = data;
        }

        private String getRange(int position) {
            int start = position * PAGE_COUNT + 1;
            int end = (position + 1) * PAGE_COUNT;
            if (position + 1 == getItemCount()) {
                end = 0;
            }
            return start + " - " + end;
        }

        @Override
        public int getItemCount() {
            return allData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommonViewHolder) {
                ViewHolder viewHolder = (CommonViewHolder) holder;
                L.i("vodSeriesView rvFocusePosition : " + rvFocusedPos + " position :" + position + " hasFocus: " + rvMenu.hasFocus());
                String s = allData.get(position).get(0).season;

                if (s.length() <= 1)
                    s = "0" + s;
                viewHolder.setText(R.id.tv_range, "S" + s);
                if (rvFocusedPos == position && rvMenu.hasFocus()) {

                    ((TextView) viewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                    viewHolder.view(R.id.tv_range).setBackgroundResource(R.drawable.item_rv_bg_s);
                } else if (rvFocusedPos == position && !rvMenu.hasFocus()) {
                    ((TextView) viewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.login_button));
                    ViewCompat.setBackground(viewHolder.view(R.id.tv_range), null);
                } else {
                    ((TextView) viewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                    ViewCompat.setBackground(viewHolder.view(R.id.tv_range), null);
                }
                viewHolder.getConvertView().setTag(position);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new CommonViewHolder(getContext(), parent, R.layout.item_rv);
            viewHolder.getConvertView().setOnClickListener(this);
            return viewHolder;
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            mOnItemClickListener = itemClickListener;
        }
    }
}
