/*
 * A TV-remote programme-guide panel: a five-column grid of group tabs sits above a list of
 * entries, and each inner list of the supplied data becomes one tab. Selecting or clicking a tab
 * stores its index in rvFocusedPos and replaces the list adapter's data with that group.
 * gvPosition tracks the chosen list row, and both adapters read these two indexes to decide which
 * cell to highlight. dispatchKeyEvent moves focus between the grid and the list and steps through
 * tabs with left and right. A centre press or a click on a row passes that entry to the Action
 * callback, while updateView batches list redraws into one post 50 ms later. setEPGData and
 * setEPGPremimData apply the same wiring to Epg items and to Vbb items.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Epg;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.PremimLiveBean.Vbb;
import com.calrero.pro.DB.UserInfo;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.R;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.Utils.ScreenUtil;
import com.calrero.pro.adapter.CommonViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Expects the inflated layout to contain gv_title and gv_item; initView binds them before any
 * public method can run.
 */
public class LiveCacheView extends FrameLayout {
    /**
     * Tab grid: one cell per group, and its highlighted cell is rvFocusedPos.
     */
    @BindView(R.id.gv_title)
    GridView rvMenu;
    /**
     * Rows of the group currently shown; its adapter data is swapped, not rebuilt, when the tab
     * changes.
     */
    @BindView(R.id.gv_item)
    ListView gvItem;
    /**
     * Passed as the error handler in getSeriesInfo so a failed request is logged through L rather
     * than left without an error callback.
     */
    Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.e(throwable, "");
        }
    };
    /**
     * Read only for the logged absolute index in the centre-key handlers and for the ranges in
     * RvAdapter.getRange.
     */
    private static final int PAGE_COUNT = 20;
    /**
     * Index of the selected tab, and also the group that setDataEpgs first shows in the list; it
     * starts at 0.
     */
    private int rvFocusedPos = 0;
    /**
     * Chosen row of the list; -1 means none, and getFocus turns -1 into 0 before selecting.
     */
    private int gvPosition = -1;
    private Action mAction;
    private GvAdapter gvAdapter;
    private PremimGvAdapter premimGvAdapter;
    /**
     * Each getSeriesInfo call overwrites this with its newest Disposable.
     */
    private Disposable subscription;

    /**
     * Of these callbacks, only onItemChoose and onPremimItemChoose are called from this class.
     */
    public interface Action {
        void onItemChoose(Epg epg);
        void onBackClick();
        void onFavorite();
        void onLock();
        void onPremimItemChoose(Vbb vbb);
    }
    public LiveCacheView(Context context) {
        this(context, null);
    }

    public LiveCacheView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once per instance and the bound
     * views exist before any setter uses them.
     */
    public LiveCacheView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * The listener may be null; every call site checks mAction first, so choosing an item then
     * does nothing.
     */
    public void setAction(Action action){
        this.mAction=action;
    }

    /**
     * Builds a UserInfo from the stored "active_code" and requests movie info for the id as text.
     * A null seriesId becomes the string "null" through String.valueOf(Object). Failures go to
     * errorConsumer.
     */
    private void getSeriesInfo(Integer seriesId){
        UserInfo info = new UserInfo(SP.get("active_code"), null, null, null);
        String activeCode = info.activeCode;
        String id = String.valueOf(seriesId);
        subscription = ApiManager.getMovieInfoSUB(
                activeCode, id)
                .subscribe(new Consumer<MovieInfo>() {
                    @Override
                    public void accept(MovieInfo movieInfo) throws Exception {
                    }
                }, errorConsumer);
    }
    private void initView(){
        // Passing this as root attaches the layout's views directly to the FrameLayout, which
        // ButterKnife.bind then searches for the two ids.
        LayoutInflater.from(getContext()).inflate(R.layout.live_cache_layout,this);
        ButterKnife.bind(this);
    }
    /**
     * Takes a 1-based row. For example, 3 gives gvPosition 2, and getFocus then selects row 2 and
     * focuses the list; 0 gives -1, which getFocus turns into row 0.
     */
    public void setPositions(int sortPosition){
        L.i("vodseriesView setPosition :"+sortPosition);
        gvPosition=sortPosition-1;
        getFocus();
    }

    public int getGvPosition() {
        return gvPosition;
    }
    /**
     * True while the list is on its first row or has no row, which is when dispatchKeyEvent lets
     * DPAD_UP leave the list for the grid.
     */
    private boolean getGVPositions() {
        boolean pos=false;
        if(gvPosition<=0){
            pos=true;
        }
        return pos;
    }
    /**
     * Takes a 1-based season, so 1 selects the first tab. The view is not redrawn here; the value
     * takes effect in the next setEPGData/setEPGPremimData or setRV.
     */
    public void setSeason( int season){

        rvFocusedPos = season - 1;
    }
    /**
     * Builds a new tab adapter and a new list adapter and replaces every listener on both views; a
     * later call to setPremimDataEpgs replaces them again.
     */
    private void setDataEpgs(List<List<Epg>> allData){
        RgvAdapter rgvAdapter = new RgvAdapter(rvMenu,allData,0);
        rvMenu.setNumColumns(5);
        // Consumes no key; the arrow keys this panel handles are already taken in
        // dispatchKeyEvent, which runs before the child's listener.
        rvMenu.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;}});
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos  = position;
                // Redraw is needed because RgvAdapter.getView colours the cell whose index equals
                // rvFocusedPos.
                rgvAdapter.notifyDataSetChanged();

                // Same group switch as on selection, so a click and a D-pad move both leave the
                // list showing the tab's group.
                onGroupChange(allData.get(rvFocusedPos),rvFocusedPos);
            }
        });
        // Fires as the D-pad moves across tabs, so the list follows the highlighted tab without a
        // click.
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("LiveCacheView on gridView select position "+position);
                rvFocusedPos=position;
                rgvAdapter.notifyDataSetChanged();
                onGroupChange(allData.get(rvFocusedPos),rvFocusedPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.i("vodSeriesView nothing select position");
            }
        });
        // The tab style depends on rvMenu.hasFocus(), so gaining or losing focus needs a redraw.
        rvMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.i("gvItem onFocusChange: " + hasFocus);
                rgvAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setAdapter(rgvAdapter);

        // The first list shown is group rvFocusedPos, so setSeason called before setEPGData
        // chooses the opening group.
        gvAdapter = new GvAdapter(gvItem,allData.get(rvFocusedPos),0);
        gvItem.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the press of the centre key and consumes it. The chosen entry is
                // read from the adapter's current data at the list's selected row. pos is only
                // logged: tab 2 and row 3 log 2*20+3 = 43.
                if(event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_DPAD_CENTER){
                    int pos=rvFocusedPos*PAGE_COUNT+gvItem.getSelectedItemPosition();
                    L.d("onItemChoose " + pos);
                    if(mAction!=null){
                        List<Epg> vodChannels = gvAdapter.getDatas();
                        mAction.onItemChoose(vodChannels.get(gvItem.getSelectedItemPosition()));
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
                // Records the row, reselects and focuses it through getFocus, and schedules a
                // redraw before reporting the entry.
                gvPosition=position;
                getFocus();
                updateView();
                if(mAction!=null){
                    List<Epg> vodChannels = gvAdapter.getDatas();
                    mAction.onItemChoose(vodChannels.get(position));
                }
            }
        });
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("LiveCacheView on gridView select position "+position) ;
                // Keeps gvPosition in step with D-pad movement so GvAdapter highlights the moving
                // row.
                gvPosition=position;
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
                // Rows are highlighted only while the list has focus, so a focus change needs a
                // redraw.
                updateView();
            }
        });
        gvItem.setAdapter(gvAdapter);
    }
    /**
     * The same wiring as setDataEpgs for Vbb groups, using the Premim adapters and
     * onPremimItemChoose. Whichever of the two setters ran last owns the listeners.
     */
    private void setPremimDataEpgs(List<List<Vbb>> allData){
PremimRgvAdapter premimRgvAdapter = new PremimRgvAdapter(rvMenu,allData,0);
        rvMenu.setNumColumns(5);
        rvMenu.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;}});
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvFocusedPos  = position;
                premimRgvAdapter.notifyDataSetChanged();

                onPremimGroupChange(allData.get(rvFocusedPos),rvFocusedPos);
            }
        });
        rvMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("LiveCacheView on gridView select position "+position);
                rvFocusedPos=position;
                premimRgvAdapter.notifyDataSetChanged();
                onPremimGroupChange(allData.get(rvFocusedPos),rvFocusedPos);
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
                premimRgvAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setAdapter(premimRgvAdapter);

        // Initial group is allData.get(rvFocusedPos), as in the Epg path.
        premimGvAdapter = new PremimGvAdapter(gvItem,allData.get(rvFocusedPos),0);
        gvItem.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_DPAD_CENTER){
                    int pos=rvFocusedPos*PAGE_COUNT+gvItem.getSelectedItemPosition();
                    L.d("onItemChoose " + pos);
                    if(mAction!=null){
                        List<Vbb> vodChannels = premimGvAdapter.getDatas();
                        // Same centre-key rule as the Epg path: the entry at the selected row of
                        // the current group is reported.
                        mAction.onPremimItemChoose(vodChannels.get(gvItem.getSelectedItemPosition()));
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
                gvPosition=position;
                getFocus();
                updateView();
                if(mAction!=null){
                    List<Vbb> vodChannels = premimGvAdapter.getDatas();
                    mAction.onPremimItemChoose(vodChannels.get(position));
                }
            }
        });
        gvItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i("LiveCacheView on gridView select position "+position) ;
                gvPosition=position;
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
        gvItem.setAdapter(premimGvAdapter);
    }
    /**
     * Null or empty data is ignored and leaves the previous adapters in place.
     */
    public void setEPGData( List<List<Epg>> allData){
        if (allData != null&&allData.size()>0) {
            setDataEpgs(allData);
        }
    }

    /**
     * Null or empty data is ignored, as in setEPGData.
     */
    public void setEPGPremimData( List<List<Vbb>> allData){
        if (allData != null&&allData.size()>0) {
           setPremimDataEpgs(allData);
        }
    }
    /**
     * Selects the row before requesting focus, so the list gains focus on gvPosition rather than
     * on its last selection.
     */
    public void getFocus(){
        L.i("vodSeriesView getFocus :"+gvPosition);
        if(gvPosition==-1){
            gvPosition=0;
        }
        gvItem.setSelection(gvPosition);
        gvItem.setFocusable(true);
        gvItem.requestFocus();
    }
    /**
     * Moves the grid selection to rvFocusedPos and focuses it; a changed selection reaches the
     * grid's onItemSelected listener, which switches the list group.
     */
    public void setRV(){
        rvMenu.setSelection(rvFocusedPos);
        rvMenu.setFocusable(true);
        rvMenu.requestFocus();
    }
    /**
     * Does nothing until setDataEpgs has created gvAdapter. posGroup is stored as the adapter
     * page, which getView does not read.
     */
    private void onGroupChange(List<Epg> items,int posGroup){
       if(gvAdapter!=null){
           gvAdapter.updateData(items,posGroup);
       }
    }
    private void onPremimGroupChange(List<Vbb> items,int posGroup){
        if(premimGvAdapter!=null){
            premimGvAdapter.updateData(items,posGroup);
        }
    }
    /**
     * Runs before the children see a key, and only ACTION_DOWN is handled. UP from the list's top
     * row jumps to the grid and clears gvPosition to -1; DOWN from the grid jumps into the list.
     * LEFT and RIGHT are always consumed: they step the tab, reset the row to 0 and focus the
     * grid.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP){
                L.i("vodSeriesView up");
                if(gvItem.isFocused()&&getGVPositions()){

                    // Turns the -1 that an empty grid can leave after DPAD_RIGHT back into a valid
                    // first tab.
                    if(rvFocusedPos==-1){
                        rvFocusedPos=0;
                    }
                    rvMenu.setSelection(rvFocusedPos);
                    rvMenu.setFocusable(true);
                    rvMenu.requestFocus();
                    gvPosition=-1;
                    return true;
                }
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN){
                // When the list already has focus, DOWN falls through to the normal dispatch so
                // the list scrolls.
                if(rvMenu.isFocused()){
                    getFocus();
                    return true;
                }
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_LEFT){
                if(rvFocusedPos>0){
                    rvFocusedPos--;
                }else {
                    rvFocusedPos=0;
                }
                gvPosition=0;
                setRV();
                return true;
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_RIGHT){
                // Clamped to the last tab. With 7 tabs, RIGHT at 6 stays at 6; with no adapter the
                // count is 0 and the value becomes -1.
                if(rvFocusedPos<rvMenu.getCount()-1){
                    rvFocusedPos++;
                }else {
                    rvFocusedPos=rvMenu.getCount()-1;
                }
                gvPosition=0;
                setRV();
                return true;
            }
        }
        // Key releases, other keys and unconsumed UP/DOWN cases take the default route to the
        // focused child.
        return super.dispatchKeyEvent(event);
    }
/**
 * A RecyclerView adapter over VodChannel groups that labels each cell "Season" plus its 1-based
 * index and reports clicks through OnItemClickListener.
 */
