/*
 * Both setters reduce their result object to the same four strings and pass them to show(), which
 * replaces the progress bar with the outcome. The message is payment_message, or resultMessage
 * when payment_message is null or empty. Each code is formatted through the old_code or new_code
 * string, and a null or empty code leaves its line blank. Until a setter runs, only the layout's
 * initial state shows.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrero.pro.DB.PaypalHtmlSuccessResult;
import com.calrero.pro.DB.RenewResult;
import com.calrero.pro.R;

/**
 * The content of the renewal screen's result dialog: a wait message until a result is set, then
 * whether the payment went through, the server's message and the old and new codes.
 */
public class PaymentResultView extends FrameLayout {

    private TextView tvStatus;
    private TextView tvMessage;
    private TextView tvOldCode;
    private TextView tvNewCode;

    public PaymentResultView(Context context) {
        this(context, null);
    }

    public PaymentResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.payment_result_layout, this);
        // The views are looked up once, right after inflating. show() uses these fields, but looks
        // up the progress bar and the hint by id each time it runs.
        tvStatus = findViewById(R.id.tv_payment_status);
        tvMessage = findViewById(R.id.tv_payment_message);
        tvOldCode = findViewById(R.id.tv_old_code);
        tvNewCode = findViewById(R.id.tv_new_code);
    }

    public void setPaymentResult(RenewResult result) {
        show(result.resultStatusCode, TextUtils.isEmpty(result.payment_message) ? result.resultMessage : result.payment_message,
                result.oldCode, result.newCode);
    }

    public void setPayPalResult(PaypalHtmlSuccessResult result) {
        show(result.resultStatusCode, TextUtils.isEmpty(result.payment_message) ? result.resultMessage : result.payment_message,
                result.oldCode, result.newCode);
    }

    /**
     * EXECUTE_SUCCESS and CODE_FOUND (the new code is there) are a paid renewal; any other status
     * is a failed one.
     */
    private void show(String statusCode, String message, String oldCode, String newCode) {
        findViewById(R.id.pb_payment).setVisibility(GONE);
        // Case is ignored. A null statusCode counts as failed, because equalsIgnoreCase called on
        // a literal returns false for null.
        boolean paid = "EXECUTE_SUCCESS".equalsIgnoreCase(statusCode) || "CODE_FOUND".equalsIgnoreCase(statusCode);
        tvStatus.setText(paid ? R.string.payment_success : R.string.payment_failed);
        tvMessage.setText(message);
        tvOldCode.setText(TextUtils.isEmpty(oldCode) ? "" : getContext().getString(R.string.old_code, oldCode));
        tvNewCode.setText(TextUtils.isEmpty(newCode) ? "" : getContext().getString(R.string.new_code, newCode));
        findViewById(R.id.tv_payment_hint).setVisibility(VISIBLE);
    }
}
