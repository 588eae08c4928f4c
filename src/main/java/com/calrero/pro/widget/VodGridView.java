/*
 * Shows a six-column grid of poster tiles for D-pad (remote control) navigation, fed by one of
 * several lists at a time: categories, packages, VOD channels, premium series, premium movies or
 * IUD channels. Each public setter stores its list, clears several of the other list fields,
 * builds or refreshes a CommonAdapter and installs new click, key, selection and long-click
 * listeners that report through OnAction. The focus index mFocusPos ties these together: handlers
 * and setPosition write it, losing grid focus resets it to -1, and every adapter's convert reads
 * it to decide which tile is raised. Redraws are batched by updateView, which posts
 * notifyDataSetChanged 50 ms later.
 */
package com.calrero.pro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChannel;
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
import com.github.mmin18.widget.FlexLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setter replaces the grid's click, key, item-selected and long-click listeners, since a
 * GridView holds one listener of each kind, so only the handlers from the latest setter call are
 * active.
 */
public class VodGridView extends FrameLayout {

    /**
     * Bound in initView, which the constructor calls, so it is ready once construction ends; every
     * setter attaches its adapter and listeners to it.
     */
    @BindView(R.id.gv_SeriesList) GridView gv;
    @BindView(R.id.sRfl_vodList) SmartRefreshLayout sRfl_vodList;
    @BindView(R.id.layout_loading) LinearLayout layout_loading;
    @BindView(R.id.tv_loadingErrorHint) TextView tv_loadingErrorHint;
    @BindView(R.id.btn_loadingErrorHint) Button btn_loadingErrorHint;
    @BindView(R.id.iv_downLoad) ImageView iv_downLoad;

    /**
     * Adapter currently attached to gv, or null before the first setter and after clearAdapter;
     * updateView skips its redraw and the focus methods skip grid selection while it is null, and
     * setCatData and setVodChans test it to decide whether to build a new adapter.
     */
    private BaseAdapter mAdapter=null;
    /**
     * Index of the tile treated as focused, -1 meaning none. Written by the click and key
     * handlers, setPosition and checkPosition; reset to -1 when gv loses focus; read by every
     * convert and by getSelectionName and getSelectionType. getFocus and getClicleFocus turn -1
     * into 0 before selecting.
     */
    private int mFocusPos=-1;
    /**
     * Set to true by onItemSelected() when the grid has focus and not cleared anywhere in this
     * class; once true, the tile at mFocusPos stays raised even while gv is unfocused.
     */
    private boolean showIndicator=false;
    /**
     * Owned copy of the categories: setCatData fills it with addAll, and a non-null value lets the
     * next setCatData reuse the adapter instead of building a new one.
     */
    private List<Cat> catsList=null;
    /**
     * Owned, growing list for setVodChans: non-empty input is appended to it rather than replacing
     * it, and only null or empty input or clearAdapter empties it.
     */
    private List<VodChan> vodChans;
    private List<VodChannel> vodChannels;
    /**
     * Caller's package list, kept by reference; getSelectionName, getSelectionType and onOkClick
     * read it, and onOkClick checks it before every other list.
     */
    private List<com.calrero.pro.DB.Package> packages;
    private List<B_ser> bSers;
    private List<C_movie> c_movies;
    private List<VodChanIUD> vodChanIUDs;
    /**
     * Receiver of clicks, long clicks and selection changes; may be null, and the click, key and
     * long-click listeners skip the callback when it is.
     */
    private OnAction onAction;
    /**
     * Split index for onOkClick; every setter resets it to -2, and any negative value sends every
     * position to the first branch there. With films = 10, positions 0 to 9 report the item itself
     * and 10 and above report a converted item.
     */
    private int films=-2;
    /**
     * Posted by updateView; it refreshes whichever adapter is current when it runs, not the one
     * current when it was posted.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Holds the pending single-press action of onOkClick so that a following rapid press can
     * cancel it before it fires.
     */
    private DelayTask okTask=new DelayTask();
    /**
     * Number of rapid repeat presses since the last press that was not a repeat; a count of 1
     * cancels the pending click and a count of 30 triggers a long click.
     */
    private int okClickTimes=0;
    /**
     * onOkClick asks it, with a 500 ms argument, whether the current press counts as a repeat.
     */
    private CheckUtil checkUtil = new CheckUtil();

