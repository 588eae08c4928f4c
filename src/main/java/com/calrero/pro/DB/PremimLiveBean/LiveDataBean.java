/*
 * Holds the three lists of a premium live package. It has getters only and no setters or
 * constructor, so each getter returns the list it holds, or null if it was never set.
 */
package com.calrero.pro.DB.PremimLiveBean;

import java.util.List;

/**
 * The premium live package: packages (b_iptv), channels (c_iptv) and hosts (url).
 */
public class LiveDataBean {
    private List<B_iptv> b_iptv;
    private List<C_iptv> c_iptv;
    private List<Url> url;

    public List<B_iptv> getB_iptv() {
        return b_iptv;
    }

    public List<C_iptv> getC_iptv() {
        return c_iptv;
    }

    public List<Url> getUrl() {
        return url;
    }
}
