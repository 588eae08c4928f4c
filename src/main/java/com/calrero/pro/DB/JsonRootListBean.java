/*
 * Generic list envelope; getData returns the list itself, or null if unset.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * A vendor answer {"data": [T, ...]}.
 */
public class JsonRootListBean<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
