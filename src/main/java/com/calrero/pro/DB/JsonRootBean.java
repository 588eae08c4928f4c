/*
 * Generic envelope; getData returns the payload, or null when nothing set it.
 */
package com.calrero.pro.DB;

/**
 * A vendor answer {"data": T}.
 */
public class JsonRootBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
