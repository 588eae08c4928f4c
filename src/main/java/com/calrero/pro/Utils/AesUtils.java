/*
 * All AES here is CBC with PKCS5 padding, through crypt or a Cipher made the same way. Failures
 * never reach the caller: they give the empty string and are logged, except in DecryptString.
 * java_openssl_decrypt derives its own 32-byte key and 16-byte IV from Config.AES_KEY. The other
 * methods take key and IV as text, whose UTF-8 bytes must be 16, 24 or 32 bytes for the key and 16
 * bytes for the IV.
 */
package com.calrero.pro.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The vendor protocol's encodings: AES-CBC fields (channel and film links, logos), the play token
 * of premium streams, and the OpenSSL "Salted__" form of the QHD package descriptors.
 */
public class AesUtils {

    private static final String CBC = "AES/CBC/PKCS5Padding";

    /**
     * Decrypts a Base64 AES-CBC field; "" when it isn't one (a plain value, a wrong key).
     */
    public static String DecryptString(String data, String key, String iv) {
        try {
            // Failures are not logged here, so values that are not encrypted pass through without
            // leaving a log entry.
            byte[] plain = crypt(Cipher.DECRYPT_MODE, key, iv, Base64.decode(data, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The play token of a premium stream: the AES-CBC encryption of "id-code-random-tag-ip" with
     * the package's sk and si, as URL-safe Base64 so it can end a URL path.
     */
    public static String encryptPlay(String data, String key, String iv) {
        try {
            byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, key, iv, data.getBytes(StandardCharsets.UTF_8));
            // URL_SAFE writes '-' and '_' in place of '+' and '/', NO_PADDING drops '=' and
            // NO_WRAP drops line breaks. A 32-byte cipher text gives 43 characters.
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            L.e(e, "encryptPlay");
            return "";
        }
    }

    /**
     * Decrypts what `openssl enc -aes-256-cbc -md md5 -a` makes of a text with the passphrase
     * Config.AES_KEY: Base64 of "Salted__", an 8-byte salt and the cipher text, key and IV derived
     * from passphrase and salt (EVP_BytesToKey with MD5). "" when it doesn't decrypt.
     */
    public static String java_openssl_decrypt(String data) {
        try {
            byte[] raw = Base64.decode(data.trim(), Base64.DEFAULT);
            // The first 8 bytes must spell "Salted__" in ASCII, and the 8 salt bytes must follow;
            // shorter input is rejected before any copy.
            if (raw.length < 16 || !"Salted__".equals(new String(raw, 0, 8, StandardCharsets.US_ASCII))) {
                return "";
            }
            byte[] salt = Arrays.copyOfRange(raw, 8, 16);
            byte[] pass = Config.AES_KEY.getBytes(StandardCharsets.UTF_8);
            byte[] keyIv = new byte[48];
            byte[] block = new byte[0];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // EVP_BytesToKey with one MD5 round: D1 = MD5(pass + salt), D2 = MD5(D1 + pass +
            // salt), D3 = MD5(D2 + pass + salt). The first pass feeds the empty block, and the
            // three 16-byte digests fill the 48 bytes, with done at 0, 16 and 32.
            for (int done = 0; done < keyIv.length; done += block.length) {
                md5.update(block);
                md5.update(pass);
                md5.update(salt);
                block = md5.digest();
                // Math.min limits the last copy to the bytes still free in keyIv; with MD5 every
                // copy is a full 16 bytes.
                System.arraycopy(block, 0, keyIv, done, Math.min(block.length, keyIv.length - done));
            }
            Cipher cipher = Cipher.getInstance(CBC);
            // Bytes 0 to 31 are the AES-256 key and bytes 32 to 47 are the IV.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"),
                    new IvParameterSpec(keyIv, 32, 16));
            // The cipher text starts after the 16 bytes of header and salt.
            return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            L.e(e, "java_openssl_decrypt");
            return "";
        }
    }

    /** The hex digest of a text with the given algorithm ("MD5", "SHA-256", ...). */
    public static String SHA_KEY(String data, String algorithm) {
        try {
            // An unknown algorithm name throws NoSuchAlgorithmException, which is caught below and
            // gives the empty string.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff keeps negative bytes as two hex digits. Each byte becomes two lowercase
                // digits, so MD5 gives 32 characters and SHA-256 gives 64.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            L.e(e, "SHA_KEY");
            return "";
        }
    }

    public static String MD5(String data) {
        return SHA_KEY(data, "MD5");
    }

    /** AES-CBC with PKCS5 padding; key and IV are the UTF-8 bytes of the texts given. */
    static byte[] crypt(int mode, String key, String iv, byte[] data) throws GeneralSecurityException {
        // The key's byte length picks AES-128, 192 or 256 (16, 24 or 32 bytes). Any other length,
        // or an IV that is not 16 bytes, throws to the caller.
        Cipher cipher = Cipher.getInstance(CBC);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }
}
