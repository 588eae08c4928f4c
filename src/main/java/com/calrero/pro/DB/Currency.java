/*
 * Holds a currency code and its original price, both as text; toString quotes both values.
 */
package com.calrero.pro.DB;

/**
 * One price of a product (price_by_currency).
 */
public class Currency {
    public String currency;
    public String original_price;

    @Override
    public String toString() {
        return "Currency{" +
                "currency='" + currency + '\'' +
                ", original_price='" + original_price + '\'' +
                '}';
    }
}
