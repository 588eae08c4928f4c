/*
 * Gson model for an account reply: username, password, expiry date, message, auth as an int, and
 * status, trial flag, active and maximum connections and creation time as strings.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoX {
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("exp_date")
    @Expose
    public String expDate;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * auth is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("auth")
    @Expose
    public int auth;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("is_trial")
    @Expose
    public String is_trial;
    @SerializedName("active_cons")
    @Expose
    public String active_cons;
    @SerializedName("created_at")
    @Expose
    public String created_at;
    @SerializedName("max_connections")
    @Expose
    public String max_connections;

}
