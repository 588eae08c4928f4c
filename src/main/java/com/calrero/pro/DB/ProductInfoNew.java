package com.calrero.pro.DB;

import java.util.List;

/**
 * Product record for the newer price list, with one price per currency.
 */
public class ProductInfoNew {
    /*product_model	String	商品 id
    	produc_type	String	商品类型
    	produc_valid	String	到期日期
    	product_name	String	商品名称
    	product_price	String	商品价格
    	currency	String	货币单位
    	price_by_currency	Array	货币价格集合*/
    public String product_model;
    public String produc_type;
    public String produc_valid;
    public String product_name;
    public String product_price;
    public String currency;
    public List<Currency> price_by_currency;

    @Override
    public String toString() {
        StringBuilder builder=new StringBuilder();
        builder.append("ProductInfoNew:{"
                +" product_model:"+product_model+","
                +"produc_type:"+produc_type+","
                +"produc_valid:"+produc_valid+","
                +"product_name:"+product_name+","
                +"product_price:"+product_price+","
                +"currency:"+currency);
        builder.append(",price_by_currency:[ ");
        // Throws if price_by_currency is null; an empty list prints as "[  ]".
        for (Currency currency : price_by_currency) {
            builder.append(currency.toString()+",");
        }
        builder.append(" ]");

        // The opening brace is never closed in the output.
        return builder.toString();
    }
}
