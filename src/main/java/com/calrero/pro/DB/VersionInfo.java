/*
 * Holds a url and an int adCode with a getter and setter for each; a missing adCode stays 0.
 */
package com.calrero.pro.DB;

public class VersionInfo {
    //{"url":"","adCode":111}

    public String url;
    public int adCode;

    public int getAdCode() {
        return adCode;
    }

    public String getUrl() {
        return url;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
