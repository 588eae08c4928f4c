/*
 * Turns a Base64 answer into UTF-8 text with AES-CBC through AesUtils.crypt. Any failure, such as
 * bad Base64, a wrong key or bad padding, is logged and gives the empty string.
 */
package com.calrero.pro.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Decrypts the premium server's answers: Base64 AES-256-CBC, the key the 32 characters of
 * SHA_KEY(code, "MD5"), the IV the first 16 characters of MD5(mac).
 */
public class AESTool {

    public static String decrypt(String data, String key, String iv) {
        try {
            // Only the first 16 characters of iv are used, because AES-CBC takes a 16-byte IV.
            // data is trimmed first so that surrounding whitespace does not reach the Base64
            // decoder.
            byte[] plain = AesUtils.crypt(Cipher.DECRYPT_MODE, key, iv.substring(0, 16),
                    Base64.decode(data.trim(), Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            L.e(e, "AESTool.decrypt");
            return "";
        }
    }
}
