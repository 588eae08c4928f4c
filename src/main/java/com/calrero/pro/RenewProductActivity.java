/*
 * Lets the current account renew its subscription. It loads renewable products for a token, lets
 * the user pick a product and a currency, then offers a card form, a PayPal form or a Stripe form,
 * and shows the outcome in a dialog. onCreate starts the product request, wires the listeners,
 * fills the expiry spinners and fetches the public IP in the background. A grid click stores the
 * chosen product in productName, pSku, pPcs and cCurrency, and every later payment request reads
 * those fields. Panels for the product list, the three forms and two WebViews are switched by
 * visibility, and every close path returns to productLayout. Network calls are ApiManager
 * observables whose latest handle sits in mSubscription, and waiting and result messages share one
 * resultDialog handled by showResult and hideResult.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alihafizji.library.CreditCardEditText;
import com.calrero.pro.DB.Currency;
import com.calrero.pro.DB.MonthOne;
import com.calrero.pro.DB.NewCodeEntry;
import com.calrero.pro.DB.OnLinePaypalResult;
import com.calrero.pro.DB.PaypalHtmlSuccessResult;
import com.calrero.pro.DB.ProductInfoNew;
import com.calrero.pro.DB.RenewGatewayItem;
import com.calrero.pro.DB.RenewProductsNew;
import com.calrero.pro.DB.RenewResult;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.KeyUtils;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.paypal.PayPalHelper;
import com.calrero.pro.paypal.PayPalInfo;
import com.calrero.pro.widget.PaymentResultView;
import com.calrero.pro.widget.RenewGridView;
import com.github.mmin18.widget.FlexLayout;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Activity for the renewal flow. Its ButterKnife fields are null until ButterKnife.bind runs in
 * onCreate, so nothing that touches a view may run before that call.
 */
public class RenewProductActivity extends AppCompatActivity {
    /**
     * Product grid and currency spinner panel. Every back, previous, cancel-page or return-page
     * path makes it visible again.
     */
    @BindView(R.id.product_layout)
    LinearLayout productLayout;
    @BindView(R.id.renew_layout)
    RenewGridView renewGridView;
    @BindView(R.id.currency_spin)
    AppCompatSpinner spinner;
    /**
     * Card form panel, shown by creditStep and read by onNextOkClick only while it is visible.
     */
    @BindView(R.id.credit_info_new)
    FlexLayout creditLayout;
    @BindView(R.id.fullname_add)
    EditText fullname_add;
    @BindView(R.id.lastname_add)
    EditText lastname_add;
    @BindView(R.id.email_add)
    EditText emailAddress;
    @BindView(R.id.phone_add)
    EditText phone_add;
    @BindView(R.id.address_add)
    EditText address_add;
    @BindView(R.id.state_add)
    EditText state_add;
    @BindView(R.id.city_ed)
    EditText city_ed;
    @BindView(R.id.coutry_add)
    EditText coutry_add;
    @BindView(R.id.first_name_edit)
    EditText firstName;
    /**
     * The digits from getCreditCardNumber are checked by checkBankCardId and sent as the card
     * number by both card paths.
     */
    @BindView(R.id.credit_num)
    CreditCardEditText creditCardEditText;



    @BindView(R.id.expiry_month)
    AppCompatSpinner spinnerMonth;
    @BindView(R.id.expiry_year)
    AppCompatSpinner spinnerYear;
    /**
     * Expiry values as strings copied from MonthOne arrays by the spinner listeners. checkDate and
     * stripePayment parse them with Integer.parseInt, so they must stay numeric; these defaults
     * hold only until a spinner reports a selection.
     */
    String expiryMonth = "01";
    String expiryYear = "1990";
    /**
     * Empty until getNetIp succeeds. A grid click while it is still empty fetches it again before
     * the payment-type dialog opens, and every order request sends it.
     */
    String ipAddress = "";
    /**
     * Holds only the most recent request. Each new call overwrites it, so onDestroy disposes the
     * last request and not earlier ones.
     */
    private Disposable mSubscription;
    @BindView(R.id.next_ok)
    Button confimButton;
    private String productName = "";
    private String pSku = "";
    private String pPcs = "";
    private String cCurrency = "";
    private String usrFirstname = "";
    /**
     * Request code used when RenewWebUrlActivity is started. onActivityResult sends this code to
     * getNewCode and every other code to the PayPal helper.
     */
    private int webUrlRequestCode = 10080;
    @BindView(R.id.cvs_eidt)
    EditText csvEdit;

    /**
     * 0 for the card button, 1 for PayPal, 2 for Stripe, set in showRenewTypeDialog. onNextOkClick
     * sends the card to stripePayment only when it is 2. Because it is static, the value outlives
     * this activity instance within the process.
     */
    private static int paymentType;
//    PayPal
    String paypalStatus;
    @BindView(R.id.paypal_v)
    FlexLayout paypal_v;
    @BindView(R.id.paypal_next_ok)
    Button paypal_next_ok;
    @BindView(R.id.paypal_first_name)
    EditText paypal_first_name;
    @BindView(R.id.paypal_last_name)
    EditText paypal_last_name;
    @BindView(R.id.paypal_email)
    EditText paypal_email;
    @BindView(R.id.webview_v)
    FlexLayout webview_v;
    @BindView(R.id.webview)
    WebView webview;
//       Eccpay 功能
    String eccpayStatus;
//       Stripe
    String stripeStatus;
    @BindView(R.id.stripe_next_ok)
    Button stripe_next_ok;
    @BindView(R.id.stripe_v)
    FlexLayout stripe_v;
    @BindView(R.id.stripe_first_name)
    EditText stripe_first_name;
    @BindView(R.id.stripe_last_name)
    EditText stripe_last_name;
    @BindView(R.id.stripe_email)
    EditText stripe_email;
    @BindView(R.id.stripe_webview)
    WebView stripe_webview;
    @BindView(R.id.stripe_webview_v)
    FlexLayout stripe_webview_v;




    /**
     * Token sent with every product and payment request. It is the stored "RenewToken" preference
     * when that is non-empty, and otherwise a fixed built-in string.
     */
    public static String getCostomToken() {
        if (!TextUtils.isEmpty(SP.get("RenewToken"))) {
            return SP.get("RenewToken");
        } else {
            return "dGlrZWRhbGxlQGdtYWlsLmNvbQ==";
        }
    }