    public VodGridView(Context context) {
        this(context, null);
    }

    public VodGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs here, so the inflated children and ButterKnife bindings exist before any
     * setter or getter can be called.
     */
    public VodGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置当前位置
     */
    private void checkPosition() {
        // Both keys are read from SP with a -2 default, so -2 marks a value that was never stored.
        String pName = SP.get("parentName", "-2");
        String mName = SP.get("packageName", "-2");

        // Nothing stored at all: mFocusPos is left as it is.
        if (pName.equals("-2") && mName.equals("-2")) {
            return;
        }

        // 寻找当前位置
        int pos;
        // A parent name of -1 means only the package name is looked up. Example: packageName News
        // at index 3 of packages gives mFocusPos 3; a name that is not found leaves mFocusPos
        // unchanged.
        if (pName.equals("-1")) {
            pos = getCurrentPosition(packages, mName);
            if (pos == -1) {
                return;
            }
        } else {
            // Otherwise the parent name wins and the package name is the fallback: parent Sports
            // missing and package News at index 2 gives 2. packages must be non-null here because
            // getCurrentPosition calls size() on it.
            pos = getCurrentPosition(packages, pName);
            if (pos == -1) {
                pos = getCurrentPosition(packages, mName);
                if (pos == -1) {
                    return;
                }
            }
        }
        // 保存当前位置
        mFocusPos = pos;
    }

    // Animates the view's y coordinate to the given point.
    private void currentToTop(View view, PointF p) {
        // The y property is the view's absolute top inside its parent (top plus translationY), so
        // the animator moves the view to a position rather than by an offset.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "y", p.y);
        AnimatorSet animatorSet = new AnimatorSet();
        // The listener only forwards to the base class, so the end of the animation has no side
        // effect; every raise and lower uses the same 300 ms duration.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.playTogether(translationY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private PointF getNomalPosition(FlexLayout flexLayout, TextView textView) {
        PointF p = new PointF();
        // Places the layout so its bottom edge meets the title's top: title y 200 and layout
        // height 150 give a target y of 50.
        p.y = textView.getY() - flexLayout.getHeight();
        p.x = textView.getX();
        return p;
    }

    private PointF getNomalIVPosition(FlexLayout flexLayout, TextView textView, ImageView imageView) {
        PointF p = new PointF();
        // Same as getNomalPosition, then half the image height higher; the halving is integer
        // division, so title y 200, layout height 150 and image height 41 give 200 - 150 - 20 =
        // 30.
        p.y = textView.getY() - flexLayout.getHeight() - imageView.getHeight() / 2;
        p.x = textView.getX();
        return p;
    }

    private PointF getTopPosition(FlexLayout flexLayout) {
        PointF p = new PointF();
        // Relative to the current y: height 150 moves the layout up by 150 / 6 = 25. Each call
        // subtracts again from wherever the view is, which is why convert raises only when the
        // background was GONE; otherwise repeated binds would keep lifting the tile.
        p.y = flexLayout.getY() - flexLayout.getHeight() / 6;
        p.x = flexLayout.getX();
        return p;
    }

    private PointF getTopIVPosition(ImageView imageView) {
        PointF p = new PointF();
        // Moves the image up by half its own height from where it is now, e.g. height 40 takes it
        // from y 100 to y 80; like getTopPosition, it compounds if run twice.
        p.y = imageView.getY() - imageView.getHeight() / 2;
        p.x =  imageView.getX();
        return p;
    }


    private void onItemSelected() {
        L.d("PackageView on Item selected"+mFocusPos);
        // Only a focused grid reports onItemChange and arms showIndicator; the redraw below is
        // scheduled either way so the tiles follow mFocusPos.
        if (gv.hasFocus()) {
            showIndicator = true;
            if (onAction!=null){
                onAction.onItemChange(mFocusPos);
            }
        }
        updateView();
    }

    private void onItemSelected(int position) {
        // Selecting the same index again is dropped, which also means callers that assign
        // mFocusPos first, as the click handlers do, get no callback or redraw from here.
        if (mFocusPos!=position) {
            mFocusPos=position;
            onItemSelected();
        }
    }