private class RvAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<List<VodChannel>> allData;
    private OnItemClickListener mOnItemClickListener;

    public RvAdapter(List<List<VodChannel>> allData) {
        this.allData = allData;
    }

    /**
     * Gives a 1-based range of PAGE_COUNT entries, with 0 as the end of the last cell. With 3
     * items, position 0 gives "1 - 20" and position 2 gives "41 - 0".
     */
    private String getRange(int position) {
        int step = position + 1;
        int start = position * PAGE_COUNT + 1;
        int end = step == getItemCount() ?  0 : step * PAGE_COUNT;
        return start + " - " + end;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.setText(R.id.tv_range, "Season" + (position+1));
            L.i("vodSeriesView rvFocusePosition : "+rvFocusedPos+" position :"+position+" hasFocus: "+rvMenu.hasFocus());
            // Three styles: the selected cell in a focused grid is white on item_rv_bg_s, the
            // selected cell in an unfocused grid is item_chan_bound without a background, and
            // every other cell is white.
            if(rvFocusedPos==position&&rvMenu.hasFocus()){
                ((TextView) commonViewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                commonViewHolder.view(R.id.tv_range).setBackgroundResource(R.drawable.item_rv_bg_s);
            }else if(rvFocusedPos==position&&!rvMenu.hasFocus()){
                ((TextView) commonViewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.item_chan_bound));
                ViewCompat.setBackground(commonViewHolder.view(R.id.tv_range), null);
            }else {
                ((TextView) commonViewHolder.view(R.id.tv_range)).setTextColor(getResources().getColor(R.color.white));
                ViewCompat.setBackground(commonViewHolder.view(R.id.tv_range), null);
            }
            // The position is re-tagged on each bind, so a recycled view reports its current
            // position when onClick casts the tag back to int.
            commonViewHolder.getConvertView().setTag(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder baseViewHolder = new CommonViewHolder(getContext(), parent, R.layout.item_rv);
        baseViewHolder.getConvertView().setOnClickListener(this);
        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        return allData.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}

    /**
     * Tab adapter for Epg groups. Each cell shows the first ten characters of its group's first
     * start string; page and getString are not read by getView.
     */
    public class RgvAdapter extends BaseAdapter{
        private int page;
        List<List<Epg>> items;
        private GridView seasonItem;

        public RgvAdapter(GridView seasonItem,List<List<Epg>> vodChannels, int page) {
            this.items =  vodChannels;
            this.page = page;
            this.seasonItem = seasonItem;
        }

        private String getString(int i){
            return i < 10 ? "0"+i : String.valueOf(i);
        }
        private void updateData(List<List<Epg>> vodChannels, int page){
            this.items = vodChannels;
            this.page = page;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return items.size();
        }

        public List<List<Epg>> getDatas() {
            return items;
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // a fresh item view is inflated on every call
            View itemView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_epg,gvItem,false);
            // inflate returns a view here, so the findViewById branch runs and the returned view
            // is the tv_range TextView.
            TextView mTvNumber = (TextView) (itemView != null ? itemView.findViewById(R.id.tv_range) : convertView);
            // The label is set only for a non-empty group whose first entry is not null; otherwise
            // the layout's default text stays. substring(0,10) needs a start of at least ten
            // characters.
            if(items!=null&&items.get(position)!=null&& items.get(position).size()>0&&items.get(position).get(0)!=null)
            mTvNumber.setText(items.get(position).get(0).getStart().substring(0,10));
            // The same three styles as RvAdapter, but using item_xtream_bg_s and login_button for
            // the selected tab.
            if(position == rvFocusedPos&&seasonItem.hasFocus()){
                L.i("vodSeriesView item hasFocus");
                mTvNumber.setBackgroundResource(R.drawable.item_xtream_bg_s);
                mTvNumber.setTextColor(getResources().getColor(R.color.white));
            }else if(position == rvFocusedPos&&!seasonItem.hasFocus()){
                ViewCompat.setBackground(mTvNumber, null);
                mTvNumber.setTextColor(getResources().getColor(R.color.login_button));
            }else {
                ViewCompat.setBackground(mTvNumber, null);
                mTvNumber.setTextColor(getResources().getColor(R.color.white));
            }
            return mTvNumber;

        }
    }
    /**
     * Adds a 1dp-wide, full-height coloured view to this FrameLayout; marginLeft is applied as
     * left padding, not as a layout margin.
     */
    private void addDividerLine(int marginLeft){
        View view = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(1), LinearLayout.LayoutParams.MATCH_PARENT);
        view.setPadding(marginLeft,0,0,0);
        view.setLayoutParams(lp);
        view.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.item_chan_bound));
        addView(view);
    }
    /**
     * List adapter for one Epg group; updateData replaces its rows when the tab changes.
     */
    public class GvAdapter extends BaseAdapter{
        private int page;
        List<Epg> items;
        private ListView gvItem;

        public GvAdapter(ListView gvItemView,List<Epg> vodChannels, int page) {
            this.items =  vodChannels;
            this.page = page;
            this.gvItem = gvItemView;
        }

        private String getString(int i){
            return i < 10 ? "0"+i : String.valueOf(i);
        }
        private void updateData(List<Epg> vodChannels, int page){
            this.items = vodChannels;
            this.page = page;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return items.size();
        }
        public List<Epg> getDatas() {
            return items;
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView; the cast below needs item_epg_layout's root to be a TextView.
            if(convertView==null){
                convertView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_epg_layout,gvItem,false);
            }
            TextView mTvNumber = (TextView) convertView;
            Epg epg = items.get(position);
            // Shows start and end from character index 11 on, so both strings must be longer than
            // 11 characters. The title is Base64-decoded and built into a String with the platform
            // default charset, and an ideographic space separates it from the times.
            mTvNumber.setText(epg.getStart().substring(11) +"--" + epg.getEnd().substring(11) +"　"+new String(Base64.decode(epg.getTitle(), Base64.DEFAULT)));
            // Only the row at gvPosition is highlighted, and only while the list has focus.
            if(position == gvPosition&&gvItem.hasFocus()){
                mTvNumber.setBackgroundResource(R.drawable.item_xtream_bg_s);
            }else {
                ViewCompat.setBackground(mTvNumber, null);
            }
            return mTvNumber;

        }
    }

    /**
     * List adapter for one Vbb group; each row shows begin and end as HH:mm from epoch seconds,
     * followed by the plain title.
     */
    public class PremimGvAdapter extends BaseAdapter{
        private int page;
        List<Vbb> items;
        private ListView gvItem;

        public PremimGvAdapter(ListView gvItemView,List<Vbb> vodChannels, int page) {
            this.items =  vodChannels;
            this.page = page;
            this.gvItem = gvItemView;
        }

        private String getString(int i){
            return i < 10 ? "0"+i : String.valueOf(i);
        }
        private void updateData(List<Vbb> vodChannels, int page){
            this.items = vodChannels;
            this.page = page;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return items.size();
        }
        public List<Vbb> getDatas() {
            return items;
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_epg_layout,gvItem,false);
            }
            TextView mTvNumber = (TextView) convertView;

            Vbb vbb = items.get(position);
            // A begintime of 3600 becomes 3,600,000 ms and is shown in the device's default time
            // zone.
            mTvNumber.setText(getFormatTime(vbb.getBegintime()) +"--" +getFormatTime(vbb.getEndtime()) +" "+vbb.getTitle());
            if(position == gvPosition&&gvItem.hasFocus()){
                mTvNumber.setBackgroundResource(R.drawable.item_xtream_bg_s);
            }else {
                ViewCompat.setBackground(mTvNumber, null);
            }
            return mTvNumber;

        }
    }

    /**
     * Tab adapter for Vbb groups, labelled with the MM-dd of the group's first begintime and
     * styled like RgvAdapter.
     */
    public class PremimRgvAdapter extends BaseAdapter{
        private int page;
        List<List<Vbb>> items;
        private GridView seasonItem;

        public PremimRgvAdapter(GridView seasonItem,List<List<Vbb>> vodChannels, int page) {
            this.items =  vodChannels;
            this.page = page;
            this.seasonItem = seasonItem;
        }

        private String getString(int i){
            return i < 10 ? "0"+i : String.valueOf(i);
        }
        private void updateData(List<List<Vbb>> vodChannels, int page){
            this.items = vodChannels;
            this.page = page;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return items.size();
        }

        public List<List<Vbb>> getDatas() {
            return items;
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // a fresh item view is inflated on every call
            View itemView = LayoutInflater.from(gvItem.getContext()).inflate(R.layout.item_epg,gvItem,false);
            TextView mTvNumber = (TextView) (itemView != null ? itemView.findViewById(R.id.tv_range) : convertView);
            // Same guard as RgvAdapter: an empty group or a null first entry leaves the label
            // unset.
            if(items!=null&&items.get(position)!=null&& items.get(position).size()>0&&items.get(position).get(0)!=null)
                mTvNumber.setText(getFormatDate(items.get(position).get(0).getBegintime()));
            if(position == rvFocusedPos&&seasonItem.hasFocus()){
                L.i("vodSeriesView item hasFocus");
                mTvNumber.setBackgroundResource(R.drawable.item_xtream_bg_s);
                mTvNumber.setTextColor(getResources().getColor(R.color.white));
            }else if(position == rvFocusedPos&&!seasonItem.hasFocus()){
                ViewCompat.setBackground(mTvNumber, null);
                mTvNumber.setTextColor(getResources().getColor(R.color.login_button));
            }else {
                ViewCompat.setBackground(mTvNumber, null);
                mTvNumber.setTextColor(getResources().getColor(R.color.white));
            }
            return mTvNumber;

        }
    }


    /**
     * format timestamp in seconds to MM-dd
     */
    public String getFormatDate(long timeStamp){
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
        // Converts seconds to milliseconds in long arithmetic; 86400 becomes 86,400,000.
        long s=timeStamp*1000l;
        Date date = new Date(s);
        String format = sdf.format(date);
        // Each formatted value is also printed to standard output.
        System.out.println(format);
        return format;
    }
    /**
     * format timestamp in seconds to HH:mm
     */
    public String getFormatTime(long timeStamp){
        // HH:mm gives a 24-hour clock in the default time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
        long s=timeStamp*1000l;
        Date date = new Date(s);
        String format = sdf.format(date);
        System.out.println(format);
        return format;
    }
    public void updateView(){
        // Debounces redraws: a burst of selection and focus events within 50 ms cancels and
        // re-posts the runnable, giving one notifyDataSetChanged. Nothing is posted before either
        // list adapter exists.
        if(gvAdapter!=null||premimGvAdapter!=null){
            removeCallbacks(runnable);
            postDelayed(runnable,50);
        }
    }
    /**
     * Detaches both adapters, but gvAdapter, premimGvAdapter and both indexes keep their values,
     * so updateView still posts redraws afterwards.
     */
    public void clearEpgDatas(){
        rvMenu.setAdapter(null);
        gvItem.setAdapter(null);
    }

/**
 * Returns -1 unless the grid or the list holds focus, even though rvFocusedPos itself keeps its
 * value.
 */
public int getRvFocusedPos() {
    if (rvMenu.hasFocus()||gvItem.hasFocus()){
        return rvFocusedPos;
    } else {
        return -1;
    }
}

/**
 * Redraws each list adapter that has been created; runs on the UI thread through postDelayed.
 */
private Runnable runnable = new Runnable() {
    @Override
    public void run() {
        if(gvAdapter!=null){
            gvAdapter.notifyDataSetChanged();
        }
        if(premimGvAdapter!=null){
            premimGvAdapter.notifyDataSetChanged();
        }
    }
};
    /**
     * Callback for RvAdapter.onClick, given the clicked view and its tagged position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
