package com.calrero.pro.DB;

import java.util.List;

/**
 * Older product list response, with status given as a string.
 */
public class RenewProducts {
    /*"status	String	状态		
message	String	失败提示语		
product_info	Array	产品信息	（类型）	"*/
    public String status;
    public String message;
    public List<ProductInfo> product_info;
}
