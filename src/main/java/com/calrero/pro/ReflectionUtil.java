/*
 * Holds the basic helpers the other classes build on: hashOf, reflectionCheck as one of the four
 * gates, Class.forName loading, and two identical short-XOR decoders. Every gate in the package
 * comes down to hashOf called on a constant string, XORed with a fixed int.
 */
package com.calrero.pro;

import java.io.ByteArrayOutputStream;

public class ReflectionUtil {

    public static boolean enabled;

    // Throws for any non-empty input, since charAt gets a negative index.
    public static String decodeHexXor(String encoded) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            // Builds the same 15-digit hex alphabet and random decimal key as the decoders in the
            // other classes.
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            bos.write((hex.indexOf(encoded.charAt(0 - 2)) << 4) | hex.indexOf(encoded.charAt(0 - 1)));
        }
        byte[] data = bos.toByteArray();
        int keyLen = key.length();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLen));
        }
        return new String(data);
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        // Throws ClassNotFoundException for unknown names and initialises the class on first load,
        // since the one-argument Class.forName does so.
        return Class.forName(name);
    }

    /**
     * Fixed across calls; gates with "< 0" and "<= 0" both pass when this is negative, and only
     * the "<= 0" ones pass at zero.
     */
    public static int reflectionCheck() { return 0xffe54979 ^ hashOf("\u06e3\u06e3\u06e2"); }

    /**
     * Throws NullPointerException for a null argument, since it calls hashCode directly.
     */
    public static int hashOf(Object obj) { return obj.hashCode(); }

    /**
     * Has the same body as decodeShortsA, so either gives identical output for identical
     * arguments.
     */
    public static String decodeShortsB(short[] data, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buf);
    }

    public static String decodeShortsA(short[] data, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buf);
    }
}
