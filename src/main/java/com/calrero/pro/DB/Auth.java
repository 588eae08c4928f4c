/*
 * Gson model with a Boolean result and nested CodeInfo and RenewInfo, read from the JSON keys
 * result, code_info and renew_info. Each stays null when its key is absent; toString prints all
 * three.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Auth {

    @SerializedName("result")
    @Expose
    public Boolean result;
    @SerializedName("code_info")
    @Expose
    public CodeInfo codeInfo;
    @SerializedName("renew_info")
    @Expose
    public RenewInfo renewInfo;

    @Override
    public String toString() {
        return "Auth{" +
                "result=" + result +
                ", codeInfo=" + codeInfo +
                ", renewInfo=" + renewInfo +
                '}';
    }
}
