/*
 * Gson model wrapping one UserInfoX read from the JSON key user_info.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthX {

    @SerializedName("user_info")
    @Expose
    public UserInfoX userInfo;
}
