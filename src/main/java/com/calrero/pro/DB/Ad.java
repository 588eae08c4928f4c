/*
 * Gson model holding one field, img, read from the JSON key img as any JSON value.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ad {

    @SerializedName("img")
    @Expose
    public Object img;

    @Override
    public String toString() {
        return "Ad{" +
                "img=" + img +
                '}';
    }
}
