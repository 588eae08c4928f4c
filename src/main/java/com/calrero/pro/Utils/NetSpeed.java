/*
 * The last byte count and time sit in static fields shared by all callers, so calls for different
 * uids mix their readings.
 */
package com.calrero.pro.Utils;

import android.net.TrafficStats;

/**
 * Download speed of one app (by uid), measured between two calls.
 */
public class NetSpeed {

    private static long lastBytes = -1;
    private static long lastTime;

    public static String getNetSpeed(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        // When per-uid counts are not supported, the device-wide total is used instead.
        if (bytes == TrafficStats.UNSUPPORTED) {
            bytes = TrafficStats.getTotalRxBytes();
        }
        long now = System.currentTimeMillis();
        long speed = 0;
        if (lastBytes >= 0 && now > lastTime && bytes >= lastBytes) {
            // 2,048,000 bytes over 2000 ms gives 1000 KB/s. The first call, a clock that goes back
            // or a counter that drops all give 0.
            speed = (bytes - lastBytes) * 1000 / (now - lastTime) / 1024;
        }
        lastBytes = bytes;
        lastTime = now;
        if (speed >= 1024) {
            return String.format(java.util.Locale.US, "%.1f MB/s", speed / 1024f);
        }
        return speed + " KB/s";
    }
}
