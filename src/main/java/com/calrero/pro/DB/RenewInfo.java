/*
 * Gson model nesting a Renew, a Load and an Ad under the JSON keys renew, load and ad; toString
 * concatenates each part, printing null for a missing one.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RenewInfo {
    @SerializedName("renew")
    @Expose
    public Renew renew;
    @SerializedName("load")
    @Expose
    public Load load;
    @SerializedName("ad")
    @Expose
    public Ad ad;

    @Override
    public String toString() {
        return "RenewInfo{" +
                "renew=" + renew +
                ", load=" + load +
                ", ad=" + ad +
                '}';
    }
}