    private void onOkClick(final int position) {
        // A press that CheckUtil counts as a repeat never schedules a click; it only counts. The
        // first repeat cancels the click scheduled by the previous press, and the thirtieth
        // consecutive repeat fires onItemLongClick.
        if (checkUtil.isDoubleAction(500)) {
            okClickTimes++;
            L.d("Channel view on click times " + okClickTimes);
            if (okClickTimes == 1) {
                okTask.cancel();
            }
            if (okClickTimes == 30) {
                onAction.onItemLongClick(position);
            }
        } else {
            // A fresh press restarts the count and schedules the click 550 ms later, so a repeat
            // arriving within that time can still cancel it.
            okClickTimes = 0;
            okTask.cancelAndDelayRun(new Runnable() {
                @Override
                public void run() {
                    // The lists are tried in a fixed order: packages, vodChannels, vodChans,
                    // vodChanIUDs, then catsList; the first non-null one decides the item and the
                    // type label.
                    if (packages!=null){
                        if (onAction!=null){
                            onAction.onItemClick(position,"package",packages.get(position));
                        }
                    }else if (vodChannels!=null){
                        if (onAction!=null){
                            // Positions below films, or any position while films is negative,
                            // report the VodChannel unchanged; the rest are converted by
                            // PackageUtil and labelled package. Example: films 10 and position 12
                            // report a package.
                            if (films<0||position<films){
                                onAction.onItemClick(position,"vod Channel",vodChannels.get(position));
                            }else if (position<films){

                            }else {
                                onAction.onItemClick(position,"package", PackageUtil.packageToPackage(vodChannels.get(position)));
                            }

                        }
                    }else if (vodChans!=null){
                       if (onAction!=null){
                           L.i("current films :" + films + " pos:" + position);
                           // Same split for VodChan: with films -2 every position reports the
                           // VodChan, otherwise positions at or above films report a Cat built by
                           // PackageUtil.vodChanToCat.
                           if (films < 0 || position < films) {
                               onAction.onItemClick(position, "vod Chan", vodChans.get(position));
                           } else if (position < films) {

                           }else {
                               onAction.onItemClick(position,"vod cat type",PackageUtil.vodChanToCat(vodChans.get(position)));
                           }
                       }
                    }else if (vodChanIUDs!=null ){
                        if (onAction!=null){
                            VodChanIUD vodChanIUD = vodChanIUDs.get(position);
                            // The label depends on the channel type: movie and series each get
                            // their own label, and any other type sends no callback.
                            if (vodChanIUD.getChannelType().equals("movie")) {
                                onAction.onItemClick(position,"vod iud Chan",vodChanIUDs.get(position));
                            }else if (vodChanIUD.getChannelType().equals("series")){
                                onAction.onItemClick(position,"series iud Chan",vodChanIUDs.get(position));
                            }
                        }
                    }else if (catsList!=null&&onAction!=null){
                        onAction.onItemClick(position,"vod cat type",catsList.get(position));
                    }
                }
            }, 550L);
        }
    }

    public void clearAdapter(){
        // Empties and drops the two lists this view owns, so the next setCatData or setVodChans
        // sees null and builds a new adapter instead of reusing one.
        if (catsList!=null){
            catsList.clear();
            catsList=null;
        }
        if (vodChans!=null){
            vodChans.clear();
            vodChans=null;
        }
        // Setting a null adapter on the grid removes its tiles; the listeners installed by the
        // last setter stay attached.
        if (mAdapter!=null){
            mAdapter=null;
            getGridView().setAdapter(mAdapter);
        }
    }

    public List<Cat> getCats() {
        return catsList;
    }

    public void getClicleFocus() {
        L.i("current package getClicleFocus");
        // -1, meaning no remembered tile (for example after focus loss), becomes 0 so the first
        // tile is chosen. The selection is applied only when the index is inside the adapter: with
        // 5 items and mFocusPos 7 nothing happens.
        if (mFocusPos==-1){
            mFocusPos=0;
        }
        if (mAdapter != null) {
            if (mAdapter.getCount() > mFocusPos) {
                gv.setSelection(mFocusPos);
                gv.requestFocus();
                onItemSelected();
            }
        }
    }

