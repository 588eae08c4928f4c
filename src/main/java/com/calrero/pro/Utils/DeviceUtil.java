/*
 * Device identifiers and locale: getMac walks the network interfaces for an address, and getSerial
 * reads Settings.Secure.ANDROID_ID.
 */
package com.calrero.pro.Utils;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class DeviceUtil {

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The MAC address of the wired or wireless interface, as "aa:bb:cc:dd:ee:ff"; "" when the
     * system hides it.
     */
    public static String getMac() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                // Only interfaces named eth... or wlan... count. The first one with an address
                // wins, in the order getNetworkInterfaces lists them, so eth is not preferred over
                // wlan.
                if (!name.startsWith("eth") && !name.startsWith("wlan")) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02x prints a negative byte as its unsigned value, so -1 gives "ff".
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any exception, such as a SocketException from the interface list, ends in the empty
            // string.
            L.e(e, "getMac");
        }
        return "";
    }

    public static String getSerial(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the empty string.
        return id == null ? "" : id;
    }
}
