/*
 * Holds a code name and password; the fields are public and also have getters.
 */
package com.calrero.pro.DB;

public class PwdInfo {
    public String codename;
    public String codepass;

    public String getCodename() {
        return codename;
    }

    public String getCodepass() {
        return codepass;
    }
}
