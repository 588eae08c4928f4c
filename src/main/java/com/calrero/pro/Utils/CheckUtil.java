/*
 * The time of the last call is kept per instance, so each action that needs its own debounce needs
 * its own CheckUtil.
 */
package com.calrero.pro.Utils;

/**
 * Tells a repeated action apart from a new one: isDoubleAction(ms) is true when the previous
 * call came less than ms ago. Each call becomes the new previous one.
 */
public class CheckUtil {

    private long lastTime;

    public boolean isDoubleAction(long interval) {
        long now = System.currentTimeMillis();
        // lastTime 0 means there is no previous call, so the first call, and the first after
        // reset, are never double.
        boolean isDouble = lastTime != 0 && now - lastTime < interval;
        lastTime = now;
        return isDouble;
    }

    public void reset() {
        lastTime = 0;
    }
}
