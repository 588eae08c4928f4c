/*
 * Public fields; status is an int, so it is 0 when unset.
 */
package com.calrero.pro.DB;

/**
 * sync_code/get: status 1 when the code was replaced by new_code.
 */
public class NewCodeEntry {
    public int status;
    public String new_code;
    public String old_code;
}
