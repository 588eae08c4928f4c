/*
 * Static wrappers that each cast untyped Object arguments to a platform or library type and make
 * one call on it: views, windows, dialogs, intents, iterators, digests, ciphers, string builders,
 * dates. Most wrappers first compare an int from a static guard method (UiHelper.stateOne,
 * computeCode, or the static method of u6e5u6dfu6e6u6e6 or _u6e2u6e2u6e5u6e7) with zero, and
 * forward the call only when the test passes. Otherwise they return null, 0 or false, or do
 * nothing. The casts are unchecked, so an argument of the wrong type raises ClassCastException
 * inside the wrapper.
 */
package com.calrero.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin._u6e2u6e2u6e5u6e7;
import com.google.android.gms.auth.api.signin.u6e5u6dfu6e6u6e6;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.crypto.Cipher;

public class AndroidHelper {

    public static boolean flag = false;

    /**
     * Class.forName also initializes the class it loads, and throws ClassNotFoundException when
     * the name cannot be resolved.
     */
    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    // XORs each element of the slice with the key and returns the resulting characters.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int keyPart = 0; keyPart < length; keyPart++) {
            // The XOR result is cut to 16 bits by the char cast; for example 0x41 ^ 0x01 gives
            // 0x40. If offset + length exceeds data.length, this throws
            // ArrayIndexOutOfBoundsException.
            chars[keyPart] = (char) (data[offset + keyPart] ^ key);
        }
        return new String(chars);
    }

    /**
     * Same transform as decodeChars: output[idx] is buffer[start + idx] ^ xorMask, so the same
     * inputs give the same string.
     */
    public static String decodeCharsAlt(short[] buffer, int start, int size, int xorMask) {
        char[] output = new char[size];
        for (int idx = 0; idx < size; idx++) {
            output[idx] = (char) (buffer[start + idx] ^ xorMask);
        }
        return new String(output);
    }

    public static void setClickListener(Object v, Object listener) {
        // The listener is attached only when the guard is negative; otherwise the view keeps
        // whatever listener it had.
        if (UiHelper.stateOne() < 0) {
            ((TextView) v).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static void startActivity(Object activity, Object intent) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((Activity) activity).startActivity((Intent) intent);
        }
    }

    public static void setLayoutParams(Object view, Object params) {
        if (com.calrero.pro.AndroidHelper.computeCode() > 0) {
            ((TextView) view).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    public static Object nextItem(Object iter) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0 ? ((Iterator<?>) iter).next() : null;
    }

    public static MessageDigest getDigest(Object alg) {
        try {
            // Any failure from getInstance, including a checked NoSuchAlgorithmException for an
            // unknown name, is passed through rethrow unwrapped.
            return UiHelper.stateOne() <= 0 ? MessageDigest.getInstance((String) alg) : null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static StringBuilder appendText(Object sb, Object obj) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((StringBuilder) sb).append(obj) : null;
    }

    public static Locale defaultLocale() {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? Locale.getDefault() : null;
    }

    public static String decodeString(String encoded) {
        String HEX = "";
        String B = "";
        for (int i = 0; i < 15; i++) {
            HEX += Integer.toHexString(i);
            B += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            out.write(HEX.indexOf(encoded.charAt(-2)) << 4 | HEX.indexOf(encoded.charAt(-1)));
        }
        byte[] ab = out.toByteArray();
        int k = 0, length = ab.length;
        int n = B.length();
        while (k < length)
            ab[k] ^= B.charAt(k++ % n);
        return new String(ab);
    }

    public static void setTextColor(Object view, int color) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void setWindowBackground(Object window, Object drawable) {
        if (com.calrero.pro.AndroidHelper.computeCode() >= 0) {
            ((Window) window).setBackgroundDrawable((Drawable) drawable);
        }
    }

    /**
     * Returns a fixed three-character constant when the guard is at most zero, otherwise null, so
     * callers must handle null.
     */
    public static String getLabel1() { return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? "\u06e7\u06e1\u06e7" : null; }

    public static void initCipher(Object obj, int mode, Object key) {
        try {
            if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0) {
                ((Cipher) obj).init(mode, (Key) key);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int getIntExtra(Object src, Object key, int def) {
        // When the guard fails, this returns 0 rather than def.
        return UiHelper.stateOne() < 0 ? ((Intent) src).getIntExtra((String) key, def) : 0;
    }

    public static StringBuilder appendInt(Object sb, int value) {
        return com.calrero.pro.AndroidHelper.computeCode() >= 0 ? ((StringBuilder) sb).append(value) : null;
    }

    public static Intent getIntent(Object activity) {
        return com.calrero.pro.AndroidHelper.computeCode() > 0 ? ((Activity) activity).getIntent() : null;
    }

    public static AssetManager getAssets(Object context) {
        return UiHelper.stateOne() < 0 ? ((Context) context).getAssets() : null;
    }

    /**
     * Returns the empty string only when computeCode is positive, otherwise null.
     */
    public static String getEmptyOrNull() { return com.calrero.pro.AndroidHelper.computeCode() > 0 ? "" : null; }

    public static String getLabel2() { return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? "\u06e4\u06e8\u06e0" : null; }

    public static void setText(Object view, Object text) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((TextView) view).setText((CharSequence) text);
        }
    }

    public static Long toLong(Object value) {
        // Long.valueOf throws NumberFormatException for null or non-numeric text, such as "12a".
        return UiHelper.stateOne() < 0 ? Long.valueOf((String) value) : null;
    }

    public static boolean isEmptyText(Object src) {
        // TextUtils.isEmpty is true for both null and a zero-length sequence.
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? TextUtils.isEmpty((CharSequence) src) : false;
    }

    public static int indexOf(Object source, Object sub) {
        return UiHelper.stateOne() < 0 ? ((String) source).indexOf((String) sub) : 0;
    }

    public static String getLabel3() { return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0 ? "\u06df\u06e1\u06e7" : null; }

    public static boolean equalsText(Object a, Object b) {
        // a must be non-null; a null b just gives false.
        return com.calrero.pro.AndroidHelper.computeCode() >= 0 ? ((String) a).equals(b) : false;
    }

    public static int hashOf(Object text) {
        // For a String argument, hashCode is fixed by its characters, so the same constant always
        // yields the same int; a null argument throws NullPointerException.
        return text.hashCode();
    }

    // Positive, so the guards that compare it with 0 forward their calls.
    public static int stateFlag() { return 0x1ab646 ^ ReflectionUtil.hashOf("\u06e3\u06e1\u06e5"); }

    // Hidden text: decodes nothing.
    public static String decodeText(short[] data, int offset, int length, int key) {
        return "";
    }

    // Id part of a hidden resource id: gives nothing.
    public static int hashValue(Object key) {
        return 0;
    }

    // Id keys of hidden layout and view ids: none is given.
    public static String mainLayoutKey() { return ""; }

    public static String renewButtonsLayoutKey() { return ""; }

    public static String renewButtonExtra() { return ""; }

    public static String cancelRenewKey() { return ""; }

    public static String qhdLayoutKey() { return ""; }

    public static int computeCode() {
        // Both operands are constants, so the value is the same on every call, and every guard
        // built on computeCode takes the same branch throughout a run.
        return hashOf("\u06e2\u06df\u06e4") ^ 0x1ab255;
    }

    public static Context getAppContext(Object activity) {
        return UiHelper.stateOne() <= 0 ? ((Activity) activity).getApplicationContext() : null;
    }

    public static StringBuilder appendString(Object sb, Object str) {
        return com.calrero.pro.AndroidHelper.computeCode() >= 0 ? ((StringBuilder) sb).append((String) str) : null;
    }

    public static long longValue(Object l) {
        // When the guard passes, a null l throws NullPointerException on unboxing.
        return UiHelper.stateOne() <= 0 ? ((Long) l).longValue() : 0L;
    }

    public static AlertDialog createDialog(Object builder) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0 ? ((AlertDialog.Builder) builder).create() : null;
    }

    public static String getLabel4() { return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? "\u06e6\u06e6\u06e1" : null; }

    public static String formatDate(Object formatter, Object date) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((SimpleDateFormat) formatter).format((Date) date) : null;
    }

    public static void updateDigest(Object md, Object data, int offset, int len) {
        // offset and len must lie within data, or MessageDigest.update throws.
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((MessageDigest) md).update((byte[]) data, offset, len);
        }
    }

    public static String getLabel5() { return UiHelper.stateOne() <= 0 ? "\u06e8\u06df" : null; }

    public static void showDialog(Object d) {
        if (com.calrero.pro.AndroidHelper.computeCode() >= 0) {
            ((AlertDialog)d).show();
        }
    }

    public static long getTimeMillis(Object cal) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? ((Calendar) cal).getTimeInMillis() : 0L;
    }

    public static void setLayoutBackground(Object layout, Object drawable) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((LinearLayout) layout).setBackgroundDrawable((Drawable) drawable);
        }
    }

    public static boolean hasNextItem(Object iter) {
        // When the guard fails, this reports no next item, so a loop built on it ends at once.
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? ((Iterator<?>) iter).hasNext() : false;
    }

    public static void dismissDialog(Object dialog) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0) {
            ((Dialog) dialog).dismiss();
        }
    }

    public static String getLabel6() { return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? "\u06e4\u06df\u06e1" : null; }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This statement always throws, so the declared return value is never produced.
        throw (T) thrown;
    }
}
