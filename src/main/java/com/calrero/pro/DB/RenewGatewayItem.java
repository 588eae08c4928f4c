/*
 * Settings for one gateway, all kept as strings, including its status and key fields; nothing here
 * checks them.
 */
package com.calrero.pro.DB;

public class RenewGatewayItem {
    public String strip_publish_key;
    public String gateway_type;
    public String gateway_status;
    public String payment_methode;
    public String paypal_client_key;
    public String paypal_client_id;
    public String key_method;
    public String message;
}
