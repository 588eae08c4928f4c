/*
 * Container for one premium film payload: lists of packages, films and hosts, each returned as the
 * held list itself and null if never filled.
 */
package com.calrero.pro.DB.PremimMovBean;

import com.calrero.pro.DB.PremimLiveBean.Url;

import java.util.List;

/**
 * The premium film package: packages (b_mov), films (c_movie) and hosts (url).
 */
public class MovData {
    private List<B_mov> b_mov;
    private List<C_movie> c_movie;
    private List<Url> url;

    public List<B_mov> getB_mov() {
        return b_mov;
    }

    public List<C_movie> getC_movie() {
        return c_movie;
    }

    public List<Url> getUrl() {
        return url;
    }
}
