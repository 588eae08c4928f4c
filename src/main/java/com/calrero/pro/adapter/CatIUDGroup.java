/*
 * Pairs a title string with a list of CatIUD items, held as public mutable fields.
 */
package com.calrero.pro.adapter;

import com.calrero.pro.DB.CatIUD;

import java.util.List;

public class CatIUDGroup {
    public String title;
    public List<CatIUD> cats;

    public CatIUDGroup(String title, List<CatIUD> cats) {
        // The list is kept by reference, so later changes to it show through this group.
        this.title = title;
        this.cats = cats;
    }
}
