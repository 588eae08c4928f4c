package com.calrero.pro.paypal;

/**
 * paypal 请求参数封装
 *
 */
public class PayPalInfo {
    /**
     * The user's token
     */
    public String userToken;
    /**
     * The price of commodity
     */
    public String product_price;

    /**
     * No documentation given; kept as a plain string like the other request fields.
     */
    public String product_model;
    /**
     * the currency
     */
    public String currency;
    /**
     * Product name
     */
    public String product_name;

    /**
     * No documentation given; kept as a plain string like the other request fields.
     */
    public String old_code;
    /**
     * PayPal pay id
     */
    public String pay_id;
    /**
     * Number of orders
     */
    public String order_quantity;
    /**
     * Order number
     */
    public String order_no;
    /**
     * user ip address
     */
    public String ip_address;

    /**
     * All fields are public, start as null, and are assigned directly.
     */
    public PayPalInfo() {
    }

}
