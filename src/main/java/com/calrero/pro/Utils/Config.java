/*
 * Shared constant strings: a settings key, and the passphrase from which
 * AesUtils.java_openssl_decrypt derives its key and IV.
 */
package com.calrero.pro.Utils;

public class Config {

    /** "1" while a renewal has produced a new code that the user has not entered yet. */
    public static final String HAS_NEW_CODE = "has_new_code";

    /**
     * Key and IV of the vendor's encrypted fields (logos, play links). A placeholder of the right
     * size; the stand-in servers in stubs/ encrypt with the same value.
     */
    public static final String AES_KEY = "0123456789abcdef";
}
