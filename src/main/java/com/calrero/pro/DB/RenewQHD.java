/*
 * Five string fields for a renewal link, image, seller, token and message.
 */
package com.calrero.pro.DB;

public class RenewQHD {
    public String renew_url;
    public String seller;
    public String renew_img;
    public String token;
    public String renew_msg;
}
