/*
 * Response holder: message, integer status, gateway list and a list of ProductInfoNew items.
 */
package com.calrero.pro.DB;

import java.util.List;

public class RenewProductsNew {
    public String message;
    public int status;
    public RenewGateway gateway_list;
    public List<ProductInfoNew> data;


}
