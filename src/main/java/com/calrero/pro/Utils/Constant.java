/*
 * A settings key name, read and written through SP.
 */
package com.calrero.pro.Utils;

public class Constant {

    /** 1 when the user has accepted the statement on the login screens. */
    public static final String STATEMENT_CHECK = "statement check box";
}
