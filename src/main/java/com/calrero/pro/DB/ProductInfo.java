package com.calrero.pro.DB;

import java.util.Map;

/**
 * Product record with a currency map keyed by string; field names keep the spelling of the
 * incoming data.
 */
public class ProductInfo {
    /*products_model	String	商品 id
    products_model_short	String	商品简短 id
    products_name	String	商品名称
    products_price	String	商品价格
    products_currency	Object	商品货币单位
    products_categrory	String	商品种类
    products_image	String	商品图片*/
    public String products_model;
    public String products_model_short;
    public String products_name;
    public String products_price;
    public Map<String,String> products_currency;
    public String products_categrory;
    public String products_image;
}
