/*
 * Launches PayPal checkout and routes its results back to a caller-supplied DoResult.
 * startPayPalService has to run first: it picks sandbox or production, builds the shared static
 * config from the client id read from SP, and starts PayPalService. doPayPalPay then wraps the
 * items into a sale PayPalPayment and starts PaymentActivity with request code 1. The Activity's
 * result is handed to confirmPayResult, which dispatches on request and result code to the
 * callbacks. stopPayPalService ends the service, and since all state is static, every instance
 * shares it.
 */
package com.calrero.pro.paypal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPalHelper {
    private static final String TAG = "PayPalHelper";

    /**
     * Evaluated once, when the class is initialized, so startPayPalService uses that value even if
     * the stored id changes afterwards.
     */
    private static String CONFIG_CLIENT_ID = SP.get("paypal_ID");
    /**
     * Replaced on every startPayPalService call before config is built from it.
     */
    private static String CONFIG_ENVIRONMENT = "sandbox";

    /**
     * Null until startPayPalService runs with a non-empty client id; doPayPalPay puts whatever it
     * holds into the payment intent.
     */
    private static PayPalConfiguration config;

    /**
     * Request codes that confirmPayResult uses to tell which PayPal screen a result came from;
     * only code 1 is started by this class.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
    private static final int REQUEST_CODE_PROFILE_SHARING = 3;
    private static PayPalHelper payPalHelper;

    private PayPalHelper() {
    }

    /**
     * Lazily creates the single instance; the helper keeps no per-instance state, so the instance
     * only serves as a handle to these methods.
     */
    public static PayPalHelper getInstance() {
        if (payPalHelper == null) {
            synchronized (PayPalHelper.class) {
                payPalHelper = new PayPalHelper();
            }
        }
        return payPalHelper;
    }

    /**
     * @param item      Commodity object
     * @param PayPalPay PayPal payment intent ( PayPalPayment.PAYMENT_INTENT_SALE)
     * @return PayPalPayment Commodity information
     */
    private PayPalPayment getStuffToBuy(String PayPalPay, PayPalItem[] item, String currency, String transactions) {
        // item Total Price
        BigDecimal subtotal = PayPalItem.getItemTotal(item);
        // Shipping and tax are fixed at zero, so the charged amount equals the item subtotal:
        // items of 4.99 x 2 and 1.50 x 1 give a subtotal of 11.48, and amount 11.48 + 0 + 0 =
        // 11.48.
        BigDecimal shipping = new BigDecimal(0);
        BigDecimal tax = new BigDecimal(0);
        // Arguments are passed in shipping, subtotal, tax order.
        PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shipping, subtotal, tax);
        BigDecimal amount = subtotal.add(shipping).add(tax);
        // The transactions argument, the order number from doPayPalPay, becomes the payment's
        // short description, and PayPalPay the intent, which is always sale here.
        PayPalPayment payment = new PayPalPayment(amount, currency, transactions, PayPalPay);
        payment.items(item).paymentDetails(paymentDetails);
        payment.custom("Lxtream paypal Test");
        return payment;
    }

    /**
     * PayPal result callback
     *
     * @param context Context
     */
    public void confirmPayResult(Context context, int requestCode, int resultCode, Intent data, DoResult doResults) {
        // A null confirmation, or one whose JSON lacks a "response" object, produces no callback
        // at all; only an exception while reading it reports confirmNetWorkError.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        JSONObject result = confirm.toJSONObject();
                        if (result != null) {
                            JSONObject response = result.optJSONObject("response");
                            if (response != null) {
                                // The id from the PayPal response is what confirmSuccess receives
                                // as the trade number.
                                String orderNumber = response.optString("id");
                                doResults.confirmSuccess(orderNumber);
                            }
                        }
                    } catch (Exception e) {
                        L.e(TAG, "an extremely unlikely failure occurred: ", e);
                        doResults.confirmNetWorkError();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                L.i(TAG, "The user canceled.");
                doResults.customerCanceled();
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                doResults.invalidPaymentConfiguration();
                L.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }

        } else if (requestCode == REQUEST_CODE_FUTURE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data
                        .getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        // confirmFuturePayment runs before the authorization is logged, so a
                        // JSONException from the logging leads to both confirmFuturePayment and
                        // confirmNetWorkError being called.
                        doResults.confirmFuturePayment();
                        L.i("FuturePaymentExample", auth.toJSONObject().toString(4));

                        String authorization_code = auth.getAuthorizationCode();
                        L.i("FuturePaymentExample", authorization_code);
                    } catch (JSONException e) {
                        doResults.confirmNetWorkError();
                        L.e("FuturePaymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                L.i("FuturePaymentExample", "The user canceled.");
                doResults.customerCanceled();
            } else if (resultCode == 2) {
                doResults.invalidPaymentConfiguration();
                L.i(
                        "FuturePaymentExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_PROFILE_SHARING) {
            // Profile-sharing results are only logged; no DoResult callback fires for any of them.
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data
                        .getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        L.i("ProfileSharingExample", auth.toJSONObject().toString(4));

                        String authorization_code = auth.getAuthorizationCode();
                        L.i("ProfileSharingExample", authorization_code);

                    } catch (JSONException e) {
                        L.e("ProfileSharingExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                L.i("ProfileSharingExample", "The user canceled.");
            } else if (resultCode == 2) {
                L.i(
                        "ProfileSharingExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        }
    }


    /**
     * Initiate payment
     *
     * @param context  Context, must be an Activity
     * @param items    Commodity and price
     * @param currency currency code
     * @param orderNo  short description of the payment
     */

    public void doPayPalPay(Context context, PayPalItem[] items, String currency, String orderNo) {
        PayPalPayment payment = getStuffToBuy(PayPalPayment.PAYMENT_INTENT_SALE, items, currency, orderNo);
        // The cast below requires context to be an Activity, as any other Context throws
        // ClassCastException. The config goes on this intent next to the payment, and the result
        // comes back with request code 1, which confirmPayResult handles.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * start PayPal  Service
     *
     * @param context     Context
     * @param environment Integer PayPal  Environment (1 production, otherwise sandbox)
     */
    public void startPayPalService(Context context, int environment) {

        // Only 1 selects production; 0, 2 or any other value falls back to sandbox.
        CONFIG_ENVIRONMENT = (environment == 1) ? PayPalConfiguration.ENVIRONMENT_PRODUCTION : PayPalConfiguration.ENVIRONMENT_SANDBOX;
        L.e("支付环境：" + CONFIG_ENVIRONMENT);

        // With an empty or null client id nothing is configured or started, and config keeps its
        // previous value, which is null on first use.
        if (!TextUtils.isEmpty(CONFIG_CLIENT_ID)) {

            config = new PayPalConfiguration().environment(CONFIG_ENVIRONMENT).clientId(CONFIG_CLIENT_ID);

            Intent intent = new Intent(context, PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            context.startService(intent);
        }
    }

    /**
     * destroy  paypal service
     *
     * @param context Context
     */
    public void stopPayPalService(Context context) {
        // Stops the service started by startPayPalService; an intent naming the same service class
        // is enough for stopService.
        Intent intent = new Intent(context, PayPalService.class);
        context.stopService(intent);
    }

    /**
     * Callbacks through which confirmPayResult reports outcomes; confirmSuccess is the only one
     * that receives a trade number.
     */
    public interface DoResult {
        void confirmSuccess(String trade_no);

        void confirmFuturePayment();

        void confirmNetWorkError();

        void customerCanceled();

        void invalidPaymentConfiguration();
    }
}
