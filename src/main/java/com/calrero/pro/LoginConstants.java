/*
 * Supplies constant strings and pass-through calls to LoginXtreamActivity, each gated by an int
 * computed from the hash of a fixed string. When the tested value falls in range, a method returns
 * its constant or forwards its arguments; otherwise it returns null or 0, or does nothing. The
 * gates read no shared state, so each gives the same answer on every call. Helper methods turn hex
 * text or short arrays into strings.
 */
package com.calrero.pro;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.io.ByteArrayOutputStream;

public class LoginConstants {

    public static int seed = 0x24;

    /**
     * Returns the constant only when computeFlag is zero or negative, so callers must cope with
     * null when it is positive.
     */
    public static String accountLabel() {
        if (computeFlag() <= 0) return "intent login flag";
        return null;
    }

    public static String statementLabel() {
        if (LoginHelper.stateCheck() <= 0) return "ACME";
        return null;
    }

    /**
     * The strict "< 0" test means a zero result from reflectionCheck also gives null, unlike the
     * "<= 0" gates.
     */
    public static AppCompatCheckBox findCheckBox(Object obj2) {
        if (ReflectionUtil.reflectionCheck() < 0) return LoginXtreamActivity.checkBoxOf(obj2);
        return null;
    }

    public static void guardSingle(Object obj2) {
        if (LoginDispatch.checkValue() < 0) LoginXtreamActivity.consumeObject(obj2);
    }

    public static void guardTwo(Object obj1, Object obj2) {
        // Runs only when computeFlag is exactly zero.
        if (computeFlag() == 0) LoginXtreamActivity.applyPair(obj1, obj2);
    }

    public static void guardPairReflection(Object obj1, Object obj2) {
        if (ReflectionUtil.reflectionCheck() < 0) LoginXtreamActivity.dispatchPair(obj1, obj2);
    }

    public static String statementChecked() {
        if (ReflectionUtil.reflectionCheck() <= 0) return "YOUR_APP_ID";
        return null;
    }

    public static String tag() {
        if (LoginDispatch.checkValue() <= 0) return "\u06e3\u06e3\u06e4";
        return null;
    }

    public static String separator() {
        if (LoginDispatch.checkValue() <= 0) return " ";
        return null;
    }

    public static int floatToInt(float value) {
        if (ReflectionUtil.reflectionCheck() <= 0) return LoginXtreamActivity.floatToInt(value);
        return 0;
    }

    public static String lookupString(Object obj2) {
        // The ">= 0" test skips the call only for a negative flag.
        if (computeFlag() >= 0) return LoginXtreamActivity.stringOf(obj2);
        return null;
    }

    public static String extraKey() {
        if (LoginHelper.stateCheck() <= 0) return "\u06e2\u06e3";
        return null;
    }

    /**
     * String.hashCode depends only on the characters, so this XOR is fixed across calls and runs,
     * and it is zero exactly when the hash equals the constant.
     */
    public static int computeFlag() { return 0x1ac208 ^ ReflectionUtil.hashOf("\u06e6\u06e5\u06e7"); }

    // Hex-decodes the input and XORs it with a key of random digits.
    public static String decodeHexXor(String encoded) {
        // hex becomes the digits 0 to 9 and a to e. Each key step appends the decimal text of a
        // random digit XOR i, for example 7 ^ 9 = 14, so the key's length and content vary per
        // call.
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair of characters forms one byte, for example "3a" gives (3 << 4) | 10 = 0x3a;
            // an odd-length input throws at charAt(i + 1).
            bos.write((hex.indexOf(encoded.charAt(i)) << 4) | hex.indexOf(encoded.charAt(i + 1)));
        }
        byte[] data = bos.toByteArray();
        String k = "a";
        // Never ends: k is set back to "a" on every pass.
        while (k.length() > 0) {
            k = "";
            if ("".length() == 0) {
                k = "a";
            }
        }
        int len = k.length();
        int keyLen = key.length();
        for (int i = 0; i < len; i++) {
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLen));
        }
        int pos = 0;
        for (; pos < data.length; pos = "".length() + 1) {}
        return new String(data);
    }

    public static void guardPair(Object obj1, Object obj2) {
        if (computeFlag() <= 0) LoginXtreamActivity.consumePair(obj1, obj2);
    }

    /**
     * XORs length shorts starting at offset with key and narrows each to a char. For example
     * {0x49, 0x68} with key 1 gives "Hi". Indexes past the array end throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buf);
    }
}
