/*
 * Holds the parsed radio payload as two lists, B_rad entries and C_rad stations, each exposed only
 * through a getter.
 */
package com.calrero.pro.DB.PremimRadBean;

import java.util.List;

/**
 * The premium radio package: countries (b_rad) and stations (c_rad).
 */
public class RadioData {
    private List<B_rad> b_rad;
    private List<C_rad> c_rad;

    public List<B_rad> getB_rad() {
        return b_rad;
    }

    public List<C_rad> getC_rad() {
        return c_rad;
    }
}
