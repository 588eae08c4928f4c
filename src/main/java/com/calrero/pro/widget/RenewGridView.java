/*
 * Shows purchasable products as a three-column grid of cells, each with a price in a chosen
 * currency and a duration label, and draws the focused or remembered cell with a highlight
 * background. setProducts or setProductsNew builds the adapter and installs click, key, selection
 * and long-click listeners, then calls getFocus so a cell is selected at once. mFocusPos is the
 * shared state: listeners write it, the adapter reads it while binding cells, and updateView
 * schedules a delayed notifyDataSetChanged so the highlight is redrawn. The host learns of
 * selection changes, confirmed picks and long presses through the OnAction it registers with
 * setOnAction.
 */
package com.calrero.pro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calrero.pro.DB.Currency;
import com.calrero.pro.DB.ProductInfoNew;
import com.calrero.pro.R;
import com.calrero.pro.Utils.CheckUtil;
import com.calrero.pro.Utils.DelayTask;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.ScreenUtil;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;
import com.calrero.pro.base.App;
import com.github.mmin18.widget.FlexLayout;

import java.util.List;

public class RenewGridView extends FrameLayout {

    GridView gridView;
    View lineIndicator;
    private BaseAdapter mAdapter;
    private List<Package> packages;
    /**
     * Remembered cell index; -1 means none. The focus listener resets it to -1 when the grid loses
     * focus, getFocus and getClicleFocus turn -1 into 0, and the selection listener ignores
     * reports while it is -1.
     */
    private int mFocusPos = -1;
    private OnAction onAction;
    /**
     * Starts false and is set to true only in onItemSelected() while the grid has focus; nothing
     * here clears it. Once set, it lets the bind step keep highlighting mFocusPos after the grid
     * has lost focus.
     */
    private boolean showIndicator = false;
    private int films = -2;
    /**
     * Rebinds every visible cell so that highlight colours follow the current mFocusPos and focus
     * state; updateView posts it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };
    private DelayTask okTask = new DelayTask();
    private int okClickTimes = 0;
    private CheckUtil checkUtil = new CheckUtil();

    public RenewGridView(@NonNull Context context) {
        this(context, null);
    }

    public RenewGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenewGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Linear scan that returns original_price from the first Currency whose code equals
     * currencyCode, or "" when none matches. Callers treat "" as no price. Example: entries EUR
     * then USD with currencyCode "USD" return the USD entry's price.
     */
    private String checkPic(List<Currency> pbc, String currencyCode) {
        for (Currency c : pbc) {
            if (c.currency.equals(currencyCode)) {
                return c.original_price;
            }
        }
        return "";
    }


