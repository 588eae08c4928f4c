/*
 * Holds a nested RenewQHD plus three plain string fields.
 */
package com.calrero.pro.DB;

public class RenewInfoQHD {
    public RenewQHD renew;
    public String load_ad;
    public String seller;
    public String ad_img;
}