    /**
     * True only when a non-empty "RenewToken" is stored, which is the same test getCostomToken
     * uses to choose the stored token.
     */
    public static boolean isRenewVisibility() {
        if (!TextUtils.isEmpty(SP.get("RenewToken"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves focus on the IME Next action. For example, Next on the card number goes to index 1,
     * the CVC field, and Next on the CVC hides the keyboard and goes to the month spinner. It
     * returns true for every action and field, so the default IME handling is always consumed.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            switch (textView.getId()) {
                case R.id.first_name_edit:
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        getFocuse(5);
                    }
                    break;
                case R.id.credit_num:
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        getFocuse(1);
                    }
                    break;
                case R.id.cvs_eidt:
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        KeyUtils.HideKeyboard(textView);
                        getFocuse(2);
                    }
                    break;
                case R.id.paypal_first_name:
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        getFocuse(6);
                    }
                    break;
                case R.id.stripe_first_name:
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        getFocuse(7);
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Focus table: 0 card number, 1 CVC, 2 month spinner, 3 year spinner, 4 fullname_add, 5 email,
     * 6 PayPal first name, 7 Stripe first name. Any other index does nothing. setFocusable(true)
     * comes first because requestFocus fails on a view that is not focusable.
     */
    private void getFocuse(int type) {
        switch (type) {
            case 0:
                creditCardEditText.setFocusable(true);
                creditCardEditText.requestFocus();
                break;
            case 1:
                csvEdit.setFocusable(true);
                csvEdit.requestFocus();
                break;
            case 2:
                spinnerMonth.setFocusable(true);
                spinnerMonth.requestFocus();
                break;
            case 3:
                spinnerYear.setFocusable(true);
                spinnerYear.requestFocus();
                break;
            case 4:
                fullname_add.setFocusable(true);
                fullname_add.requestFocus();
                break;
            case 5:
                emailAddress.setFocusable(true);
                emailAddress.requestFocus();
                break;
            case 6:
                paypal_first_name.setFocusable(true);
                paypal_first_name.requestFocus();
                break;
            case 7:
                stripe_first_name.setFocusable(true);
                stripe_first_name.requestFocus();
                break;
        }
    }


    /**
     * Must run after ButterKnife.bind. It wires the grid callback, the editor listeners, the
     * shared closing animation and both WebView clients.
     */
    private void initListener() {

        renewGridView.setOnAction(new RenewGridView.OnAction() {
            @Override
            public void onItemClick(int position, String productname, String sku, String pcs, String ccurrency) {
                L.e("current select : " + position + " - " + productname + " - " + sku + " - " + pcs + " - " + ccurrency);
                // These four fields hold the current selection. creditStep, showPaypalV and
                // showStripeV refuse to open a form unless all four are non-empty.
                productName = productname;
                pSku = sku;
                pPcs = pcs;
                cCurrency = ccurrency;
                // With no IP yet, a waiting dialog is shown and getNetIp(true) runs. That call
                // closes the dialog and opens the payment-type dialog itself once an address
                // arrives.
                if (TextUtils.isEmpty(ipAddress)){
                    showResult(0,null);
                    getNetIp(true);
                }else {
                    showRenewTypeDialog();// 选择续费类型
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemChange(int position) {

            }
        });


        csvEdit.setOnEditorActionListener(editorActionListener);
        creditCardEditText.setOnEditorActionListener(editorActionListener);
        firstName.setOnEditorActionListener(editorActionListener);
        paypal_first_name.setOnEditorActionListener(editorActionListener);
        stripe_first_name.setOnEditorActionListener(editorActionListener);

        // One animation is shared by both WebView panels. fillAfter keeps the end frame until
        // onAnimationEnd hides the panel.
        animation = AnimationUtils.loadAnimation(this, R.anim.webview_saleanimation);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
                L.i("onAnimationStart");
            }

            public void onAnimationRepeat(Animation arg0) {
                L.i("onAnimationRepeat");
            }

            // The end handler hides both WebView panels and both online forms whichever panel
            // animated, so any animated close lands on the product list.
            public void onAnimationEnd(Animation arg0) {// 动画结束
                L.i("onAnimationEnd");
                webview_v.clearAnimation();
                webview_v.setVisibility(View.GONE);

                stripe_webview_v.clearAnimation();
                stripe_webview_v.setVisibility(View.GONE);
                paypal_v.setVisibility(View.GONE);
                paypal_v.clearFocus();
                stripe_v.setVisibility(View.GONE);
                stripe_v.clearFocus();

                productLayout.setVisibility(View.VISIBLE);

            }
        });
        // JavaScript is enabled on both WebViews because the server-returned payment pages are
        // loaded into them and readPageSource reads the page through evaluateJavascript.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);


        WebSettings settings2 = stripe_webview.getSettings();
        settings2.setJavaScriptEnabled(true);
        stripe_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                String info = "跳转结束+" + s;
                // A finished load whose URL contains the cancel path slides the Stripe page out.
                // The animation end then restores the product panel.
                if (s.contains("/order/pc_cancel")) {
                    if (stripe_webview_v.getVisibility() == View.VISIBLE) {
                        AppUtil.focusV(stripe_webview, false, false);
                        clearWebViewCache();
                        stripe_webview_v.startAnimation(animation);

                    }
                }
                // A return-path URL hides the panels at once without animation, then reads the
                // page so that a result JSON inside a pre tag can be shown.
                if (s.contains("/order/pc_return")) {
                    if (stripe_webview_v.getVisibility() == View.VISIBLE) {
                        AppUtil.focusV(stripe_webview, false, false);
                        clearWebViewCache();// 清理webview缓存数据
                        stripe_webview_v.clearAnimation();
                        stripe_webview_v.setVisibility(View.GONE);
                        paypal_v.setVisibility(View.GONE);
                        paypal_v.clearFocus();
                        stripe_v.setVisibility(View.GONE);
                        stripe_v.clearFocus();
                        productLayout.setVisibility(View.VISIBLE);
                    }
                    readPageSource(webView);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL into the same view and returning true keeps every redirect of
                // the payment page inside this panel, so the return and cancel URLs reach
                // onPageFinished.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                String info = "跳转结束+" + s;
                // Same cancel and return handling as the Stripe client, but for the PayPal WebView
                // and its panel.
                if (s.contains("/order/pc_cancel")) {
                    if (webview_v.getVisibility() == View.VISIBLE) {
                        AppUtil.focusV(webview, false, false);
                        clearWebViewCache();
                        webview_v.startAnimation(animation);
                    }
                }
                if (s.contains("/order/pc_return")) {
                    if (webview_v.getVisibility() == View.VISIBLE) {
                        AppUtil.focusV(webview, false, false);
                        clearWebViewCache();// 清理webview缓存数据
                        webview_v.clearAnimation();
                        webview_v.setVisibility(View.GONE);
                        paypal_v.setVisibility(View.GONE);
                        paypal_v.clearFocus();
                        stripe_v.setVisibility(View.GONE);
                        stripe_v.clearFocus();
                        productLayout.setVisibility(View.VISIBLE);
                    }
                    readPageSource(webView);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }
        });
    }

    /**
     * Its showSource method can be called from page JavaScript when the object is added as an
     * interface, and it passes the HTML it receives to getHtmlContent.
     */
    public final class InJavaScriptLocalObj {
        @android.webkit.JavascriptInterface
        public void showSource(String ok) {//html代码
            getHtmlContent(ok);

        }
    }

    private void readPageSource(WebView webView) {
        // The script wraps the document's inner HTML in html tags. evaluateJavascript hands back
        // the result as a JSON string literal, which is why Gson decodes it below.
        webView.evaluateJavascript("'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String html = null;
                try {
                    // For example, a value of "\"<html>...</html>\"" decodes to the raw markup. A
                    // parse failure leaves html null, and the page is then ignored.
                    html = new Gson().fromJson(value, String.class);
                } catch (Exception e) {
                }
                if (html != null) {
                    getHtmlContent(html);
                }
            }
        });
    }

    /**
     * Waits 500 ms, parses the HTML with Jsoup, joins the text of all pre elements and reads it as
     * a PaypalHtmlSuccessResult. A dialog is shown only when isSuccessd is true. Missing pre text,
     * bad JSON or a null parse result throws inside the try, so nothing is shown. The same parse
     * is posted through both WebViews.
     */
    private void getHtmlContent(final String resultHtml) {
        L.MLog("网页内容", resultHtml);
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    org.jsoup.nodes.Document doc = Jsoup.parse(resultHtml);
                    Elements elements = doc.getElementsByTag("pre");
                    Log.i("htmlResult:",elements.text());
                    Gson gson = new Gson();
                    PaypalHtmlSuccessResult htmlSuccessResult = gson.fromJson(elements.text(), PaypalHtmlSuccessResult.class);
                    if (htmlSuccessResult.isSuccessd()){
                        showPayPalResult(1,htmlSuccessResult);
                    }
                } catch (Exception e) {
                }
            }
        }, 500);
        stripe_webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    org.jsoup.nodes.Document doc = Jsoup.parse(resultHtml);
                    Elements elements = doc.getElementsByTag("pre");
                    Log.i("htmlResult:",elements.text());
                    Gson gson = new Gson();
                    PaypalHtmlSuccessResult htmlSuccessResult = gson.fromJson(elements.text(), PaypalHtmlSuccessResult.class);
                    if (htmlSuccessResult.isSuccessd()){
                        showPayPalResult(1,htmlSuccessResult);
                    }
                } catch (Exception e) {
                }
            }
        }, 500);
    }

    /**
     * Builds a new dialog and stores it in resultDialog, replacing any earlier reference. On
     * status 1 it fills PaymentResultView from the HTML result. Its key and dismiss handling
     * matches showResult.
     */
    private void showPayPalResult(final int paymentStatus, final PaypalHtmlSuccessResult renewResult) {
        try {
            resultDialog = new Dialog(this, R.style.DialogTheme);
            resultDialog.setCanceledOnTouchOutside(false);
            paymentResultView = new PaymentResultView(getApplicationContext());
            resultDialog.setContentView(paymentResultView);
            if (paymentStatus == 1) {
                if (renewResult != null) {
                    paymentResultView.setPayPalResult(renewResult);
                }
            }
            resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Only key-down of D-pad center or back is handled. EXECUTE_SUCCESS and
                    // CODE_FOUND dismiss and finish the activity, EXECUTE_FAIL only dismisses, and
                    // an empty or missing code consumes the key without closing.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (renewResult == null || TextUtils.isEmpty(renewResult.resultStatusCode)) {

                        } else if (renewResult.resultStatusCode.equalsIgnoreCase("EXECUTE_SUCCESS")) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            finish();
                        } else if (renewResult.resultStatusCode.equalsIgnoreCase("EXECUTE_FAIL")) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        } else if (renewResult.resultStatusCode.equalsIgnoreCase("CODE_FOUND")) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            finish();
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Clearing the field on dismiss makes a later hideResult a no-op instead of touching a
            // dismissed dialog.
            resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    resultDialog = null;
                }
            });
            // Showing a dialog for a finishing activity can throw a window token error. This
            // check, and the surrounding catch, keep a late network callback from crashing.
            if (!RenewProductActivity.this.isFinishing() && !resultDialog.isShowing()) {
                resultDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Animation animation;

    /**
     * Removes every cookie in the process-wide CookieManager, not only those of these pages, and
     * clears cache and history of both WebViews, so the next payment page starts with no earlier
     * session. The CookieSyncManager calls wrap the removal for platforms that sync cookies
     * through it.
     */
    public void clearWebViewCache() {//清除Cookie
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webview.clearCache(true);
        webview.clearHistory();

        stripe_webview.clearCache(true);
        stripe_webview.clearHistory();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout and bind must come first, getProduct starts the request
        // early, and the IP prefetch runs silently with isClick false.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_product);
        ButterKnife.bind(this);
        getProduct(getCostomToken());
        initListener();
        initDate();
        getNetIp(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the PayPal service that getProduct starts when the PayPal gateway is configured.
        // It is called before super.onDestroy.
        PayPalHelper.getInstance().stopPayPalService(this);
        super.onDestroy();
        // Dismisses any waiting or result dialog so it is not left attached to a destroyed window.
        // Then the latest request is disposed and both WebViews are destroyed.
        hideResult();
        if (mSubscription != null) {
            mSubscription.dispose();
        }
        if (webview != null) {
            webview.destroy();
        }
        if (stripe_webview != null) {
            stripe_webview.destroy();
        }
    }

    private void initDate() {
            // Address fields are prefilled from stored country, state and city preferences and
            // stay editable.
            coutry_add.setText(SP.get("countryCode"));
            state_add.setText(SP.get("countryStats"));
            city_ed.setText(SP.get("countryCity"));
        // The spinner positions index straight into MonthOne.month and MonthOne.years, so each
        // adapter must be built from the same array its listener reads.
        spinnerMonth.setAdapter(new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, MonthOne.month));
        spinnerYear.setAdapter(new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, MonthOne.years));
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                expiryMonth = MonthOne.month[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                expiryYear = MonthOne.years[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 获取IP地址
    private void getNetIp(final boolean isClick) {
        // Reads the IP-check URL from the "ip_check_url" preference, or the string resource by
        // default. The page is fetched with Jsoup on the io scheduler and its whole body text is
        // taken as the address, then handled on the main thread. With isClick false, results and
        // errors are only stored or logged. With isClick true, the waiting dialog is closed, then
        // the payment-type dialog opens or a network toast appears.
        mSubscription = Observable
                .just(SP.get("ip_check_url", getString(R.string.ip_check_url)))
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String url) throws Exception {
                        // body().text() returns the page's visible text with whitespace
                        // normalised, so the check URL must return the bare address as its only
                        // content.
                        String body = Jsoup.connect(url).get().body().text();
                        return Observable.just(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        ipAddress = s;
                        L.i("获取IP usrNetIp：" + ipAddress);
                        if (isClick){
                            hideResult();
                        }
                        if (!TextUtils.isEmpty(ipAddress)) {
                            if (isClick){
                                showRenewTypeDialog();/// 需要调用支付方式选择
                            }
                        } else {
                            if (isClick){
                                GToast.show(R.string.check_network);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e("获取IP throwable：" + throwable);
                        if (isClick){
                            hideResult();
                        }
                        if (isClick) {
                            GToast.show(R.string.check_network);
                        }
                    }
                });

    }

    /**
     * Runs when RenewWebUrlActivity returns. It asks the server for the code now bound in place of
     * the account's current code. Status 1 resets the HAS_NEW_CODE preference to "0" and builds an
     * EXECUTE_SUCCESS result, and any other status builds EXECUTE_FAIL. Both go through
     * showResult, so the key rules there decide whether the activity finishes.
     */
    private void getNewCode() {///  ~支付成功后，获取新邦定的code
        showResult(0, null);
        mSubscription = ApiManager.getNewCode(AccountUtil.getLXtreamEntry().getCode())
                .subscribe(new Consumer<NewCodeEntry>() {
                    @Override
                    public void accept(NewCodeEntry ok) throws Exception {
                        hideResult();
                        RenewResult renewResult = new RenewResult();
                        String payment_message = "";
                        if (ok.status == 1) {
                            SP.put(Config.HAS_NEW_CODE, "0");
                            renewResult.newCode = ok.new_code;
                            renewResult.oldCode = ok.old_code;
                            renewResult.resultStatusCode = "EXECUTE_SUCCESS";
                            payment_message = "Payment Success! (Your code will save in your box. also we will send one Confirm email to you.)";
                        } else {
                            renewResult.newCode = ok.new_code;
                            renewResult.oldCode = ok.old_code;
                            renewResult.resultStatusCode = "EXECUTE_FAIL";
                            payment_message = "You can try again in other ways";
                        }
                        renewResult.payment_message = payment_message;
                        showResult(1, renewResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideResult();
                        // A failure also stops the countdown started by the card request, which
                        // makes the confirm button clickable again.
                        stopTime();
                        GToast.show(R.string.payment_failed);
                    }
                });
    }

    // 获取当前时间戳编码
    private String getOrderNumber() {
        // Formats the current time as a 14-digit yyyyMMddHHmmss string: year, month, day, hour,
        // minute, second. The fixed French locale keeps plain ASCII digits whatever the device
        // locale is. Two calls in the same second return the same number.
        long currentTimeMillis = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        SimpleDateFormat firstDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.FRANCE);
        return firstDate.format(currentTimeMillis);
    }

    /**
     * Maps a product type name to its three-digit code, ignoring case; for example "QHDTVPRO"
     * gives "004". An unknown name gives an empty string and a null name throws. getRenewType is
     * the reverse mapping.
     */
    public static String getProducType(String type) {
        String product_Type = "";
        if (type.equalsIgnoreCase("QHDTV")) {
            product_Type = "001";
        } else if (type.equalsIgnoreCase("SUBTV")) {
            product_Type = "003";
        } else if (type.equalsIgnoreCase("IUDTV")) {
            product_Type = "002";
        } else if (type.equalsIgnoreCase("DATOO")) {
            product_Type = "005";
        } else if (type.equalsIgnoreCase("QHDTVPRO")) {
            product_Type = "004";
        } else if (type.equalsIgnoreCase("ITHDTV")) {
            product_Type = "007";
        } else if (type.equalsIgnoreCase("IUDPRO")) {
            product_Type = "009";
        } else if (type.equalsIgnoreCase("QHDPLUS")) {
            product_Type = "010";
        } else if (type.equalsIgnoreCase("NAUNTV")) {
            product_Type = "008";
        } else if (type.equalsIgnoreCase("QHDTVPREMIUM")) {
            product_Type = "011";
        }
        return product_Type;
    }

    /**
     * Maps the account's type code back to a name; for example "011" gives "QHDTVPREMIUM". An
     * unknown code gives an empty string. sortList uses the result as its map key.
     */
    private String getRenewType() {
        String type = AccountUtil.getLXtreamEntry().getType();
        String renewType = "";
        if (type.equalsIgnoreCase("001")) {
            renewType = "QHDTV";
        } else if (type.equalsIgnoreCase("003")) {
            renewType = "SUBTV";
        } else if (type.equalsIgnoreCase("002")) {
            renewType = "IUDTV";
        } else if (type.equalsIgnoreCase("005")) {
            renewType = "DATOO";
        } else if (type.equalsIgnoreCase("004")) {
            renewType = "QHDTVPRO";
        } else if (type.equalsIgnoreCase("007")) {
            renewType = "ITHDTV";
        } else if (type.equalsIgnoreCase("009")) {
            renewType = "IUDPRO";
        } else if (type.equalsIgnoreCase("010")) {
            renewType = "QHDPLUS";
        } else if (type.equalsIgnoreCase("008")) {
            renewType = "NAUNTV";
        } else if (type.equalsIgnoreCase("011")) {
            renewType = "QHDTVPREMIUM";
        }
        return renewType;
    }


    // 获取续费产品数据
    private void getProduct(final String token) {
        // Loads the products for the token. On status 1 it keeps only products matching the
        // account type, sorted by sortList. If none remain, it shows a data-error toast and
        // finishes. It then fills the grid and the currency spinner and records which payment
        // gateways are enabled. Any other status also shows the toast and finishes.
        mSubscription = ApiManager.getRenewProductsByToken(token)
                .subscribe(new Consumer<RenewProductsNew>() {
                    @Override
                    public void accept(RenewProductsNew renewProductsNew) throws Exception {
                        if (renewProductsNew != null && renewProductsNew.status == 1) {
                            final List<ProductInfoNew> productInfos = sortList(renewProductsNew.data);
                            if (null == productInfos || productInfos.size() <= 0) {
                                GToast.show(R.string.data_error);
                                finish();
                                return;
                            }
                            // The first product after sorting supplies the default currency and
                            // the currency list for the spinner, for every product.
                            final ProductInfoNew productsNew = productInfos.get(0);
                            renewGridView.setProductsNew(productInfos, productsNew.currency);
                            // Preselects the spinner entry that matches the first product's own
                            // currency. setSelection then also fires the listener below, which
                            // redraws the grid in that currency.
                            int position = checkPicPosition(productsNew.price_by_currency, productsNew.currency);
                            spinner.setAdapter(new SpinnerAdapter(RenewProductActivity.this,
                                    R.layout.item_spinner, productsNew.price_by_currency));
                            spinner.setSelection(position);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The currency is looked up in the first product's list. The
                                    // grid then reprices all products in that currency, so every
                                    // product is assumed to offer it.
                                    Currency currency = productsNew.price_by_currency.get(i);
                                    renewGridView.setProductsNew(productInfos, currency.currency);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            RenewGatewayItem gateway_Eccpay = renewProductsNew.gateway_list.Eccpay;
                            if (gateway_Eccpay != null && !TextUtils.isEmpty(gateway_Eccpay.gateway_status)){///获取Eccpay  的开放状态
                                eccpayStatus = gateway_Eccpay.gateway_status;
                            }
                            RenewGatewayItem gateway_paypal = renewProductsNew.gateway_list.Paypal;
                            // PayPal counts as configured only with both a status and a client id.
                            // The id is saved to the "paypal_ID" preference, and the PayPal
                            // service is started with mode 1 when key_method is "live" in any
                            // case, and 0 otherwise.
                            if (gateway_paypal != null && !TextUtils.isEmpty(gateway_paypal.gateway_status) && !TextUtils.isEmpty(gateway_paypal.paypal_client_id)){///获取Paypal  的开放状态
                                paypalStatus = gateway_paypal.gateway_status;
                                SP.put("paypal_ID", gateway_paypal.paypal_client_id);
                                L.e("key_method: "+gateway_paypal.key_method);
                                int liveMode = 0;
                                if (gateway_paypal.key_method.equalsIgnoreCase("live")){
                                    liveMode = 1;
                                }
                                PayPalHelper.getInstance().startPayPalService(RenewProductActivity.this, liveMode);
                            }
                            RenewGatewayItem gateway_stripe = renewProductsNew.gateway_list.Stripe;
                            // The Stripe publishable key is saved to the "publishableKey"
                            // preference, which stripePayment reads. Without it, stripePayment
                            // stops with a payment-failed toast.
                            if (gateway_stripe != null && !TextUtils.isEmpty(gateway_stripe.gateway_status)  && !TextUtils.isEmpty(gateway_stripe.strip_publish_key)){///获取Stripe  的开放状态
                                stripeStatus = gateway_stripe.gateway_status;
                                SP.put("publishableKey", gateway_stripe.strip_publish_key);
                            }
                            L.i("支付信息 eccpayStatus："+eccpayStatus);
                            L.i("支付信息 paypalStatus："+paypalStatus+" ,paypal_ID："+SP.get("paypal_ID"));
                            L.i("支付信息 stripeStatus："+stripeStatus+" ,publishableKey："+SP.get("publishableKey"));
                        } else {
                            GToast.show(R.string.data_error);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i("获取RenewProducts数据异常:" + throwable);
                        // Each error retries at once while productRetryCount is above zero. The
                        // counter is lowered after each error has been handled, and once it is no
                        // longer positive the user gets a toast and the activity finishes.
                        if (productRetryCount > 0) {
                            getProduct(token);
                        } else {
                            GToast.show(R.string.get_renew_fail);
                            finish();
                        }
                        productRetryCount--;
                    }
                });
    }

    /**
     * Retry budget for getProduct, starting at 5. Nothing in this class resets it, so it covers
     * the whole life of the activity.
     */
    int productRetryCount = 5;

    /**
     * Linear search for the first currency whose code equals key, case-sensitively. For [USD, EUR,
     * GBP] with "EUR" it returns 1. It returns 0 for a null or empty list or when nothing matches.
     */
    private int checkPicPosition(List<Currency> currencys, String key) {
        int position = 0;
        if (null != currencys && currencys.size() > 0) {
            for (int i = 0; i < currencys.size(); i++) {
                Currency currency = currencys.get(i);
                if (currency.currency.equals(key)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }


    /**
     * Retry budget for reporting a confirmed PayPal payment. It works like productRetryCount, and
     * when it runs out the renew-fail dialog is shown.
     */
    int renewRetryCount = 5;

    /**
     * Spinner adapter that shows each Currency's code. The constructor replaces the empty default
     * list with the caller's list reference.
     */
    public class SpinnerAdapter extends BaseAdapter {
        int itemLayoutRes;
        Context context;
        List<Currency> currencyList = new ArrayList<>();

        public SpinnerAdapter(Context context, int itemLayoutRes, List<Currency> currencyList) {
            this.context = context;
            this.itemLayoutRes = itemLayoutRes;
            this.currencyList = currencyList;
        }

        @Override
        public int getCount() {
            return currencyList.size();
        }

        @Override
        public Object getItem(int position) {
            return currencyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inner tv_item TextView is returned as the row view itself, so a recycled
            // convertView can be cast straight back to TextView.
            View view = null;
            if (convertView == null) {
                LayoutInflater from = LayoutInflater.from(context);
                View inflate = from.inflate(itemLayoutRes, parent, false);
                TextView textView = inflate.findViewById(R.id.tv_item);
                view = textView;
            } else {
                view = convertView;
            }
            ((TextView) view).setText(currencyList.get(position).currency);
            return view;
        }
    }

    /**
     * Length of the confirm-button lock in milliseconds. 180 * 1000 gives a three-minute countdown
     * shown in whole seconds.
     */
    private long timeCount = 180 * 1000;
    CountDownTimer countDownTimer;


    /**
     * Offers the payment types. The card button shows only when eccpayStatus is "1", the PayPal
     * button always shows and the Stripe button is always hidden here, whatever the gateway
     * statuses are. A click dismisses the dialog, records the static paymentType and opens the
     * matching panel.
     */
    private void showRenewTypeDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_renew_type);
        dialog.setCanceledOnTouchOutside(false);
        final Button eccpay = (Button)dialog.findViewById(R.id.btn_renew_1);
        final Button paypal = (Button)dialog.findViewById(R.id.btn_renew_2);
        final Button stripe = (Button)dialog.findViewById(R.id.btn_renew_3);
        L.e("Eccpay 的 Key："+eccpayStatus);
        if ("1".equals(eccpayStatus)){///获取Eccpay  的开放状态
            eccpay.setVisibility(View.VISIBLE);
        }else{
            eccpay.setVisibility(View.GONE);
        }
        L.e("PayPal 的 Key："+paypalStatus+" , "+SP.get("paypal_ID"));
        paypal.setVisibility(View.VISIBLE);
        L.e("Stripe 的 Key："+stripeStatus+" , "+SP.get("publishableKey"));
        stripe.setVisibility(View.GONE);
        View.OnClickListener clickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (v.getId()){
                    case R.id.btn_renew_1:
                        paymentType = 0;
                        creditStep();
                        break;
                    case R.id.btn_renew_2:
                        paymentType = 1;
                        showPaypalV();
                        break;
                    case R.id.btn_renew_3:
                        paymentType = 2;
                        showStripeV();
                        break;
                }

            }
        };
        eccpay.setOnClickListener(clickListener);
        paypal.setOnClickListener(clickListener);
        stripe.setOnClickListener(clickListener);
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * Swaps the product panel for the card form, but only when all four selection fields are
     * filled. Otherwise the click has no visible effect.
     */
    private void creditStep(){
        if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(pSku) && !TextUtils.isEmpty(pPcs) && !TextUtils.isEmpty(cCurrency) ){
            if (productLayout.getVisibility() == View.VISIBLE) {
                productLayout.setVisibility(View.GONE);
            }
            if (creditLayout.getVisibility() == View.GONE) {
                creditLayout.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Starts the countdown, which also disables the card confirm button, and asks the server for a
     * PayPal page for the current selection. The price pPcs, quantity "1", a new order number and
     * the IP are sent. A success with a non-empty payment_url loads that value into the PayPal
     * WebView as HTML markup with no base URL. An error shows the configured error page in the
     * same panel.
     */
    private void setOnLinePaypal(String firstname, String lastName, String email) {// 服务端处理
        startTime();
        mSubscription = ApiManager.getOnLinePayplPostUrlNew(getCostomToken(), firstname + " " + lastName, pPcs, "1", cCurrency, AccountUtil.getLXtreamEntry().getCode(), getOrderNumber(), pSku, productName, ipAddress, firstname, lastName, email)
                .subscribe(new Consumer<OnLinePaypalResult>() {
                    @Override
                    public void accept(OnLinePaypalResult onLinePaypalResult) throws Exception {
                        Log.d("getOnLinePayplPostUrlNew data",  onLinePaypalResult.toString());
                        if (onLinePaypalResult.isSuccessd() && !TextUtils.isEmpty(onLinePaypalResult.payment_url)) {///连接正常返回
                            webview_v.setVisibility(View.VISIBLE);
                            webview.loadDataWithBaseURL(null, onLinePaypalResult.payment_url, "text/html; charset=UTF-8", "utf-8", null);
                            AppUtil.focusV(webview, true, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("getOnLinePayplPostUrlNew Throwable", throwable.getMessage());
                        webview_v.setVisibility(View.VISIBLE);
                        webview.loadUrl(SP.get("error_page_url", getString(R.string.error_page_url)));
                        AppUtil.focusV(webview, true, true);
                    }
                });
    }
    /**
     * Second step of the Stripe card path, run once stripePayment has a token. It shows the
     * waiting dialog, restarts the countdown and sends the token with the selection, buyer name
     * and address, and the postcode from preferences. The server's RenewResult then replaces the
     * waiting dialog.
     */
    private void sendStripeToken( String Token,String firstName,  String lastName, String city, String state, String country, String email, String cardNumber, String csv) {
        showResult(0, null);
        startTime();
        String custom200_Token = getCostomToken();
        String name = firstName + " " + lastName;
        mSubscription = ApiManager.sendPaymentData(custom200_Token, pPcs, "1", cCurrency, AccountUtil.getLXtreamEntry().getCode(), getOrderNumber(), pSku, productName, ipAddress,email,Token, "2","test" ,  name,
        city  , SP.get("countryPostcode")  , state   , country  )
                .subscribe(new Consumer<RenewResult>() {
                    @Override
                    public void accept(RenewResult renewResult) throws Exception {
                        L.i("current payment result:" + renewResult.resultMessage);
                        hideResult();
                        showResult(1, renewResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(throwable + "");
                        hideResult();
                        stopTime();
                        GToast.show(R.string.payment_failed);
                    }
                });
    }

    /**
     * Same flow as setOnLinePaypal, but through the Stripe endpoint and into the Stripe WebView
     * panel. Its return and cancel handling lives in the stripe_webview client.
     */
    private void setOnLineStripe(String firstname, String lastName, String email) {// 服务端处理
        startTime();
        mSubscription = ApiManager.getonLineStripeApi(getCostomToken(), firstname + " " + lastName, pPcs, "1", cCurrency, AccountUtil.getLXtreamEntry().getCode(), getOrderNumber(), pSku, productName, ipAddress, firstname, lastName, email)

                .subscribe(new Consumer<OnLinePaypalResult>() {
                    @Override
                    public void accept(OnLinePaypalResult onLinePaypalResult) throws Exception {
                        Log.d("getOnLinePayplPostUrlNew data",  onLinePaypalResult.toString());
                        if (onLinePaypalResult.isSuccessd() && !TextUtils.isEmpty(onLinePaypalResult.payment_url)) {///连接正常返回
                            stripe_webview_v.setVisibility(View.VISIBLE);
                            stripe_webview.loadDataWithBaseURL(null, onLinePaypalResult.payment_url, "text/html; charset=UTF-8", "utf-8", null);
                            AppUtil.focusV(stripe_webview, true,true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("getOnLinePayplPostUrlNew Throwable", throwable.getMessage());
                        stripe_webview_v.setVisibility(View.VISIBLE);
                        stripe_webview.loadUrl(SP.get("error_page_url", getString(R.string.error_page_url)));
                        AppUtil.focusV(stripe_webview, true, true);
                    }
                });
    }
    /**
     * Reports a PayPal payment already confirmed by the PayPal helper. A success removes the saved
     * record through deletePayPalList and shows the result. An error resends the same PayPalInfo,
     * with the same order number, while renewRetryCount lasts, then shows the fail dialog. The
     * record is deleted only on success.
     */
    private void setWebRenewPostUrl(final PayPalInfo payPalInfo) {
        mSubscription = ApiManager.getPaypalRenewPostUrlNew(payPalInfo.userToken, payPalInfo.product_price, payPalInfo.order_quantity, payPalInfo.currency,
                payPalInfo.old_code, payPalInfo.order_no,payPalInfo.product_model, payPalInfo.product_name, payPalInfo.ip_address,payPalInfo.pay_id
                )
                .subscribe(new Consumer<RenewResult>() {
                    @Override
                    public void accept(RenewResult renewResult) throws Exception {
                        L.e("续费新接口 data："+renewResult.toString());
                        AccountUtil.deletePayPalList(payPalInfo);
                        hideResult();
                        showResult(1, renewResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e(renewRetryCount + " 续费新接口 throwable："+ throwable);
                        if (renewRetryCount > 0) {
                            setWebRenewPostUrl(payPalInfo);
                        } else {
                            hideResult();
                            showRenewFailDialog();
                        }
                        renewRetryCount--;
                    }
                });
    }
/**
 * Final notice once PayPal reporting has run out of retries. Outside touches do not close it, and
 * back or D-pad center dismisses it and finishes the activity.
 */
private void showRenewFailDialog() {/// 弹出一个dialog
    final Dialog dialog = new Dialog(this, R.style.DialogTheme);
    dialog.setContentView(R.layout.dialog_renew_fail);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK)) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                RenewProductActivity.this.finish();
                return true;
            }
            return false;
        }
    });
    if (!isFinishing() && !dialog.isShowing()) {
        dialog.show();
    }
}

    /**
     * Opens the PayPal form under the same four-field guard as creditStep.
     */
    private void showPaypalV() {
        if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(pSku) && !TextUtils.isEmpty(pPcs) && !TextUtils.isEmpty(cCurrency) ){
            if (productLayout.getVisibility() == View.VISIBLE) {
                productLayout.setVisibility(View.GONE);
            }
            if (paypal_v.getVisibility() == View.GONE) {
                paypal_v.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Opens the Stripe form under the same guard.
     */
    private void showStripeV() {
        if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(pSku) && !TextUtils.isEmpty(pPcs) && !TextUtils.isEmpty(cCurrency) ){
            if (productLayout.getVisibility() == View.VISIBLE) {
                productLayout.setVisibility(View.GONE);
            }
            if (stripe_v.getVisibility() == View.GONE) {
                stripe_v.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.paypal_next_ok})
    public void onPalpayNextOkClick() {
        // Acts only while the PayPal form is visible and requires first name, last name and email.
        // The error text names the missing name before a missing email, and otherwise falls back
        // to the complete-data message.
        if (paypal_v.getVisibility() == View.VISIBLE) {
            //            获取前面的界面的信息
            String first_name = paypal_first_name.getText().toString().trim();
            String last_name = paypal_last_name.getText().toString().trim();
            String paypalEmail = paypal_email.getText().toString().trim();
            String error_string = getString(R.string.complete_data_error);
            if (!TextUtils.isEmpty(first_name) && !TextUtils.isEmpty(last_name) && !TextUtils.isEmpty(paypalEmail)) {
                setOnLinePaypal(first_name, last_name, paypalEmail);
            } else {
                if (TextUtils.isEmpty(first_name) || TextUtils.isEmpty(last_name)) {
                    error_string = getString(R.string.hold_name);
                } else if (TextUtils.isEmpty(paypalEmail)) {
                    error_string = getString(R.string.email);
                }
                Toast.makeText(this, getString(R.string.need_enter) + " " + error_string, Toast.LENGTH_SHORT).show();
            }
        }
    }
//    stripe


    @OnClick({R.id.stripe_next_ok})
    public void onStripeNextOkClick() {
        // Stripe counterpart of the PayPal form check, ending in setOnLineStripe.
        if (stripe_v.getVisibility() == View.VISIBLE) {
            //            获取前面的界面的信息
            String first_name = stripe_first_name.getText().toString().trim();
            String last_name = stripe_last_name.getText().toString().trim();
            String stripeEmail = stripe_email.getText().toString().trim();
            String error_string = getString(R.string.complete_data_error);
            if (!TextUtils.isEmpty(first_name) && !TextUtils.isEmpty(last_name) && !TextUtils.isEmpty(stripeEmail)) {
                setOnLineStripe(first_name, last_name, stripeEmail);
            } else {
                if (TextUtils.isEmpty(first_name) || TextUtils.isEmpty(last_name)) {
                    error_string = getString(R.string.hold_name);
                } else if (TextUtils.isEmpty(stripeEmail)) {
                    error_string = getString(R.string.email);
                }
                Toast.makeText(this, getString(R.string.need_enter) + " " + error_string, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.paypal_previos})
    public void onPaypalPreviosClick() {
        // Returns from the PayPal form to the product list without clearing what was typed.
        if (paypal_v.getVisibility() == View.VISIBLE) {
            paypal_v.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.stripe_previos})
    public void onStripePreviosClick() {
        if (stripe_v.getVisibility() == View.VISIBLE) {
            stripe_v.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Card confirm. The button is disabled first, and every rejection branch re-enables it. Checks
     * run in this order: required names and address fields, Luhn check, expiry, then email shape.
     * Only after all of them pass does the waiting dialog open and the request go out, and the
     * countdown then governs the button.
     */
    @OnClick(R.id.next_ok)
    public void onNextOkClick() {

        if (creditLayout.getVisibility() == View.VISIBLE) {
//            获取前面的界面的信息
            setButtonCanClick(false);
            String name_f = fullname_add.getText().toString().trim();
            String last_name = lastname_add.getText().toString().trim();
            String address = address_add.getText().toString().trim();
            String city = city_ed.getText().toString().trim();
            String state = state_add.getText().toString().trim();
            String coutry = coutry_add.getText().toString().trim();
            String email = emailAddress.getText().toString().trim();
            String phone = phone_add.getText().toString().trim();
            String credit_num = creditCardEditText.getCreditCardNumber();
            String eccp = csvEdit.getText().toString();
            String hold_name = firstName.getText().toString();
            String error_string = getString(R.string.complete_data_error);

            if (!TextUtils.isEmpty(name_f) && !TextUtils.isEmpty(last_name) && !TextUtils.isEmpty(state)
                    && !TextUtils.isEmpty(coutry)  &&  !TextUtils.isEmpty(email)
                    && !TextUtils.isEmpty(address)  && !TextUtils.isEmpty(city)
            ) {

                if (checkBankCardId(credit_num)) {
                    if (checkDate()) {
                        if (checkEmail(email)) {
                            showResult(0, null);
                            usrFirstname = hold_name;
                            // paymentType 2 tokenizes the card with Stripe. Any other value posts
                            // the card details to the server endpoint.
                            if (paymentType == 2) {/// Stripe
                                stripePayment(name_f, last_name, city, state, coutry, email, credit_num, eccp);
                            } else {
                                setWebRenewPostUrl(name_f, last_name, city, state, coutry, email, credit_num, eccp);
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.email_wrong), Toast.LENGTH_SHORT).show();
                            setButtonCanClick(true);
                        }

                    } else {
                        Toast.makeText(this, getString(R.string.card_expired), Toast.LENGTH_SHORT).show();
                        setButtonCanClick(true);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.card_wrong), Toast.LENGTH_SHORT).show();
                    setButtonCanClick(true);
                }
            } else {
                // The missing-field message is picked from card number, CVC, holder name and email
                // in that order, falling back to the generic complete-data text.
                setButtonCanClick(true);
                if (TextUtils.isEmpty(credit_num)) {
                    error_string = getString(R.string.card_number);
                } else if (TextUtils.isEmpty(eccp)) {
                    error_string = getString(R.string.card_csv);
                } else if (TextUtils.isEmpty(hold_name)) {
                    error_string = getString(R.string.hold_name);
                } else if (TextUtils.isEmpty(email)) {
                    error_string = getString(R.string.email);
                }
                Toast.makeText(this, getString(R.string.need_enter) + " " + error_string, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the countdown and posts the card details, address and expiry strings to the server.
     * An empty redirectUrl means the result is final and is shown at once. Otherwise
     * RenewWebUrlActivity opens the redirect page, and its return triggers getNewCode whatever
     * result code it sends back.
     */
    private void setWebRenewPostUrl(String firstName, String lastName, String city, String state, String country, String email, String creditNum, String csvString) {
        startTime();
        mSubscription = ApiManager.getRenewPostUrlNew(getCostomToken(), firstName + " " + lastName, pPcs, "1", cCurrency, AccountUtil.getLXtreamEntry().getCode(), getOrderNumber(), pSku, productName, ipAddress, firstName, lastName, "", null,
                city, SP.get("countryPostcode"), state, country, email, creditNum,csvString,expiryMonth,
                        expiryYear)
                .subscribe(new Consumer<RenewResult>() {
                    @Override
                    public void accept(RenewResult renewResult) throws Exception {
                        L.e("信用卡续费接口，是否需要3d验证 redirectUrl："+renewResult.redirectUrl);
                        hideResult();
                        if (TextUtils.isEmpty(renewResult.redirectUrl)) {
                            showResult(1, renewResult);
                        } else {
                            startActivityForResult(new Intent(RenewProductActivity.this, RenewWebUrlActivity.class).putExtra(RenewWebUrlActivity.IntentFlags, renewResult.redirectUrl), webUrlRequestCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideResult();
                        stopTime();
                        GToast.show(R.string.payment_failed);
                        L.e("续费新接口 throwable："+ throwable);
                    }
                });
    }


    /**
     * The card counts as valid only when its expiry is strictly after the current month. If now is
     * year Y month 05, an expiry of Y/05 fails, Y/06 passes and Y+1/01 passes.
     */
    private boolean checkDate() {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String format = sim.format(currentTimeMillis);
        String[] split = format.split("-");

        int masthLong = Integer.parseInt(expiryMonth);
        int yearL = Integer.parseInt(expiryYear);
        boolean status = false;
        if (Integer.parseInt(split[0]) < yearL){
            status = true;
        }else{
            if (Integer.parseInt(split[0]) == yearL &&  Integer.parseInt(split[1]) < masthLong){
                status = true;
            }
        }
        return status;
    }


    /**
     * Length must be 15 to 19, then the Luhn sum is taken from the rightmost digit: every second
     * digit is doubled and the digits of the product are added, so 7 becomes 14 and adds 1+4. For
     * "4111111111111111", eight single 1s give 8, seven doubled 1s give 14 and the doubled leading
     * 4 gives 8, a total of 30, so it passes. A null input returns false.
     */
    public static boolean checkBankCardId(String bankCard) {
        if (bankCard == null) {
            return false;
        }
        int length = bankCard.length();
        if (length < 15 || length > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int n = Character.getNumericValue(bankCard.charAt(length - 1 - i));
            if ((i + 1) % 2 == 0) {   // 偶数位

                int cc = (n * 2);
                sum += cc / 10 + cc % 10;
            } else {   // 奇数位
                sum += n;
            }
        }
        return (sum % 10 == 0);
    }


    /**
     * Needs the stored publishable key, and without it the waiting dialog closes with a failure
     * toast. The card is built from the parsed expiry. If it validates, createToken runs
     * asynchronously and a success passes the token to sendStripeToken. Otherwise the toast names
     * the first failing check, in the order number, expiry date, CVC.
     */
    private void stripePayment(String name_f, String last_name, String city, String state, String coutry, String email, String creditNum, String csv) {
        try {
            L.e("stripe 支付 publishableKey: "+ SP.get("publishableKey"));
            if (TextUtils.isEmpty(SP.get("publishableKey"))){
                hideResult();
                GToast.show(R.string.payment_failed);
                return;
            }
            int intMo = Integer.parseInt(expiryMonth);
            int intY = Integer.parseInt(expiryYear);
            Card card = new Card(creditNum, intMo, intY, csv);
            if (card.validateCard()) {
                Stripe stripe = new Stripe(RenewProductActivity.this, SP.get("publishableKey"));
                stripe.createToken(
                        card,
                        new TokenCallback() {
                            public void onSuccess(Token token) {
                                L.e("stripe支付获取 token 成功 getId："+token.getId());
                                sendStripeToken(token.getId(),  name_f,  last_name, city, state, coutry, email, creditNum, csv );
                            }

                            public void onError(Exception error) {
                                hideResult();
                                L.e("stripe支付获取 token Error："+error.toString());
                                GToast.show(R.string.payment_failed);
                            }
                        }
                );
            } else if (!card.validateNumber()) {
                GToast.show("The card number that you entered is invalid");
            } else if (!card.validateExpiryDate()) {
                GToast.show("The expiration date that you entered is invalid");
            } else if (!card.validateCVC()) {
                GToast.show("The CVC code that you entered is invalid");
            } else {
                GToast.show("The card details that you entered are invalid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean checkEmail(String email) {
        if (email.contains("@") && email.contains(".") && email.lastIndexOf(".") > email.lastIndexOf("@")) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.previos)
    public void onPreviosClick() {
        // Leaves the card form for the product list and keeps the typed values.
        if (creditLayout.getVisibility() == View.VISIBLE) {
            creditLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Every distinct produc_type becomes a key, and each key gets the same list: the products
     * whose type maps through getProducType to the account's type code. The list under
     * getRenewType's name is then sorted by produc_valid, largest first. For example, valid values
     * 3, 12 and 6 come out as 12, 6, 3. If that name is not a key, the result is null. If a value
     * is not numeric, the exception is logged and the list is returned in whatever order it is in.
     */
    private List<ProductInfoNew> sortList(List<ProductInfoNew> products) {
        HashMap<String, String> productNames = new HashMap<>();
        for (ProductInfoNew info : products) {
            productNames.put(info.produc_type, "");
        }

        Map<String, List<ProductInfoNew>> productsHashMap = new HashMap<>();
        for (String names : productNames.keySet()) {
            List<ProductInfoNew> productInfos = new ArrayList<>();
            for (ProductInfoNew info : products) {
                if (AccountUtil.getLXtreamEntry().getType().equalsIgnoreCase(getProducType(info.produc_type))) {
                    productInfos.add(info);
                }
            }
            productsHashMap.put(names, productInfos);
        }

        List<ProductInfoNew> result = null;
        try {
            result = productsHashMap.get(getRenewType());
            if (null != result && result.size() > 0) {
                Collections.sort(result, new Comparator<ProductInfoNew>() {

                    @Override
                    public int compare(ProductInfoNew lhs, ProductInfoNew rhs) {
                        int produc_valid = Integer.parseInt(lhs.produc_valid);
                        int produc_valid1 = Integer.parseInt(rhs.produc_valid);
                        return Integer.compare(produc_valid1, produc_valid);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Dismisses only the dialog currently held in resultDialog, and does nothing when it is null
     * or already hidden.
     */
    private void hideResult() {
        if (resultDialog != null) {
            if (resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
        }
    }

    /**
     * Shared by the waiting state (status 0) and the result state (status 1). Each showResult
     * makes a new dialog and overwrites this reference, so hideResult reaches only the most recent
     * one.
     */
    private Dialog resultDialog = null;
    private PaymentResultView paymentResultView = null;

    /**
     * Status 0 shows an empty PaymentResultView as a waiting dialog. Status 1 with a result fills
     * it through setPaymentResult.
     */
    private void showResult(final int paymentStatus, final RenewResult renewResult) {
        try {
            resultDialog = new Dialog(this, R.style.DialogTheme);
            resultDialog.setCanceledOnTouchOutside(false);
            paymentResultView = new PaymentResultView(getApplicationContext());
            resultDialog.setContentView(paymentResultView);
            if (paymentStatus == 1) {
                if (renewResult != null) {
                    paymentResultView.setPaymentResult(renewResult);
                }
            }
            resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK)) {
                        // A waiting dialog has no result, so back and center are consumed here
                        // without closing it. Only hideResult or a later result closes it.
                        if (renewResult == null || TextUtils.isEmpty(renewResult.resultStatusCode)) {
                        } else if (renewResult.resultStatusCode.equalsIgnoreCase("EXECUTE_SUCCESS")) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            finish();
                        } else if (renewResult.resultStatusCode.equalsIgnoreCase("EXECUTE_FAIL")) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        } else if (renewResult.resultStatusCode.equalsIgnoreCase("CODE_FOUND")) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            finish();
                        }
                        return true;
                    }
                    return false;
                }
            });
            resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    resultDialog = null;
                }
            });
            if (!RenewProductActivity.this.isFinishing() && !resultDialog.isShowing()) {
                resultDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles only whether the card confirm button is clickable. It does not change its label or
     * its focusability.
     */
    private void setButtonCanClick(boolean canBeClick) {
        confimButton.setClickable(canBeClick);
    }

    /**
     * Disables the button, clears any earlier countdown, then starts a countdown that relabels the
     * button once a second, for example "next(120)" when about 120.5 s are left. When it finishes,
     * the button is enabled again and the plain label comes back.
     */
    private void startTime() {
        setButtonCanClick(false);
        stopTime();
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeCount, 1000l) {

                @Override
                public void onTick(long millisUntilFinished) {
                    confimButton.setText(getString(R.string.next) + "(" + millisUntilFinished / 1000l + ")");
                }

                @Override
                public void onFinish() {
                    setButtonCanClick(true);
                    confimButton.setText(getString(R.string.next));
                }
            }.start();
        }
    }

    private void stopTime() {
        if (countDownTimer != null) {
            // onFinish is called directly so the label and clickability are restored at once, then
            // cancel stops further ticks and the field is cleared for the next startTime.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
            setButtonCanClick(true);
            confimButton.setText(getString(R.string.next));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the RenewWebUrlActivity request code leads to fetching the new code. Every other
        // result, including PayPal's, is passed to the PayPal helper.
        if (requestCode == webUrlRequestCode) {
            getNewCode();
        } else {
            requestPayPalRenewData( requestCode, resultCode, data);
        }

    }


    private void requestPayPalRenewData( int requestCode, int resultCode, Intent data) {
        // When PayPal confirms a payment, a PayPalInfo is built from the current selection and a
        // fresh order number, then handed to setPayPalList before the server is told. The waiting
        // dialog opens and setWebRenewPostUrl reports the payment. Cancel and network-error
        // callbacks only log.
        PayPalHelper.getInstance().confirmPayResult(RenewProductActivity.this, requestCode, resultCode, data, new PayPalHelper.DoResult() {
            @Override
            public void confirmSuccess(String pay_id) {/// PayPal 服务端支付成功
                L.e("支付成功 id："+ pay_id);
                PayPalInfo payPalInfo = new PayPalInfo();
                payPalInfo.userToken = getCostomToken();
                payPalInfo.product_price = pPcs;
                payPalInfo.order_quantity = "1";
                payPalInfo.currency = cCurrency;
                payPalInfo.old_code = AccountUtil.getLXtreamEntry().getCode();
                payPalInfo.order_no = getOrderNumber();
                payPalInfo.product_model = pSku;
                payPalInfo.product_name = productName;
                payPalInfo.ip_address = ipAddress;
                payPalInfo.pay_id = pay_id;
                AccountUtil.setPayPalList(payPalInfo);
                showResult(0, null);// 弹出支付等待提示框
                setWebRenewPostUrl(payPalInfo);
            }

            @Override
            public void customerCanceled() {
                L.e("支付取消");
            }

            @Override
            public void invalidPaymentConfiguration() {
            }

            @Override
            public void confirmNetWorkError() {
                L.e("支付失败");
            }

            @Override
            public void confirmFuturePayment() {
            }
        });
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad navigation for the product and card screens. Up moves from the grid to the
        // currency spinner, from confirm to email, from email to the first-name field, from the
        // holder-name field to the month spinner, from either expiry spinner to CVC and from CVC
        // to the card number. Down mostly reverses these steps. Handled keys return true, and the
        // rest go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (renewGridView.hasFocus()&& spinner.getVisibility()==View.VISIBLE){
                        spinner.setFocusable(true);
                        spinner.requestFocus();
                        return true;
                    }
                    if (confimButton.isFocused()) {
                        getFocuse(5);
                        return true;
                    }
                    if (emailAddress.isFocused()) {
                        getFocuse(4);
                        return true;
                    }
                    if (firstName.isFocused()) {
                        getFocuse(2);
                        return true;
                    }
                    if (spinnerMonth.isFocused() || spinnerYear.isFocused()) {
                        getFocuse(1);
                        return true;
                    }
                    if (csvEdit.isFocused()) {
                        getFocuse(0);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (spinner.isFocused() && renewGridView.getVisibility()==View.VISIBLE){
                        renewGridView.getFocus();
                        return true;
                    }
                    if (creditCardEditText.isFocused()) {
                        getFocuse(1);
                        return true;
                    }
                    if (csvEdit.isFocused()) {
                        getFocuse(2);
                        return true;
                    }
                    if (spinnerMonth.isFocused() || spinnerYear.isFocused()) {
                        getFocuse(4);
                        return true;
                    }
                    if (firstName.isFocused() || lastname_add.isFocused()) {
                        getFocuse(5);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        L.e("***************返回了*****************");
        // Closes the innermost open layer. An open PayPal or Stripe WebView is animated out and
        // the method returns early, since the animation end restores the product list. An open
        // form is hidden and the product list shown. With nothing open, the activity finishes.
        if (creditLayout.getVisibility() == View.VISIBLE) {
            creditLayout.setVisibility(View.GONE);
        }else if (paypal_v.getVisibility() == View.VISIBLE){
            if (webview_v.getVisibility() == View.VISIBLE) {
                AppUtil.focusV(webview, false, false);
                clearWebViewCache();
                webview_v.startAnimation(animation);
                return;
            }
            paypal_v.setVisibility(View.GONE);
            paypal_v.clearFocus();
        }else if (stripe_v.getVisibility() == View.VISIBLE){
            if (stripe_webview_v.getVisibility() == View.VISIBLE) {
                AppUtil.focusV(stripe_webview, false, false);
                clearWebViewCache();
                stripe_webview_v.startAnimation(animation);
                return;
            }
            stripe_v.setVisibility(View.GONE);
            stripe_v.clearFocus();
        }else {
            finish();
            return;
        }
        productLayout.setVisibility(View.VISIBLE);
    }
}
