/*
 * Gson model for a renewal reply: reseller id, token, message, link and QR image. Each field is
 * bound to its JSON key by @SerializedName and marked @Expose, so a Gson that excludes fields
 * without @Expose still includes it.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Renew {
    @SerializedName("reseller_id")
    @Expose
    public String resellerId;
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("link")
    @Expose
    public String link;
    @SerializedName("qrimg")
    @Expose
    public String qrimg;


    @Override
    public String toString() {
        return "Renew{" +
                "msg='" + msg + '\'' +
                ", link='" + link + '\'' +
                ", qrimg='" + qrimg + '\'' +
                ", resellerId='" + resellerId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
