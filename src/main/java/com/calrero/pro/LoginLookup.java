/*
 * Returns labels, an id, view lookups, a Type, short data and counts, each behind a gate from
 * LoginConstants.computeFlag, LoginDispatch.checkValue, LoginHelper.stateCheck or
 * ReflectionUtil.reflectionCheck. A failed gate yields null or 0, or a skipped call. computeHash
 * follows the same pattern of a constant XOR a string hash but gates nothing here. The hex and
 * short decoders repeat those in the other classes.
 */
package com.calrero.pro;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

public class LoginLookup {

    public static boolean ready;

    /**
     * The same shape as the other checks: a constant XOR the hashCode of a fixed string, so the
     * result never changes between calls.
     */
    public static int computeHash() { return 0xffe55092 ^ ReflectionUtil.hashOf("\u06e1\u06e6\u06df"); }

    public static String accountLabel() {
        if (LoginConstants.computeFlag() == 0) return "statement check box";
        return null;
    }

    public static EditText findInputField(Object obj2) {
        if (ReflectionUtil.reflectionCheck() <= 0) return LoginXtreamActivity.inputFieldOf(obj2);
        return null;
    }

    public static Type findType(Object obj2) {
        if (LoginDispatch.checkValue() <= 0) return LoginXtreamActivity.typeOf(obj2);
        return null;
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buf);
    }

    public static ProgressBar findProgressBar(Object obj2) {
        // Only a strictly negative reflectionCheck returns a ProgressBar; zero gives null.
        if (ReflectionUtil.reflectionCheck() < 0) return LoginXtreamActivity.progressBarOf(obj2);
        return null;
    }

    public static EditText findEditText(Object obj2) {
        if (LoginDispatch.checkValue() < 0) return LoginXtreamActivity.editFieldOf(obj2);
        return null;
    }

    public static TextView findTextView(Object obj2) {
        if (LoginDispatch.checkValue() < 0) return LoginXtreamActivity.labelViewOf(obj2);
        return null;
    }

    public static String findString(Object obj2) {
        if (LoginDispatch.checkValue() < 0) return LoginXtreamActivity.textOf(obj2);
        return null;
    }

    public static String findTriple(Object obj1, Object obj2, Object obj3) {
        // All three arguments pass through unchanged once checkValue is negative.
        if (LoginDispatch.checkValue() < 0) return LoginXtreamActivity.tripleOf(obj1, obj2, obj3);
        return null;
    }

    public static short[] shortData() {
        // May return null, so callers that index into the array must check it first.
        if (LoginHelper.stateCheck() < 0) return LoginXtreamActivity.shortData();
        return null;
    }

    public static void guardObject(Object obj2) {
        if (ReflectionUtil.reflectionCheck() < 0) LoginXtreamActivity.dispatchObject(obj2);
    }

    // Hex-decodes the input and XORs it with a key of random digits.
    public static String decodeHexXor(String encoded) {
        String hex = "";
        String key = "";
        // hex holds only 15 digits, and its position lookup maps each character to its nibble, for
        // example 'c' to 12.
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Reads characters two at a time, so the input needs an even length or charAt(i + 1)
            // throws.
            bos.write((hex.indexOf(encoded.charAt(i)) << 4) | hex.indexOf(encoded.charAt(i + 1)));
        }
        byte[] data = bos.toByteArray();
        int keyLen = key.length();
        for (int i = 0; i < data.length; i++) {
            // The key is reused cyclically through i % keyLen; with a 17-character key, byte 17
            // uses key character 0.
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLen));
        }
        int pos = 0;
        // Spins forever once data holds more than one byte.
        for (; pos < data.length; pos = "".length() + 1) {}
        return new String(data);
    }

    public static String lookupLabel(Object obj2) {
        // The "<= 0" test also lets a zero computeFlag through.
        if (LoginConstants.computeFlag() <= 0) return LoginXtreamActivity.labelOf(obj2);
        return null;
    }

    public static String accountId() {
        if (LoginConstants.computeFlag() == 0) return "YOUR_APP_ID";
        return null;
    }

    public static int findCount(Object obj2) {
        // Returns 0 when computeFlag is negative, which looks the same as a real count of zero.
        if (LoginConstants.computeFlag() >= 0) return LoginXtreamActivity.countOf(obj2);
        return 0;
    }
}