    /**
     * 返回名称在列表中的位置，找不到时返回-1
     *
     * @param list 分类或频道列表
     * @param name 包名或频道名
     */
    public int getCurrentPosition(List<com.calrero.pro.DB.Package> list, String name) {
        // Linear scan returning the first match; items with a null name are skipped, and a null
        // list throws NullPointerException from size().
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i).getName();
            if (s != null && s.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void getFocus() {
        // Works like getClicleFocus, but when there is no adapter or the index is past its end,
        // including an empty list where count 0 is not greater than 0, focus goes to the retry
        // button if the loading layout is visible.
        if (mFocusPos==-1){
            mFocusPos=0;
        }
        L.i("current package getFocus"+mFocusPos);
        if (mAdapter!=null){
            if (mAdapter.getCount()>mFocusPos){
                gv.setSelection(mFocusPos);
                gv.requestFocus();
                onItemSelected();
            }else {
                // setFocusable comes first because requestFocus has no effect on a view that is
                // not focusable.
                if (layout_loading.getVisibility()==VISIBLE){
                    btn_loadingErrorHint.setFocusable(true);
                    btn_loadingErrorHint.requestFocus();
                }
            }
        }else {
            if (layout_loading.getVisibility()==VISIBLE){
                btn_loadingErrorHint.setFocusable(true);
                btn_loadingErrorHint.requestFocus();
            }
        }
    }

    public GridView getGridView() {
        return gv;
    }

    public BaseAdapter getGridViewAdapter(){
        return mAdapter;
    }

    public List<com.calrero.pro.DB.Package> getPackages(){
        return packages;
    }

    public String getSelectionName(){
        // Reads the package at mFocusPos, so mFocusPos must be a valid index into packages
        // whenever packages is non-empty; the string -1 is returned when there are no packages.
        if (packages!=null&&packages.size()>0) {
            return packages.get(mFocusPos).getName();
        }else {
            return "-1";
        }
    }

    public String getSelectionType(){
        // Returns the type field of the same package, with the same index requirement and the same
        // -1 fallback.
        if (packages!=null&&packages.size()>0) {
            return packages.get(mFocusPos).type;
        }else {
            return "-1";
        }
    }

    public Button getXBtnLoadingErrorHint() {
        return btn_loadingErrorHint;
    }

    public ImageView getXIvDownLoad() {
        return iv_downLoad;
    }

    public LinearLayout getXLayoutLoading() {
        return layout_loading;
    }

    public SmartRefreshLayout getXRefreshView() {
        return sRfl_vodList;
    }

    public TextView getXTvLoadingErrorHint() {
        return tv_loadingErrorHint;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout;
        // ButterKnife.bind has to come after, since it looks the bound views up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_series_gridview, this);
        ButterKnife.bind(this);
        gv.setFocusableInTouchMode(true);
        // Six columns: in a full grid, index 3 has index 9 directly below it.
        gv.setNumColumns(6);
        gv.setGravity(Gravity.CENTER_HORIZONTAL);
        gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.d("PackageView focus change "+hasFocus);
                // Losing focus resets mFocusPos to -1; the item-selected listeners then ignore
                // selection changes until a click, key handler, setPosition or getFocus gives it a
                // value again, and the redraw lowers the raised tile because no index matches -1.
                if (!hasFocus){
                    mFocusPos=-1;
                }
                updateView();
            }
        });
    }

    public void resumeFocus(){
        // Restores the grid's selection and focus without calling onItemSelected, so no
        // onItemChange is sent and no redraw is scheduled here.
        gv.setSelection(mFocusPos);
        gv.requestFocus();
    }

    public void setCatData(List<Cat> cats,String type) {
        // Reuse is possible only when catsList already exists, which holds only between
        // consecutive setCatData calls, because every other setter and clearAdapter set catsList
        // to null.
        boolean reuseAdapter = catsList != null;
        if (catsList==null){
            catsList=new ArrayList<>();
        }else {
            catsList.clear();
        }
        // The input is copied into catsList, so the grid keeps its contents even if the caller
        // later changes cats; null or empty input leaves an empty grid.
        if (cats!=null&&cats.size()>0) {
            catsList.addAll(cats);
        }else {
            catsList.clear();
        }
        // Dropping the other lists makes onOkClick fall through to catsList, and resetting films
        // removes any split.
        this.vodChanIUDs=null;
        this.vodChans=null;
        this.vodChannels=null;
        this.packages=null;
        films=-2;
        // A new adapter is built when there is none or the previous one was for another list;
        // otherwise the same adapter already wraps catsList and only needs a refresh.
        if (mAdapter==null || !reuseAdapter) {
            mAdapter = new CommonAdapter<Cat>(getContext(), R.layout.item_package, catsList) {
                @Override
                public void convert(@NonNull CommonViewHolder holder, @NonNull Cat item) {
                    // Titles pass through StringUtils.getTitleDate before display; covers load
                    // through Glide with the default icon as placeholder, or the default icon is
                    // set directly when the cover is empty or null.
                    holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.seriesName).toString());
                    String logo = item.cover;

                    if (!TextUtils.isEmpty(logo)) {
                        Glide.with(VodGridView.this.getContext())
                                .load(logo)
                                .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                                .into(holder.iv(R.id.iv_icon));
                    } else {
                        holder.iv(R.id.iv_icon).setImageResource(R.drawable.default_vod_icon);
                    }

                    // With sel meaning this item sits at mFocusPos, the tile is raised when sel
                    // and the grid has focus, or when sel, the grid is unfocused and showIndicator
                    // is set; every other tile is lowered. data.indexOf uses equals, so a repeated
                    // item is compared at its first index.
                    if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                        // raise the focused selected item, lower all others
                        if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                            // The background visibility doubles as the raised flag, so the
                            // animations run only when the state changes, not on every bind.
                            if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                                holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                                currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                                currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                            }
                        } else {
                            // Lowering puts the layout back on the title and the favourite image
                            // half its height above that, undoing both raises.
                            if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                                holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                                currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                                currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                            }
                        }
                    } else {
                        // Reached only when mFocusPos was assigned after the grid lost focus
                        // (focus loss itself sets -1), for example through setPosition, and
                        // showIndicator is already true.
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    }
                }
            };
            gv.setAdapter(mAdapter);
        }else {
            // notifyDataSetChanged rebinds the visible tiles with the new contents of catsList.
            mAdapter.notifyDataSetChanged();
        }
        // A transparent selector hides the grid's own highlight, leaving the raise animation and
        // background as the focus cue.
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mFocusPos is set before onItemSelected(position), so that call sees no change
                // and returns; a click yields only onItemClick, plus a redraw from the focus
                // listener if requestFocus moves focus into the grid.
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, catsList.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so each key press acts once; CENTER and ENTER
                // report the grid's selected item and consume the event.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            onAction.onItemClick(gv.getSelectedItemPosition(), type, catsList.get(gv.getSelectedItemPosition()));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // DOWN on the last item wraps to the first: with 12 categories and
                        // mFocusPos 11, setPosition(0) and getClicleFocus select tile 0 and the
                        // event is consumed.
                        if (mFocusPos == (cats.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                // Unconsumed keys return false, leaving movement to GridView's own D-pad handling.
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While mFocusPos is -1 the grid's selection changes are ignored, so selections
                // made before getFocus or a click do not report onItemChange.
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    public void setPackage(final List<com.calrero.pro.DB.Package> package_cats,String type) {
        // A new adapter is created on every call, with package_cats as its data and as the list
        // the handlers below read.
        this.packages=package_cats;
        this.vodChannels=null;
        this.vodChanIUDs=null;
        this.vodChans=null;
        this.catsList=null;
        films=-2;
        mAdapter = new CommonAdapter<com.calrero.pro.DB.Package>(getContext(), R.layout.item_package, package_cats) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull com.calrero.pro.DB.Package item) {
                holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.name).toString());
                String logo = item.getLogo();
                if (!TextUtils.isEmpty(logo)) {
                    // Logos containing .jpg or .png are loaded as they are; any other non-empty
                    // logo is first passed through AesUtils.DecryptString with Config.AES_KEY as
                    // both key arguments, and the result is loaded.
                    if (logo.contains(".jpg")||logo.contains(".png")) {

                    } else {
                        logo= AesUtils.DecryptString(logo, Config.AES_KEY,Config.AES_KEY);
                    }
                    Glide.with(VodGridView.this.getContext()).load(logo)
                            .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                            .into(holder.iv(R.id.iv_icon));
                }else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.default_vod_icon);
                }
                // Same raise rule as the category grid: raised when this is the mFocusPos item and
                // either the grid has focus or showIndicator is set.
                if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                    // raise the focused selected item, lower all others
                    if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    } else {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                            currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                            currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                        }
                    }
                } else {
                    if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                        holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                        currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                        currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                    }
                }
            }
        };
        gv.setAdapter(mAdapter);
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, package_cats.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            // Storing the selected index first keeps getSelectionName and
                            // getSelectionType in step with the tile that was just pressed.
                            mFocusPos = gv.getSelectedItemPosition();
                            onAction.onItemClick(gv.getSelectedItemPosition(), type, package_cats.get(gv.getSelectedItemPosition()));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Wraps from the last package to the first; with 8 packages the check is
                        // mFocusPos == 7.
                        if (mFocusPos == (package_cats.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i(" onItemSelect pos :"+position + " long:"+id);
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });
    }

    public void setPosition(int position) {
        mFocusPos=position;
    }

    public void setPremimPackage(final List<B_ser> package_cats,String type) {
        // bSers is stored, but the adapter and handlers below use package_cats directly.
        this.bSers = package_cats;
        this.vodChannels=null;
        this.vodChanIUDs=null;
        this.vodChans=null;
        this.catsList=null;
        films=-2;
        mAdapter = new CommonAdapter<B_ser>(getContext(), R.layout.item_package, package_cats) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull B_ser item) {
                holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.getName()).toString());
                // When DBMgr returns a base, the thumb is appended to it; when it returns null,
                // the thumb is loaded by itself.
                String logo = DBMgr.getVodLogoUrl()==null?item.getThumb():DBMgr.getVodLogoUrl()+item.getThumb();

                Glide.with(VodGridView.this.getContext())
                        .load(logo)
                        .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                        .into(holder.iv(R.id.iv_icon));

                // Raised when this is the mFocusPos item and the grid is focused or showIndicator
                // is set; lowered otherwise, animating only on a visibility change.
                if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                    // raise the focused selected item, lower all others
                    if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    } else {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                            currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                            currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                        }
                    }
                } else {
                    if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                        holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                        currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                        currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                    }
                }
            }
        };
        gv.setAdapter(mAdapter);
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, package_cats.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            // The pressed index is stored before reporting, as in setPackage.
                            mFocusPos = gv.getSelectedItemPosition();
                            onAction.onItemClick(gv.getSelectedItemPosition(), type, package_cats.get(gv.getSelectedItemPosition()));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // DOWN on the last series wraps to index 0 through getClicleFocus.
                        if (mFocusPos == (package_cats.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i(" onItemSelect pos :"+position + " long:"+id);
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });

    }

    public void setPremimVod(final List<C_movie> c_movies,String type) {
        // c_movies is stored, and every list that onOkClick checks is cleared together with the
        // films split.
        this.c_movies = c_movies;
        this.vodChannels=null;
        this.packages=null;
        this.vodChanIUDs=null;
        this.vodChans=null;
        this.catsList=null;
        films=-2;
        mAdapter = new CommonAdapter<C_movie>(getContext(), R.layout.item_package, c_movies) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull C_movie item) {
                holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.getName()).toString());
                // The logo URL is DBMgr's base followed by the movie's logo path, with no fallback
                // branch.
                String logo = DBMgr.getVodLogoUrl()+item.getLogo();

                Glide.with(VodGridView.this.getContext())
                        .load(logo)
                        .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                        .into(holder.iv(R.id.iv_icon));

                if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                    // raise the focused selected item, lower all others
                    if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    } else {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                            currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                            currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                        }
                    }
                } else {
                    if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                        holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                        currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                        currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                    }
                }
            }
        };
        gv.setAdapter(mAdapter);
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, c_movies.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            // Unlike setPackage, the selected index is not copied into mFocusPos
                            // before reporting.
                            onAction.onItemClick(gv.getSelectedItemPosition(), type, c_movies.get(gv.getSelectedItemPosition()));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // DOWN on the last movie wraps to the first one.
                        if (mFocusPos == (c_movies.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });

    }

    public void setVodChanIUDs(List<VodChanIUD> chanIUDS,String type) {
        // The caller's list backs both the adapter and the handlers; setting vodChanIUDs also lets
        // onOkClick pick it once packages, vodChannels and vodChans are null.
        this.vodChanIUDs = chanIUDS;
        this.vodChans=null;
        this.vodChannels=null;
        this.packages=null;
        this.catsList=null;
        films=-2;
        mAdapter = new CommonAdapter<VodChanIUD>(getContext(), R.layout.item_package, chanIUDS) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull VodChanIUD item) {
                holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.channelTitle).toString());
                // channelThumbnails is loaded unmodified, with the default icon set directly when
                // it is empty or null.
                String logo = item.channelThumbnails;

                if (!TextUtils.isEmpty(logo)) {
                    Glide.with(VodGridView.this.getContext()).load(logo)
                            .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                            .into(holder.iv(R.id.iv_icon));
                }else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.default_vod_icon);
                }
                if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                    // raise the focused selected item, lower all others
                    if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    } else {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                            currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                            currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                        }
                    }
                } else {
                    if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                        holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                        currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                        currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                    }
                }
            }
        };
        gv.setAdapter(mAdapter);
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i(" vod iud click position : " + position);
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, chanIUDS.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            onAction.onItemClick(gv.getSelectedItemPosition(), type, chanIUDS.get(gv.getSelectedItemPosition()));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // DOWN on the last IUD channel wraps to index 0.
                        if (mFocusPos == (chanIUDS.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });
        }

    public void setVodChannels(final List<VodChannel> channels,String type) {
        // vodChannels is what onOkClick reads, split by films; here films is reset to -2, so no
        // split applies until it changes.
        this.vodChannels = channels;
        this.packages=null;
        this.vodChanIUDs=null;
        this.vodChans=null;
        this.catsList=null;
        films=-2;
        mAdapter = new CommonAdapter<VodChannel>(getContext(), R.layout.item_package, channels) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull VodChannel item) {
                holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.name).toString());
                String logo = item.getLogo();

                if (!TextUtils.isEmpty(logo)) {
                    // Same logo rule as packages: .jpg or .png logos load directly, any other logo
                    // is decrypted with AesUtils first.
                    if (logo.contains(".jpg")||logo.contains(".png")) {

                    } else {
                        logo= AesUtils.DecryptString(logo, Config.AES_KEY,Config.AES_KEY);
                    }
                    Glide.with(VodGridView.this.getContext()).load(logo)
                            .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                            .into(holder.iv(R.id.iv_icon));
                }else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.default_vod_icon);
                }

                if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                    // raise the focused selected item, lower all others
                    if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    } else {
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                            currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                            currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                        }
                    }
                } else {
                    if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                        holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                        currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                        currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                    }
                }
            }
        };
        gv.setAdapter(mAdapter);
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, channels.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            onAction.onItemClick(gv.getSelectedItemPosition(), type, channels.get(gv.getSelectedItemPosition()));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // DOWN on the last channel wraps to the first through getClicleFocus.
                        if (mFocusPos == (channels.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });
    }

    public void setVodChans(final List<VodChan> chans,String type) {
        // Reuse depends on vodChans surviving from the previous call; every other setter and
        // clearAdapter null it, so only back-to-back setVodChans calls share an adapter.
        boolean reuseAdapter = vodChans != null;
        this.vodChannels=null;
        this.packages=null;
        this.vodChanIUDs=null;
        this.catsList=null;
        films=-2;
        if (vodChans==null){
            vodChans=new ArrayList<>();
        }
        // Non-empty input is appended: 20 channels and then 20 more give 40 tiles; null or empty
        // input clears everything loaded so far.
        if (chans!=null&&chans.size()>0){
            vodChans.addAll(chans);
        }else {
            vodChans.clear();
        }

        // A new adapter wraps the owned vodChans list; on reuse that list was already extended in
        // place, so a refresh is enough.
        if (mAdapter == null || !reuseAdapter) {
            mAdapter = new CommonAdapter<VodChan>(getContext(), R.layout.item_package, vodChans) {
                @Override
                public void convert(@NonNull CommonViewHolder holder, @NonNull VodChan item) {
                    holder.tv(R.id.tv_name).setText(StringUtils.getTitleDate(item.channelTitle).toString());
                    String logo = item.channelThumbnails;

                    if (!TextUtils.isEmpty(logo)) {
                        Glide.with(VodGridView.this.getContext()).load(logo)
                                .apply(new RequestOptions().placeholder(R.drawable.default_vod_icon))
                                .into(holder.iv(R.id.iv_icon));
                    }else {
                        holder.setImageResource(R.id.iv_icon, R.drawable.default_vod_icon);
                    }

                    if (mFocusPos != data.indexOf(item) || gv.hasFocus() || !showIndicator) {
                        // raise the focused selected item, lower all others
                        if (mFocusPos == data.indexOf(item) && gv.hasFocus()) {
                            if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                                holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                                currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                                currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                            }
                        } else {
                            if (holder.iv(R.id.iv_icon_background).getVisibility() == View.VISIBLE) {
                                holder.iv(R.id.iv_icon_background).setVisibility(View.GONE);
                                currentToTop(holder.fl(R.id.film_layout), getNomalPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name)));
                                currentToTop(holder.iv(R.id.fl_favorite), getNomalIVPosition(holder.fl(R.id.film_layout), holder.tv(R.id.tv_name), holder.iv(R.id.fl_favorite)));
                            }
                        }
                    } else {
                        // Only this adapter also gives a tile raised while the grid is unfocused
                        // the item_menu_bg_select background.
                        holder.getConvertView().setBackgroundResource(R.drawable.item_menu_bg_select);
                        if (holder.iv(R.id.iv_icon_background).getVisibility() == View.GONE) {
                            holder.iv(R.id.iv_icon_background).setVisibility(View.VISIBLE);
                            currentToTop(holder.fl(R.id.film_layout), getTopPosition(holder.fl(R.id.film_layout)));
                            currentToTop(holder.iv(R.id.fl_favorite), getTopIVPosition(holder.iv(R.id.fl_favorite)));
                        }
                    }
                }
            };
            gv.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        gv.setSelector(R.drawable.transparent_bg);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFocusPos = position;
                gv.requestFocus();
                onItemSelected(position);
                if (onAction != null) {
                    onAction.onItemClick(position, type, vodChans.get(position));
                }
            }
        });

        gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            // The selected index goes into mFocusPos first, and the same value
                            // then picks the channel.
                            mFocusPos = gv.getSelectedItemPosition();
                            onAction.onItemClick(mFocusPos, type, vodChans.get(mFocusPos));
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // vodChans holds every appended batch, so the wrap happens only after the
                        // last loaded channel.
                        if (mFocusPos == (vodChans.size() - 1)) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    } else {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                        }
                    }
                }
                return false;
            }
        });

        gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mFocusPos == -1) {
                    return;
                }
                VodGridView.this.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                return true;
            }
        });
    }

    public void updateView() {
        if (mAdapter != null) {
            // Removing the pending post first batches calls: three calls within 20 ms give one
            // notifyDataSetChanged 50 ms after the last of them. Nothing is posted while there is
            // no adapter.
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    /**
     * Every item type passed to onItemClick here (Cat, Package, B_ser, C_movie, VodChanIUD,
     * VodChannel, VodChan) has to be a ChannelCallback for these calls to compile.
     */
    public interface OnAction {
        /**
         * type is the string the caller passed to the setter, except in onOkClick, which uses its
         * own fixed labels.
         */
        void onItemClick(int position, String type, ChannelCallback channelCallback);

        /**
         * Sent on a grid long press, or by onOkClick after thirty rapid repeat presses.
         */
        void onItemLongClick(int position);

        /**
         * Sent by onItemSelected() with the current mFocusPos, and only while the grid has focus.
         */
        void onItemChange(int position);
    }
}
