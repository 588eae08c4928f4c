/*
 * Offers EditText, Button and TextView lookups, a base URL and pass-through calls, each gated on
 * one of four hash-based checks. When a gate fails, the method returns null or 0, or skips the
 * call. checkValue is this class's check, and it is also used by LoginConstants and LoginLookup.
 * The decode helpers match those in LoginConstants: XOR over a short array, and hex pairs XORed
 * with a random key.
 */
package com.calrero.pro;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class LoginDispatch {

    public static boolean loaded;

    /**
     * Returns the URL only when reflectionCheck is zero or negative; otherwise null.
     */
    public static String baseUrl() {
        if (ReflectionUtil.reflectionCheck() <= 0) return "http://media.example:80/";
        return null;
    }

    public static Boolean findBoolean(Object obj2) {
        // A zero from reflectionCheck fails this strict test and returns null.
        if (ReflectionUtil.reflectionCheck() < 0) return LoginXtreamActivity.booleanOf(obj2);
        return null;
    }

    public static void guardPairNeg(Object obj1, Object obj2) {
        if (checkValue() < 0) LoginXtreamActivity.acceptPair(obj1, obj2);
    }

    public static EditText findEditText(Object obj2) {
        // Needs computeFlag to be exactly zero; any other value gives null.
        if (LoginConstants.computeFlag() == 0) return LoginXtreamActivity.editTextOf(obj2);
        return null;
    }

    public static Button findButton(Object obj2) {
        // Only a negative stateCheck reaches the Button lookup.
        if (LoginHelper.stateCheck() < 0) return LoginXtreamActivity.buttonOf(obj2);
        return null;
    }

    public static void guardPairAlt(Object obj1, Object obj2) {
        if (LoginConstants.computeFlag() <= 0) LoginXtreamActivity.processPair(obj1, obj2);
    }

    public static EditText findInput(Object obj2) {
        if (LoginConstants.computeFlag() == 0) return LoginXtreamActivity.inputOf(obj2);
        return null;
    }

    /**
     * Each of length shorts from offset is XORed with key into a char, for example 0x49 ^ 1 = 'H';
     * offset + length must not exceed data.length.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buf);
    }

    public static void guardConstants(Object obj2) {
        if (LoginConstants.computeFlag() == 0) LoginXtreamActivity.handleObject(obj2);
    }

    public static void guardPairHelper(Object obj1, Object obj2) {
        if (LoginHelper.stateCheck() <= 0) LoginXtreamActivity.handlePair(obj1, obj2);
    }

    public static void guardHelper(Object obj2) {
        if (LoginHelper.stateCheck() <= 0) LoginXtreamActivity.acceptObject(obj2);
    }

    /**
     * Returns 0 when the gate fails, so callers cannot tell that case from a real 0 result.
     */
    public static int findInt(Object obj1, int obj2) {
        if (LoginHelper.stateCheck() <= 0) return LoginXtreamActivity.intOf(obj1, obj2);
        return 0;
    }

    public static void guardInt(int value) {
        // Forwards the int only when checkValue is zero or negative.
        if (checkValue() <= 0) LoginXtreamActivity.acceptInt(value);
    }

    public static void guardObject(Object obj2) {
        if (LoginHelper.stateCheck() <= 0) LoginXtreamActivity.processObject(obj2);
    }

    public static TextView findTextView(Object obj2) {
        // Needs a strictly negative checkValue; zero yields null.
        if (checkValue() < 0) return LoginXtreamActivity.textViewOf(obj2);
        return null;
    }

    // Hex-decodes the input and XORs it with a key of random digits.
    public static String decodeHexXor(String encoded) {
        String hex = "";
        // The key gets the decimal text of each random digit XOR i, for i from 0 to 14, so its
        // length is at least 15 and varies per call.
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        // Never ends: hex is never empty here.
        while (hex.length() > 0) {}
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            bos.write((hex.indexOf(encoded.charAt(i)) << 4) | hex.indexOf(encoded.charAt(i + 1)));
        }
        byte[] data = bos.toByteArray();
        int keyLen = key.length();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLen));
        }
        return new String(data);
    }

    /**
     * Fixed for every call, because it XORs a constant with the hashCode of a constant string; it
     * is negative when the XOR sets the sign bit.
     */
    public static int checkValue() { return 0xffe54c96 ^ ReflectionUtil.hashOf("\u06e2\u06e8\u06e8"); }
}
