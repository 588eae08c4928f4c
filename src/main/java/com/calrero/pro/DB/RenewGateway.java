/*
 * Holds three RenewGatewayItem entries, one per named gateway field.
 */
package com.calrero.pro.DB;

public class RenewGateway {
    public RenewGatewayItem Paypal;
    public RenewGatewayItem Stripe;
    public RenewGatewayItem Eccpay;
}
