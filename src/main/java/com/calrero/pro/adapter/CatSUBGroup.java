/*
 * Pairs a title string with a list of Cat items, held as public mutable fields.
 */
package com.calrero.pro.adapter;

import com.calrero.pro.DB.Cat;

import java.util.List;

public class CatSUBGroup {
    public String title;
    public List<Cat> cats;

    public CatSUBGroup(String title, List<Cat> cats) {
        // The list is kept by reference, so later changes to it show through this group.
        this.title = title;
        this.cats = cats;
    }
}
