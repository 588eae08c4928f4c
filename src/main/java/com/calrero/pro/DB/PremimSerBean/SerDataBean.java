/*
 * Holds the parsed series payload as three lists, B_ser series, C_ser episodes and Url entries,
 * each exposed only through a getter.
 */
package com.calrero.pro.DB.PremimSerBean;

import com.calrero.pro.DB.PremimLiveBean.Url;

import java.util.List;

/**
 * The premium series package: series (b_ser), episodes (c_ser) and hosts (url).
 */
public class SerDataBean {
    private List<B_ser> b_ser;
    private List<C_ser> c_ser;
    private List<Url> url;

    public List<B_ser> getB_ser() {
        return b_ser;
    }

    public List<C_ser> getC_ser() {
        return c_ser;
    }

    public List<Url> getUrl() {
        return url;
    }
}
