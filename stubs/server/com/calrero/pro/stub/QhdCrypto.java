/*
 * The server side of the QHD and premium protocol's encodings, the counterparts of the app's
 * AesUtils and AESTool: openssl-style descriptors, the premium answers keyed by code and device,
 * the "001" play tokens, and the tar.gz packages.
 */
package com.calrero.pro.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class QhdCrypto {

    private static final String CBC = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    private QhdCrypto() {
    }

    /**
     * What `openssl enc -aes-256-cbc -md md5 -a` makes of text with the passphrase: Base64 of
     * "Salted__", a random 8-byte salt and the cipher text, key and IV from EVP_BytesToKey (MD5).
     */
    static String opensslEncrypt(String text, String passphrase) {
        byte[] salt = new byte[8];
        RANDOM.nextBytes(salt);
        byte[] keyIv = new byte[48];
        byte[] block = new byte[0];
        MessageDigest md5 = digest("MD5");
        for (int done = 0; done < keyIv.length; done += block.length) {
            md5.update(block);
            md5.update(passphrase.getBytes(StandardCharsets.UTF_8));
            md5.update(salt);
            block = md5.digest();
            System.arraycopy(block, 0, keyIv, done, Math.min(block.length, keyIv.length - done));
        }
        byte[] cipher = crypt(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"),
                new IvParameterSpec(keyIv, 32, 16), text.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("Salted__".getBytes(StandardCharsets.US_ASCII), 0, 8);
        out.write(salt, 0, 8);
        out.write(cipher, 0, cipher.length);
        // openssl enc -a breaks its Base64 output into lines of 64 characters, but this encoder
        // returns one unbroken line.
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * A premium answer: Base64 AES-256-CBC, the key the 32 hex characters of MD5(code), the IV the
     * first 16 of MD5(uid), uid being the device's mac.
     */
    static String premiumEncrypt(String text, String code, String uid) {
        byte[] cipher = crypt(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(md5Hex(code).getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(md5Hex(uid).substring(0, 16).getBytes(StandardCharsets.US_ASCII)),
                text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(cipher);
    }

    /** A Base64 AES-CBC field, key and IV the key's text, as the app's AesUtils.DecryptString reads it. */
    static String aesField(String text, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"),
                new IvParameterSpec(k), text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The text of a play token (URL-safe Base64 AES-128-CBC with sk and si), or null. */
    static String decryptPlayToken(String token, String sk, String si) {
        try {
            byte[] plain = crypt(Cipher.DECRYPT_MODE, new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(si.getBytes(StandardCharsets.UTF_8)), Base64.getUrlDecoder().decode(token));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | IllegalStateException e) {
            return null;
        }
    }

    static String md5Hex(String s) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A gzipped ustar archive holding one regular file. */
    static byte[] tarGz(String name, byte[] content) throws IOException {
        byte[] header = new byte[512];
        put(header, 0, name);
        put(header, 100, "0000644");
        put(header, 108, "0000000");
        put(header, 116, "0000000");
        put(header, 124, String.format("%011o", content.length));
        put(header, 136, String.format("%011o", System.currentTimeMillis() / 1000));
        header[156] = '0';
        put(header, 257, "ustar");
        put(header, 263, "00");
        // The checksum is taken with its own field as spaces, then written as six octal digits.
        put(header, 148, "        ");
        int sum = 0;
        for (byte b : header) {
            sum += b & 0xff;
        }
        put(header, 148, String.format("%06o", sum));
        header[154] = 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(header);
            gz.write(content);
            gz.write(new byte[(512 - content.length % 512) % 512]);
            gz.write(new byte[1024]);
        }
        return bytes.toByteArray();
    }

    private static void put(byte[] header, int offset, String value) {
        byte[] b = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, header, offset, b.length);
    }

    private static byte[] crypt(int mode, SecretKeySpec key, IvParameterSpec iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(CBC);
            cipher.init(mode, key, iv);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MessageDigest digest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
