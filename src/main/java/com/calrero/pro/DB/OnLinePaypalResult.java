/*
 * Two public text fields, with a success test on status and a toString that prints both.
 */
package com.calrero.pro.DB;

/**
 * order/onlinepaypal_api and order/online_stripe_api: status and the payment page in payment_url.
 */
public class OnLinePaypalResult {
    public String status;
    public String payment_url;

    /**
     * Only the exact lowercase "success" counts, as in PaypalHtmlSuccessResult.
     */
    public Boolean isSuccessd() {
        // The constant comes first, so a null status gives false rather than an exception;
        // "Success" or " success" also give false.
        return "success".equals(status);
    }

    @Override
    public String toString() {
        return "OnLinePaypalResult{" +
                "status='" + status + '\'' +
                ", payment_url='" + payment_url + '\'' +
                '}';
    }
}
