/*
 * Outcome of a renewal request, all as strings: status, order number, messages, redirect page and
 * the old and new codes.
 */
package com.calrero.pro.DB;

public class RenewResult {
    public String status;
    public String orderNo;
    public String payment_message;
    public String redirectUrl;//paypal,stripe,eccpay 订单网页
    public String oldCode;//paypal,stripe 旧code
    public  String newCode;//paypal,stripe 新code
    public String resultMessage;
    public String resultStatusCode;
}