    private void currentToTop(View view, PointF pointF) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "y", pointF.y);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.setDuration(300);
        set.playTogether(objectAnimator);
        set.start();
    }

    private PointF getNomalIVPosition(FlexLayout flexLayout, TextView textView, ImageView imageView) {
        PointF pointSum = new PointF();
        pointSum.y = textView.getY() - flexLayout.getHeight() - imageView.getHeight() / 2;
        pointSum.x = textView.getX();
        return pointSum;
    }

    private PointF getNomalPosition(FlexLayout flexLayout, TextView textView) {
        PointF pointSum = new PointF();
        pointSum.y = textView.getY() - flexLayout.getHeight();
        pointSum.x = textView.getX();
        return pointSum;
    }

    private PointF getTopIVPosition(ImageView imageView) {
        PointF pointSum = new PointF();
        pointSum.y = imageView.getY() - imageView.getHeight() / 2;
        pointSum.x = imageView.getX();
        return pointSum;
    }

    private PointF getTopPosition(FlexLayout flexLayout) {
        PointF pointSum = new PointF();
        pointSum.y = flexLayout.getY() - flexLayout.getHeight() / 6;
        pointSum.x = flexLayout.getX();
        return pointSum;
    }

    private void initLineIndicator() {
        lineIndicator = new View(getContext());
        if (isInEditMode()) {
            App.sContext = getContext().getApplicationContext();
        }
        LayoutParams layoutParams = new LayoutParams(ScreenUtil.dip2px(2.67f), getResources().getDimensionPixelSize(R.dimen.menu_item_height));
        lineIndicator.setLayoutParams(layoutParams);
        lineIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    /**
     * Notifies OnAction.onItemChange only while the grid has focus, so a selection made without
     * focus changes just the highlight. The method always ends with updateView, so the cells are
     * redrawn either way.
     */
    private void onItemSelected() {
        L.d("PackageView on Item selected" + mFocusPos);
        if (gridView.hasFocus()) {
            showIndicator = true;
            if (onAction != null) {
                onAction.onItemChange(mFocusPos);
            }
        }
        updateView();
    }

    /**
     * Skips the work when the position has not changed, so repeated selection reports for the same
     * cell give only one onItemChange.
     */
    private void onItemSelected(int pos) {
        if (mFocusPos != pos) {
            mFocusPos = pos;
            onItemSelected();
        }
    }

    private void onOkClick(int position) {
        if (checkUtil.isDoubleAction(500)) {
            okClickTimes = okClickTimes + 1;
            L.d("Channel view on click times " + okClickTimes);
            if (okClickTimes == 1) {
                okTask.cancel();
            }
            if (okClickTimes == 30) {
                onAction.onItemLongClick(position);
            }
        } else {
            okClickTimes = 0;
            okTask.cancelAndDelayRun(new Runnable() {
                @Override
                public void run() {
                    if (packages != null) {
                        OnAction action = onAction;
                    }
                }
            }, 550);
        }
    }

    /**
     * Maps the produc_valid code to a month count and joins it with a tab: "1" gives 12, "2" gives
     * 6 and "3" gives 3. Example: "2" yields "6\t" followed by the month string. Any other code
     * yields "", which leaves the label blank.
     */
    private String setProductModel(ProductInfoNew packageNew) {
        String productModelClassic = "";
        if (packageNew.produc_valid.equals("1")) {
            productModelClassic = 12 + "\t" + getContext().getString(R.string.month);
        } else if (packageNew.produc_valid.equals("2")) {
            productModelClassic = 6 + "\t" + getContext().getString(R.string.month);
        } else if (packageNew.produc_valid.equals("3")) {
            productModelClassic = 3 + "\t" + getContext().getString(R.string.month);
        }
        return productModelClassic;
    }


    /**
     * Works like getFocus and is what the down-key wrap calls after setPosition(0). It acts only
     * when the adapter holds more items than mFocusPos: with an empty list the count is 0, so
     * nothing is selected.
     */
    public void getClicleFocus() {
        L.i("current package getClicleFocus");
        if (mFocusPos == -1) {
            mFocusPos = 0;
        }
        if (mAdapter != null && mAdapter.getCount() > mFocusPos) {
            gridView.setSelection(mFocusPos);
            gridView.requestFocus();
            onItemSelected();
        }
    }


    /**
     * Returns the index of the first package whose name equals pMam. Entries with a null name are
     * skipped, and -1 means no match.
     */
    public int getCurrentPosition(List<Package> packageList, String pMam) {
        for (int i = 0; i < packageList.size(); i++) {
            String name = packageList.get(i).getName();
            if (name != null && name.equals(pMam)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Falls back to the first cell when no position is remembered, then selects it, requests focus
     * and runs onItemSelected(). Because focus is requested first, the hasFocus check there
     * normally passes and onItemChange fires. The bounds check guards against a missing adapter or
     * a list shorter than the stored index.
     */
    public void getFocus() {
        if (mFocusPos == -1) {
            mFocusPos = 0;
        }
        L.i("current package getFocus" + mFocusPos);
        if (mAdapter != null && mAdapter.getCount() > mFocusPos) {
            gridView.setSelection(mFocusPos);
            gridView.requestFocus();

            onItemSelected();
        }
    }

    public List<Package> getPackages() {
        return packages;
    }

    /**
     * Returns "-1" when the package list is null or empty; otherwise it returns the name stored at
     * mFocusPos.
     */
    public String getSelectionName() {
        if (packages != null && packages.size() > 0) {
            return packages.get(mFocusPos).getName();

        }
        return "-1";
    }

    /**
     * Creates the single grid child: three columns, 20 px row spacing and centred cells. The focus
     * listener keeps mFocusPos tied to focus, so the next getFocus starts from the first cell.
     */
    public void initView() {
        gridView = new GridView(getContext());
        gridView.setFocusableInTouchMode(true);
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(20);
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);

        gridView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.d("PackageView focus change " + hasFocus);
                // Forgetting the position on focus loss stops the bind step from highlighting any
                // cell while another view holds focus, unless a position is set later through
                // setPosition.
                if (!hasFocus) {
                    mFocusPos = -1;
                }
                updateView();
            }
        });
        addView(gridView);
    }

    /**
     * Unlike getFocus, it neither turns -1 into 0 nor checks bounds, and it does not notify
     * OnAction; it reapplies the stored index as it is.
     */
    public void resumeFocus() {
        L.i("current gridView pos: " + mFocusPos);
        gridView.setSelection(mFocusPos);
        gridView.requestFocus();
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Only stores the index and does not redraw. getFocus or getClicleFocus applies it to the
     * grid.
     */
    public void setPosition(int position) {
        mFocusPos = position;
    }


    /**
     * Installs a new adapter and listeners for this list and currency. The listeners read the list
     * parameter, which shadows the packages field; the field is not assigned here. The
     * currencyCode is captured by every listener, so a currency change needs a new call.
     */
    public void setProducts(List<ProductInfoNew> packages, final String currencyCode) {
        this.films = -2;
        mAdapter = new CommonAdapter<ProductInfoNew>(getContext(), R.layout.item_renew, packages) {


            @Override
            public void convert(@NonNull CommonViewHolder viewHolder, @NonNull final ProductInfoNew p) {
                // A missing price yields "", which passes through the split guard below and shows
                // an empty price text.
                String pic = checkPic(p.price_by_currency, currencyCode);
                // the price text holds several parts separated by "#::&"; only the first one is shown
                String pcs_tmp[] = new String[]{pic};
                // Markup is removed with Html.fromHtml before splitting, so the separator is found
                // in plain text. Prices without the separator are shown exactly as stored.
                if (!TextUtils.isEmpty(pic) && pic.contains("#::&")) {
                    String str = Html.fromHtml(pic).toString();
                    pcs_tmp = str.split("#::&");
                }
                // An empty result can only come from splitting text that holds nothing but
                // separators. In that case the price text is set to "".
                viewHolder.tv(R.id.pcs_tv).setText(pcs_tmp.length > 0 ? pcs_tmp[0] : "");
                viewHolder.tv(R.id.month_tv).setText(p.product_model);
                // An item is highlighted when it is the remembered position and the grid has lost
                // focus with showIndicator set, or when it is the position under focus.
                // data.indexOf finds the first equal element, so duplicate products share one
                // index.
                if ((mFocusPos == data.indexOf(p)) && !gridView.hasFocus() && showIndicator) {
                    viewHolder.getConvertView().setBackgroundResource(R.drawable.btn_round_orgie_bg);
                    viewHolder.tv(R.id.pcs_tv).setTextColor(getResources().getColor(R.color.black));
                    viewHolder.tv(R.id.month_tv).setTextColor(getResources().getColor(R.color.black));
                } else if ((mFocusPos == data.indexOf(p)) && gridView.hasFocus()) {
                    viewHolder.getConvertView().setBackgroundResource(R.drawable.btn_round_orgie_bg);
                    viewHolder.tv(R.id.pcs_tv).setTextColor(getResources().getColor(R.color.black));
                    viewHolder.tv(R.id.month_tv).setTextColor(getResources().getColor(R.color.black));
                } else {
                    viewHolder.getConvertView().setBackgroundResource(R.drawable.btn_round_white_bg);
                    viewHolder.tv(R.id.pcs_tv).setTextColor(getResources().getColor(R.color.white));
                    viewHolder.tv(R.id.month_tv).setTextColor(getResources().getColor(R.color.white));
                }
            }
        };

        // getFocus runs only after setAdapter, because it checks mAdapter.getCount() against
        // mFocusPos and selects within the new data.
        gridView.setAdapter(mAdapter);
        getFocus();
        // A transparent selector leaves the background drawn by the adapter as the only mark on
        // the chosen cell.
        gridView.setSelector(R.drawable.transparent_bg);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View listView, int position, long id) {
                // A touch click first moves the remembered position and focus to the clicked cell,
                // so the highlight and onItemChange follow the touch.
                mFocusPos = position;
                gridView.requestFocus();
                onItemSelected();
                // The pick is reported only when the product has a non-empty price in the captured
                // currency; otherwise the click just moves the selection.
                if (onAction != null && position < packages.size()) {
                    ProductInfoNew p = packages.get(position);

                    String pic = checkPic(p.price_by_currency, currencyCode);
                    if (!TextUtils.isEmpty(pic)) {

                        onAction.onItemClick(position, p.product_name, p.product_model, pic, currencyCode);
                    }
                }
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Centre and Enter take the position from the grid's current selection rather
                    // than from mFocusPos. The key is consumed (true) even when no listener is set
                    // or no price exists.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            mFocusPos = gridView.getSelectedItemPosition();

                            if (mFocusPos >= 0 && mFocusPos < packages.size()) {
                                ProductInfoNew p = packages.get(mFocusPos);
                                String pic = checkPic(p.price_by_currency, currencyCode);
                                if (!TextUtils.isEmpty(pic)) {

                                    onAction.onItemClick(mFocusPos, p.product_name, p.product_model, pic, currencyCode);
                                }
                            }
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // pressing down on the last item wraps around to the first one
                        if (mFocusPos == packages.size() - 1) {
                            // The position must be stored before getClicleFocus, which reads
                            // mFocusPos. Returning true stops the grid from handling the key
                            // itself. Example: with 5 items and mFocusPos 4, down goes to 0.
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    }

                }
                // Key-up events and all other keys fall through to the grid's default navigation.
                return false;
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i(" onItemSelect pos :" + position + " long:" + id);
                // Selection reports that arrive while no position is remembered, such as after
                // focus has left, are ignored so they do not revive the highlight.
                if (mFocusPos == -1) {
                    return;
                }
                RenewGridView.this.onItemSelected(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAction != null) {
                    onAction.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the item click listener does not also
                // run for the same touch.
                return true;
            }
        });
    }

    /**
     * Same wiring as setProducts, with these differences: the price is shown unsplit, the duration
     * label comes from setProductModel, text stays black and unhighlighted cells use a different
     * background. Clicks report each matching Currency entry, with no empty-price check.
     */
    public void setProductsNew(List<ProductInfoNew> packages, final String currencyCode) {
        this.films = -2;
        mAdapter = new CommonAdapter<ProductInfoNew>(getContext(), R.layout.item_renew, packages) {


            @Override
            public void convert(@NonNull CommonViewHolder viewHolder, @NonNull final ProductInfoNew p) {
                String pic = checkPic(p.price_by_currency, currencyCode);
                viewHolder.tv(R.id.pcs_tv).setText(pic);
                String model = setProductModel(p);
                viewHolder.tv(R.id.month_tv).setText(model);

                if ((mFocusPos == data.indexOf(p)) && !gridView.hasFocus() && showIndicator) {
                    viewHolder.getConvertView().setBackgroundResource(R.drawable.btn_round_orgie_bg);
                } else if ((mFocusPos == data.indexOf(p)) && gridView.hasFocus()) {
                    viewHolder.getConvertView().setBackgroundResource(R.drawable.btn_round_orgie_bg);
                } else {
                    viewHolder.getConvertView().setBackgroundResource(R.drawable.btn_login_select);
                }
                viewHolder.tv(R.id.pcs_tv).setTextColor(getResources().getColor(R.color.black));
                viewHolder.tv(R.id.month_tv).setTextColor(getResources().getColor(R.color.black));
            }
        };

        gridView.setAdapter(mAdapter);
        getFocus();
        gridView.setSelector(R.drawable.transparent_bg);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View listView, int position, long id) {
                mFocusPos = position;
                gridView.requestFocus();
                onItemSelected();
                if (onAction != null && position < packages.size()) {
                    ProductInfoNew p = packages.get(position);
                    // Each entry whose code matches calls onItemClick, so a product listing the
                    // same currency twice reports twice; a product with no match reports nothing.
                    for (Currency c : p.price_by_currency) {
                        if (c.currency.equals(currencyCode)) {
                            onAction.onItemClick(position, p.product_name, p.product_model,
                                    c.original_price, currencyCode);
                        }
                    }
                }
            }
        });

        gridView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (onAction != null) {
                            mFocusPos = gridView.getSelectedItemPosition();

                            if (mFocusPos >= 0 && mFocusPos < packages.size()) {
                                ProductInfoNew p = packages.get(mFocusPos);
                                for (Currency c : p.price_by_currency) {
                                    if (c.currency.equals(currencyCode)) {
                                        onAction.onItemClick(mFocusPos, p.product_name, p.product_model,
                                                c.original_price, currencyCode);
                                    }
                                }
                            }
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // pressing down on the last item wraps around to the first one
                        if (mFocusPos == packages.size() - 1) {
                            setPosition(0);
                            getClicleFocus();
                            return true;
                        }
                    }

                }
                return false;
            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.i(" onItemSelect pos :" + position + " long:" + id);
                if (mFocusPos == -1) {
                    return;
                }
                RenewGridView.this.onItemSelected(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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
     * Debounces redraws: dropping any pending runnable before posting means a burst of calls
     * within 50 ms causes one notifyDataSetChanged. It does nothing until a product list has been
     * set.
     */
    public void updateView() {
        if (mAdapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    /**
     * onItemChange reports a focused selection change, onItemClick a confirmed pick with name,
     * model, price and currency, and onItemLongClick a long press.
     */
    public interface OnAction {
        void onItemLongClick(int position);

        void onItemClick(int position, String name, String module, String amount, String currency);

        void onItemChange(int position);
    }

}
