/*
 * Gson target that maps the JSON arrays under b_iptv and c_iptv to package and channel lists, with
 * getters, setters and a toString printing both lists.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QHDLiveDataBean {

    /**
     * A missing key leaves the list null, so check before iterating.
     */
    @SerializedName("b_iptv")
    private List<Package> packages;
    @SerializedName("c_iptv")
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    @Override
    public String toString() {
        return "QHDLiveDataBean{" +
                "packages=" + packages +
                ", channels=" + channels +
                '}';
    }
}
